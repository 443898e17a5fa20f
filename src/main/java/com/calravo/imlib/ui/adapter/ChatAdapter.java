/*
 * Turns a list of chat messages into RecyclerView rows, one message view per row. getItemViewType
 * reads each message's direction and type and maps it to an integer code, createMessageViewHolder
 * maps that code to a concrete BaseMessageView subclass, and bindViewHolder hands the message plus
 * the previous message's time to that view. The message list is shared by reference with whoever
 * called setMessages, and the built-in MessageRemover deletes from that same list. setMessages and
 * setClickListener should run before rows are created, because each holder captures the listener
 * when it is built.
 */
package com.calravo.imlib.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.calravo.imlib.core.message.MessageContent;
import com.calravo.imlib.core.message.OrderMessage;
import com.calravo.imlib.core.message.ProductMessage;
import com.calravo.imlib.ui.chat.ChatView;
import com.calravo.imlib.ui.view.BaseMessageView;
import com.calravo.imlib.ui.view.EmojiSentTextMessageView;
import com.calravo.imlib.ui.view.EndConversationView;
import com.calravo.imlib.ui.view.OrderCardView;
import com.calravo.imlib.ui.view.OrderItemView;
import com.calravo.imlib.ui.view.ProductCardView;
import com.calravo.imlib.ui.view.ProductItemView;
import com.calravo.imlib.ui.view.ReceivedImageTextView;
import com.calravo.imlib.ui.view.ReceivedPictureView;
import com.calravo.imlib.ui.view.ReceivedProductView;
import com.calravo.imlib.ui.view.ReceivedRichContentView;
import com.calravo.imlib.ui.view.ReceivedRobotMenuView;
import com.calravo.imlib.ui.view.ReceivedTextView;
import com.calravo.imlib.ui.view.SatisfactionView;
import com.calravo.imlib.ui.view.SentImageMessageView;
import com.calravo.imlib.ui.view.SentTextMessageView;
import com.calravo.imlib.ui.view.StartConversationView;
import com.calravo.imlib.ui.view.SystemMessageView;

import java.util.List;

public class ChatAdapter extends RecyclerView.Adapter {


    /**
     * Held by reference, not copied: removals by MessageRemover change the caller's list, and a
     * null list makes the adapter report zero rows.
     */
    private List<MessageContent> messages;
    private Context context;
    /**
     * Read only when a holder is created, so holders built before setClickListener keep whatever
     * value was set at that time.
     */
    private ChatView clickListener;

    public ChatAdapter(Context context) {
        this.context = context;
    }

    public void setMessages(List<MessageContent> messages) {
        this.messages = messages;
    }

    public void setClickListener(ChatView clickListener) {
        this.clickListener = clickListener;
    }

    @Override
    public int getItemViewType(int position) {
        // RecyclerView's default type is 0, which stays in place when the list is null or empty,
        // or when the direction is neither SEND nor RECEIVE; code 0 creates a ReceivedTextView.
        int viewType = super.getItemViewType(position);
        if (messages != null && messages.size() != 0) {
            MessageContent message = messages.get(position);
            switch (message.getDirection()) {
                case SEND:
                    viewType = getSendViewType(message);
                    break;
                case RECEIVE:
                    viewType = getReceiveViewType(message);
                    break;
            }
        }
        return viewType;
    }

    /**
     * Received messages start at 0, so any type not listed here, such as plain text, is shown with
     * ReceivedTextView; for example a received ORDER gets 4 and a ReceivedImageTextView.
     */
    private int getReceiveViewType(MessageContent message) {
        int viewType = 0;

        switch (message.type()) {
            case IMAGE:
                viewType = 2;
                break;
            case RECEIVE_ROBOT_MENU:
                viewType = 9;
                break;
            case SYS_CMD:
                viewType = 7;
                break;
            case ORDER:
                viewType = 4;
                break;
            case PRODUCT:
                viewType = 16;
                break;
            case CONVERSATION_START:
                viewType = 10;
                break;
            case CONVERSATION_END:
                viewType = 11;
                break;
            case MARK_CUSTOMER:
                viewType = 12;
                break;
            case RICH_CONTENT:
                viewType = 15;
                break;
        }
        return viewType;
    }

