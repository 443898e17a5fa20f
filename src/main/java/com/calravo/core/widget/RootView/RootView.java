/*
 * Wraps page content in a RelativeLayout and stacks optional loading, empty, error and abnormal
 * views, plus an optional bottom-right floating panel, on top of it. The state views come from XML
 * attributes read in initAttributes or from the setters. layoutStateViews re-attaches them after
 * every content child added through the two-argument addView, so they stay last in child order and
 * draw above the content. When the floating panel is enabled, a ScrollDirectionListener registered
 * in scrollDelegate shows or hides the go-to-top button and the CountView as the list scrolls, but
 * only once the host list has been given getDelegateScrollListener(). The switch button flips a
 * mode stored through SwitchModeStore and then calls the caller's listener.
 */
package com.calravo.core.widget.RootView;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;

import com.calravo.core.R;
import com.calravo.core.pulltorefresh.planelib.PullToRefreshListView;
import com.calravo.core.utils.app.Preconditions;
import com.calravo.core.utils.display.DisplayUtils;
import com.calravo.core.utils.log.LogUtils;
import com.calravo.core.widget.SwitchModeStore;

import java.util.ArrayList;
import java.util.List;

/**
 * 适用于listView的页面根布局
 */
public class RootView extends RelativeLayout {
    public enum State {
        LOADING, EMPTY, ERROR, DISMISS, ABNORMAL
    }

    // ------------------公开属性 start------------------//
    private View loadingView;
    /**
     * Each non-null state view is attached full-size and centered by layoutStateViews; the views
     * are filled either from XML attributes at construction or by the setters below.
     */
    private View emptyView;
    private View errorView;
    private View abnormalView;

    public View getAbnormalView() {
        return abnormalView;
    }

    public void setAbnormalView(View abnormalView) {
        setAbnormalViewWithFlag(abnormalView, false);
    }

    /**
     * 直接设置View
     */
    public void setAbnormalViewWithFlag(View view, boolean keepPrevious) {
        // Null is rejected so the field is never cleared. The view is only stored here and joins
        // the layout at the next two-argument addView; a view that was already attached and is
        // replaced this way is not removed from the layout by this method.
        if (view == null) {
            throw new IllegalArgumentException("View must not be null.");
        }
        this.abnormalView = view;
        // keepPrevious is one flag shared by all four state-view setters, so the last call to any
        // of them decides its value; the plain setters store false.
        this.keepPrevious = keepPrevious;
    }

    public void setAbnormalView(int viewId) {
        setAbnormalViewRes(viewId, false);
    }

    /**
     * 使用View的layout文件
     */
    public void setAbnormalViewRes(int resId, boolean keepPrevious) {
        // Ids of 0 or below are rejected. Inflating with a null root drops the XML root's layout
        // params, which attachView later replaces with full-size centered params. Unlike the
        // XML-attribute path, no touch-consuming listener is installed here.
        if (resId > 0) {
            abnormalView = inflater.inflate(resId, null);
            this.keepPrevious = keepPrevious;
        } else {
            throw new IllegalArgumentException("View resource id must be greater than 0.");
        }
    }

    public void setAbnormalViewClickListener(OnClickListener listener) {
        // The abnormal view must be set first, by attribute or setter, or IllegalStateException is
        // thrown. The listener stays on that view object, so replacing the view later leaves the
        // new one without it.
        if (abnormalView != null) {
            abnormalView.setOnClickListener(listener);
        } else {
            throw new IllegalStateException("Error view is null. Cannot set click listener.");
        }
    }

    public View getErrorView() {
        return errorView;
    }

    public void setErrorView(View errorView) {
        setErrorViewWithFlag(errorView, false);
    }

    /**
     * 直接设置View
     */
    public void setErrorViewWithFlag(View errorView, boolean keepPrevious) {
        // Same contract as the abnormal-view setter: the view is stored, not attached, until the
        // next two-argument addView.
        if (errorView == null) {
            throw new IllegalArgumentException("View must not be null.");
        }
        this.errorView = errorView;
        this.keepPrevious = keepPrevious;
    }

    public void setErrorView(int viewId) {
        setErrorViewRes(viewId, false);
    }

    /**
     * 使用View的layout文件
     */
    public void setErrorViewRes(int resId, boolean keepPrevious) {
        if (resId > 0) {
            errorView = inflater.inflate(resId, null);
            this.keepPrevious = keepPrevious;
        } else {
            throw new IllegalArgumentException("View resource id must be greater than 0.");
        }
    }

