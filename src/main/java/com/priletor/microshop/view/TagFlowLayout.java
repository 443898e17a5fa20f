/*
 * Lays out tags built from a FlowAdapter. Each tag gets a click listener that calls onTagClicked
 * with its position. That method first updates the selection, when auto select is on, and then
 * tells the listener.
 */
package com.priletor.microshop.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

/**
 * FlowLayout whose children come from a FlowAdapter. Tags are clickable; with the auto select
 * effect on, a click selects the tapped tag and clears the others, so one tag is selected at a
 * time.
 */
public class TagFlowLayout extends FlowLayout {

    /**
     * Read once per tag in setAdapter and again on every click, so changing it after setAdapter
     * affects clicks but not the initial selection.
     */
    private boolean mAutoSelectEffect = true;
    private OnTagClickListener onTagClickListener;

    public TagFlowLayout(Context context) {
        super(context);
    }

    public TagFlowLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TagFlowLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void setmAutoSelectEffect(boolean autoSelectEffect) {
        this.mAutoSelectEffect = autoSelectEffect;
    }

    public void setOnTagClickListener(OnTagClickListener listener) {
        this.onTagClickListener = listener;
    }

    /**
     * Replaces every child with the adapter's views and marks the ones the adapter reports as
     * selected.
     */
    @SuppressWarnings("unchecked")
    public void setAdapter(FlowAdapter adapter) {
        // Old tags are removed first so that repeated calls don't stack new tags onto the old
        // ones.
        removeAllViews();
        for (int i = 0; i < adapter.getCount(); i++) {
            Object item = adapter.getItem(i);
            View tagView = adapter.getView(this, i, item);
            // With auto select off, isSelected is never asked. With it on, several tags can start
            // selected, and they stay that way until the first click.
            if (mAutoSelectEffect && adapter.isSelected(i, item)) {
                tagView.setSelected(true);
            }
            // A final copy so each listener reports its own index rather than the loop's last
            // value.
            final int position = i;
            tagView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    onTagClicked(v, position);
                }
            });
            addView(tagView);
        }
    }

    private void onTagClicked(View tagView, int position) {
        if (mAutoSelectEffect) {
            for (int i = 0; i < getChildCount(); i++) {
                // Matches by identity. For example, with three tags and a click on the second: the
                // first becomes unselected, the second selected and the third unselected.
                getChildAt(i).setSelected(getChildAt(i) == tagView);
            }
        }
        if (onTagClickListener != null) {
            // Runs after the selection has changed, and its boolean return value is ignored.
            onTagClickListener.onTagClick(tagView, position, this);
        }
    }

    public interface OnTagClickListener {
        boolean onTagClick(View view, int position, FlowLayout parent);
    }
}
