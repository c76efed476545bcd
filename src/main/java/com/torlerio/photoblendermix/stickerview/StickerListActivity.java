/*
 * Shows six sticker drawables in a GridView through an inline BaseAdapter. On a tap it finishes
 * with RESULT_OK and the drawable id in the "stickerID" extra. The STICKERS array is the single
 * source of items: count, item, id and image all index into it.
 */
package com.torlerio.photoblendermix.stickerview;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;

import com.torlerio.photoblendermix.R;

/** Shows the stickers in a grid and returns the tapped one's drawable id under "stickerID". */
public class StickerListActivity extends AppCompatActivity {
    private static final int[] STICKERS = {R.drawable.sticker1, R.drawable.sticker2, R.drawable.sticker3,
            R.drawable.sticker4, R.drawable.sticker5, R.drawable.sticker6};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sticker_list);
        GridView gvSticker = findViewById(R.id.gvSticker);
        gvSticker.setAdapter(new BaseAdapter() {
            @Override
            public int getCount() {
                return STICKERS.length;
            }

            @Override
            public Object getItem(int position) {
                return STICKERS[position];
            }

            @Override
            public long getItemId(int position) {
                // The drawable id doubles as the item id, so getItemIdAtPosition also returns the
                // resource id.
                return STICKERS[position];
            }

            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                // convertView is either null or a view this adapter built earlier, so the cast to
                // ImageView holds. Only newly made views get layout params; recycled ones keep
                // theirs.
                ImageView iv = (ImageView) convertView;
                if (iv == null) {
                    iv = new ImageView(StickerListActivity.this);
                    // Converts 100dp to pixels with the screen density, for example 200 px at
                    // density 2.0. The width fills the grid column.
                    int size = (int) (100 * getResources().getDisplayMetrics().density);
                    iv.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, size));
                }
                iv.setImageResource(STICKERS[position]);
                return iv;
            }
        });
        gvSticker.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Reads the id from the array by position rather than from the id argument,
                // although both hold the same value here.
                setResult(RESULT_OK, new Intent().putExtra("stickerID", STICKERS[position]));
                finish();
            }
        });
    }
}
