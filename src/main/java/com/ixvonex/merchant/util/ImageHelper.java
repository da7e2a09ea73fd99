package com.ixvonex.merchant.util;

import android.widget.ImageView;

import com.c.a.b.d_2;
import com.ixvonex.merchant.R;

public class ImageHelper {

    private static com.c.a.b.c_2 _displayOptions;

    public static void displayImage(String uri, ImageView imageView) {
        d_2.a().a(uri, imageView, buildDisplayOptions());
    }

    /**
     * Built on first use and reused by every later call. The same placeholder drawable is passed
     * to both of the first two setters.
     */
    private static com.c.a.b.c_2 buildDisplayOptions() {
        if (_displayOptions == null) {
            _displayOptions = new com.c.a.b.c_2.a_2()
                    .a(R.mipmap.default_img_rect)
                    .b(R.mipmap.default_img_rect)
                    .a(true)
                    .b(true)
                    .a(com.c.a.b.a.d.IN_SAMPLE_INT)
                    .d(true)
                    .a();
        }
        return _displayOptions;
    }

}
