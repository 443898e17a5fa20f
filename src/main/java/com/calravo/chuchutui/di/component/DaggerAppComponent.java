package com.calravo.chuchutui.di.component;

import android.app.Activity;
import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.ContentProvider;
import android.content.Context;
import android.support.v4.app.Fragment;

import com.calravo.chuchutui.AppApplication;
import com.calravo.chuchutui.AppApplication_MembersInjector;
import com.calravo.chuchutui.MainPageFactory;
import com.calravo.chuchutui.MainPageFragment;
import com.calravo.chuchutui.MainPageMembersInjector;
import com.calravo.chuchutui.account.activity.ConfirmRecPersonActivity;
import com.calravo.chuchutui.account.activity.ConfirmRecPersonActivity_MembersInjector;
import com.calravo.chuchutui.account.activity.LoginActivity;
import com.calravo.chuchutui.account.activity.LoginActivity_MembersInjector;
import com.calravo.chuchutui.account.activity.UpdateRecPersonActivity;
import com.calravo.chuchutui.account.activity.UpdateRecPersonActivity_MembersInjector;
import com.calravo.chuchutui.account.di.component.ConfirmRecPersonActivityComponent;
import com.calravo.chuchutui.account.di.component.LoginActivityComponent;
import com.calravo.chuchutui.account.di.component.UpdateRecPersonActivityComponent;
import com.calravo.chuchutui.account.di.module.ConfirmRecPersonModule;
import com.calravo.chuchutui.account.di.module.ConfirmRecPersonModule_ProvideViewFactory;
import com.calravo.chuchutui.account.di.module.LoginModule;
import com.calravo.chuchutui.account.di.module.LoginModule_ProvideViewFactory;
import com.calravo.chuchutui.account.di.module.UpdateRecPersonModule;
import com.calravo.chuchutui.account.di.module.UpdateRecPersonModule_ProvideViewFactory;
import com.calravo.chuchutui.account.mvp.ConfirmRecPersonPresenter;
import com.calravo.chuchutui.account.mvp.ConfirmRecPersonPresenter_Factory;
import com.calravo.chuchutui.account.mvp.ConfirmRecPersonPresenter_MembersInjector;
import com.calravo.chuchutui.account.mvp.LoginPresenter;
import com.calravo.chuchutui.account.mvp.LoginPresenter_Factory;
import com.calravo.chuchutui.account.mvp.LoginPresenter_MembersInjector;
import com.calravo.chuchutui.account.mvp.LoginView;
import com.calravo.chuchutui.account.mvp.RecPersonView;
import com.calravo.chuchutui.account.mvp.UpdateRecPersonPresenter;
import com.calravo.chuchutui.account.mvp.UpdateRecPersonPresenter_Factory;
import com.calravo.chuchutui.account.mvp.UpdateRecPersonPresenter_MembersInjector;
import com.calravo.chuchutui.ad.AdActivity;
import com.calravo.chuchutui.ad.AdActivityMembersInjector;
import com.calravo.chuchutui.ad.AdContract;
import com.calravo.chuchutui.ad.di.component.AdActivitySubcomponent;
import com.calravo.chuchutui.ad.di.module.AdActivityModule;
import com.calravo.chuchutui.ad.di.module.AdActivityModule_ProvideViewFactory;
import com.calravo.chuchutui.ad.model.AdPresenter;
import com.calravo.chuchutui.ad.model.AdPresenter_Factory;
import com.calravo.chuchutui.ad.model.AdPresenter_MembersInjector;
import com.calravo.chuchutui.di.app.module.AppModule;
import com.calravo.chuchutui.di.app.module.AppModule_ProvideContextFactory;
import com.calravo.chuchutui.di.app.module.AppModule_ProvideCoreInitializerFactory;
import com.calravo.chuchutui.di.app.module.AppModule_ProvideNetworkServiceFactory;
import com.calravo.chuchutui.di.app.module.AppModule_ProvideThirdPartyServiceFactory;
import com.calravo.chuchutui.home.HomeFragment;
import com.calravo.chuchutui.home.HomeFragmentMembersInjector;
import com.calravo.chuchutui.home.HomeNewFragment;
import com.calravo.chuchutui.home.HomeNewFragmentMembersInjector;
import com.calravo.chuchutui.home.model.HomeModel;
import com.calravo.chuchutui.home.model.HomeModel_Factory;
import com.calravo.chuchutui.home.model.HomeModel_MembersInjector;
import com.calravo.chuchutui.home.presenter.HomeNewPresenter;
import com.calravo.chuchutui.home.presenter.HomeNewPresenter_Factory;
import com.calravo.chuchutui.home.presenter.HomeNewPresenter_MembersInjector;
import com.calravo.chuchutui.home.presenter.HomePresenter;
import com.calravo.chuchutui.home.presenter.HomePresenter_Factory;
import com.calravo.chuchutui.home.presenter.HomePresenter_MembersInjector;
import com.calravo.chuchutui.home.view.FragmentContract;
import com.calravo.chuchutui.home.view.HomeContract;
import com.calravo.chuchutui.im.messagecenter.activity.module.MessageCenterActivityModule;
import com.calravo.chuchutui.im.messagecenter.activity.subcomponent.MessageCenterActivitySubcomponent;
import com.calravo.chuchutui.im.messagecenter.activity.view.MessageCenterActivity;
import com.calravo.chuchutui.im.messagecenter.fragment.injection.MessageCenterFragmentSubcomponent;
import com.calravo.chuchutui.im.messagecenter.fragment.module.MessageCenterFragmentModule;
import com.calravo.chuchutui.im.messagecenter.fragment.view.MessageCenterFragment;
import com.calravo.chuchutui.main.MainActivity;
import com.calravo.chuchutui.main.MainActivity_MembersInjector;
import com.calravo.chuchutui.main.di.module.MainActivityModule;
import com.calravo.chuchutui.main.di.module.ProvideActivityFactory;
import com.calravo.chuchutui.main.di.subcomponent.MainActivitySubcomponent;
import com.calravo.chuchutui.main.presenter.ArkApiPresenter;
import com.calravo.chuchutui.main.presenter.ArkApiPresenter_Factory;
import com.calravo.chuchutui.main.presenter.ArkApiPresenter_MembersInjector;
import com.calravo.chuchutui.main.presenter.CartNumPresenter;
import com.calravo.chuchutui.main.presenter.CartNumPresenter_Factory;
import com.calravo.chuchutui.main.presenter.CartNumPresenter_MembersInjector;
import com.calravo.chuchutui.main.tabs.MainPresenter;
import com.calravo.chuchutui.main.tabs.MainPresenterFactory;
import com.calravo.chuchutui.main.tabs.MainPresenterMembersInjector;
import com.calravo.chuchutui.main.tabs.MainTabsView;
import com.calravo.chuchutui.networkdiagnose.NetworkDiagnoseActivity;
import com.calravo.chuchutui.networkdiagnose.NetworkDiagnoseActivity_MembersInjector;
import com.calravo.chuchutui.networkdiagnose.NetworkDiagnoseModel;
import com.calravo.chuchutui.networkdiagnose.NetworkDiagnoseModel_MembersInjector;
import com.calravo.chuchutui.networkdiagnose.NetworkDiagnosePresenter;
import com.calravo.chuchutui.networkdiagnose.NetworkDiagnosePresenter_Factory;
import com.calravo.chuchutui.networkdiagnose.NetworkDiagnosePresenter_Factory2;
import com.calravo.chuchutui.networkdiagnose.NetworkDiagnosePresenter_MembersInjector;
import com.calravo.chuchutui.networkdiagnose.NetworkDiagnoseView;
import com.calravo.chuchutui.networkdiagnose.module.NetworkDiagnoseModule;
import com.calravo.chuchutui.networkdiagnose.module.NetworkDiagnoseModule_ProvideViewFactory;
import com.calravo.chuchutui.networkdiagnose.subcomponent.NetworkDiagnoseSubcomponent;
import com.calravo.chuchutui.splash.H5VersionModel;
import com.calravo.chuchutui.splash.H5VersionModel_Factory;
import com.calravo.chuchutui.splash.H5VersionModel_MembersInjector;
import com.calravo.chuchutui.splash.SplashActivity;
import com.calravo.chuchutui.splash.SplashActivity_MembersInjector;
import com.calravo.chuchutui.splash.SplashContract;
import com.calravo.chuchutui.splash.SplashPresenter;
import com.calravo.chuchutui.splash.SplashPresenter_Factory;
import com.calravo.chuchutui.splash.SplashPresenter_MembersInjector;
import com.calravo.chuchutui.splash.di.component.SplashActivitySubcomponent;
import com.calravo.chuchutui.splash.di.module.SplashModule;
import com.calravo.chuchutui.splash.di.module.SplashModule_ProvideSplashViewFactory;
import com.calravo.chuchutui.webview.activity.WebViewActivity;
import com.calravo.chuchutui.webview.activity.WebViewActivityMembersInjector;
import com.calravo.chuchutui.webview.activity.WebViewContract;
import com.calravo.chuchutui.webview.activity.di.subcomponent.WebViewActivitySubcomponent;
import com.calravo.chuchutui.webview.activity.di.viewmodule.ProvideViewFactory;
import com.calravo.chuchutui.webview.activity.di.viewmodule.WebViewModule;
import com.calravo.chuchutui.webview.activity.model.WebViewModel;
import com.calravo.chuchutui.webview.activity.model.WebViewModelMembersInjector;
import com.calravo.chuchutui.webview.activity.presenter.WebViewPresenter;
import com.calravo.chuchutui.webview.activity.presenter.WebViewPresenterMembersInjector;
import com.calravo.chuchutui.wxapi.model.WxModel;
import com.calravo.chuchutui.wxapi.model.WxModel_Factory;
import com.calravo.chuchutui.wxapi.model.WxModel_MembersInjector;
import com.priletor.basebusiness.mvp.BaseFragmentMembersInjector;
import com.priletor.core.network.client.ApiClient;
import com.priletor.core.network.service.NetworkService;
import com.priletor.core.prefs.PreferenceStore;
import com.priletor.imgroupchat.thirdparty.ShareHandler;
import com.priletor.imgroupchat.thirdparty.ThirdPartyService;
import com.priletor.imgroupchat.train.model.TrainNextModel;
import com.priletor.imgroupchat.train.model.TrainNextModel_Factory;
import com.priletor.imgroupchat.train.model.TrainNextModel_MembersInjector;

