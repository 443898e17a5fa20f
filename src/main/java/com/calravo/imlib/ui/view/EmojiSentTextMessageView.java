/*
 * Renders an outgoing text message in an EmojiTextView, with a send-status icon and a progress bar
 * driven by the message's send status. bindViews looks up the child views, and onViewsReady makes
 * this object the status icon's click listener and the text view's URL callback. bindMessage fills
 * the text and keeps the bound message in a field. Tapping the status icon posts a
 * MessageStatusEvent for that stored message on the default EventBus, and tapping a link in the
 * text is passed to the inherited actionListener.
 */
package com.calravo.imlib.ui.view;

import android.content.Context;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.calravo.emoji.view.EmojiTextView;
import com.calravo.core.utils.display.ViewUtils;
import com.calravo.imlib.R;
import com.calravo.imlib.core.message.TextMessage;
import com.calravo.imlib.ui.bean.MessageStatusEvent;

import org.greenrobot.eventbus.EventBus;

/**
 * emoji的舒心展示界面
 * 
 */
public class EmojiSentTextMessageView extends BaseMessageView<TextMessage> implements View.OnClickListener,EmojiTextView.OnClickUrlCallBack {

	private EmojiTextView emojiTextView;

	private ImageView statusView;

	private ProgressBar sendProgress;
	
	private TextMessage message;

	public EmojiSentTextMessageView(Context context, ViewGroup parent) {
		super(context, parent);
	}

	@Override
	protected View createContentView() {
		// Inflating with attachToRoot false gives the row the parent's layout parameters without
		// adding it to the parent.
		return inflater.inflate(R.layout.im_sent_message, parent, false);
	}

	@Override
	protected View getLongPressTarget() {
		return emojiTextView;
	}

	@Override
	protected void bindViews() {
		super.bindViews();
		emojiTextView = (EmojiTextView) holder.findViewById(R.id.tv_chatcontent);
		// LinkMovementMethod makes link spans in the text respond to taps and scrolling.
		emojiTextView.setMovementMethod(LinkMovementMethod.getInstance());
		statusView = (ImageView) holder.findViewById(R.id.msg_status);
		sendProgress = (ProgressBar) holder.findViewById(R.id.pb_sending);
	}
	
	@Override
	protected void onViewsReady() {
		super.onViewsReady();
		// Uses the views assigned in bindViews, so bindViews must have run first or these calls
		// throw NullPointerException.
		statusView.setOnClickListener(this);
		emojiTextView.setOnClickUrlCallBack(this);
	}

	@Override
	public void bindMessage(final TextMessage message, long time) {
		if (message != null) {
			super.bindMessage(message, time);
			// Kept so that onClick reports the message this row shows now rather than an earlier
			// one.
			this.message = message; 
			emojiTextView.setText(message.getText());
			// SUCCESS passes true for both views, FAIL passes true for the progress bar and false
			// for the icon, and INPROGRESS does the reverse; a null status leaves both views as an
			// earlier bind set them.
			if(message.getSendStatus() != null){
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
		}
	}

	@Override
	public void onClick(View v) {
		if(v.getId() == R.id.msg_status) {
			EventBus.getDefault().post(new MessageStatusEvent(message));
		}
	}

	@Override
	public void onUrlClick(TextView tv, String url) {
		if (actionListener != null) {
			// The first argument is an empty string; when no actionListener is set the link tap
			// does nothing.
			actionListener.showNativeLink("", url);
		}
	}
}
