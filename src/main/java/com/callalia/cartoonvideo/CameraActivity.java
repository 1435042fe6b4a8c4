/*
 * Full-screen camera screen that shows a live preview through a GPU filter chain, saves filtered
 * photos and records filtered video. onCreate wires input, then the current effect's filter, then
 * both the screen endpoint and the JPEG endpoint, and fills the effect strip from AllEffectHolder.
 * filterChanged and onResolutionChanged swap only the middle filter, and they do it while
 * rendering is paused. The "CAMERA" extra decides whether the snap button saves a photo or toggles
 * recording. Recording runs a muxer with one video encoder and one audio encoder; their listener
 * counts stops down to zero before onVideoRecorded reports the file. An orientation listener from
 * the application keeps mOrientation and the button rotation current, and this also sets the
 * photo's EXIF code and the video's frame dimensions.
 */
package com.callalia.cartoonvideo;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.database.Cursor;
import android.graphics.Point;
import android.hardware.Camera;
import android.media.ExifInterface;
import android.media.MediaPlayer;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.provider.MediaStore;
import android.view.Display;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.OrientationEventListener;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.callalia.cartoonvideo.effects.LivelyEffect;
import com.callalia.cartoonvideo.effects.MyEffect;
import com.startapp.android.publish.StartAppAd;

import encoder.MediaAudioEncoder;
import encoder.MediaEncoder;
import encoder.MediaMuxerWrapper;
import encoder.MediaVideoEncoder;

import input.VideoPreviewInput;

import java.io.IOException;

import output.ImageProcessingView;
import output.ScreenEndpoint;

import project.android.imageprocessing.FastImageProcessingPipeline;
import project.android.imageprocessing.filter.BasicFilter;
import project.android.imageprocessing.input.CameraPreviewInput;
import project.android.imageprocessing.input.GLTextureOutputRenderer;
import project.android.imageprocessing.output.OnDemandJPGFileEndpoint;

public class CameraActivity extends Activity implements ChangeFilterCallback,VideoPreviewInput.ResolutionChangedListener {

    private ImageProcessingView view;
    String type;
    private ScreenEndpoint screen;
    private GLTextureOutputRenderer input;
    OnDemandJPGFileEndpoint output;
    String filePath;
    private FastImageProcessingPipeline pipeline;
    RotateImageView snapBtn;
    RotateImageView shareBtn;
    RotateImageView galleryBtn;
    int counter = 0;
    String videoFile;
    private MediaMuxerWrapper mMuxer;
    /**
     * The video encoder's onPrepared hands that encoder, with the current rotation, to the view
     * and the screen endpoint so rendered frames reach it. The audio encoder needs no wiring here.
     */
    private final MediaEncoder.MediaEncoderListener mediaEncoderListener = new MediaEncoder.MediaEncoderListener() {
        @Override
        public void onPrepared(final MediaEncoder encoder) {
            if (encoder instanceof MediaVideoEncoder) {
                ((MediaVideoEncoder)encoder).setRotation(mOrientation);
                view.setVideoEncoder((MediaVideoEncoder) encoder,-1);
                screen.startRecording((MediaVideoEncoder) encoder);

            }
        }

        @Override
        public void onStopped(final MediaEncoder encoder) {
            // Each stopped encoder lowers the count that startRecording set to 2. Only when both
            // encoders have stopped is the file reported, so onVideoRecorded runs once per
            // recording.
            encoders--;
            if (encoder instanceof MediaVideoEncoder){
                screen.stopRecording();
                view.setVideoEncoder(null,null);
            }

            if(encoders==0){
                onVideoRecorded(videoFile);
            }
        }
    };
    MediaPlayer mp;
    View viewspace;
    private boolean front = false;
    private BasicFilter currentFilter = null;
    MyEffect currentEffect;
    String filter_name = null;

    LinearLayout effect_layout;
    LinearLayout effect_settings;
    /**
     * Holds the device angle rounded by roundOrientation. It stays ORIENTATION_UNKNOWN until the
     * first known reading arrives, and startRecording uses it to choose the order of width and
     * height.
     */
    private int mOrientation = OrientationEventListener.ORIENTATION_UNKNOWN;
    /**
     * Holds mOrientation plus the display rotation. Only a change in this value rotates the
     * buttons.
     */
    private int mOrientationCompensation = 0;
    String lastMedia;
    /**
     * Counts the encoders that have not yet stopped for the current recording.
     */
    int encoders = 0;
    boolean recording = false;
    boolean play_sound = true;
    boolean settings_visible = false;


