/*
 * Shows the info text of a SysCommandMessage in the system-message layout, with no long-press
 * target and no click handling. bindMessage skips a null message and leaves the text view
 * unchanged; otherwise the base class binds the message before the info text is set.
 */
package com.calravo.imlib.ui.view;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.calravo.imlib.R;
import com.calravo.imlib.core.message.SysCommandMessage;

/**
 * 系统消息
 * 
 */
public class SystemMessageView extends BaseMessageView<SysCommandMessage> {

	private TextView infoView;

	public SystemMessageView(Context context, ViewGroup parent) {
		super(context, parent);
	}

	@Override
	protected View createContentView() {
		return inflater.inflate(R.layout.im_system_message, parent, false);
	}

	@Override
	protected View getLongPressTarget() {
		return null;
	}

	@Override
	protected void bindViews() {
		super.bindViews();
		infoView = (TextView) holder.findViewById(R.id.tv_system_command);
	}

	@Override
	protected void onViewsReady() {
		super.onViewsReady();
	}

	@Override
	public void bindMessage(final SysCommandMessage message, long time) {
		if (message != null) {
			super.bindMessage(message, time);
			infoView.setText(message.getInfo());
		}
	}
}
