/*
 * Every message row is drawn through convert. convert skips rows with no message, shows the sent
 * or received side, and installs one long-press listener on the row and both bubbles. It then
 * casts the message's first element to E and always calls bindContent followed by bindData.
 * Subclasses override whichever hook they need, since both are empty here. MessageActions forwards
 * row events to the presenter and does nothing when no presenter is attached. getItemView prefers
 * the custom view over the extra view.
 */
package com.priletor.imgroupchat.groupchat.adapter;

import android.app.Activity;
import android.content.Context;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;

import com.priletor.core.widget.recyclerview.ItemViewDelegate;
import com.priletor.core.widget.recyclerview.ViewHolder;
import com.priletor.imgroupchat.R;
import com.priletor.imgroupchat.groupchat.domain.ChatMessageItem;
import com.priletor.imgroupchat.groupchat.presenter.GroupChatPresenter;
import com.priletor.imgroupchat.train.model.TrainItemBean;
import com.priletor.imgroupchat.groupchat.domain.CustomProductExtendData;
import com.tencent.imsdk.TIMMessage;

/**
 * Base of the chat's message rows, one subclass per kind of message (ChatMessageItem.getViewType names
 * the subclass). It shows the sent or received side of the row and hands the first element, as E, to
 * the subclass: either to bindContent (rows drawn in the message bubble) or to bindData (rows that draw
 * themselves). Taps on a row's media, and a long-press on a row (its message menu), go to the chat
 * presenter through getListener / getAdapter.
 */
public abstract class BaseMessageAdapter<E> extends ItemViewDelegate<ChatMessageItem, GroupChatPresenter> {
    /**
     * Built from the runtime class, so each subclass logs under its own name.
     */
    protected final String TAG = getClass().getSimpleName();
    /**
     * Created once per delegate. getListener and getAdapter both return this same instance.
     */
    private final MessageActions actions = new MessageActions();

    /** What a row may ask of the chat screen. */
    public class MessageActions {
        public Activity getActivity() {
            // Null while no presenter is attached.
            return getPresenter() == null ? null : getPresenter().getActivity();
        }

        public Context getContext() {
            return BaseMessageAdapter.this.getContext();
        }

        public void onImageClick(String url, ChatMessageItem item) {
            // Like every action here, the tap is dropped silently when there is no presenter.
            if (getPresenter() != null) {
                getPresenter().showBigImage(url, item);
            }
        }

        public void onVideoClick(String url, ChatMessageItem item) {
            if (getPresenter() != null) {
                getPresenter().playVideo(url, item);
            }
        }

        public void onFileClick(String url, String fileName, TIMMessage message, int position) {
            if (getPresenter() != null) {
                getPresenter().downloadAndOpenFile(url, fileName, message, position);
            }
        }

        /** The product image picked last is the one saved or collected from the media menu. */
        public void onProductImageClick(int index) {
            if (getPresenter() != null) {
                // The index is only recorded in the presenter; the later media-menu action decides
                // what to do with it.
                getPresenter().setPosition(index);
            }
        }

        public void onShareProduct(boolean wechat, CustomProductExtendData data) {
            if (getPresenter() != null) {
                getPresenter().shareProduct(wechat, data);
            }
        }

        public void onTrainShare(TrainItemBean train) {
            if (getPresenter() != null) {
                getPresenter().shareTrainMessage(train);
            }
        }

        public void onTrainSign(TIMMessage message, String trainId, int position) {
            if (getPresenter() != null) {
                getPresenter().trainSignIn(message, trainId, position);
            }
        }

        /** A long-press on the row: the chat selects the message and offers its menu. */
        public void onMessageLongClick(View anchor, ChatMessageItem item) {
            if (getPresenter() != null) {
                getPresenter().showMessageMenu(anchor, item);
            }
        }