    /**
     * Display.getSize needs API 13. The result is in pixels, and onCreate uses it to choose the HD
     * default.
     */
    @TargetApi(13)
    private float getScreenWidth(){
        WindowManager wm = (WindowManager) view.getContext().getSystemService(Context.WINDOW_SERVICE);
        Display display = wm.getDefaultDisplay();
        Point point = new Point();
        display.getSize(point);
        return point.x;
    }


    /**
     * Rounds to the nearest multiple of 90, with halfway values going up, and wraps 360 to 0. For
     * example, 44 gives (89/90)*90 = 0, 45 gives 90, and 330 gives 4*90 = 360 % 360 = 0.
     */
    public static int roundOrientation(int orientation) {
        return ((orientation + 45) / 90 * 90) % 360;
    }

    private void setInitialOrientation() {
        // Reads the last orientation the application saw, so the rotation is right even before the
        // listener fires. buttonClicked calls this before recording starts so the encoder
        // dimensions match the current angle.
        int orientation = ((CameraApplication)getApplication()).getLastKnownOrientation();
        if (orientation != OrientationEventListener.ORIENTATION_UNKNOWN) {
            mOrientation = roundOrientation(orientation);
            // Compensate for the current display rotation.
            int orientationCompensation = mOrientation
                    + Util.getDisplayRotation(CameraActivity.this);
            // The buttons turn only when the compensation changes, and they turn without
            // animation.
            if (mOrientationCompensation != orientationCompensation) {
                mOrientationCompensation = orientationCompensation;
                snapBtn.setDegreeInstant(mOrientationCompensation);
                shareBtn.setDegreeInstant(mOrientationCompensation);
                galleryBtn.setDegreeInstant(mOrientationCompensation);
            }
        }
    }

    /**
     * Turns the snap button and every effect icon to match the device angle. It also stores the
     * EXIF orientation code that snap passes to save2media. Any angle other than 90, 180 or 270 is
     * treated as 0.
     */
    private void setOrientationIndicator(int degree) {
        int anglefrom = 0;
        snapBtn.setDegree(degree);
        shareBtn.setDegreeInstant(mOrientationCompensation);
        galleryBtn.setDegreeInstant(mOrientationCompensation);
        if(degree == 90){
            exifOrientation = ExifInterface.ORIENTATION_ROTATE_90;
            anglefrom = 90;
        }else if(degree == 270){
            exifOrientation = ExifInterface.ORIENTATION_ROTATE_270;
            // A device angle of 270 becomes -90 for the icons, which is the same direction. A
            // compensation sum such as 360 matches none of these branches and is treated as 0.
            anglefrom = -90;
        }else if(degree == 180){
            exifOrientation = ExifInterface.ORIENTATION_ROTATE_180;
            anglefrom = 180;
        }else {
            exifOrientation = ExifInterface.ORIENTATION_NORMAL;
            anglefrom = 0;
        }
        // Each child was inflated by AllEffectHolder.addMenuItem and therefore contains a
        // menuImage view.
        for(int i =0;i<effect_layout.getChildCount();i++){
            ((RotateImageView)effect_layout.getChildAt(i).findViewById(R.id.menuImage)).setDegree(anglefrom);
        }
    }

    /**
     * Sends the path as a file URI. The type is chosen by name: a path ending in "jpg" goes as
     * image/jpeg and anything else goes as video/mp4. Any exception ends the method without
     * showing a chooser.
     */
    private void share(String media) {
        try {
            final Intent intent = new Intent(android.content.Intent.ACTION_SEND);
            intent.putExtra(Intent.EXTRA_STREAM, Uri.parse("file://"
                    + media));
            if (media.endsWith("jpg")) {
                intent.setType("image/jpeg");
                intent.putExtra(
                        android.content.Intent.EXTRA_SUBJECT,
                        "Want to click exceptional images like this, click on the link to download this app");
                intent.putExtra(android.content.Intent.EXTRA_TEXT,
                        "Link:\n https://play.google.com/store/apps/details?id="
                                + getPackageName());
                startActivity(Intent
                        .createChooser(intent, "share"));
            } else {
                intent.setType("video/mp4");
                intent.putExtra(
                        android.content.Intent.EXTRA_SUBJECT,
                        "Want to record exceptional videos like this, click on the link to download this app");
                intent.putExtra(android.content.Intent.EXTRA_TEXT,
                        "Link:\n https://play.google.com/store/apps/details?id="
                                + getPackageName());
                startActivity(Intent
                        .createChooser(intent, "share"));
            }
        } catch (Exception e) {

        }
    }


