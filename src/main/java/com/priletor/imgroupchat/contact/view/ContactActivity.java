/*
 * Shows the user's contacts in a letter-indexed list and keeps any shared content URI until the
 * presenter asks for it. Loading only starts after a login check: a blank stored token opens the
 * login page, and a missing IM session triggers a re-login. After that, the presenter's
 * toggleSelection is called, and the presenter calls back into showContacts and scrollToPosition.
 * Touches on the side bar go to the presenter as letters and come back as scroll positions.
 * ContactFlag events on EventBus either reload the list or show the error state. The transmit flag
 * is read from new intents and from saved state, and the presenter reads it through isTransmit.
 */
package com.priletor.imgroupchat.contact.view;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.priletor.basebusiness.mvp.BaseActivity;
import com.priletor.basebusiness.view.emptyview.EmptyView;
import com.priletor.basebusiness.view.emptyview.EmptyViewCallback;
import com.priletor.core.prefs.PreferenceStore;
import com.priletor.core.network.api.ApiClient;
import com.priletor.imgroupchat.R;
import com.priletor.imgroupchat.contact.adapter.ContactAdapter;
import com.priletor.imgroupchat.contact.flag.ContactFlag;
import com.priletor.imgroupchat.contact.presenter.ContactPresenter;
import com.priletor.imgroupchat.login.LoginBusiness;
import com.priletor.imgroupchat.ui.TemplateTitle;
import com.priletor.imgroupchat.utils.UnreadCountManager;
import com.priletor.imgroupchat.view.SlideBar;
import com.calravo.core.utils.log.LogUtils;
import com.calravo.core.utils.strings.StringUtils;
import com.tencent.imsdk.TIMCallBack;

import java.util.List;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 拉取用户的通讯录
 */

public class ContactActivity extends BaseActivity<ContactPresenter> implements EmptyViewCallback, ContactContract.ContactActivityView, SlideBar.OnTouchLetterChangeListener {
    /**
     * Log tag, taken from the class's simple name.
     */
    private static final String TAG = ContactActivity.class.getSimpleName();

    /**
     * Built on the first showContacts call and reused after that, so later calls only swap its
     * items.
     */
    ContactAdapter adapter;
    @BindView(R.id.title_template)
    TemplateTitle mTitleTemplate;
    @BindView(R.id.rv_contact)
    RecyclerView mRvContact;
    @BindView(R.id.sidebar_contact)
    SlideBar mSideBar;
    @BindView(R.id.tvLetter)
    TextView tvLetter;
    @BindView(R.id.emptyview)
    EmptyView mEmptyView;
    /**
     * Kept so scrollToPosition can scroll with an offset; it stays null until initViews runs.
     */
    LinearLayoutManager layoutManager;
    @Inject
    PreferenceStore repository;
    @Inject
    ApiClient api;
    /**
     * URI taken from the last handled ACTION_SEND or ACTION_VIEW intent; consumePendingUri hands
     * it out once.
     */
    Uri pendingUri;

    /**
     * Set from each new intent's extra and from saved state, and cleared in onDestroy.
     */
    boolean transmit;

    /**
     * Opens the route with no transmit extra, so a later onNewIntent would read transmit as false.
     */
    public static void start(Context context) {
        ARouter.getInstance().build("/im/contact")
                .navigation(context);
    }

