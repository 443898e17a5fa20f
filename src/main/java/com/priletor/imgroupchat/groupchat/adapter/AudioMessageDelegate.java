/*
 * Binds a voice message row in the group chat list: it shows a download spinner, sizes the bubble
 * by clip duration, prints the duration, and switches the speaker icon between a still icon and a
 * running animation. State lives on the message itself: "download_status" and "playing_status" are
 * read through CustomMessageHelper, and the SDK custom int marks a clip as played. A click hands
 * playback to the presenter, which tracks the current index. bindData runs the unread dot, send
 * status, length and play state steps in that order, because the play state step needs the icon
 * view that the length step returns.
 */
package com.priletor.imgroupchat.groupchat.adapter;

import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.priletor.basebusiness.util.ViewUtils;
import com.priletor.core.widget.recyclerview.ViewHolder;
import com.priletor.imgroupchat.R;
import com.priletor.imgroupchat.groupchat.audio.CustomMessageHelper;
import com.priletor.imgroupchat.groupchat.domain.ChatMessageItem;
import com.calravo.core.utils.display.DisplayUtils;
import com.tencent.imsdk.TIMMessage;
import com.tencent.imsdk.TIMMessageStatus;
import com.tencent.imsdk.TIMSoundElem;
import com.tencent.imsdk.ext.message.TIMMessageExt;

/**
 * @Package com.priletor.imgroupchat.groupchat.adapter
 * @Description:语音消息的multipleTypeDelegate
 */

public class AudioMessageDelegate extends BaseMessageAdapter<TIMSoundElem> {
    @Override
    public int getLayoutId() {
        return R.layout.item_audio_message;
    }

    @Override
    public View getCustomView() {
        return null;
    }

    @Override
    protected void bindData(final ViewHolder holder, final ChatMessageItem item, final int position, TIMSoundElem content) {
        final boolean isSelf = item.getMessage().isSelf();
        // Only received messages have an unread dot; getLeftDot returns null for own messages, so
        // the result is checked before use.
        if (!isSelf && getLeftDot(holder, isSelf) != null) {
            updateUnreadDot(getLeftDot(holder, isSelf), item.getMessage());
        }

        updateSendStatus(holder, item, isSelf);

        final ImageView voiceIv = bindVoiceLength(holder, content, isSelf);

        updatePlayState(holder, item, content, isSelf, voiceIv, position);
    }

    private void updateSendStatus(ViewHolder holder, ChatMessageItem item, boolean isSelf) {
        CustomMessageHelper customMessageHelper = new CustomMessageHelper(item.getMessage());
        // A missing key reads as 0, which falls into the default branch.
        int downStatus = customMessageHelper.getInt("download_status", 0);
        switch (downStatus) {
            // 1: the voice file is still being downloaded
            case 1:
                if (isSelf) {
                    holder.setVisible(R.id.sending);
                } else {
                    holder.setVisible(R.id.receive_sending);
                }
                break;

            default:
                if (isSelf) {
                    // While an own message is still Sending, the spinner's visibility is left
                    // unchanged.
                    if (item.getMessage().status() != TIMMessageStatus.Sending) {
                        holder.setGone(R.id.sending);
                    }
                } else {
                    holder.setGone(R.id.receive_sending);
                }
                break;
        }
    }

