/*
 * Static helpers that start Glide image loads for the player demo UI. Each loader builds one
 * request chain from the caller's context and source object, sets a disk cache mode, placeholder
 * and error images, and optionally a bitmap transformation. It then hands the result to an
 * ImageView, a View background or a listener. The boolean isDontAnimate on most loaders only
 * decides whether dontAnimate() joins the chain, so both branches of each method load the same
 * image. Two small listener interfaces carry results out of the callback-based loaders, and two
 * private helpers pause or resume all requests of the request manager tied to a context.
 */
package com.tencent.liteav.demo.play.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.DrawableRequestBuilder;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.FitCenter;
import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.target.Target;
import com.bumptech.glide.request.target.ViewTarget;

import jp.wasabeef.glide.transformations.BlurTransformation;
import jp.wasabeef.glide.transformations.CropCircleTransformation;

/**
 * 图片加载工具类。
 */
public class TCImageLoaderUtils {

    /**
     * 加载图片用于高斯模糊效果
     *
     * @param context               上下文
     * @param imageView             被加载的ImageView
     * @param url                   加载的url
     * @param placeholderResourceId placeholder 默认图
     * @param errorResourceId       error 默认图
     */
    public static void loadBlurImage(Context context, ImageView imageView, Object url, int placeholderResourceId, int errorResourceId, boolean isDontAnimate) {
        // When isDontAnimate is true, the chain has one extra dontAnimate() call right after the error
        // image. Otherwise both branches build the same request, with blur radius 25 and sampling
        // 1.
        if (isDontAnimate) {
            // RESULT keeps the blurred output on disk, so a repeat load of the same source with
            // the same transformation skips both decoding and blurring. Because bitmapTransform
            // sets a transformation, Glide does not add the crop or fit that it would otherwise
            // infer from the ImageView's scale type.
            Glide.with(context).load(url).diskCacheStrategy(DiskCacheStrategy.RESULT)
                    .placeholder(placeholderResourceId)
                    .error(errorResourceId).dontAnimate().bitmapTransform(new Transformation[]{new BlurTransformation(context, 25, 1)}).into(imageView);
        } else {
            Glide.with(context).load(url).diskCacheStrategy(DiskCacheStrategy.RESULT)
                    .placeholder(placeholderResourceId)
                    .error(errorResourceId).bitmapTransform(new Transformation[]{new BlurTransformation(context, 25, 1)}).into(imageView);
        }
    }

    /**
     * 加载图片用于高斯模糊效果
     *
     * @param context               上下文
     * @param imageView             被加载的ImageView
     * @param url                   加载的url
     * @param placeholderResourceId placeholder 默认图
     * @param errorResourceId       error 默认图
     */
    public static void loadBlurImage(Context context, ImageView imageView, Object url, int placeholderResourceId, int errorResourceId, int radius) {
        // The caller picks the blur radius, but no sampling argument is passed, so the library's
        // own default is used. This overload has no isDontAnimate flag, so Glide's default
        // animation stays in place.
        Glide.with(context).load(url).diskCacheStrategy(DiskCacheStrategy.RESULT)
                .placeholder(placeholderResourceId)
                .error(errorResourceId).bitmapTransform(new Transformation[]{new BlurTransformation(context, radius)}).into(imageView);
    }

    /**
     * 加载图片适用于圆形效果
     *
     * @param context     上下文
     * @param imageView   被加载的ImageView
     * @param url         加载的url
     * @param placeholder placeholder 默认图
     * @param errorId     error 默认图
     */
    public static void loadCircleImage(Context context, ImageView imageView, Object url, int placeholder, int errorId, boolean isDontAnimate) {
        // The two branches differ only by the extra dontAnimate() call. Each call builds a new
        // CropCircleTransformation from the given context.
        if (isDontAnimate) {
            // The transformation is applied only to the loaded image, so the placeholder and error
            // drawables appear uncropped as supplied.
            Glide.with(context).load(url).diskCacheStrategy(DiskCacheStrategy.RESULT)
                    .placeholder(placeholder)
                    .error(errorId).dontAnimate().bitmapTransform(new Transformation[]{new CropCircleTransformation(context)}).into(imageView);
        } else {
            Glide.with(context).load(url).diskCacheStrategy(DiskCacheStrategy.RESULT)
                    .placeholder(placeholder)
                    .error(errorId).bitmapTransform(new Transformation[]{new CropCircleTransformation(context)}).into(imageView);
        }
    }

