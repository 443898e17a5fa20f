/*
 * Shows an end-of-conversation notice as a system row. It reuses the base timestamp handling, puts
 * the message text into the system command view and has no long-press menu.
 */
package com.calravo.imlib.ui.view;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.calravo.imlib.R;
import com.calravo.imlib.core.message.EndConversationMessage;

public class EndConversationView extends BaseMessageView<EndConversationMessage> {

    private TextView systemCommandView;

    public EndConversationView(Context context, ViewGroup parent) {
        super(context, parent);
    }

    @Override
    protected View createContentView() {
        return inflater.inflate(R.layout.im_system_message, parent, false);
    }

    @Override
    protected View getLongPressTarget() {
        // Null turns off the base class long-press menu for this row.
        return null;
    }

    @Override
    protected void bindViews() {
        super.bindViews();
        systemCommandView = (TextView) holder.findView(R.id.tv_system_command);
    }

    @Override
    protected void onViewsReady() {
        super.onViewsReady();
    }

    @Override
    public void bindMessage(EndConversationMessage content, long preContentTime) {
        // A null message leaves the row untouched, timestamp included.
        if (content != null) {
            super.bindMessage(content, preContentTime);
            systemCommandView.setText(content.getText());
        }
    }


}
