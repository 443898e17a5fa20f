/*
 * Builds a horizontal row of clickable containers from a SwipeMenu, one per item, each holding an
 * optional icon and an optional title. Each container's view id is the item's position in the
 * menu, so a click reports that index to the listener. A click is forwarded only when a listener
 * is set and the SwipeMenuLayout attached through setLayout reports itself open.
 */
package com.calravo.imlib.ui.swipemenu;

import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.calravo.core.fonts.CustomTextView;

/**
 * 菜单容器view
 * 
 */
public class SwipeMenuView extends LinearLayout implements View.OnClickListener {

	private SwipeMenuListView listView;
	private SwipeMenu menu;
	private SwipeMenuLayout menuLayout;
	private OnSwipeItemClickListener onSwipeItemClickListener;
	private int position;

	public int getPosition() {
		return position;
	}

	public void setPosition(int position) {
		this.position = position;
	}

	public SwipeMenuView(SwipeMenu menu, SwipeMenuListView listView) {
		super(menu.getContext());
		this.listView = listView;
		this.menu = menu;
		// Ids start at 0 and follow list order; for example, a menu of two items gives ids 0 and
		// 1, which are the indexes later passed to onItemClick.
		int id = 0;
		for (SwipeMenuItem item : menu.getMenuItems()) {
			addItemView(item, id);
			id++;
		}
	}

	/**
	 * 往容器中增加item的view
	 */
	private void addItemView(SwipeMenuItem item, int id) {
		// The width comes from the item and the height fills the menu row.
		LayoutParams params = new LayoutParams(item.getWidth(),
				LayoutParams.MATCH_PARENT);
		LinearLayout parent = new LinearLayout(getContext());
		parent.setId(id);
		parent.setGravity(Gravity.CENTER);
		parent.setOrientation(LinearLayout.VERTICAL);
		parent.setLayoutParams(params);
		parent.setBackgroundDrawable(item.getBackground());
		parent.setOnClickListener(this);
		addView(parent);

		// The icon is added before the title, so in the vertical container an item with both shows
		// the icon above the text. An item with neither is just its background.
		if (item.getIcon() != null) {
			parent.addView(createIconView(item));
		}
		if (!TextUtils.isEmpty(item.getTitle())) {
			parent.addView(createTextView(item));
		}
	}

	private ImageView createIconView(SwipeMenuItem item) {
		ImageView iv = new ImageView(getContext());
		iv.setImageDrawable(item.getIcon());
		return iv;
	}

	private TextView createTextView(SwipeMenuItem item) {
		TextView tv = new CustomTextView(getContext());
		tv.setText(item.getTitle());

		tv.setGravity(Gravity.CENTER);
		tv.setTextSize(item.getTitleSize());
		tv.setTextColor(item.getTitleColor());
		return tv;
	}

	@Override
	public void onClick(View v) {
		// When a listener is set, setLayout must have been called before any click arrives,
		// because menuLayout is read here.
		if (onSwipeItemClickListener != null && menuLayout.isOpen()) {
			// v is the clicked container, whose id addItemView set to the item's index.
			onSwipeItemClickListener.onItemClick(this, menu, v.getId());
		}
	}

	public OnSwipeItemClickListener getOnSwipeItemClickListener() {
		return onSwipeItemClickListener;
	}

	public void setOnSwipeItemClickListener(OnSwipeItemClickListener onSwipeItemClickListener) {
		this.onSwipeItemClickListener = onSwipeItemClickListener;
	}

	public void setLayout(SwipeMenuLayout mLayout) {
		this.menuLayout = mLayout;
	}

	public interface OnSwipeItemClickListener {
		void onItemClick(SwipeMenuView view, SwipeMenu menu, int index);
	}
}
