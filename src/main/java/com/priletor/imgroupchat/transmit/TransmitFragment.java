/*
 * Shows the conversations a message can be forwarded to, either as a vertical RecyclerView list or
 * as an empty-state view. Loading is delegated to the presenter, which reports back through
 * showConversations. The empty view's retry callback triggers the same load again.
 */
package com.priletor.imgroupchat.transmit;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import butterknife.BindView;

import com.priletor.basebusiness.mvp.BaseFragment;
import com.priletor.basebusiness.util.ViewUtils;
import com.priletor.basebusiness.view.emptyview.EmptyView;
import com.priletor.basebusiness.view.emptyview.EmptyViewCallBack;
import com.priletor.core.widget.recyclerview.BaseRVMultiAdapter;
import com.priletor.imgroupchat.R;
import com.priletor.imgroupchat.R2;
import com.priletor.imgroupchat.transmit.model.TransmitWrapper;
import com.priletor.imgroupchat.transmit.presenter.TransmitContracts;
import com.priletor.imgroupchat.transmit.presenter.TransmitPresenter;
import com.calravo.core.utils.collection.CollectionUtils;

import java.util.List;

public class TransmitFragment extends BaseFragment<TransmitPresenter> implements EmptyViewCallBack, TransmitContracts.View2 {

    @BindView(R2.id.rv_transmit)
    RecyclerView rvTransmit;
    @BindView(R2.id.emptyview)
    EmptyView emptyview;

    @Override
    public void initPresenter(Bundle savedInstanceState, boolean isFirstLaunch) {

    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_im_transmit;
    }

    @Override
    public void initViews() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        // A default LinearLayoutManager lays the rows out vertically, one per conversation.
        rvTransmit.setLayoutManager(linearLayoutManager);
    }

    @Override
    public void initData() {
        // Registering this fragment lets the empty view call onRetry.
        emptyview.setEmptyViewCallBack(this);
    }

    @Override
    public void initListeners() {
        presenter.loadConversations();
    }

    @Override
    public void showConversations(List<TransmitWrapper> datas) {
        // An empty result shows a text message and hides the empty view's image; the list adapter
        // is left as it was.
        if (CollectionUtils.isEmpty(datas)) {
            emptyview.showEmptyRes(R.string.no_conversation_contact);
            ViewUtils.setInvisible(emptyview.getErrorView().getImageView(), true);
        } else {
            // Each non-empty result builds a new adapter that replaces the old one, and gives it
            // the presenter so row clicks can reach it.
            BaseRVMultiAdapter adapter = new BaseRVMultiAdapter<>(getActivity(), datas);
            adapter.setPresenter(presenter);
            rvTransmit.setAdapter(adapter);
        }
    }

    @Override
    public void onRetry() {
        presenter.loadConversations();
    }
}