    /**
     * With REORDER_TO_FRONT, an existing instance in the task is moved forward and gets this
     * intent through onNewIntent rather than being created again.
     */
    public static void startWithTransmit(Context context, boolean transmit) {
        ARouter.getInstance().build("/im/contact")
                .withBoolean("transmit", transmit)
                .withFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT)
                .navigation(context);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_contact;
    }

    @Override
    public void initPresenter(Bundle savedInstanceState, boolean firstCreatePresenter) {
        super.initPresenter(savedInstanceState, firstCreatePresenter);

        // The arguments hold the launching intent's extras, overlaid by the saved state of a
        // restored instance, so transmit is read from them either way.
        if (savedInstanceState != null) {
            transmit = savedInstanceState.getBoolean("transmit", false);
        }
        // Runs on every presenter setup and replaces any pendingUri with the one in the launching
        // intent.
        handleIntent(getIntent());
    }

    @Override
    public void initViews() {
        mTitleTemplate.setTitleText("通讯录");
        mTitleTemplate.setCanBack(true);
        mTitleTemplate.setBackListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                goBack();
            }
        });

        layoutManager = new LinearLayoutManager(this);
        mRvContact.setLayoutManager(layoutManager);
        // The matching unregister is in onDestroy; without this registration onEventMainThread
        // never receives ContactFlag events.
        EventBus.getDefault().register(this);
    }

    @Override
    public void initData() {
        mSideBar.setOnTouchLetterChangeListenner(this);
        mEmptyView.setEmptyViewCallBack(this);
    }

    @Override
    public void initListeners() {
        // The login check is what starts the first load of contacts.
        ensureLoggedIn();
    }

    @Override
    public void showContacts(List<Object> items, List<String> letters) {
        // Switches the empty view to the content state before filling the list, which hides any
        // earlier error state.
        mEmptyView.setViewStatus(EmptyView.ViewStatus.CONTENT);
        if (adapter == null) {
            adapter = new ContactAdapter(this, items);
            adapter.setPresenter(presenter);
            mRvContact.setAdapter(adapter);
        } else {
            adapter.setItems(items);
            refreshAdapter();
        }

        // A null letter list leaves the side bar as it is, and so does one equal to what
        // getLetters returns. An empty list hides the bar, and a list such as [A, B] shows those
        // two letters.
        if (letters != null && !letters.equals(mSideBar.getLetters())) {
            if (letters.size() == 0) {
                mSideBar.setVisibility(View.GONE);
            } else {
                mSideBar.setVisibility(View.VISIBLE);
                mSideBar.setLetters(letters.toArray(new String[letters.size()]));
            }
        }
    }

    public void refreshAdapter() {
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void scrollToPosition(int position) {
        if (layoutManager != null) {
            // An offset of 0 puts the target item at the very top of the list, instead of just
            // scrolling it into view.
            layoutManager.scrollToPositionWithOffset(position, 0);
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // A missing extra resets the flag to false; for example, an intent from start() clears a
        // transmit set earlier.
        transmit = intent.getBooleanExtra("transmit", false);
        ensureLoggedIn();
        handleIntent(intent);
    }

    @Override
    public Uri consumePendingUri() {
        // Returns the URI and clears it, so a second call returns null until another intent is
        // handled.
        Uri uri = null;
        if (pendingUri != null) {
            uri = pendingUri;
            pendingUri = null;
        }
        return uri;
    }

    @Override
    public void showServerError() {
        mEmptyView.setViewStatus(EmptyView.ViewStatus.SERVER_ERROR);
    }

    @Override
    public boolean isTransmit() {
        return transmit;
    }

    @Override
    public void onLetterSelected(boolean touching, String newPos) {
        // The presenter turns the letter into a list position and calls back scrollToPosition.
        presenter.scrollToSection(newPos);
    }

    @Override
    public void onLetterSelectedWithOffset(boolean touching, String letter, int offset) {
        // The hint bubble is shown only while the finger is down and is hidden on release.
        if (touching) {
            showLetterHint(letter, offset);
        } else {
            hideLetterHint();
        }
    }

    void showLetterHint(String letter, int offset) {
        // Moves the hint down to the touched letter's offset; the cast needs the hint's parent to
        // be a RelativeLayout.
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) tvLetter.getLayoutParams();
        if (params != null) {
            params.topMargin = offset;
            tvLetter.setLayoutParams(params);
        }
        tvLetter.setVisibility(View.VISIBLE);
        tvLetter.setText(letter);
    }

    void hideLetterHint() {
        tvLetter.setVisibility(View.GONE);
    }

    void handleIntent(Intent intent) {
        // Cleared first, so an intent with no shared data drops a URI left over from an earlier
        // one.
        pendingUri = null;
        if (intent != null) {
            // ACTION_SEND carries the URI in EXTRA_STREAM, while ACTION_VIEW carries it as the
            // intent data.
            if (Intent.ACTION_SEND.equals(intent.getAction())) {
                pendingUri = (Uri) intent.getParcelableExtra(Intent.EXTRA_STREAM);
            } else if (Intent.ACTION_VIEW.equals(intent.getAction())) {
                pendingUri = intent.getData();
            }
        }
    }

    void loadContacts() {
        // Does nothing until the presenter exists.
        if (presenter != null) {
            presenter.toggleSelection();
        }
    }

    @Override
    public void onRetry() {
        // A retry from the empty view runs the whole login check again, not just the load.
        ensureLoggedIn();
    }

    void ensureLoggedIn() {
        // A missing token reads as the empty default, which is blank, so it leads to the login
        // route with DEST_PAGE_FINISH set, and nothing is loaded.
        String token = repository.getString("token", "");
        if (StringUtils.isBlank(token)) {
            Bundle extras = new Bundle();
            extras.putBoolean("DEST_PAGE_FINISH", true);

            ARouter.getInstance().build("/user/login")
                    .with(extras)
                    .navigation();
            return;
        }

        // With a token but no IM session, logs in again with the stored uid; success loads the
        // contacts and failure shows the server error.
        if (!UnreadCountManager.getInstance().isLoggedIn(this)) {
            LogUtils.debug(TAG, "腾讯im未登录，正在进行重新登录");
            LoginBusiness.loginWithUserSign(getApplicationContext(), repository.getString("uid", ""), api, new TIMCallBack() {
                @Override
                public void onError(int i, String s) {
                    mEmptyView.showServerError();
                }

                @Override
                public void onSuccess() {
                    loadContacts();
                }
            });
            return;
        }
        // Both checks passed, so load straight away.
        loadContacts();
    }

    /**
     * Delivered on the main thread, so the view calls here run on the UI thread; a true flag
     * reloads and a false one shows the server error.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(ContactFlag f) {
        if (f != null) {
            if (f.getFlag()) {
                loadContacts();
            } else {
                mEmptyView.showServerError();
            }
        }
    }

    void goBack() {
        finish();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Saved so that initPresenter can restore it when the activity is recreated.
        outState.putBoolean("transmit", transmit);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        transmit = false;
        EventBus.getDefault().unregister(this);
    }
}
