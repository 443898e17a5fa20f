/*
 * ButterKnife binding for the member screen. The constructor looks up the title bar and the
 * recycler view in the source view and assigns them to the activity's fields. unbind clears them
 * again and can succeed only once per binding.
 */
package com.priletor.imgroupchat.groupinfo.groupmumber.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.priletor.imgroupchat.R;
import com.priletor.imgroupchat.ui.TemplateTitle;

public class GroupMemberActivity_ViewBinding implements Unbinder {

    private GroupMemberActivity target;

    @UiThread
    public GroupMemberActivity_ViewBinding(GroupMemberActivity target, View source) {

        this.target = target;

        // Fails right away if the id is missing from the layout or the view has another type, so a
        // layout mismatch shows up at bind time.
        target.mTopBarView = Utils.findRequiredViewAsType(source, R.id.topbar, "field 'mTopBarView'", TemplateTitle.class);
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {

        GroupMemberActivity target = this.target;
        // A second unbind call throws, because the target was cleared by the first.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Clearing the fields drops the binding's view references from the activity.
        target.mTopBarView = null;
        target.mRecyclerView = null;
    }
}
