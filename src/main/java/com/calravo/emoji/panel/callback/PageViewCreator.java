/*
 * EmoticonPageEntity.instantiateItem calls this with the pager container, the position and the
 * page itself.
 */
package com.calravo.emoji.panel.callback;

import android.view.View;
import android.view.ViewGroup;

/**
 * Builds the view of one panel page.
 */
public interface PageViewCreator<T> {

    View createView(ViewGroup container, int position, T pageEntity);
}
