/*
 * Displays the image whose file path arrives as the "FilePath" string extra. On the share button
 * it offers that file to other apps through a system chooser. The path is read once in onCreate
 * and kept in a field for the click handler.
 */
package com.torlerio.photoblendermix;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.content.FileProvider;
import android.support.v7.app.AppCompatActivity;
import android.graphics.BitmapFactory;
import android.view.View;
import android.widget.ImageView;

import java.io.File;

/**
 * Shows the saved picture whose path comes under "FilePath" and sends it to another app.
 */
public class ShareActivity extends AppCompatActivity {
    private String path;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_share);
        path = getIntent().getStringExtra("FilePath");
        // decodeFile gives null for a missing or unreadable file, which leaves the view empty
        ((ImageView) findViewById(R.id.imgShare)).setImageBitmap(BitmapFactory.decodeFile(path));
        findViewById(R.id.btnShare).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A missing extra, or a file removed since the screen opened, makes the tap do
                // nothing.
                File file = path == null ? null : new File(path);
                if (file == null || !file.exists()) {
                    return;
                }
                // getUriForFile turns the file into a content URI under the given authority, and
                // it throws if the file lies outside the paths configured for that authority. The
                // read grant flag below lets the receiving app open that URI.
                Uri uri = FileProvider.getUriForFile(ShareActivity.this,
                        "com.torlerio.photoblendermix.fileprovider", file);
                Intent send = new Intent(Intent.ACTION_SEND);
                send.setType("image/*");
                send.putExtra(Intent.EXTRA_STREAM, uri);
                send.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                startActivity(Intent.createChooser(send, "Share image"));
            }
        });
    }
}