    /**
     * Dispatches on the clicked view's id, covering flip, snap or record, share, gallery and the
     * adjustments toggle.
     */
    public void buttonClicked(View v) {
        if (v.getId() == R.id.flipcamera) {
            front = !front;
            ((CameraPreviewInput) input).switchCamera(front);
        } else if (v.getId() == R.id.snap) {
            if (type.equals("CAMERA")) {
                snap();
                shareBtn.setClickable(true);
                snapBtn.setImageResource(R.drawable.snap);
            } else {
                if (!marshMallowPermission.checkPermissionForRecord()) {
                    marshMallowPermission.requestPermissionForRecord();
                }
                setInitialOrientation();
                // The flag is flipped before recording starts. recordingFailed sets it back to
                // false, which is why the toast below checks it again.
                recording = !recording;
                if (recording) {
                    ((VideoPreviewInput) input).setResolutionForVideo();
                    if (play_sound) {
                        mp = MediaPlayer.create(this,
                                R.raw.open);
                        mp.setOnCompletionListener(MediaPlayer::release);
                        mp.start();
                    }
                    snapBtn.setImageResource(R.drawable.rec);
                    // videoFile must be set before startRecording, because the muxer opens this
                    // path and onStopped later reports it.
                    videoFile = FileUtils.getNextVideoFile();
                    startRecording();
                    if (recording)
                        Toast.makeText(this, "Recording ... press again to stop", Toast.LENGTH_SHORT).show();
                } else {
                    snapBtn.setImageResource(R.drawable.video);
                    // Stopping the muxer leads the encoders to call onStopped, and the last of
                    // them triggers onVideoRecorded.
                    stopRecording();
                    shareBtn.setClickable(true);
                }
            }
        } else if (v.getId() == R.id.share) {
            share(lastMedia);
        } else if(v.getId() == R.id.gallery){
            Intent i = new Intent(this, PictureGallery.class);
            startActivity(i);
        }
        else if(v.getId() == R.id.adjustments){
            // Shows either the effect strip or the settings panel, never both at once.
            if(settings_visible) {
                effect_layout.setVisibility(View.VISIBLE);
                effect_settings.setVisibility(View.GONE);
                settings_visible = false;
            }
            else {
                // Old settings views are removed so that the current effect's views replace them
                // instead of stacking on top.
                if(effect_settings.getChildCount()>0){
                    effect_settings.removeAllViews();
                }
                currentEffect.addSettingViews(this,effect_settings);
                effect_settings.setVisibility(View.VISIBLE);
                effect_layout.setVisibility(View.GONE);
                settings_visible = true;
            }
        }
    }

    private void stopRecording(){
        // The null check makes a second call harmless, and clearing mMuxer marks that no muxer is
        // active.
        if (mMuxer != null) {
            mMuxer.stopRecording();
            mMuxer = null;
        }
    }
    /**
     * Resets the encoder count and creates the muxer with a video encoder and an audio encoder. If
     * the muxer or an encoder cannot start, recording is turned off again and a toast says so.
     */
    private void startRecording() {
        // The count is reset so a leftover value from an earlier recording cannot delay
        // onVideoRecorded.
        encoders = 0;
        try {
            mMuxer = new MediaMuxerWrapper(videoFile);
        } catch (final IOException | IllegalArgumentException e) {
            recordingFailed();
            return;
        }

        try {

            // At 0 or 180 the input width and height are kept in order. Any other value, including
            // ORIENTATION_UNKNOWN, swaps them; for example, a 1280x720 input at 90 is encoded as
            // 720x1280.
            if(mOrientation ==0 || mOrientation == 180){
                // Both encoders are counted before they are built, because the listener decrements
                // the count when each one stops.
                encoders += 2;
                new MediaVideoEncoder(mMuxer, mediaEncoderListener,input.getWidth(), input.getHeight());
                new MediaAudioEncoder(mMuxer, mediaEncoderListener);
                mMuxer.prepare();
                mMuxer.startRecording();
            }else {
                encoders += 2;
                new MediaVideoEncoder(mMuxer, mediaEncoderListener,input.getHeight(), input.getWidth());
                new MediaAudioEncoder(mMuxer, mediaEncoderListener);
                mMuxer.prepare();
                mMuxer.startRecording();
            }

        } catch (final IOException e) {
            recordingFailed();
        }
    }

