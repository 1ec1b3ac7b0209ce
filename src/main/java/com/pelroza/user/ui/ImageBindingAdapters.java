/*
 * Data-binding adapter that lets layouts set an ImageView's bitmap through an android:bitmap
 * attribute.
 */
package com.pelroza.user.ui;

import android.databinding.BindingAdapter;
import android.graphics.Bitmap;
import android.widget.ImageView;

/**
 * 用于绑定图片到ImageView中
 */
public class ImageBindingAdapters {
    @BindingAdapter("android:bitmap")
    public static void setImageBitmap(ImageView view, Bitmap bitmap) {
        view.setImageBitmap(bitmap);
    }
}
