/*
 * Base for chat message rows. The constructor inflates the subclass layout, wraps it in a
 * ViewFinder and lets subclasses look up their views. bindMessage then fills in the timestamp,
 * avatar and name for one message and attaches the long-press copy/delete menu. Subclasses supply
 * the layout and the view that takes the long press; returning null for that view turns the menu
 * off. A delete goes first to ImChatManager and then to adapterListener, which is called without a
 * null check, so setAdapterListener has to be called before a delete is tapped.
 */
package com.calravo.imlib.ui.view;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.calravo.core.utils.app.ActivityUtils;
import com.calravo.core.utils.app.ClipboardUtils;
import com.calravo.core.utils.app.Preconditions;
import com.calravo.core.utils.display.ViewFinder;
import com.calravo.core.utils.json.JsonUtils;
import com.calravo.core.imageloader.ImageLoader;
import com.calravo.core.widget.CustomImageView;
import com.calravo.imlib.R;
import com.calravo.imlib.core.ImChatManager;
import com.calravo.imlib.core.message.Direction;
import com.calravo.imlib.core.message.ImageMessage;
import com.calravo.imlib.core.message.MarkCustomerMessage;
import com.calravo.imlib.core.message.MessageContent;
import com.calravo.imlib.core.message.OrderMessage;
import com.calravo.imlib.core.message.ReceiveRobotMessage;
import com.calravo.imlib.core.message.TextMessage;
import com.calravo.imlib.core.message.UserInfo;
import com.calravo.imlib.ui.activity.ShowBigImageActivity;
import com.calravo.imlib.ui.adapter.ChatAdapter;
import com.calravo.imlib.ui.bean.ImageTextContent;
import com.calravo.imlib.ui.chat.ChatView;
import com.calravo.imlib.ui.message.TimeUtils;

import java.util.Date;

/**
 * Description: 消息view的抽象基类
 */

public abstract class BaseMessageView<T extends MessageContent> {

    private TextView timestampView;
    private CustomImageView avatarView;
    private TextView userIdView;
    /**
     * Set by the long-click listener and cleared on each ACTION_DOWN, so the touch listener can
     * tell whether the gesture now ending was a long press.
     */
    private boolean longPressed = false;
    protected Context context;
    protected LayoutInflater inflater;
    // 删除消息后回调给adapter
    public ChatAdapter.OnMessageRemovedListener adapterListener;
    /**
     * Chat screen callbacks kept for subclasses, for example to end the sending state after a
     * rating is submitted.
     */
    protected ChatView actionListener;
    /**
     * Looks up child views inside contentView; setup creates it unless a subclass has already
     * assigned it.
     */
    protected ViewFinder holder;
    protected ViewGroup parent;
    protected View contentView;

    public void setActionListener(ChatView actionListener) {
        this.actionListener = actionListener;
    }

    public void setAdapterListener(ChatAdapter.OnMessageRemovedListener adapterListener) {
        this.adapterListener = adapterListener;
    }

    /**
     * createContentView, bindViews and onViewsReady all run inside this constructor, before any
     * subclass constructor body or field initializer. Values a subclass sets in those hooks
     * survive only in fields declared without an initializer, because an initializer would run
     * afterwards and overwrite them. Fields the subclass sets in its own constructor are still
     * unset while the hooks run.
     */
    public BaseMessageView(Context context, ViewGroup parent) {
        this.context = context;
        this.parent = parent;
        Preconditions.checkNotNull(context, "context can't be null.");
        // The inflater must exist before createContentView, because subclasses implement that
        // method with it.
        inflater = (LayoutInflater) this.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.contentView = createContentView();
        Preconditions.checkNotNull(context, "getContentView can't return null.");
        setup();
    }

    private void setup() {
        if (holder == null) {
            holder = new ViewFinder(contentView);
        }
        bindViews();
        onViewsReady();
    }

    /**
     * Layouts without a timestamp, avatar or user id view are allowed, because setTimestamp and
     * the avatar code check these fields for null before using them.
     */
    protected void bindViews() {
        timestampView = (TextView) holder.findView(R.id.timestamp);
        avatarView = (CustomImageView) holder.findView(R.id.iv_userhead);
        userIdView = (TextView) holder.findView(R.id.tv_userid);

    }

    /**
     * Hook run once after bindViews during construction; it does nothing by default.
     */
    protected void onViewsReady() {
    }

    protected abstract View createContentView();

    protected abstract View getLongPressTarget();

    /**
     * preContentTime is the time of the message shown before this one and only decides whether the
     * timestamp row appears. Listeners are attached again on every call, so the menu acts on the
     * message bound last.
     */
    public void bindMessage(final T content, long preContentTime) {

        bindUserInfo(content, preContentTime);
        attachListeners(content);
    }

