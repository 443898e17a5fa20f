/*
 * Renders an outgoing plain text message with a send-status icon and a progress bar, and offers no
 * long-press target. bindViews looks up the views, and onViewsReady makes this object the status
 * icon's click listener. bindMessage sets the text, stores the message and updates the status
 * views. Tapping the status icon posts a MessageStatusEvent for the stored message on the default
 * EventBus.
 */
package com.calravo.imlib.ui.view;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.calravo.core.utils.display.ViewUtils;
import com.calravo.imlib.R;
import com.calravo.imlib.core.message.TextMessage;
import com.calravo.imlib.ui.bean.MessageStatusEvent;

import org.greenrobot.eventbus.EventBus;

/**
 * 发出的一条文本消息
 * 
 */
public class SentTextMessageView extends BaseMessageView<TextMessage> implements View.OnClickListener{

	private TextView textView;

	private ImageView statusView;

	private ProgressBar sendProgress;
	
	private TextMessage message;

	public SentTextMessageView(Context context, ViewGroup parent) {
		super(context, parent);
	}

	@Override
	protected View createContentView() {
		return inflater.inflate(R.layout.im_sent_message, parent, false);
	}

	@Override
	protected View getLongPressTarget() {
		return null;
	}

	@Override
	protected void onViewsReady() {
		super.onViewsReady();
		// Depends on the statusView that bindViews assigns, so bindViews must run before this.
		statusView.setOnClickListener(this);
	}
	
	@Override
	protected void bindViews() {
		super.bindViews();
		textView = (TextView) holder.findViewById(R.id.tv_chatcontent);
		statusView = (ImageView) holder.findViewById(R.id.msg_status);
		sendProgress = (ProgressBar) holder.findViewById(R.id.pb_sending);
	}

	@Override
	public void bindMessage(final TextMessage message, long time) {
		// There are no null checks: the message and its send status must both be non-null, since a
		// switch on a null enum throws NullPointerException.
		super.bindMessage(message, time);
		
		this.message = message;
		textView.setText(message.getText());
		
		// SUCCESS passes true for both views, FAIL passes true for the progress bar and false for
		// the icon, and INPROGRESS does the opposite.
		switch (message.getSendStatus()) {
		case SUCCESS:
			ViewUtils.setViewVisible(sendProgress, true);
			ViewUtils.setViewVisible(statusView, true);
			break;
		case FAIL:
			ViewUtils.setViewVisible(sendProgress, true);
			ViewUtils.setViewVisible(statusView, false);
			break;
		case INPROGRESS:
			ViewUtils.setViewVisible(sendProgress, false);
			ViewUtils.setViewVisible(statusView, true);
			break;
		default:
			break;
		}
	}

	@Override
	public void onClick(View v) {
		if(v.getId() == R.id.msg_status) {
			EventBus.getDefault().post(new MessageStatusEvent(message));
		}
	}
	
}
