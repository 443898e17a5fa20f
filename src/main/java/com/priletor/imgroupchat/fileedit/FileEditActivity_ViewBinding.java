/*
 * ButterKnife binding that finds each @BindView field of FileEditActivity in the given root view
 * and later clears them all. The constructor must run before the activity touches a bound view,
 * and unbind may run only once.
 */
package com.priletor.imgroupchat.fileedit;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.priletor.basebusiness.view.emptyview.EmptyView;
import com.priletor.imgroupchat.R;
import com.priletor.imgroupchat.ui.TemplateTitle;

public class FileEditActivity_ViewBinding implements Unbinder {
  private FileEditActivity target;

  @UiThread
  public FileEditActivity_ViewBinding(FileEditActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if an id is missing or the view has another type, naming the
    // field in the message.
    target.mTitleTemplate = Utils.findRequiredViewAsType(source, R.id.title_template, "field 'mTitleTemplate'", TemplateTitle.class);
    target.mRvFileedit = Utils.findRequiredViewAsType(source, R.id.rv_fileedit, "field 'mRvFileedit'", RecyclerView.class);
    target.mTvUploadfile = Utils.findRequiredViewAsType(source, R.id.tv_uploadfile, "field 'mTvUploadfile'", TextView.class);
    target.mTvEditAllsel = Utils.findRequiredViewAsType(source, R.id.tv_edit_allsel, "field 'mTvEditAllsel'", TextView.class);
    target.mTvEditDel = Utils.findRequiredViewAsType(source, R.id.tv_edit_del, "field 'mTvEditDel'", TextView.class);
    target.mLlEditBottom = Utils.findRequiredViewAsType(source, R.id.ll_edit_bottom, "field 'mLlEditBottom'", LinearLayout.class);
    target.mFlEditBottom = Utils.findRequiredViewAsType(source, R.id.fl_edit_bottom, "field 'mFlEditBottom'", FrameLayout.class);
    target.mEmptyView = Utils.findRequiredViewAsType(source, R.id.emptyview, "field 'mEmptyView'", EmptyView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FileEditActivity target = this.target;
    // A second unbind throws, because the first call sets target to null. The fields are then
    // nulled so that views from the old layout are not held.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitleTemplate = null;
    target.mRvFileedit = null;
    target.mTvUploadfile = null;
    target.mTvEditAllsel = null;
    target.mTvEditDel = null;
    target.mLlEditBottom = null;
    target.mFlEditBottom = null;
    target.mEmptyView = null;
  }
}
