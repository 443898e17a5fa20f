/*
 * Holds the view bindings for TimeSelectView. The constructor looks up each required view by id in
 * the source view, checks its type and stores it in the target's field; unbind clears those fields
 * again. The target reference doubles as a guard, so unbinding can succeed only once.
 */
package com.priletor.imgroupchat.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.priletor.imgroupchat.R;
import com.calravo.core.fonts.CustomTextView;

public class TimeSelectView_ViewBinding implements Unbinder {
  private TimeSelectView target;

  @UiThread
  public TimeSelectView_ViewBinding(TimeSelectView target, View source) {
    this.target = target;

    // The description string names the field in the exception raised when the id is missing or the
    // view is of another type.
    target.mTvStartHour = Utils.findRequiredViewAsType(source, R.id.tv_start_hour, "field 'mTvStartHour'", CustomTextView.class);
    target.mTvStartMinute = Utils.findRequiredViewAsType(source, R.id.tv_start_minute, "field 'mTvStartMinute'", CustomTextView.class);
    target.mLlTrainTime = Utils.findRequiredViewAsType(source, R.id.ll_start_time, "field 'mLlTrainTime'", LinearLayout.class);
    target.mTvEndHour = Utils.findRequiredViewAsType(source, R.id.tv_end_hour, "field 'mTvEndHour'", CustomTextView.class);
    target.mTvEndMinite = Utils.findRequiredViewAsType(source, R.id.tv_end_minite, "field 'mTvEndMinite'", CustomTextView.class);
    target.mLlEndTime = Utils.findRequiredViewAsType(source, R.id.ll_end_time, "field 'mLlEndTime'", LinearLayout.class);
    target.mTvYear = Utils.findRequiredViewAsType(source, R.id.tv_year, "field 'mTvYear'", CustomTextView.class);
    target.mTvMonth = Utils.findRequiredViewAsType(source, R.id.tv_month, "field 'mTvMonth'", CustomTextView.class);
    target.mTvDay = Utils.findRequiredViewAsType(source, R.id.tv_day, "field 'mTvDay'", CustomTextView.class);
    target.mLlDate = Utils.findRequiredViewAsType(source, R.id.ll_date, "field 'mLlDate'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TimeSelectView target = this.target;
    // A second unbind finds the target already null and fails here.
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }

    // Cleared before the fields, so any later call sees null and throws.
    this.target = null;

    target.mTvStartHour = null;
    target.mTvStartMinute = null;
    target.mLlTrainTime = null;
    target.mTvEndHour = null;
    target.mTvEndMinite = null;
    target.mLlEndTime = null;
    target.mTvYear = null;
    target.mTvMonth = null;
    target.mTvDay = null;
    target.mLlDate = null;

  }
}
