package com.dalladex.photoframetexteditor;

import android.graphics.Bitmap;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.io.File;

/**
 * The start command (see README): runs the launcher under Robolectric, answers its photo picker
 * with -Dphoto=FILE (or a photo it makes) and writes what the editor shows to
 * target/start-editor.png. Its name keeps it out of the test suite. It runs on a phone-sized
 * screen, 1233 x 2673 px, so that a photo up to about 1233 px wide shows at its pixel size.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h891dp-xxhdpi")
public class Start {

    @Test
    public void start() throws Exception {
        String given = System.getProperty("photo");
        File photo = given != null && !given.isEmpty() ? new File(given).getAbsoluteFile()
                : AppDriver.makePhoto(new File("target/start-photo.png").getAbsoluteFile(), 300, 200);
        EditorActivity editor = AppDriver.openEditor(photo);
        Bitmap screen = AppDriver.capture(editor.getWindow().getDecorView());
        File out = new File("target/start-editor.png").getAbsoluteFile();
        AppDriver.save(screen, out);
        System.out.println("Editor opened on " + photo + "; screen written to " + out);
    }
}
