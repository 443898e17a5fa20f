/*
 * Mutable list of SwipeMenuItem entries tied to one Context. Items keep their insertion order, and
 * SwipeMenuView uses that order as each item's click index.
 */
package com.calravo.imlib.ui.swipemenu;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

public class SwipeMenu {

	private Context context;
	private List<SwipeMenuItem> items;
	private int menuType;

	public SwipeMenu(Context context) {
		this.context = context;
		items = new ArrayList<SwipeMenuItem>();
	}

	public Context getContext() {
		return context;
	}

	public void addMenuItem(SwipeMenuItem item) {
		items.add(item);
	}

	/**
	 * Returns the live list, not a copy, so any change a caller makes alters this menu.
	 */
	public List<SwipeMenuItem> getMenuItems() {
		return items;
	}

	public void setMenuType(int menuType) {
		this.menuType = menuType;
	}

}
