/*
 * A Robolectric test that sets up a fake device and starts the app the way a launcher would. host
 * grants every permission the manifest requests and registers two cameras with a sensor
 * orientation of 90. It also adds an H.264 encoder that copies input to output, and gives every
 * media source a 100 ms duration with no preparation delay. start runs host first, then resolves
 * the launcher activity from the manifest, drives it through setup and renders its window to a
 * PNG.
 */
package com.callalia.cartoonvideo;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.hardware.Camera;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowCamera;
import org.robolectric.shadows.ShadowMediaCodec;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.io.FileOutputStream;

import static org.robolectric.Shadows.shadowOf;

/**
 * The start (mvn -B test -Dtest=StartApp): does the host's part (permissions, a back and a front camera, a video encoder,
 * the sounds known to MediaPlayer), boots the app from its launcher intent and writes target/screen.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {

    /** The host's part, shared with the tests. */
    public static void host() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        String[] permissions = app.getPackageManager().getPackageInfo(app.getPackageName(),
                android.content.pm.PackageManager.GET_PERMISSIONS).requestedPermissions;
        shadowOf(app).grantPermissions(permissions);
        // Facing values 0 and 1 are CAMERA_FACING_BACK and CAMERA_FACING_FRONT, and each is also
        // used as that camera's id.
        for (int facing = 0; facing < 2; facing++) {
            Camera.CameraInfo info = new Camera.CameraInfo();
            info.facing = facing;
            info.orientation = 90;
            ShadowCamera.addCameraInfo(facing, info);
        }
        // Buffers large enough for a frame; the default fake codec has 512-byte buffers.
        ShadowMediaCodec.addEncoder("video/avc", new ShadowMediaCodec.CodecConfig(1382400, 1382400, (in, out) -> out.put(in)));
        // Supplies playback info for any data source, so every sound the app loads can be prepared
        // without a real file.
        ShadowMediaPlayer.setMediaInfoProvider((DataSource source) -> new ShadowMediaPlayer.MediaInfo(100, 0));
    }

    @Test
    public void start() throws Exception {
        host();
        Application app = RuntimeEnvironment.getApplication();
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        // The info's name is the fully qualified class name of the launcher activity, which
        // Class.forName then loads.
        ActivityInfo info = app.getPackageManager().getActivityInfo(launch.getComponent(), 0);
        @SuppressWarnings("unchecked")
        Class<? extends Activity> screen = (Class<? extends Activity>) Class.forName(info.name);
        // setup runs create, start, postCreate, resume and visible, so the window is laid out
        // before it is drawn.
        Activity activity = Robolectric.buildActivity(screen, launch).setup().get();
        View root = activity.getWindow().getDecorView();
        // Sized from the laid-out decor view; a width or height of zero would make createBitmap
        // throw.
        Bitmap picture = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(picture));
        // A relative path resolves against the working directory, which under Maven is the
        // module's base folder.
        File out = new File("target/screen.png");
        try (FileOutputStream stream = new FileOutputStream(out)) {
            picture.compress(Bitmap.CompressFormat.PNG, 100, stream);
        }
        System.out.println("Started " + info.name + " in " + app.getClass().getSimpleName() + "; screen: " + out.getAbsolutePath());
    }
}
