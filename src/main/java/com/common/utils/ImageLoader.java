/*
 * Static entry points that load images into ImageViews, mostly by passing Glide work to
 * ImageLoader2 with size, corner and placeholder options; a few calls build Glide requests
 * directly. Each string source passes through identityUrl, which returns it unchanged, so callers
 * supply complete addresses. The short overloads fill in defaults and funnel into a few core
 * calls. Rounded variants turn dp into pixels from the display density. Two nested transformations
 * crop a bitmap to a centred circle with an optional stroke border, and loadCroppedBorder applies
 * CropCircleBorderTransform.
 */
package com.common.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Shader;
import android.widget.ImageView;

import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;

import java.io.ByteArrayOutputStream;

import jp.wasabeef.glide.transformations.CropCircleTransformation;

public class ImageLoader {

	private static String baseUrl = "";

	public static void setBaseUrl(String url) {
		baseUrl = url;
	}

    public static void loadSized(Context context, ImageView imageView, String name, int size) {
        // The single size is used for both width and height.
        loadImageSized(context, imageView, name, size, size);
    }

	public static void loadSizedPlain(Context context, ImageView imageView, String name, int size) {
		loadPlainSized(context, imageView, name, size, size);
	}

	public static void loadPlainSized(Context context, ImageView imageView, String target, int width, int height) {
		// The width and height arguments are not passed on: this path always requests 0 by 0, the
		// same as loadPlain.
		loadInternal(context, imageView, identityUrl(target), 0, 0, false);
	}

	public static void loadImageSized(Context context, ImageView imageView, String target, int width, int height) {
		// The memory cache is not skipped (false) on this path.
		loadInternal(context, imageView, identityUrl(target), width, height, false);
	}

    public static void loadImage(Context context, ImageView imageView, String name) {
		// Size 0 goes through loadSized to loadImageSized, so both dimensions are 0.
		loadSized(context, imageView, name, 0);
    }

    public static void loadCircle(Context context, ImageView imageView, String name) {
		loadCircleSized(context, imageView, name, 0);
    }

	public static void loadPlain(Context context, ImageView imageView, String name) {
		loadSizedPlain(context, imageView, name, 0);
	}

	public static void loadCircleSized(Context context, ImageView imageView, String name, int targetDp) {
        loadCircleWithSize(context, imageView, name, targetDp, targetDp);
    }

    public static void loadCircleWithSize(Context context, ImageView imageView, String target, int width, int height) {
		// Width and height go to ImageLoader2.loadCircle unchanged, with the memory-cache skip
		// flag set to false.
		ImageLoader2.loadCircle(context, imageView, identityUrl(target), width, height, false);
	}

	/**
	 * 圆角，dp 转 px
	 */
	public static void loadRounded(Context context, ImageView imageView, String name, int targetDp) {
		float density = context.getResources().getDisplayMetrics().density;
		// The cast truncates: 10 dp at density 1.5 gives 15 px, and 3 dp at density 1.5 gives 4 px
		// (4.5 truncated).
		int targetPx = (int)(targetDp * density); //dp-px
		// Width is 0. The converted value goes in as the height, which loadRoundedWithSize passes
		// to ImageLoader2 as the third size argument.
		loadRoundedWithSize(context, imageView, name, 0, targetPx);
	}

	public static void loadRoundedDefault(Context context, ImageView imageView, String name) {
		// The default is 10 dp, so on a density-2.0 screen the value passed on is 20 px.
		loadRounded(context, imageView, name, 10);
	}

    /**
     * 圆角
     */
    public static void loadRoundedWithSize(Context context, ImageView imageView, String target, int width, int height) {
		// Width is handed to ImageLoader2 twice, followed by height. Rounding applies to all four
		// corners, and the memory-cache skip flag is false.
		ImageLoader2.loadRounded(context, imageView, identityUrl(target), width, width, height, jp.wasabeef.glide.transformations.RoundedCornersTransformation.CornerType.ALL, false);
	}

    /**
     * 圆角
     */
    public static void loadRoundedTransformed(Context context, ImageView imageView, String target, int width, int height) {
        // Uses the same argument layout as loadRoundedWithSize, but goes through
        // ImageLoader2.loadRoundedTransformed.
        ImageLoader2.loadRoundedTransformed(context, imageView, identityUrl(target), width, width, height, jp.wasabeef.glide.transformations.RoundedCornersTransformation.CornerType.ALL, false);
    }

    /**
     * 圆角
     */
    public static void loadRoundedDp(Context context, ImageView imageView, String target, int width, int heightDp) {
		float density = context.getResources().getDisplayMetrics().density;
		// Only the height is converted from dp. The width argument is passed on as given.
		int height = (int)(heightDp * density); //dp-px
		loadRoundedWithSize(context, imageView, target, width, height);
	}

