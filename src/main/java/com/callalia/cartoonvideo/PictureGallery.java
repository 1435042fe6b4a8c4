/*
 * Shows the .jpg and .mp4 files of the gallery folder as a plain list of names, with the most
 * recently modified file first, or one line of text when the folder yields none. A tap uses the
 * row position to find the file and opens it. Videos go to any app that views video/mp4 through a
 * file URI. Photos go to ImageviewActivity with their absolute path and the turn in degrees read
 * from their EXIF data.
 */
package com.callalia.cartoonvideo;

import android.app.Activity;
import android.content.Intent;
import android.media.ExifInterface;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import java.io.File;
import java.io.FilenameFilter;
import java.io.IOException;
import java.util.Arrays;
import java.util.Comparator;

/**
 * Lists the photos and videos in the app's folder, newest first. A photo opens in the editor,
 * a video in a viewer.
 */
public class PictureGallery extends Activity {

    /**
     * Holds the same order as the list rows after sorting, so a tapped row position indexes
     * straight into this array.
     */
    File[] files;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        FileUtils.createFolders();
        files = FileUtils.GALLERY_FOLDER.listFiles(new FilenameFilter() {
            @Override
            public boolean accept(File dir, String name) {
                return name.endsWith(".jpg") || name.endsWith(".mp4");
            }
        });
        // listFiles returns null when the folder is not a directory or cannot be read, so that
        // case gets the same empty screen as a folder with no matching files.
        if (files == null || files.length == 0) {
            TextView empty = new TextView(this);
            empty.setText("No photos or videos yet");
            setContentView(empty);
            return;
        }
        Arrays.sort(files, new Comparator<File>() {
            @Override
            public int compare(File a, File b) {
                // Comparing b before a gives descending times: a file modified at 2000 ms sorts
                // ahead of one modified at 1000 ms.
                return Long.compare(b.lastModified(), a.lastModified());
            }
        });
        String[] names = new String[files.length];
        for (int i = 0; i < files.length; i++) {
            names[i] = files[i].getName();
        }
        ListView list = new ListView(this);
        list.setAdapter(new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1, names));
        list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                open(files[position]);
            }
        });
        setContentView(list);
    }

    private void open(File file) {
        if (file.getName().endsWith(".mp4")) {
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setDataAndType(Uri.fromFile(file), "video/mp4");
            startActivity(intent);
        } else {
            Intent intent = new Intent(this, ImageviewActivity.class);
            intent.putExtra("path", file.getAbsolutePath());
            // The editor receives 0, 90, 180 or 270 rather than the raw EXIF orientation code.
            intent.putExtra("orientation", exifDegrees(file));
            startActivity(intent);
        }
    }

    /**
     * The photo's turn in degrees from its EXIF orientation code.
     */
    private static int exifDegrees(File file) {
        try {
            int code = new ExifInterface(file.getAbsolutePath()).getAttributeInt(
                    ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL);
            // Any other code gives 0, including the default used when the tag is missing and the
            // mirrored orientations.
            return code == ExifInterface.ORIENTATION_ROTATE_90 ? 90 : code == ExifInterface.ORIENTATION_ROTATE_180 ? 180
                    : code == ExifInterface.ORIENTATION_ROTATE_270 ? 270 : 0;
        } catch (IOException e) {
            // If the EXIF data cannot be read, the photo still opens, unturned.
            return 0;
        }
    }
}
