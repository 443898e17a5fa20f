/*
 * Hosts a chat screen: it binds the message list, input bar, emoji and attachment panels and top
 * bar, and forwards user actions to a ChatPresenter while implementing ChatView so that presenter
 * can redraw it. initViews must run before bindListeners, because the listeners, the panel
 * switching and the gesture detector use the views it looks up. The adapter is given the
 * presenter's message list, and the presenter triggers redraws through setSending,
 * onMessagesLoaded and refreshMessages. A downward fling at the top of the list sets
 * loadingHistory and requests older messages after a short delay; hideRefresh clears that flag.
 * Typing messages are throttled through lastTypingTime.
 */
package com.calravo.imlib.ui.activity;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.SystemClock;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.GestureDetector;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.calravo.core.utils.display.DisplayUtils;
import com.calravo.core.utils.display.ViewUtils;
import com.calravo.core.view.MvpView;
import com.calravo.emoji.bean.BigEmojiconEntity;
import com.calravo.emoji.panel.helper.PanelLayoutHelper;
import com.calravo.emoji.util.KeyboardUtils;
import com.calravo.emoji.util.PanelSwitchUtils;
import com.calravo.emoji.view.EmojiEditText;
import com.calravo.emoji.view.EmojiPanelView;
import com.calravo.emoji.view.PanelLinearLayout;
import com.calravo.imlib.R;
import com.calravo.imlib.core.base.BaseCoreMVPActivity;
import com.calravo.imlib.core.base.BasePresenter;
import com.calravo.imlib.core.message.ImageMessage;
import com.calravo.imlib.core.message.TextMessage;
import com.calravo.imlib.core.message.TypingMessage;
import com.calravo.imlib.ui.adapter.ChatAdapter;
import com.calravo.imlib.ui.chat.ChatItemClickListener;
import com.calravo.imlib.ui.chat.ChatPresenter;
import com.calravo.imlib.ui.view.IMTopBarView;
import com.calravo.imlib.ui.view.RichIconTextView;

/**
 * Subclasses supply isChatEnabled, and can replace the presenter or its view through
 * createPresenter and createPresenterView.
 */
public abstract class ChatActivity extends BaseCoreMVPActivity implements View.OnClickListener, View.OnTouchListener, ChatPresenter.ChatView {
    private RecyclerView chatList;
    public IMTopBarView topBarView;
    public ProgressBar loadHistoryProgress;
    private ChatAdapter chatAdapter;
    private LinearLayoutManager layoutManager;
    private TextView connectStateView;
    private EmojiEditText messageEdit;
    private String title;

    private PanelLinearLayout rootPanel;
    private ImageView switchEmojiButton;
    private ImageView switchFuncButton;
    private ImageView sendButton;
    private EmojiPanelView emojiPanel;
    private LinearLayout richTextLayout;
    private RichIconTextView imageRichIcon;
    private RichIconTextView cameraRichIcon;

    private GestureDetector gestureDetector;
    private Handler handler = new Handler();
    private boolean loadingHistory = false;

    private long lastTypingTime; // 上次发送TYPING MESSAGE的时间，相同间隔内不再发送

    @Override
    protected BasePresenter onCreatePresenter() {
        return createPresenter();
    }

    @Override
    protected MvpView onCreateMvpView() {
        return createPresenterView();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        ((ChatPresenter) getPresenter()).onNewIntent(intent);
        setIntent(intent);
        // Only intents that carry FLAG_ACTIVITY_REORDER_TO_FRONT, on Lollipop or later, start
        // TrickActivity in a new task; every other intent stops after setIntent.
        if ((intent.getFlags() & Intent.FLAG_ACTIVITY_REORDER_TO_FRONT) != 0 && Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Intent trick = new Intent(this, TrickActivity.class);
            trick.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(trick);
        }
    }