    /**
     * 圆角
     */
	public static void loadRoundedTransformedDp(Context context, ImageView imageView, String target, int heightDp) {
		float density = context.getResources().getDisplayMetrics().density;
		int height = (int)(heightDp * density); //dp-px
		// Width is 0 here, as in loadRounded, but the request goes through the transformed rounded
		// path.
		loadRoundedTransformed(context, imageView, target, 0, height);
	}

    public static void loadBordered(Context context, ImageView imageView, String target, int defaultImg, int errorImg) {
		// defaultImg fills both the placeholder and the empty-image slot; errorImg is used only on
		// failure.
		loadWithOptions(context, imageView, target, defaultImg, defaultImg, errorImg);
	}

    public static void loadBorderedWidth(Context context, ImageView imageView, String target, int imageRes, int borderWidth, int borderColor) {
		// imageRes serves as both the placeholder and the error image, and the border settings go
		// to CropCircleBorderTransform.
		loadCroppedBorder(context, imageView, target, imageRes, imageRes, borderWidth, borderColor);
	}

	public static void loadBitmapCircle(Context context, ImageView imageView, Bitmap bitmap, int size) {
		ByteArrayOutputStream baos = new ByteArrayOutputStream();
		// The bitmap is encoded to PNG bytes so that Glide can load it and apply the circle crop.
		bitmap.compress(Bitmap.CompressFormat.PNG, 100, baos);
		byte[] bytes = baos.toByteArray();
		// The size argument is passed to error(), which Glide treats as the drawable resource
		// shown if the load fails.
		com.bumptech.glide.Glide.with(context).load(bytes).bitmapTransform(new com.bumptech.glide.load.Transformation[]{new CropCircleTransformation(context)})
				.error(size).into(imageView);
	}

	public static void loadBitmapInto(Context context, String url, com.bumptech.glide.request.target.SimpleTarget<Bitmap> into) {
		// asBitmap makes the target receive a decoded Bitmap rather than a drawable.
		com.bumptech.glide.Glide.with(context).load(identityUrl(url)).asBitmap().into(into);
	}

	public static void loadWithPlaceholder(Context context, String url, int defaultImg, ImageView v) {
		// The placeholder shows until the image arrives, and crossFade animates the switch.
		com.bumptech.glide.Glide.with(context).load(identityUrl(url)).placeholder(defaultImg).crossFade().into(v);
	}

	public static void loadFull(Context context, String name, ImageView imageView) {
		com.bumptech.glide.Glide.with(context).load(name).asBitmap().into(imageView);
	}

	public static void loadWithOptions(Context context, ImageView imageView, String url, int defaultImg, int emptyImg, int errorImg) {
		ImageLoader2.loadWithOptions(context, imageView, identityUrl(url), defaultImg, emptyImg, errorImg);
	}

