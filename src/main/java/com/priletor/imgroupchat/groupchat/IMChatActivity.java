/*
 * Shows one chat conversation, either one-to-one or group, by wiring a message RecyclerView, a
 * text and emoji input row, a hold-to-talk button and a record panel to a GroupChatPresenter whose
 * message list is handed to the adapter. The conversation id and type come from the launch bundle
 * in initPresenter or from a new intent in onNewIntent, drive initTopBar and loadConversation, and
 * are written back in onSaveInstanceState. The presenter reports back through the ChatView
 * methods, which turn into adapter notifications, title changes and scroll decisions. Hold-to-talk
 * goes from requestRecordPermission through requestPermission and checkAndStartRecord to
 * startVoiceRecord, and ends in sendVoiceRecord or cancelVoiceRecord depending on where the finger
 * lifts. EventBus events, delivered on the main thread between initData and onDestroy, turn media,
 * player and forward actions into calls on the presenter's selected message.
 */
package com.priletor.imgroupchat.groupchat;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.InputFilter;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.style.ImageSpan;
import android.view.GestureDetector;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.priletor.basebusiness.mvp.BaseActivity;
import com.priletor.core.mvp.view.control.ResumePauseCallbacks;
import com.priletor.core.player.PlayerEvent;
import com.priletor.core.prefs.PreferenceStore;
import com.priletor.imgroupchat.R;
import com.priletor.imgroupchat.conversation.manager.Contact;
import com.priletor.imgroupchat.conversation.manager.ContactManager;
import com.priletor.imgroupchat.conversation.manager.ConversationManager;
import com.priletor.imgroupchat.dialog.SignInDialog;
import com.priletor.imgroupchat.groupchat.adapter.ChatAdapter;
import com.priletor.imgroupchat.groupchat.audio.AudioRecordChecker;
import com.priletor.imgroupchat.groupchat.audio.CustomMessageHelper;
import com.priletor.imgroupchat.groupchat.forward.MessageSentEvent;
import com.priletor.imgroupchat.groupchat.presenter.GroupChatContract;
import com.priletor.imgroupchat.groupchat.presenter.GroupChatPresenter;
import com.priletor.imgroupchat.groupchat.pullrefresh.ImPullRefreshView;
import com.priletor.imgroupchat.groupchat.save.MediaActionEvent;
import com.priletor.imgroupchat.groupchat.save.MediaTypeEvent;
import com.priletor.imgroupchat.groupinfo.groupdetail.view.GroupDetailActivity;
import com.priletor.imgroupchat.recordvoice.RecordVoiceLayout;
import com.priletor.imgroupchat.recordvoice.audio.VoiceRecorder;
import com.priletor.imgroupchat.ui.RichIconTextView;
import com.priletor.imgroupchat.ui.TemplateTitle;
import com.priletor.imgroupchat.ui.VoiceSendingView;
import com.calravo.core.utils.collection.CollectionUtils;
import com.calravo.core.utils.display.DisplayUtils;
import com.calravo.core.utils.log.LogUtils;
import com.calravo.core.utils.strings.StringUtils;
import com.calravo.emoji.bean.BigEmojiconEntity;
import com.calravo.emoji.keyboard.helper.KeyboardHelper;
import com.calravo.emoji.util.KeyboardUtil;
import com.calravo.emoji.util.PanelSwitchUtil;
import com.calravo.emoji.util.ViewUtil;
import com.calravo.emoji.view.EmojiEditText;
import com.calravo.emoji.view.EmojiPanelView;
import com.calravo.emoji.view.PanelLinearLayout;
import com.calravo.emoji.view.RootLinearLayout;
import com.calravo.refresh.ultrapulltorefresh.ptr.PtrFrameLayout;
import com.calravo.refresh.ultrapulltorefresh.ptr.PtrHandler;
import com.calravo.refresh.ultrapulltorefresh.ptr.PtrUtils;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.tbruyelle.rxpermissions2.Permission;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.tencent.imsdk.TIMConversationType;
import com.tencent.imsdk.TIMElem;
import com.tencent.imsdk.TIMFaceElem;
import com.tencent.imsdk.TIMManager;
import com.tencent.imsdk.TIMMessage;
import com.tencent.imsdk.TIMSoundElem;
import com.tencent.imsdk.TIMTextElem;
import com.tencent.imsdk.ext.group.TIMGroupCacheInfo;
import com.tencent.imsdk.ext.message.TIMMessageDraft;

import io.reactivex.functions.Consumer;

import java.io.IOException;
import java.io.InputStream;
import java.util.List;

import org.greenrobot.eventbus.ThreadMode;
import org.greenrobot.eventbus.Subscribe;

/**
 * The activity is the click listener for the input row, the ChatView the presenter drives, the
 * VoiceListener for the record panel and the PtrHandler that decides when a pull loads older
 * messages.
 */