    private void updatePlayState(final ViewHolder holder, final ChatMessageItem item, TIMSoundElem content, final boolean isSelf, final ImageView voiceIv, final int position) {
        final CustomMessageHelper customMessageHelper = new CustomMessageHelper(item.getMessage());
        int playingStatus = customMessageHelper.getInt("playing_status", 0);
        // Status 0 shows the still icon, 1 plays the animation, and any other value leaves the
        // background as it was.
        if (playingStatus == 0) {
            Drawable background = voiceIv.getBackground();
            // A recycled row may still carry a running animation from another message, so it is
            // stopped and rewound before the still icon replaces it.
            if (background != null && background instanceof AnimationDrawable) {
                ((AnimationDrawable) background).stop();
                ((AnimationDrawable) background).selectDrawable(0);
            }
            if (isSelf) {
                voiceIv.setBackgroundResource(R.drawable.right_voice3);
            } else {
                voiceIv.setBackgroundResource(R.drawable.left_voice3);
            }
        } else if (playingStatus == 1) {
            AnimationDrawable drawable;
            if (isSelf) {
                // The drawable is loaded fresh on each bind; stop, selectDrawable(0) and start
                // restart the animation from its first frame.
                drawable = (AnimationDrawable) getContext().getResources().getDrawable(R.drawable.right_voice);
            } else {
                drawable = (AnimationDrawable) getContext().getResources().getDrawable(R.drawable.left_voice);
            }
            voiceIv.setBackground(drawable);
            drawable.stop();
            drawable.selectDrawable(0);
            drawable.start();
        }

        RelativeLayout voiceIVLayout;
        if (isSelf) {
            voiceIVLayout = holder.getView(R.id.rightMessage);
        } else {
            voiceIVLayout = holder.getView(R.id.leftMessage);
        }
        // The listener is set on every bind and replaces any earlier one, so it captures this
        // row's item, position and helper.
        voiceIVLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The download status is read again at click time rather than taken from the bind,
                // and a clip still downloading ignores the tap.
                int downStatus = customMessageHelper.getInt("download_status", 0);
                if (downStatus != 1) {
                    // Tapping the current row while it plays only stops it, acting as a toggle;
                    // any other tap stops whatever is playing and starts playback from this
                    // message.
                    if (position == getPresenter()
                            .getCurrentIndex()) {
                        if (customMessageHelper.getInt("playing_status", 0) == 1) {
                            getPresenter()
                                    .stopAudio();
                        } else {
                            getPresenter()
                                    .stopAudio();
                            notifyMessageClicked(item);
                        }
                    } else {
                        getPresenter()
                                .stopAudio();
                        notifyMessageClicked(item);
                    }
                    // custom int 1 marks the voice message as played
                    TIMMessageExt ext = new TIMMessageExt(item.getMessage());
                    // Setting the played flag before the dot refresh lets updateUnreadDot see it
                    // at once; the presenter then records this position as the play index.
                    ext.setCustomInt(1);
                    if (!isSelf && getLeftDot(holder, isSelf) != null) {
                        updateUnreadDot(getLeftDot(holder, isSelf), item.getMessage());
                    }
                    getPresenter().updatePlayIndex(position);
                }
            }
        });
    }


    private ImageView bindVoiceLength(ViewHolder holder, TIMSoundElem content, boolean isSelf) {
        // Example: on a 1080 px wide screen maxWidth is 1080 / 3 * 2 = 720. A 5 s clip gives 10 +
        // (10 + 5) * 720 / 180 = 70, and any clip under 3 s gets the fixed 10 + 10 * 720 / 180 =
        // 50, which dip2px then converts.
        int maxWidth = DisplayUtils.getScreenWidth(getContext()) / 3 * 2;
        long sec = content.getDuration();
        float length = 10.0F + (sec >= 3 ? 10 + sec : 10) * maxWidth / 180.0F;
        int px = 0;
        try {
            px = DisplayUtils.dip2px(getContext(), length);
        } catch (Exception e) {
        }
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(px, RelativeLayout.LayoutParams.WRAP_CONTENT);

        ImageView voiceIv;
        if (isSelf) {
            voiceIv = holder.getView(R.id.right_voice_time_iv);
            RelativeLayout messageLayout = holder.getView(R.id.RightVoiceContainer);
            messageLayout.setLayoutParams(layoutParams);
            // The duration is shown with an apostrophe suffix, for example 5'.
            holder.setText(R.id.right_voice_time_tv, content.getDuration() + "\'");
        } else {
            voiceIv = holder.getView(R.id.left_voice_time_iv);
            RelativeLayout messageLayout = holder.getView(R.id.leftVoiceContainer);
            messageLayout.setLayoutParams(layoutParams);
            holder.setText(R.id.left_voice_time_tv, content.getDuration() + "\'");
        }
        return voiceIv;
    }


    private void updateUnreadDot(View leftDot, TIMMessage message) {
        int customInt = new TIMMessageExt(message).getCustomInt();
        if (customInt == 1) {
            // Custom int 1 means the clip was played, so the dot is made invisible; any other
            // value, including the default, takes the setGone(false) branch.
            ViewUtils.setInvisible(leftDot, true);
        } else {
            ViewUtils.setGone(leftDot, false);
        }
    }

    private View getLeftDot(ViewHolder holder, boolean isSelf) {
        if (isSelf) {
            return null;
        }
        return holder.getView(R.id.left_msg_dot);
    }

    /**
     * Playback starts from the item's own stored position, not the adapter position passed to
     * bindData, and nothing happens when there is no presenter.
     */
    private void notifyMessageClicked(ChatMessageItem message) {
        if (getPresenter() != null) {
            getPresenter()
                    .startAutoPlay(message.getPosition());
        }
    }
}