    protected void initViews() {
        chatList = (RecyclerView) viewFinder.findView(R.id.chat_list);
        messageEdit = (EmojiEditText) viewFinder.findView(R.id.message_edit);
        switchEmojiButton = (ImageView) viewFinder.findView(R.id.iv_switch_emoji);
        switchFuncButton = (ImageView) viewFinder.findView(R.id.iv_switch_func);
        sendButton = (ImageView) viewFinder.findView(R.id.btn_send_message);
        emojiPanel = (EmojiPanelView) viewFinder.findView(R.id.emoji_panel);
        richTextLayout = (LinearLayout) viewFinder.findView(R.id.message_bar_rich_text_layout);
        imageRichIcon = (RichIconTextView) viewFinder.findView(R.id.imageRichIcon);
        cameraRichIcon = (RichIconTextView) viewFinder.findView(R.id.cameraRichIcon);
        rootPanel = (PanelLinearLayout) viewFinder.findView(R.id.root_panel);
        loadHistoryProgress = (ProgressBar) viewFinder.findView(R.id.load_history_message);
        connectStateView = (TextView) viewFinder.findView(R.id.connect_state);
        topBarView = (IMTopBarView) viewFinder.findView(R.id.im_topbar_view);

        imageRichIcon.getIconView().setBackgroundResource(R.drawable.im_chat_image_selector);
        imageRichIcon.getNameView().setText(getResources().getString(R.string.im_attach_picture));
        imageRichIcon.getNameView().setTextColor(getResources().getColor(R.color.color_gray));
        imageRichIcon.getNameView().setTextSize(13);
        cameraRichIcon.getIconView().setBackgroundResource(R.drawable.im_chat_takephoto_selector);
        cameraRichIcon.getNameView().setText(getResources().getString(R.string.im_attach_take_pic));
        cameraRichIcon.getNameView().setTextColor(getResources().getColor(R.color.color_gray));
        cameraRichIcon.getNameView().setTextSize(13);
        // The filter caps the draft at 800 chars, so text typed or pasted past that length is cut
        // off.
        messageEdit.setFilters(new InputFilter[]{new InputFilter.LengthFilter(800)});//限制输入长度
        emojiPanel.attachEditText(messageEdit, new EmojiPanelView.OnBigEmojiClickListener() {
            @Override
            public void onBigEmojiClick(BigEmojiconEntity emojiconEntity) {
                // A big emoji with a null entity or an empty icon URL is ignored; otherwise its
                // URL goes to the presenter as an ImageMessage.
                if (emojiconEntity != null && !TextUtils.isEmpty(emojiconEntity.getIconUrl())) {
                    ((ChatPresenter) getPresenter()).showMessage(ImageMessage.obtain(emojiconEntity.getIconUrl()));
                }
            }
        });
        // The right top-bar image is shown only when chat is enabled, the template id is
        // non-empty and not "0", and getProductType2() is not 2. In every other case it is hidden;
        // its click runs loadHistory2.
        if (isChatEnabled() && !TextUtils.isEmpty(((ChatPresenter) getPresenter()).getTemplateId()) && !"0".equals(((ChatPresenter) getPresenter()).getTemplateId()) && ((ChatPresenter) getPresenter()).getProductType2() != 2) {
            ViewUtils.setViewVisible(topBarView.getRightImageView(), false);
        } else {
            ViewUtils.setViewVisible(topBarView.getRightImageView(), true);
        }
        layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        chatList.setLayoutManager(layoutManager);

        // The adapter is only created when none exists, so a second initViews call keeps the same
        // adapter and gives it the presenter's list again.
        if (chatAdapter == null) {
            chatAdapter = new ChatAdapter(this);
        }
        chatAdapter.setMessages(((ChatPresenter) getPresenter()).getMessages());
        chatList.setAdapter(chatAdapter);
    }

    @Override
    protected void onResume() {
        super.onResume();
        ((ChatPresenter) getPresenter()).registerListeners();
    }

