/*
 * Callers pass a sticker to setUpdateText before show, and show refills the field each time, so
 * one dialog can be reused for different stickers.
 */
package com.dalladex.photoframetexteditor;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;

/**
 * Dialog that edits the text of a text sticker: its field starts with the sticker's text and the
 * done button puts the typed text on the sticker.
 */
public class DialogView_Window extends Dialog {
    public StickerTextView updatedTextview;
    EditText editText;

    public DialogView_Window(Context context) {
        super(context);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_edit_text);
        editText = (EditText) findViewById(R.id.dialogedittext);
        Button doneButton = (Button) findViewById(R.id.dialogdonebutton);
        doneButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Without a sticker, done only closes the dialog.
                if (updatedTextview != null) {
                    updatedTextview.setText(editText.getText().toString());
                }
                dismiss();
            }
        });
    }

    public void setUpdateText(StickerTextView textView) {
        updatedTextview = textView;
    }

    @Override
    public void show() {
        super.show();
        // This comes after super.show(), which creates the views on the first show, so editText is
        // set; with no sticker the field is left empty.
        editText.setText(updatedTextview == null ? "" : updatedTextview.getText().toString());
        // Puts the cursor after the last character, for example at 5 for "Hello".
        editText.setSelection(editText.getText().length());
    }
}
