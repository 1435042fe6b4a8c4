/*
 * Drives ImageviewActivity, the still-image editor, through Robolectric using a 40x20 JPEG written
 * fresh for each test. The activity is opened with "path" and "orientation" extras, and the tests
 * then check the drawable in R.id.image, effect and settings panels, Back handling, rotation, save
 * and share, gallery picks, and orientation-driven button turns. Saved paths are read back from
 * the toast text and decoded or checked for EXIF codes. Picking from the gallery is faked by a
 * stub ContentProvider registered under the "media" authority, whose cursor the test swaps between
 * calls.
 */
package com.callalia.cartoonvideo;

import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.media.ExifInterface;
import android.net.Uri;
import android.os.Looper;
import android.view.OrientationEventListener;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowContentResolver;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.time.Duration;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class EditorTest {
    private String path; // a 40x20 JPEG

    @Before
    public void setUp() throws Exception {
        StartApp.host();
        FileUtils.GALLERY_FOLDER = null;
        FirstActivity.isPro = FirstActivity.isPremium = false;
        // A fresh temp file means saves and shares never touch another test's image.
        File f = File.createTempFile("pic", ".jpg");
        try (FileOutputStream o = new FileOutputStream(f)) {
            Bitmap.createBitmap(40, 20, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, o);
        }
        path = f.getPath();
    }

    /**
     * The editor reads the image path and an orientation in degrees from these extras.
     */
    private static ImageviewActivity open(String p, int orientation) {
        Intent i = new Intent(RuntimeEnvironment.getApplication(), ImageviewActivity.class)
                .putExtra("path", p).putExtra("orientation", orientation);
        return Robolectric.buildActivity(ImageviewActivity.class, i).setup().get();
    }

    private static void assertShown(Activity a, int w, int h) {
        // The drawable's intrinsic size is the bitmap the editor chose to show, so a turned image
        // shows up as swapped width and height.
        Drawable d = ((ImageView) a.findViewById(R.id.image)).getDrawable();
        assertEquals(w, d.getIntrinsicWidth());
        assertEquals(h, d.getIntrinsicHeight());
    }

    private static void tapFirstEffect(Activity a) {
        ((LinearLayout) a.findViewById(R.id.effects_menu)).getChildAt(0).findViewById(R.id.menuImage).performClick();
    }

    /** The path of the file saved, read from the toast. */
    private static String save(Activity a) {
        a.findViewById(R.id.save).performClick();
        String t = ShadowToast.getTextOfLatestToast();
        // The toast text is passed as the failure message so a failed save shows what was actually
        // toasted.
        assertTrue(t, t.startsWith("Saved to file:"));
        return t.substring("Saved to file:".length());
    }

    private static Bitmap decode(String p) throws Exception {
        byte[] b = Files.readAllBytes(new File(p).toPath());
        return BitmapFactory.decodeByteArray(b, 0, b.length);
    }

    private static int exif(String p) throws Exception {
        // A missing tag reads as 0 here, unlike the -1 default used in CameraScreenTest.
        return new ExifInterface(p).getAttributeInt(ExifInterface.TAG_ORIENTATION, 0);
    }

    private static Uri shared(Activity a) {
        a.findViewById(R.id.share).performClick();
        // As on the camera screen, the send intent sits inside EXTRA_INTENT of the activity that
        // was started.
        Intent send = shadowOf(a).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("image/jpeg", send.getType());
        return send.getParcelableExtra(Intent.EXTRA_STREAM);
    }

    // The image turned by its orientation is shown; a missing one toasts and closes
    @Test
    public void loadsTurnedImageOrToastsAndFinishes() {
        // An orientation of 90 turns the 40x20 image, so it is shown as 20x40.
        assertShown(open(path, 90), 20, 40);
        // Opening a path that does not exist must toast and finish instead of showing anything.
        Activity bad = open(path + ".missing", 0);
        assertEquals("Problem loading Image", ShadowToast.getTextOfLatestToast());
        assertTrue(bad.isFinishing());
    }

    // An effect's frame reaches the image view; settings shows its sliders; Back closes the panel, then the screen
    @Test
    public void effectSettingsAndBack() {
        ImageviewActivity a = open(path, 0);
        ImageView image = a.findViewById(R.id.image);
        // Clearing the drawable first means only the effect's output can make the size check below
        // pass; a null drawable would make it throw.
        image.setImageDrawable(null);
        tapFirstEffect(a); // crosshatch: contrast and brightness sliders
        assertShown(a, 40, 20);
        // Settings swaps the effects menu for the slider panel.
        a.findViewById(R.id.settings).performClick();
        View menu = a.findViewById(R.id.effects_menu);
        LinearLayout panel = a.findViewById(R.id.viewsettings);
        assertEquals(View.VISIBLE, panel.getVisibility());
        assertEquals(View.GONE, menu.getVisibility());
        assertEquals(2, panel.getChildCount());
        // As on the camera screen, the first Back restores the menu and only the second one
        // finishes.
        a.onBackPressed();
        assertEquals(View.GONE, panel.getVisibility());
        assertEquals(View.VISIBLE, menu.getVisibility());
        assertFalse(a.isFinishing());
        a.onBackPressed();
        assertTrue(a.isFinishing());
    }

    // Rotate turns the image; save writes it with EXIF code 8
    @Test
    public void rotateThenSave() throws Exception {
        ImageviewActivity a = open(path, 0);
        // Rotate turns the shown 40x20 image to 20x40.
        a.findViewById(R.id.rotate).performClick();
        assertShown(a, 20, 40);
        String out = save(a);
        Bitmap b = decode(out);
        assertEquals(20, b.getWidth());
        assertEquals(40, b.getHeight());
        // The saved pixels are already turned to 20x40, and the file also carries EXIF 8, the
        // standard code for a 270-degree clockwise turn.
        assertEquals(8, exif(out));
        a.imageView.setDegree(90); // the image view turns from where it stands: 90, then 180 in all
        a.imageView.setDegree(180);
        assertShown(a, 20, 40);
    }

    // Share sends the original, then (after an effect and a save) the processed copy, which must exist
    @Test
    public void shareOriginalThenProcessedCopy() throws Exception {
        ImageviewActivity a = open(path, 0);
        // Before any save, share sends a file URI for the original path.
        assertEquals(Uri.parse("file://" + path), shared(a));
        tapFirstEffect(a);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1)); // save's next name differs from the first
        save(a);
        String copy = shared(a).getPath();
        // After a save, share points at the new processed file, and it must decode at the source
        // width of 40.
        assertNotEquals(path, copy);
        assertEquals(40, decode(copy).getWidth());
    }

    // Gallery picks an image; the result reopens the editor on its path and orientation
    @Test
    public void galleryPickReopensEditor() {
        ImageviewActivity a = open(path, 0);
        a.findViewById(R.id.gallery).performClick();
        Intent pick = shadowOf(a).getNextStartedActivity();
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        assertEquals("image/*", pick.getType());
        // A one-slot array lets the anonymous provider read whichever cursor the test puts in it
        // later.
        MatrixCursor[] picked = {new MatrixCursor(new String[]{"_data", "orientation"})};
        picked[0].addRow(new Object[]{path, 90});
        ShadowContentResolver.registerProviderInternal("media", new ContentProvider() {
            public boolean onCreate() { return true; }
            public Cursor query(Uri u, String[] c, String s, String[] sa, String o) { return picked[0]; }
            public String getType(Uri u) { return null; }
            public Uri insert(Uri u, ContentValues v) { return null; }
            public int delete(Uri u, String s, String[] sa) { return 0; }
            public int update(Uri u, ContentValues v, String s, String[] sa) { return 0; }
        });
        // receiveResult hands the pick intent's result to the editor, which queries the provider
        // and starts a new editor on the row's path and orientation.
        shadowOf(a).receiveResult(pick, Activity.RESULT_OK,
                new Intent().setData(Uri.parse("content://media/external/images/media/1")));
        Intent next = shadowOf(a).getNextStartedActivity();
        assertEquals(ImageviewActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(path, next.getStringExtra("path"));
        assertEquals(90, next.getIntExtra("orientation", -1));
        picked[0] = new MatrixCursor(new String[]{"_data"}); // a provider without the orientation column
        picked[0].addRow(new Object[]{path});
        shadowOf(a).receiveResult(pick, Activity.RESULT_OK,
                new Intent().setData(Uri.parse("content://media/external/images/media/1")));
        next = shadowOf(a).getNextStartedActivity();
        assertEquals(path, next.getStringExtra("path"));
        // With no orientation column in the row, the new editor is sent 0.
        assertEquals(0, next.getIntExtra("orientation", -1));
    }

    // The orientation sensor turns the buttons and effect icons, and the next save gets EXIF code 6; not once closed
    @Test
    public void orientationTurnsButtonsAndExif() throws Exception {
        ImageviewActivity a = open(path, 0);
        // The editor shares the application-level listener that the camera screen also uses.
        OrientationEventListener l = ReflectionHelpers.getField(a.getApplication(), "mOrientationEventListener");
        l.onOrientationChanged(90);
        View icon = ((LinearLayout) a.findViewById(R.id.effects_menu)).getChildAt(0).findViewById(R.id.menuImage);
        for (View v : new View[]{a.findViewById(R.id.save), a.findViewById(R.id.share), icon})
            assertEquals(90, (int) ReflectionHelpers.getField(v, "mTargetDegree"));
        // After a 90-degree turn the save is tagged EXIF 6.
        assertEquals(6, exif(save(a)));
        a.onDestroy(); // a closed editor no longer follows the device
        l.onOrientationChanged(180);
        // After onDestroy the save button keeps its last target of 90 and ignores the 180 update.
        assertEquals(90, (int) ReflectionHelpers.getField(a.findViewById(R.id.save), "mTargetDegree"));
    }
}
