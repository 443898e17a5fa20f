/*
 * Binds the group detail activity's views to its fields by resource id, casting each to its
 * expected type and failing when a required view is absent. Three rows, for members, training and
 * administrators, get debounced click listeners that all route to the activity's onViewClicked,
 * which branches on the view id. The clickable views are kept in fields so that unbind can detach
 * their listeners after clearing every bound field. The binding is one-shot: after unbind, the
 * target is gone and a second unbind throws.
 */
package com.priletor.imgroupchat.groupinfo.groupdetail.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.priletor.basebusiness.view.CustomSettingsItem;
import com.priletor.imgroupchat.R;
import com.priletor.imgroupchat.ui.TemplateTitle;
import com.calravo.core.fonts.CustomTextView;
import com.calravo.core.widget.CustomImageView;

public class GroupDetailActivity_ViewBinding implements Unbinder {
  /**
   * Cleared in unbind, and that null is what marks the binding as already released.
   */
  private GroupDetailActivity target;

  /**
   * Kept only so unbind can remove this row's click listener.
   */
  private View groupMemberView;

  private View launchTrainingView;

  private View setAdministratorView;

  @UiThread
  public GroupDetailActivity_ViewBinding(GroupDetailActivity target, View source) {
    this.target = target;

    // Reused for each clickable row so that the same found view is both cast into the field and
    // given a listener.
    View view;
    target.mTopBarView = Utils.findRequiredViewAsType(source, R.id.topbar, "field 'mTopBarView'", TemplateTitle.class);
    target.groupNameRl = Utils.findRequiredViewAsType(source, R.id.group_name_rl, "field 'groupNameRl'", RelativeLayout.class);
    // The description names both the field and the method, so a missing view reports both in its
    // error.
    view = Utils.findRequiredView(source, R.id.group_member_rl, "field 'groupMemberRl' and method 'onViewClicked'");
    target.groupMemberRl = Utils.castView(view, R.id.group_member_rl, "field 'groupMemberRl'", RelativeLayout.class);
    groupMemberView = view;
    // A debouncing listener drops rapid repeat clicks, so a double tap opens one screen rather
    // than two.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.groupHeaderContainer = Utils.findRequiredViewAsType(source, R.id.group_header_container, "field 'groupHeaderContainer'", LinearLayout.class);
    target.groupNumTv = Utils.findRequiredViewAsType(source, R.id.group_num_tv, "field 'groupNumTv'", CustomTextView.class);
    target.groupNameTv = Utils.findRequiredViewAsType(source, R.id.group_name_tv, "field 'groupNameTv'", CustomTextView.class);
    target.setSilenceRl = Utils.findRequiredViewAsType(source, R.id.set_silence_rl, "field 'setSilenceRl'", CustomSettingsItem.class);
    view = Utils.findRequiredView(source, R.id.launch_training_rl, "field 'launchTrainingRl' and method 'onViewClicked'");
    target.launchTrainingRl = Utils.castView(view, R.id.launch_training_rl, "field 'launchTrainingRl'", RelativeLayout.class);
    launchTrainingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.set_administrator_rl, "field 'setAdministratorRl' and method 'onViewClicked'");
    target.setAdministratorRl = Utils.castView(view, R.id.set_administrator_rl, "field 'setAdministratorRl'", RelativeLayout.class);
    setAdministratorView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.groupAvatarIv = Utils.findRequiredViewAsType(source, R.id.group_avatar_iv, "field 'groupAvatarIv'", CustomImageView.class);
    target.group_avatar_rl = Utils.findRequiredViewAsType(source, R.id.group_avatar_rl, "field 'group_avatar_rl'", RelativeLayout.class);
    target.mTrainAssistant = Utils.findRequiredViewAsType(source, R.id.set_train_assistant, "field 'mTrainAssistant'", CustomSettingsItem.class);
    target.setReceiveNotNotifyRl = Utils.findRequiredViewAsType(source, R.id.set_receive_not_notify_rl, "field 'setReceiveNotNotifyRl'", CustomSettingsItem.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GroupDetailActivity target = this.target;
    // Guards against unbinding twice, since every field below is already nulled on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTopBarView = null;
    target.groupNameRl = null;
    target.groupMemberRl = null;
    target.groupHeaderContainer = null;
    target.groupNumTv = null;
    target.groupNameTv = null;
    target.setSilenceRl = null;
    target.launchTrainingRl = null;
    target.setAdministratorRl = null;
    target.groupAvatarIv = null;
    target.group_avatar_rl = null;
    target.mTrainAssistant = null;
    target.setReceiveNotNotifyRl = null;

    // Listeners are removed as well as the references, so the views no longer call back into the
    // released activity.
    groupMemberView.setOnClickListener(null);
    groupMemberView = null;
    launchTrainingView.setOnClickListener(null);
    launchTrainingView = null;
    setAdministratorView.setOnClickListener(null);
    setAdministratorView = null;
  }
}
