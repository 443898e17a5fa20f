/*
 * Defines what the contact screens' views must offer to their presenters, which is list display
 * and scrolling, plus extra hooks for the activity.
 */
package com.priletor.imgroupchat.contact.view;

import android.net.Uri;

import com.priletor.basebusiness.domain.base.BlankResponse;
import com.priletor.basebusiness.mvp.MvpContract;

import java.util.List;

public class ContactContract {
    public interface ContactActivityView extends MvpContract.ContractView {
        void showContacts(List<Object> items, List<String> sections);
        void scrollToPosition(int position);
        /**
         * Meant to return a pending URI at most once, clearing it as it is read.
         */
        Uri consumePendingUri();
        void showServerError();
        boolean isTransmit();
    }

    public interface ContactView extends MvpContract.RequestView<BlankResponse> {
        void showContacts(List<Object> items, List<String> sections);
        void scrollToPosition(int position);
    }
}
