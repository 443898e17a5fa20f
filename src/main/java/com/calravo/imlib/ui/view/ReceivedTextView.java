/*
 * Renders a received text message in an emoji-aware text view with clickable links. bindViews
 * attaches LinkMovementMethod so link spans respond to touch, and onViewsReady registers this view
 * for URL clicks. Each URL click is passed to actionListener.showNativeLink with an empty first
 * argument, and with no listener set it does nothing.
 */
package com.calravo.imlib.ui.view;

import android.content.Context;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.calravo.emoji.view.EmojiTextView;
import com.calravo.imlib.R;
import com.calravo.imlib.core.message.TextMessage;

public class ReceivedTextView extends BaseMessageView<TextMessage> implements EmojiTextView.OnUrlClickCallBack {
    private EmojiTextView contentText;

    public ReceivedTextView(Context context, ViewGroup parent) {
        super(context, parent);
    }

    @Override
    protected View createContentView() {
        return inflater.inflate(R.layout.im_received_message, parent, false);
    }

    @Override
    protected View getLongPressTarget() {
        return contentText;
    }

    @Override
    protected void bindViews() {
        super.bindViews();

        contentText = (EmojiTextView) holder.findView(R.id.tv_chatcontent);
        contentText.setMovementMethod(LinkMovementMethod.getInstance());
    }

    @Override
    protected void onViewsReady() {
        super.onViewsReady();

        contentText.setOnClickUrlCallBack(this);
    }

    @Override
    public void bindMessage(TextMessage message, long time) {
        // A null message returns before the base binding runs, leaving the previous text in place.
        if (message == null) {
            return;
        }
        super.bindMessage(message, time);
        contentText.setText(message.getText());
    }

    @Override
    public void onUrlClick(TextView view, String url) {
        if (actionListener != null) {
            actionListener.showNativeLink("", url);
        }
    }
}
