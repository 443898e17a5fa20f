/*
 * LoadingLayout built with null for every constructor argument. Every hook it overrides has an
 * empty body, and its default drawable id is 0, so it adds no behaviour of its own.
 */
package com.calravo.core.pulltorefresh.library.internal;

import android.graphics.drawable.Drawable;

public class SlotLoadinglayout extends LoadingLayout {

	protected SlotLoadinglayout(){
		super(null,null,null,null);
	}
	
	@Override
	protected void onLoadingDrawableSet(Drawable imageDrawable) {
		
	}

	@Override
	protected void onPull(float scaleOfLayout,boolean isFromTouch) {
		
	}

	@Override
	protected void onRefreshing(boolean animateY) {
		
	}

	@Override
	protected void onReset(boolean animateY) {
		
	}

	@Override
	protected void onReleaseToRefresh(boolean animateY) {
		
	}

	@Override
	protected int getDefaultDrawableResId() {
		return 0;
	}
	
	@Override
	protected void onRefreshStarted(boolean animateY) {
	
	}
}
