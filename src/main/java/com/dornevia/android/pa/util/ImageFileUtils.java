package com.dornevia.android.pa.util;

import android.annotation.SuppressLint;
import android.content.ContentResolver;
import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.SystemClock;
import android.util.Log;

import com.dornevia.android.sdk.devicesettings.StreamUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public class ImageFileUtils {
    /**
     * Check if the file exists at specified path
     * @param imagePath - the path to the image file
     * @return - flag that holds information about whether or not the file exists
     */
    public static boolean fileExists(String imagePath) {
        // A null path makes the File constructor throw a NullPointerException instead of returning
        // false.
        File imageFile = new File(imagePath);
        return imageFile.exists();
    }

    /**
     * Convert a resource id into Uri
     * @param context - the activity context
     * @param imageId - the id of the image resource we want to convert
     * @return the uri to the image resource
     */
    public static Uri resourceUri(Context context, int imageId) {
        return Uri.parse(
                ContentResolver.SCHEME_ANDROID_RESOURCE + "://"
                        + context.getResources().getResourcePackageName(imageId)
                        + '/' + context.getResources().getResourceTypeName(imageId)
                        + '/' + context.getResources().getResourceEntryName(imageId));
    }

    /**
     * Build the image file name from different input data
     * @param programKey - the program key
     * @param location - the program location
     * @param programTemplate - the program template
     * @return - the name of the image file
     */
    public static String programImageName(int programKey, int location, int programTemplate) {
        StringBuilder builder = new StringBuilder();

        // For example, programImageName(2, 5, 17) gives "program_image_2_5_17.png".
        builder.append("program_image_").append(programKey).append("_")
               .append(location).append("_").append(programTemplate).append(".png");

        return builder.toString();
    }

    /**
     * Persist bitmap to the device
     * @param context - application context
     * @param bitmap - bitmap object
     * @param fileName - image name
     * @return - image path as a string
     */
    public static String saveBitmap(Context context, Bitmap bitmap, String fileName) {
        FileOutputStream fileOutputStream = null;
        String imagePath = null;
        try {
            // clear cache before writing
            clearCache(context);
            // prefix the file name with the current thread time
            fileName = SystemClock.currentThreadTimeMillis() + "_" + fileName;
            // MODE_PRIVATE writes into the app's own files directory and replaces any file of the
            // same name. getFileStreamPath resolves that same directory, so the returned path
            // points at the written file.
            fileOutputStream = context.openFileOutput(fileName, Context.MODE_PRIVATE);
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, fileOutputStream);
            File imageFile = context.getFileStreamPath(fileName);
            imagePath = imageFile.toString();
        } catch (IOException e) {
            Log.e(ImageFileUtils.class.getSimpleName(), "Failed to save bitmap to " + fileName, e);
        } finally {
            // This runs on both the success and the error path, so the stream is closed either
            // way.
            StreamUtils.closeOutput(fileOutputStream);
        }

        // The result stays null if opening or writing threw an IOException, so callers must check
        // it.
        return imagePath;
    }

    /**
     * Clear the contents of the cache directory for the provided context
     * @param context - the context we want to clear the cache for
     */
    @SuppressLint("ThrowableNotAtBeginning")
    private static void clearCache(Context context) {
        // Any exception while clearing is swallowed, so a failure here never stops the save that
        // follows.
        try {
            File dir = context.getCacheDir();
            if (dir== null || !dir.isDirectory()) {
                return;
            }
            deleteRecursive(dir);
        } catch (Exception e) {
        }
    }

    /**
     * Clear the contents of the passed file object recursively
     * @param file - the file which we want to delete
     * @return flag indicating whether the operation was successful
     */
    private static boolean deleteRecursive(File file) {
        // Children go first because File.delete fails on a non-empty directory. The walk stops at
        // the first child that cannot be deleted.
        if (file != null && file.isDirectory()) {
            String[] children = file.list();
            for (String child : children) {
                boolean success = deleteRecursive(new File(file, child));
                if (!success) {
                    return false;
                }
            }
        }
        // The file or directory passed in is deleted last, so clearing the cache directory removes
        // that directory itself too.
        return file != null && file.delete();
    }

    public static File externalCacheFile( Context context, String fileName) {
        // getExternalCacheDir returns null when external storage is unavailable. With a null
        // parent, the File holds just fileName as a relative path.
        File directory = context.getExternalCacheDir();
        return new File(directory, fileName);
    }
}
