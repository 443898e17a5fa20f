/*
 * Binds IMChatActivity's view fields to views in its layout and clears them again. The constructor
 * looks up each view by id under the given source view and assigns it to the matching field of the
 * target. unbind nulls the same fields and drops the target, so binding must come first and unbind
 * may run only once.
 */
package com.priletor.imgroupchat.groupchat;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.priletor.imgroupchat.R;
import com.priletor.imgroupchat.groupchat.pullrefresh.ImPullRefreshView;
import com.priletor.imgroupchat.recordvoice.RecordVoiceLayout;
import com.priletor.imgroupchat.ui.RichIconTextView;
import com.priletor.imgroupchat.ui.TemplateTitle;
import com.priletor.imgroupchat.ui.VoiceSendingView;
import com.calravo.emoji.view.EmojiEditText;
import com.calravo.emoji.view.EmojiPanelView;
import com.calravo.emoji.view.PanelLinearLayout;
import com.calravo.emoji.view.RootLinearLayout;

public class IMChatActivity_ViewBinding implements Unbinder {
  /**
   * Held until unbind; a null value means the bindings have already been cleared.
   */
  private IMChatActivity target;

  /**
   * Must run on the UI thread. Each lookup is required, so a missing id or a view of the wrong
   * class throws an exception that names the quoted field, instead of leaving the field null.
   */
  @UiThread
  public IMChatActivity_ViewBinding(IMChatActivity target, View source) {
    this.target = target;

    target.root_container = Utils.findRequiredViewAsType(source, R.id.root_container, "field 'root_container'", RootLinearLayout.class);
    target.mTopbar = Utils.findRequiredViewAsType(source, R.id.chat_title, "field 'mTopbar'", TemplateTitle.class);
    target.mRecyclerList = Utils.findRequiredViewAsType(source, R.id.recycler_list, "field 'mRecyclerList'", RecyclerView.class);
    target.mIvSwitchEmoji = Utils.findRequiredViewAsType(source, R.id.iv_switch_emoji, "field 'mIvSwitchEmoji'", ImageView.class);
    target.mEmojiEditText = Utils.findRequiredViewAsType(source, R.id.message_edit, "field 'mEmojiEditText'", EmojiEditText.class);
    target.mIvSwitchFunc = Utils.findRequiredViewAsType(source, R.id.iv_switch_func, "field 'mIvSwitchFunc'", ImageView.class);
    target.mBtnSend = Utils.findRequiredViewAsType(source, R.id.btn_send_message, "field 'mBtnSend'", ImageView.class);
    target.mLlPanel = Utils.findRequiredViewAsType(source, R.id.root_panel, "field 'mLlPanel'", PanelLinearLayout.class);
    target.mEmojiPanelView = Utils.findRequiredViewAsType(source, R.id.emoji_panel, "field 'mEmojiPanelView'", EmojiPanelView.class);
    target.mRlMessageRichTextLayout = Utils.findRequiredViewAsType(source, R.id.message_bar_rich_text_layout, "field 'mRlMessageRichTextLayout'", LinearLayout.class);
    target.mImageRichIcon = Utils.findRequiredViewAsType(source, R.id.imageRichIcon, "field 'mImageRichIcon'", RichIconTextView.class);
    target.mFileRichIcon = Utils.findRequiredViewAsType(source, R.id.fileRichIcon, "field 'mFileRichIcon'", RichIconTextView.class);
    target.mRecordVoiceRichIcon = Utils.findRequiredViewAsType(source, R.id.recordVoiceRichIcon, "field 'mRecordVoiceRichIcon'", RichIconTextView.class);
    target.voice_sending = Utils.findRequiredViewAsType(source, R.id.voice_sending, "field 'voice_sending'", VoiceSendingView.class);
    target.voice_panel = Utils.findRequiredViewAsType(source, R.id.voice_panel, "field 'voice_panel'", TextView.class);
    target.mRecordView = Utils.findRequiredViewAsType(source, R.id.recordView, "field 'mRecordView'", RecordVoiceLayout.class);
    target.mSwitchVoiceBtn = Utils.findRequiredViewAsType(source, R.id.iv_switch_voice, "field 'mSwitchVoiceBtn'", ImageView.class);
    target.layout_chat_input = Utils.findRequiredViewAsType(source, R.id.layout_chat_input, "field 'layout_chat_input'", LinearLayout.class);
    target.mPullRefreshView = Utils.findRequiredViewAsType(source, R.id.pull_refresh_view, "field 'mPullRefreshView'", ImPullRefreshView.class);
    // Looked up without a type argument, so this field accepts any View.
    target.viewRecordMask = Utils.findRequiredView(source, R.id.view_record_mask, "field 'viewRecordMask'");
    target.mSignButton = Utils.findRequiredViewAsType(source, R.id.sign_button, "field 'mSignButton'", ImageView.class);
  }

  /**
   * CallSuper obliges any subclass that overrides unbind to call this version.
   */
  @Override
  @CallSuper
  public void unbind() {
    IMChatActivity target = this.target;
    // A second call throws instead of doing nothing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target reference is dropped first, then each field bound above is nulled so the activity
    // stops holding its views after unbind.
    this.target = null;

    target.root_container = null;
    target.mTopbar = null;
    target.mRecyclerList = null;
    target.mIvSwitchEmoji = null;
    target.mEmojiEditText = null;
    target.mIvSwitchFunc = null;
    target.mBtnSend = null;
    target.mLlPanel = null;
    target.mEmojiPanelView = null;
    target.mRlMessageRichTextLayout = null;
    target.mImageRichIcon = null;
    target.mFileRichIcon = null;
    target.mRecordVoiceRichIcon = null;
    target.voice_sending = null;
    target.voice_panel = null;
    target.mRecordView = null;
    target.mSwitchVoiceBtn = null;
    target.layout_chat_input = null;
    target.mPullRefreshView = null;
    target.viewRecordMask = null;
    target.mSignButton = null;
  }
}
