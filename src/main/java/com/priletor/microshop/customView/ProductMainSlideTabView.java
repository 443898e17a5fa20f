/*
 * An image carousel with a dot indicator and one extra hint page after the last image. setImages
 * builds an adapter with one page per URL plus the hint page, attaches a dot navigator when there
 * are two or more images, and installs a LastPageJumpListener. While the user drags from the last
 * image toward the hint page, that listener rotates the hint arrow and swaps its text at a 0.18
 * offset. Releasing past that point, or landing on the hint page, snaps the pager back to the last
 * image and calls onLastPageJump. Taps on an image are forwarded through onImageClick.
 */
package com.priletor.microshop.customView;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.priletor.microshop.R;
import com.calravo.core.imageloader.ImageLoader;
import com.calravo.core.utils.display.DisplayUtils;
import com.calravo.core.widget.CustomImageView;
import com.calravo.tabindicator.magicIndicator.MagicIndicator;
import com.calravo.tabindicator.magicIndicator.ViewPagerHelper;
import com.nineoldandroids.animation.Animator;
import com.nineoldandroids.animation.AnimatorListenerAdapter;
import com.nineoldandroids.animation.ObjectAnimator;

import java.util.List;

/**
 * Viewpager adapter与指示器container
 */
public class ProductMainSlideTabView extends FrameLayout {

    private List<String> imageUrls;
    private ImgPagerAdapter pagerAdapter;
    private ViewPager viewPager;
    private MagicIndicator indicator;
    /**
     * May stay null. Every use checks for null first.
     */
    private PagerJumpListener pagerJumpListener;
    /**
     * Kept so the next setImages call can detach it before attaching a new one.
     */
    private LastPageJumpListener lastPageJumpListener;

    public ProductMainSlideTabView(@NonNull Context context) {
        super(context);
        initView();
    }

    public ProductMainSlideTabView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public ProductMainSlideTabView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    /**
     * 初始化View
     */
    private void initView() {
        LayoutInflater.from(getContext()).inflate(R.layout.biz_layout_of_product_main_slide_view, this);
        viewPager = findViewById(R.id.main_view_pager);
        indicator = findViewById(R.id.dot_indicator);
    }

    /**
     * 设置Viewpager adapter跟indicator内容图片相关信息
     * @param dataList 商品详情页面的主图
     */
    public void setImages(List<String> dataList) {
        // A null list leaves the current adapter and listener untouched. An empty list gives an
        // adapter with only the hint page.
        if (dataList == null) {
            return;
        }

        imageUrls = dataList;
        // A fresh adapter on every call, so the hint views referenced by the listener belong to
        // this adapter.
        pagerAdapter = new ImgPagerAdapter(imageUrls);
        viewPager.setAdapter(pagerAdapter);
        // With one image no dot navigator is set, but the indicator is still bound to the pager
        // below.
        if (imageUrls.size() > 1) {
            ScaleCircleNavigator iconIndicator = new ScaleCircleNavigator(getContext());
            // One dot per image; the hint page gets no dot.
            iconIndicator.setCircleCount(imageUrls.size());
            iconIndicator.setNormalCircleColor(getContext().getResources().getColor(R.color.biz_color_4c000000));
            iconIndicator.setSelectedCircleColor(getContext().getResources().getColor(R.color.biz_color_b2000000));
            iconIndicator.setCircleClickListener(new ScaleCircleNavigator.OnCircleClickListener() {
                @Override
                public void onClick(int index) {
                    // Tapping a dot moves the pager to that image.
                    viewPager.setCurrentItem(index);
                }
            });
            indicator.setNavigator(iconIndicator);
        }
        ViewPagerHelper.bind(indicator, viewPager);
        // Each call replaces the listener added by the previous call. lastIndex is the last image;
        // the hint page is at lastIndex + 1.
        if (lastPageJumpListener != null) {
            viewPager.removeOnPageChangeListener(lastPageJumpListener);
        }
        // With 3 images, pages 0–2 are images, page 3 is the hint page, and lastIndex is 2.
        lastPageJumpListener = new LastPageJumpListener(imageUrls.size() - 1, new Runnable() {
            @Override
            public void run() {
                if (viewPager != null && pagerAdapter != null) {
                    // getCount() - 2 equals the last image index: with 3 images it is 4 - 2 = 2.
                    // The pager leaves the hint page before the listener is notified.
                    viewPager.setCurrentItem(pagerAdapter.getCount() - 2);
                    if (pagerJumpListener != null) {
                        pagerJumpListener.onLastPageJump();
                    }
                }
            }
        });
        viewPager.addOnPageChangeListener(lastPageJumpListener);
    }

    /**
     * Viewpager 主图点击以及滑到末尾后的跳转事件
     * @param listener 点击方法监听
     */
    public void setPagerJumpLister(PagerJumpListener listener) {
        // Null is ignored, so an earlier listener stays in place.
        if (listener != null) {
            pagerJumpListener = listener;
        }
    }

    public interface PagerJumpListener {
        /**
         * 滑到末尾之后的跳转事件
         */
        void onLastPageJump();

        /**
         * 点击图片将图片放大
         */
        void onImageClick(List<String> imageUrls, int position);
    }

    /**
     * viewpager跟图片加载事件
     */
    public class ImgPagerAdapter extends PagerAdapter {
        /**
         * The same list passed to setImages, not a copy, so changes to it affect the page count.
         */
        private List<String> imageUrls;
        /**
         * Null until the pager creates the hint page. The hint animations in LastPageJumpListener
         * read these two views.
         */
        private ImageView hintImageView;
        private TextView hintTextView;

        public ImageView getHintImageView() {
            return hintImageView;
        }

        public ImgPagerAdapter(List<String> dataList) {
            imageUrls = dataList;
        }