    public void setErrorViewClickListener(OnClickListener listener) {
        // Call only after the error view exists; the listener is bound to the current view object.
        if (errorView != null) {
            errorView.setOnClickListener(listener);
        } else {
            throw new IllegalStateException("Error view is null. Cannot set click listener.");
        }
    }

    public View getEmptyView() {
        return emptyView;
    }

    public void setEmptyView(View emptyView) {
        setEmptyViewWithFlag(emptyView, false);
    }

    /**
     * 直接设置View
     */
    public void setEmptyViewWithFlag(View emptyView, boolean keepPrevious) {
        if (emptyView == null) {
            throw new IllegalArgumentException("View must not be null.");
        }
        this.emptyView = emptyView;
        this.keepPrevious = keepPrevious;
    }

    public void setEmptyView(int viewId) {
        setEmptyViewRes(viewId, false);
    }

    /**
     * 使用View的layout文件
     */
    public void setEmptyViewRes(int resId, boolean keepPrevious) {
        if (resId > 0) {
            emptyView = inflater.inflate(resId, null);
            this.keepPrevious = keepPrevious;
        } else {
            throw new IllegalArgumentException("View resource id must be greater than 0.");
        }
    }

    public void setEmptyViewClickListener(OnClickListener listener) {
        // The empty view must already be set; a later replacement does not carry this listener
        // over.
        if (emptyView != null) {
            emptyView.setOnClickListener(listener);
        } else {
            throw new IllegalStateException("Empty view is null. Cannot set click listener.");
        }
    }

    public View getLoadingView() {
        return loadingView;
    }

    public void setLoadingView(View loadingView) {
        setLoadingViewWithFlag(loadingView, false);
    }

    public void setLoadingViewWithFlag(View loadingView, boolean keepPrevious) {
        if (loadingView == null) {
            throw new IllegalArgumentException("View must not be null.");
        }
        this.loadingView = loadingView;
        this.keepPrevious = keepPrevious;
    }

    public void setLoadingView(int viewId) {
        setLoadingViewRes(viewId, false);
    }

    /**
     * 使用View的layout文件
     */
    public void setLoadingViewRes(int resId, boolean keepPrevious) {
        if (resId > 0) {
            loadingView = inflater.inflate(resId, null);
            this.keepPrevious = keepPrevious;
        } else {
            throw new IllegalArgumentException("View resource id must be greater than 0.");
        }
    }

    public void setLoadingViewClickListener(OnClickListener listener) {
        // The loading view must already be set, or IllegalStateException is thrown.
        if (loadingView != null) {
            loadingView.setOnClickListener(listener);
        } else {
            throw new IllegalStateException("Loading view is null. Cannot set click listener.");
        }
    }

    public List<View> getContent() {
        // Returns the live list, which stays null until the first child comes through the
        // two-argument addView; state views added by attachView are not recorded in it.
        return content;
    }

    // ------------------公开属性 end------------------//

    // ------------------其他属性 start------------------//
    private List<View> content;
    /**
     * Created at the start of initAttributes on every constructor path, before any inflation here
     * or in the resource setters.
     */
    private LayoutInflater inflater;
    private boolean keepPrevious;

    // non view
    private boolean enabled = true;

    // 浮层控件
    private View floatingView;

    // ------------------其他属性 end------------------//

    /**
     * 根布局构造函数
     *
     * @param context 运行环境
     */
    public RootView(Context context) {
        // With null attributes initAttributes only creates the inflater, so no state views or
        // floating panel exist after code-only construction.
        super(context);
        initAttributes(null);
    }

