/*
 * Butter Knife binding for the training create screen. The constructor looks up ten views by id in
 * the given root and stores each one in the activity's matching field, and unbind clears those
 * fields and the link to the activity.
 */
package com.priletor.imgroupchat.train;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.priletor.imgroupchat.R;
import com.priletor.imgroupchat.ui.TemplateTitle;
import com.priletor.imgroupchat.view.MaxHeightRecyclerView;
import com.priletor.imgroupchat.view.TimeSelectView;
import com.calravo.core.fonts.CustomEditText;
import com.calravo.core.fonts.CustomTextView;

public class TrainCreateActivity_ViewBinding implements Unbinder {
  /**
   * Activity being bound; it becomes null after unbind, which is how a second unbind is detected.
   */
  private TrainCreateActivity target;

  @UiThread
  public TrainCreateActivity_ViewBinding(TrainCreateActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType fails when the id is absent or the view has another type; the quoted
    // field name is used only in that error message.
    target.mSvTrain = Utils.findRequiredViewAsType(source, R.id.sv_train, "field 'mSvTrain'", NestedScrollView.class);
    target.mTitleTemplate = Utils.findRequiredViewAsType(source, R.id.title_template, "field 'mTitleTemplate'", TemplateTitle.class);
    target.mEtTrainTheme = Utils.findRequiredViewAsType(source, R.id.et_train_topic, "field 'mEtTrainTheme'", CustomEditText.class);
    target.mEtTrainContent = Utils.findRequiredViewAsType(source, R.id.et_train_content, "field 'mEtTrainContent'", CustomEditText.class);
    target.mTsvTraintime = Utils.findRequiredViewAsType(source, R.id.tsv_traintime, "field 'mTsvTraintime'", TimeSelectView.class);
    target.mIvTrainnerSel = Utils.findRequiredViewAsType(source, R.id.iv_trainner_sel, "field 'mIvTrainnerSel'", ImageView.class);
    target.mRvTrainner = Utils.findRequiredViewAsType(source, R.id.rv_trainner, "field 'mRvTrainner'", RecyclerView.class);
    // The selector is bound as MaxHeightRecyclerView, so the layout must declare that type for
    // this id.
    target.mRvTrainnerSelector = Utils.findRequiredViewAsType(source, R.id.rv_trainner_selector, "field 'mRvTrainnerSelector'", MaxHeightRecyclerView.class);
    target.cbSyncAll = Utils.findRequiredViewAsType(source, R.id.cb_sync_all, "field 'cbSyncAll'", CompoundButton.class);
    target.tvSyncAllTip = Utils.findRequiredViewAsType(source, R.id.sync_all_tip, "field 'tvSyncAllTip'", CustomTextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TrainCreateActivity target = this.target;
    // A second call throws IllegalStateException because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the view fields means the activity no longer refers to the layout's views after
    // unbinding.
    target.mSvTrain = null;
    target.mTitleTemplate = null;
    target.mEtTrainTheme = null;
    target.mEtTrainContent = null;
    target.mTsvTraintime = null;
    target.mIvTrainnerSel = null;
    target.mRvTrainner = null;
    target.mRvTrainnerSelector = null;
    target.cbSyncAll = null;
    target.tvSyncAllTip = null;
  }
}
