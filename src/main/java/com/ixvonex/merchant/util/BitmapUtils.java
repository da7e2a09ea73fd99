package com.ixvonex.merchant.util;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.blueware.agent.android.instrumentation.BitmapFactoryInstrumentation;

public class BitmapUtils {

    public static Bitmap decodeBitmap(String pathName) {
        return decodeScaledBitmap(pathName, 800f, 480f);
    }

    public static Bitmap decodeScaledBitmap(String pathName, float width, float height)
    {
        BitmapFactory.Options opts = new BitmapFactory.Options();
        // The first pass reads only the dimensions, without allocating pixels.
        opts.inJustDecodeBounds = true;
        opts.inPreferredConfig = Bitmap.Config.RGB_565;
        BitmapFactoryInstrumentation.decodeFile(pathName, opts);
        opts.inJustDecodeBounds = false;

        int scale = 1;
        // The longer side sets the scale, truncated. For example, 3200x2400 against 800 gives 4,
        // and 1000 wide gives 1. Square images are scaled by their height, as tall ones are.
        if (opts.outWidth > opts.outHeight && opts.outWidth > width) {
            scale = (int) (opts.outWidth / width);
        } else if (opts.outWidth <= opts.outHeight && opts.outHeight > height) {
            scale = (int) (opts.outHeight / height);
        }

        if (scale <= 0) {
            scale = 1;
        }
        opts.inSampleSize = scale;

        return BitmapFactoryInstrumentation.decodeFile(pathName, opts);
    }

}