    /**
     * 根布局构造函数
     *
     * @param context 运行环境
     * @param attrs   属性集
     */
    public RootView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initAttributes(attrs);
    }

    /**
     * 根布局构造函数
     *
     * @param context  运行环境
     * @param attrs    属性集
     * @param defStyle 默认样式
     */
    public RootView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initAttributes(attrs);
    }

    /**
     * The go-to-top click handles listView only while recyclerView is null, and the RecyclerView
     * branch runs only while listView is null.
     */
    protected AbsListView listView;

    protected RecyclerView recyclerView;

    protected ImageView goPageTopBtn;//回到顶部按钮

    private boolean floatingEnabled;

    private boolean switchModeEnabled;

    private CountView countView;

    private ImageView switchModeBtn;

    /**
     * Stored only when a switch button exists; called after the built-in handler has flipped the
     * stored mode and the icon.
     */
    private OnClickListener switchModeListener = null;//切换模式的监听器

    /**
     * Held as text and parsed with Integer.parseInt in clampCurrentPosition, so once counting runs
     * it must hold a decimal integer or NumberFormatException is thrown.
     */
    private String totalCount;

    private int startPosition;

    /**
     * Last computed 1-based count of items reached; updateCountView compares it with startPosition
     * to decide whether the CountView shows.
     */
    private int currentPosition;

    /**
     * Subtracted from every count computed in setCountViewText.
     */
    private int offset;

    /**
     * Items per row; getLastItemIndex multiplies the last visible row position by it, so 1 means a
     * plain list.
     */
    private int columnNumber = 1;

    /**
     * Gates updateCountView in ScrollDirectionListener; while it is false, only the go-to-top
     * button reacts to scrolling.
     */
    private boolean countMode;//计数模式

    /**
     * 初始化属性
     */
    protected void initAttributes(AttributeSet attrs) {
        inflater = LayoutInflater.from(getContext());
        if (attrs != null) {
            // 读取自定义属性
            TypedArray array = getContext().getTheme().obtainStyledAttributes(attrs, R.styleable.RootView, 0, 0);
            // try/finally recycles the TypedArray even if one of the inflations throws.
            try {
                // A missing attribute yields 0, which the > 0 test treats as absent, so the field
                // stays null.
                int loadingViewId = array.getResourceId(R.styleable.RootView_loadingView, 0);
                if (loadingViewId > 0) {
                    loadingView = inflater.inflate(loadingViewId, null);
                }

                int emptyViewId = array.getResourceId(R.styleable.RootView_emptyView, 0);
                if (emptyViewId > 0) {
                    emptyView = inflater.inflate(emptyViewId, null);
                    // Returning true consumes every touch on the empty view so taps and drags do
                    // not reach the content beneath it; the error and abnormal views get the same
                    // treatment, the loading view does not.
                    emptyView.setOnTouchListener(new OnTouchListener() {
                        @Override
                        public boolean onTouch(View v, MotionEvent event) {
                            return true;
                        }
                    });
                }
                int error = array.getResourceId(R.styleable.RootView_errorView, 0);
                if (error > 0) {
                    errorView = inflater.inflate(error, null);
                    errorView.setOnTouchListener(new OnTouchListener() {
                        @Override
                        public boolean onTouch(View v, MotionEvent event) {
                            return true;
                        }
                    });
                }
                int abnormal = array.getResourceId(R.styleable.RootView_abnormalView, 0);
                if (abnormal > 0) {
                    abnormalView = inflater.inflate(abnormal, null);
                    abnormalView.setOnTouchListener(new OnTouchListener() {
                        @Override
                        public boolean onTouch(View v, MotionEvent event) {
                            return true;
                        }
                    });
                }
                // 添加浮层控件
                floatingEnabled = array.getBoolean(R.styleable.RootView_showFloating, false);
                // Switch mode only takes effect when showFloating is also true, because the switch
                // button lives inside the floating panel.
                switchModeEnabled = array.getBoolean(R.styleable.RootView_swicthMode, false);
                if (floatingEnabled) {
                    // Inflated without a parent; attachView adds it later with bottom-right
                    // params. The layout must contain iv_top, iv_switch and evcv_count of these
                    // types, or the casts and later calls fail.
                    floatingView = inflater.inflate(R.layout.fa_action_layout_for_root_view, null);
                    goPageTopBtn = (ImageView) floatingView.findViewById(R.id.iv_top);
                    switchModeBtn = (ImageView) floatingView.findViewById(R.id.iv_switch);
                    countView = (CountView) floatingView.findViewById(R.id.evcv_count);
                    // The switch button starts hidden and is revealed below only when swicthMode
                    // is set.
                    switchModeBtn.setVisibility(GONE);
                    // Default go-to-top action, which setGoPageTopBtnOnClicklistener replaces.
                    goPageTopBtn.setOnClickListener(new OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            //listView类型
                            if (listView != null && recyclerView == null) {
                                scrollToTop();
                                // The 300 ms delay lets the selection jump settle before the first
                                // visible position is read. The button hides only if the list
                                // ended at or above the last header; for example, with 2 headers
                                // any first position up to 2 hides it.
                                new Handler().postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        int headerViewsCount = 0;
                                        if (listView instanceof ListView) {
                                            headerViewsCount = ((ListView) listView).getHeaderViewsCount();
                                        }
                                        if (listView.getFirstVisiblePosition() <= headerViewsCount) {
                                            hideGoPageTopBtn();
                                        }
                                    }
                                }, 300);
                            }
                            //recyclerView类型
                            if (recyclerView != null && listView == null) {
                                // After the jump, a first visible adapter position of 0 or 1
                                // counts as top and hides the button. Staggered grids read the
                                // first entry of findFirstVisibleItemPositions,
                                // LinearLayoutManager and its GridLayoutManager subclass read
                                // findFirstVisibleItemPosition, and any other manager leaves 0,
                                // which hides the button.
                                recyclerView.scrollToPosition(0);
                                new Handler().postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
                                        int firstVisibleItem = 0;
                                        if (recyclerView.getLayoutManager() instanceof StaggeredGridLayoutManager) {
                                            int[] position = null;
                                            firstVisibleItem = ((StaggeredGridLayoutManager) layoutManager).findFirstVisibleItemPositions(position)[0];
                                        } else if (recyclerView.getLayoutManager() instanceof LinearLayoutManager || recyclerView.getLayoutManager() instanceof GridLayoutManager) {
                                            firstVisibleItem = ((LinearLayoutManager) layoutManager).findFirstVisibleItemPosition();
                                        }
                                        if (firstVisibleItem <= 1) {
                                            hideGoPageTopBtn();
                                        }
                                    }
                                }, 300);
                            }
                        }
                    });
                    // The dispatcher exists only when the floating panel does, so
                    // getDelegateScrollListener returns null otherwise; its
                    // ScrollDirectionListener drives the button and count updates.
                    scrollDelegate = new ScrollListenerDispatcher();
                    scrollDelegate.addOnScrollListener(new ScrollDirectionListener());
                    if (switchModeEnabled) {
                        switchModeBtn.setVisibility(VISIBLE);
                        updateSwitchModeIcon();
                        switchModeBtn.setOnClickListener(new OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // Toggles the persisted mode and shows the icon for the other
                                // mode: a stored 0 becomes 1 with switch_list, anything else
                                // becomes 0 with switch_grid, matching updateSwitchModeIcon.
                                if (SwitchModeStore.getMode(getContext()) == 0) {
                                    SwitchModeStore.saveMode(getContext(), 1);
                                    switchModeBtn.setImageResource(R.drawable.switch_list);
                                } else {
                                    SwitchModeStore.saveMode(getContext(), 0);
                                    switchModeBtn.setImageResource(R.drawable.switch_grid);
                                }
                                if (switchModeListener != null) {
                                    switchModeListener.onClick(switchModeBtn);
                                }
                            }
                        });
                    }
                }

            } finally {
                array.recycle();
            }
        }
    }

    /**
     * 把各状态View和浮层添加到布局中
     */
    private void layoutStateViews() {
        // All four state views share one full-size, centered params object; the floating panel
        // gets its own bottom-right params.
        LayoutParams params = new LayoutParams(LayoutParams.MATCH_PARENT,
                LayoutParams.MATCH_PARENT);
        params.addRule(CENTER_IN_PARENT);

        LogUtils.debug("[EmptyView]", "onFindViews");
        // Order matters: each attach moves a view to the end of the child list, so loading draws
        // above abnormal, error and empty, and the floating panel draws above all of them.
        attachView(emptyView, params);
        attachView(errorView, params);
        attachView(abnormalView, params);
        attachView(loadingView, params);
        attachView(floatingView, getFloatingLayoutParams());// 添加浮层到View树
    }

    private void attachView(View v, RelativeLayout.LayoutParams p) {
        if (v != null) {
            try {
                // Detaching from any current parent, this layout included, lets the view be
                // re-added at the end; if that step throws, the error is logged and the view is
                // left where it was.
                ViewGroup vg = (ViewGroup) v.getParent();
                if (vg != null) {
                    vg.removeView(v);
                }
            } catch (Exception e) {
                LogUtils.error("[EmptyView]", "e----------->" + e);
                return;
            }
            // The one-argument addView reaches the framework's three-argument form, so it does not
            // re-enter the final two-argument override below and cannot loop.
            v.setLayoutParams(p);
            addView(v);
        }
    }

    /**
     * 浮层控件的位置: 右下角
     */
    private LayoutParams getFloatingLayoutParams() {
        int margin = DisplayUtils.dip2px(getContext(), 10.0F);
        LayoutParams params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        params.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        params.bottomMargin = margin;
        params.rightMargin = margin;
        return params;
    }

    @Override
    public final void addView(View child, ViewGroup.LayoutParams params) {
        // Final so subclasses cannot drop the re-layering; XML inflation of RootView's declared
        // children calls this two-argument form, so each of those children lands here.
        if (content == null) {
            content = new ArrayList<>();
        }
        content.add(child);
        // Index -1 appends the child, and layoutStateViews then moves every state view and the
        // floating panel after it, keeping them on top of content added at any time.
        super.addView(child, -1, params);
        layoutStateViews();
    }

    public View getGoPageTopBtn() {
        return goPageTopBtn;
    }

    /***
     * 显示回到顶按钮 如果有回到顶部按钮 且不需要被隐藏的时候调用这个方法，但如果没有按钮就不需要调用这个方法
     */
    public void showGoPageTopBtn() {
        if (goPageTopBtn != null) {
            goPageTopBtn.setVisibility(View.VISIBLE);
        }
    }


    /***
     * 如果有右下角的导航按钮(回到顶部按钮)需要隐藏的时候调用这个方法
     */
    public void hideGoPageTopBtn() {
        if (goPageTopBtn != null) {
            // INVISIBLE keeps the button's space in the panel, whereas hideCountView uses GONE.
            goPageTopBtn.setVisibility(View.INVISIBLE);
        }
    }


    /***
     * 显示计数View
     */
    public void showCountView() {
        if (countView != null) {
            countView.setVisibility(View.VISIBLE);
        }
    }

    /***
     * 隐藏计数View
     */
    public void hideCountView() {

        if (countView != null) {
            countView.setVisibility(View.GONE);
        }
    }

    /**
     * 设置回到顶部按钮的图标
     *
     * @param resid 图片资源id
     */
    public void setGoPageTopBtnImageResource(int resid) {
        // Only negative ids are rejected, so 0 still reaches setImageResource.
        if (resid < 0) {
            throw new IllegalArgumentException("资源id无效");
        }
        if (goPageTopBtn != null) {
            goPageTopBtn.setImageResource(resid);
        }
    }

    /**
     * 需要更换回到顶部按钮icon的时候调用这个方法
     *
     * @param drawable 图片
     */
    public void setGoPageTopBtnImageDrawable(Drawable drawable) {
        // A null drawable is rejected by Preconditions before the missing-button case is checked;
        // errors while setting the image are logged, not thrown.
        Preconditions.checkNotNull(drawable, "drawable 不能为空");
        try {
            if (goPageTopBtn != null) {
                goPageTopBtn.setImageDrawable(drawable);
            }
        } catch (Exception e) {
            LogUtils.error(e.getMessage());
        }
    }

    /**
     * 需要更换回到顶部按钮listener的时候调用这个方法
     *
     * @param listener 监听器
     */
    public void setGoPageTopBtnOnClicklistener(OnClickListener listener) {
        // Replaces the default handler from initAttributes, which scrolls to the top and then
        // hides the button.
        Preconditions.checkNotNull(listener, "listener 不能为空");
        if (goPageTopBtn != null) {
            goPageTopBtn.setOnClickListener(listener);
        }
    }


    public void setSwitchModeBtnImageResource(int resid) {
        if (resid < 0) {
            throw new IllegalArgumentException("资源id无效");
        }
        if (switchModeBtn != null) {
            switchModeBtn.setImageResource(resid);
        }
    }

    public void setSwitchModeBtnImageDrawable(Drawable drawable) {
        Preconditions.checkNotNull(drawable, "drawable 不能为空");
        try {
            if (switchModeBtn != null) {
                switchModeBtn.setImageDrawable(drawable);
            }
        } catch (Exception e) {
            LogUtils.error(e.getMessage());
        }
    }

    public void setSwitchModeBtnOnClicklistener(OnClickListener listener) {
        // The listener is kept only when the floating panel supplied a switch button; without one
        // the call has no effect.
        if (switchModeBtn != null) {
            switchModeListener = listener;
        }
    }

    public void updateSwitchModeIcon() {
        //更新切换模式
        if (SwitchModeStore.getMode(getContext()) == 0) {
            //此时是列表模式
            if (switchModeBtn != null) {
                // Stored mode 0 (list mode) shows the grid icon and any other mode shows the list
                // icon, the same pairing the click handler uses.
                switchModeBtn.setImageResource(R.drawable.switch_grid);
            }
        } else {
            if (switchModeBtn != null) {
                switchModeBtn.setImageResource(R.drawable.switch_list);
            }
        }
    }

    public CountView getCountView() {
        return countView;
    }

    /**
     * Null unless showFloating was set; see getDelegateScrollListener.
     */
    private ScrollListenerDispatcher scrollDelegate;

    /**
     * 根据滚动方向更新回到顶部按钮和计数View
     */
    public class ScrollDirectionListener implements AbsListView.OnScrollListener {

        /**
         * Scaled touch slop in pixels; movement inside the same first row must exceed it to count
         * as a direction change.
         */
        private final int touchSlop;
        private int lastFirstVisibleItem;
        private int lastTop;

        /**
         * False until the first onScroll, so that call only records a baseline instead of
         * comparing with the default zeros.
         */
        private boolean hasPrevious;

        public ScrollDirectionListener() {
            final ViewConfiguration vc = ViewConfiguration.get(getContext());
            touchSlop = vc.getScaledTouchSlop();
        }

        @Override
        public void onScrollStateChanged(AbsListView view, int scrollState) {
        }

        @Override
        public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {

            // Direction comes from the first child's top when the first visible item is unchanged,
            // and otherwise from the change of index.
            final View topChild = view.getChildAt(0);
            final int firstItemTop = (topChild != null) ? topChild.getTop() : 0;
            boolean scrollDir = false;
            boolean needCallback = false;
            int delta = 0;
            if (lastFirstVisibleItem == firstVisibleItem) {
                // Example: lastTop 0 and a new top of -20 give delta 20 and scrollDir true,
                // meaning content moved toward later items; it is acted on only if 20 exceeds
                // touchSlop.
                delta = lastTop - firstItemTop;
                scrollDir = firstItemTop < lastTop;
                needCallback = Math.abs(delta) > touchSlop;
            } else {
                // A new first item always triggers an update, whatever the pixel distance.
                scrollDir = firstVisibleItem > lastFirstVisibleItem;
                needCallback = true;
            }
            if (needCallback && hasPrevious) {
                // Passing true hides the button, so moving toward later items or sitting at item 0
                // hides it, while moving back toward the start shows it.
                updateTopButton(scrollDir || firstVisibleItem == 0);
                if (countMode) {
                    updateCountView(scrollDir, view);
                }
            }

            // The baseline is updated on every call, even below the slop, so a scroll whose
            // per-call steps all stay under touchSlop never triggers an update.
            lastFirstVisibleItem = firstVisibleItem;
            lastTop = firstItemTop;
            hasPrevious = true;
        }

    }

    /**
     * 更新回到顶部按钮
     *
     * @param scrollDir 滚动方向
     */
    private void updateTopButton(boolean scrollDir) {
        // true means moving toward later items or resting at item 0; both cases hide the button.
        if (scrollDir) {
            hideGoPageTopBtn();
        } else {
            // Scrolling up shows the go-top button unless the list is already at the first row.
            if (listView != null && listView.getFirstVisiblePosition() == 0) {
                hideGoPageTopBtn();
            } else {
                showGoPageTopBtn();
            }
        }
    }

    /**
     * 更新计数View
     *
     * @param scrollDir 滚动方向
     */
    private void updateCountView(boolean scrollDir, AbsListView view) {
        // Only forward scrolling refreshes the count; scrolling back hides the CountView until the
        // next forward move.
        if (scrollDir) {
            refreshCountView(view);
            // 当前位置小于起始位置时隐藏
            if (currentPosition < startPosition) {
                hideCountView();
            } else {
                showCountView();
            }
        } else {
            hideCountView();
        }
    }

    /**
     * 刷新计数View
     */
    private void refreshCountView(AbsListView view) {
        // listView must be non-null here because its parents are read.
        if (view != null) {
            if (listView instanceof ListView) {
                setCountViewText(view);
            }
            //部分页面使用了PullToRefreshListView
            if (listView.getParent() != null && listView.getParent().getParent() != null) {
                if (listView.getParent().getParent() instanceof PullToRefreshListView) {
                    setCountViewText(view);
                } else {
                    setCountViewText(view);
                }
            } else {
                setCountViewText(view);
            }
        }
    }

    /**
     * 设置计数数量
     *
     * @param view 列表
     */
    private void setCountViewText(AbsListView view) {
        if (countView != null && view != null) {
            // Header and footer counts come from listView when it is a ListView, or from the
            // ListView inside a PullToRefreshListView grandparent; otherwise both stay 0.
            int headerViewsCount = 0, footerViewsCount = 0;

            if (listView instanceof ListView) {
                ListView listView = (ListView) this.listView;
                headerViewsCount = listView.getHeaderViewsCount();
                footerViewsCount = listView.getFooterViewsCount();
            } else if (listView.getParent() != null && listView.getParent().getParent() != null && listView.getParent().getParent() instanceof PullToRefreshListView) {
                ListView innerListView = (ListView) ((PullToRefreshListView) listView.getParent().getParent()).getRefreshableView();
                // 读取headerViews和footerViews的数量
                headerViewsCount = innerListView.getHeaderViewsCount();
                footerViewsCount = innerListView.getFooterViewsCount();
            }

            // 当前数量为最后一个条目的下标值加一
            currentPosition = getLastItemIndex(listView) - headerViewsCount - footerViewsCount + 1 - offset;
            // Below startPosition the text is left unchanged, and updateCountView then hides the
            // view.
            if (currentPosition >= startPosition) {
                clampCurrentPosition();
                countView.getCurrentPositionView().setText("" + currentPosition);
                countView.getTotalCountView().setText(totalCount);
            }
        }
    }

    /**
     * Sets current region number per row
     */
    public void setColumnNumber(int columnNumber) {
        // No range check: 0 makes getLastItemIndex always 0, so counts no longer grow with
        // scrolling.
        this.columnNumber = columnNumber;
    }

    private int getLastItemIndex(AbsListView view) {
        // Multiplies the last visible row position by the column count; for example, row 4 with 3
        // columns gives 12, which treats every row as full.
        return view.getLastVisiblePosition() * columnNumber;
    }

    private void clampCurrentPosition() {
        // Caps the shown count at totalCount; for example, a computed 25 with totalCount "20"
        // shows 20.
        if (currentPosition > Integer.parseInt(totalCount)) {
            currentPosition = Integer.parseInt(totalCount);
        }
    }

    public enum TopWay {
        OLD,
        STRAIGHT_TO_START,;
    }

    /**
     * OLD is the default and jumps to the first item after the headers; STRAIGHT_TO_START selects
     * position 0, headers included.
     */
    private TopWay topWay = TopWay.OLD;

    public TopWay getTopWay() {
        return topWay;
    }

    public void setTopWay(TopWay topWay) {
        this.topWay = topWay;
    }

    public void scrollToTop() {
        // 更新listView的top
        if (listView != null) {
            // Headers are counted only when listView is a ListView; other AbsListView types go to
            // position 0 in OLD mode.
            int headerViewsCount = 0;

            if (listView instanceof ListView) {
                headerViewsCount = ((ListView) listView).getHeaderViewsCount();
            }
            switch (topWay) {
                case OLD:
                    //部分页面使用了PullToRefreshListView
                    if (listView.getParent() != null && listView.getParent().getParent() != null) {
                        if (listView.getParent().getParent() instanceof PullToRefreshListView) {
                            // Inside a PullToRefreshListView grandparent, position 1 is selected
                            // when more than one child is laid out, and the header count
                            // otherwise.
                            if (listView.getChildCount() > 1) {
                                listView.setSelection(1);
                            } else {
                                listView.setSelection(headerViewsCount);
                            }
                        } else {
                            listView.setSelection(headerViewsCount);
                        }
                    } else {
                        listView.setSelection(headerViewsCount);
                    }
                    break;
                case STRAIGHT_TO_START:  // 直接回到第0项
                    listView.setSelection(0);
                    break;
            }
        }
    }

    /**
     * Null unless showFloating was set. Nothing in this class installs the dispatcher on a list,
     * so the caller must set it as the list's scroll listener.
     */
    public ScrollListenerDispatcher getDelegateScrollListener() {
        return scrollDelegate;
    }
}
