package com.calravo.core.pulltorefresh.library.internal;

import android.view.View;

/**
 * Allows setting an empty view directly.
 */
public interface EmptyViewSetter {

	/**
	 * Takes the view itself, not a resource id.
	 */
	public void setEmptyViewInternal(View emptyView);

}