	/**
	 * 带有任意颜色边框的圆形头像
	 */
    public static void loadCroppedBorder(Context context, ImageView imageView, String target, int placeholder, int error, int borderWidth, int borderColor) {
        // RESULT disk caching stores the image after transformation. centerCrop runs first, then
        // the bitmap transformation makes the circle and draws the border.
        com.bumptech.glide.Glide.with(context).load(identityUrl(target)).diskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy.RESULT).centerCrop().placeholder(placeholder).error(error)
                .bitmapTransform(new com.bumptech.glide.load.Transformation[]{new CropCircleBorderTransform(context, borderWidth, borderColor)}).into(imageView);
    }

	public static void loadInto(Context context, String name, ImageView imageView, ImageLoader2.LoadCallback callback) {
		// img_loading is the image shown while loading, and the callback is handed to
		// ImageLoader2.
		ImageLoader2.loadWithCallback(context, identityUrl(name), com.common.R.drawable.img_loading, imageView, callback);
	}

	/**
	 * Returns its argument unchanged. Each string-source path in this class passes through here
	 * except loadFull.
	 */
	private static String identityUrl(String src) {
		return src;
	}

	static void loadInternal(Context context, ImageView imageView, Object src, int width, int height, boolean skipMemoryCache) {
		ImageLoader2.load(context, imageView, src, width, height, skipMemoryCache);
	}

    /**
     * Crops a bitmap to a centred circle. A stroke border is drawn only when the three-argument
     * constructor created borderPaint.
     */
    static class GlideCircleTransform extends BitmapTransformation {
		private Paint borderPaint;
		private float borderWidth;

		public GlideCircleTransform(Context context, int borderWidth, int borderColor) {
			super(context);
			this.borderWidth = borderWidth;

			borderPaint = new Paint();
			borderPaint.setDither(true);
			borderPaint.setAntiAlias(true);
			borderPaint.setColor(borderColor);
			borderPaint.setStyle(Paint.Style.STROKE);
			borderPaint.setStrokeWidth(borderWidth);
		}

		/**
		 * borderPaint stays null and borderWidth stays 0, so only the circle is drawn.
		 */
		public GlideCircleTransform(Context context) {
			super(context);
		}

		@Override protected Bitmap transform(com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool pool, Bitmap toTransform, int outWidth, int outHeight) {
			return cropCircle(pool, toTransform);
		}

		@Override public String getId() {
			// The id is the class name alone, so it does not change with border width or colour.
			return GlideCircleTransform.class.getName();
		}

		private Bitmap cropCircle(com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool pool, Bitmap source) {
			if (source == null) return null;

			// The square side is the shorter edge minus half the border. A 200×300 source with
			// border 4 gives 198, cut from offsets (1, 51).
			int destWidth = (int)(Math.min(source.getWidth(), source.getHeight()) - borderWidth / 2);
			Bitmap squared = Bitmap.createBitmap(source, (source.getWidth() - destWidth) / 2,
				(source.getHeight() - destWidth) / 2, destWidth, destWidth);
			// A pooled bitmap of the right size is reused when one is available; otherwise a new
			// one is created.
			Bitmap bitmap = pool.get(destWidth, destWidth, Bitmap.Config.ARGB_8888);
			if (bitmap == null) {
				bitmap = Bitmap.createBitmap(destWidth, destWidth, Bitmap.Config.ARGB_8888);
			}
			Canvas canvas = new Canvas(bitmap);
			Paint paint = new Paint();
			paint.setShader(new BitmapShader(squared, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
			paint.setAntiAlias(true);
			// The circle fills the square. The border radius is reduced by half the stroke so the
			// stroke stays inside: with r 99 and border 4, the border is drawn at radius 97 and
			// covers 95 to 99.
			float r = destWidth / 2.f;
			canvas.drawCircle(r, r, r, paint);

			if (borderPaint != null) {
				canvas.drawCircle(r, r, r - borderWidth / 2, borderPaint);
			}
			return bitmap;
		}
	}

	/**
	 * Crop circle with border transformation.
     */
	public static class CropCircleBorderTransform implements com.bumptech.glide.load.Transformation<Bitmap> {

		/** The Pool. */
		private com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool pool;


		/** The Border paint. */
		private Paint borderPaint;

		/** The Border width. */
		private float borderWidth;

		/**
		 * Instantiates a new Crop circle border transformation.
		 *
		 * @param context the context
		 * @param borderWidth the border width
		 * @param borderColor the border color
         */
        public CropCircleBorderTransform(Context context, int borderWidth, int borderColor) {
            // Uses the application-wide Glide bitmap pool for this context.
            this(com.bumptech.glide.Glide.get(context).getBitmapPool(), borderWidth, borderColor);
        }

		/**
		 * Instantiates a new Crop circle border transformation.
		 *
		 * @param pool the pool
		 * @param borderWidth the border width
		 * @param borderColor the border color
         */
        public CropCircleBorderTransform(com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool pool, int borderWidth, int borderColor) {
			this.pool = pool;
            this.borderWidth = borderWidth;

            borderPaint = new Paint();
            borderPaint.setDither(true);
            borderPaint.setAntiAlias(true);
            borderPaint.setColor(borderColor);
            borderPaint.setStyle(Paint.Style.STROKE);
            borderPaint.setStrokeWidth(borderWidth);
        }

		@Override
		public com.bumptech.glide.load.engine.Resource<Bitmap> transform(com.bumptech.glide.load.engine.Resource<Bitmap> resource, int outWidth, int outHeight) {
			Bitmap source = resource.get();
			// Unlike GlideCircleTransform, the side is the full shorter edge and the source is not
			// cut. Instead, width and height hold the centring offsets: 300×200 gives size 200 and
			// offsets (50, 0).
			int size = Math.min(source.getWidth(), source.getHeight());
			int width = (source.getWidth() - size) / 2;
			int height = (source.getHeight() - size) / 2;
			Bitmap result = pool.get(size, size, Bitmap.Config.ARGB_8888);
			if (result == null) {
				result = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
			}
			Canvas canvas = new Canvas(result);
			Paint paint = new Paint();
			BitmapShader shader = new BitmapShader(source, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);
			// The shader is shifted by the negative offsets so the centre of the source lands in
			// the square. For a square source both offsets are 0, and the shift is skipped.
			if (width != 0 || height != 0) {
				Matrix matrix = new Matrix();
				matrix.setTranslate(-width, -height);
				shader.setLocalMatrix(matrix);
		    }
            paint.setShader(shader);

            paint.setAntiAlias(true);
            float r = size / 2f;
            canvas.drawCircle(r, r, r, paint);

            if (borderPaint != null) {
                // Half the stroke is taken off the radius so the whole border is drawn inside the
                // bitmap.
                float borderRadius = r - borderWidth / 2;
                canvas.drawCircle(r, r, borderRadius, borderPaint);
            }

			// The result is wrapped with the pool so that Glide can return it to the pool when the
			// resource is released.
			return com.bumptech.glide.load.resource.bitmap.BitmapResource.obtain(result, pool);
		}

		@Override
		public String getId() {
			// The id is built from the border paint's string and the border width.
			return "CropCircleBorderTransformation2{" +
				"mBorderPaint=" + borderPaint +
				", mBorderWidth=" + borderWidth +
				'}';
		}
	}
}
