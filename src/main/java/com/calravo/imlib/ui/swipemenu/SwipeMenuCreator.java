/*
 * Callback interface whose single method receives a SwipeMenu to fill with items.
 */
package com.calravo.imlib.ui.swipemenu;

/**
 * item左滑的menuCreator
 * 
 */
public interface SwipeMenuCreator {

	public void onCreateMenu(SwipeMenu menu);
}