import dagger.MembersInjector;
import dagger.android.AndroidInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.android.DispatchingAndroidInjector_Factory;
import dagger.internal.InstanceFactory;
import dagger.internal.MapProviderFactory;
import dagger.internal.MembersInjectors;
import dagger.internal.Preconditions;

import java.util.Map;

import javax.inject.Provider;

/**
 * The application's injection graph, in the shape dagger 2.11 generates for {@link AppComponent}:
 * AppModule's providers at the top, and one subcomponent per injected activity, fragment and
 * service, bound into the dispatching injectors the Application and the screens hand out.
 */
public final class DaggerAppComponent implements AppComponent {
  private Provider<AppApplication> seedInstanceProvider;

  private Provider<Context> provideContextProvider;

  private Provider<PreferenceStore> provideCoreInitializerProvider;

  private Provider<NetworkService> provideNetworkServiceProvider;

  private Provider<ApiClient> bindApiClientProvider;

  private Provider<ThirdPartyService> provideThirdPartyServiceProvider;

  private Provider<ShareHandler> bindShareHandlerProvider;

  private Provider<SplashActivitySubcomponent.Builder> splashActivitySubcomponentBuilderProvider;

  private Provider<AdActivitySubcomponent.Builder> adActivitySubcomponentBuilderProvider;

  private Provider<LoginActivityComponent.Builder> loginActivitySubcomponentBuilderProvider;

  private Provider<ConfirmRecPersonActivityComponent.Builder> confirmRecPersonActivitySubcomponentBuilderProvider;

  private Provider<UpdateRecPersonActivityComponent.Builder> updateRecPersonActivitySubcomponentBuilderProvider;

  private Provider<MainActivitySubcomponent.Builder> mainActivitySubcomponentBuilderProvider;

  private Provider<AndroidInjector.Builder<HomeFragment>> homeFragmentSubcomponentBuilderProvider;

  private Provider<AndroidInjector.Builder<HomeNewFragment>> homeNewFragmentSubcomponentBuilderProvider;

  private Provider<WebViewActivitySubcomponent.Builder> webViewActivitySubcomponentBuilderProvider;

  private Provider<MessageCenterActivitySubcomponent.Builder> messageCenterActivitySubcomponentBuilderProvider;

  private Provider<MessageCenterFragmentSubcomponent.Builder> messageCenterFragmentSubcomponentBuilderProvider;

  private Provider<NetworkDiagnoseSubcomponent.Builder> networkDiagnoseActivitySubcomponentBuilderProvider;

  private Provider<Map<Class<? extends Activity>, Provider<AndroidInjector.Factory<? extends Activity>>>>
      mapOfClassOfAndProviderOfFactoryOfProvider;

  private Provider<DispatchingAndroidInjector<Activity>> dispatchingAndroidInjectorProvider;

  private Provider<Map<Class<? extends BroadcastReceiver>, Provider<AndroidInjector.Factory<? extends BroadcastReceiver>>>>
      mapOfClassOfAndProviderOfFactoryOfProvider1;

  private Provider<DispatchingAndroidInjector<BroadcastReceiver>> dispatchingAndroidInjectorProvider1;

  private Provider<Map<Class<? extends android.app.Fragment>, Provider<AndroidInjector.Factory<? extends android.app.Fragment>>>>
      mapOfClassOfAndProviderOfFactoryOfProvider2;

  private Provider<DispatchingAndroidInjector<android.app.Fragment>> dispatchingAndroidInjectorProvider2;

  private Provider<Map<Class<? extends Service>, Provider<AndroidInjector.Factory<? extends Service>>>>
      mapOfClassOfAndProviderOfFactoryOfProvider3;

  private Provider<DispatchingAndroidInjector<Service>> dispatchingAndroidInjectorProvider3;

  private Provider<Map<Class<? extends ContentProvider>, Provider<AndroidInjector.Factory<? extends ContentProvider>>>>
      mapOfClassOfAndProviderOfFactoryOfProvider4;

  private Provider<DispatchingAndroidInjector<ContentProvider>> dispatchingAndroidInjectorProvider4;

  private Provider<Map<Class<? extends Fragment>, Provider<AndroidInjector.Factory<? extends Fragment>>>>
      mapOfClassOfAndProviderOfFactoryOfProvider5;

  private Provider<DispatchingAndroidInjector<Fragment>> dispatchingAndroidInjectorProvider5;

  private MembersInjector<AppApplication> appApplicationMembersInjector;

  private DaggerAppComponent(Builder builder) {
    assert builder != null;
    initialize(builder);
  }

  public static AppComponent.Builder builder() {
    return new Builder();
  }