    /**
     * 加载GIF图
     *
     * @param context             上下文
     * @param imageView           被加载的ImageView
     * @param url                 加载的url
     * @param placeholderResource placeholder 默认图
     * @param errorResourceId     error 默认图
     */
    public static void loadGifImage(Context context, ImageView imageView, Object url, int placeholderResource, int errorResourceId, boolean isDontAnimate) {
        // No transformation is set on either branch, so the fit comes from the ImageView's scale
        // type.
        if (isDontAnimate) {
            // SOURCE stores the original downloaded data instead of a processed result, so each
            // load decodes again from that source. No asGif() or asBitmap() call is made, so Glide
            // picks the resource type from the data itself.
            Glide.with(context).load(url).diskCacheStrategy(DiskCacheStrategy.SOURCE)
                    .placeholder(placeholderResource)
                    .error(errorResourceId).dontAnimate().into(imageView);
        } else {
            Glide.with(context).load(url).diskCacheStrategy(DiskCacheStrategy.SOURCE)
                    .placeholder(placeholderResource)
                    .error(errorResourceId).into(imageView);
        }
    }


    /**
     * 加载图片
     *
     * @param context       上下文
     * @param imageView     被加载的ImageView
     * @param url           加载的url
     * @param placeholderId placeholder 默认图
     * @param errorId       error 默认图
     */
    public static void loadImage(Context context, ImageView imageView, Object url, int placeholderId, int errorId, boolean isDontAnimate) {
        // This is the plain path with RESULT caching and no explicit transformation, so the
        // ImageView's scale type decides between center crop and fit center.
        if (isDontAnimate) {
            Glide.with(context).load(url).diskCacheStrategy(DiskCacheStrategy.RESULT).placeholder(placeholderId)
                    .error(errorId).dontAnimate()
                    .into(imageView);
        } else {
            Glide.with(context).load(url).diskCacheStrategy(DiskCacheStrategy.RESULT).placeholder(placeholderId)
                    .error(errorId)
                    .into(imageView);
        }
    }

