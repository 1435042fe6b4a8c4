/*
 * Creates a Cartoon_Video folder under the external storage root and hands out timestamped paths
 * inside it for images and videos. The folder is made lazily on the first path request and is
 * cached in the static GALLERY_FOLDER.
 */
package com.callalia.cartoonvideo;

import android.os.Environment;

import java.io.File;

public class FileUtils {

	private static final String FOLDER_NAME = "Cartoon_Video";
    public static File GALLERY_FOLDER;

	private boolean isExternalStorageAvailable() {
		return Environment.MEDIA_MOUNTED.equals(Environment
				.getExternalStorageState());
	}

	public static void createFolders() {
        File externalStorageDirectory = Environment
                .getExternalStorageDirectory();

        if(externalStorageDirectory==null)
        {
            GALLERY_FOLDER = Environment.getExternalStorageDirectory();
        }
        GALLERY_FOLDER = new File(externalStorageDirectory,FOLDER_NAME);
        if (!GALLERY_FOLDER.exists()) {
            GALLERY_FOLDER.mkdirs();
        }

	}

	public static String getNextFileName() {
		if (GALLERY_FOLDER == null) {
			createFolders();
		}

			// Names use the current time in milliseconds, so a call at 1000 ms gives
			// sketch1000.jpg, and two calls in the same millisecond get the same path. The method
			// returns null when the folder does not exist after creation was tried.
			return (GALLERY_FOLDER != null && GALLERY_FOLDER.exists()) ? new File(
					GALLERY_FOLDER, "sketch" + System.currentTimeMillis() + ".jpg").getAbsolutePath() : null;


	}
    public static String getNextVideoFile(){
        if (GALLERY_FOLDER == null) {
            createFolders();
        }
        return (GALLERY_FOLDER != null && GALLERY_FOLDER.exists()) ? new File(
                GALLERY_FOLDER, "cartoon" + System.currentTimeMillis() + ".mp4").getAbsolutePath() : null;
    }
}