  @SuppressWarnings("unchecked")
  private void initialize(final Builder builder) {
    this.seedInstanceProvider = InstanceFactory.create(builder.seedInstance);
    this.provideContextProvider =
        AppModule_ProvideContextFactory.create(builder.appModule, seedInstanceProvider);
    this.provideCoreInitializerProvider =
        AppModule_ProvideCoreInitializerFactory.create(builder.appModule, provideContextProvider);
    this.provideNetworkServiceProvider = AppModule_ProvideNetworkServiceFactory.create(builder.appModule);
    this.bindApiClientProvider = (Provider) provideNetworkServiceProvider;
    this.provideThirdPartyServiceProvider = AppModule_ProvideThirdPartyServiceFactory.create(builder.appModule);
    this.bindShareHandlerProvider = (Provider) provideThirdPartyServiceProvider;
    this.splashActivitySubcomponentBuilderProvider =
        new dagger.internal.Factory<SplashActivitySubcomponent.Builder>() {
          @Override
          public SplashActivitySubcomponent.Builder get() {
            return new SplashActivitySubcomponentBuilder();
          }
        };
    this.adActivitySubcomponentBuilderProvider =
        new dagger.internal.Factory<AdActivitySubcomponent.Builder>() {
          @Override
          public AdActivitySubcomponent.Builder get() {
            return new AdActivitySubcomponentBuilder();
          }
        };
    this.loginActivitySubcomponentBuilderProvider =
        new dagger.internal.Factory<LoginActivityComponent.Builder>() {
          @Override
          public LoginActivityComponent.Builder get() {
            return new LoginActivitySubcomponentBuilder();
          }
        };
    this.confirmRecPersonActivitySubcomponentBuilderProvider =
        new dagger.internal.Factory<ConfirmRecPersonActivityComponent.Builder>() {
          @Override
          public ConfirmRecPersonActivityComponent.Builder get() {
            return new ConfirmRecPersonActivitySubcomponentBuilder();
          }
        };
    this.updateRecPersonActivitySubcomponentBuilderProvider =
        new dagger.internal.Factory<UpdateRecPersonActivityComponent.Builder>() {
          @Override
          public UpdateRecPersonActivityComponent.Builder get() {
            return new UpdateRecPersonActivitySubcomponentBuilder();
          }
        };
    this.mainActivitySubcomponentBuilderProvider =
        new dagger.internal.Factory<MainActivitySubcomponent.Builder>() {
          @Override
          public MainActivitySubcomponent.Builder get() {
            return new MainActivitySubcomponentBuilder();
          }
        };
    this.homeFragmentSubcomponentBuilderProvider =
        new dagger.internal.Factory<AndroidInjector.Builder<HomeFragment>>() {
          @Override
          public AndroidInjector.Builder<HomeFragment> get() {
            return new HomeFragmentSubcomponentBuilder();
          }
        };
    this.homeNewFragmentSubcomponentBuilderProvider =
        new dagger.internal.Factory<AndroidInjector.Builder<HomeNewFragment>>() {
          @Override
          public AndroidInjector.Builder<HomeNewFragment> get() {
            return new HomeNewFragmentSubcomponentBuilder();
          }
        };
    this.webViewActivitySubcomponentBuilderProvider =
        new dagger.internal.Factory<WebViewActivitySubcomponent.Builder>() {
          @Override
          public WebViewActivitySubcomponent.Builder get() {
            return new WebViewActivitySubcomponentBuilder();
          }
        };
    this.messageCenterActivitySubcomponentBuilderProvider =
        new dagger.internal.Factory<MessageCenterActivitySubcomponent.Builder>() {
          @Override
          public MessageCenterActivitySubcomponent.Builder get() {
            return new MessageCenterActivitySubcomponentBuilder();
          }
        };
    this.messageCenterFragmentSubcomponentBuilderProvider =
        new dagger.internal.Factory<MessageCenterFragmentSubcomponent.Builder>() {
          @Override
          public MessageCenterFragmentSubcomponent.Builder get() {
            return new MessageCenterFragmentSubcomponentBuilder();
          }
        };
    this.networkDiagnoseActivitySubcomponentBuilderProvider =
        new dagger.internal.Factory<NetworkDiagnoseSubcomponent.Builder>() {
          @Override
          public NetworkDiagnoseSubcomponent.Builder get() {
            return new NetworkDiagnoseActivitySubcomponentBuilder();
          }
        };
    this.mapOfClassOfAndProviderOfFactoryOfProvider =
        MapProviderFactory
            .<Class<? extends Activity>, AndroidInjector.Factory<? extends Activity>>builder(9)
            .put(SplashActivity.class, (Provider) splashActivitySubcomponentBuilderProvider)
            .put(AdActivity.class, (Provider) adActivitySubcomponentBuilderProvider)
            .put(LoginActivity.class, (Provider) loginActivitySubcomponentBuilderProvider)
            .put(ConfirmRecPersonActivity.class, (Provider) confirmRecPersonActivitySubcomponentBuilderProvider)
            .put(UpdateRecPersonActivity.class, (Provider) updateRecPersonActivitySubcomponentBuilderProvider)
            .put(MainActivity.class, (Provider) mainActivitySubcomponentBuilderProvider)
            .put(WebViewActivity.class, (Provider) webViewActivitySubcomponentBuilderProvider)
            .put(MessageCenterActivity.class, (Provider) messageCenterActivitySubcomponentBuilderProvider)
            .put(NetworkDiagnoseActivity.class, (Provider) networkDiagnoseActivitySubcomponentBuilderProvider)
            .build();
    this.dispatchingAndroidInjectorProvider =
        DispatchingAndroidInjector_Factory.create(mapOfClassOfAndProviderOfFactoryOfProvider);
    this.mapOfClassOfAndProviderOfFactoryOfProvider1 =
        MapProviderFactory.<Class<? extends BroadcastReceiver>, AndroidInjector.Factory<? extends BroadcastReceiver>>empty();
    this.dispatchingAndroidInjectorProvider1 =
        DispatchingAndroidInjector_Factory.create(mapOfClassOfAndProviderOfFactoryOfProvider1);
    this.mapOfClassOfAndProviderOfFactoryOfProvider2 =
        MapProviderFactory.<Class<? extends android.app.Fragment>, AndroidInjector.Factory<? extends android.app.Fragment>>empty();
    this.dispatchingAndroidInjectorProvider2 =
        DispatchingAndroidInjector_Factory.create(mapOfClassOfAndProviderOfFactoryOfProvider2);
    this.mapOfClassOfAndProviderOfFactoryOfProvider3 =
        MapProviderFactory.<Class<? extends Service>, AndroidInjector.Factory<? extends Service>>empty();
    this.dispatchingAndroidInjectorProvider3 =
        DispatchingAndroidInjector_Factory.create(mapOfClassOfAndProviderOfFactoryOfProvider3);
    this.mapOfClassOfAndProviderOfFactoryOfProvider4 =
        MapProviderFactory.<Class<? extends ContentProvider>, AndroidInjector.Factory<? extends ContentProvider>>empty();
    this.dispatchingAndroidInjectorProvider4 =
        DispatchingAndroidInjector_Factory.create(mapOfClassOfAndProviderOfFactoryOfProvider4);
    this.mapOfClassOfAndProviderOfFactoryOfProvider5 =
        MapProviderFactory
            .<Class<? extends Fragment>, AndroidInjector.Factory<? extends Fragment>>builder(3)
            .put(HomeFragment.class, (Provider) homeFragmentSubcomponentBuilderProvider)
            .put(HomeNewFragment.class, (Provider) homeNewFragmentSubcomponentBuilderProvider)
            .put(MessageCenterFragment.class, (Provider) messageCenterFragmentSubcomponentBuilderProvider)
            .build();
    this.dispatchingAndroidInjectorProvider5 =
        DispatchingAndroidInjector_Factory.create(mapOfClassOfAndProviderOfFactoryOfProvider5);
    this.appApplicationMembersInjector =
        AppApplication_MembersInjector.create(
            dispatchingAndroidInjectorProvider,
            dispatchingAndroidInjectorProvider1,
            dispatchingAndroidInjectorProvider2,
            dispatchingAndroidInjectorProvider3,
            dispatchingAndroidInjectorProvider4,
            dispatchingAndroidInjectorProvider5);
  }

