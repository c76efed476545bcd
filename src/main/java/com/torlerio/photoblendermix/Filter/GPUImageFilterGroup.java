/*
 * Feeds each filter's returned array to the next, because some filters return a new array instead
 * of editing in place.
 */
package com.torlerio.photoblendermix.Filter;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

// Runs its filters in list order, each on the result of the one before.
public class GPUImageFilterGroup extends GPUImageFilter {
    private final List<GPUImageFilter> filters;

    public GPUImageFilterGroup(List<GPUImageFilter> filters) {
        // The list is copied, so later changes to the caller's list don't affect the chain.
        this.filters = new ArrayList<>(filters);
    }

    protected GPUImageFilterGroup(GPUImageFilter... filters) {
        this(Arrays.asList(filters));
    }

    @Override
    protected int[] apply(int[] argb, int width, int height) {
        for (GPUImageFilter f : filters) argb = f.apply(argb, width, height);
        return argb;
    }
}
