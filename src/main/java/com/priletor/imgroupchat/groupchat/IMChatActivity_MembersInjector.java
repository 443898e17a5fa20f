/*
 * Injects dependencies into an IMChatActivity through Dagger's MembersInjector contract. The
 * constructor, or the create factory, stores four providers, and injectMembers later pulls from
 * them to fill the activity. Fields are filled in layers: first the two fragment injectors, then
 * the presenter, then the base data cache, and finally the activity's own preferenceStore field.
 */
package com.priletor.imgroupchat.groupchat;

import android.support.v4.app.Fragment;

import com.priletor.basebusiness.mvp.BaseActivityMembersInjector;
import com.priletor.core.mvp.v.activity.BaseMVPActivityInjector;
import com.priletor.core.mvp.v.activity.DaggerActivityInjector;
import com.priletor.core.prefs.PreferenceStore;
import com.priletor.imgroupchat.groupchat.presenter.GroupChatPresenter;

import dagger.MembersInjector;
import dagger.android.DispatchingAndroidInjector;

import javax.inject.Provider;

public final class IMChatActivity_MembersInjector
    implements MembersInjector<IMChatActivity> {
  private final Provider<DispatchingAndroidInjector<Fragment>> supportFragmentInjectorProvider;

  private final Provider<DispatchingAndroidInjector<android.app.Fragment>>
      frameworkFragmentInjectorProvider;

  private final Provider<GroupChatPresenter> presenterProvider;

  private final Provider<PreferenceStore> apiProvider;

  public IMChatActivity_MembersInjector(
      Provider<DispatchingAndroidInjector<Fragment>> supportFragmentInjectorProvider,
      Provider<DispatchingAndroidInjector<android.app.Fragment>>
          frameworkFragmentInjectorProvider,
      Provider<GroupChatPresenter> presenterProvider,
      Provider<PreferenceStore> apiProvider) {
    // These checks run only when assertions are enabled; otherwise a null provider is stored and
    // fails later when injectMembers uses it.
    assert supportFragmentInjectorProvider != null;
    this.supportFragmentInjectorProvider = supportFragmentInjectorProvider;
    assert frameworkFragmentInjectorProvider != null;
    this.frameworkFragmentInjectorProvider = frameworkFragmentInjectorProvider;
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
    assert apiProvider != null;
    this.apiProvider = apiProvider;
  }

  /**
   * Static factory taking the same arguments, in the same order, as the constructor.
   */
  public static MembersInjector<IMChatActivity> create(
      Provider<DispatchingAndroidInjector<Fragment>> supportFragmentInjectorProvider,
      Provider<DispatchingAndroidInjector<android.app.Fragment>>
          frameworkFragmentInjectorProvider,
      Provider<GroupChatPresenter> presenterProvider,
      Provider<PreferenceStore> apiProvider) {
    return new IMChatActivity_MembersInjector(
        supportFragmentInjectorProvider,
        frameworkFragmentInjectorProvider,
        presenterProvider,
        apiProvider);
  }

  @Override
  public void injectMembers(IMChatActivity activity) {
    // A null activity fails at once with an explicit message instead of inside one of the helper
    // injectors.
    if (activity == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    DaggerActivityInjector.injectFragmentInjector(activity, supportFragmentInjectorProvider);
    DaggerActivityInjector.injectFrameworkFragmentInjector(
        activity, frameworkFragmentInjectorProvider);
    BaseMVPActivityInjector.injectPresenter(activity, presenterProvider);
    // apiProvider feeds both the base class's data cache here and, on the next line, the
    // activity's preferenceStore field through a separate get call.
    BaseActivityMembersInjector.injectDataCache(activity, apiProvider);
    activity.preferenceStore = apiProvider.get();
  }
}
