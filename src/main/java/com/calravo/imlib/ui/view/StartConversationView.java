/*
 * Shows the text of a StartConversationMessage in the system-message layout, using the same layout
 * and text view as SystemMessageView. A null message is ignored and the text view is left
 * unchanged. Otherwise the base class binds the message and its text is shown. There is no
 * long-press target and no click handling.
 */
package com.calravo.imlib.ui.view;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.calravo.imlib.R;
import com.calravo.imlib.core.message.StartConversationMessage;

public class StartConversationView extends BaseMessageView<StartConversationMessage> {

    private TextView textView;

    public StartConversationView(Context context, ViewGroup parent) {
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
        textView = (TextView) holder.findViewById(R.id.tv_system_command);
    }

    @Override
    protected void onViewsReady() {
        super.onViewsReady();
    }

    @Override
    public void bindMessage(final StartConversationMessage message, final long time) {
        if (null != message) {
            super.bindMessage(message, time);
            textView.setText(message.getText());
        }
    }

}