    private void attachListeners(final T content) {

        final View target = getLongPressTarget();
        // A null target leaves the row without a long-press menu.
        if (target != null) {
            target.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View view, MotionEvent motionEvent) {
                    // Returning true on the finger-up that ends a long press consumes it, so the
                    // target's own click handling does not also fire; any other up passes through.
                    if (motionEvent.getAction() == MotionEvent.ACTION_UP) { // finger up
                        return longPressed;
                    } else if (motionEvent.getAction() == MotionEvent.ACTION_DOWN) { // finger down
                        longPressed = false;
                    }
                    return false;
                }
            });

            target.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View view) {
                    // The menu is shown before the message type is checked. Types other than
                    // text and image get an empty copy text, and the delete action still works.
                    longPressed = true;
                    // A new popup is built for each long press, so showAt never finds it already
                    // showing.
                    MessageMenuPopup menu = new MessageMenuPopup(context);
                    menu.showAt(target);
                    // 以下几种消息不显示复制
                    if (content instanceof OrderMessage || content instanceof ReceiveRobotMessage
                            || content instanceof MarkCustomerMessage || content instanceof ImageMessage) {
                        menu.hideCopyAction();
                    } else {
                        menu.showActions();
                    }
                    final long msgId = content.getId();
                    String copyText;
                    // When a text message's extra holds JSON that parses to an ImageTextContent
                    // with image_text, the image_text URL is copied. An empty extra, a null parse
                    // result or a missing image_text falls back to the plain text.
                    if (content instanceof TextMessage) {
                        TextMessage textMessage = (TextMessage) content;
                        if (!TextUtils.isEmpty(textMessage.getExtra())) {
                            ImageTextContent imgTxt = JsonUtils.fromJson(textMessage.getExtra(), ImageTextContent.class);
                            copyText = null == imgTxt || null == imgTxt.getImage_text() ? textMessage.getText()
                                    : imgTxt.getImage_text().getUrl();
                        } else {
                            copyText = textMessage.getText();
                        }
                    } else if (content instanceof ImageMessage) {
                        ImageMessage message = (ImageMessage) content;
                        // An image copies its remote URI, or an empty string before it has one.
                        if (message.getRemoteUri() != null) {
                            copyText = message.getRemoteUri().toString();
                        } else {
                            copyText = "";
                        }

                    } else {
                        copyText = "";
                    }

                    menu.setListener(new MessageMenuPopup.MenuListener() {

                        @Override
                        public void onCopy() {
                            ClipboardUtils.copyText(context, copyText);
                        }

                        @Override
                        public void onDelete() {
                            // Removes the message through the chat manager first, then passes the
                            // same id to the adapter listener.
                            ImChatManager.getInstance().deleteMessage(msgId);
                            adapterListener.onMessageDeleted(msgId);

                        }
                    });
                    return true;
                }

            });

        }

    }

    private void bindUserInfo(final T content, long preContentTime) {

        long messageTime = content.getTime();
        // 与上一条消息时间接近则不显示时间
        if (TimeUtils.isWithinInterval(messageTime, preContentTime)) {
            // An empty string makes setTimestamp hide the timestamp row.
            setTimestamp("");
        } else {
            setTimestamp(TimeUtils.formatTime(new Date(messageTime)));
        }
        final UserInfo userInfo = content.getUserInfo();

        // Direction only picks the fallback avatar: received messages get the customer icon, sent
        // ones the shadow avatar.
        boolean isReceiveDirection = content.getDirection() == Direction.RECEIVE;
        // Without user info the sender id stands in as the name and the method returns early.
        if (userInfo == null) {
            if (isReceiveDirection) {
                if (avatarView != null) {
                    avatarView.setImageResource(R.drawable.im_customer_icon);
                }
            } else {
                if (avatarView != null) {
                    avatarView.setImageResource(R.drawable.im_mini_avatar_shadow);
                }
            }
            setUserName(content.getSenderId());
            return;
        }
        if (userInfo.getPortraitUri() == null) {
            if (isReceiveDirection) {
                if (avatarView != null) {
                    avatarView.setImageResource(R.drawable.im_customer_icon);
                }
            } else {
                if (avatarView != null) {
                    avatarView.setImageResource(R.drawable.im_mini_avatar_shadow);
                }
            }
        } else {
            // A portrait URL is loaded with the shadow avatar as placeholder, whatever the
            // direction.
            loadAvatar(userInfo.getPortraitUri().toString(), R.drawable.im_mini_avatar_shadow);
        }

        // An empty or null nickname falls back to the sender id.
        if (TextUtils.isEmpty(userInfo.getNickName())) {
            setUserName(content.getSenderId());
        } else {
            setUserName(userInfo.getNickName());
        }
    }

    /**
     * Null or empty hides the row with GONE so it takes no space. Any other text is set and made
     * visible, which undoes an earlier hide.
     */
    public void setTimestamp(String timestamp) {
        if (TextUtils.isEmpty(timestamp)) {
            if (timestampView != null) {
                timestampView.setVisibility(View.GONE);
            }
        } else {

            if (timestampView != null) {
                timestampView.setText(timestamp);
                timestampView.setVisibility(View.VISIBLE);
            }

        }
    }

    /**
     * Receives the name chosen by bindUserInfo; the base version ignores it, so a subclass that
     * shows a name overrides it.
     */
    public void setUserName(String userName) {
    }

    public void loadAvatar(String avatarUrl, int defaultRes) {
        if (avatarView != null) {
            ImageLoader.getInstance().displayImage(avatarView, avatarUrl, defaultRes);
        }
    }

    public View getContentView() {
        return contentView;
    }

    /**
     * Empty or null URLs do nothing. Otherwise the URL goes under the "image_url" extra to
     * ShowBigImageActivity, which is started through startActivitySafely.
     */
    protected void showBigImage(String url) {
        if (!TextUtils.isEmpty(url)) {
            Intent intent = new Intent(context, ShowBigImageActivity.class);
            Bundle bundle = new Bundle();
            bundle.putString("image_url", url);
            intent.putExtras(bundle);
            ActivityUtils.startActivitySafely(context, intent);
        }
    }

}