    /**
     * The id is the row position itself, so it names a slot in the list rather than a message and
     * shifts when earlier messages are removed.
     */
    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * Sent messages start at 1, the text row. PRODUCT and ORDER have no unconditional break: a
     * ProductMessage with display type 1 gets 13 and display type 0 gets 5; any other product
     * falls into the ORDER checks, and anything not settled there falls into QUERY_ROBOT_MENU and
     * gets 8. Example: a ProductMessage with display type 2 that is not also an OrderMessage ends
     * with 8, a SentTextMessageView.
     */
    private int getSendViewType(MessageContent message) {
        int viewType = 1;
        switch (message.type()) {
            case TXT:
                viewType = 1;
                break;
            case IMAGE:
                viewType = 3;
                break;
            case PRODUCT:
                if (message instanceof ProductMessage) {
                    ProductMessage product = (ProductMessage) message;
                    if (product.getDisplayType() == 1) {
                        viewType = 13;
                        break;
                    } else if (product.getDisplayType() == 0) {
                        viewType = 5;
                        break;
                    }
                }
                // 其它展示类型继续向下匹配
            case ORDER:
                // Only OrderMessage instances can match here; display type 1 gives 14, display
                // type 0 gives 6, and every other case continues to 8.
                if (message instanceof OrderMessage) {
                    OrderMessage order = (OrderMessage) message;
                    if (order.getDisplayType() == 1) {
                        viewType = 14;
                        break;
                    } else if (order.getDisplayType() == 0) {
                        viewType = 6;
                        break;
                    }
                }
                // 其它展示类型继续向下匹配
            case QUERY_ROBOT_MENU:
                viewType = 8;
                break;

        }
        return viewType;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast holds because every holder comes from createMessageViewHolder, which always
        // returns a MessageViewHolder.
        bindViewHolder((MessageViewHolder) holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createMessageViewHolder(parent, viewType);

    }

    /**
     * Codes 0 to 16 each map to one view class, and any other code falls back to the sent-text
     * view, the same as code 1.
     */
    public MessageViewHolder createMessageViewHolder(ViewGroup parent, int viewType) {
        BaseMessageView baseMessageView;
        switch (viewType) {
            case 0:
                //服务消息(文本消息)
                baseMessageView = new ReceivedTextView(context, parent);
                break;
            case 1:
                //客户消息（文本消息）
                baseMessageView = new EmojiSentTextMessageView(context, parent);
                break;
            case 2:
                //服务消息(图片消息)
                baseMessageView = new ReceivedPictureView(context, parent);
                break;
            case 3:
                //客户消息（图片消息）
                baseMessageView = new SentImageMessageView(context, parent);
                break;
            case 4:
                //服务消息(订单消息)
                baseMessageView = new ReceivedImageTextView(context, parent);
                break;
            case 5:
                //客户消息（商品消息）
                baseMessageView = new ProductItemView(context, parent);
                break;
            case 6:
                //客户消息（订单消息）
                baseMessageView = new OrderItemView(context, parent);
                break;
            case 7:
                //系统消息
                baseMessageView = new SystemMessageView(context, parent);
                break;
            case 8:
                //客户消息（机器人菜单查询）
                baseMessageView = new SentTextMessageView(context, parent);
                break;
            case 9:
                //收到的机器人菜单消息
                baseMessageView = new ReceivedRobotMenuView(context, parent);
                break;
            case 10:
                //会话开始View
                baseMessageView = new StartConversationView(context, parent);
                break;
            case 11:
                //会话结束View
                baseMessageView = new EndConversationView(context, parent);
                break;
            case 12:
                //服务评价view
                baseMessageView = new SatisfactionView(context, parent);
                break;
            case 13:
                baseMessageView = new ProductCardView(context, parent);
                break;
            case 14:
                baseMessageView = new OrderCardView(context, parent);
                break;
            case 15:
                //服务消息(接收富文本消息)
                baseMessageView = new ReceivedRichContentView(context, parent);
                break;
            case 16:
                //服务消息(产品消息)
                baseMessageView = new ReceivedProductView(context, parent);
                break;
            default:
                //其它类型：客户消息（文本消息）
                baseMessageView = new EmojiSentTextMessageView(context, parent);
                break;
        }
        // Each view gets its own MessageRemover, so it can delete its message from this adapter's
        // list, and it gets the listener held in the field at this moment.
        baseMessageView.setAdapterListener(new MessageRemover());
        baseMessageView.setActionListener(clickListener);
        return new MessageViewHolder(baseMessageView.getContentView(), baseMessageView);
    }

    public void bindViewHolder(MessageViewHolder holder, int position) {
        MessageContent message = messages.get(position);
        // Null entries are skipped, leaving the holder with whatever it showed before.
        if (message != null) {
            // The first row has no predecessor, so index 0 is reused and previousTime equals the
            // message's own time; for row 5 the time of row 4 is passed.
            MessageContent previous = messages.get(position - 1 >= 0 ? position - 1 : 0);
            long previousTime = previous == null ? 0 : previous.getTime();
            holder.messageView.bindMessage(message, previousTime);
        }
    }

    @Override
    public int getItemCount() {
        return messages != null ? messages.size() : 0;
    }

    /**
     * messageView stays null if only the one-argument constructor is used; bindViewHolder relies
     * on the two-argument form.
     */
    class MessageViewHolder extends RecyclerView.ViewHolder {
        private BaseMessageView messageView;

        public MessageViewHolder(View itemView) {
            super(itemView);
        }

        public MessageViewHolder(View itemView, BaseMessageView messageView) {
            this(itemView);
            this.messageView = messageView;
        }
    }

    /**
     * 用于监听消息的删除事件
     */
    public interface OnMessageRemovedListener {
        /**
         * @param messageId 被删除的消息的id
         */
        void onMessageDeleted(long messageId);
    }

    /**
     * 内置的消息删除者，其原理是直接引用对象从而操作该对象方式：直接移除该消息
     */
    class MessageRemover implements OnMessageRemovedListener {

        /**
         * Linear search by id with a long comparison, so only the first matching message is
         * removed; an id that matches nothing leaves the list and the screen unchanged.
         */
        @Override
        public void onMessageDeleted(long messageId) {
            int removedPosition = -1;
            for (int position = 0; position < messages.size(); position++) {
                MessageContent message = messages.get(position);
                // 采用long类型的比较
                if (messageId == message.getId()) {
                    removedPosition = position;
                    break;
                }
            }
            if (removedPosition != -1) {
                messages.remove(removedPosition);
                // A full refresh is used, which also re-binds the row after the removed one so it
                // gets its new previous-message time.
                notifyDataSetChanged();
            }
        }
    }


}