    private void recordingFailed() {
        // Clearing mMuxer means a later stopRecording call does nothing.
        mMuxer = null;
        recording = false;
        snapBtn.setImageResource(R.drawable.video);
        Toast.makeText(this, "Could not start recording", Toast.LENGTH_SHORT).show();
    }


    @Override
    public void filterChanged(MyEffect newFilter) {
        currentEffect = newFilter;
        pipeline.pauseRendering();
        if(currentFilter==null) {
            input.removeTarget(currentFilter);
        }
        else {
            input.removeTarget(currentFilter);
            currentFilter.removeTarget(screen);
            currentFilter.removeTarget(output);
            pipeline.addFilterToDestroy(currentFilter);
            currentFilter = newFilter.getNewFilter(this);
            filter_name = newFilter.getName();
            currentFilter.addTarget(screen);
            currentFilter.addTarget(output);
            input.addTarget(currentFilter);
            pipeline.startRendering();
            view.requestRender();
        }
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Queries the path and orientation columns of the returned image and reads only the first
        // row. It then opens ImageviewActivity with both values and shows an ad.
        Uri selectedImage = data.getData();

        // Query the image path and its orientation
        String[] orientationColumn = {MediaStore.Images.Media.DATA, MediaStore.Images.Media.ORIENTATION };
        Cursor cursor = getContentResolver().query(selectedImage, orientationColumn, null, null, null);

        if (cursor != null) {
            cursor.moveToFirst();

            String imgDecodableString = cursor.getString(cursor.getColumnIndex(orientationColumn[0]));
            int orientation = cursor.getInt(cursor.getColumnIndex(orientationColumn[1]));
            cursor.close();
            // Open the image in the preview screen
            Intent preview = new Intent(getApplicationContext(),ImageviewActivity.class);
            preview.putExtra("path", imgDecodableString);
            preview.putExtra("orientation", orientation);
            startActivity(preview);
            startAppAd.showAd();

        } else {
            Toast.makeText(getApplicationContext(), "Could not load image",
                    Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onBackPressed(){
        // Back first closes the settings panel. Only when the panel is hidden does back stop the
        // screen endpoint's recording, if active, and leave the screen.
        if(settings_visible){
            effect_settings.setVisibility(View.GONE);
            effect_layout.setVisibility(View.VISIBLE);
            settings_visible = false;
        }
        else {
            if(recording){
                screen.stopRecording();
            }
            startAppAd.onBackPressed();
            super.onBackPressed();
        }
    }

    /**
     * Field initializers like this one run before onCreate.
     */
    private StartAppAd startAppAd = new StartAppAd(this);

    MarshMallowPermission marshMallowPermission = new MarshMallowPermission(CameraActivity.this);



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // requestWindowFeature has to come before setContentView.
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        ((CameraApplication)getApplication()).registerOrientationChangeListener(mOrientationChangeListener);

        setContentView(R.layout.camera_layout);
        effect_settings = findViewById(R.id.viewsettings);
        effect_layout = findViewById(R.id.effects_menu);
        // Passing true keeps OilEffect out of the strip.
        AllEffectHolder allEffectHolder = new AllEffectHolder(this,true);
        allEffectHolder.populateEffectView(effect_layout);
        view = findViewById(R.id.preview);


        // The screen width in pixels. A width over 1000 makes HD video the default.
        float width = getScreenWidth();

        boolean isHd = false;

        // For example, a 1080-pixel-wide screen defaults to HD, while a 720-pixel-wide screen does
        // not.
        if(width>1000){
            isHd = true;
        }


        SharedPreferences androidPrefs = PreferenceManager.getDefaultSharedPreferences(this);
        // A stored value takes priority over the default. The first run writes the default, so
        // later runs keep whatever value was stored.
        boolean hd = androidPrefs.getBoolean("hd_video", isHd);
        androidPrefs.edit().putBoolean("hd_video", hd).apply();
        snapBtn = findViewById(R.id.snap);
        shareBtn = findViewById(R.id.share);
        galleryBtn = findViewById(R.id.gallery);
        // Sharing stays disabled until a photo or video exists, because lastMedia is null until
        // then.
        shareBtn.setClickable(false);
        pipeline = new FastImageProcessingPipeline();
        view.setPipeline(pipeline);

        if (!marshMallowPermission.checkPermissionForRecord()) {
            marshMallowPermission.requestPermissionForRecord();
        }
        input = new VideoPreviewInput(view,this);
        // In portrait, the input is rotated once by 90 degrees counterclockwise.
        if (this.getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT)
        input.rotateCounterClockwise90Degrees(1);
        Intent intent = getIntent();

        Bundle extras = intent.getExtras();
        type = extras.getString("CAMERA");


        // Only the value "CAMERA" selects photo mode, and any other value selects video mode.
        if (type.equals("CAMERA")) {
            snapBtn.setImageResource(R.drawable.snap);
        } else {
            snapBtn.setImageResource(R.drawable.video);
        }
        filePath = FileUtils.getNextFileName();
        screen = new ScreenEndpoint(pipeline);
        output = new OnDemandJPGFileEndpoint(this);
        // Lively is the starting effect. Its filter is the one stage between the input and both
        // endpoints.
        currentEffect = new LivelyEffect(this);
        currentFilter = currentEffect.getFilter();
        currentFilter.addTarget(screen);
        currentFilter.addTarget(output);
        input.addTarget(currentFilter);
        // Only the input is a root, and the filters and endpoints are reached through their
        // targets.
        pipeline.addRootRenderer(input);
        pipeline.startRendering();
        // Touches are passed to the input. Exceptions are printed, and the event is always
        // consumed.
        view.setOnTouchListener(new View.OnTouchListener() {
            public boolean onTouch(View v, MotionEvent event) {
                try {

                    ((CameraPreviewInput) input).onTouchEvent(event);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return true;
            }
        });
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean used = true;
        // Both volume keys call snap even in video mode. Back goes through onBackPressed. Any
        // other key returns false so the system handles it.
        if (keyCode == KeyEvent.KEYCODE_VOLUME_DOWN) {
            snap();
        } else if (keyCode == KeyEvent.KEYCODE_VOLUME_UP) {
            snap();
        } else if (keyCode == KeyEvent.KEYCODE_BACK) {

            this.onBackPressed();

        } else {
            used = false;
        }

        return used;
    }

    @Override
    public void onPause(){
        super.onPause();
        ((CameraPreviewInput) input).onPause();
        // Pausing stops the screen endpoint's recording but leaves the muxer alone.
        if(recording){
            screen.stopRecording();
        }

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ((CameraApplication)getApplication()).deregisterOrientationChangeListener(mOrientationChangeListener);
        // Closes the muxer if a recording is still running.
        if (recording) {
            stopRecording();
        }
    }

    @Override
    public void onResume(){
        super.onResume();
        // Any Throwable thrown while resuming the camera or requesting a render closes the
        // activity.
        try {
            if (input != null) {
                ((CameraPreviewInput) input).onResume();
            }
            view.requestRender();
        } catch (Throwable e) {
            finish();
        }
        // This is read on every resume, so a changed sound setting takes effect the next time the
        // screen is shown.
        play_sound = PreferenceManager.getDefaultSharedPreferences(this).getBoolean("play_sounds", true);

    }

    /**
     * Called from the encoder listener, so the UI changes are posted with runOnUiThread. Scanning
     * makes the new file visible to media apps.
     */
    public void onVideoRecorded(final String path) {
        recording = false;
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                snapBtn.setImageResource(R.drawable.video);
                if (play_sound) {
                    mp = MediaPlayer.create(CameraActivity.this, R.raw.success);
                    mp.setOnCompletionListener(MediaPlayer::release);
                    mp.start();
                }
                shareBtn.setVisibility(View.VISIBLE);
                Toast.makeText(CameraActivity.this,
                        "Saved video, file:" + path, Toast.LENGTH_SHORT).show();
            }
        });
        MediaScannerConnection.scanFile(this, new String[]{path}, null, null);
        lastMedia = path;
    }

