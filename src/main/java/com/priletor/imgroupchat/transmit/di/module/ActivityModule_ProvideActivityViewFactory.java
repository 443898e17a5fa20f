/*
 * Implements Dagger's Factory for TransmitContract.View2. Each get() takes the activity from its
 * provider, passes it through ActivityModule.provideActivityView, and refuses a null result.
 */
package com.priletor.imgroupchat.transmit.di.module;

import com.priletor.imgroupchat.transmit.TransmitActivity;
import com.priletor.imgroupchat.transmit.presenter.TransmitContract;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class ActivityModule_ProvideActivityViewFactory
    implements Factory<TransmitContract.View2> {
  private final ActivityModule module;

  private final Provider<TransmitActivity> activityProvider;

  public ActivityModule_ProvideActivityViewFactory(
      ActivityModule module, Provider<TransmitActivity> activityProvider) {
    // These asserts run only when the JVM has assertions enabled; otherwise a null argument is
    // stored as given.
    assert module != null;
    this.module = module;
    assert activityProvider != null;
    this.activityProvider = activityProvider;
  }

  @Override
  public TransmitContract.View2 get() {
    // checkNotNull throws a NullPointerException with this message if the module method returns
    // null.
    return Preconditions.checkNotNull(
        module.provideActivityView(activityProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Static creator that is equivalent to calling the constructor.
   */
  public static Factory<TransmitContract.View2> create(
      ActivityModule module, Provider<TransmitActivity> activityProvider) {
    return new ActivityModule_ProvideActivityViewFactory(module, activityProvider);
  }
}
