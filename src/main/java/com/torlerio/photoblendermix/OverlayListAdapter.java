/*
 * Feeds a RecyclerView with drawable resource ids. Each holder is inflated from the thumbnail item
 * layout and shows the id at its position. On a tap it passes that position, with a null filter,
 * to the ThumbnailCallback given at construction.
 */
package com.torlerio.photoblendermix;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.torlerio.photoblendermix.Util.ThumbnailCallback;

import java.util.List;

/**
 * Shows the overlay thumbnails in a row; a tap on item i reports position i to the callback.
 */
public class OverlayListAdapter extends RecyclerView.Adapter<OverlayListAdapter.ThumbnailHolder> {
    private List<Integer> thumbnails;
    private ThumbnailCallback callback;

    public OverlayListAdapter(List<Integer> thumbnails, ThumbnailCallback callback) {
        this.thumbnails = thumbnails;
        this.callback = callback;
    }

    @Override
    public ThumbnailHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_thumbnail_item, parent, false);
        return new ThumbnailHolder(v);
    }

    @Override
    public void onBindViewHolder(final ThumbnailHolder holder, int position) {
        // The list holds drawable resource ids, so each entry is set straight onto the holder's
        // image view.
        holder.thumbnail.setImageResource(thumbnails.get(position));
        holder.thumbnail.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position is read when the tap happens, not captured at bind time, so a
                // holder that was reused or moved still reports its current slot. It is
                // RecyclerView.NO_POSITION (-1) while the holder is not bound.
                callback.onThumbnailClick(null, holder.getAdapterPosition());
            }
        });
    }

    @Override
    public int getItemCount() {
        return thumbnails.size();
    }

    static class ThumbnailHolder extends RecyclerView.ViewHolder {
        ImageView thumbnail;

        ThumbnailHolder(View v) {
            super(v);
            thumbnail = v.findViewById(R.id.thumbnail);
        }
    }
}
