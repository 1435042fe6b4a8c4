/*
 * Shows a photo chosen by path in the launching intent, runs it through a GPU filter pipeline, and
 * lets the user switch effects, rotate, save or share the result. The chain is input image, then
 * the current effect's filter, which feeds both a JPEG file endpoint and a bitmap output tied to
 * the on-screen ImageView. Effect changes and rotations rebuild that chain by pausing the
 * pipeline, detaching and queueing the old filter for destruction, attaching a new one and
 * restarting. Device orientation events rotate the buttons and pick the EXIF orientation written
 * into saved files.
 */
package com.callalia.cartoonvideo;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.media.ExifInterface;
import android.media.FaceDetector;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.OrientationEventListener;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.callalia.cartoonvideo.effects.MyEffect;
import com.callalia.cartoonvideo.effects.NoEffect;

import java.io.IOException;

import project.android.imageprocessing.FastImageProcessingPipeline;
import project.android.imageprocessing.FastImageProcessingView;
import project.android.imageprocessing.filter.BasicFilter;
import project.android.imageprocessing.helper.ImageHelper;
import project.android.imageprocessing.input.GLTextureOutputRenderer;
import project.android.imageprocessing.input.ImageResourceInput;
import project.android.imageprocessing.output.BitmapOutput;
import project.android.imageprocessing.output.JPGFileEndpoint;

public class ImageviewActivity extends Activity implements ChangeFilterCallback {

	ImageViewTarget imageView;
	Bitmap image = null;
	// EXIF orientation value matching the current rotation
	int exifOrientation = ExifInterface.ORIENTATION_NORMAL;
	AllEffectHolder effectHolder;
	RotateImageView shareBtn, saveBtn, settingsBtn;
	RotateImageView galleryBtn;
	LinearLayout effect_layout;
	LinearLayout settings_layout, btnLO;
	private FastImageProcessingPipeline pipeline;
	private FastImageProcessingView view;
	private GLTextureOutputRenderer input;
	String original;
	String filepath;
	MyEffect currentEffect = new NoEffect();
	private BasicFilter currentFilter = null;
	String filter_name = null;
	private BitmapOutput bitmapOutput;
	JPGFileEndpoint output;
	boolean applied;
	boolean isSettingsOn = false;
	private static int MAX_IMAGE_DIMENSION = 1290;
	FaceDetector.Face[] detectedFaces;
	private FaceDetector faceDetector;
	static int actions = 0;
	FaceDetails[] details;
	private int mOrientation = OrientationEventListener.ORIENTATION_UNKNOWN;
	/**
	 * Takes raw device angles from the application-wide listener registered in onCreate. It acts
	 * only near a right angle: 100 rounds to 90 and is 10 away, so it is accepted, while 130 also
	 * rounds to 90 but is 40 away, so it is ignored. The accepted angle plus the display rotation
	 * becomes the compensation, and the UI is redrawn only when that value changes.
	 */
	private CameraApplication.OrientationChangeListener orientationChangeListener = new CameraApplication.OrientationChangeListener() {
		@Override
		public void onOrientationChanged(int orientation) {
			// Only react when the device is close to one of the four main orientations
			if (orientation != OrientationEventListener.ORIENTATION_UNKNOWN && Math.abs(roundOrientation(orientation) - orientation) < 25) {
				mOrientation = roundOrientation(orientation);
				int compensation = mOrientation + Util.getDisplayRotation(ImageviewActivity.this);
				if (mOrientationCompensation != compensation) {
					mOrientationCompensation = compensation;
					setOrientationIndicator(mOrientationCompensation);
				}
			}
		}
	};
	private int mOrientationCompensation = 0;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		// Window features must be requested before setContentView, so these two calls stay ahead
		// of it.
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		setContentView(R.layout.imageview_layout);
		settings_layout = findViewById(R.id.viewsettings);
		effect_layout = findViewById(R.id.effects_menu);
		effectHolder = new AllEffectHolder(this, false);
		effectHolder.populateEffectView(effect_layout);
		view = findViewById(R.id.preview);
		shareBtn = findViewById(R.id.share);
		saveBtn = findViewById(R.id.save);
		galleryBtn = findViewById(R.id.gallery);
		settingsBtn = findViewById(R.id.settings);
		pipeline = new FastImageProcessingPipeline();
		view.setPipeline(pipeline);
		applied = false;
		Bundle b = getIntent().getExtras();
		original = b.getString("path");
		int orientation = b.getInt("orientation");
		// The GL surface is kept invisible, and the filtered result is seen through the ImageView
		// that bitmapOutput is built on.
		view.setAlpha(0);
		imageView = findViewById(R.id.image);
		try {
			image = ImageHelper.getCorrectlyOrientedImage(this, original,
					orientation);
			imageView.setImageBitmap(image);
			imageView.setAdjustViewBounds(true);
			imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
			input = new ImageResourceInput(view, image);
		} catch (IOException e) {
			e.printStackTrace();
		}

