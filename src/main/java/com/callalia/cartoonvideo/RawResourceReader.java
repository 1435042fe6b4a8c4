package com.callalia.cartoonvideo;

import android.content.Context;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;

/**
 * Reads a raw resource as text, such as a shader source.
 */
public class RawResourceReader {

    /**
     * Returns the resource's lines joined with \n.
     */
    public static String readTextFileFromRawResource(Context context, int resId) {
        StringBuilder text = new StringBuilder();
        // Decoded with the default charset; the reader is closed even when reading fails.
        try (BufferedReader reader = new BufferedReader(new InputStreamReader(
                context.getResources().openRawResource(resId)))) {
            String line;
            while ((line = reader.readLine()) != null) {
                // Every line gets a trailing \n, including a last line that had none; \r\n endings
                // become \n.
                text.append(line).append('\n');
            }
        } catch (IOException e) {
            throw new RuntimeException(e);
        }
        return text.toString();
    }
}