  @Override
  public void inject(AppApplication arg0) {
    appApplicationMembersInjector.injectMembers(arg0);
  }

  private static final class Builder extends AppComponent.Builder {
    private AppModule appModule;

    private AppApplication seedInstance;

    @Override
    public AppComponent build() {
      if (appModule == null) {
        this.appModule = new AppModule();
      }
      if (seedInstance == null) {
        throw new IllegalStateException(AppApplication.class.getCanonicalName() + " must be set");
      }
      return new DaggerAppComponent(this);
    }

    @Override
    public void seedInstance(AppApplication arg0) {
      this.seedInstance = Preconditions.checkNotNull(arg0);
    }
  }

  private final class SplashActivitySubcomponentBuilder extends SplashActivitySubcomponent.Builder {
    private SplashActivity seedInstance;

    @Override
    public SplashActivitySubcomponent build() {
      if (seedInstance == null) {
        throw new IllegalStateException(SplashActivity.class.getCanonicalName() + " must be set");
      }
      return new SplashActivitySubcomponentImpl(this);
    }

    @Override
    public void seedInstance(SplashActivity arg0) {
      this.seedInstance = Preconditions.checkNotNull(arg0);
    }
  }

  private final class SplashActivitySubcomponentImpl implements SplashActivitySubcomponent {
    private Provider<SplashActivity> seedInstanceProvider;

    private Provider<SplashContract.View> provideSplashViewProvider;
    private MembersInjector<H5VersionModel> h5VersionModelMembersInjector;
    private Provider<H5VersionModel> h5VersionModelProvider;
    private MembersInjector<SplashPresenter> splashPresenterMembersInjector;
    private Provider<SplashPresenter> splashPresenterProvider;

    private MembersInjector<SplashActivity> splashActivityMembersInjector;

    private SplashActivitySubcomponentImpl(SplashActivitySubcomponentBuilder builder) {
      assert builder != null;
      initialize(builder);
    }

    @SuppressWarnings("unchecked")
    private void initialize(final SplashActivitySubcomponentBuilder builder) {
      this.seedInstanceProvider = InstanceFactory.create(builder.seedInstance);
      this.provideSplashViewProvider =
          SplashModule_ProvideSplashViewFactory.create(new SplashModule(), seedInstanceProvider);
      this.h5VersionModelMembersInjector =
          H5VersionModel_MembersInjector.create(DaggerAppComponent.this.provideContextProvider, DaggerAppComponent.this.bindApiClientProvider, DaggerAppComponent.this.provideCoreInitializerProvider);
      this.h5VersionModelProvider =
          H5VersionModel_Factory.create(h5VersionModelMembersInjector);
      this.splashPresenterMembersInjector =
          SplashPresenter_MembersInjector.create(provideSplashViewProvider, h5VersionModelProvider, DaggerAppComponent.this.provideContextProvider, DaggerAppComponent.this.provideCoreInitializerProvider);
      this.splashPresenterProvider =
          SplashPresenter_Factory.create(splashPresenterMembersInjector);

      this.splashActivityMembersInjector =
          SplashActivity_MembersInjector.create(DaggerAppComponent.this.dispatchingAndroidInjectorProvider5, DaggerAppComponent.this.dispatchingAndroidInjectorProvider2, splashPresenterProvider, DaggerAppComponent.this.provideCoreInitializerProvider);
    }

    @Override
    public void inject(SplashActivity arg0) {
      splashActivityMembersInjector.injectMembers(arg0);
    }
  }

  private final class AdActivitySubcomponentBuilder extends AdActivitySubcomponent.Builder {
    private AdActivity seedInstance;

    @Override
    public AdActivitySubcomponent build() {
      if (seedInstance == null) {
        throw new IllegalStateException(AdActivity.class.getCanonicalName() + " must be set");
      }
      return new AdActivitySubcomponentImpl(this);
    }

    @Override
    public void seedInstance(AdActivity arg0) {
      this.seedInstance = Preconditions.checkNotNull(arg0);
    }
  }

  private final class AdActivitySubcomponentImpl implements AdActivitySubcomponent {
    private Provider<AdActivity> seedInstanceProvider;

    private Provider<AdContract.AdView> provideViewProvider;
    private MembersInjector<AdPresenter> adPresenterMembersInjector;
    private Provider<AdPresenter> adPresenterProvider;
    private MembersInjector<com.calravo.chuchutui.ad.presenter.SplashPresenter> splashPresenterMembersInjector;
    private Provider<com.calravo.chuchutui.ad.presenter.SplashPresenter> splashPresenterProvider;

    private MembersInjector<AdActivity> adActivityMembersInjector;

    private AdActivitySubcomponentImpl(AdActivitySubcomponentBuilder builder) {
      assert builder != null;
      initialize(builder);
    }

    @SuppressWarnings("unchecked")
    private void initialize(final AdActivitySubcomponentBuilder builder) {
      this.seedInstanceProvider = InstanceFactory.create(builder.seedInstance);
      this.provideViewProvider =
          AdActivityModule_ProvideViewFactory.create(new AdActivityModule(), seedInstanceProvider);
      this.adPresenterMembersInjector =
          AdPresenter_MembersInjector.create(DaggerAppComponent.this.provideContextProvider, DaggerAppComponent.this.bindApiClientProvider, DaggerAppComponent.this.provideCoreInitializerProvider);
      this.adPresenterProvider =
          AdPresenter_Factory.create(adPresenterMembersInjector);
      this.splashPresenterMembersInjector =
          com.calravo.chuchutui.ad.presenter.SplashPresenter_MembersInjector.create(provideViewProvider, adPresenterProvider, DaggerAppComponent.this.provideContextProvider, DaggerAppComponent.this.provideCoreInitializerProvider);
      this.splashPresenterProvider =
          com.calravo.chuchutui.ad.presenter.SplashPresenter_Factory.create(splashPresenterMembersInjector);

      this.adActivityMembersInjector =
          AdActivityMembersInjector.create(DaggerAppComponent.this.dispatchingAndroidInjectorProvider5, DaggerAppComponent.this.dispatchingAndroidInjectorProvider2, splashPresenterProvider, DaggerAppComponent.this.provideCoreInitializerProvider);
    }

    @Override
    public void inject(AdActivity arg0) {
      adActivityMembersInjector.injectMembers(arg0);
    }
  }

  private final class LoginActivitySubcomponentBuilder extends LoginActivityComponent.Builder {
    private LoginActivity seedInstance;

    @Override
    public LoginActivityComponent build() {
      if (seedInstance == null) {
        throw new IllegalStateException(LoginActivity.class.getCanonicalName() + " must be set");
      }
      return new LoginActivitySubcomponentImpl(this);
    }

    @Override
    public void seedInstance(LoginActivity arg0) {
      this.seedInstance = Preconditions.checkNotNull(arg0);
    }
  }

  private final class LoginActivitySubcomponentImpl implements LoginActivityComponent {
    private Provider<LoginActivity> seedInstanceProvider;

    private Provider<LoginView> provideViewProvider;
    private MembersInjector<WxModel> wxModelMembersInjector;
    private Provider<WxModel> wxModelProvider;
    private MembersInjector<LoginPresenter> loginPresenterMembersInjector;
    private Provider<LoginPresenter> loginPresenterProvider;

    private MembersInjector<LoginActivity> loginActivityMembersInjector;

