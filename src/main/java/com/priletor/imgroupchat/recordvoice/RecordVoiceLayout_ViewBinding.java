/*
 * Binds the panel's six view fields to views found by id in the inflated layout, and clears them
 * again on unbind. The constructor looks up each id, requires it to exist and to have the field's
 * type, and stores the target. unbind can succeed only once.
 */
package com.priletor.imgroupchat.recordvoice;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.priletor.imgroupchat.R;

public class RecordVoiceLayout_ViewBinding implements Unbinder {
  /**
   * Becomes null after unbind, which is how a second unbind is detected.
   */
  private RecordVoiceLayout target;

  @UiThread
  public RecordVoiceLayout_ViewBinding(RecordVoiceLayout target, View source) {
    this.target = target;

    // The id tv_re_hide is looked up as an ImageView to match the type of mIvReHide; a missing
    // view or a wrong type fails here during binding.
    target.mIvReHide = Utils.findRequiredViewAsType(source, R.id.tv_re_hide, "field 'mIvReHide'", ImageView.class);
    target.mIvRecoding = Utils.findRequiredViewAsType(source, R.id.iv_recoding, "field 'mIvRecoding'", ImageView.class);
    target.mTvReTime = Utils.findRequiredViewAsType(source, R.id.tv_re_time, "field 'mTvReTime'", TextView.class);
    target.mTvReRecoder = Utils.findRequiredViewAsType(source, R.id.tv_re_recoder, "field 'mTvReRecoder'", TextView.class);
    target.mTvReDel = Utils.findRequiredViewAsType(source, R.id.tv_re_del, "field 'mTvReDel'", TextView.class);
    target.mTvRePlay = Utils.findRequiredViewAsType(source, R.id.tv_re_play, "field 'mTvRePlay'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RecordVoiceLayout target = this.target;
    // A second unbind throws instead of silently clearing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The binding drops its target before nulling the fields, so it holds no reference to the view
    // afterwards.
    this.target = null;

    target.mIvReHide = null;
    target.mIvRecoding = null;
    target.mTvReTime = null;
    target.mTvReRecoder = null;
    target.mTvReDel = null;
    target.mTvRePlay = null;
  }
}