        @Override
        public int getCount() {
            // One page per image plus the trailing hint page. A null list gives no pages.
            return imageUrls == null ? 0 : imageUrls.size() + 1;
        }

        @Override
        public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
            // Each page's key object is its view, which is what instantiateItem returns.
            return view == object;
        }

        @NonNull
        @Override
        public Object instantiateItem(@NonNull ViewGroup container, int position) {
            View view;
            // Positions below the image count are images. The single position after them is the
            // hint page.
            if (position < imageUrls.size()) {
                CustomImageView imageView = new CustomImageView(getContext());
                container.addView(imageView, new FrameLayout.LayoutParams(
                        LayoutParams.MATCH_PARENT,
                        LayoutParams.WRAP_CONTENT));
                // Loads the URL into the new image view with a loading placeholder, passing the
                // screen width to the loader.
                ImageLoader.getInstance().loadImage(imageView, imageUrls.get(position), R.drawable.biz_loading_product, DisplayUtils.getScreenWidth(getContext()), 1.0f);
                view = imageView;
                imageView.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (pagerJumpListener != null) {
                            // Passes the whole URL list and the tapped position so the receiver
                            // can open the full set at that image.
                            pagerJumpListener.onImageClick(imageUrls, position);
                        }
                    }
                });
            } else {
                // Inflated without attaching, then added once explicitly, so the returned view is
                // the one in the container.
                view = LayoutInflater.from(container.getContext()).inflate(R.layout.biz_goods_top_viewpager_adapter_hint, container, false);
                // Kept so the listener can rotate the arrow and change the text. If the hint page
                // is re-created, these fields point to the newest views.
                hintImageView = view.findViewById(R.id.iv_hint);
                hintTextView = (TextView) view.findViewById(R.id.tv_hint);
                container.addView(view);
            }
            return view;
        }

        @Override
        public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
            // Removes the view that instantiateItem added for this position.
            container.removeView((View) object);
        }
    }

    /**
     * viewList最后一个滑页事件
     */
    public class LastPageJumpListener implements ViewPager.OnPageChangeListener {
        //跳转时执行的动作
        private Runnable jumpAction;
        //当前的index所在
        private int currentPosition;
        //最后一张图片的index
        private int lastIndex;
        //当前是否准备跳转
        private boolean jumpPending;
        //是否可以进行滑动提示
        private boolean canSlideHint;
        //回弹动画时，是否可以触发UI刷新
        private boolean canTrigger = true;

        public LastPageJumpListener(int lastIndex, Runnable jumpAction) {
            this.lastIndex = lastIndex;
            this.jumpAction = jumpAction;
        }

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            // Only scrolling from the last image toward the hint page matters. positionOffset is
            // the fraction of that move, from 0 up to 1.
            if (position == lastIndex) {
                // On a 1080px wide pager, the threshold is crossed after about 194px (0.18 ×
                // 1080).
                if (positionOffset > 0.18) {
                    //超过后变动提示
                    if (jumpPending) {
                        jumpAction.run();
                        jumpPending = false;
                    }
                    // canSlideHint starts false and is only set by the branch below, so the arrow
                    // flips only after the drag has first passed through the 0–0.18 range.
                    if (canSlideHint) {
                        canSlideHint = false;
                        // Rotates the arrow half a turn. When the rotation ends, the text switches
                        // to the release prompt and the below-threshold branch is enabled again.
                        final ObjectAnimator objectAnimator = ObjectAnimator.ofFloat(pagerAdapter.getHintImageView(), "rotation", new float[]{0f, 180f});
                        objectAnimator.addListener(new AnimatorListenerAdapter() {
                            @Override
                            public void onAnimationEnd(Animator animation) {
                                super.onAnimationEnd(animation);
                                //动画结束以后刷新提示信息
                                pagerAdapter.hintTextView.setText("释放查看图文详情");
                                canTrigger = true;
                            }
                        });
                        objectAnimator.start();
                    }
                } else if (positionOffset <= 0.18 && positionOffset > 0 && canTrigger) {
                    // Cleared so this branch runs once per crossing. The flip animation above sets
                    // it back when it ends.
                    canTrigger = false;
                    //视图图片是进入状态时
                    if (pagerAdapter.getHintImageView().getRotation() == 0) {
                        pagerAdapter.hintTextView.setText("滑动查看图文详情");
                        canSlideHint = true;
                    } else {
                        // Turns the arrow from 180 to 360 degrees. That looks the same as the
                        // start, and when it ends the forward flip is enabled again.
                        final ObjectAnimator objectAnimator = ObjectAnimator.ofFloat(pagerAdapter.hintImageView, "rotation", new float[]{180f, 360f});
                        objectAnimator.addListener(new AnimatorListenerAdapter() {
                            @Override
                            public void onAnimationEnd(Animator animation) {
                                super.onAnimationEnd(animation);
                                //动画结束以后刷新提示信息
                                pagerAdapter.hintTextView.setText("滑动查看图文详情");
                                canSlideHint = true;
                            }
                        });
                        objectAnimator.start();
                    }
                }
            }
        }

        @Override
        public void onPageSelected(int position) {
            currentPosition = position;
            // Landing on the hint page, for example after a fling, runs the jump directly and
            // clears the pending flag so onPageScrolled does not run it again.
            if (position == lastIndex+1) {//在滑动时当前跳转，是不需要标记跳转状态
                jumpAction.run();
                jumpPending = false;
            }
        }

        @Override
        public void onPageScrollStateChanged(int state) {
            // Recomputed on every state change. It is true only while settling when the last
            // selected page is the last image; for example, settling after a release on index 2
            // with 3 images sets it.
            jumpPending = state == ViewPager.SCROLL_STATE_SETTLING && currentPosition == lastIndex;
        }
    }
}
