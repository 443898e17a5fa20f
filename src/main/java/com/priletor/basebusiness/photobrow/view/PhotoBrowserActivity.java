/*
 * Shows a swipeable, full-screen gallery of image URLs, opened through the Intent that newIntent
 * builds. onCreate reads the extras, attaches a PhotoBrowserAdapter to the ViewPager at the
 * requested page and binds the dot indicator. Page-change callbacks on the indicator keep
 * currentPosition, the description text and the "n/total" text in step. A touch listener on the
 * pager decides whether the "swipe for next" tip shows when the user drags past the last image.
 * The awaitingInitialPage flag links onCreate to the first scroll callback, so the first label
 * uses the requested index.
 */
package com.priletor.basebusiness.photobrow.view;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.priletor.basebusiness.R;
import com.priletor.basebusiness.util.ViewUtils;
import com.priletor.core.widget.viewpagerindicator.CirclePageIndicator;
import com.calravo.core.utils.toast.ToastUtils;

import java.util.ArrayList;

/**
 * 图片浏览界面
 */
public class PhotoBrowserActivity extends AppCompatActivity {

    // 图片轮播
    private ViewPager viewPager;
    // 轮播指引
    private CirclePageIndicator indicator;
    // 图片的数量提示
    private TextView indicatorText;
    // 图片
    private ArrayList<String> images;
    // 图片描述
    private ArrayList<String> descriptions;
    /**
     * Text for the current page's entry in descriptions; only the page-change listener writes it.
     */
    private TextView descriptionView;
    // 传入指定图片下标
    private int index;
    // 首次进入
    private boolean awaitingInitialPage = false;
    // 是否显示“继续滑动查看下一张”提示
    private boolean isShowNext;
    /**
     * Tip view shown when dragging left past the last image; its visibility is changed through
     * ViewUtils.setGone.
     */
    private View tipNextView;
    // 当前页
    private int currentPosition;

    /**
     * The keys written here must match the ones onCreate reads back. indicatorType 0 selects the
     * dot indicator and 1 selects the "n/total" text.
     */
    public static Intent newIntent(Activity activity, ArrayList<String> images, int index, boolean isShowNext, ArrayList<String> descriptions, int indicatorType) {

        Bundle bundle = new Bundle();
        bundle.putSerializable("images", images);
        bundle.putInt("index", index);
        bundle.putBoolean("isShowNext", isShowNext);
        bundle.putSerializable("img_desc", descriptions);
        bundle.putInt("indicator_type", indicatorType);

        Intent intent = new Intent(activity, PhotoBrowserActivity.class);
        intent.putExtras(bundle);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initViews();
        initListeners();
        // Set before the adapter is attached, so the first onPageScrolled triggered by
        // setCurrentItem labels the page from the passed index.
        awaitingInitialPage = true;
        //从intent中取参数
        Bundle bundle = getIntent().getExtras();
        if (bundle == null) {
            ToastUtils.showToast(this, "传入参数出错");
            finish();
        } else {
            images = (ArrayList<String>) bundle.getSerializable("images");
            index = bundle.getInt("index", 0);
            isShowNext = bundle.getBoolean("isShowNext", false);
            // Without an image list nothing can be shown, so the screen closes at once.
            if (images == null) {
                ToastUtils.showToast(this, "传入参数出错");
                finish();
                return;
            }
            // With an empty list no adapter is set and the indicator stays unbound, so no page
            // callbacks follow.
            if (images.size() > 0) {
                // 图片轮播
                viewPager.setAdapter(new PhotoBrowserAdapter(images, this));
                viewPager.setCurrentItem(index);
                indicator.setViewPager(viewPager);
            }
            // 最后一张"继续滑动查看下一张"提示
            if (isShowNext) {
                ViewUtils.setGone(tipNextView, true);
            }
            descriptions = (ArrayList<String>) bundle.getSerializable("img_desc");
            // Any indicator_type other than 0 or 1 leaves both views as the layout defines them.
            if (bundle.getInt("indicator_type", 0) == 0) {
                indicator.setVisibility(View.VISIBLE);
                indicatorText.setVisibility(View.GONE);
            } else if(bundle.getInt("indicator_type", 0) == 1) {
                indicator.setVisibility(View.GONE);
                indicatorText.setVisibility(View.VISIBLE);
            }
        }
    }

