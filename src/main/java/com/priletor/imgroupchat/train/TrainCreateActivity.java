/*
 * Screen for creating or editing a training in a group chat: it reads a group id and an optional
 * existing item, fills the form from that item, and asks the presenter for group members. The
 * presenter drives the two member lists through showMembers, showSelectedMembers and the refresh
 * methods. When the title's done action calls submitTrain, the presenter reads the form back
 * through the getters. A nonnull editingBean marks edit mode, which hides the sync-all option.
 * Scrolls to the bottom go through a Handler message, and pending messages are dropped on destroy.
 */
package com.priletor.imgroupchat.train;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.ImageView;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.launcher.ARouter;
import com.priletor.basebusiness.mvp.BaseActivity;
import com.priletor.basebusiness.util.ClickThrottle;
import com.priletor.basebusiness.util.ViewUtils;
import com.priletor.core.widget.recyclerview.BaseRVMultiAdapter;
import com.priletor.imgroupchat.R;
import com.priletor.imgroupchat.groupinfo.membermanagement.presenter.GroupMemberWrapper;
import com.priletor.imgroupchat.train.adapter.TrainerDelegate;
import com.priletor.imgroupchat.train.model.TrainItemBean;
import com.priletor.imgroupchat.train.presenter.TrainCreateContract;
import com.priletor.imgroupchat.train.presenter.TrainCreatePresenter;
import com.priletor.imgroupchat.ui.TemplateTitle;
import com.priletor.imgroupchat.view.MaxHeightRecyclerView;
import com.priletor.imgroupchat.view.TimeSelectView;
import com.calravo.core.fonts.CustomEditText;
import com.calravo.core.fonts.CustomTextView;
import com.calravo.core.utils.strings.StringUtils;

import java.util.List;

public class TrainCreateActivity extends BaseActivity<TrainCreatePresenter> implements View.OnClickListener, TrainCreateContract.View2 {

    @BindView(R.id.sv_train)
    NestedScrollView mSvTrain;
    @BindView(R.id.title_template)
    TemplateTitle mTitleTemplate;
    @BindView(R.id.et_train_topic)
    CustomEditText mEtTrainTheme;
    @BindView(R.id.et_train_content)
    CustomEditText mEtTrainContent;
    @BindView(R.id.tsv_traintime)
    TimeSelectView mTsvTraintime;
    @BindView(R.id.iv_trainner_sel)
    ImageView mIvTrainnerSel;
    @BindView(R.id.rv_trainner)
    RecyclerView mRvTrainner;
    @BindView(R.id.rv_trainner_selector)
    MaxHeightRecyclerView mRvTrainnerSelector;
    @BindView(R.id.cb_sync_all)
    CompoundButton cbSyncAll;
    @BindView(R.id.sync_all_tip)
    CustomTextView tvSyncAllTip;

    /**
     * Adapter for the horizontal trainer row; created on the first showMembers call and reused
     * afterwards.
     */
    private TrainerDelegate trainerAdapter;
    /**
     * Adapter for the vertical, collapsible selector list; created on the first
     * showSelectedMembers call.
     */
    private BaseRVMultiAdapter selectorAdapter;

    /**
     * 传参
     */
    String groupId;
    /**
     * Item being edited, or null when creating; getTrainId, isEditing and fillForm all depend on
     * whether it is set.
     */
    TrainItemBean editingBean;

    /**
     * Opens the screen in create mode, with no item to edit.
     */
    public static void start(Context context, String groupId) {
        start(context, groupId, null);
    }

    /**
     * Routes to the create screen with the group id; a nonnull item is added as modify_bean, which
     * puts the screen in edit mode.
     */
    public static void start(Context context, String groupId, TrainItemBean item) {
        Postcard postcard = ARouter.getInstance().build("/im/traincreate")
                .withString("group_id", groupId);
        if (item != null) {
            postcard.withSerializable("modify_bean", item);
        }

        postcard.navigation(context);
    }

