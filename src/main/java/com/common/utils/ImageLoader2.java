package com.common.utils;

import android.content.Context;
import android.text.TextUtils;
import android.widget.ImageView;

import com.bumptech.glide.DrawableRequestBuilder;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

import jp.wasabeef.glide.transformations.CropCircleTransformation;
import jp.wasabeef.glide.transformations.RoundedCornersTransformation;

/**
 * Glide requests behind ImageLoader. Sizes of 0 keep the view's own size; placeholder and error
 * images of 0 mean none.
 */
public class ImageLoader2 {

    /**
     * Told whether the image arrived; the image is shown either way.
     */
    public interface LoadCallback {
        void onLoadFinished(boolean success);
    }

    public static void load(Context context, ImageView imageView, Object src, int width, int height, boolean skipMemoryCache) {
        request(context, src, width, height, skipMemoryCache).into(imageView);
    }

    public static void loadImage(Context context, ImageView imageView, String url, int placeholder, int error, boolean skipMemoryCache) {
        request(context, url, 0, 0, skipMemoryCache).placeholder(placeholder).error(error).into(imageView);
    }

    public static void loadCircle(Context context, ImageView imageView, String url, int width, int height, boolean skipMemoryCache) {
        request(context, url, width, height, skipMemoryCache)
                .bitmapTransform(new CropCircleTransformation(context)).into(imageView);
    }

    /**
     * Corners of the given radius (px).
     */
    public static void loadRounded(Context context, ImageView imageView, String url, int width, int height, int radius,
                                   RoundedCornersTransformation.CornerType cornerType, boolean skipMemoryCache) {
        request(context, url, width, height, skipMemoryCache)
                .bitmapTransform(new RoundedCornersTransformation(context, radius, 0, cornerType)).into(imageView);
    }

    /**
     * Cropped to fill the view first, then the corners rounded.
     */
    @SuppressWarnings("unchecked")
    public static void loadRoundedTransformed(Context context, ImageView imageView, String url, int width, int height, int radius,
                                              RoundedCornersTransformation.CornerType cornerType, boolean skipMemoryCache) {
        request(context, url, width, height, skipMemoryCache)
                .bitmapTransform(new Transformation[]{new CenterCrop(context),
                        new RoundedCornersTransformation(context, radius, 0, cornerType)}).into(imageView);
    }

    /**
     * defaultImg while loading, emptyImg when there is no URL, errorImg when loading fails.
     */
    public static void loadWithOptions(Context context, ImageView imageView, String url, int defaultImg, int emptyImg, int errorImg) {
        if (TextUtils.isEmpty(url)) {
            imageView.setImageResource(emptyImg);
            return;
        }
        request(context, url, 0, 0, false).placeholder(defaultImg).error(errorImg).into(imageView);
    }

    public static void loadWithCallback(Context context, String url, int placeholder, ImageView imageView, final LoadCallback callback) {
        request(context, url, 0, 0, false).placeholder(placeholder)
                .listener(new RequestListener<Object, GlideDrawable>() {
                    @Override
                    public boolean onException(Exception e, Object model, Target<GlideDrawable> target, boolean isFirstResource) {
                        callback.onLoadFinished(false);
                        return false;
                    }

                    @Override
                    public boolean onResourceReady(GlideDrawable resource, Object model, Target<GlideDrawable> target,
                                                   boolean isFromMemoryCache, boolean isFirstResource) {
                        callback.onLoadFinished(true);
                        return false;
                    }
                }).into(imageView);
    }

    private static DrawableRequestBuilder<Object> request(Context context, Object src, int width, int height, boolean skipMemoryCache) {
        DrawableRequestBuilder<Object> builder = Glide.with(context).load(src).skipMemoryCache(skipMemoryCache);
        return width > 0 && height > 0 ? builder.override(width, height) : builder;
    }
}