public class IMChatActivity extends BaseActivity<GroupChatPresenter>
        implements View.OnClickListener, GroupChatContract.ChatView, RecordVoiceLayout.VoiceListener, PtrHandler {

    private static final String TAG = IMChatActivity.class.getSimpleName();
    /**
     * Extra and bundle key for the conversation id. start writes it, onNewIntent and initPresenter
     * read it, and onSaveInstanceState stores it again so that a recreated activity finds the same
     * conversation.
     */
    public static String IDENTIFY_KEY = "identify";
    /**
     * Key for the serialized TIMConversationType. It travels next to IDENTIFY_KEY through every
     * path that uses the id.
     */
    public static String TYPE_KEY = "type";
    public static String FILE_JSON_KEY = "file_json_key";
    /**
     * start adds this extra, holding the Uri as a string, only when a share Uri is given.
     */
    public static String SHARE_URI_KEY = "share_uri";
    /**
     * Conversation state shared by initTopBar, loadConversation and onSaveInstanceState.
     * initPresenter and onNewIntent replace it, and the type may be null when the bundle lacks it.
     */
    private String conversationId;
    private TIMConversationType conversationType;
    /**
     * Last known display title. showTitle and the C2C contact lookup update it, and titleRunnable
     * reads it at the moment it runs.
     */
    private String chatTitle;
    /**
     * ButterKnife binds each annotated field below from the activity's layout, so none of them may
     * be used before the layout is inflated.
     */
    @BindView(2131493136)
    ImPullRefreshView mPullRefreshView;
    @BindView(2131492914)
    TemplateTitle mTopbar;
    @BindView(2131493147)
    RecyclerView mRecyclerList;
    @BindView(2131493100)
    EmojiEditText mEmojiEditText;
    @BindView(2131492902)
    ImageView mBtnSend;
    @BindView(2131493054)
    ImageView mIvSwitchEmoji;
    @BindView(2131493174)
    PanelLinearLayout mLlPanel;
    @BindView(2131492939)
    EmojiPanelView mEmojiPanelView;
    @BindView(2131493055)
    ImageView mIvSwitchFunc;
    @BindView(2131493056)
    ImageView mSwitchVoiceBtn;
    @BindView(2131493023)
    RichIconTextView mImageRichIcon;
    @BindView(2131492968)
    RichIconTextView mFileRichIcon;
    @BindView(2131493144)
    RichIconTextView mRecordVoiceRichIcon;
    @BindView(2131493143)
    RecordVoiceLayout mRecordView;
    @BindView(2131493099)
    LinearLayout mRlMessageRichTextLayout;
    @BindView(2131493173)
    RootLinearLayout root_container;

    @BindView(2131493354)
    TextView voice_panel;
    @BindView(2131493355)
    VoiceSendingView voice_sending;

    @BindView(2131493063)
    LinearLayout layout_chat_input;

    @BindView(2131493351)
    View viewRecordMask;
    @BindView(2131493216)
    ImageView mSignButton;
    private ChatAdapter chatAdapter;
    private LinearLayoutManager layoutManager;
    /**
     * True from ACTION_DOWN until ACTION_UP or ACTION_CANCEL on the message list. While it is
     * true, scrollToLastItem does not follow new messages.
     */
    private boolean isTouchDown;
    /**
     * Guards the recording so it starts once and stops once. cancelVoiceRecord and sendVoiceRecord
     * clear it first, which makes a second call do nothing.
     */
    private boolean isVoiceRecording = false;
    private GestureDetector gestureDetector;
    /**
     * Set to true only by showEmptyView. Once set, list touches and the back key restore the text
     * input row instead of only closing panels.
     */
    private boolean isVoiceInputMode = false;
    private int selectedIndex = -1;
    /**
     * Counts the permissions granted in the current request. requestPermission resets it to 0, and
     * recording checks start only when it reaches 2.
     */
    private int permissionGrantCount = 0;
    private VoiceRecorder voiceRecorder;
    PreferenceStore preferenceStore;
    private SignInDialog signInDialog;
    /**
     * Looks the title view up by id rather than through mTopbar, and reads chatTitle when it runs,
     * so a post made before a title update still shows the newer value.
     */
    private Runnable titleRunnable = new Runnable() {
        @Override
        public void run() {
            ((TemplateTitle) IMChatActivity.this.findViewById(R.id.chat_title)).setTitleText(chatTitle);
        }
    };

    /**
     * The screen stays on while the chat is in the foreground, and onPause turns it off again.
     */
    @Override
    protected void onResume() {
        super.onResume();
        if (mPullRefreshView != null) {
            mPullRefreshView.setKeepScreenOn(true);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (mPullRefreshView != null) {
            mPullRefreshView.setKeepScreenOn(false);
        }
        // Fresco may have been paused by a list fling (see the scroll listener), so resuming here
        // keeps a pause from carrying over after the screen is left.
        Fresco.getImagePipeline().resume();
    }

    @Override
    public int getLayoutId() {
        return R.layout.layout_of_tecent_chat;
    }

    @Override
    public void initViews() {
        // Keeps the launch intent so that showRecordingTip can later pass it to the presenter.
        // onNewIntent replaces it.
        currentIntent = getIntent();
        int softMode = WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN;
        IMChatActivity.this.getWindow().setSoftInputMode(softMode);
        layoutManager = new LinearLayoutManager(IMChatActivity.this.getApplicationContext());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mRecyclerList.setLayoutManager(layoutManager);
        // The adapter gets the presenter's message list. The notify calls in the ChatView methods
        // below tell it which entries changed.
        chatAdapter = new ChatAdapter(IMChatActivity.this, presenter.getMessageList());
        chatAdapter.setPresenter(presenter);
        mRecyclerList.setAdapter(chatAdapter);

        // initTopBar reads conversationId and conversationType, so both must already be set when
        // this runs.
        initTopBar();
        initInputIcons();
        mPullRefreshView.setPtrHandler(this);
    }

    private void initInputIcons() {
        mImageRichIcon.getIconView().setBackgroundResource(R.drawable.group_im_chat_image_selector);
        mImageRichIcon.getNameView().setText(getResources().getString(R.string.im_attach_picture));
        mImageRichIcon.getNameView().setTextColor(getResources().getColor(R.color.color_666666));
        mImageRichIcon.getNameView().setTextSize(13);
        mFileRichIcon.getIconView().setBackgroundResource(R.drawable.group_im_chat_file_selector);
        mFileRichIcon.getNameView().setText(getResources().getString(R.string.im_attach_take_file));
        mFileRichIcon.getNameView().setTextColor(getResources().getColor(R.color.color_666666));
        mFileRichIcon.getNameView().setTextSize(13);
        mRecordVoiceRichIcon.getIconView().setBackgroundResource(R.drawable.group_im_chat_voice_selector);
        mRecordVoiceRichIcon.getNameView().setText(getResources().getString(R.string.im_attach_take_sound));
        mRecordVoiceRichIcon.getNameView().setTextColor(getResources().getColor(R.color.color_666666));
        mRecordVoiceRichIcon.getNameView().setTextSize(13);

        // Caps typed or pasted input at 800 characters, because LengthFilter truncates anything
        // longer.
        mEmojiEditText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(800)});
        // Tapping a big emoji sends its icon URL as a message straight away, without going through
        // the edit box. Entries with no URL are ignored.
        mEmojiPanelView.bindEditText(mEmojiEditText, new EmojiPanelView.OnBigEmojiClickListener() {
            @Override
            public void onBigEmojiClick(BigEmojiconEntity entity) {
                if (entity != null && !TextUtils.isEmpty(entity.getIconUrl())) {
                    presenter.sendUrlMessage(entity.getIconUrl());
                }
            }
        });
    }

    public void scrollToEnd() {
        if (layoutManager != null && chatAdapter != null) {
            // Clamps the target to 0 for an empty list. With 0 items, -1 fails the test and 0 is
            // used; with 5 items the target is 4, aligned to the top edge through the offset of 0.
            layoutManager.scrollToPositionWithOffset((chatAdapter.getItemCount() - 1 >= 0) ?
                    chatAdapter.getItemCount() - 1 : 0, 0);
        }
    }

    private void initEmojiPanel() {
        // KeyboardUtil reports keyboard visibility for the panel container. Each time the keyboard
        // appears, the list jumps to its end and the function button icon is reset.
        KeyboardUtil.attach(this, mLlPanel,
                new KeyboardHelper.OnKeyboardShowingListener() {
                    @Override
                    public void onKeyboardShowing(boolean show) {
                        if (show) {
                            scrollToEnd();
                            mIvSwitchFunc.setImageResource(R.drawable.group_im_type_select_btn_nor);
                        }
                    }
                });
        // PanelSwitchUtil switches mLlPanel between two sub-panels, the emoji panel toggled by
        // mIvSwitchEmoji and the rich action layout toggled by mIvSwitchFunc. The callback resizes
        // the container to whichever sub-panel is showing.
        PanelSwitchUtil.attach(mLlPanel, mEmojiEditText, new PanelSwitchUtil.SwitchClickListener() {
            @Override
            public void onClickSwitch(boolean show) {
                if (show) {
                    scrollToEnd();
                    if (mEmojiPanelView.getVisibility() == View.VISIBLE) {
                        // The emoji panel gets a fixed 260dp height, converted to pixels for the
                        // current screen density.
                        LinearLayout.LayoutParams paramsLlPanel = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                                DisplayUtils.dip2px(IMChatActivity.this, 260.0F));
                        mLlPanel.setLayoutParams(paramsLlPanel);
                    }
                    if (mRlMessageRichTextLayout.getVisibility() == View.VISIBLE) {
                        // The action layout reuses the record view's height dimension, so both
                        // panels open at the same size.
                        LinearLayout.LayoutParams paramsLlPanel = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                                getResources().getDimensionPixelOffset(R.dimen.chat_recordview_height));
                        mLlPanel.setLayoutParams(paramsLlPanel);
                        mIvSwitchFunc.setImageResource(R.drawable.group_im_type_select_btn_nor);
                    } else {
                        mIvSwitchFunc.setBackgroundResource(R.drawable.group_im_type_select_btn_nor);
                    }
                }
            }
        }, new PanelSwitchUtil.SubPanelAndTrigger(mEmojiPanelView, mIvSwitchEmoji),
                new PanelSwitchUtil.SubPanelAndTrigger(mRlMessageRichTextLayout, mIvSwitchFunc));
    }

    private void initTopBar() {
        // A null type only logs an error and leaves the top bar as the layout defines it.
        if (conversationType == null) {
            LogUtils.error(TAG, "type is null");
        } else {
            switch (conversationType) {
                case C2C: // 单聊
                    // A known contact gets a title at once: the contact's name, or the raw id when
                    // get returns null.
                    if (ContactManager.getInstance().contains(conversationId)) {
                        mTopbar.setMoreImgAction(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {

                            }
                        });
                        Contact contact = ContactManager.getInstance().get(conversationId);
                        chatTitle = contact == null ? conversationId : contact.getName();
                        mTopbar.setTitleText(chatTitle);
                    } else {
                        mTopbar.setMoreImgAction(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                            }
                        });
                        // For a peer that is not in ContactManager, the profile is requested from
                        // the presenter, and chatTitle is not set here.
                        presenter.loadUserProfile(conversationId);
                    }
                    mTopbar.setMoreImgVisibility(true);
                    break;
                case Group: // 群聊
                    mTopbar.setMoreImg(R.drawable.icon_title_more);
                    mTopbar.setMoreImgAction(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Audio playback is stopped before GroupDetailActivity opens, which
                            // receives the id and the group name as cached by ConversationManager.
                            if (presenter != null) {
                                presenter.stopAudio();
                            }
                            GroupDetailActivity.start(IMChatActivity.this, conversationId,
                                    ConversationManager.getInstance().getGroupName(conversationId));
                        }
                    });
                    mTopbar.setTitleText(ConversationManager.getInstance().getGroupName(conversationId));
                    mTopbar.setMoreImgVisibility(false);
                    break;
                default:
                    break;
            }
        }
    }

    @Override
    public void initListeners() {
        // The default SimpleOnGestureListener has no overrides, and its onTouchEvent result
        // becomes the return value of the list's touch listener.
        gestureDetector = new GestureDetector(IMChatActivity.this, new GestureDetector.SimpleOnGestureListener());
        mRecyclerList.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent ev) {
                // Outside voice mode only a finger lift on the list closes the panels and
                // keyboard. In voice mode every touch event also shows the input row again and
                // hides the record view.
                if (ev.getAction() == MotionEvent.ACTION_UP && !isVoiceInputMode) {
                    PanelSwitchUtil.hidePanelAndKeyboard(mLlPanel);
                    mIvSwitchFunc.setImageResource(R.drawable.group_im_type_select_btn_nor);
                } else if (isVoiceInputMode) {
                    PanelSwitchUtil.hidePanelAndKeyboard(mLlPanel);
                    layout_chat_input.setVisibility(View.VISIBLE);
                    mRecordView.hide();
                }
                switch (ev.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        isTouchDown = true;
                        break;
                    case MotionEvent.ACTION_CANCEL:
                    case MotionEvent.ACTION_UP:
                        isTouchDown = false;
                        break;
                    default:
                        break;
                }
                return gestureDetector.onTouchEvent(ev);
            }
        });
        mBtnSend.setOnClickListener(this);
        mFileRichIcon.setOnClickListener(this);
        mImageRichIcon.setOnClickListener(this);
        mRecordVoiceRichIcon.setOnClickListener(this);
        mSwitchVoiceBtn.setOnClickListener(this);
        initEmojiPanel();
        // A touch on the emoji switch while hold-to-talk is showing switches back to the text box
        // first. Returning false leaves the touch unconsumed, so the switch's own click handling
        // still runs.
        mIvSwitchEmoji.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (voice_panel.getVisibility() == View.VISIBLE) {
                    ViewUtil.setGone(voice_panel, true);
                    ViewUtil.setGone(mEmojiEditText, false);
                    mSwitchVoiceBtn.setImageDrawable(getResources().getDrawable(R.drawable.icon_voice));
                }
                return false;
            }
        });

        mRecordView.setmVoiceListener(this);

        mEmojiEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Whitespace-only text counts as empty. For example, "   " trims to "", so the
                // send button is hidden and the function button is shown; "hi " shows send
                // instead.
                if (TextUtils.isEmpty(s.toString()) || TextUtils.isEmpty(s.toString().trim())) {
                    ViewUtil.setGone(mBtnSend, true);
                    ViewUtil.setGone(mIvSwitchFunc, false);
                } else {
                    ViewUtil.setGone(mIvSwitchFunc, true);
                    ViewUtil.setGone(mBtnSend, false);
                }
            }
        });

        voice_panel.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // voiceReleased is cleared on every event and set again on UP or CANCEL. The
                // permission callback reads it to tell whether the finger is still down.
                voiceReleased = false;
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        // The permission check is asynchronous, so recording starts later in the
                        // callback, and only if the button has not been released by then.
                        requestRecordPermission();
                        scrollToLastItem(true);
                        break;
                    case MotionEvent.ACTION_UP:
                        voiceReleased = true;
                        int top = 0;
                        int bottom = v.getHeight();
                        int left = 0;
                        int right = v.getWidth();
                        float downX = event.getX();
                        float downY = event.getY();
                        // 手指在按钮外松开则取消，否则发送
                        if (downX < left || downX > right || downY < top || downY > bottom) {
                            cancelVoiceRecord();
                        } else {
                            sendVoiceRecord();
                        }
                        break;
                    case MotionEvent.ACTION_CANCEL:
                        // The system took the gesture away, so the clip is dropped and the
                        // too-short message is shown.
                        voiceReleased = true;
                        cancelVoiceRecord();
                        showToastRes(R.string.chat_audio_too_short);
                        break;
                }
                return true;
            }
        });

        mRecyclerList.addOnScrollListener(new RecyclerView.OnScrollListener(){

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Image decoding pauses only while a fling settles, and resumes as soon as the
                // user drags or the list stops.
                switch (newState) {
                    case RecyclerView.SCROLL_STATE_DRAGGING:
                    case RecyclerView.SCROLL_STATE_IDLE:
                        Fresco.getImagePipeline().resume();
                        break;
                    case RecyclerView.SCROLL_STATE_SETTLING:
                        Fresco.getImagePipeline().pause();
                        break;
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
            }
        });

        viewRecordMask.setOnClickListener(this);

        mSignButton.setOnClickListener(this);

    }

    private void requestRecordPermission() {
        // The callback's boolean return value is not used here. Recording starts only for a grant
        // that arrives while the button is still held and no recording is running, and only a
        // denial shows the permission toast.
        requestPermission(new RecordVoiceLayout.PermissionCallback() {
            @Override
            public boolean onResult(boolean granted) {
                if (granted && !voiceReleased) {
                    if (!isVoiceRecording) {
                        isVoiceRecording = true;
                        updateVoiceButton();
                        startVoiceRecord();
                    }
                } else if (!granted){
                    showToastRes(R.string.record_permission);
                }
                return false;
            }
        });
    }

    /**
     * Written by the hold-to-talk touch listener and read by the permission callback from
     * requestRecordPermission.
     */
    boolean voiceReleased;

    private void cancelVoiceRecord() {
        // The flag is cleared before anything else. If the recorder's max-duration callback has
        // already sent the clip, the finger lift that follows does nothing.
        if (isVoiceRecording) {
            isVoiceRecording = false;
            updateVoiceButton();
            stopVoiceRecordDiscard();
        }
    }

    private void sendVoiceRecord() {
        if (isVoiceRecording) {
            isVoiceRecording = false;
            updateVoiceButton();
            finishVoiceRecord();
        }
    }

    private void updateVoiceButton() {
        // The button text and background follow isVoiceRecording, so callers must flip the flag
        // before calling this method.
        if (isVoiceRecording) {
            voice_panel.setText(getResources().getString(R.string.chat_release_send));
            voice_panel.setBackground(getResources().getDrawable(R.drawable.btn_voice_pressed));
        } else {
            voice_panel.setText(getResources().getString(R.string.chat_press_talk));
            voice_panel.setBackground(getResources().getDrawable(R.drawable.btn_voice_normal));
        }
    }



    public VoiceRecorder getVoiceRecorder() {
        // The recorder is created lazily and reused. Its max-duration callback goes through
        // sendVoiceRecord, so a clip that reaches the limit is sent as if the finger had been
        // lifted.
        if (voiceRecorder == null) {
            voiceRecorder = new VoiceRecorder(getApplicationContext());
            voiceRecorder.setMaxDurationListener(new VoiceRecorder.MaxDurationListener() {
                @Override public void onMaxDuration() {
                    sendVoiceRecord();
                }
            });
        }
        return voiceRecorder;
    }

    private void stopVoiceRecordDiscard() {
        voice_sending.stopVoiceAnimation();
        voice_sending.setVisibility(View.GONE);

        // Stops the recorder without reading its bytes, so nothing is sent.
        getVoiceRecorder().stop();
    }

    private void finishVoiceRecord() {
        voice_sending.stopVoiceAnimation();
        voice_sending.setVisibility(View.GONE);

        // The recorder is stopped before readBytes so that the bytes read are the finished clip.
        getVoiceRecorder().stop();
        byte[] bytes = getVoiceRecorder().readBytes();

        // Clips of fewer than 100 bytes, or with no bytes at all, are dropped with no message.
        if (bytes == null || bytes.length < 100) {
            return;
        }
        // The duration is read from the recorder for each check. A value of 0 shows too short, 61
        // shows too long, and 12 is sent together with the recorder's file path.
        if (getVoiceRecorder().getDurationSeconds() < 1) {
            showToastRes(R.string.chat_audio_too_short);
        } else if (getVoiceRecorder().getDurationSeconds() > 60) {
            showToastRes(R.string.chat_audio_too_long);
        } else {
            presenter.sendMessage(buildSoundMessage(getVoiceRecorder().getDurationSeconds(), getVoiceRecorder().getFilePath()));
        }
    }

    private TIMMessage buildSoundMessage(long duration, String path) {
        TIMMessage message = new TIMMessage();
        TIMSoundElem soundElem = new TIMSoundElem();
        // The sound element carries the local path and the duration. CustomMessageHelper then
        // stores the path under "audio_file_path" and the value 2 under "download_status" on the
        // same message.
        soundElem.setPath(path);
        soundElem.setDuration(duration);
        message.addElement(soundElem);

        CustomMessageHelper customMessageHelper = new CustomMessageHelper(message);
        customMessageHelper.putString("audio_file_path", path);
        customMessageHelper.putInt("download_status", 2);

        return message;
    }

    /**
     * 开始录音
     */
    private void startVoiceRecord() {
        // The sending overlay appears and animates before recording starts. Both stop paths hide
        // it again, and the 60000 passed to start goes with the max-duration callback set in
        // getVoiceRecorder.
        voice_sending.setVisibility(View.VISIBLE);
        voice_sending.startVoiceAnimation();
        getVoiceRecorder().start(60000);
    }

    /**
     * The intent later handed to presenter.handleSelectedMedia by showRecordingTip.
     */
    private Intent currentIntent;

    @Override
    protected void onNewIntent(Intent intent) {
        // A reused instance switches conversation here. It reads the new id and type, redraws the
        // title and reloads, without passing through initPresenter.
        super.onNewIntent(intent);
        currentIntent = intent;
        conversationId = intent.getStringExtra(IDENTIFY_KEY);
        conversationType = (TIMConversationType) intent.getSerializableExtra(TYPE_KEY);
        initTopBar();
        loadConversation(intent);
    }

    /**
     * 打开聊天页面
     *
     * @param context  上下文环境
     * @param cvstId   聊天会话
     * @param cvstType 会话类型
     */
    public static void start(Context context, String cvstId, TIMConversationType cvstType) {
        // Same as the four-argument form with no shared Uri.
        start(context, cvstId, cvstType, null);
    }

    public static void start(Context context, String cvstId, TIMConversationType cvstType, Uri shareUri) {
        // The activity is opened through the ARouter path "/im/group/chat", with the id and type
        // as extras matching IDENTIFY_KEY and TYPE_KEY.
        com.alibaba.android.arouter.facade.Postcard postcard = com.alibaba.android.arouter.launcher.ARouter.getInstance().build("/im/group/chat")
                .withString(IDENTIFY_KEY, cvstId).withSerializable(TYPE_KEY, cvstType);
        if (shareUri != null) {
            postcard.withString(SHARE_URI_KEY, shareUri.toString());
        }
        postcard.navigation();
    }

    @Override
    public void initData() {
        // Registering with EventBus here pairs with the unregister call in onDestroy, so the
        // subscriber methods below only receive events between the two.
        presenter.ensureImLogin();
        org.greenrobot.eventbus.EventBus.getDefault().register(this);
    }

    public void loadConversation(Intent intent) {
        // Setup order: first the conversation, then the chat switch, then the sign-in check. The
        // intent argument is not read.
        presenter.initConversation(conversationId, conversationType);
        presenter.switchChat(conversationId);
        presenter.checkSignOnStart();
    }

    @Override
    public void initPresenter(Bundle params, boolean isRecover) {
        // A missing bundle or an empty id shows an error toast and backs out. A missing type only
        // leaves conversationType null.
        if (null == params) {
            showToast("参数错误");
            this.onBackPressed();
        } else {
            conversationId = params.getString(IDENTIFY_KEY, "");
            if (TextUtils.isEmpty(conversationId)) {
                showToast("参数错误");
                this.onBackPressed();
            }
            conversationType = (TIMConversationType) params.getSerializable(TYPE_KEY);
        }
    }

    @Override
    protected ResumePauseCallbacks createLifecycleHook() {
        // Returning null means no resume and pause hook object is created for this screen.
        return null;
    }

    @Override
    public void showDraft(TIMMessageDraft draft) {
        // Appends the draft to what is already in the box, so existing text stays in front of it.
        mEmojiEditText.getText().append(buildMessageSpannable(draft.getElems(), IMChatActivity.this));
    }

    /**
     * Rebuilds the draft as editable text. A text element is appended as it is, and a face element
     * becomes its index digits covered by an ImageSpan of the matching asset. Every other element
     * type is skipped.
     */
    public static SpannableStringBuilder buildMessageSpannable(List<TIMElem> elems, Context context) {
        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder();
        for (int i = 0; i < elems.size(); i++) {
            switch (elems.get(i).getType()) {
                case Face: {
                    TIMFaceElem faceElem = (TIMFaceElem) elems.get(i);
                    // The offset is taken before the digits are appended. For index 12 at offset
                    // 5, the string "12" fills positions 5 to 6 and the span covers [5, 7).
                    int offset = spannableStringBuilder.length();
                    try {
                        InputStream is = context.getAssets().open(String.format("emoticon/%d.gif",
                                faceElem.getIndex()));
                        if (is != null) {
                            Bitmap bitmap = BitmapFactory.decodeStream(is);
                            Matrix matrix = new Matrix();
                            int faceWidth = bitmap.getWidth();
                            int faceHeight = bitmap.getHeight();
                            // The face bitmap is drawn at twice its asset size, so a 24 by 24
                            // picture becomes 48 by 48.
                            matrix.postScale(2, 2);
                            Bitmap resizeBMP = Bitmap.createBitmap(bitmap, 0, 0,
                                    faceWidth, faceHeight, matrix, true);
                            ImageSpan imageSpan = new ImageSpan(context, resizeBMP,
                                    ImageSpan.ALIGN_BASELINE);
                            spannableStringBuilder.append(String.valueOf(faceElem.getIndex()));
                            spannableStringBuilder.setSpan(imageSpan, offset, offset
                                    + countDigits(faceElem.getIndex()), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                            is.close();
                        }
                    } catch (IOException e) {
                    }
                    break;
                }
                case Text: {
                    spannableStringBuilder.append(((TIMTextElem) elems.get(i)).getText());
                    break;
                }
                default:
                    break;
            }
        }
        return spannableStringBuilder;
    }

    private static int countDigits(int num) {
        // Counts characters of the decimal string, so 7 gives 1, 123 gives 3, and -5 gives 2
        // because the minus sign is counted.
        return String.valueOf(num).length();
    }

    @Override
    public void showMessage(int code, String message, TIMMessage msg) {
        switch (code) {
            // Codes 10017 and 20012 show the shut_up string. Every code, listed or not, then
            // refreshes the list and forces a scroll to the end.
            case 10017:
            case 20012:
                showToastRes(R.string.shut_up);
                break;
            default:
                break;
        }
        showLoading(true);
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // Only the back key's release is handled here. An open panel outside voice mode is closed
        // and the key is consumed; in voice mode the input row is shown again and the key is
        // passed on.
        if (event.getAction() == KeyEvent.ACTION_UP && event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
            if (mLlPanel.getVisibility() == View.VISIBLE && !isVoiceInputMode) {
                PanelSwitchUtil.hidePanelAndKeyboard(mLlPanel);
                mIvSwitchFunc.setImageResource(R.drawable.group_im_type_select_btn_nor);
                return true;
            } else if (isVoiceInputMode) {
                layout_chat_input.setVisibility(View.VISIBLE);
            }
        }
        return super.dispatchKeyEvent(event);
    }

    @Override
    public void onClick(View v) {
        // 输入框发送
        if (v.getId() == R.id.btn_send_message) {
            if (TextUtils.isEmpty(mEmojiEditText.getText().toString()) || TextUtils.isEmpty(mEmojiEditText.getText().toString().trim()))
                return;
            // The message is sent with its whitespace trimmed. Clearing the box afterwards runs
            // the text watcher, which swaps the send button back out.
            String msgSend = mEmojiEditText.getText().toString().trim();
            presenter.sendMessage(buildTextMessage(msgSend));
            mEmojiEditText.setText("");

        }//图片
        else if (v.getId() == R.id.imageRichIcon) {
            presenter.openChatMenu();

        }//文件
        else if (v.getId() == R.id.fileRichIcon) {
            // Request code 300 is the one onActivityResult sends to presenter.sendTextFromIntent.
            presenter.openFileEdit(300);

        }//语音
        else if (v.getId() == R.id.recordVoiceRichIcon) {
            // Hides the text input row while the record flow runs. onHideRecord shows it again.
            presenter.refresh();
            ViewUtil.setGone(layout_chat_input, true);
        } else if (v.getId() == R.id.iv_switch_voice) {
            toggleVoiceInput();
        } else if (v.getId() == R.id.voice_sending) {
            toggleVoiceInput();
        } else if (v.getId() == R.id.sign_button) {
            startSignIn();
        }


    }

    private TIMMessage buildTextMessage(String text) {
        TIMMessage message = new TIMMessage();

        TIMTextElem textElem = new TIMTextElem();
        textElem.setText(text);
        message.addElement(textElem);

        return message;
    }

    private void toggleVoiceInput() {
        // The edit box's visibility is the mode flag. When it is visible the screen switches to
        // hold-to-talk: panels and keyboard are closed and any typed text is discarded; otherwise
        // text input comes back.
        if (isEmojiInputVisible()) {
            ViewUtil.setGone(mEmojiEditText, true);
            ViewUtil.setGone(voice_panel, false);
            mSwitchVoiceBtn.setImageDrawable(getResources().getDrawable(R.drawable.icon_normal_pan));
            if (mLlPanel != null && mLlPanel.getVisibility() == View.VISIBLE) {
                PanelSwitchUtil.hidePanelAndKeyboard(mLlPanel);
            }
            InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
            if (imm != null && mEmojiEditText != null) {
                imm.hideSoftInputFromWindow(mEmojiEditText.getWindowToken(), 0);
                mEmojiEditText.setText("");
            }
        } else {
            ViewUtil.setGone(mEmojiEditText, false);
            ViewUtil.setGone(voice_panel, true);
            mSwitchVoiceBtn.setImageDrawable(getResources().getDrawable(R.drawable.icon_voice));
        }
    }

    private boolean isEmojiInputVisible() {
        return mEmojiEditText.getVisibility() == View.VISIBLE ;
    }

    @Override
    public void scrollToBottom() {
        try {
            // Opens a media picker for request code 200. Below KitKat, or when
            // GroupChatPresenter.isMiuiRedmi7() is true, the generic chooser is used; otherwise
            // OPEN_DOCUMENT is limited to images and videos.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) {
                openSystemFileChooser();
            } else {
                if (GroupChatPresenter.isMiuiRedmi7()) {
                    openSystemFileChooser();
                } else {
                    Intent intent = new Intent(Intent.ACTION_OPEN_DOCUMENT);
                    intent.addCategory(Intent.CATEGORY_OPENABLE);
                    //设置类型
                    intent.setType("image/*");
                    intent.putExtra(Intent.EXTRA_MIME_TYPES, new String[]{"image/*", "video/*"});
                    //设置大小
                    intent.putExtra(android.provider.MediaStore.EXTRA_SIZE_LIMIT, 20 * 1024 * 1024L);
                    startActivityForResult(intent, 200);
                }
            }

        } catch (Exception e) {

        }


    }

    private void openSystemFileChooser() {
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        // The type is the wildcard, but EXTRA_MIME_TYPES narrows the choice to images and videos.
        intent.setType("*/*");//文件类型
        intent.putExtra(Intent.EXTRA_MIME_TYPES, new String[]{"image/*", "video/*"});
        intent.putExtra(android.provider.MediaStore.EXTRA_SIZE_LIMIT, 20 * 1024 * 1024L);
        startActivityForResult(Intent.createChooser(intent, ""), 200);
    }

    @Override
    public void showEmptyView() {
        // Enters record mode. The flag changes how list touches and the back key behave, and the
        // panel is sized to the record view's height.
        isVoiceInputMode = true;
        mRecordView.setVisibility(View.VISIBLE);
        LinearLayout.LayoutParams paramsLlPanel = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                getResources().getDimensionPixelOffset(R.dimen.chat_recordview_height));
        mLlPanel.setLayoutParams(paramsLlPanel);
    }

    @Override
    public void showLoading(boolean scroll) {
        // The whole list is refreshed before the scroll check, so the item count it reads is
        // current.
        refreshMessages();
        scrollToLastItem(scroll);
    }

    /**
     * @param forceScroll    true:新消息,直接滚动到最后一条
     */
    public void scrollToLastItem(boolean forceScroll) {
        // The forced jump happens before the empty-list check, so it runs even when the presenter
        // has no messages.
        if (layoutManager != null && chatAdapter != null ) {
            if (forceScroll) {
                layoutManager.scrollToPosition(chatAdapter.getItemCount() - 1);
            }
            //阅读历史时,不自动滚动
            if (presenter == null || CollectionUtils.isEmpty(presenter.getMessageList())) {
                return;
            }
            int lastVisibleItemPos = layoutManager.findLastVisibleItemPosition();
            int currentItemCount = presenter.getMessageList().size();
            if ( isTouchDown && lastVisibleItemPos == currentItemCount - 2){
                return;
            }
            // A last visible item at size - 2 means the user was at the bottom before one new
            // message arrived. With 20 messages and item 18 visible, the list moves to 19; with
            // item 10 visible it stays put, and it also stays while a finger is down.
            if (lastVisibleItemPos == currentItemCount - 2) {
                layoutManager.scrollToPosition(chatAdapter.getItemCount() - 1);
            }
        }
    }

    @Override
    public void hideLoading() {
        if (mPullRefreshView != null) {
            mPullRefreshView.refreshComplete();
        }
    }

    @Override
    public void showUnreadCount(int unreadCount) {
        if (chatAdapter != null) {
            // Older messages are inserted at the top. Scrolling to unreadCount - 1 keeps the last
            // newly loaded item in view; for example, 15 inserted items leads to position 14.
            chatAdapter.notifyItemRangeInserted(0, unreadCount);
            layoutManager.scrollToPosition(unreadCount - 1);
        }
    }

    @Override
    public void updateMemberCount(int position) {
        if (chatAdapter != null) {
            LogUtils.info(TAG, "onNotifyItemInserted position:" + position + "||adapter's count:" + chatAdapter.getItemCount());
            // Reports one inserted row at position, then follows it only if the user was already
            // at the bottom.
            chatAdapter.notifyItemInserted(position);
            scrollToLastItem(false);
        }
    }

    @Override
    public void setCurrentPosition(final int position) {
        if (chatAdapter != null && mRecyclerList != null) {
            // Out-of-range positions are ignored. The notify is posted to the view queue so that
            // it runs after any layout pass in progress rather than during it.
            if (!isValidPosition(position)) {
                return;
            }
            mRecordView.post(new Runnable() {
                @Override
                public void run() {
                    LogUtils.info(TAG, "change item status ||" + " positon:" + position +
                            "||mRecyclerList.isLayoutFrozen():" + mRecyclerList.isLayoutFrozen());
                    chatAdapter.notifyItemChanged(position);
                }
            });

        }
    }

    private boolean isValidPosition(int position) {
        // Accepts 0 to size - 1 of the presenter's list, so a list of 5 accepts 0 to 4 and rejects
        // -1 or 5. A null presenter or an empty list rejects every position.
        return presenter != null && !CollectionUtils.isEmpty(presenter.getMessageList())
                && position > -1 && position < presenter.getMessageList().size();

    }

    @Override
    public void refreshMessages() {
        if (chatAdapter != null) {
            chatAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void showTitle(String topTitle) {
        if (mTopbar != null && !StringUtils.isEmpty(topTitle)) {
            // An empty title is ignored. A valid one is also stored in chatTitle, so later uses of
            // titleRunnable show it.
            mTopbar.setTitleText(chatTitle = topTitle);
        }
    }

    @Override
    public void finishView() {
        // Reloads the current conversation using the intent the activity was started with, not
        // currentIntent.
        initTopBar();
        loadConversation(getIntent());

    }

    @Override
    public void showRecordingTip() {
        // Passes the stored intent, either the launch intent or the latest one from onNewIntent,
        // to the presenter's media handling.
        presenter.handleSelectedMedia(currentIntent);
    }

    @Override
    public void showGroupInfo(TIMGroupCacheInfo info) {
       if ( presenter != null && null != info && info.getGroupInfo() != null &&!StringUtils.isEmpty(info.getGroupInfo().getGroupName())) {
           mTopbar.setTitleText(info.getGroupInfo().getGroupName());
       }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        LogUtils.info(TAG, "activity callback success||requestCode :" + requestCode +
                "||resultCode:" + resultCode + "||data.getData():");

        // Code 200 comes from the media pickers and code 300 from openFileEdit. Cancelled results,
        // null data and any other code are ignored.
        if (requestCode == 200) {
            if (resultCode == RESULT_OK && data != null) {
                presenter.handleSelectedMedia(data);
            }
        } else if (requestCode == 300) {
            if (resultCode == RESULT_OK && data != null) {
                presenter.sendTextFromIntent(data);
            }
        }
    }

    @Override
    public void sendMessage(TIMMessage msg) {
        presenter.sendMessage(msg);
    }

    @Override
    public void requestPermission(final RecordVoiceLayout.PermissionCallback callback) {
        // requestEach emits one result for each of the two permissions. The count reaches 2 only
        // when both are granted, and only then is the microphone checked.
        permissionGrantCount = 0;
        new RxPermissions(this)
                .requestEach(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                        Manifest.permission.RECORD_AUDIO)
                .subscribe(new Consumer<Permission>() {
                    @Override
                    public void accept(Permission permission) throws Exception {
                        if (permission.granted) {
                            LogUtils.error(TAG, permission.name + " is granted.");
                            permissionGrantCount++;
                            // 两个权限都已授予才检查录音
                            if (permissionGrantCount == 2) {
                                checkAndStartRecord(callback);
                            }
                        } else if (permission.shouldShowRequestPermissionRationale) {
                            LogUtils.error(TAG, permission.name + " is denied. More info should be provided.");
                        } else {
                            LogUtils.error(TAG, permission.name + " is denied.");
                            callback.onResult(false);
                        }
                    }
                });
    }

    private void checkAndStartRecord(final RecordVoiceLayout.PermissionCallback callback) {
        // AudioRecordChecker tests the microphone asynchronously. On success, any playback is
        // stopped before the result is passed on, and a null callback means the result is dropped.
        new AudioRecordChecker(getApplicationContext(),
                new AudioRecordChecker.PermissionCallback() {
                    @Override
                    public void onResult(boolean granted) {
                        if (null != callback) {
                            if (granted) {
                                // 如果在播放音乐 主动停止
                                if (presenter != null) {
                                    presenter.stopPlayback();
                                }
                            }
                            callback.onResult(granted);
                        }
                    }
                }).checkPermissionAsync();
    }

    @Override
    public void onHideRecord() {
        // Shows the text input row again after the record panel hides.
        ViewUtil.setGone(layout_chat_input, false);
    }

    @Override
    public void onRecordStart() {
        // 如果在播放音乐 主动停止
        if (presenter != null) {
            presenter.stopPlayback();
        }
    }

    @Override
    public void onRecordReset(boolean show) {
        // The show argument is passed through as the gone flag for the record mask.
        ViewUtil.setGone(viewRecordMask, show);
    }

    @Override
    protected void onStop() {
        super.onStop();
        if (mRecordView != null) {
            // Recording and playback in the record panel are stopped whenever the screen is no
            // longer visible.
            mRecordView.stopAll();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mRecordView != null) {
            mRecordView.hide();
        }
        // A recorder that is still running is stopped before release. Nulling the field lets
        // getVoiceRecorder build a fresh one if it is called again.
        if (voiceRecorder != null) {
            if (voiceRecorder.isRecording()) {
                voiceRecorder.stop();
            }
            voiceRecorder.release();
            voiceRecorder = null;
        }
        if (signInDialog != null) {
            signInDialog.dismiss();
            signInDialog.release();
        }
        // Ends EventBus delivery to this instance, matching the register call in initData.
        org.greenrobot.eventbus.EventBus.getDefault().unregister(this);
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // HOME stops the record panel's work. BACK with the record view showing stops it, hides it
        // and consumes the key.
        if (keyCode == KeyEvent.KEYCODE_HOME) {
            if (mRecordView != null) {
                mRecordView.stopAll();
            }
        } else if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (mRecordView.getVisibility() == View.VISIBLE) {
                mRecordView.stopAll();
                mRecordView.hide();
                return true;
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public boolean checkCanDoRefresh(PtrFrameLayout ptrFrameLayout, View view, View view1) {
        // A pull to refresh starts only when the message list is scrolled to its top.
        return PtrUtils.checkContentCanBePulledDown(ptrFrameLayout, mRecyclerList, view1);
    }

    @Override
    public void onRefreshBegin(PtrFrameLayout ptrFrameLayout) {
        // A pull loads older messages. hideLoading then ends the pull animation.
        if (presenter != null) {
            // 刷新
            presenter.loadMoreMessages();
        }
    }

    /**
     * Set through setRefreshing and read in onBackPressed, where a true value lets the back press
     * go through.
     */
    private boolean refreshing;

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        if (outState != null) {
            // Saves the same keys that initPresenter reads, so that a recreated activity opens the
            // same conversation.
            outState.putString(IDENTIFY_KEY, conversationId);
            outState.putSerializable(TYPE_KEY, conversationType);
        }
    }

    /**
     * 接受msg send 的事件
     *
     * @param event
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(MessageSentEvent event) {
        // Passes a sent-message event to the presenter, and drops it if the presenter is gone.
        if (presenter != null) {
            presenter.onMessageEvent(event);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(MediaTypeEvent event) {
        if (event == null) {
            return;
        }

        if (presenter != null ) {
            // Type 1 acts on the presenter's selected item at its stored position, and type 2
            // opens media operation 2. Other types do nothing.
            if (1 == event.getMediaType()) {
                presenter.dispatchMessageItem(presenter.getSelectedMessage(), presenter.getPosition());
            } else if (2 == event.getMediaType()) {
                presenter.openMediaOperation(2);
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(PlayerEvent event) {
        if (event == null) {
            return;
        }
        if (presenter != null ) {
            // Only player events of type 1 are handled, and they open media operation 3.
            if (1 == event.getType()) {
                presenter.openMediaOperation(3);
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(MediaActionEvent event) {
        // Each action needs a selected message that wraps a TIMMessage. Type 1 forwards it, type 2
        // dispatches the wrapper, type 3 dispatches the raw message, each with the stored
        // position, and other types are ignored.
        if (presenter == null || event == null || presenter.getSelectedMessage() == null
                || presenter.getSelectedMessage().getMessage() == null) {
            return;
        }

        switch (event.getType()) {
            case 1: {
                presenter.forwardMessage(presenter.getSelectedMessage().getMessage());
                break;
            }
            case 2: {
                presenter.dispatchMessageItem(presenter.getSelectedMessage(), presenter.getPosition());
                break;
            }
            case 3: {
                presenter.dispatchMessage(presenter.getSelectedMessage().getMessage(), presenter.getPosition());
                break;
            }
            default: {
                break;
            }
        }
    }

    @Override
    public void showSignButton() {
        if (mSignButton != null) {
            // Shows the sign-in button. Both this method and hideSignButton do nothing before the
            // view is bound.
            ViewUtil.setGone(mSignButton, false);
        }
    }

    @Override
    public void dismissDialog() {
        // Dismisses only a dialog that exists and is showing. The dialog object is kept for reuse.
        if (signInDialog != null && signInDialog.isShowing()) {
            signInDialog.dismiss();
        }
    }

    @Override
    public void hideSignButton() {
        if (mSignButton != null) {
            ViewUtil.setGone(mSignButton, true);
        }
    }

    private void startSignIn() {
        // Sign-in opens only when the presenter has a non-empty train status. The dialog is built
        // once and then updated with the current login user and status.
        if (presenter != null && !TextUtils.isEmpty(presenter.getTrainStatus())) {
            if (signInDialog == null) {
                signInDialog = new SignInDialog(getActivity(),
                        TIMManager.getInstance().getLoginUser(), presenter.getTrainStatus(),
                        presenter.getMessageModel().getId());
            } else {
                signInDialog.updateData(TIMManager.getInstance().getLoginUser(), presenter.getTrainStatus());
            }
            if (!signInDialog.isShowing()) {
                signInDialog.show();
            }
            // The listener is set again on every open, and any sign-in result hides the button,
            // whether or not it succeeded.
            signInDialog.setListener(new SignInDialog.SignInListener() {
                @Override
                public void onSignInResult(String studentId, boolean success) {
                    hideSignButton();
                }
            });
        }
    }

    @Override
    public void setRefreshing(boolean refreshing) {
        this.refreshing = refreshing;
    }

    @Override
    public void onBackPressed() {
        // A group chat with the train assistant preference on, a presenter that is loading and no
        // refresh in progress makes the back press load train info instead of leaving; any other
        // case leaves normally.
        if (preferenceStore.getBoolean("train_assistant_switch", false) && conversationType != null && conversationType == TIMConversationType.Group && presenter != null
                && presenter.isLoading() && !refreshing) {
            presenter.loadTrainInfo();
        } else {
            super.onBackPressed();
        }
    }

}
