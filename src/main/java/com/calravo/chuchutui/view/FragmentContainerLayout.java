/*
 * Relative layout that puts views added to it into its own parent, just after itself, instead of
 * holding them as children. A listener on the parent counts these tagged siblings so each new one
 * lands after earlier ones, and removals also go to the parent.
 */
package com.calravo.chuchutui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.calravo.chuchutui.R;
import com.calravo.core.utils.log.LogUtils;

/**
 * Adds fragment views to the parent layout, placed after this container.
 */

public class FragmentContainerLayout extends RelativeLayout {
    /**
     * Offset from this container's index to the next insertion slot; it starts at 1 and the
     * listener raises or lowers it as tagged views come and go.
     */
    private int fragmentCount = 1;

    public FragmentContainerLayout(Context context) {
        super(context);
    }

    public FragmentContainerLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public FragmentContainerLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void addView(View child) {
        // Example: with this container at parent index 2, the first view goes to 3, the listener
        // raises the count to 2, and the next goes to 4. The listener replaces any the parent had
        // and is set before adding so this add is counted.
        ViewGroup parent = (ViewGroup) getParent();
        if (parent != null) {
            parent.setOnHierarchyChangeListener(hierarchyListener);
            // The tag lets the listener count only views placed through this container.
            child.setTag(R.id.fragment_container, new Object());
            parent.addView(child, parent.indexOfChild(this) + fragmentCount, getLayoutParams());
        } else {
            super.addView(child);
        }
    }

    @Override
    public void removeView(View view) {
        ViewGroup parent = (ViewGroup) getParent();
        if (parent != null && parent.indexOfChild(view) >= 0) {
            LogUtils.debug("view index:" + parent.indexOfChild(view));
            parent.removeView(view);
        } else {
            super.removeView(view);
        }
    }

    private OnHierarchyChangeListener hierarchyListener = new OnHierarchyChangeListener() {
        @Override
        public void onChildViewAdded(View parent, View child) {
            if (child.getTag(R.id.fragment_container) != null) {
                ++fragmentCount;
            }
        }

        @Override
        public void onChildViewRemoved(View parent, View child) {
            // The guard keeps the count from going below zero.
            if (child.getTag(R.id.fragment_container) != null && fragmentCount > 0) {
                --fragmentCount;
            }
        }
    };
}
