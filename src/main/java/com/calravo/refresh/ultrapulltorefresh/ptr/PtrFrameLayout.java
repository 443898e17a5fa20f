/*
 * Extends the in.srain.cube pull-to-refresh layout so callers work with this package's handler, UI
 * handler and indicator types. Each registered handler is wrapped in a library adapter that calls
 * it with this frame and this frame's own indicator, not with the library-typed arguments. After
 * every position change the frame calls canMoveHeader, which subclasses override to control the
 * header.
 */
package com.calravo.refresh.ultrapulltorefresh.ptr;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.calravo.refresh.ultrapulltorefresh.ptr.indicator.PtrIndicator;

/**
 * Pull-to-refresh frame: the Ultra-Pull-To-Refresh layout with this package's handler types and a
 * hook, {@link #canMoveHeader}, that lets a subclass hold the header in place while the content is
 * pulled further.
 */
public class PtrFrameLayout extends in.srain.cube.views.ptr.PtrFrameLayout {

    /**
     * One indicator per frame, installed in every constructor so the library tracks the pull with
     * it and the UI handlers receive that same object.
     */
    private final PtrIndicator indicator = new PtrIndicator();

    public PtrFrameLayout(Context context) {
        super(context);
        setPtrIndicator(indicator);
    }

    public PtrFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setPtrIndicator(indicator);
    }

    public PtrFrameLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        setPtrIndicator(indicator);
    }

    public void setPtrHandler(final PtrHandler handler) {
        // A null handler is passed on as null, not wrapped.
        super.setPtrHandler(handler == null ? null : new in.srain.cube.views.ptr.PtrHandler() {
            @Override
            public boolean checkCanDoRefresh(in.srain.cube.views.ptr.PtrFrameLayout frame, View content, View header) {
                return handler.checkCanDoRefresh(PtrFrameLayout.this, content, header);
            }

            @Override
            public void onRefreshBegin(in.srain.cube.views.ptr.PtrFrameLayout frame) {
                handler.onRefreshBegin(PtrFrameLayout.this);
            }
        });
    }

    public void addPtrUIHandler(final PtrUIHandler handler) {
        // A null UI handler is ignored and not registered.
        if (handler == null) {
            return;
        }
        super.addPtrUIHandler(new in.srain.cube.views.ptr.PtrUIHandler() {
            @Override
            public void onUIReset(in.srain.cube.views.ptr.PtrFrameLayout frame) {
                handler.onUIReset(PtrFrameLayout.this);
            }

            @Override
            public void onUIRefreshPrepare(in.srain.cube.views.ptr.PtrFrameLayout frame) {
                handler.onUIRefreshPrepare(PtrFrameLayout.this);
            }

            @Override
            public void onUIRefreshBegin(in.srain.cube.views.ptr.PtrFrameLayout frame) {
                handler.onUIRefreshBegin(PtrFrameLayout.this);
            }

            @Override
            public void onUIRefreshComplete(in.srain.cube.views.ptr.PtrFrameLayout frame) {
                handler.onUIRefreshComplete(PtrFrameLayout.this);
            }

            @Override
            public void onUIPositionChange(in.srain.cube.views.ptr.PtrFrameLayout frame, boolean isUnderTouch,
                                           byte status, in.srain.cube.views.ptr.indicator.PtrIndicator ptrIndicator) {
                // The indicator field is passed, not the library-typed argument, so handlers get
                // this package's PtrIndicator type.
                handler.onUIPositionChange(PtrFrameLayout.this, isUnderTouch, status, indicator);
            }
        });
    }

    /**
     * Runs after every move of header and content.
     */
    @Override
    protected void onPositionChange(boolean isInTouching, byte status, in.srain.cube.views.ptr.indicator.PtrIndicator mPtrIndicator) {
        // super runs first, so the hook sees header and content already moved to this pull
        // position.
        super.onPositionChange(isInTouching, status, mPtrIndicator);
        canMoveHeader(this, indicator);
    }

    /**
     * Whether the header follows the pull at this position. The default lets it follow (and drops
     * any hold a subclass put on it); a subclass that pins the header returns false.
     */
    protected boolean canMoveHeader(PtrFrameLayout frame, PtrIndicator ptrIndicator) {
        View header = frame.getHeaderView();
        // A subclass's hold is a Y translation on the header; the default clears any that remains,
        // so the header goes back to following the pull.
        if (header != null && header.getTranslationY() != 0) {
            header.setTranslationY(0);
        }
        return true;
    }
}
