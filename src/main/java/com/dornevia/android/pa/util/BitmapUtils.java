package com.dornevia.android.pa.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.media.ExifInterface;
import android.net.Uri;

import com.dornevia.android.sdk.devicesettings.StreamUtils;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Objects;

public class BitmapUtils {
  /**
   * Compress a photo while applying the EXIF orientation
   * @param context Context to read the image and get the ContentResolver
   * @param selectedImageUri Uri for the image we want to compress
   * @param reqWidth Desired width
   * @param reqHeight Desired height
   * @return A compressed Bitmap with the correct orientation
   */
  public static Bitmap decodeSampledBitmap(Context context, Uri selectedImageUri,
                                           int reqWidth, int reqHeight) {
    InputStream inputStream = null;
    InputStream inputStreamOrientation = null;
    InputStream inputStreamBitmap = null;
    InputStream inputStreamExif = null;

    try {
      inputStream = context.getContentResolver().openInputStream(selectedImageUri);
      // The image is read into memory once because a content stream cannot be rewound. The bounds,
      // decode and EXIF passes each read their own ByteArrayInputStream over these bytes. A
      // provider that returns a null stream surfaces here as a NullPointerException, not as a null
      // result.
      byte[] bytes = StreamUtils.readAllBytes(Objects.requireNonNull(inputStream));

      // First decode with inJustDecodeBounds=true to check dimensions
      final BitmapFactory.Options options = new BitmapFactory.Options();
      options.inJustDecodeBounds = true;
      inputStreamOrientation = new ByteArrayInputStream(bytes);

      // With inJustDecodeBounds set, only outWidth and outHeight are filled and no pixels are
      // allocated.
      BitmapFactory.decodeStream(inputStreamOrientation, null, options);

      // Calculate inSampleSize
      options.inSampleSize = calculateInSampleSize(options, reqWidth, reqHeight);

      // Decode bitmap with inSampleSize set
      options.inJustDecodeBounds = false;
      inputStreamBitmap = new ByteArrayInputStream(bytes);

      Bitmap bitmap = BitmapFactory.decodeStream(inputStreamBitmap, null, options);
      if (bitmap == null) {
        return null;
      }

      // Compress into a buffer that is discarded
      bitmap.compress(Bitmap.CompressFormat.JPEG, 80, new ByteArrayOutputStream());

      inputStreamExif = new ByteArrayInputStream(bytes);
      ExifInterface exifInterface =
          new ExifInterface(inputStreamExif);

      int orientation = exifInterface.getAttributeInt(
              ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL);

      // The orientation is read from the original bytes because the decoded bitmap carries no EXIF
      // data.
      return applyExifOrientation(bitmap, orientation);
    } catch (IOException e) {
      // Only IOException maps to null. Other exceptions propagate to the caller.
      return null;
    } finally {
      StreamUtils.closeInput(inputStream);
      StreamUtils.closeInput(inputStreamOrientation);
      StreamUtils.closeInput(inputStreamBitmap);
      StreamUtils.closeInput(inputStreamExif);
    }
  }

  /**
   * Gets the correct sample size to compress a photo
   * @param options Bitmap factory options object
   * @param reqWidth Desired width
   * @param reqHeight Desired height
   * @return Adjusted sample size
   */
  public static int calculateInSampleSize(BitmapFactory.Options options,
                                          int reqWidth, int reqHeight) {
    // Raw height and width of image
    final int height = options.outHeight;
    final int width = options.outWidth;

    int inSampleSize = 1;

    // A negative requested size, or an image already within both bounds, means no subsampling (1).
    if (reqHeight < 0 || reqWidth < 0 || (height <= reqHeight && width <= reqWidth)) {
      return inSampleSize;
    }

    final int halfHeight = height / 2;
    final int halfWidth = width / 2;

    // Calculate the largest inSampleSize value that is a power of 2 and keeps both
    // height and width larger than the requested height and width.
    while (halfHeight / inSampleSize >= reqHeight && halfWidth / inSampleSize >= reqWidth) {
      inSampleSize *= 2;
    }

    return inSampleSize;
  }

  /**
   * Alters the photo according to the EXIF data
   * @param bitmap Source image
   * @param orientation Exif interface orientation constant
   * @return Bitmap with correct orientation
   */
  public static Bitmap applyExifOrientation(Bitmap bitmap, int orientation) {
    // Only the five cases below transform the image. Any other value, including
    // ORIENTATION_NORMAL, returns the input unchanged. When a case matches, the input bitmap is
    // recycled and must not be used afterwards.
    Bitmap result = bitmap;

    switch (orientation) {
      case ExifInterface.ORIENTATION_FLIP_HORIZONTAL:
        result = flip(bitmap, true, false);
        bitmap.recycle();
        break;
      case ExifInterface.ORIENTATION_ROTATE_180:
        result = rotate(bitmap, 180);
        bitmap.recycle();
        break;
      case ExifInterface.ORIENTATION_FLIP_VERTICAL:
        result = flip(bitmap, false, true);
        bitmap.recycle();
        break;
      case ExifInterface.ORIENTATION_ROTATE_90:
        result = rotate(bitmap, 90);
        bitmap.recycle();
        break;
      case ExifInterface.ORIENTATION_ROTATE_270:
        result = rotate(bitmap, 270);
        bitmap.recycle();
        break;
    }

    return result;
  }

  /**
   * Rotates image for specified angle
   * @param bitmap Source Bitmap
   * @param angle Degrees to rotate
   * @return Rotated bitmap
   */
  private static Bitmap rotate(Bitmap bitmap, float angle) {
    Matrix matrix = new Matrix();
    matrix.postRotate(angle);
    // For 90 and 270 degrees the result has width and height swapped. The filter flag smooths the
    // resampled pixels.
    return Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
  }

  /**
   * Utility method to flip an image for specified axes
   * @param source Source Bitmap
   * @param horizontal True for horizontal flip
   * @param vertical True for vertical flip
   * @return Output Bitmap
   */
  private static Bitmap flip(Bitmap source, boolean horizontal, boolean vertical) {
    Matrix matrix = new Matrix();
    // A scale of -1 mirrors the image along that axis. createBitmap shifts the mirrored result
    // back so it starts at the origin.
    matrix.preScale(horizontal ? -1 : 1, vertical ? -1 : 1);
    return Bitmap.createBitmap(source, 0, 0, source.getWidth(), source.getHeight(), matrix, true);
  }
}
