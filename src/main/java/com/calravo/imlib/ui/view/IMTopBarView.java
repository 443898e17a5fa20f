/*
 * Title bar for the chat and conversation-list screens. Every constructor inflates im_topbar_view
 * into this FrameLayout and keeps its left and right icons, title, socket status spinner and
 * right-hand text. Callers reach those views through the getters, and setIMTopBarStyle applies the
 * look for a screen.
 */
package com.calravo.imlib.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;

import com.calravo.core.fonts.CustomTextView;
import com.calravo.core.utils.display.ViewUtils;
import com.calravo.imlib.R;

public class IMTopBarView extends FrameLayout {

	private Context context;
	private ImageView leftImageView;
	private ImageView rightImageView;
	private CustomTextView middleTextView;
	private ProgressBar socketStatus;
	private CustomTextView rightTextView;

	public IMTopBarView(Context context) {
		super(context);
		initView(context);
	}

	public IMTopBarView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initView(context);
	}

	public IMTopBarView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		initView(context);
	}

	/**
	 * Selects the background and icon handling that setIMTopBarStyle applies.
	 */
	public static enum IMTopBarStyle {
		/** 咨询界面样式 */
		CHAT_STYLE,
		/** 会话列表界面样式 */
		CONVERSATION_STYLE
	}

	private void initView(Context context) {
		this.context = context;
		// Inflating with this view as root attaches the layout directly to it, so the returned
		// view is this bar itself.
		View view = inflate(context, R.layout.im_topbar_view, this);
		leftImageView = (ImageView) view.findViewById(R.id.im_topbar_left);
		rightImageView = (ImageView) view.findViewById(R.id.im_topbar_right);
		middleTextView = (CustomTextView) view
				.findViewById(R.id.im_topbar_middle);
		socketStatus = (ProgressBar) view.findViewById(R.id.socket_status);
		rightTextView = (CustomTextView)view.findViewById(R.id.tv_topbar_right);
	}

	/**
	 * Both styles set the same background. Only the conversation-list style also hides both side
	 * icons. A null style throws from the switch.
	 */
	public void setIMTopBarStyle(IMTopBarStyle style) {
		switch (style) {
		case CHAT_STYLE:
			setBackgroundResource(R.drawable.im_detail_topbar_bg);
			break;
		case CONVERSATION_STYLE:
			setBackgroundResource(R.drawable.im_detail_topbar_bg);
			ViewUtils.setViewVisible(rightImageView, true);
			ViewUtils.setViewVisible(leftImageView, true);
			break;
		}

	}

	public ImageView getLeftImageView() {
		return leftImageView;
	}

	/**
	 * This setter, like the other setters here, only swaps the stored reference. The view already
	 * inside the layout stays where it is, while later getters and setIMTopBarStyle use the new
	 * object.
	 */
	public void setLeftImageView(ImageView leftImageView) {
		this.leftImageView = leftImageView;
	}

	public ImageView getRightImageView() {
		return rightImageView;
	}

	public void setRightImageView(ImageView rightImageView) {
		this.rightImageView = rightImageView;
	}

	public CustomTextView getMiddleTextView() {
		return middleTextView;
	}

	public void setMiddleTextView(CustomTextView middleTextView) {
		this.middleTextView = middleTextView;
	}

	/**
	 * Returns the progress bar found under R.id.socket_status.
	 */
	public ProgressBar getScoketStatus() {
		return socketStatus;
	}

	public void setScoketStatus(ProgressBar socketStatus) {
		this.socketStatus = socketStatus;
	}

	public CustomTextView getRightTextView() {
		return rightTextView;
	}

}
