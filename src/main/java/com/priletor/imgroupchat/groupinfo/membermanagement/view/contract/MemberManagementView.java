/*
 * Every method here is a default that forwards one model callback straight to a presenter action.
 * An implementer supplies only PresenterActions and gets these names for free; nothing is stored.
 */
package com.priletor.imgroupchat.groupinfo.membermanagement.view.contract;

import com.priletor.basebusiness.domain.base.BlankResponse;
import com.priletor.imgroupchat.groupinfo.membermanagement.view.MemberManagementContract;

/**
 * What the member management model reports to its presenter: members loaded (the presenter reads
 * them from the model), a failed load, and the end of an admin or mute update (the screen closes).
 * These are the presenter's PresenterActions under the names the model calls.
 */
public interface MemberManagementView extends MemberManagementContract.PresenterActions {

    default void onDataLoaded(BlankResponse response) {
        onSuccess2(response);
    }

    /**
     * The error text is dropped: onFailure always receives null, so the presenter learns that the
     * load failed but never why.
     */
    default void showError(String error) {
        onFailure(null);
    }

    default void finishMemberUpdate() {
        onCancelClicked();
    }

    default void finishAdminUpdate() {
        onBackClicked();
    }
}
