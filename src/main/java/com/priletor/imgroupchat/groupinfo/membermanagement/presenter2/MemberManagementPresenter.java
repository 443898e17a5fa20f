/*
 * Mediates between the member-management screen and its model: loadMembers starts a load, and the
 * success or failure callback then either pushes the model's member list, selection counts and
 * topbar state into the view, or switches the view to its error layout. Selection changes go to
 * the model first, and the view is then refreshed and re-read from the model, so the model is the
 * single holder of selection state. The view and model fields come from the base presenter and are
 * filled by the members injector, so every method here needs injection to have run first.
 */
package com.priletor.imgroupchat.groupinfo.membermanagement.presenter2;

import com.priletor.basebusiness.domain.base.BlankResponse;
import com.priletor.basebusiness.mvp.BasePresenter;
import com.priletor.imgroupchat.groupinfo.membermanagement.presenter.MemberManagementPresenterImpl;
import com.priletor.imgroupchat.groupinfo.membermanagement.callback.MemberItemCallback;
import com.priletor.imgroupchat.groupinfo.membermanagement.view.MemberManagementContract;
import com.priletor.imgroupchat.groupinfo.membermanagement.view.contract.MemberManagementView;

import com.calravo.core.utils.collection.CollectionUtils;

public class MemberManagementPresenter extends BasePresenter<MemberManagementContract.ViewActions, MemberManagementPresenterImpl, BlankResponse> implements MemberManagementView, MemberItemCallback {

    /**
     * notifyResume is sent before the request and is matched by notifyPause in both onSuccess2 and
     * onFailure, whichever one ends the load.
     */
    public void loadMembers(){
        view.notifyResume();
        model.loadMembers();
    }

    @Override
    public void onSuccess2(BlankResponse o) {
        super.onSuccess2(o);
        // Only the two load callbacks check view for null; the user-driven methods below use it
        // directly.
        if(view != null) {
            view.notifyPause();
            view.showMembers(model.getMembers());
            // The select-all toggle is offered only when there is at least one member, and its
            // label follows isAllSelected.
            view.setTopbarState(model.getMembers().size()>0, model.isAllSelected());
            // Enabling uses the pending count while the label shows the selected count; these are
            // separate figures from the model.
            view.setConfirmEnabled(model.getPendingCount() > 0);
            view.setConfirmCount(model.getSelectedCount());
            view.setEmptyState(CollectionUtils.isEmpty(model.getMembers()));
        }
    }

    @Override
    public void onFailure(Throwable e) {
        super.onFailure(e);
        if(view != null) {
            view.notifyPause();
            view.showContent();
        }
    }

    public boolean isMuteMode(){
        return model.isNormalPage();
    }

    public boolean isAdminMode(){
        return model.isAdminPage();
    }

    /**
     * The model toggles the row at position, so two calls for the same row restore it; the count
     * and button state are then re-read from the model.
     */
    public void selectMember(int position, boolean isSelect){
        model.toggleSelect(position);
        view.refreshList();
        view.setConfirmCount(model.getSelectedCount());
        view.setConfirmEnabled(model.getPendingCount()>0);
    }

    public void confirmAction(){
        model.submit();
    }

    /**
     * selectAll and deselectAll also update the topbar, because the toggle label depends on
     * isAllSelected; selectMember leaves the topbar as it was.
     */
    public void selectAll(){
        model.selectAll();
        view.refreshList();
        view.setConfirmCount(model.getSelectedCount());
        view.setTopbarState(model.getMembers().size()>0, model.isAllSelected());
        view.setConfirmEnabled(model.getPendingCount() > 0);
    }

    public void deselectAll(){
        model.deselectAll();
        view.refreshList();
        view.setConfirmCount(model.getSelectedCount());
        view.setTopbarState(model.getMembers().size()>0, model.isAllSelected());
        view.setConfirmEnabled(model.getPendingCount() > 0);
    }

    @Override
    public void onCancelClicked() {
        if(getActivity() != null){
            getActivity().onBackPressed();
        }
    }

    @Override
    public void onBackClicked() {
        if(getActivity() != null){
            getActivity().onBackPressed();
        }
    }
}