    private void initViews() {
        setContentView(R.layout.bb_activity_photo_browser);
        viewPager = (ViewPager) findViewById(R.id.viewpager_image);
        indicator = (CirclePageIndicator) findViewById(R.id.indicator_image);
        tipNextView = findViewById(R.id.tv_tip_next);
        descriptionView = (TextView) findViewById(R.id.tv_image_description);
        indicatorText = (TextView) findViewById(R.id.tv_indicator);
    }

    private void initListeners() {
        indicator.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                // Runs once, on the first scroll after the initial page is set, and clears the
                // flag only after updateIndicator has used it.
                if (awaitingInitialPage) {
                    currentPosition = position;
                    updateIndicator(index);
                    awaitingInitialPage = false;
                }
            }

            @Override
            public void onPageSelected(int position) {
                currentPosition = position;
                // Off the last page, unless isShowNext is set, setGone is called with true on the
                // tip, the same call onCreate makes when isShowNext is set.
                if (position != images.size() - 1 && !isShowNext) {
                    ViewUtils.setGone(tipNextView, true);
                }
                // 更新指示器
                updateIndicator(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }

            /**
             * 更新指示器
             */
            private void updateIndicator(int position) {
                if (descriptions != null) {
                    int descriptionsSize = descriptions.size();
                    // Positions beyond the description list leave the description text as it was.
                    if (descriptionsSize > 0 && position < descriptionsSize) {
                        descriptionView.setText(descriptions.get(position) == null
                                ? "" : descriptions.get(position));
                    }
                }
                // 首次进入
                if (awaitingInitialPage) {
                    // The requested index is clamped for the first label. With 5 images, index 7
                    // gives "5/5" and index 2 gives "3/5".
                    if (index >= images.size()) {
                        indicatorText.setText("" + images.size() + "/" + images.size());
                    } else {
                        indicatorText.setText("" + (index + 1) + "/" + images.size());
                    }
                } else {
                    indicatorText.setText("" + (position + 1) + "/" + images.size());
                }
            }
        });

        // Records the horizontal start and end of each gesture to react to a left drag on the
        // final page.
        viewPager.setOnTouchListener(new View.OnTouchListener() {
            private float downX, upX;
            private boolean moved = false;

            @Override
            public boolean onTouch(View v, MotionEvent e) {

                try {
                    switch (e.getAction()) {
                        case MotionEvent.ACTION_DOWN:
                            downX = e.getX();
                            break;

                        case MotionEvent.ACTION_MOVE:
                            // The first MOVE resets downX, so the drag distance is measured from
                            // the first movement rather than from the DOWN point.
                            if (!moved) {
                                moved = true;
                                downX = e.getX();
                            }
                            break;

                        case MotionEvent.ACTION_UP:
                        case MotionEvent.ACTION_CANCEL:
                            moved = false;
                            upX = e.getX();

                            if (currentPosition == images.size() - 1) {
                                // downX - upX > 20 means the finger moved more than 20 pixels to
                                // the left. Each such drag flips the tip's state according to
                                // isShown().
                                if (downX - upX > 20 && !isShowNext) {
                                    if (tipNextView.isShown()) {
                                        ViewUtils.setGone(tipNextView, true);
                                    } else {
                                        ViewUtils.setGone(tipNextView, false);
                                    }
                                } else {
                                    ViewUtils.setGone(tipNextView, true);
                                }
                            } else {
                                ViewUtils.setGone(tipNextView, true);
                            }
                            break;
                    }
                } catch (Exception e1) {

                }
                // Returning false leaves the event to the ViewPager, so paging still works.
                // Exceptions above are caught and dropped.
                return false;
            }
        });
    }
}
