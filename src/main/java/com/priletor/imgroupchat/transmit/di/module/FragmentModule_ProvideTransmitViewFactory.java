/*
 * Implements Dagger's Factory for TransmitContracts.View2. Each get() takes the fragment from its
 * provider, passes it through FragmentModule.provideTransmitView, and refuses a null result.
 */
package com.priletor.imgroupchat.transmit.di.module;

import com.priletor.imgroupchat.transmit.TransmitFragment;
import com.priletor.imgroupchat.transmit.presenter.TransmitContracts;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class FragmentModule_ProvideTransmitViewFactory
    implements Factory<TransmitContracts.View2> {
  private final FragmentModule module;

  private final Provider<TransmitFragment> fragmentProvider;

  public FragmentModule_ProvideTransmitViewFactory(
      FragmentModule module, Provider<TransmitFragment> fragmentProvider) {
    // These asserts run only when the JVM has assertions enabled; otherwise a null argument is
    // stored as given.
    assert module != null;
    this.module = module;
    assert fragmentProvider != null;
    this.fragmentProvider = fragmentProvider;
  }

  @Override
  public TransmitContracts.View2 get() {
    // checkNotNull throws a NullPointerException with this message if the module method returns
    // null.
    return Preconditions.checkNotNull(
        module.provideTransmitView(fragmentProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Static creator that is equivalent to calling the constructor.
   */
  public static Factory<TransmitContracts.View2> create(
      FragmentModule module, Provider<TransmitFragment> fragmentProvider) {
    return new FragmentModule_ProvideTransmitViewFactory(module, fragmentProvider);
  }
}
