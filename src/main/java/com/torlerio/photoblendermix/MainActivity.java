/*
 * Shows a button that opens the system image picker. When a picked image comes back, its Uri is
 * kept in a static field and the editor activity is started.
 */
package com.torlerio.photoblendermix;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;

/**
 * The launcher: picks a photo from the gallery and opens it in the editor.
 */
public class MainActivity extends AppCompatActivity {
    /**
     * Request code that ties the picker result to this request.
     */
    private static final int PICK_IMAGE = 1;
    // Read by OverlayEffectActivity when it opens
    public static Uri imageUri;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        findViewById(R.id.btnPick).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent pick = new Intent(Intent.ACTION_PICK);
                pick.setType("image/*");
                startActivityForResult(pick, PICK_IMAGE);
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled pick or a missing intent leaves imageUri as it was and opens nothing.
        if (requestCode == PICK_IMAGE && resultCode == Activity.RESULT_OK && data != null) {
            imageUri = data.getData();
            startActivity(new Intent(this, OverlayEffectActivity.class));
        }
    }
}
