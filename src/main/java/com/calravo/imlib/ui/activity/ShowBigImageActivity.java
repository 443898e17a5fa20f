/*
 * Shows one image full screen in a zoomable view with a loading indicator, and closes when the
 * image is tapped. The image comes from the "image_url" extra, loaded from the network or from a
 * local path.
 */
package com.calravo.imlib.ui.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;

import com.calravo.core.activity.BaseCoreFragmentActivity;
import com.calravo.core.imageloader.ImageLoader;
import com.calravo.core.widget.zoomable.LoadingDrawable;
import com.calravo.core.widget.zoomable.ZoomableDraweeView;
import com.calravo.imlib.R;
import com.facebook.drawee.drawable.ScalingUtils;

public class ShowBigImageActivity extends BaseCoreFragmentActivity{

    private ZoomableDraweeView bigImageView;

    private void loadImage() {
        // A missing extra makes url null, so the startsWith calls below would fail.
        String url = getIntent().getStringExtra("image_url");

        // Any URL that starts with "http" also covers "https", so the second check never changes
        // the result. Every other string is loaded as a local image.
        if (url.startsWith("http") || url.startsWith("https")) {
            ImageLoader.getInstance().loadNetImage(bigImageView, url, -1);
        } else {
            ImageLoader.getInstance().loadLocalImage(bigImageView, url, -1, null);
        }
    }

    private void initImageView() {
        bigImageView = (ZoomableDraweeView) findViewById(R.id.rc_iv_big_img);
        bigImageView.setBackgroundColor(Color.WHITE);
        // The loading drawable is drawn centered, without upscaling, while the image loads.
        bigImageView.getHierarchy().setProgressBarImage(new LoadingDrawable(getApplicationContext()), ScalingUtils.ScaleType.CENTER_INSIDE);
        bigImageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }

    @Override
    public int getLayoutResId() {
        return R.layout.im_show_big_image;
    }

    @Override
    public void setupViews() {
        initImageView();
        // 设置没有背景
        getWindow().setBackgroundDrawable(null);
    }

    @Override
    public void setupListeners() {

    }

    @Override
    public void initData(Bundle savedInstanceState) {
        loadImage();
    }
}