        /** Redraws the row at the position. */
        public void refreshItem(int position) {
            if (getPresenter() != null) {
                // Goes through the presenter's updateDownloadStatus, which is the presenter's way
                // to redraw a single row.
                getPresenter().updateDownloadStatus(position);
            }
        }
    }

    public MessageActions getListener() {
        return actions;
    }

    public MessageActions getAdapter() {
        return actions;
    }

    @Override
    public void convert(ViewHolder holder, final ChatMessageItem item, int position) {
        // Without a message there is nothing to place or bind, so the row is left as it is.
        if (item == null || item.getMessage() == null) {
            return;
        }
        // Own messages show the right-hand side, and everyone else's the left.
        boolean self = item.getMessage().isSelf();
        View right = holder.getView(R.id.rightMessage);
        View left = holder.getView(R.id.leftMessage);
        // The row and its bubbles (which take the taps) open the message menu on a long-press.
        View.OnLongClickListener menu = new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                getAdapter().onMessageLongClick(v, item);
                // Returning true consumes the long-press, so no ordinary click fires after it.
                return true;
            }
        };
        holder.itemView.setOnLongClickListener(menu);
        // A subclass layout may lack either side, so each one is touched only if it exists.
        if (right != null) {
            right.setVisibility(self ? View.VISIBLE : View.GONE);
            right.setOnLongClickListener(menu);
        }
        if (left != null) {
            left.setVisibility(self ? View.GONE : View.VISIBLE);
            left.setOnLongClickListener(menu);
        }
        @SuppressWarnings("unchecked")
        E element = item.getMessage().getElementCount() > 0 ? (E) item.getMessage().getElement(0) : null;
        // Both hooks are always called, in this order. A subclass that overrides both draws twice.
        bindContent(holder, item, position, element);
        bindData(holder, item, position, element);
    }

    /** Draws the element inside the message bubble. */
    protected void bindContent(ViewHolder holder, ChatMessageItem item, int position, E element) {
    }

    /** Draws a row that lays itself out. */
    protected void bindData(ViewHolder holder, ChatMessageItem item, int position, E element) {
    }

    /** A view added under the bubble, or null. */
    public View getExtraView() {
        return null;
    }

    /** A view drawn instead of the bubble, or null. */
    public View getCustomView() {
        return null;
    }

    @Override
    public View getItemView() {
        // getCustomView is called twice, so an override must return the same view on both calls.
        return getCustomView() != null ? getCustomView() : getExtraView();
    }

    /**
     * Sizes a media view to the media's aspect ratio within 120dp x 160dp (and at least 40dp on its
     * short side), so pictures keep their shape in the bubble.
     */
    protected void limitViewSize(Context context, View view, int width, int height) {
        // Unknown or zero sizes leave the view untouched. This also avoids dividing by zero below.
        if (view == null || width <= 0 || height <= 0) {
            return;
        }
        // The pixel size of one dp; the limits below are dp values converted to pixels.
        float dp = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 1, context.getResources().getDisplayMetrics());
        float maxW = 120 * dp;
        float maxH = 160 * dp;
        float min = 40 * dp;
        // The smaller ratio makes both sides fit, and small media are enlarged too. At 2px per dp,
        // 1000×500 gives min(240/1000, 320/500) = 0.24, so 240×120. A 60×40 image gives min(4, 8)
        // = 4, so 240×160.
        float scale = Math.min(maxW / width, maxH / height);
        // The 40dp floor can break the aspect ratio. At 2px per dp, 100×2000 scales by 0.16 to
        // 16×320, and the width is then raised to 80.
        int w = (int) Math.max(min, width * scale);
        int h = (int) Math.max(min, height * scale);
        ViewGroup.LayoutParams params = view.getLayoutParams();
        // A view that has no params yet gets plain ViewGroup.LayoutParams with the computed size.
        if (params == null) {
            params = new ViewGroup.LayoutParams(w, h);
        } else {
            params.width = w;
            params.height = h;
        }
        view.setLayoutParams(params);
    }
}
