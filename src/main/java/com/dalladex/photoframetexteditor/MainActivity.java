/*
 * A button opens the system picker for any image type. When the picker returns, the chosen URI is
 * passed to EditorActivity as a string in the extra image_Uri.
 */
package com.dalladex.photoframetexteditor;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;

/**
 * The launcher: picks a photo and opens EditorActivity on it.
 */
public class MainActivity extends AppCompatActivity {
    /**
     * This request code ties the picker's answer to onActivityResult.
     */
    static final int PICK_PHOTO = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        findViewById(R.id.pickphotobutton).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent pickIntent = new Intent(Intent.ACTION_GET_CONTENT);
                pickIntent.setType("image/*");
                startActivityForResult(pickIntent, PICK_PHOTO);
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled pick, an answer to another request, or an answer without a URI opens
        // nothing.
        if (requestCode == PICK_PHOTO && resultCode == RESULT_OK && data != null && data.getData() != null) {
            Intent intent = new Intent(this, EditorActivity.class);
            intent.putExtra("image_Uri", data.getData().toString());
            startActivity(intent);
        }
    }
}