    /**
     * 注册键盘等
     */
    private void setupPanels() {
        //键盘栏
        KeyboardUtils.attach(this, rootPanel, new PanelLayoutHelper.OnKeyboardShowingListener() {
            @Override
            public void onKeyboardShowing(boolean b) {
                // Only the keyboard-shown event acts: the list jumps to the newest message and the
                // function button returns to its normal icon.
                if (b) {
                    scrollToBottom3();
                    switchFuncButton.setImageResource(R.drawable.im_type_select_btn_nor);
                }
            }
        });
        PanelSwitchUtils.attach(rootPanel, messageEdit, new PanelSwitchUtils.OnPanelSwitchListener() {
                    @Override
                    public void onPanelSwitch(boolean b) {
                        // Once a panel is open, the root panel height follows the visible panel:
                        // 260dp for emoji and 150dp for the attachment row. The later check wins
                        // if both are visible, and only the attachment row gives the function
                        // button its pressed icon.
                        if (b) {
                            scrollToBottom3();
                            if (emojiPanel.getVisibility() == View.VISIBLE) {
                                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, DisplayUtils.dip2px(ChatActivity.this, 260.0F));
                                rootPanel.setLayoutParams(params);
                            }
                            if (richTextLayout.getVisibility() == View.VISIBLE) {
                                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, DisplayUtils.dip2px(ChatActivity.this, 150));
                                rootPanel.setLayoutParams(params);
                                switchFuncButton.setImageResource(R.drawable.im_type_select_btn_pressed);
                            } else {
                                switchFuncButton.setImageResource(R.drawable.im_type_select_btn_nor);
                            }
                        }
                    }
                },
                new PanelSwitchUtils.PanelTrigger(emojiPanel, switchEmojiButton),
                new PanelSwitchUtils.PanelTrigger(richTextLayout, switchFuncButton));
    }

    protected void bindListeners() {
        // The touch listener is set here, but gestureDetector is only assigned further down in
        // this method, and onTouch needs it.
        chatList.setOnTouchListener(this);
        imageRichIcon.setOnClickListener(this);
        cameraRichIcon.setOnClickListener(this);
        sendButton.setOnClickListener(this);
        setupPanels();
        topBarView.setIMTopBarStyle(IMTopBarView.IMTopBarStyle.CHAT_STYLE);
        topBarView.getLeftImageView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
        topBarView.getRightImageView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ((ChatPresenter) getPresenter()).loadHistory(true);
            }
        });
        if (chatAdapter != null) {
            chatAdapter.setClickListener((ChatItemClickListener) getPresenter());
        }
        messageEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // An empty or whitespace-only draft passes true for sendButton and false for
                // switchFuncButton; any other text passes the opposite values.
                if (TextUtils.isEmpty(s.toString()) || TextUtils.isEmpty(s.toString().trim())) {
                    ViewUtils.setViewVisible(sendButton, true);
                    ViewUtils.setViewVisible(switchFuncButton, false);
                } else {
                    ViewUtils.setViewVisible(switchFuncButton, true);
                    ViewUtils.setViewVisible(sendButton, false);

                    // This throttle sends at most one TypingMessage per 5000 ms of
                    // elapsedRealtime. For example, if the last one went at 10000 ms, edits at
                    // 12000 ms send nothing and an edit at 15001 ms sends again. The false
                    // argument is passed through to sendMessage.
                    if (SystemClock.elapsedRealtime() - lastTypingTime > 5 * 1000) {
                        ((ChatPresenter) getPresenter()).sendMessage(TypingMessage.obtain(),
                                false);
                        lastTypingTime = SystemClock.elapsedRealtime();
                    }
                }
            }
        });

        // 手势，下拉加载聊天记录
        gestureDetector = new GestureDetector(this, new GestureDetector.SimpleOnGestureListener() {

            @Override
            public boolean onDown(MotionEvent e) {
                return false;
            }

            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
                return false;
            }

            @Override
            public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
                // This fires only on a downward fling: the finger must move more than 120 px down
                // (for example from y=300 to y=450) at a speed above 200 px/s. The list must also
                // show its first item, and no history load can be pending.
                if (e1 != null && e2 != null && e2.getY() - e1.getY() > 120.0F &&
                        Math.abs(velocityY) > 200.0F && isAtTop() && !loadingHistory) {
                    // The flag is set right away, so further flings during the 400 ms delay or the
                    // load itself are ignored until hideRefresh clears it.
                    showLoadingHistory();
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            ((ChatPresenter) getPresenter()).loadHistory(true);
                        }
                    }, 400);
                }
                // Returning false keeps the fling from being marked as handled by this listener.
                return false;
            }
        });
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        ((ChatPresenter) getPresenter()).onPermissionResult(requestCode, permissions, grantResults);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.btn_send_message) {
            // Empty or whitespace-only drafts are not sent; otherwise the trimmed text is sent.
            if (TextUtils.isEmpty(messageEdit.getText().toString()) || TextUtils.isEmpty(messageEdit.getText().toString().trim())) {
                return;
            }
            String content = messageEdit.getText().toString().trim();
            //发送消息
            ((ChatPresenter) getPresenter()).showMessage(TextMessage.obtain(content));
            // Clearing the field also runs afterTextChanged with empty text, which resets the send
            // and function buttons.
            messageEdit.setText("");
        }
        else if(v.getId() == R.id.imageRichIcon) {
            ((ChatPresenter) getPresenter()).openGallery();
        }
        else if(v.getId() == R.id.cameraRichIcon) {
            ((ChatPresenter) getPresenter()).openCamera();
        }
    }

    protected ChatPresenter createPresenter() {
        return new ChatPresenter(createPresenterView());
    }

    protected ChatPresenter.ChatView createPresenterView() {
        return this;
    }

    @Override
    public void setSending(boolean isSending) {
        refreshMessages(isSending);
    }

    @Override
    public void onMessagesLoaded(int position, boolean scrollToTop) {
        // After older messages are prepended, the list is placed so the item at position sits 50dp
        // below the top of the list. Calls with scrollToTop false leave the list unchanged.
        if (scrollToTop) {
            if (chatAdapter != null) {
                chatAdapter.notifyDataSetChanged();
                layoutManager.scrollToPositionWithOffset(position, DisplayUtils.dip2px(ChatActivity.this, 50.0F));
            }
        }
    }

    public void showLoadingHistory() {
        // This sets the flag that onFling checks, and passes false to setViewVisible for the
        // progress view; hideRefresh does the reverse.
        loadingHistory = true;
        ViewUtils.setViewVisible(loadHistoryProgress, false);
    }

    @Override
    public void hideRefresh() {
        loadingHistory = false;
        ViewUtils.setViewVisible(loadHistoryProgress, true);
    }

    @Override
    public void showDraft(String draft) {
        // showDraft fills the input field, while setDraftText below writes the top-bar title.
        messageEdit.setText(draft);
    }

    @Override
    public String getDraftText() {
        return messageEdit.getText().toString();
    }

    @Override
    public void setDraftText(String title) {
        topBarView.getMiddleTextView().setText(title);
        // The title is kept so showTyping and hideTyping can restore it after the typing notice.
        this.title = title;
    }

    @Override
    public void setRefreshEnabled(boolean refreshEnabled) {
        if (refreshEnabled) {
            connectStateView.setVisibility(View.VISIBLE);
        } else {
            connectStateView.setVisibility(View.GONE);
        }
    }

    @Override
    public void clearInput() {
        onBackPressed();
    }

    @Override
    public void showTyping() {
        // Each call posts its own 5 s restore, so with repeated calls the title comes back 5 s
        // after each one. hideTyping restores it at once.
        topBarView.getMiddleTextView().setText("正在输入...");
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                setDraftText(title);
            }
        }, 5 * 1000);
    }

    @Override
    public void hideTyping() {
        setDraftText(title);
    }

    public void refreshMessages(boolean isSent) {
        if (chatAdapter != null) {
            chatAdapter.notifyDataSetChanged();
            if (isSent) {
                scrollToBottom3();
            }
        }
    }

    public void scrollToBottom3() {
        if (chatAdapter != null) {
            // The target is the last item, and 0 when the list is empty: 5 items give index 4, and
            // 0 items give 0.
            int index = chatAdapter.getItemCount() - 1 >= 0 ? chatAdapter.getItemCount() - 1 : 0;
            layoutManager.scrollToPositionWithOffset(index, 0);
        }
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Lifting a finger on the list closes any open panel and the keyboard, and resets the
        // function icon. Every event is also passed to the gesture detector for the pull-to-load
        // fling.
        if (event.getAction() == MotionEvent.ACTION_UP) {
            PanelSwitchUtils.hidePanelAndKeyboard(rootPanel);
            switchFuncButton.setImageResource(R.drawable.im_type_select_btn_nor);
        }
        return gestureDetector.onTouchEvent(event);
    }

    @Override
    public int getLayoutResId() {
        return R.layout.im_activity_chat;
    }

    @Override
    public void setupViews() {
        initViews();
    }

    @Override
    public void setupListeners() {
        bindListeners();
    }

    @Override
    public void initData(Bundle savedInstanceState) {

    }

    private boolean isAtTop() {
        // If no item is visible, findFirstVisibleItemPosition gives -1. If layoutManager is still
        // null, the NullPointerException is caught. Both cases report not at top, so no history
        // load starts.
        boolean reachTop = false;
        try {
            int index = layoutManager.findFirstVisibleItemPosition();
            if (index == 0)
                reachTop = true;
        } catch (NullPointerException nullE) {
        }
        return reachTop;
    }

    public abstract boolean isChatEnabled();

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results that arrive while the activity is finishing are dropped rather than passed to
        // the presenter.
        if (isFinishing()) {
            return;
        }
        ((ChatPresenter) getPresenter()).onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // The back key, on release, closes an open panel and the event is consumed, so the
        // activity is not closed. Key presses and releases while the panel is hidden go to super
        // as usual.
        if (event.getAction() == KeyEvent.ACTION_UP && event.getKeyCode() == KeyEvent.KEYCODE_BACK && rootPanel.getVisibility() == View.VISIBLE) {
            PanelSwitchUtils.hidePanelAndKeyboard(rootPanel);
            switchFuncButton.setImageResource(R.drawable.im_type_select_btn_nor);
            return true;
        }
        return super.dispatchKeyEvent(event);
    }
}
