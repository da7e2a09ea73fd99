/*
 * Shows images from a URI in an ImageView through Universal Image Loader, using one option set
 * shared by every call.
 */
package com.ixvonex.merchant.util;

import android.widget.ImageView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.ixvonex.merchant.R;

public class ImageHelper {

    /**
     * Built on first use by buildDisplayOptions and reused afterwards. It is null until then.
     */
    private static com.nostra13.universalimageloader.core.DisplayImageOptions _displayOptions;

    public static void displayImage(String uri, ImageView imageView) {
        ImageLoader.getInstance().displayImage(uri, imageView, buildDisplayOptions());
    }

    private static com.nostra13.universalimageloader.core.DisplayImageOptions buildDisplayOptions() {
        if (_displayOptions == null) {
            // The default rectangle image shows while loading and for an empty URI. Results are
            // cached in memory and on disk, downsampled by whole-number factors and rotated by
            // their EXIF data.
            _displayOptions = new com.nostra13.universalimageloader.core.DisplayImageOptions.Builder()
                    .showImageOnLoading(R.mipmap.default_img_rect)
                    .showImageForEmptyUri(R.mipmap.default_img_rect)
                    .cacheInMemory(true)
                    .cacheOnDisk(true)
                    .imageScaleType(com.nostra13.universalimageloader.core.assist.ImageScaleType.IN_SAMPLE_INT)
                    .considerExifParams(true)
                    .build();
        }
        return _displayOptions;
    }

}
