/*
 * Drives the camera screen through Robolectric in both photo and video modes. Each test opens
 * CameraActivity, pushes fake preview frames into its camera, and checks what comes out: the shown
 * frame, the effects menu, the adjustment sliders, saved JPEG and MP4 files, share intents, and
 * how orientation changes turn buttons and set EXIF codes. The helpers reach into private fields
 * by reflection to feed frames and to fire the orientation listener. FileUtils.GALLERY_FOLDER and
 * the FirstActivity flags are static, so setUp resets them before every test.
 */
package com.callalia.cartoonvideo;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.hardware.Camera;
import android.media.ExifInterface;
import android.net.Uri;
import android.os.Environment;
import android.view.KeyEvent;
import android.view.OrientationEventListener;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;

import com.callalia.cartoonvideo.effects.MyEffect;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowCamera;
import org.robolectric.shadows.ShadowMediaScannerConnection;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.List;

import output.ImageProcessingView;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class CameraScreenTest {

    @Before
    public void setUp() throws Exception {
        StartApp.host();
        // Static state outlives a test; recordingFailsOrEndsWithTheScreen points this at a bad
        // path, so it is cleared here and FileUtils picks the folder again on first use.
        FileUtils.GALLERY_FOLDER = null;
        // With both flags false the menu is the locked one: 22 entries, the last being the shop
        // entry that EffectMenuTest lists.
        FirstActivity.isPro = FirstActivity.isPremium = false;
    }

    // As the home screen starts it: extra CAMERA = "CAMERA" (photo) or "VIDEO".
    private static ActivityController<CameraActivity> started(String mode) {
        Intent i = new Intent(RuntimeEnvironment.getApplication(), CameraActivity.class).putExtra("CAMERA", mode);
        // setup() runs the activity through create, start, resume and visible, so its camera is
        // already open when this returns.
        return Robolectric.buildActivity(CameraActivity.class, i).setup();
    }

    private static CameraActivity open(String mode) {
        return started(mode).get();
    }

    // One 640x480 NV21 preview frame from the open camera.
    private static void feed(CameraActivity a) {
        byte[] f = new byte[640 * 480 * 3 / 2];
        Arrays.fill(f, (byte) 100);
        // Reads the activity's private "input" field, then that object's "camera" field, and has
        // the shadow camera deliver the buffer as a preview callback. The buffer holds 640*480*3/2
        // = 460800 bytes: a 307200-byte luma plane plus 153600 bytes of interleaved chroma, all
        // set to 100.
        shadowOf((Camera) ReflectionHelpers.getField(ReflectionHelpers.getField(a, "input"), "camera")).invokePreviewCallback(f);
    }

    private static RotateImageView icon(CameraActivity a, int i) {
        // Each menu child is an inflated row whose R.id.menuImage is the clickable
        // RotateImageView.
        return ((LinearLayout) a.findViewById(R.id.effects_menu)).getChildAt(i).findViewById(R.id.menuImage);
    }

    // The file named in the last toast ("...file:<path>").
    private static File toastFile() {
        // If the latest toast has no "file:" in it, split returns one element and indexing [1]
        // throws ArrayIndexOutOfBoundsException.
        return new File(ShadowToast.getTextOfLatestToast().split("file:")[1]);
    }

    private static Intent shared(CameraActivity a) {
        a.findViewById(R.id.share).performClick();
        // Share starts an activity that carries the real send intent in EXTRA_INTENT, as a chooser
        // does, so the inner intent is unwrapped here.
        return shadowOf(a).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
    }

    private static int snapExif(CameraActivity a) throws Exception {
        a.findViewById(R.id.snap).performClick();
        // A default of -1 tells a missing orientation tag apart from a stored 0.
        return new ExifInterface(toastFile().getPath()).getAttributeInt(ExifInterface.TAG_ORIENTATION, -1);
    }

    private static void turn(int degrees) {
        ((OrientationEventListener) ReflectionHelpers.getField(RuntimeEnvironment.getApplication(),
                "mOrientationEventListener")).onOrientationChanged(degrees);
    }

    @Test
    public void previewShowsFramesAndMenuSwitchesEffect() {
        CameraActivity a = open("CAMERA");
        feed(a);
        ImageProcessingView view = a.findViewById(R.id.preview);
        Bitmap shown = view.getLastFrame();
        // The 640x480 camera frame is 480x640 once shown, so width and height have swapped.
        assertEquals(480, shown.getWidth()); // turned for portrait
        assertEquals(640, shown.getHeight());
        List<MyEffect> effects = new AllEffectHolder(a, true).effects;
        // Every effect has one child; the loop below checks that the first effects.size() icons
        // were built from each effect's drawable, in the same order.
        assertEquals(22, ((LinearLayout) a.findViewById(R.id.effects_menu)).getChildCount());
        for (int i = 0; i < effects.size(); i++)
            assertEquals(effects.get(i).getDrawableid(), shadowOf(icon(a, i).getDrawable()).getCreatedFromResId());
        RotateImageView crosshatch = icon(a, 0);
        // Tapping an unselected effect makes it current and gives its icon the selected
        // background.
        crosshatch.performClick();
        assertEquals(effects.get(0).getName(), a.currentEffect.getName());
        assertEquals(0xFFD9EB10, ((ColorDrawable) crosshatch.getBackground()).getColor());
        feed(a);
        // assertNotSame compares object identity, so a new Bitmap must have been produced for the
        // second frame.
        assertNotSame(shown, view.getLastFrame()); // the new filter feeds the screen
        // Tapping the selected effect again clears it to "none" and resets the background to
        // black.
        crosshatch.performClick();
        assertEquals("none", a.currentEffect.getName());
        assertEquals(Color.BLACK, ((ColorDrawable) crosshatch.getBackground()).getColor());
    }

    @Test
    public void adjustmentsSetFilterAndBackClosesThemFirst() {
        CameraActivity a = open("CAMERA");
        a.findViewById(R.id.adjustments).performClick();
        LinearLayout rows = a.findViewById(R.id.viewsettings);
        assertEquals(View.VISIBLE, rows.getVisibility());
        assertEquals(3, rows.getChildCount()); // Lively: saturation, contrast, brightness
        ((SeekBar) rows.getChildAt(0).findViewById(R.id.seekbar)).setProgress(7);
        assertEquals(7f, a.currentEffect.getFilter().getParameter(MyEffect.SATURATION), 1e-4);
        KeyEvent back = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK);
        // The first Back only hides the panel; the second one finishes the activity.
        a.onKeyDown(KeyEvent.KEYCODE_BACK, back);
        assertEquals(View.GONE, rows.getVisibility());
        assertFalse(a.isFinishing());
        a.onKeyDown(KeyEvent.KEYCODE_BACK, back);
        assertTrue(a.isFinishing());
    }

    @Test
    public void flipReopensFrontCamera() {
        CameraActivity a = open("CAMERA");
        // The shadow records the last camera id passed to open: the screen starts on id 0, and the
        // flip button reopens on id 1.
        assertEquals(0, ShadowCamera.getLastOpenedCameraId());
        a.findViewById(R.id.flipcamera).performClick();
        assertEquals(1, ShadowCamera.getLastOpenedCameraId());
    }

    @Test
    public void snapWritesFrameAsJpegAndSharesIt() throws Exception {
        CameraActivity a = open("CAMERA");
        feed(a);
        assertEquals(0, snapExif(a)); // no turn seen yet: code 0
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("Saved to media Gallery"));
        File jpg = toastFile();
        // GALLERY_FOLDER was null after setUp; this check holds because saving fills it with the
        // folder it created.
        assertEquals(FileUtils.GALLERY_FOLDER, jpg.getParentFile());
        byte[] data = Files.readAllBytes(jpg.toPath());
        Bitmap b = BitmapFactory.decodeByteArray(data, 0, data.length);
        assertEquals(480, b.getWidth());
        assertEquals(640, b.getHeight());
        // Share stays hidden until something has been saved.
        assertEquals(View.VISIBLE, a.findViewById(R.id.share).getVisibility());
        Intent send = shared(a);
        assertEquals("image/jpeg", send.getType());
        assertEquals(jpg.getPath(), ((Uri) send.getParcelableExtra(Intent.EXTRA_STREAM)).getPath());
    }

    @Test // Volume keys snap in video mode too
    public void volumeKeysSnapInVideoMode() {
        CameraActivity a = open("VIDEO");
        feed(a);
        for (int key : new int[]{KeyEvent.KEYCODE_VOLUME_DOWN, KeyEvent.KEYCODE_VOLUME_UP}) {
            // Both volume keys take a photo. Deleting the file after each press means delete() can
            // only return true if the second press wrote a new file.
            a.onKeyDown(key, new KeyEvent(KeyEvent.ACTION_DOWN, key));
            assertTrue(toastFile().delete()); // a fresh photo for each key
        }
    }

    @Test
    public void recordWritesScannedMp4AndSharesIt() {
        CameraActivity a = open("VIDEO");
        feed(a);
        ImageView snap = a.findViewById(R.id.snap);
        // In video mode the first snap starts recording and sets the button to the rec drawable.
        snap.performClick();
        assertEquals("Recording ... press again to stop", ShadowToast.getTextOfLatestToast());
        assertEquals(R.drawable.rec, shadowOf(snap.getDrawable()).getCreatedFromResId());
        for (int i = 0; i < 3; i++) feed(a); // through the filter rebuilt for the video size
        snap.performClick();
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("Saved video"));
        File mp4 = toastFile();
        assertEquals(FileUtils.GALLERY_FOLDER, mp4.getParentFile());
        assertTrue(mp4.getName().endsWith(".mp4"));
        // At least one raw frame's worth of bytes, 460800, must reach the file.
        assertTrue(mp4.length() >= 640 * 480 * 3 / 2); // holds encoded frames
        // The saved path must have been handed to the media scanner so the gallery can find the
        // video.
        assertTrue(ShadowMediaScannerConnection.getSavedPaths().contains(mp4.getPath()));
        Intent send = shared(a);
        assertEquals("video/mp4", send.getType());
        assertEquals(mp4.getPath(), ((Uri) send.getParcelableExtra(Intent.EXTRA_STREAM)).getPath());
        assertEquals(0, a.encoders); // video and audio counted: handed on after the last one stops
    }

    // Recording error and leaving paths: no file to write leaves recording off; a closed screen ends its file and stops turning
    @Test
    public void recordingFailsOrEndsWithTheScreen() {
        ActivityController<CameraActivity> c = started("VIDEO");
        CameraActivity a = c.get();
        feed(a);
        ImageView snap = a.findViewById(R.id.snap);
        // The folder becomes the path of a video file name inside the real folder, and not a
        // directory the code made, so opening the output must fail.
        FileUtils.GALLERY_FOLDER = new File(FileUtils.getNextVideoFile()); // storage gone: no folder to write in
        snap.performClick();
        assertEquals("Could not start recording", ShadowToast.getTextOfLatestToast());
        // After the failure the button still shows the idle video drawable, which proves recording
        // never started.
        assertEquals(R.drawable.video, shadowOf(snap.getDrawable()).getCreatedFromResId());
        FileUtils.GALLERY_FOLDER = null;
        // Restoring the folder lets this second snap start recording for real.
        snap.performClick();
        feed(a);
        // Closing the screen mid-recording has to finish the file, so the toast must name a
        // non-empty, scanned MP4.
        c.pause().stop().destroy();
        File mp4 = toastFile();
        assertTrue(mp4.length() > 0);
        assertTrue(ShadowMediaScannerConnection.getSavedPaths().contains(mp4.getPath()));
        turn(90);
        // Once the screen is destroyed its buttons no longer follow the orientation listener, so
        // the snap button stays at 0 degrees.
        assertEquals(0, (int) ReflectionHelpers.getField(snap, "mTargetDegree"));
    }

    @Test
    public void turningDeviceTurnsButtonsAndNextSnap() throws Exception {
        CameraActivity a = open("CAMERA");
        feed(a);
        turn(90);
        assertEquals(90, (int) ReflectionHelpers.getField(a.findViewById(R.id.snap), "mTargetDegree"));
        // All 22 menu icons turn along with the snap button.
        for (int i = 0; i < 22; i++)
            assertEquals(90, (int) ReflectionHelpers.getField(icon(a, i), "mTargetDegree"));
        // EXIF orientation 6 is the standard code for an image that needs a 90-degree clockwise
        // turn.
        assertEquals(6, snapExif(a));
    }

    @Test // Orientation rules: EXIF code per angle, rounding to quarter turns
    public void orientationCodesAndRounding() throws Exception {
        CameraActivity a = open("CAMERA");
        feed(a);
        turn(270);
        // 270 maps to EXIF 8 and 180 to EXIF 3.
        assertEquals(8, snapExif(a));
        turn(180);
        assertEquals(3, snapExif(a));
        // 45 is the boundary: 46 turns to a quarter turn and 44 falls back to 0, which gives EXIF
        // 1 (normal) now that a turn has been seen.
        turn(46); // rounds to 90
        assertEquals(6, snapExif(a));
        turn(44); // rounds to 0
        assertEquals(1, snapExif(a));
        // 350 is nearest to 360, which wraps to 0.
        assertEquals(0, CameraActivity.roundOrientation(350)); // wraps at 360
    }

    @Test // rules: FileUtils names, folder made on first use
    public void fileNamesGoToCreatedFolder() {
        File photo = new File(FileUtils.getNextFileName());
        File dir = photo.getParentFile();
        assertEquals(new File(Environment.getExternalStorageDirectory(), "Cartoon_Video"), dir);
        // The folder must exist after only the name was asked for.
        assertTrue(dir.isDirectory());
        assertTrue(photo.getName().matches("sketch\\d{13}\\.jpg"));
        File video = new File(FileUtils.getNextVideoFile());
        assertEquals(dir, video.getParentFile());
        assertTrue(video.getName().matches("cartoon\\d{13}\\.mp4"));
    }
}
