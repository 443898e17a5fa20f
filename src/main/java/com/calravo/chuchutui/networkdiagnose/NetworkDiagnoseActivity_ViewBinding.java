/*
 * Binds NetworkDiagnoseActivity's views by id and wires five of them to its click handler, keeping
 * the references that unbind needs to undo both. The constructor looks up each required view in
 * source, casts it, and stores it in the target's field. For clickable views it also keeps the
 * view and installs a debouncing listener that forwards to onViewClicked. unbind clears the
 * target's fields and detaches those listeners, and it may run only once per binding.
 */
package com.calravo.chuchutui.networkdiagnose;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calravo.chuchutui.R;

public class NetworkDiagnoseActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; a null value marks the binding as already cleared.
   */
  private NetworkDiagnoseActivity target;

  /**
   * Kept apart from the target's fields so that unbind can still reach these views after clearing
   * those fields.
   */
  private View viewClearHost;

  private View viewClearLog;

  private View viewStart;

  private View viewShare;

  private View viewBack;

  /**
   * Must run on the UI thread. A missing view or a wrong type makes the lookup throw, with the
   * quoted field and method names in the message.
   */
  @UiThread
  public NetworkDiagnoseActivity_ViewBinding(final NetworkDiagnoseActivity target, View source) {
    this.target = target;

    View view;
    target.mDiagnoseHost = Utils.findRequiredViewAsType(source, R.id.diagnose_host, "field 'mDiagnoseHost'", EditText.class);
    // Clickable views are looked up untyped first and then cast, because the raw View is needed
    // for the listener as well as for the typed field.
    view = Utils.findRequiredView(source, R.id.clear_host, "field 'mClearHost' and method 'onViewClicked'");
    target.mClearHost = Utils.castView(view, R.id.clear_host, "field 'mClearHost'", Button.class);
    viewClearHost = view;
    // The debouncing listener suppresses repeat clicks that fire in quick succession, across all
    // such listeners, before forwarding to onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.clear_log, "field 'mClearLog' and method 'onViewClicked'");
    target.mClearLog = Utils.castView(view, R.id.clear_log, "field 'mClearLog'", Button.class);
    viewClearLog = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.start, "field 'mStart' and method 'onViewClicked'");
    target.mStart = Utils.castView(view, R.id.start, "field 'mStart'", Button.class);
    viewStart = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.share, "field 'mShare' and method 'onViewClicked'");
    target.mShare = Utils.castView(view, R.id.share, "field 'mShare'", Button.class);
    viewShare = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // These three views have no click handler, so a typed lookup alone is enough.
    target.mButtonContainer = Utils.findRequiredViewAsType(source, R.id.button_container, "field 'mButtonContainer'", LinearLayout.class);
    target.mDiagnoseResult = Utils.findRequiredViewAsType(source, R.id.diagnose_result, "field 'mDiagnoseResult'", TextView.class);
    target.mScrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'mScrollView'", ScrollView.class);
    view = Utils.findRequiredView(source, R.id.back, "field 'mBack' and method 'onViewClicked'");
    target.mBack = Utils.castView(view, R.id.back, "field 'mBack'", ImageView.class);
    viewBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.title, "field 'mTitle'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NetworkDiagnoseActivity target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing these fields drops the activity's references to its views.
    target.mDiagnoseHost = null;
    target.mClearHost = null;
    target.mClearLog = null;
    target.mStart = null;
    target.mShare = null;
    target.mButtonContainer = null;
    target.mDiagnoseResult = null;
    target.mScrollView = null;
    target.mBack = null;
    target.mTitle = null;

    // Listeners are removed so that a view outliving this binding no longer calls into the
    // activity.
    viewClearHost.setOnClickListener(null);
    viewClearHost = null;
    viewClearLog.setOnClickListener(null);
    viewClearLog = null;
    viewStart.setOnClickListener(null);
    viewStart = null;
    viewShare.setOnClickListener(null);
    viewShare = null;
    viewBack.setOnClickListener(null);
    viewBack = null;
  }
}
