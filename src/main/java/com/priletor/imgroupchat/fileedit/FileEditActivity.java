/*
 * Screen listing group files, where the user can upload an image or video and, in edit mode,
 * select and delete files. Loading, paging, uploading and deleting are delegated to the injected
 * FileEditPresenter, which calls back through FileListView to fill, append to or refresh the list.
 * The editMode and allSelected flags drive the title button label, the bottom bar and the
 * select-all text. toggleEditMode and notifyAdapterChanged must keep these flags in step. Any
 * EmptyStub posted on the EventBus while the screen is alive reloads the list.
 */
package com.priletor.imgroupchat.fileedit;

import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.priletor.basebusiness.mvp.BaseActivity;
import com.priletor.basebusiness.util.ViewUtils;
import com.priletor.basebusiness.view.emptyview.EmptyView;
import com.priletor.basebusiness.view.emptyview.InnerViewCallBack;
import com.priletor.core.widget.recyclerview.BaseRVMultiAdapter;
import com.priletor.core.widget.recyclerview.HeaderFooterRVAdapter;
import com.priletor.core.widget.recyclerview.OnScrollListener;
import com.priletor.core.widget.recyclerview.footerview.FooterLoadingView;
import com.priletor.core.widget.recyclerview.footerview.FooterView;
import com.priletor.core.widget.recyclerview.itemdecoration.RecycleViewDivider;
import com.priletor.imgroupchat.R;
import com.priletor.imgroupchat.fileedit.support.EmptyStub;
import com.priletor.imgroupchat.fileedit.presenter.FileEditContract;
import com.priletor.imgroupchat.fileedit.presenter.FileEditPresenter;
import com.priletor.imgroupchat.fileedit.model.FileEditBean;
import com.priletor.imgroupchat.groupchat.presenter.GroupChatPresenter;
import com.priletor.imgroupchat.ui.TemplateTitle;
import com.calravo.core.utils.collection.CollectionUtils;
import com.calravo.core.utils.display.DisplayUtils;
import com.calravo.core.utils.log.LogUtils;
import com.calravo.core.utils.storage.UriUtils;
import com.facebook.drawee.backends.pipeline.Fresco;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 群文件编辑页
 */
public class FileEditActivity extends BaseActivity<FileEditPresenter> implements View.OnClickListener, InnerViewCallBack, OnScrollListener.ScrollCallback, FileEditContract.FileListView {
    @BindView(R.id.title_template)
    TemplateTitle mTitleTemplate;
    @BindView(R.id.rv_fileedit)
    RecyclerView mRvFileedit;
    @BindView(R.id.tv_uploadfile)
    TextView mTvUploadfile;
    @BindView(R.id.tv_edit_allsel)
    TextView mTvEditAllsel;
    @BindView(R.id.tv_edit_del)
    TextView mTvEditDel;
    @BindView(R.id.ll_edit_bottom)
    LinearLayout mLlEditBottom;
    @BindView(R.id.fl_edit_bottom)
    FrameLayout mFlEditBottom;
    @BindView(R.id.emptyview)
    EmptyView mEmptyView;
    /**
     * Null until the first showFileList call; the list methods check it before use.
     */
    BaseRVMultiAdapter adapter;
    private HeaderFooterRVAdapter headerFooterAdapter;
    private FooterLoadingView footerView;
    boolean editMode;
    String moreButtonText;
    /**
     * Set by the select-all button; cleared by the same button and by notifyAdapterChanged.
     */
    boolean allSelected;
    /**
     * Starts this screen through the router path for a result under requestCode.
     */
    public static void launch(Activity activity, int requestCode){
        ARouter.getInstance().build("/im/file/list")
                .navigation(activity, requestCode);
    }
    @Override
    public int getLayoutId() {
        return R.layout.activity_fileedit;
    }