    @Override
    public void requestRender() {

    }

    public void snap() {
        // Writes the JPEG endpoint's output under a new file name with the EXIF code chosen in
        // setOrientationIndicator.
        String path = FileUtils.getNextFileName();

        // exifOrientation is the code chosen in setOrientationIndicator. It stays 0 until the first
        // orientation change.
        output.save2media(path, exifOrientation, true);
        lastMedia = path;
        shareBtn.setVisibility(View.VISIBLE);
        Toast.makeText(CameraActivity.this,
                "Saved to media Gallery, file:" + path, Toast.LENGTH_SHORT).show();
        if (play_sound) {
            mp = MediaPlayer.create(CameraActivity.this, R.raw.shutter);
            mp.setOnCompletionListener(MediaPlayer::release);
            mp.start();
        }
    }

    @Override
    public void onResolutionChanged() {
        // Performs the same rewiring as filterChanged but keeps the current effect, building a new
        // filter for it after the resolution changes.
        pipeline.pauseRendering();
        input.removeTarget(currentFilter);
        currentFilter.removeTarget(screen);
        currentFilter.removeTarget(output);
        pipeline.addFilterToDestroy(currentFilter);
        currentFilter = currentEffect.getNewFilter(this);
        currentFilter.addTarget(screen);
        currentFilter.addTarget(output);
        input.addTarget(currentFilter);
        pipeline.startRendering();
        view.requestRender();

    }