		// Input stays null when the image fails to load, so the activity closes before any
		// listener or pipeline set-up runs.
		if (input == null) {
			Toast.makeText(this, "Problem loading Image", Toast.LENGTH_SHORT)
					.show();
			finish();
			return;
		}
		((CameraApplication)getApplication()).registerOrientationChangeListener(orientationChangeListener);

		// The output file name is chosen now, and save() advances it after every write so that
		// each save gets a fresh file.
		filepath = FileUtils.getNextFileName();
		output = new JPGFileEndpoint(this, false, filepath, false);

		// The surface is sized to the image's own width and height so the filter renders at the
		// image's resolution.
		ViewGroup.LayoutParams params = view.getLayoutParams();
		params.height = input.getHeight();
		params.width = input.getWidth();
		view.setLayoutParams(params);
		bitmapOutput = new BitmapOutput(imageView);
		pipeline.addRootRenderer(input);
		pipeline.startRendering();
		currentFilter = currentEffect.getFilter();
		// The filter feeds two targets: the JPEG endpoint used by save and share, and the bitmap
		// output that updates the ImageView.
		currentFilter.addTarget(output);
		currentFilter.addTarget(bitmapOutput);
		input.addTarget(currentFilter);

	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		((CameraApplication)getApplication()).deregisterOrientationChangeListener(orientationChangeListener);
	}

	/**
	 * Rounds to the nearest multiple of 90 and wraps to 0..270, for example 100 gives (145/90)*90
	 * = 90, and 350 gives 395/90*90 = 360, which becomes 0.
	 */
	public static int roundOrientation(int degrees) {
		return ((degrees + 45) / 90 * 90) % 360;
	}

	@Override
	public void onPause() {
		super.onPause();

	}

	@Override
	public void onResume() {
		super.onResume();

	}

	@Override
	public void requestRender() {
		view.requestRender();
	}

	/**
	 * Rotates every control and each effect thumbnail by the given degree. It then maps the degree
	 * to an EXIF tag and an opposite bitmap rotation, where 90 becomes ROTATE_90 with -90 and 270
	 * becomes ROTATE_270 with +90. Any value other than 90, 180 or 270 (such as 360) counts as
	 * normal.
	 */
	private void setOrientationIndicator(int degree) {
		galleryBtn.setDegree(degree);
		saveBtn.setDegree(degree);
		shareBtn.setDegree(degree);
		settingsBtn.setDegree(degree);
		for (int i = 0; i < effect_layout.getChildCount(); i++) {
			((RotateImageView) effect_layout.getChildAt(i).findViewById(
					R.id.menuImage)).setDegree(degree);
		}
		int rotation = 0;
		if (degree == 90) {
			exifOrientation = ExifInterface.ORIENTATION_ROTATE_90;
			rotation = -90;
		} else if (degree == 270) {
			exifOrientation = ExifInterface.ORIENTATION_ROTATE_270;
			rotation = 90;
		} else if (degree == 180) {
			exifOrientation = ExifInterface.ORIENTATION_ROTATE_180;
			rotation = 180;
		} else {
			exifOrientation = ExifInterface.ORIENTATION_NORMAL;
			rotation = 0;
		}
		if (rotation != 0) {

			// The rotation always starts from the unrotated source bitmap, so repeated calls do
			// not add up.
			Matrix matrix = new Matrix();
			matrix.postRotate(rotation);
			Bitmap result = Bitmap.createBitmap(image, 0, 0, image.getWidth(),
					image.getHeight(), matrix, true);

			((ImageResourceInput) input).setImage(result);
		} else {
			((ImageResourceInput) input).setImage(image);
		}
		// The filter is rebuilt so that it picks up the new input image.
		resetFilter();
	}

	private void share() {
		try {
			String filePath = original;
			// If no effect has been applied, the original file is shared as it is. Otherwise the
			// rendered JPEG is written and tagged with the current EXIF orientation first.
			if (applied) {
				output.save2media(filepath);
				filePath = filepath;
				saveExif(filePath);
			}
			Intent shareIntent = new Intent(Intent.ACTION_SEND);
			shareIntent.setType("image/jpeg");
			shareIntent.putExtra(Intent.EXTRA_STREAM,
					Uri.parse("file://" + filePath));
			shareIntent
					.putExtra(
							Intent.EXTRA_SUBJECT,
							"Want to make exceptional images like this, click on the link to download this app");
			shareIntent.putExtra(Intent.EXTRA_TEXT,
					("Link:\n " + "https://play.google.com/store/apps/details?id=" + getPackageName()));
			startActivity(Intent.createChooser(shareIntent, "share"));
		} catch (Exception e) {
			Toast.makeText(this, "An Unexpected error occured", Toast.LENGTH_SHORT).show();
		}
	}

	/**
	 * Toggles between upright and the 270 setting, which stores ROTATE_270 and turns the bitmap by
	 * +90.
	 */
	private void switchOrientation() {
		if (exifOrientation == ExifInterface.ORIENTATION_NORMAL) {
			setOrientationIndicator(270);
		} else {
			setOrientationIndicator(0);
		}
	}

	public void buttonClicked(View v) {
		if (v.getId() == R.id.gallery) {
			Intent i = new Intent(Intent.ACTION_PICK,
					android.provider.MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
			i.setType("image/*");
			startActivityForResult(i, 100);
		} else if (v.getId() == R.id.rotate) {
			switchOrientation();
		} else if (v.getId() == R.id.save) {
			save();
		} else if (v.getId() == R.id.share) {
			share();
		} else if (v.getId() == R.id.settings) {

			// With no effect ("none") selected and the panel open, this button closes it. For any
			// other effect, the panel's old views are cleared before the effect adds its own.
			if (currentEffect.getName().equals("none")) {
				if (isSettingsOn) {
					settings_layout.setVisibility(View.GONE);
					effect_layout.setVisibility(View.VISIBLE);
					isSettingsOn = false;
					return;
				}
			} else {
				if (settings_layout.getChildCount() > 0) {
					settings_layout.removeAllViews();
				}
			}
			currentEffect.addSettingViews(this, settings_layout);
			effect_layout.setVisibility(View.GONE);
			settings_layout.setVisibility(View.VISIBLE);
			isSettingsOn = true;
		}
	}

	private void save() {
		// Writes the rendered JPEG, then stamps the orientation, so the EXIF step needs the file
		// to exist already.
		output.save2media(filepath);
		saveExif(filepath);
		Toast.makeText(this, "Saved to file:" + filepath, Toast.LENGTH_SHORT)
				.show();
		filepath = FileUtils.getNextFileName();

	}

	/**
	 * A failure to read or write EXIF data is swallowed, so save and share carry on without the
	 * orientation tag.
	 */
	private void saveExif(String Latestfilepath) {
		try {
			ExifInterface exifInterface = new ExifInterface(Latestfilepath);
			if (Latestfilepath != null) {
				exifInterface.setAttribute(ExifInterface.TAG_ORIENTATION,
						Integer.toString(exifOrientation));
				exifInterface.saveAttributes();
			}
		} catch (IOException e) {

		}

	}

	@Override
	public void filterChanged(MyEffect myEffect) {
		applied = true;
		currentEffect = myEffect;
		pipeline.pauseRendering();
		input.removeTarget(currentFilter);
		currentFilter.removeTarget(output);
		currentFilter.removeTarget(bitmapOutput);
		pipeline.addFilterToDestroy(currentFilter);
		currentFilter = myEffect.getFilter();
		filter_name = myEffect.getName();
		currentFilter.addTarget(output);
		currentFilter.addTarget(bitmapOutput);
		input.addTarget(currentFilter);

		pipeline.startRendering();
		view.requestRender();

	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Request code 100 is the gallery pick from buttonClicked. Every other outcome, including
		// a cancelled pick, shows the error toast.
		if (resultCode == RESULT_OK && requestCode == 100) {
			Uri selectedImage = data.getData();
			String[] filePathColumn = { MediaStore.Images.Media.DATA,
					MediaStore.Images.ImageColumns.ORIENTATION };
			Cursor cursor = getContentResolver().query(selectedImage,
					filePathColumn, null, null, null);
			if (cursor != null) {
				cursor.moveToFirst();
				// A provider may lack either column: no path (the editor then says it can't
				// load), or orientation 0
				int pathIndex = cursor.getColumnIndex(filePathColumn[0]);
				int orientationIndex = cursor.getColumnIndex(filePathColumn[1]);
				String filePath = pathIndex < 0 ? null : cursor.getString(pathIndex);
				int orientation = orientationIndex < 0 ? 0 : cursor.getInt(orientationIndex);
				cursor.close();
				// The picked image opens in a new instance of this activity, with the same path
				// and orientation extras that onCreate reads.
				Intent i = new Intent(getApplicationContext(),
						ImageviewActivity.class);
				i.setFlags(Intent.FLAG_ACTIVITY_FORWARD_RESULT);
				i.putExtra("path", filePath);
				i.putExtra("orientation", orientation);
				startActivity(i);

			}
		} else {
			Toast.makeText(getApplicationContext(), "Could not load image",
					Toast.LENGTH_SHORT).show();
		}
	}

	@Override
	public void onBackPressed() {
		// Back first closes an open settings panel, and only leaves the activity when no panel is
		// showing.
		if (isSettingsOn) {
			settings_layout.setVisibility(View.GONE);
			effect_layout.setVisibility(View.VISIBLE);
			isSettingsOn = false;
		} else {
			super.onBackPressed();
		}
	}

	/**
	 * Does the same rewiring as filterChanged, but asks the current effect for a fresh filter
	 * through getNewFilter instead of getFilter, and leaves applied unchanged.
	 */
	public void resetFilter() {

		pipeline.pauseRendering();
		input.removeTarget(currentFilter);
		currentFilter.removeTarget(output);
		currentFilter.removeTarget(bitmapOutput);

		pipeline.addFilterToDestroy(currentFilter);
		currentFilter = currentEffect.getNewFilter(this);
		currentFilter.addTarget(output);
		currentFilter.addTarget(bitmapOutput);
		input.addTarget(currentFilter);
		pipeline.startRendering();
		view.requestRender();

	}

}
