package com.dalladex.photoframetexteditor;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.content.FileProvider;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import java.io.File;

/**
 * Shows the picture that EditorActivity saved (extra "imageToShare-uri", a file URI) and shares
 * it through the system's chooser.
 */
public class ShareActivity extends AppCompatActivity {
    Uri imageUri;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getSupportActionBar().hide();
        setContentView(R.layout.activity_share);
        imageUri = Uri.parse(getIntent().getStringExtra("imageToShare-uri"));
        ((ImageView) findViewById(R.id.shareimage)).setImageURI(imageUri);

        Button shareButton = (Button) findViewById(R.id.sharebutton);
        shareButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A file URI may not leave the app, so the file is handed out as a content URI.
                Uri contentUri = FileProvider.getUriForFile(ShareActivity.this,
                        getPackageName() + ".fileprovider", new File(imageUri.getPath()));
                Intent shareIntent = new Intent(Intent.ACTION_SEND);
                shareIntent.setType("image/png");
                shareIntent.putExtra(Intent.EXTRA_STREAM, contentUri);
                shareIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                startActivity(Intent.createChooser(shareIntent, "Share image"));
            }
        });

        if (My_Application.editorActivity != null) {
            My_Application.editorActivity.showFullscreenAd_Share();
        }
    }
}
