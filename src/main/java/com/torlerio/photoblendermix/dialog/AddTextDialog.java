/*
 * Builds a dialog with a text field, a font spinner and a colour button, and reports the user's
 * choice to the OverlayEffectActivity.AddText callback. OK closes the dialog and passes the text,
 * colour and font to setTextview. The colour button closes it and passes only the text and font to
 * selectcolor, which lets the caller reopen it through the five-argument constructor with a new
 * colour and the same text and font.
 */
package com.torlerio.photoblendermix.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Spinner;

import com.torlerio.photoblendermix.OverlayEffectActivity;
import com.torlerio.photoblendermix.R;

import java.util.Arrays;

/** Asks for a text, its font and its colour, and hands them to the editor's AddText callback. */
public class AddTextDialog extends Dialog {
    private static final String[] FONTS = {"sans-serif", "serif", "monospace"};

    /**
     * Starts with the colour 0xFF4488CC and the sans-serif font.
     */
    public AddTextDialog(Context context, String text, OverlayEffectActivity.AddText addText) {
        this(context, addText, 0xFF4488CC, text, "sans-serif");
    }

    public AddTextDialog(Context context, final OverlayEffectActivity.AddText addText, final int color, String text, String font) {
        super(context);
        setTitle("Add Text");
        setContentView(R.layout.dialog_add_text);
        final EditText etText = findViewById(R.id.etText);
        etText.setText(text);
        final Spinner spFont = findViewById(R.id.spFont);
        ArrayAdapter<String> adapter = new ArrayAdapter<String>(context, android.R.layout.simple_spinner_item, FONTS);
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spFont.setAdapter(adapter);
        // A font not in FONTS gives indexOf -1, which Math.max raises to 0, selecting sans-serif.
        spFont.setSelection(Math.max(0, Arrays.asList(FONTS).indexOf(font)));

        // The colour button shows the current colour, with a label that stays readable on it.
        Button btnColor = findViewById(R.id.btnColor);
        btnColor.setBackgroundColor(color);
        // A channel sum above 382, about half of the 765 maximum, counts as a light colour and
        // gets black text. For example, the default 0x44 + 0x88 + 0xCC = 68 + 136 + 204 = 408
        // gives black.
        btnColor.setTextColor(Color.red(color) + Color.green(color) + Color.blue(color) > 382 ? Color.BLACK : Color.WHITE);
        btnColor.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                // Hands over the current text and font, so the caller can carry them into the next
                // dialog.
                addText.selectcolor(etText.getText().toString(), (String) spFont.getSelectedItem());
            }
        });
        findViewById(R.id.btnOk).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                // The colour passed is always the one given to the constructor, and the last
                // argument is always an empty string.
                addText.setTextview(etText.getText().toString(), color, (String) spFont.getSelectedItem(), "");
            }
        });
    }
}
