package com.pelroza.home.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;

/**
 * Center-crops the image to the target size and rounds its corners by RADIUS_DP.
 */
public class GlideRoundTransform extends BitmapTransformation {
    private static final int RADIUS_DP = 5;

    private final float radius;

    public GlideRoundTransform(Context context) {
        super(context);
        radius = context.getResources().getDisplayMetrics().density * RADIUS_DP;
    }

    @Override
    protected Bitmap transform(BitmapPool pool, Bitmap toTransform, int outWidth, int outHeight) {
        float scale = Math.max((float) outWidth / toTransform.getWidth(), (float) outHeight / toTransform.getHeight());
        Bitmap result = pool.get(outWidth, outHeight, Bitmap.Config.ARGB_8888);
        if (result == null) {
            result = Bitmap.createBitmap(outWidth, outHeight, Bitmap.Config.ARGB_8888);
        }
        Canvas canvas = new Canvas(result);
        canvas.translate((outWidth - toTransform.getWidth() * scale) / 2f, (outHeight - toTransform.getHeight() * scale) / 2f);
        canvas.scale(scale, scale);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setShader(new BitmapShader(toTransform, BitmapShader.TileMode.CLAMP, BitmapShader.TileMode.CLAMP));
        float r = radius / scale;
        float visibleWidth = outWidth / scale;
        float visibleHeight = outHeight / scale;
        float left = (toTransform.getWidth() - visibleWidth) / 2f;
        float top = (toTransform.getHeight() - visibleHeight) / 2f;
        canvas.drawRoundRect(new RectF(left, top, left + visibleWidth, top + visibleHeight), r, r, paint);
        return result;
    }

    @Override
    public String getId() {
        return getClass().getName() + radius;
    }
}
