/*
 * Checks the path from launcher to editor: a 300x200 photo picked through the launcher must appear
 * in the editor's image layout at exactly its pixel size and with its own pixels.
 */
package com.dalladex.photoframetexteditor;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.view.View;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class LaunchTest {
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    @Test
    public void launcherPicksPhotoAndEditorShowsItAtItsPixelSize() throws Exception {
        File photo = AppDriver.makePhoto(folder.newFile("photo.png"), 300, 200);
        EditorActivity editor = AppDriver.openEditor(photo);

        View canvas = editor.findViewById(R.id.imagelayout);
        assertEquals(300, canvas.getWidth());
        assertEquals(200, canvas.getHeight());

        Bitmap shown = AppDriver.capture(canvas);
        Bitmap expected = BitmapFactory.decodeFile(photo.getPath());
        // Samples red at top left, blue at top right, the green band at the centre and red at
        // bottom left, compared with the decoded file rather than with fixed colours.
        for (int[] p : new int[][]{{10, 10}, {290, 10}, {150, 100}, {10, 190}}) {
            assertEquals(expected.getPixel(p[0], p[1]), shown.getPixel(p[0], p[1]));
        }
        // The band covers rows 80 to 119 (two fifths to three fifths of 200) across the full
        // width, so x 20 on the red half is green at y 100.
        assertEquals(Color.GREEN, shown.getPixel(20, 100));
    }
}