    int exifOrientation;
    private CameraApplication.OrientationChangeListener mOrientationChangeListener = new CameraApplication.OrientationChangeListener() {
        @Override
        public void onOrientationChanged(int orientation) {
            // We keep the last known orientation. So if the user first orient
            // the camera then point the camera to floor or sky, we still have
            // the correct orientation.
            if(orientation !=
                    OrientationEventListener.ORIENTATION_UNKNOWN){
                // The compensation is recalculated on every known reading, but
                // setOrientationIndicator runs only when it differs from the stored value.
                mOrientation = roundOrientation(orientation);

                // Always calculate the up-to-date orientationCompensation.
           int orientationCompensation = mOrientation
                        + Util.getDisplayRotation(CameraActivity.this);
            if (mOrientationCompensation !=
                        orientationCompensation){
                    mOrientationCompensation = orientationCompensation;

                    setOrientationIndicator(mOrientationCompensation);

            }}
        }
    };


    @Override
    public void setViewSize(final Camera.Size sz) {
        // Runs on the UI thread. When the screen's height-to-width ratio differs from the
        // preview's width-to-height ratio by more than 0.15, the view is sized to the screen in
        // pixels; otherwise it fills its parent. For example, a 1080x1920 screen gives 1.778 and a
        // 1280x720 preview gives 1.778, so the view fills its parent. A 640x480 preview gives
        // 1.333, a gap of 0.44, so the view is sized to 1080x1920.
        this.runOnUiThread(new Runnable() {

            @Override
            @TargetApi(13)
            public void run() {

                Display display;
                float screenHeight;
                float screenWidth;
                WindowManager wm = (WindowManager) view.getContext().getSystemService(Context.WINDOW_SERVICE);
                display = wm.getDefaultDisplay();
                Point point = new Point();
                display.getSize(point);
                screenWidth = point.x;
                screenHeight = point.y;

                double screenRatio = (double) screenHeight/screenWidth;
                double previewRatio = (double)sz.width/sz.height;

                ViewGroup.LayoutParams layoutparams = view.getLayoutParams();

                if (Math.abs(previewRatio - screenRatio) > .15){
                    layoutparams.width = (int) screenWidth;
                    layoutparams.height = point.y;

                }else{
                    layoutparams.width = ViewGroup.LayoutParams.MATCH_PARENT;
                    layoutparams.height = ViewGroup.LayoutParams.MATCH_PARENT;
                }
                view.setLayoutParams(layoutparams);


            }});

    }


}