    private LoginActivitySubcomponentImpl(LoginActivitySubcomponentBuilder builder) {
      assert builder != null;
      initialize(builder);
    }

    @SuppressWarnings("unchecked")
    private void initialize(final LoginActivitySubcomponentBuilder builder) {
      this.seedInstanceProvider = InstanceFactory.create(builder.seedInstance);
      this.provideViewProvider =
          LoginModule_ProvideViewFactory.create(new LoginModule(), seedInstanceProvider);
      this.wxModelMembersInjector =
          WxModel_MembersInjector.create(DaggerAppComponent.this.provideContextProvider);
      this.wxModelProvider =
          WxModel_Factory.create(wxModelMembersInjector);
      this.loginPresenterMembersInjector =
          LoginPresenter_MembersInjector.create(provideViewProvider, wxModelProvider, DaggerAppComponent.this.provideContextProvider, DaggerAppComponent.this.provideCoreInitializerProvider);
      this.loginPresenterProvider =
          LoginPresenter_Factory.create(loginPresenterMembersInjector);

      this.loginActivityMembersInjector =
          LoginActivity_MembersInjector.create(DaggerAppComponent.this.dispatchingAndroidInjectorProvider5, DaggerAppComponent.this.dispatchingAndroidInjectorProvider2, loginPresenterProvider, DaggerAppComponent.this.provideCoreInitializerProvider);
    }

    @Override
    public void inject(LoginActivity arg0) {
      loginActivityMembersInjector.injectMembers(arg0);
    }
  }

  private final class ConfirmRecPersonActivitySubcomponentBuilder extends ConfirmRecPersonActivityComponent.Builder {
    private ConfirmRecPersonActivity seedInstance;

    @Override
    public ConfirmRecPersonActivityComponent build() {
      if (seedInstance == null) {
        throw new IllegalStateException(ConfirmRecPersonActivity.class.getCanonicalName() + " must be set");
      }
      return new ConfirmRecPersonActivitySubcomponentImpl(this);
    }

    @Override
    public void seedInstance(ConfirmRecPersonActivity arg0) {
      this.seedInstance = Preconditions.checkNotNull(arg0);
    }
  }

  private final class ConfirmRecPersonActivitySubcomponentImpl implements ConfirmRecPersonActivityComponent {
    private Provider<ConfirmRecPersonActivity> seedInstanceProvider;

    private Provider<RecPersonView> provideViewProvider;
    private MembersInjector<WxModel> wxModelMembersInjector;
    private Provider<WxModel> wxModelProvider;
    private MembersInjector<ConfirmRecPersonPresenter> confirmRecPersonPresenterMembersInjector;
    private Provider<ConfirmRecPersonPresenter> confirmRecPersonPresenterProvider;

    private MembersInjector<ConfirmRecPersonActivity> confirmRecPersonActivityMembersInjector;

    private ConfirmRecPersonActivitySubcomponentImpl(ConfirmRecPersonActivitySubcomponentBuilder builder) {
      assert builder != null;
      initialize(builder);
    }

    @SuppressWarnings("unchecked")
    private void initialize(final ConfirmRecPersonActivitySubcomponentBuilder builder) {
      this.seedInstanceProvider = InstanceFactory.create(builder.seedInstance);
      this.provideViewProvider =
          ConfirmRecPersonModule_ProvideViewFactory.create(new ConfirmRecPersonModule(), seedInstanceProvider);
      this.wxModelMembersInjector =
          WxModel_MembersInjector.create(DaggerAppComponent.this.provideContextProvider);
      this.wxModelProvider =
          WxModel_Factory.create(wxModelMembersInjector);
      this.confirmRecPersonPresenterMembersInjector =
          ConfirmRecPersonPresenter_MembersInjector.create(provideViewProvider, wxModelProvider, DaggerAppComponent.this.provideContextProvider, DaggerAppComponent.this.provideCoreInitializerProvider);
      this.confirmRecPersonPresenterProvider =
          ConfirmRecPersonPresenter_Factory.create(confirmRecPersonPresenterMembersInjector);

      this.confirmRecPersonActivityMembersInjector =
          ConfirmRecPersonActivity_MembersInjector.create(DaggerAppComponent.this.dispatchingAndroidInjectorProvider5, DaggerAppComponent.this.dispatchingAndroidInjectorProvider2, confirmRecPersonPresenterProvider);
    }

    @Override
    public void inject(ConfirmRecPersonActivity arg0) {
      confirmRecPersonActivityMembersInjector.injectMembers(arg0);
    }
  }

  private final class UpdateRecPersonActivitySubcomponentBuilder extends UpdateRecPersonActivityComponent.Builder {
    private UpdateRecPersonActivity seedInstance;

    @Override
    public UpdateRecPersonActivityComponent build() {
      if (seedInstance == null) {
        throw new IllegalStateException(UpdateRecPersonActivity.class.getCanonicalName() + " must be set");
      }
      return new UpdateRecPersonActivitySubcomponentImpl(this);
    }

    @Override
    public void seedInstance(UpdateRecPersonActivity arg0) {
      this.seedInstance = Preconditions.checkNotNull(arg0);
    }
  }

  private final class UpdateRecPersonActivitySubcomponentImpl implements UpdateRecPersonActivityComponent {
    private Provider<UpdateRecPersonActivity> seedInstanceProvider;

    private Provider<RecPersonView> provideViewProvider;
    private MembersInjector<WxModel> wxModelMembersInjector;
    private Provider<WxModel> wxModelProvider;
    private MembersInjector<UpdateRecPersonPresenter> updateRecPersonPresenterMembersInjector;
    private Provider<UpdateRecPersonPresenter> updateRecPersonPresenterProvider;

    private MembersInjector<UpdateRecPersonActivity> updateRecPersonActivityMembersInjector;

    private UpdateRecPersonActivitySubcomponentImpl(UpdateRecPersonActivitySubcomponentBuilder builder) {
      assert builder != null;
      initialize(builder);
    }

    @SuppressWarnings("unchecked")
    private void initialize(final UpdateRecPersonActivitySubcomponentBuilder builder) {
      this.seedInstanceProvider = InstanceFactory.create(builder.seedInstance);
      this.provideViewProvider =
          UpdateRecPersonModule_ProvideViewFactory.create(new UpdateRecPersonModule(), seedInstanceProvider);
      this.wxModelMembersInjector =
          WxModel_MembersInjector.create(DaggerAppComponent.this.provideContextProvider);
      this.wxModelProvider =
          WxModel_Factory.create(wxModelMembersInjector);
      this.updateRecPersonPresenterMembersInjector =
          UpdateRecPersonPresenter_MembersInjector.create(provideViewProvider, wxModelProvider, DaggerAppComponent.this.provideContextProvider, DaggerAppComponent.this.provideCoreInitializerProvider);
      this.updateRecPersonPresenterProvider =
          UpdateRecPersonPresenter_Factory.create(updateRecPersonPresenterMembersInjector);

      this.updateRecPersonActivityMembersInjector =
          UpdateRecPersonActivity_MembersInjector.create(DaggerAppComponent.this.dispatchingAndroidInjectorProvider5, DaggerAppComponent.this.dispatchingAndroidInjectorProvider2, updateRecPersonPresenterProvider);
    }

    @Override
    public void inject(UpdateRecPersonActivity arg0) {
      updateRecPersonActivityMembersInjector.injectMembers(arg0);
    }
  }

  private final class MainActivitySubcomponentBuilder extends MainActivitySubcomponent.Builder {
    private MainActivity seedInstance;

    @Override
    public MainActivitySubcomponent build() {
      if (seedInstance == null) {
        throw new IllegalStateException(MainActivity.class.getCanonicalName() + " must be set");
      }
      return new MainActivitySubcomponentImpl(this);
    }

