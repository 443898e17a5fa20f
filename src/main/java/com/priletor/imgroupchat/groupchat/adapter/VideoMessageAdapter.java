/*
 * Binds video messages, showing a snapshot and wiring a tap to play. While sending, the local
 * snapshot goes into the right-hand view. After a successful send, the snapshot and video are
 * fetched if absent into FileUtil paths derived from the element's video path and each uuid, and
 * the play tap is bound once the video exists. The root view is tagged with the item so download
 * callbacks check isStillBound before touching a row that may have been recycled.
 */
package com.priletor.imgroupchat.groupchat.adapter;

import android.view.View;

import com.priletor.core.widget.recyclerview.ViewHolder;
import com.priletor.imgroupchat.R;
import com.priletor.imgroupchat.groupchat.domain.ChatMessageItem;
import com.priletor.imgroupchat.utils.FileUtil;
import com.calravo.core.imageloader.ImageLoader;
import com.calravo.core.widget.CustomImageView;
import com.tencent.imsdk.TIMCallBack;
import com.tencent.imsdk.TIMMessage;
import com.tencent.imsdk.TIMSnapshot;
import com.tencent.imsdk.TIMVideoElem;

/**
 * Renders video messages on the sender's or the receiver's side; failed sends leave the row as
 * bound before.
 */
public class VideoMessageAdapter extends BaseMessageAdapter<TIMVideoElem> {

    @Override
    public int getLayoutId() {
        return R.layout.item_video_message;
    }

    @Override
    protected void bindContent(final ViewHolder holder, final ChatMessageItem item, final int position, final TIMVideoElem element) {
        final TIMMessage message = item.getMessage();
        // The tag and the listener are reset on every bind, so a recycled row cannot play the
        // previous message's video while this one's download is pending.
        holder.getConvertView().setTag(R.id.RightSnapshotImg, item);
        holder.getConvertView().setOnClickListener(null);
        switch (message.status()) {
            case Sending:
                // The sending state always uses the right-hand view and the element's local
                // snapshot.
                ImageLoader.getInstance().display(((CustomImageView) holder.getView(R.id.RightSnapshotImg)), element.getSnapshotPath());
                break;
            case SendSucc:
                final TIMSnapshot snapshot = element.getSnapshotInfo();
                if (FileUtil.isImageExists(getContext(), element.getVideoPath(), snapshot.getUuid())) {
                    if (message.isSelf()) {
                        ImageLoader.getInstance().display(((CustomImageView) holder.getView(R.id.RightSnapshotImg)), FileUtil.getImagePath(getContext(), element.getVideoPath(), snapshot.getUuid()));
                    } else {
                        ImageLoader.getInstance().display(((CustomImageView) holder.getView(R.id.LeftSnapshotImg)), FileUtil.getImagePath(getContext(), element.getVideoPath(), snapshot.getUuid()));
                    }
                } else {
                    snapshot.getImage(FileUtil.getImagePath(getContext(), element.getVideoPath(), snapshot.getUuid()), new TIMCallBack() {
                        @Override
                        public void onError(int i, String s) {

                        }

                        @Override
                        public void onSuccess() {
                            if (!isStillBound(holder, item)) {
                                return;
                            }
                            if (message.isSelf()) {
                                ImageLoader.getInstance().display(((CustomImageView) holder.getView(R.id.RightSnapshotImg)), FileUtil.getImagePath(getContext(), element.getVideoPath(), snapshot.getUuid()));
                            } else {
                                ImageLoader.getInstance().display(((CustomImageView) holder.getView(R.id.LeftSnapshotImg)), FileUtil.getImagePath(getContext(), element.getVideoPath(), snapshot.getUuid()));
                            }
                        }
                    });
                }

                final String uuid = element.getVideoInfo().getUuid();
                if (FileUtil.isVideoExists(getContext(), element.getVideoPath(), uuid)) {
                    bindPlayClick(holder, element.getVideoPath(), uuid, item);
                } else {
                    element.getVideoInfo().getVideo(FileUtil.getVideoPath(getContext(), element.getVideoPath(), uuid), new TIMCallBack() {
                        @Override
                        public void onError(int i, String s) {

                        }

                        @Override
                        public void onSuccess() {
                            // Without this identity check, a slow download could bind a play tap
                            // for one message onto a row that now shows another.
                            if (!isStillBound(holder, item)) {
                                return;
                            }
                            bindPlayClick(holder, element.getVideoPath(), uuid, item);
                        }
                    });
                }
                break;
            default:
                break;
        }
    }

    /**
     * Compares the item by reference, so only the exact item bound last passes.
     */
    private boolean isStillBound(ViewHolder holder, ChatMessageItem item) {
        return holder.getConvertView().getTag(R.id.RightSnapshotImg) == item;
    }

    private void bindPlayClick(ViewHolder holder, final String localPath, final String uuid, final ChatMessageItem item) {
        holder.getConvertView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The play path is recomputed at tap time from the same inputs used for the
                // download, so it points at the downloaded file.
                dispatchClick(FileUtil.getVideoPath(getContext(), localPath, uuid), item);
            }
        });
    }

    @Override
    public View getExtraView() {
        return null;
    }

    private void dispatchClick(String filePath, ChatMessageItem item) {
        if (getAdapter() != null) {
            getAdapter().onVideoClick(filePath, item);
        }
    }
}