    @Override
    public void initPresenter(Bundle savedInstanceState, boolean b) {
        super.initPresenter(savedInstanceState, b);
        // Closes the screen unless the bundle holds a nonblank group_id; the condition assigns
        // groupId while testing it. A modify_bean entry, when present, becomes the item to edit.
        if (savedInstanceState != null && !StringUtils.isBlank(groupId = savedInstanceState.getString("group_id"))) {
            groupId = savedInstanceState.getString("group_id");
            if (savedInstanceState.get("modify_bean") != null)
                editingBean = (TrainItemBean) savedInstanceState.get("modify_bean");
        } else {
            finish();
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_traincreate;
    }

    @Override
    public void initViews() {
        mTitleTemplate.setTitleText("培训信息");
        mTitleTemplate.setCanBack(true);
        mTitleTemplate.setBackListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        mTitleTemplate.setMoreTextContext("完成");
        mTitleTemplate.setMoreTextAction(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Taps that ClickThrottle reports as throttled within 2000 are ignored, so quick
                // repeated taps on done do not each call submitTrain.
                if(!ClickThrottle.isThrottled(2000)) {
                    presenter.submitTrain();
                }
            }
        });

        // Selected trainers show in a horizontal row, while the selector below lists members
        // vertically.
        RecyclerView.LayoutManager trainnerListManager =
                new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false);
        mRvTrainner.setLayoutManager(trainnerListManager);

        RecyclerView.LayoutManager trainnerSelectorManager =
                new LinearLayoutManager(this);
        mRvTrainnerSelector.setLayoutManager(trainnerSelectorManager);

        // The sync-all control keeps its on/off value in the selected flag, not its checked state,
        // and it starts off.
        cbSyncAll.setSelected(false);
    }

    @Override
    public void initData() {
        mIvTrainnerSel.setOnClickListener(this);
        cbSyncAll.setOnClickListener(this);
    }

    @Override
    public void initListeners() {
        // fillForm hands the edited item's trainers to the presenter before loadGroupMembers is
        // called.
        fillForm();
        presenter.loadGroupMembers();
    }

    @Override
    public void showMembers(List<GroupMemberWrapper> groupMemberWrappers) {
        // The first call builds and attaches the adapter; later calls swap its data and refresh,
        // which also scrolls the row to its end.
        if (trainerAdapter == null) {
            trainerAdapter = new TrainerDelegate(this, groupMemberWrappers);
            trainerAdapter.setPresenter(presenter);
            mRvTrainner.setAdapter(trainerAdapter);
        } else {
            trainerAdapter.setData(groupMemberWrappers);
            refreshTrainerList();
        }
    }

    @Override
    public void showSelectedMembers(List<GroupMemberWrapper> groupMemberWrappers) {
        if (selectorAdapter == null) {
            selectorAdapter = new BaseRVMultiAdapter(this, groupMemberWrappers);
            selectorAdapter.setPresenter(presenter);
            mRvTrainnerSelector.setAdapter(selectorAdapter);
        } else {
            selectorAdapter.setData(groupMemberWrappers);
            refreshSelectedList();
        }
    }

    @Override
    public void refreshTrainerList() {
        // Scrolls to the last item only when there are at least two; for example, with 5 trainers
        // it scrolls to position 4.
        if (trainerAdapter != null) {
            trainerAdapter.notifyDataSetChanged();
            if (trainerAdapter.getItemCount() > 1) {
                mRvTrainner.scrollToPosition(trainerAdapter.getItemCount() - 1);
            }
        }
    }

    @Override
    public void refreshSelectedList() {
        if (selectorAdapter != null) {
            selectorAdapter.notifyDataSetChanged();
            // Scrolls the page down only while the selector is open; the scroll is sent as a
            // message, so it runs in a later message and not inside this call.
            if (mRvTrainnerSelector.getVisibility() == View.VISIBLE) {
                handler.obtainMessage(SCROLL_MSG).sendToTarget();
            }
        }
    }

    @Override
    public long getTrainId() {
        // -1 means no item is being edited, and isEditing relies on this value.
        return editingBean == null ? -1 : editingBean.getId();
    }

    @Override
    public String getGroupId() {
        return groupId;
    }

    @Override
    public String getTrainTheme() {
        // Returns null when the field or its text is missing, otherwise the text, which may be
        // empty.
        return mEtTrainTheme != null && mEtTrainTheme.getText() != null
                ? mEtTrainTheme.getText().toString() : null;
    }

    @Override
    public String getDescription() {
        return mEtTrainContent != null && mEtTrainContent.getText() != null
                ? mEtTrainContent.getText().toString() : null;
    }

    @Override
    public long getStartTime() {
        return mTsvTraintime.getStartTime();
    }

    @Override
    public long getEndTime() {
        return mTsvTraintime.getEndTime();
    }

    @Override
    public boolean isEditing() {
        return -1 != getTrainId();
    }

    @Override
    public int getSyncAll() {
        // Maps the selected flag to 1 when sync-all is on and to 0 otherwise.
        return cbSyncAll.isSelected() ? 1 : 0;
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.iv_trainner_sel) {
            toggleTrainerSelector();
        } else if (v.getId() == R.id.cb_sync_all) {
            toggleSyncAll();
        }
    }

    /**
     * Flips the sync-all flag by hand; turning it on asks the presenter to keep only the owner,
     * and turning it off asks it to refresh the selected trainers.
     */
    public void toggleSyncAll() {
        boolean newSelected = !cbSyncAll.isSelected();
        cbSyncAll.setSelected(newSelected);
        if (newSelected) {
            presenter.keepOwnerOnly();
        } else {
            presenter.refreshSelectedTrainers();
        }
    }

    public void toggleTrainerSelector() {
        // Closing the selector scrolls the page to the top; opening it posts a scroll to the
        // bottom so the expanded list comes into view.
        if (mRvTrainnerSelector.getVisibility() == View.VISIBLE) {
            mRvTrainnerSelector.setVisibility(View.GONE);
            mSvTrain.fullScroll(View.FOCUS_UP);
        } else {
            mRvTrainnerSelector.setVisibility(View.VISIBLE);
            handler.obtainMessage(SCROLL_MSG).sendToTarget();
        }
    }

    void fillForm() {
        if (editingBean != null) {
            mEtTrainTheme.setText(editingBean.getTheme());
            mEtTrainContent.setText(editingBean.getDescription());
            // Times from the item are multiplied by 1000 before they go to the time picker, so
            // 1500 becomes 1500000; the long literal keeps the product long even if the getter
            // returns int.
            mTsvTraintime.setStartTime(editingBean.getTrainStart() * 1000L);
            mTsvTraintime.setEndTime(editingBean.getTrainEnd() * 1000L);
            mTsvTraintime.refreshTimeViews();

            presenter.setTrainers(editingBean.getTrainers());
            // In edit mode the sync-all checkbox and its tip are hidden, so sync-all cannot be
            // switched on while editing.
            ViewUtils.setGone(tvSyncAllTip, true);
            ViewUtils.setGone(cbSyncAll, true);
        }
    }

    /**
     * Message code for the scroll-to-bottom request handled below.
     */
    final int SCROLL_MSG = 101;
    /**
     * Handler that receives the scroll requests; it acts only on SCROLL_MSG, which scrolls the
     * page to the bottom.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case SCROLL_MSG:
                    mSvTrain.fullScroll(View.FOCUS_DOWN);
                    break;
            }
        }
    };

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (handler != null) {
            // Drops any pending scroll message so it cannot touch the views after the screen is
            // destroyed.
            handler.removeCallbacksAndMessages(null);
        }
    }
}