    @Override
    public void seedInstance(MainActivity arg0) {
      this.seedInstance = Preconditions.checkNotNull(arg0);
    }
  }

  private final class MainActivitySubcomponentImpl implements MainActivitySubcomponent {
    private Provider<MainActivity> seedInstanceProvider;

    private Provider<MainTabsView> provideActivityProvider;
    private MembersInjector<ArkApiPresenter> arkApiPresenterMembersInjector;
    private Provider<ArkApiPresenter> arkApiPresenterProvider;
    private MembersInjector<CartNumPresenter> cartNumPresenterMembersInjector;
    private Provider<CartNumPresenter> cartNumPresenterProvider;
    private MembersInjector<MainPageFragment> mainPageMembersInjector;
    private Provider<MainPageFragment> mainPageFragmentProvider;
    private MembersInjector<TrainNextModel> trainNextModelMembersInjector;
    private Provider<TrainNextModel> trainNextModelProvider;
    private MembersInjector<MainPresenter> mainPresenterMembersInjector;
    private Provider<MainPresenter> mainPresenterProvider;

    private MembersInjector<MainActivity> mainActivityMembersInjector;

    private MainActivitySubcomponentImpl(MainActivitySubcomponentBuilder builder) {
      assert builder != null;
      initialize(builder);
    }

    @SuppressWarnings("unchecked")
    private void initialize(final MainActivitySubcomponentBuilder builder) {
      this.seedInstanceProvider = InstanceFactory.create(builder.seedInstance);
      this.provideActivityProvider =
          ProvideActivityFactory.create(new MainActivityModule(), seedInstanceProvider);
      this.arkApiPresenterMembersInjector =
          ArkApiPresenter_MembersInjector.create(DaggerAppComponent.this.provideContextProvider, DaggerAppComponent.this.bindApiClientProvider, DaggerAppComponent.this.provideCoreInitializerProvider);
      this.arkApiPresenterProvider =
          ArkApiPresenter_Factory.create(arkApiPresenterMembersInjector);
      this.cartNumPresenterMembersInjector =
          CartNumPresenter_MembersInjector.create(DaggerAppComponent.this.bindApiClientProvider, DaggerAppComponent.this.provideCoreInitializerProvider);
      this.cartNumPresenterProvider =
          CartNumPresenter_Factory.create(cartNumPresenterMembersInjector);
      this.mainPageMembersInjector =
          MainPageMembersInjector.create(DaggerAppComponent.this.provideContextProvider, DaggerAppComponent.this.provideCoreInitializerProvider);
      this.mainPageFragmentProvider =
          MainPageFactory.create(mainPageMembersInjector);
      this.trainNextModelMembersInjector =
          TrainNextModel_MembersInjector.create(DaggerAppComponent.this.bindApiClientProvider, DaggerAppComponent.this.provideCoreInitializerProvider);
      this.trainNextModelProvider =
          TrainNextModel_Factory.create(trainNextModelMembersInjector);
      this.mainPresenterMembersInjector =
          MainPresenterMembersInjector.create(provideActivityProvider, arkApiPresenterProvider, DaggerAppComponent.this.provideContextProvider, DaggerAppComponent.this.provideCoreInitializerProvider, cartNumPresenterProvider, mainPageFragmentProvider, trainNextModelProvider);
      this.mainPresenterProvider =
          MainPresenterFactory.create(mainPresenterMembersInjector);

      this.mainActivityMembersInjector =
          MainActivity_MembersInjector.create(DaggerAppComponent.this.dispatchingAndroidInjectorProvider5, DaggerAppComponent.this.dispatchingAndroidInjectorProvider2, mainPresenterProvider, DaggerAppComponent.this.provideCoreInitializerProvider);
    }

    @Override
    public void inject(MainActivity arg0) {
      mainActivityMembersInjector.injectMembers(arg0);
    }
  }

  private final class HomeFragmentSubcomponentBuilder extends AndroidInjector.Builder<HomeFragment> {
    private HomeFragment seedInstance;

    @Override
    public AndroidInjector<HomeFragment> build() {
      if (seedInstance == null) {
        throw new IllegalStateException(HomeFragment.class.getCanonicalName() + " must be set");
      }
      return new HomeFragmentSubcomponentImpl(this);
    }

    @Override
    public void seedInstance(HomeFragment arg0) {
      this.seedInstance = Preconditions.checkNotNull(arg0);
    }
  }

  private final class HomeFragmentSubcomponentImpl implements AndroidInjector<HomeFragment> {
    private Provider<HomeFragment> seedInstanceProvider;

    private Provider<HomeContract.TabsView> bindTabsViewProvider;
    private MembersInjector<HomeModel> homeModelMembersInjector;
    private Provider<HomeModel> homeModelProvider;
    private MembersInjector<HomePresenter> homePresenterMembersInjector;
    private Provider<HomePresenter> homePresenterProvider;

    private MembersInjector<HomeFragment> homeFragmentMembersInjector;

    private HomeFragmentSubcomponentImpl(HomeFragmentSubcomponentBuilder builder) {
      assert builder != null;
      initialize(builder);
    }

    @SuppressWarnings("unchecked")
    private void initialize(final HomeFragmentSubcomponentBuilder builder) {
      this.seedInstanceProvider = InstanceFactory.create(builder.seedInstance);
      this.bindTabsViewProvider =
          (Provider) seedInstanceProvider;
      this.homeModelMembersInjector =
          HomeModel_MembersInjector.create(DaggerAppComponent.this.provideContextProvider, DaggerAppComponent.this.bindApiClientProvider, DaggerAppComponent.this.provideCoreInitializerProvider);
      this.homeModelProvider =
          HomeModel_Factory.create(homeModelMembersInjector);
      this.homePresenterMembersInjector =
          HomePresenter_MembersInjector.create(bindTabsViewProvider, homeModelProvider, DaggerAppComponent.this.provideContextProvider, DaggerAppComponent.this.provideCoreInitializerProvider);
      this.homePresenterProvider =
          HomePresenter_Factory.create(homePresenterMembersInjector);

      this.homeFragmentMembersInjector =
          HomeFragmentMembersInjector.create(DaggerAppComponent.this.dispatchingAndroidInjectorProvider5, homePresenterProvider, DaggerAppComponent.this.provideCoreInitializerProvider);
    }

    @Override
    public void inject(HomeFragment arg0) {
      homeFragmentMembersInjector.injectMembers(arg0);
    }
  }

  private final class HomeNewFragmentSubcomponentBuilder extends AndroidInjector.Builder<HomeNewFragment> {
    private HomeNewFragment seedInstance;

    @Override
    public AndroidInjector<HomeNewFragment> build() {
      if (seedInstance == null) {
        throw new IllegalStateException(HomeNewFragment.class.getCanonicalName() + " must be set");
      }
      return new HomeNewFragmentSubcomponentImpl(this);
    }

    @Override
    public void seedInstance(HomeNewFragment arg0) {
      this.seedInstance = Preconditions.checkNotNull(arg0);
    }
  }

  private final class HomeNewFragmentSubcomponentImpl implements AndroidInjector<HomeNewFragment> {
    private Provider<HomeNewFragment> seedInstanceProvider;

    private Provider<FragmentContract.HomeFragmentView> bindHomeFragmentViewProvider;
    private MembersInjector<ArkApiPresenter> arkApiPresenterMembersInjector;
    private Provider<ArkApiPresenter> arkApiPresenterProvider;
    private MembersInjector<HomeNewPresenter> homeNewPresenterMembersInjector;
    private Provider<HomeNewPresenter> homeNewPresenterProvider;

