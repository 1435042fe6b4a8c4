/*
 * Robolectric tests of the picture gallery: they write files into the gallery folder, open the
 * gallery from the camera's button, and check the list order and the intent each item starts.
 * setUp nulls the folder path and clears both purchase flags, because static state outlives a test
 * in one JVM.
 */
package com.callalia.cartoonvideo;

import android.content.Intent;
import android.graphics.Bitmap;
import android.media.ExifInterface;
import android.net.Uri;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class GalleryTest {

    @Before
    public void setUp() throws Exception {
        StartApp.host();
        // The first test calls FileUtils.createFolders before it reads GALLERY_FOLDER again, so
        // that call must set the path anew.
        FileUtils.GALLERY_FOLDER = null;
        FirstActivity.isPro = FirstActivity.isPremium = false;
    }

    /**
     * Builds the gallery activity with the given intent and runs it through full start-up (create,
     * start, resume, visible).
     */
    private static PictureGallery gallery(Intent i) {
        return Robolectric.buildActivity(PictureGallery.class, i).setup().get();
    }

    /**
     * Returns the first child of the content frame. The tests expect a ListView when there are
     * files and a TextView when there are none.
     */
    private static Object shown(PictureGallery g) {
        return ((ViewGroup) g.findViewById(android.R.id.content)).getChildAt(0);
    }

    // Camera's gallery button, list newest first, photo to the editor, video to a viewer
    @Test
    public void listsNewestFirstAndOpensEach() throws Exception {
        FileUtils.createFolders();
        File jpg = new File(FileUtils.GALLERY_FOLDER, "a.jpg"), mp4 = new File(FileUtils.GALLERY_FOLDER, "b.mp4");
        try (FileOutputStream o = new FileOutputStream(jpg)) {
            Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, o);
        }
        ExifInterface exif = new ExifInterface(jpg.getPath());
        // EXIF orientation 6 means the image is rotated 90 degrees clockwise, which is why the
        // editor intent is later expected to carry orientation 90.
        exif.setAttribute(ExifInterface.TAG_ORIENTATION, "6");
        exif.saveAttributes();
        // An empty file is enough, because the test only checks that the video is listed by name
        // and handed to a viewer intent.
        new FileOutputStream(mp4).close();
        // The modification times decide the order: the mp4 at 2,000,000 ms is newer than the jpg
        // at 1,000,000 ms, so b.mp4 must be at position 0.
        jpg.setLastModified(1_000_000);
        mp4.setLastModified(2_000_000);

        CameraActivity cam = Robolectric.buildActivity(CameraActivity.class,
                new Intent().putExtra("CAMERA", "VIDEO")).setup().get();
        cam.findViewById(R.id.gallery).performClick();
        // Robolectric only records the intent the camera starts, so it is replayed here to build
        // the gallery as the camera would have.
        PictureGallery g = gallery(shadowOf(cam).getNextStartedActivity());
        ListView list = (ListView) shown(g);
        assertEquals("b.mp4", list.getItemAtPosition(0));
        assertEquals("a.jpg", list.getItemAtPosition(1));

        // Position 1 holds a.jpg after the newest-first sort, so this opens the photo.
        shadowOf(list).performItemClick(1);
        Intent photo = shadowOf(g).getNextStartedActivity();
        assertEquals(ImageviewActivity.class.getName(), photo.getComponent().getClassName());
        assertEquals(jpg.getAbsolutePath(), photo.getStringExtra("path"));
        assertEquals(90, photo.getIntExtra("orientation", -1));

        shadowOf(list).performItemClick(0);
        Intent video = shadowOf(g).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, video.getAction());
        assertEquals(Uri.fromFile(mp4), video.getData());
        assertEquals("video/mp4", video.getType());
    }

    // An empty folder says so
    @Test
    public void emptyFolderSaysSo() {
        // No folder is created and setUp nulled GALLERY_FOLDER, so the gallery starts with nothing
        // to list.
        PictureGallery g = gallery(new Intent());
        assertEquals("No photos or videos yet", ((TextView) shown(g)).getText().toString());
    }
}