    /**
     * 加载bitmap
     *
     * @param context  上下文
     * @param url      加载的url
     * @param callback 图片回调
     */
    public static void loadImageBitmap(Context context, Object url,
                                       final OnImageLoadedListener callback) {

        // asBitmap() forces a single decoded Bitmap even for animated sources, and NONE bypasses
        // the disk cache, so every call fetches the source again. The no-argument SimpleTarget
        // asks for the image at its original size, because no view is there to measure.
        Glide.with(context).load(url).asBitmap().diskCacheStrategy(DiskCacheStrategy.NONE).into(new SimpleTarget<Bitmap>() {
            @Override
            public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> transition) {
                // Only onResourceReady is overridden, so a failed load reaches no callback at all.
                // A null callback lets the load run but drops the Bitmap.
                if (callback != null) {
                    callback.onBitmapLoaded(resource);
                }
            }
        });
    }

    /**
     * 加载Drawable
     *
     * @param context  上下文
     * @param url      加载的url
     * @param callback 图片回调
     */
    public static void loadImageDrawable(Context context, Object url,
                                         final OnImageLoadedListener callback) {

        // Without asBitmap() the result is a GlideDrawable, which may be animated. The listener
        // receives it through the plain Drawable callback, and onBitmapLoaded is never called on
        // this path.
        Glide.with(context).load(url).diskCacheStrategy(DiskCacheStrategy.NONE).into(new SimpleTarget<GlideDrawable>() {
            @Override
            public void onResourceReady(GlideDrawable resource, GlideAnimation<? super GlideDrawable> transition) {

                if (callback != null) {
                    callback.onDrawableLoaded(resource);
                }
            }
        });
    }

    /**
     * 加载图片到View的背景
     *
     * @param context 上下文
     * @param target  目标View
     * @param url     加载的url
     */
    public static void loadImageToView(Context context, final View target, Object url) {
        // A null target returns before any request is created, so no Glide work starts.
        if (target == null) {
            return;
        }
        // dontAnimate and fitCenter are set once on this shared builder and apply to both targets
        // below.
        DrawableRequestBuilder requestBuilder =
                Glide.with(context).load(url).diskCacheStrategy(DiskCacheStrategy.RESULT)
                        .dontAnimate().fitCenter();

        // An ImageView gets the image as its content through Glide's own ImageView target, not as
        // its background.
        if (target instanceof ImageView) {
            requestBuilder.into((ImageView) target);
        } else {
            // For any other View, the ViewTarget waits for the view's measured size and uses it to
            // size the request. The drawable then replaces the view's background.
            requestBuilder.into(new ViewTarget<View, GlideDrawable>(target) {
                @Override
                public void onResourceReady(GlideDrawable resource,
                                            GlideAnimation<? super GlideDrawable> transition) {
                    target.setBackground(resource);
                }
            });

        }
    }

    /**
     * The listener is typed on String because the url parameter here is a String, which matches
     * Glide's model type for this request.
     */
    public static void loadLoadingPage(Context context, String url, final int placeHolder,
                                       ImageView imageView, final ImageRequestListener callback) {
        Glide.with(context).load(url).listener(
                new com.bumptech.glide.request.RequestListener<String, GlideDrawable>() {
                    @Override
                    public boolean onException(Exception e, String model, Target<GlideDrawable> target,
                                               boolean isFirstResource) {
                        if (callback != null) {
                            callback.onLoadingPageException();
                        }
                        // Returning false hands the failure back to Glide, so its usual error
                        // handling still runs on the ImageView target after the callback.
                        return false;
                    }

                    @Override
                    public boolean onResourceReady(GlideDrawable resource, String model, Target<GlideDrawable> target,
                                                   boolean isFromMemoryCache, boolean isFirstResource) {
                        if (callback != null) {
                            callback.onLoadingPageReady();
                        }
                        // Returning false lets Glide go on to show the image in the ImageView with
                        // the cross-fade. The callback therefore runs just before the image
                        // appears, not after it.
                        return false;
                    }
                }).crossFade().into(imageView);
    }

    public static void onScrollStateChanged(Context context, int newState) {
    }

    /**
     * 暂停图片请求
     */
    private static void pauseRequest(Context context) {
        if (context != null) {
            try {
                // Glide.with can throw, for example when given an Activity that is already
                // destroyed. Such exceptions are printed and swallowed here, so a failed pause
                // leaves requests running.
                Glide.with(context).pauseRequests();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 恢复图片请求
     */
    private static void resumeRequest(Context context) {
        if (context != null) {
            try {
                // This restarts the requests that pauseRequests stopped on the same context's
                // request manager. Failures are printed and ignored, just as in pauseRequest.
                Glide.with(context).resumeRequests();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * loadImageBitmap calls only onBitmapLoaded, and loadImageDrawable calls only
     * onDrawableLoaded, so an implementer must handle the one that matches the loader it uses.
     */
    public interface OnImageLoadedListener {
        public void onBitmapLoaded(Bitmap bitmap);

        public void onDrawableLoaded(Drawable drawable);
    }

    /**
     * 加载带遮罩(Mask)效果的图片
     */
    public static void loadMaskImage(Context context, ImageView imageView, Object url, int placeholderId,
                                     int errorId, int resourceId, boolean isDontAnimate) {

        // resourceId goes straight to the mask transformation together with the context. As
        // elsewhere, the only difference between branches is the extra dontAnimate() call.
        if (isDontAnimate) {
            // The masked result is what RESULT caches. Since bitmapTransform is set, the scale
            // type adds no crop or fit before the mask.
            Glide.with(context).load(url).diskCacheStrategy(DiskCacheStrategy.RESULT).placeholder(placeholderId).error(errorId).dontAnimate()
                    .bitmapTransform(new Transformation[]{new jp.wasabeef.glide.transformations.MaskTransformation(context, resourceId)}).into(imageView);
        } else {
            Glide.with(context).load(url).diskCacheStrategy(DiskCacheStrategy.RESULT).placeholder(placeholderId).error(errorId)
                    .bitmapTransform(new Transformation[]{new jp.wasabeef.glide.transformations.MaskTransformation(context, resourceId)}).into(imageView);
        }
    }

    /**
     * 加载图片resize
     *
     * @param context       上下文
     * @param imageView     被加载的ImageView
     * @param url           加载的url
     * @param placeholderId placeholder 默认图
     * @param errorId       error 默认图
     */
    public static void loadResizeImage(Context context, ImageView imageView, Object url, int placeholderId, int errorId, int width, int height, boolean isDontAnimate) {
        // width and height are passed to override() unchecked, and in the same position on both branches.
        if (isDontAnimate) {
            // override() fixes the decode size in pixels, whatever the ImageView measures. The
            // transformation from the scale type is still inferred, because none is set here.
            Glide.with(context).load(url).diskCacheStrategy(DiskCacheStrategy.RESULT).placeholder(placeholderId).error(errorId).override(width, height).dontAnimate()
                    .into(imageView);
        } else {
            Glide.with(context).load(url).diskCacheStrategy(DiskCacheStrategy.RESULT).placeholder(placeholderId).error(errorId).override(width, height)
                    .into(imageView);
        }
    }

    /**
     * 加载带圆角的图片图片
     */
    public static void loadRoundImage(Context context, ImageView imageView, Object url, int placeholderId, int errorId,
                                      int dp, jp.wasabeef.glide.transformations.RoundedCornersTransformation.CornerType cornerType, boolean isDontAnimate) {

        if (isDontAnimate) {
            // dp is passed on as the corner radius with a margin of 0, and cornerType picks which
            // corners are rounded. No scaling step comes before the rounding, because this
            // transformation replaces the one from the scale type.
            Glide.with(context).load(url).diskCacheStrategy(DiskCacheStrategy.RESULT).placeholder(placeholderId)
                    .error(errorId).dontAnimate().bitmapTransform(new Transformation[]{new jp.wasabeef.glide.transformations.RoundedCornersTransformation(context, dp, 0,
                    cornerType)}).into(imageView);
        } else {
            Glide.with(context).load(url).diskCacheStrategy(DiskCacheStrategy.RESULT).placeholder(placeholderId).error(errorId)
                    .bitmapTransform(new Transformation[]{new jp.wasabeef.glide.transformations.RoundedCornersTransformation(context, dp, 0, cornerType)})
                    .into(imageView);
        }
    }

    /**
     * 加载带圆角的图片图片，用了多个Transform
     */
    public static void loadRoundImageMultiTransform(Context context, ImageView imageView, Object url,
                                                    int placeholderId, int errorId, int dp, jp.wasabeef.glide.transformations.RoundedCornersTransformation.CornerType cornerType, boolean isDontAnimate) {
        if (isDontAnimate) {
            // The transformations run in array order: FitCenter first scales the image to the
            // target size, then the corners are rounded on that scaled bitmap. This way the radius
            // applies at display scale and on the visible edges.
            Glide.with(context).load(url).diskCacheStrategy(DiskCacheStrategy.RESULT).placeholder(placeholderId)
                    .error(errorId).dontAnimate()
                    .bitmapTransform(new Transformation[]{new FitCenter(context), new jp.wasabeef.glide.transformations.RoundedCornersTransformation(context, dp, 0, cornerType)})
                    .into(imageView);
        } else {
            Glide.with(context).load(url).diskCacheStrategy(DiskCacheStrategy.RESULT).placeholder(placeholderId).error(errorId)
                    .bitmapTransform(new Transformation[]{new FitCenter(context), new jp.wasabeef.glide.transformations.RoundedCornersTransformation(context, dp, 0, cornerType)})
                    .into(imageView);
        }
    }

    /**
     * 加载图片，不做圆角处理，dp 与 isDontAnimate 参数未使用
     *
     * @param context       上下文
     * @param imageView     被加载的ImageView
     * @param url           加载的url
     * @param placeholderId placeholder 默认图
     * @param errorId       error 默认图
     * @param dp            圆角半径(以dp为单位)，未使用
     */
    public static void loadRoundImageTop(Context context, ImageView imageView, Object url, int placeholderId, int errorId, int dp, boolean isDontAnimate) {
        // dontAnimate is applied on every call, with RESULT caching and no transformation, so the
        // ImageView's scale type decides the fit.
        Glide.with(context).load(url).diskCacheStrategy(DiskCacheStrategy.RESULT).placeholder(placeholderId)
                .error(errorId).dontAnimate().into(imageView);
    }

    /**
     * 加载大图图片到View的背景
     *
     * @param context 上下文
     * @param target  目标View
     * @param url     加载的url
     */
    public static void loadViewBackground(Context context, final View target, Object url) {
        if (target == null) {
            return;
        }

        // Unlike loadImageToView, even an ImageView target here gets the image as its background,
        // never as its content.
        Glide.with(context).load(url).diskCacheStrategy(DiskCacheStrategy.RESULT).dontAnimate().fitCenter()
                .into(new ViewTarget<View, GlideDrawable>(target) {
                    @Override
                    public void onResourceReady(GlideDrawable resource,
                                                GlideAnimation<? super GlideDrawable> transition) {
                        // View.setBackground exists only from API level 16. Older devices fall
                        // back to setBackgroundDrawable, which has the same effect.
                        if (Build.VERSION.SDK_INT >= 16) {
                            target.setBackground(resource);
                        } else {
                            target.setBackgroundDrawable(resource);
                        }
                    }

                });

    }

    /**
     * loadLoadingPage calls onLoadingPageReady when a load succeeds and onLoadingPageException
     * when it fails, and each callback fires before Glide updates the ImageView.
     */
    public interface ImageRequestListener {
        public void onLoadingPageReady();

        public void onLoadingPageException();
    }
}