    private MembersInjector<HomeNewFragment> homeNewFragmentMembersInjector;

    private HomeNewFragmentSubcomponentImpl(HomeNewFragmentSubcomponentBuilder builder) {
      assert builder != null;
      initialize(builder);
    }

    @SuppressWarnings("unchecked")
    private void initialize(final HomeNewFragmentSubcomponentBuilder builder) {
      this.seedInstanceProvider = InstanceFactory.create(builder.seedInstance);
      this.bindHomeFragmentViewProvider =
          (Provider) seedInstanceProvider;
      this.arkApiPresenterMembersInjector =
          ArkApiPresenter_MembersInjector.create(DaggerAppComponent.this.provideContextProvider, DaggerAppComponent.this.bindApiClientProvider, DaggerAppComponent.this.provideCoreInitializerProvider);
      this.arkApiPresenterProvider =
          ArkApiPresenter_Factory.create(arkApiPresenterMembersInjector);
      this.homeNewPresenterMembersInjector =
          HomeNewPresenter_MembersInjector.create(bindHomeFragmentViewProvider, arkApiPresenterProvider, DaggerAppComponent.this.provideContextProvider, DaggerAppComponent.this.provideCoreInitializerProvider);
      this.homeNewPresenterProvider =
          HomeNewPresenter_Factory.create(homeNewPresenterMembersInjector);

      this.homeNewFragmentMembersInjector =
          HomeNewFragmentMembersInjector.create(DaggerAppComponent.this.dispatchingAndroidInjectorProvider5, homeNewPresenterProvider, DaggerAppComponent.this.provideCoreInitializerProvider);
    }

    @Override
    public void inject(HomeNewFragment arg0) {
      homeNewFragmentMembersInjector.injectMembers(arg0);
    }
  }

  private final class WebViewActivitySubcomponentBuilder extends WebViewActivitySubcomponent.Builder {
    private WebViewActivity seedInstance;

    @Override
    public WebViewActivitySubcomponent build() {
      if (seedInstance == null) {
        throw new IllegalStateException(WebViewActivity.class.getCanonicalName() + " must be set");
      }
      return new WebViewActivitySubcomponentImpl(this);
    }

    @Override
    public void seedInstance(WebViewActivity arg0) {
      this.seedInstance = Preconditions.checkNotNull(arg0);
    }
  }

  private final class WebViewActivitySubcomponentImpl implements WebViewActivitySubcomponent {
    private Provider<WebViewActivity> seedInstanceProvider;

    private Provider<WebViewContract.WebViewView> provideViewProvider;
    private MembersInjector<WebViewModel> webViewModelMembersInjector;
    private Provider<WebViewModel> webViewModelProvider;
    private MembersInjector<WebViewPresenter> webViewPresenterMembersInjector;
    private Provider<WebViewPresenter> webViewPresenterProvider;

    private MembersInjector<WebViewActivity> webViewActivityMembersInjector;

    private WebViewActivitySubcomponentImpl(WebViewActivitySubcomponentBuilder builder) {
      assert builder != null;
      initialize(builder);
    }

    @SuppressWarnings("unchecked")
    private void initialize(final WebViewActivitySubcomponentBuilder builder) {
      this.seedInstanceProvider = InstanceFactory.create(builder.seedInstance);
      this.provideViewProvider =
          ProvideViewFactory.create(new WebViewModule(), seedInstanceProvider);
      this.webViewModelMembersInjector =
          WebViewModelMembersInjector.create(DaggerAppComponent.this.provideContextProvider, DaggerAppComponent.this.bindApiClientProvider, DaggerAppComponent.this.provideCoreInitializerProvider);
      this.webViewModelProvider =
          com.calravo.chuchutui.webview.activity.model.ModelFactory.create(webViewModelMembersInjector);
      this.webViewPresenterMembersInjector =
          WebViewPresenterMembersInjector.create(provideViewProvider, webViewModelProvider, DaggerAppComponent.this.provideContextProvider, DaggerAppComponent.this.provideCoreInitializerProvider);
      this.webViewPresenterProvider =
          com.calravo.chuchutui.webview.activity.presenter.PresenterFactory.create(webViewPresenterMembersInjector);

      this.webViewActivityMembersInjector =
          WebViewActivityMembersInjector.create(DaggerAppComponent.this.dispatchingAndroidInjectorProvider5, DaggerAppComponent.this.dispatchingAndroidInjectorProvider2, webViewPresenterProvider, DaggerAppComponent.this.provideCoreInitializerProvider);
    }

    @Override
    public void inject(WebViewActivity arg0) {
      webViewActivityMembersInjector.injectMembers(arg0);
    }
  }

  private final class MessageCenterActivitySubcomponentBuilder extends MessageCenterActivitySubcomponent.Builder {
    private MessageCenterActivity seedInstance;

    @Override
    public MessageCenterActivitySubcomponent build() {
      if (seedInstance == null) {
        throw new IllegalStateException(MessageCenterActivity.class.getCanonicalName() + " must be set");
      }
      return new MessageCenterActivitySubcomponentImpl(this);
    }

    @Override
    public void seedInstance(MessageCenterActivity arg0) {
      this.seedInstance = Preconditions.checkNotNull(arg0);
    }
  }

  private final class MessageCenterActivitySubcomponentImpl implements MessageCenterActivitySubcomponent {
    private Provider<MessageCenterActivity> seedInstanceProvider;

    private Provider<com.calravo.chuchutui.im.messagecenter.activity.view.MessageCenterView> provideViewProvider;
    private MembersInjector<com.calravo.chuchutui.im.messagecenter.activity.model.MessageCenterModel> messageCenterModelMembersInjector;
    private Provider<com.calravo.chuchutui.im.messagecenter.activity.model.MessageCenterModel> messageCenterModelProvider;
    private MembersInjector<com.calravo.chuchutui.im.messagecenter.activity.presenter.MessageCenterPresenter> messageCenterPresenterMembersInjector;
    private Provider<com.calravo.chuchutui.im.messagecenter.activity.presenter.MessageCenterPresenter> messageCenterPresenterProvider;

    private MembersInjector<MessageCenterActivity> messageCenterActivityMembersInjector;

    private MessageCenterActivitySubcomponentImpl(MessageCenterActivitySubcomponentBuilder builder) {
      assert builder != null;
      initialize(builder);
    }

    @SuppressWarnings("unchecked")
    private void initialize(final MessageCenterActivitySubcomponentBuilder builder) {
      this.seedInstanceProvider = InstanceFactory.create(builder.seedInstance);
      this.provideViewProvider =
          com.calravo.chuchutui.im.messagecenter.activity.module.MessageCenterActivityModule_ProvideViewFactory.create(new MessageCenterActivityModule(), seedInstanceProvider);
      this.messageCenterModelMembersInjector =
          com.calravo.chuchutui.im.messagecenter.activity.model.MessageCenterModel_MembersInjector.create(DaggerAppComponent.this.provideContextProvider, DaggerAppComponent.this.bindApiClientProvider, DaggerAppComponent.this.provideCoreInitializerProvider);
      this.messageCenterModelProvider =
          com.calravo.chuchutui.im.messagecenter.activity.model.MessageCenterModel_Factory.create(messageCenterModelMembersInjector);
      this.messageCenterPresenterMembersInjector =
          com.calravo.chuchutui.im.messagecenter.activity.presenter.MessageCenterPresenter_MembersInjector.create(provideViewProvider, messageCenterModelProvider, DaggerAppComponent.this.provideContextProvider, DaggerAppComponent.this.provideCoreInitializerProvider);
      this.messageCenterPresenterProvider =
          com.calravo.chuchutui.im.messagecenter.activity.presenter.MessageCenterPresenter_Factory.create(messageCenterPresenterMembersInjector);

      this.messageCenterActivityMembersInjector =
          com.calravo.chuchutui.im.messagecenter.activity.view.MessageCenterActivity_MembersInjector.create(DaggerAppComponent.this.dispatchingAndroidInjectorProvider5, DaggerAppComponent.this.dispatchingAndroidInjectorProvider2, messageCenterPresenterProvider, DaggerAppComponent.this.provideCoreInitializerProvider);
    }

