/*
 * Reads an image file's bounds first, then decodes it with a power-of-two sample size so the
 * result is no smaller than the requested size.
 */
package com.zalneno.gzoncloud.view.common;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

/**
 * Decodes an image file scaled down to about the size it is needed at.
 */
public class BitmapHelper {

    /**
     * Decodes the file at path with the largest power-of-two reduction that keeps it at least
     * reqWidth x reqHeight. Returns null when the file can't be decoded.
     */
    public static Bitmap decodeSampled(String path, int reqWidth, int reqHeight) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        int sampleSize = 1;
        // For a 4000×3000 file and a 1000×700 request: a size of 2 gives 2000×1500, 4 gives
        // 1000×750, and 8 would give 500 wide, so 4 is used.
        while (options.outWidth / (sampleSize * 2) >= reqWidth
                && options.outHeight / (sampleSize * 2) >= reqHeight) {
            sampleSize *= 2;
        }
        options.inSampleSize = sampleSize;
        options.inJustDecodeBounds = false;
        return BitmapFactory.decodeFile(path, options);
    }
}