    /**
     * Sets the title with the 编辑 label, a back action and the edit toggle, then registers for
     * EventBus events. onDestroy unregisters, so the two must stay paired.
     */
    @Override
    public void initViews() {
        mTitleTemplate.setTitleText("文件页");
        mTitleTemplate.setCanBack(true);
        moreButtonText = "编辑";
        mTitleTemplate.setMoreTextContext(moreButtonText);
        mTitleTemplate.setBackListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        mTitleTemplate.setMoreTextAction(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                toggleEditMode();
            }
        });
        footerView = new FooterLoadingView(getActivity());

        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        mRvFileedit.setLayoutManager(layoutManager);
        // Vertical divider 5dp thick, converted to pixels, in the common background color.
        mRvFileedit.addItemDecoration(new RecycleViewDivider(this, LinearLayoutManager.VERTICAL, DisplayUtils.dip2px(getApplicationContext(), 5.0F), getResources().getColor(R.color.common_bg)));
        EventBus.getDefault().register(this);
    }

    @Override
    public void initData() {
        mTvUploadfile.setOnClickListener(this);
        mTvEditAllsel.setOnClickListener(this);
        mTvEditDel.setOnClickListener(this);
        // The first listener reports to this activity as its ScrollCallback, which is how
        // onLoadMore is reached. The second pauses Fresco image loading while a fling settles and
        // resumes it when idle or dragging.
        mRvFileedit.addOnScrollListener(new OnScrollListener(this));
        mRvFileedit.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                switch (newState) {
                    case RecyclerView.SCROLL_STATE_IDLE:
                    case RecyclerView.SCROLL_STATE_DRAGGING:
                        Fresco.getImagePipeline().resume();
                        break;
                    case RecyclerView.SCROLL_STATE_SETTLING:
                        Fresco.getImagePipeline().pause();
                        break;
                }
            }
        });
        mEmptyView.setEmptyViewCallBack(this);

    }

    @Override
    public void initListeners() {
        loadData();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_uploadfile:
                openFilePicker();
                break;
            case R.id.tv_edit_allsel:
                // The beans are changed and the list redrawn before the flag flips, so
                // updateSelectAllText reads the new state.
                if (allSelected) {
                    deselectAll();
                    refreshList();
                    allSelected = false;
                } else {
                    selectAll();
                    refreshList();
                    allSelected = true;
                }
                updateSelectAllText();
                break;
            case R.id.tv_edit_del:
                presenter.deleteSelected();
                break;
        }
    }

    public void onSelectionChanged(boolean isChecked) {

    }

    private void openFilePicker() {
        try {
            // API levels below 19 and devices matched by isMiuiRedmi7 use the ACTION_GET_CONTENT
            // chooser. Other devices use ACTION_OPEN_DOCUMENT limited to images and videos.
            if (Build.VERSION.SDK_INT < 19) {
                openContentChooser();
            } else if(GroupChatPresenter.isMiuiRedmi7()) {
                openContentChooser();
            } else {
                Intent intent = new Intent(Intent.ACTION_OPEN_DOCUMENT);
                intent.addCategory(Intent.CATEGORY_OPENABLE);
                intent.setType("image/*");
                intent.putExtra(Intent.EXTRA_MIME_TYPES, new String[] {"image/*", "video/*"});
                // 1024 * 1024 * 20 = 20,971,520 bytes is offered to the picker as a size limit.
                // Request code 10000 must match the check in onActivityResult.
                intent.putExtra(android.provider.MediaStore.EXTRA_SIZE_LIMIT, 1024 * 1024 * 20L);
                startActivityForResult(intent, 10000);
            }
        } catch (Exception ex) {
            // A failure to start a picker is only logged, and the screen stays as it was.
            LogUtils.error(ex != null ? ex.getMessage() : "");
        }
    }

    private void openContentChooser() {
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.setType("*/*");
        intent.putExtra(Intent.EXTRA_MIME_TYPES, new String[]{"image/*", "video/*"});
        intent.putExtra(android.provider.MediaStore.EXTRA_SIZE_LIMIT, 1024 * 1024 * 20L);
        startActivityForResult(Intent.createChooser(intent, ""), 10000);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The result is ignored when the activity is finishing, the user cancelled, the request
        // code is not 10000, or no URI came back. Otherwise the URI is turned into a file path for
        // the presenter to upload.
        if (!isFinishing() && resultCode == Activity.RESULT_OK && requestCode == 10000) {
            if (data == null
                    || data.getData() == null) {
                return;
            }
            String realPath = UriUtils.getFilePath(getApplicationContext(), data.getData());
            //上传文件
            presenter.uploadFile(realPath);
        }
    }

    void toggleEditMode() {
        // Entering edit mode is refused while there is no adapter or it holds zero items, and
        // leaving it clears every selection. In both cases the label, the bottom bar and the list
        // are updated.
        if (!editMode) {
            if (getAdapter() == null || getAdapter().getItemCount() <= 0) {
                return;
            }
            moreButtonText = "取消";
            editMode = true;
        } else {

            moreButtonText = "编辑";
            editMode = false;
            deselectAll();
        }
        mTitleTemplate.setMoreTextContext(moreButtonText);
        updateBottomBar();
        refreshList();
    }

    @Override
    public void showFileList(List<FileEditBean> data) {
        mEmptyView.showContent();
        if (adapter == null) {
            adapter = new BaseRVMultiAdapter(this, data);
            adapter.setPresenter(presenter);
            headerFooterAdapter = new HeaderFooterRVAdapter(getActivity(), adapter);
            headerFooterAdapter.addFooterView(footerView);
            footerView.setLoadState(false, false);
            mRvFileedit.setAdapter(headerFooterAdapter);
            if(CollectionUtils.isEmpty(data)){
                mEmptyView.showEmptyRes(R.string.no_data_file);
                ViewUtils.setInvisible(mEmptyView.getErrorView().getImageView(),true);
            }
        } else {
            adapter.setData(data);
            refreshList();
        }
    }

    @Override
    public void refreshList() {
        if (adapter != null) {
            adapter.notifyDataSetChanged();
            if (adapter.getItemCount() <= 0) {
                mEmptyView.showEmptyRes(R.string.no_data_file);
                ViewUtils.setInvisible(mEmptyView.getErrorView().getImageView(), true);
            }
        }
    }

    @Override
    public FooterView getLoadMoreFooter() {
        return footerView;
    }

    @Override
    public void appendFileList(List<FileEditBean> data) {
        if (CollectionUtils.isEmpty(data)) {
            footerView.setLoadState(false, true);
        } else {
            if (adapter != null) {
                adapter.addData(data);
                adapter.notifyItemRangeInserted(adapter.getItemCount() - data.size(), data.size());
            }
        }
    }

    @Override
    public BaseRVMultiAdapter getAdapter() {
        return adapter;
    }

    @Override
    public boolean isEditMode() {
        return editMode;
    }

    @Override
    public void notifyAdapterChanged() {
        refreshList();
        toggleEditMode();
        allSelected = false;
        updateSelectAllText();
    }

    public void updateSelectAllText() {
        if (allSelected) {
            mTvEditAllsel.setText("取消全选");
        } else {
            mTvEditAllsel.setText("全选");
        }
    }

    @Override
    public void showEmptyView() {
        mEmptyView.showServerError();
    }

    private void updateBottomBar() {
        // Edit mode swaps the upload button for the select-all and delete bar.
        if (editMode) {
            mTvUploadfile.setVisibility(View.GONE);
            mLlEditBottom.setVisibility(View.VISIBLE);
        } else {
            mTvUploadfile.setVisibility(View.VISIBLE);
            mLlEditBottom.setVisibility(View.GONE);
        }
    }

    @Override
    public void onLoadMore() {
        loadMore();
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {

    }

    public void onSwipe(int previousPosition, int currentPosition) {

    }

    public void onSwipeEnd(int previousPosition, int currentPosition, boolean includeCurrent) {

    }

    //全选
    void selectAll() {
        // Only marks the beans; callers redraw the list afterwards.
        if (adapter != null) {
            List<FileEditBean> list = adapter.getData();
            if (list != null) {
                for (FileEditBean fileEditBean : list) {
                    fileEditBean.setSelected(true);
                }
            }
        }

    }

    //取消全选
    void deselectAll() {
        // Also used when leaving edit mode, so no selection carries into the next edit session.
        if (adapter != null) {
            List<FileEditBean> list = adapter.getData();
            if (list != null) {
                for (FileEditBean fileEditBean : list) {
                    fileEditBean.setSelected(false);
                }
            }
        }

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(EmptyStub stub) {
        if (stub != null) {
            loadData();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Matches the registration in initViews; without it the bus would keep a reference to the
        // destroyed activity.
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onRetry() {
        loadData();
    }

    public void loadData() {
        presenter.refresh();
    }

    void loadMore() {
        // Unlike loadData, this skips the call when no presenter is set.
        if (presenter != null) {
            presenter.loadMore();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // The image pipeline is shared across the app, so a pause left over from a fling is lifted
        // before leaving this screen.
        Fresco.getImagePipeline().resume();
    }
}