    @Override
    public void inject(MessageCenterActivity arg0) {
      messageCenterActivityMembersInjector.injectMembers(arg0);
    }
  }

  private final class MessageCenterFragmentSubcomponentBuilder extends MessageCenterFragmentSubcomponent.Builder {
    private MessageCenterFragment seedInstance;

    @Override
    public MessageCenterFragmentSubcomponent build() {
      if (seedInstance == null) {
        throw new IllegalStateException(MessageCenterFragment.class.getCanonicalName() + " must be set");
      }
      return new MessageCenterFragmentSubcomponentImpl(this);
    }

    @Override
    public void seedInstance(MessageCenterFragment arg0) {
      this.seedInstance = Preconditions.checkNotNull(arg0);
    }
  }

  private final class MessageCenterFragmentSubcomponentImpl implements MessageCenterFragmentSubcomponent {
    private Provider<MessageCenterFragment> seedInstanceProvider;

    private Provider<com.calravo.chuchutui.im.messagecenter.fragment.view.MessageCenterView> provideViewProvider;
    private MembersInjector<com.calravo.chuchutui.im.messagecenter.fragment.model.MessageCenterModel> messageCenterModelMembersInjector;
    private Provider<com.calravo.chuchutui.im.messagecenter.fragment.model.MessageCenterModel> messageCenterModelProvider;
    private MembersInjector<com.calravo.chuchutui.im.messagecenter.fragment.presenter.MessageCenterPresenter> messageCenterPresenterMembersInjector;
    private Provider<com.calravo.chuchutui.im.messagecenter.fragment.presenter.MessageCenterPresenter> messageCenterPresenterProvider;

    private MembersInjector<MessageCenterFragment> messageCenterFragmentMembersInjector;

    private MessageCenterFragmentSubcomponentImpl(MessageCenterFragmentSubcomponentBuilder builder) {
      assert builder != null;
      initialize(builder);
    }

    @SuppressWarnings("unchecked")
    private void initialize(final MessageCenterFragmentSubcomponentBuilder builder) {
      this.seedInstanceProvider = InstanceFactory.create(builder.seedInstance);
      this.provideViewProvider =
          com.calravo.chuchutui.im.messagecenter.fragment.module.MessageCenterFragmentModule_ProvideViewFactory.create(new MessageCenterFragmentModule(), seedInstanceProvider);
      this.messageCenterModelMembersInjector =
          com.calravo.chuchutui.im.messagecenter.fragment.model.ModelMembersInjector.create(DaggerAppComponent.this.provideContextProvider, DaggerAppComponent.this.bindApiClientProvider, DaggerAppComponent.this.provideCoreInitializerProvider);
      this.messageCenterModelProvider =
          com.calravo.chuchutui.im.messagecenter.fragment.model.ModelFactory.create(messageCenterModelMembersInjector);
      this.messageCenterPresenterMembersInjector =
          com.calravo.chuchutui.im.messagecenter.fragment.presenter.PresenterMembersInjector.create(provideViewProvider, messageCenterModelProvider, DaggerAppComponent.this.provideContextProvider, DaggerAppComponent.this.provideCoreInitializerProvider);
      this.messageCenterPresenterProvider =
          com.calravo.chuchutui.im.messagecenter.fragment.presenter.PresenterFactory.create(messageCenterPresenterMembersInjector);

      this.messageCenterFragmentMembersInjector =
          MembersInjectors.delegatingTo(new BaseFragmentMembersInjector<com.calravo.chuchutui.im.messagecenter.fragment.presenter.MessageCenterPresenter>(DaggerAppComponent.this.dispatchingAndroidInjectorProvider5, messageCenterPresenterProvider, DaggerAppComponent.this.provideCoreInitializerProvider));
    }

    @Override
    public void inject(MessageCenterFragment arg0) {
      messageCenterFragmentMembersInjector.injectMembers(arg0);
    }
  }

  private final class NetworkDiagnoseActivitySubcomponentBuilder extends NetworkDiagnoseSubcomponent.Builder {
    private NetworkDiagnoseActivity seedInstance;

    @Override
    public NetworkDiagnoseSubcomponent build() {
      if (seedInstance == null) {
        throw new IllegalStateException(NetworkDiagnoseActivity.class.getCanonicalName() + " must be set");
      }
      return new NetworkDiagnoseActivitySubcomponentImpl(this);
    }

    @Override
    public void seedInstance(NetworkDiagnoseActivity arg0) {
      this.seedInstance = Preconditions.checkNotNull(arg0);
    }
  }

  private final class NetworkDiagnoseActivitySubcomponentImpl implements NetworkDiagnoseSubcomponent {
    private Provider<NetworkDiagnoseActivity> seedInstanceProvider;

    private Provider<NetworkDiagnoseView> provideViewProvider;
    private MembersInjector<NetworkDiagnoseModel> networkDiagnoseModelMembersInjector;
    private Provider<NetworkDiagnoseModel> networkDiagnoseModelProvider;
    private MembersInjector<NetworkDiagnosePresenter> networkDiagnosePresenterMembersInjector;
    private Provider<NetworkDiagnosePresenter> networkDiagnosePresenterProvider;

    private MembersInjector<NetworkDiagnoseActivity> networkDiagnoseActivityMembersInjector;

    private NetworkDiagnoseActivitySubcomponentImpl(NetworkDiagnoseActivitySubcomponentBuilder builder) {
      assert builder != null;
      initialize(builder);
    }

    @SuppressWarnings("unchecked")
    private void initialize(final NetworkDiagnoseActivitySubcomponentBuilder builder) {
      this.seedInstanceProvider = InstanceFactory.create(builder.seedInstance);
      this.provideViewProvider =
          NetworkDiagnoseModule_ProvideViewFactory.create(new NetworkDiagnoseModule(), seedInstanceProvider);
      this.networkDiagnoseModelMembersInjector =
          NetworkDiagnoseModel_MembersInjector.create(DaggerAppComponent.this.provideContextProvider, DaggerAppComponent.this.bindApiClientProvider, DaggerAppComponent.this.provideCoreInitializerProvider);
      this.networkDiagnoseModelProvider =
          NetworkDiagnosePresenter_Factory2.create(networkDiagnoseModelMembersInjector);
      this.networkDiagnosePresenterMembersInjector =
          NetworkDiagnosePresenter_MembersInjector.create(provideViewProvider, networkDiagnoseModelProvider, DaggerAppComponent.this.provideContextProvider, DaggerAppComponent.this.provideCoreInitializerProvider);
      this.networkDiagnosePresenterProvider =
          NetworkDiagnosePresenter_Factory.create(networkDiagnosePresenterMembersInjector);

      this.networkDiagnoseActivityMembersInjector =
          NetworkDiagnoseActivity_MembersInjector.create(DaggerAppComponent.this.dispatchingAndroidInjectorProvider5, DaggerAppComponent.this.dispatchingAndroidInjectorProvider2, networkDiagnosePresenterProvider, DaggerAppComponent.this.provideCoreInitializerProvider);
    }

    @Override
    public void inject(NetworkDiagnoseActivity arg0) {
      networkDiagnoseActivityMembersInjector.injectMembers(arg0);
    }
  }
}
