/*
 * Declares a bitmap pool offering a membership test, insertion with a flag, and removal.
 */
package coil.bitmap;

import android.graphics.Bitmap;

public interface BitmapPool {
   boolean contains(Bitmap bitmap);

   void put(Bitmap bitmap, boolean flag);

   void remove(Bitmap bitmap);
}
