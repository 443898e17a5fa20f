/*
 * Fresco-backed image display helper reached through a lazily created singleton. The many display
 * and load overloads all funnel into two helpers: setPlaceholder, which applies a placeholder
 * (optionally also as the failure image) when the id is positive, and load, which builds a
 * controller for the Uri from parse or given directly. init must run before any display call,
 * since load uses Fresco without checking initialization. clearMemory, trimMemory and release only
 * drop in-memory caches and do nothing before init.
 */
package com.calravo.core.imageloader;

import android.content.ComponentCallbacks2;
import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;
import android.view.ViewGroup;

import com.facebook.common.util.UriUtil;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.controller.ControllerListener;
import com.facebook.drawee.generic.GenericDraweeHierarchy;
import com.facebook.drawee.generic.RoundingParams;
import com.facebook.drawee.interfaces.DraweeController;
import com.facebook.drawee.view.SimpleDraweeView;
import com.facebook.imagepipeline.common.ResizeOptions;
import com.facebook.imagepipeline.request.ImageRequest;
import com.facebook.imagepipeline.request.ImageRequestBuilder;

import java.io.File;

/**
 * 图片加载 基于Fresco
 * 占位图资源id不大于0时不设置占位图
 */
public class ImageLoader {

    private static volatile ImageLoader instance;

    private ImageLoader() {
    }

    public static ImageLoader getInstance() {
        if (instance == null) {
            synchronized (ImageLoader.class) {
                if (instance == null) {
                    instance = new ImageLoader();
                }
            }
        }
        return instance;
    }

    public void init(Context context) {
        // The guard makes repeated init calls harmless, and only the application context is handed
        // to Fresco, never the passed activity.
        if (!Fresco.hasBeenInitialized()) {
            Fresco.initialize(context.getApplicationContext());
        }
    }

    public void display(SimpleDraweeView view, String url) {
        displayImage(view, url, 0);
    }

    public void display(SimpleDraweeView view, String url, int placeholderResId) {
        displayImage(view, url, placeholderResId);
    }

    public void displayImage(SimpleDraweeView view, String url) {
        displayImage(view, url, 0);
    }

    public void displayImage(SimpleDraweeView view, String url, int placeholderResId) {
        displayImage(view, url, placeholderResId, (ControllerListener) null);
    }

    /**
     * 圆角显示, cornerRadius单位dp
     */
    public void displayImage(SimpleDraweeView view, String url, int placeholderResId, float cornerRadius) {
        if (view == null) {
            return;
        }
        // The radius is converted from dp to pixels by screen density, e.g. 8 dp at density 2.0
        // gives 16 px. The rounding stays on the view's hierarchy for later loads, since no other
        // method here resets it.
        float px = cornerRadius * view.getResources().getDisplayMetrics().density;
        view.getHierarchy().setRoundingParams(RoundingParams.fromCornersRadius(px));
        displayImage(view, url, placeholderResId);
    }

    public void displayImage(SimpleDraweeView view, String url, int placeholderResId, ControllerListener listener) {
        if (view == null) {
            return;
        }
        setPlaceholder(view, placeholderResId, false);
        load(view, parse(url), null, listener);
    }

    /**
     * 加载中及失败时显示默认图
     */
    public void displayImageWithDefault(SimpleDraweeView view, String url, int defaultResId) {
        if (view == null) {
            return;
        }
        setPlaceholder(view, defaultResId, true);
        load(view, parse(url), null, null);
    }

    public void displayWithPlaceholder(SimpleDraweeView view, String url, int placeholderResId) {
        displayImage(view, url, placeholderResId, (ControllerListener) null);
    }

    public void displayWithPlaceholder(SimpleDraweeView view, String url, int placeholderResId,
                                       ControllerListener listener) {
        displayImage(view, url, placeholderResId, listener);
    }

    public void displayImageWithPlaceholder(SimpleDraweeView view, String url, int placeholderResId) {
        displayImage(view, url, placeholderResId, (ControllerListener) null);
    }

    public void displayResource(SimpleDraweeView view, int resId) {
        if (view == null) {
            return;
        }
        // The resource id becomes a res Uri so bundled drawables go through the same pipeline; no
        // placeholder is set.
        load(view, UriUtil.getUriForResourceId(resId), null, null);
    }

    /**
     * 按指定宽度显示, 高度 = 宽度 * ratio
     */
    public void displayWithSize(SimpleDraweeView view, String url, int placeholderResId, int width, float ratio) {
        loadImage(view, url, placeholderResId, width, ratio);
    }

    public void loadImage(SimpleDraweeView view, String url) {
        displayImage(view, url, 0);
    }

    /**
     * 按指定宽度加载, 高度 = 宽度 * ratio, 解码尺寸同显示尺寸
     */
    public void loadImage(SimpleDraweeView view, String url, int placeholderResId, int width, float ratio) {
        if (view == null) {
            return;
        }
        // The cast truncates: width 300 with ratio 0.75 gives height 225, and width 101 with ratio
        // 0.5 gives 50.
        int height = (int) (width * ratio);
        ViewGroup.LayoutParams params = view.getLayoutParams();
        // Only a view that already has layout params is resized; one without them keeps its size
        // and only the decode size applies.
        if (params != null) {
            params.width = width;
            params.height = height;
            view.setLayoutParams(params);
        }
        setPlaceholder(view, placeholderResId, false);
        // Fresco is asked to decode at the display size only when both sides are positive; a width
        // of 0 or a ratio of 0 decodes at full size.
        ResizeOptions resizeOptions = width > 0 && height > 0 ? new ResizeOptions(width, height) : null;
        load(view, parse(url), resizeOptions, null);
    }

    public void loadNetImage(SimpleDraweeView view, String url, int placeholderResId) {
        displayImage(view, url, placeholderResId, (ControllerListener) null);
    }

    public void loadLocalImage(SimpleDraweeView view, String path, int placeholderResId, ControllerListener listener) {
        if (view == null) {
            return;
        }
        setPlaceholder(view, placeholderResId, false);
        // An empty path yields a null Uri, which load turns into a controller with no request.
        load(view, TextUtils.isEmpty(path) ? null : Uri.fromFile(new File(path)), null, listener);
    }

    public void clearMemory() {
        if (Fresco.hasBeenInitialized()) {
            Fresco.getImagePipeline().clearMemoryCaches();
        }
    }

    public void trimMemory(int level) {
        // Only TRIM_MEMORY_MODERATE and higher levels, such as TRIM_MEMORY_COMPLETE, clear the
        // caches; lighter levels like TRIM_MEMORY_UI_HIDDEN leave them.
        if (level >= ComponentCallbacks2.TRIM_MEMORY_MODERATE) {
            clearMemory();
        }
    }

    /**
     * 释放内存中的图片缓存, 磁盘缓存保留
     */
    public void release() {
        clearMemory();
    }

    private static void setPlaceholder(SimpleDraweeView view, int resId, boolean asFailure) {
        // Ids of 0 or below leave the hierarchy's current placeholder untouched, so a view keeps
        // the placeholder from an earlier call.
        if (resId <= 0) {
            return;
        }
        GenericDraweeHierarchy hierarchy = view.getHierarchy();
        hierarchy.setPlaceholderImage(resId);
        if (asFailure) {
            hierarchy.setFailureImage(resId);
        }
    }

    /**
     * http(s)、res、file等带scheme的地址原样解析, 无scheme的视为本地文件路径
     */
    private static Uri parse(String url) {
        if (TextUtils.isEmpty(url)) {
            return null;
        }
        Uri uri = Uri.parse(url);
        if (uri.getScheme() == null) {
            return Uri.fromFile(new File(url));
        }
        return uri;
    }

    private static void load(SimpleDraweeView view, Uri uri, ResizeOptions resizeOptions,
                             ControllerListener listener) {
        // A null Uri gives a null request, so the view still receives a new controller that
        // replaces the previous one.
        ImageRequest request = uri == null ? null : ImageRequestBuilder.newBuilderWithSource(uri)
                .setResizeOptions(resizeOptions)
                .build();
        // Passing the view's current controller lets Fresco reuse it instead of allocating a new
        // one; animated images start playing as soon as they load.
        DraweeController controller = Fresco.newDraweeControllerBuilder()
                .setOldController(view.getController())
                .setImageRequest(request)
                .setControllerListener(listener)
                .setAutoPlayAnimations(true)
                .build();
        view.setController(controller);
    }
}
