/*
 * Builds the application's object graph from provider fields. The seeded application yields the
 * context, the preference store, the network service with its two ApiClient forms, and the
 * third-party service. Each injected activity, support fragment and service class is mapped to a
 * provider of a new subcomponent builder. Those maps back six dispatching injectors, which
 * inject() gives to the application. When a screen is injected, its builder is seeded with that
 * screen and built, which runs the subcomponent's initialize(). Its inject() then fills the screen
 * from the subcomponent's providers and this component's providers.
 */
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
import com.calravo.chuchutui.di.app.module.AppModule_ProvideApiClientFactory;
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
import com.priletor.core.mvp.model.BaseModelMembersInjector;
import com.priletor.core.network.client.ApiClient;
import com.priletor.core.network.service.NetworkService;
import com.priletor.core.prefs.PreferenceStore;
import com.priletor.imgroupchat.contact.di.component.ContactActivitySubcomponent;
import com.priletor.imgroupchat.contact.di.module.ContactModule;
import com.priletor.imgroupchat.contact.di.module.ContactModule_ProvideViewFactory;
import com.priletor.imgroupchat.contact.model.FriendShipModel;
import com.priletor.imgroupchat.contact.model.FriendShipModelFactory;
import com.priletor.imgroupchat.contact.model.FriendShipModelMembersInjector;
import com.priletor.imgroupchat.contact.presenter.ContactPresenter;
import com.priletor.imgroupchat.contact.presenter.ContactPresenter_Factory;
import com.priletor.imgroupchat.contact.presenter.ContactPresenter_MembersInjector;
import com.priletor.imgroupchat.contact.view.ContactActivity;
import com.priletor.imgroupchat.contact.view.ContactActivity_MembersInjector;
import com.priletor.imgroupchat.contact.view.ContactContract;
import com.priletor.imgroupchat.conversation.di.IMMsgCSModule;
import com.priletor.imgroupchat.conversation.di.IMMsgCSModule_ProvideViewFactory;
import com.priletor.imgroupchat.conversation.fragment.ConversationContract;
import com.priletor.imgroupchat.conversation.fragment.ConversationMembersInjector;
import com.priletor.imgroupchat.conversation.fragment.ConversationPresenter;
import com.priletor.imgroupchat.conversation.fragment.IMMsgCSFragment;
import com.priletor.imgroupchat.conversation.fragment.IMMsgCSFragmentMembersInjector;
import com.priletor.imgroupchat.conversation.model.ConversationModel;
import com.priletor.imgroupchat.fileedit.FileEditActivity;
import com.priletor.imgroupchat.fileedit.FileEditActivity_MembersInjector;
import com.priletor.imgroupchat.fileedit.di.FileEditActivitySubcomponent;
import com.priletor.imgroupchat.fileedit.di.FileEditModule;
import com.priletor.imgroupchat.fileedit.di.FileEditModule_ProvideViewFactory;
import com.priletor.imgroupchat.fileedit.model.FileEditModel;
import com.priletor.imgroupchat.fileedit.model.FileEditModel_Factory;
import com.priletor.imgroupchat.fileedit.model.FileEditModel_MembersInjector;
import com.priletor.imgroupchat.fileedit.presenter.FileEditContract;
import com.priletor.imgroupchat.fileedit.presenter.FileEditPresenter;
import com.priletor.imgroupchat.fileedit.presenter.FileEditPresenter_Factory;
import com.priletor.imgroupchat.fileedit.presenter.FileEditPresenter_MembersInjector;
import com.priletor.imgroupchat.groupchat.IMChatActivity;
import com.priletor.imgroupchat.groupchat.IMChatActivity_MembersInjector;
import com.priletor.imgroupchat.groupchat.di.component.ChatSubcomponent;
import com.priletor.imgroupchat.groupchat.di.module.ChatModule;
import com.priletor.imgroupchat.groupchat.helper.ProductSharePresenter;
import com.priletor.imgroupchat.groupchat.helper.ProductSharePresenterFactory;
import com.priletor.imgroupchat.groupchat.helper.ProductSharePresenterMembersInjector;
import com.priletor.imgroupchat.groupchat.model.GroupChatModel;
import com.priletor.imgroupchat.groupchat.model.GroupChatModel_Factory;
import com.priletor.imgroupchat.groupchat.presenter.ChatViewMembersInjector;
import com.priletor.imgroupchat.groupchat.presenter.GroupChatContract;
import com.priletor.imgroupchat.groupinfo.groupdetail.model.GroupDetailModel;
import com.priletor.imgroupchat.groupinfo.groupdetail.model.GroupDetailModel_Factory;
import com.priletor.imgroupchat.groupinfo.groupdetail.model.GroupDetailModel_MembersInjector;
import com.priletor.imgroupchat.groupinfo.groupdetail.presenter.GroupDetailPresenter;
import com.priletor.imgroupchat.groupinfo.groupdetail.presenter.GroupDetailPresenter_Factory;
import com.priletor.imgroupchat.groupinfo.groupdetail.presenter.GroupDetailPresenter_MembersInjector;
import com.priletor.imgroupchat.groupinfo.groupdetail.view.GroupDetailActivity;
import com.priletor.imgroupchat.groupinfo.groupdetail.view.GroupDetailActivityMembersInjector;
import com.priletor.imgroupchat.groupinfo.groupdetail.view.GroupDetailView;
import com.priletor.imgroupchat.groupinfo.groupmumber.di.component.GroupMemberActivitySubcomponent;
import com.priletor.imgroupchat.groupinfo.groupmumber.di.module.GroupMemberModule;
import com.priletor.imgroupchat.groupinfo.groupmumber.di.module.GroupMemberModuleProvideViewFactory;
import com.priletor.imgroupchat.groupinfo.groupmumber.model.GroupMemberModel;
import com.priletor.imgroupchat.groupinfo.groupmumber.model.GroupMemberModel_Factory;
import com.priletor.imgroupchat.groupinfo.groupmumber.presenter.GroupMemberPresenterMembersInjector;
import com.priletor.imgroupchat.groupinfo.groupmumber.view.GroupMemberActivity;
import com.priletor.imgroupchat.groupinfo.groupmumber.view.GroupMemberActivity_MembersInjector;
import com.priletor.imgroupchat.groupinfo.groupmumber.view.GroupMemberContract;
import com.priletor.imgroupchat.groupinfo.membermanagement.di.module.MemberManagementModule;
import com.priletor.imgroupchat.groupinfo.membermanagement.di.module.MemberManagementModule_ProvideViewFactory;
import com.priletor.imgroupchat.groupinfo.membermanagement.di.subcomponent.MemberManagementActivitySubcomponent;
import com.priletor.imgroupchat.groupinfo.membermanagement.presenter.MemberManagementPresenterImpl;
import com.priletor.imgroupchat.groupinfo.membermanagement.presenter.MemberManagementPresenterImpl_Factory;
import com.priletor.imgroupchat.groupinfo.membermanagement.view.MemberManagementActivity;
import com.priletor.imgroupchat.groupinfo.membermanagement.view.MemberManagementActivity_MembersInjector;
import com.priletor.imgroupchat.groupinfo.membermanagement.view.contract.MemberManagementActivityView;
import com.priletor.imgroupchat.http.download.IMDownloadVideoService;
import com.priletor.imgroupchat.http.download.IMDownloadVideoServiceInjector;
import com.priletor.imgroupchat.http.download.di.VideoServiceSubcomponent;
import com.priletor.imgroupchat.personaldetail.component.PersonalDetailComponent;
import com.priletor.imgroupchat.personaldetail.view.PersonalDetailActivity;
import com.priletor.imgroupchat.personaldetail.view.PersonalDetailActivity_MembersInjector;
import com.priletor.imgroupchat.personaldetail.view.contract.PersonalDetailView2;
import com.priletor.imgroupchat.thirdparty.ShareHandler;
import com.priletor.imgroupchat.thirdparty.ThirdPartyService;
import com.priletor.imgroupchat.train.TrainCreateActivity;
import com.priletor.imgroupchat.train.TrainCreateActivity_MembersInjector;
import com.priletor.imgroupchat.train.TrainListActivity;
import com.priletor.imgroupchat.train.TrainListActivity_MembersInjector;
import com.priletor.imgroupchat.train.di.component.TrainCreateSubcomponent;
import com.priletor.imgroupchat.train.di.component.TrainListSubcomponent;
import com.priletor.imgroupchat.train.di.module.CreateActivityModule;
import com.priletor.imgroupchat.train.di.module.CreateActivityModule_ProvideFactory;
import com.priletor.imgroupchat.train.di.module.ListActivityModule;
import com.priletor.imgroupchat.train.di.module.ListActivityModule_ProvideFactory;
import com.priletor.imgroupchat.train.model.TrainListModel;
import com.priletor.imgroupchat.train.model.TrainListModel_Factory;
import com.priletor.imgroupchat.train.model.TrainListModel_MembersInjector;
import com.priletor.imgroupchat.train.model.TrainNextModel;
import com.priletor.imgroupchat.train.model.TrainNextModel_Factory;
import com.priletor.imgroupchat.train.model.TrainNextModel_MembersInjector;
import com.priletor.imgroupchat.train.model.TrainSignStatusModel;
import com.priletor.imgroupchat.train.model.TrainSignStatusModel_Factory;
import com.priletor.imgroupchat.train.model.TrainSignStatusModel_MembersInjector;
import com.priletor.imgroupchat.train.model.TrainerSelectModel;
import com.priletor.imgroupchat.train.model.TrainerSelectModelFactory;
import com.priletor.imgroupchat.train.model.TrainerSelectModelMembersInjector;
import com.priletor.imgroupchat.train.presenter.TrainCreateContract;
import com.priletor.imgroupchat.train.presenter.TrainCreatePresenter;
import com.priletor.imgroupchat.train.presenter.TrainCreatePresenter_Factory;
import com.priletor.imgroupchat.train.presenter.TrainCreatePresenter_MembersInjector;
import com.priletor.imgroupchat.train.presenter.TrainListContract;
import com.priletor.imgroupchat.train.presenter.TrainListPresenter;
import com.priletor.imgroupchat.train.presenter.TrainListPresenterFactory;
import com.priletor.imgroupchat.train.presenter.TrainListPresenterMembersInjector;
import com.priletor.imgroupchat.transmit.TransmitActivity;
import com.priletor.imgroupchat.transmit.TransmitActivity_MembersInjector;
import com.priletor.imgroupchat.transmit.TransmitFragment;
import com.priletor.imgroupchat.transmit.TransmitFragment_MembersInjector;
import com.priletor.imgroupchat.transmit.di.module.ActivityModule;
import com.priletor.imgroupchat.transmit.di.module.ActivityModule_ProvideActivityViewFactory;
import com.priletor.imgroupchat.transmit.di.module.FragmentModule;
import com.priletor.imgroupchat.transmit.di.module.FragmentModule_ProvideTransmitViewFactory;
import com.priletor.imgroupchat.transmit.di.subcomponent.ActivitySubcomponent;
import com.priletor.imgroupchat.transmit.di.subcomponent.FragmentSubcomponent;
import com.priletor.imgroupchat.transmit.model.EmptyTransmitModel;
import com.priletor.imgroupchat.transmit.model.EmptyTransmitModel_Factory;
import com.priletor.imgroupchat.transmit.model.EmptyTransmitModel_MembersInjector;
import com.priletor.imgroupchat.transmit.model.TransmitModel;
import com.priletor.imgroupchat.transmit.model.TransmitModel_Factory;
import com.priletor.imgroupchat.transmit.model.TransmitModel_MembersInjector;
import com.priletor.imgroupchat.transmit.presenter.TransmitContract;
import com.priletor.imgroupchat.transmit.presenter.TransmitContracts;
import com.priletor.imgroupchat.transmit.presenter.TransmitFragmentPresenter;
import com.priletor.imgroupchat.transmit.presenter.TransmitFragmentPresenter_Factory;
import com.priletor.imgroupchat.transmit.presenter.TransmitFragmentPresenter_MembersInjector;
import com.priletor.imgroupchat.transmit.presenter.TransmitPresenter;
import com.priletor.imgroupchat.transmit.presenter.TransmitPresenter_Factory;
import com.priletor.imgroupchat.transmit.presenter.TransmitPresenter_MembersInjector;
import com.priletor.microshop.productdetail.activity.di.module.ProductDetailModule;
import com.priletor.microshop.productdetail.activity.di.module.ProductDetailModuleProvideViewFactory;
import com.priletor.microshop.productdetail.activity.di.module.QrPromoteModule;
import com.priletor.microshop.productdetail.activity.di.module.QrPromoteModuleProvideViewFactory;
import com.priletor.microshop.productdetail.activity.di.subcomponent.ProductDetailActivitySubcomponent;
import com.priletor.microshop.productdetail.activity.di.subcomponent.QrPromoteActivitySubcomponent;
import com.priletor.microshop.productdetail.activity.inject.ProductDetailPresenter_MembersInjector;
import com.priletor.microshop.productdetail.activity.inject.QrShareContract;
import com.priletor.microshop.productdetail.activity.inject.QrSharePresenter;
import com.priletor.microshop.productdetail.activity.inject.QrSharePresenterFactory;
import com.priletor.microshop.productdetail.activity.inject.QrSharePresenter_MembersInjector;
import com.priletor.microshop.productdetail.activity.model.ProductDetailPresenterImp;
import com.priletor.microshop.productdetail.activity.presenter.ProductDetailPresenterMembersInjector;
import com.priletor.microshop.productdetail.activity.presenter.QrPromotePresenter;
import com.priletor.microshop.productdetail.activity.presenter.QrPromotePresenterFactory;
import com.priletor.microshop.productdetail.activity.presenter.QrPromotePresenterMembersInjector;
import com.priletor.microshop.productdetail.activity.view.ProductDetailActivity;
import com.priletor.microshop.productdetail.activity.view.ProductDetailActivityMembersInjector;
import com.priletor.microshop.productdetail.activity.view.ProductDetailContract;
import com.priletor.microshop.productdetail.activity.view.QrPromoteActivity;
import com.priletor.microshop.productdetail.activity.view.QrPromoteActivityMembersInjector;
import com.priletor.microshop.productdetail.fragment.di.component.CommentSubcomponent;
import com.priletor.microshop.productdetail.fragment.di.component.GoodsDetailSubcomponent;
import com.priletor.microshop.productdetail.fragment.di.component.MaterialSubcomponent;
import com.priletor.microshop.productdetail.fragment.di.module.CommentModule;
import com.priletor.microshop.productdetail.fragment.di.module.CommentProvideFactory;
import com.priletor.microshop.productdetail.fragment.di.module.GoodsDetailModule;
import com.priletor.microshop.productdetail.fragment.di.module.GoodsDetailProvideFactory;
import com.priletor.microshop.productdetail.fragment.di.module.MaterialModule;
import com.priletor.microshop.productdetail.fragment.di.module.MaterialProvideFactory;
import com.priletor.microshop.productdetail.fragment.model.CouponModel;
import com.priletor.microshop.productdetail.fragment.model.CouponModelFactory;
import com.priletor.microshop.productdetail.fragment.model.CouponModelMembersInjector;
import com.priletor.microshop.productdetail.fragment.model.comment.ProductCommentModel;
import com.priletor.microshop.productdetail.fragment.model.comment.ProductCommentModelFactory;
import com.priletor.microshop.productdetail.fragment.model.comment.ProductCommentModelMembersInjector;
import com.priletor.microshop.productdetail.fragment.model.material.MaterialModel;
import com.priletor.microshop.productdetail.fragment.model.material.MaterialModelFactory;
import com.priletor.microshop.productdetail.fragment.model.material.MaterialModelMembersInjector;
import com.priletor.microshop.productdetail.fragment.presenter.comment.CommentContract;
import com.priletor.microshop.productdetail.fragment.presenter.comment.CommentListPresenter;
import com.priletor.microshop.productdetail.fragment.presenter.comment.CommentListPresenterFactory;
import com.priletor.microshop.productdetail.fragment.presenter.comment.CommentListPresenterMembersInjector;
import com.priletor.microshop.productdetail.fragment.presenter.material.MaterialContract;
import com.priletor.microshop.productdetail.fragment.presenter.material.MaterialPresenter;
import com.priletor.microshop.productdetail.fragment.presenter.material.MaterialPresenterFactory;
import com.priletor.microshop.productdetail.fragment.presenter.material.MaterialPresenterMembersInjector;
import com.priletor.microshop.productdetail.fragment.view.CouponContract;
import com.priletor.microshop.productdetail.fragment.view.GoodsDetailFragment;
import com.priletor.microshop.productdetail.fragment.view.GoodsDetailFragment_MembersInjector;
import com.priletor.microshop.productdetail.fragment.view.MaterialFragmentNew;
import com.priletor.microshop.productdetail.fragment.view.MaterialFragmentNew_MembersInjector;
import com.priletor.microshop.productdetail.fragment.view.ProductCommentFragment;
import com.priletor.microshop.productdetail.fragment.view.ProductCommentFragment_MembersInjector;
import com.priletor.microshop.sku.inject.CartPresenter;
import com.priletor.microshop.sku.inject.CartPresenterFactory;
import com.priletor.microshop.sku.inject.CartPresenterMembersInjector;
import com.priletor.microshop.sku.inject.SkuPresenter;
import com.priletor.microshop.sku.inject.SkuPresenterFactory;
import com.priletor.microshop.sku.inject.SkuPresenterMembersInjector;
import com.priletor.microshop.sku.module.SkuContainerActivityModule;
import com.priletor.microshop.sku.module.SkuContainerActivityModuleProvideFactory;
import com.priletor.microshop.sku.module.SkuFragmentModule;
import com.priletor.microshop.sku.module.SkuFragmentModuleProvideFactory;
import com.priletor.microshop.sku.presenter.SkuCartPresenter;
import com.priletor.microshop.sku.presenter.SkuCartPresenterFactory;
import com.priletor.microshop.sku.presenter.SkuCartPresenterMembersInjector;
import com.priletor.microshop.sku.presenter.SkuModel;
import com.priletor.microshop.sku.presenter.SkuModelFactory;
import com.priletor.microshop.sku.presenter.SkuModelMembersInjector;
import com.priletor.microshop.sku.subcomponent.SkuContainerActivitySubcomponent;
import com.priletor.microshop.sku.subcomponent.SkuFragmentSubcomponent;
import com.priletor.microshop.sku.view.SkuContainerActivity;
import com.priletor.microshop.sku.view.SkuContainerActivityMembersInjector;
import com.priletor.microshop.sku.view.SkuContainerContract;
import com.priletor.microshop.sku.view.SkuFragment;
import com.priletor.microshop.sku.view.SkuFragmentContract;
import com.priletor.microshop.sku.view.SkuFragmentMembersInjector;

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
  /**
   * Serves the AppApplication given to the builder's seedInstance(). Every application-level
   * provider below descends from it through the context provider.
   */
  private Provider<AppApplication> seedInstanceProvider;

  /**
   * The Android context, which AppModule takes from the application. Models, presenters and
   * screens in every subcomponent receive this one provider.
   */
  private Provider<Context> provideContextProvider;

  /**
   * Despite its name, this supplies a PreferenceStore built from the context. Almost every
   * presenter, model and screen below takes it as its data cache.
   */
  private Provider<PreferenceStore> provideCoreInitializerProvider;

  /**
   * The network service, which AppModule makes without any input. It also stands behind
   * bindApiClientProvider and is the input of provideApiClientProvider.
   */
  private Provider<NetworkService> provideNetworkServiceProvider;

  /**
   * The core.network.client ApiClient. It is the network-service provider itself behind a raw
   * cast, so asking for this ApiClient yields exactly what the network-service factory returns.
   * Most models here take this form.
   */
  private Provider<ApiClient> bindApiClientProvider;

  /**
   * The other ApiClient type, core.network.api.ApiClient, which AppModule derives from a network
   * service on each get(). Only the contact, chat, conversation and material graphs use it.
   */
  private Provider<com.priletor.core.network.api.ApiClient> provideApiClientProvider;

  /**
   * The third-party service from AppModule. The same provider also answers for ShareHandler, which
   * only the chat presenter receives.
   */
  private Provider<ThirdPartyService> provideThirdPartyServiceProvider;

  private Provider<ShareHandler> bindShareHandlerProvider;

  /**
   * From here on, each field holds a provider whose get() returns a new builder for one class's
   * subcomponent. So no two injections of screens of the same class share a graph.
   */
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

  private Provider<ContactActivitySubcomponent.Builder> contactActivitySubcomponentBuilderProvider;

  private Provider<FileEditActivitySubcomponent.FileEditSubcomponentBuilder> fileEditActivitySubcomponentBuilderProvider;

  private Provider<ChatSubcomponent.Builder> iMChatActivitySubcomponentBuilderProvider;

  private Provider<AndroidInjector.Builder<GroupDetailActivity>> groupDetailActivitySubcomponentBuilderProvider;

  private Provider<GroupMemberActivitySubcomponent.Builder> groupMemberActivitySubcomponentBuilderProvider;

  private Provider<MemberManagementActivitySubcomponent.Builder> memberManagementActivitySubcomponentBuilderProvider;

  private Provider<PersonalDetailComponent.Builder> personalDetailActivitySubcomponentBuilderProvider;

  private Provider<TrainCreateSubcomponent.Builder> trainCreateActivitySubcomponentBuilderProvider;

  private Provider<TrainListSubcomponent.Builder> trainListActivitySubcomponentBuilderProvider;

  private Provider<ActivitySubcomponent.Builder> transmitActivitySubcomponentBuilderProvider;

  private Provider<FragmentSubcomponent.Builder> transmitFragmentSubcomponentBuilderProvider;

  private Provider<AndroidInjector.Builder<IMMsgCSFragment>> iMMsgCSFragmentSubcomponentBuilderProvider;

  private Provider<VideoServiceSubcomponent.Builder> iMDownloadVideoServiceSubcomponentBuilderProvider;

  private Provider<ProductDetailActivitySubcomponent.Builder> productDetailActivitySubcomponentBuilderProvider;

  private Provider<QrPromoteActivitySubcomponent.Builder> qrPromoteActivitySubcomponentBuilderProvider;

  private Provider<GoodsDetailSubcomponent.Builder> goodsDetailFragmentSubcomponentBuilderProvider;

  private Provider<CommentSubcomponent.Builder> productCommentFragmentSubcomponentBuilderProvider;

  private Provider<MaterialSubcomponent.Builder> materialFragmentNewSubcomponentBuilderProvider;

  private Provider<SkuContainerActivitySubcomponent.Builder> skuContainerActivitySubcomponentBuilderProvider;

  private Provider<SkuFragmentSubcomponent.Builder> skuFragmentSubcomponentBuilderProvider;

  /**
   * Maps an activity class to its builder provider. The dispatching injector looks an activity up
   * by its runtime class, so an activity missing from this map cannot be injected through it.
   */
  private Provider<Map<Class<? extends Activity>, Provider<AndroidInjector.Factory<? extends Activity>>>>
      mapOfClassOfAndProviderOfFactoryOfProvider;

  /**
   * Dispatcher over the activity map. It is the first of the six that AppApplication receives.
   */
  private Provider<DispatchingAndroidInjector<Activity>> dispatchingAndroidInjectorProvider;

  /**
   * Broadcast receivers: the map stays empty, so this dispatcher has no injector for any receiver.
   */
  private Provider<Map<Class<? extends BroadcastReceiver>, Provider<AndroidInjector.Factory<? extends BroadcastReceiver>>>>
      mapOfClassOfAndProviderOfFactoryOfProvider1;

  private Provider<DispatchingAndroidInjector<BroadcastReceiver>> dispatchingAndroidInjectorProvider1;

  /**
   * The framework android.app.Fragment map, also empty. Most activity injectors below still
   * receive its dispatcher as their second argument.
   */
  private Provider<Map<Class<? extends android.app.Fragment>, Provider<AndroidInjector.Factory<? extends android.app.Fragment>>>>
      mapOfClassOfAndProviderOfFactoryOfProvider2;

  private Provider<DispatchingAndroidInjector<android.app.Fragment>> dispatchingAndroidInjectorProvider2;

  /**
   * Services: exactly one entry, for IMDownloadVideoService.
   */
  private Provider<Map<Class<? extends Service>, Provider<AndroidInjector.Factory<? extends Service>>>>
      mapOfClassOfAndProviderOfFactoryOfProvider3;

  private Provider<DispatchingAndroidInjector<Service>> dispatchingAndroidInjectorProvider3;

  /**
   * Content providers: empty map, kept because the application injector expects all six
   * dispatchers.
   */
  private Provider<Map<Class<? extends ContentProvider>, Provider<AndroidInjector.Factory<? extends ContentProvider>>>>
      mapOfClassOfAndProviderOfFactoryOfProvider4;

  private Provider<DispatchingAndroidInjector<ContentProvider>> dispatchingAndroidInjectorProvider4;

  /**
   * Support-library fragments, meaning the android.support.v4 Fragment imported above. Every
   * activity and fragment injector below takes this dispatcher first.
   */
  private Provider<Map<Class<? extends Fragment>, Provider<AndroidInjector.Factory<? extends Fragment>>>>
      mapOfClassOfAndProviderOfFactoryOfProvider5;

  private Provider<DispatchingAndroidInjector<Fragment>> dispatchingAndroidInjectorProvider5;

  /**
   * Fills AppApplication with the six dispatchers. inject(AppApplication) is its only caller.
   */
  private MembersInjector<AppApplication> appApplicationMembersInjector;

  /**
   * Only the Builder calls this constructor. All wiring happens in initialize(), so the component
   * is complete when build() returns it.
   */
  private DaggerAppComponent(Builder builder) {
    assert builder != null;
    initialize(builder);
  }

  /**
   * Entry point: seed the application, then call build(). The concrete Builder is private, so
   * callers only see the AppComponent.Builder API.
   */
  public static AppComponent.Builder builder() {
    return new Builder();
  }

  /**
   * Order matters here. Each create() call stores the current value of the provider fields it is
   * given, so a field must be assigned before any line that passes it on. Moving a line above its
   * inputs would hand a null to that factory, which its assert, or its first get(), then rejects.
   */
  @SuppressWarnings("unchecked")
  private void initialize(final Builder builder) {
    // Wraps the seeded application, which Builder.build() has already checked is not null.
    this.seedInstanceProvider = InstanceFactory.create(builder.seedInstance);
    // The context comes from the application, and the preference store on the next line needs the
    // context, hence this order.
    this.provideContextProvider =
        AppModule_ProvideContextFactory.create(builder.appModule, seedInstanceProvider);
    this.provideCoreInitializerProvider =
        AppModule_ProvideCoreInitializerFactory.create(builder.appModule, provideContextProvider);
    // Takes no input, so it only has to come before the three lines that read it.
    this.provideNetworkServiceProvider = AppModule_ProvideNetworkServiceFactory.create(builder.appModule);
    // An alias, not a second factory: both fields refer to the same provider object, and the raw
    // cast silences the generic type check.
    this.bindApiClientProvider = (Provider) provideNetworkServiceProvider;
    // Built over the network-service provider rather than over one stored service, so each get()
    // of this ApiClient asks for a network service again.
    this.provideApiClientProvider =
        AppModule_ProvideApiClientFactory.create(builder.appModule, provideNetworkServiceProvider);
    this.provideThirdPartyServiceProvider = AppModule_ProvideThirdPartyServiceFactory.create(builder.appModule);
    // Same aliasing as for the ApiClient: the third-party service provider also serves as the
    // ShareHandler provider.
    this.bindShareHandlerProvider = (Provider) provideThirdPartyServiceProvider;
    // Each anonymous factory keeps no state and returns a new inner builder. The builder classes
    // are inner, not static, so their subcomponents reach this component's providers through
    // DaggerAppComponent.this.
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
    this.contactActivitySubcomponentBuilderProvider =
        new dagger.internal.Factory<ContactActivitySubcomponent.Builder>() {
          @Override
          public ContactActivitySubcomponent.Builder get() {
            return new ContactActivitySubcomponentBuilder();
          }
        };
    this.fileEditActivitySubcomponentBuilderProvider =
        new dagger.internal.Factory<FileEditActivitySubcomponent.FileEditSubcomponentBuilder>() {
          @Override
          public FileEditActivitySubcomponent.FileEditSubcomponentBuilder get() {
            return new FileEditActivitySubcomponentBuilder();
          }
        };
    this.iMChatActivitySubcomponentBuilderProvider =
        new dagger.internal.Factory<ChatSubcomponent.Builder>() {
          @Override
          public ChatSubcomponent.Builder get() {
            return new IMChatActivitySubcomponentBuilder();
          }
        };
    this.groupDetailActivitySubcomponentBuilderProvider =
        new dagger.internal.Factory<AndroidInjector.Builder<GroupDetailActivity>>() {
          @Override
          public AndroidInjector.Builder<GroupDetailActivity> get() {
            return new GroupDetailActivitySubcomponentBuilder();
          }
        };
    this.groupMemberActivitySubcomponentBuilderProvider =
        new dagger.internal.Factory<GroupMemberActivitySubcomponent.Builder>() {
          @Override
          public GroupMemberActivitySubcomponent.Builder get() {
            return new GroupMemberActivitySubcomponentBuilder();
          }
        };
    this.memberManagementActivitySubcomponentBuilderProvider =
        new dagger.internal.Factory<MemberManagementActivitySubcomponent.Builder>() {
          @Override
          public MemberManagementActivitySubcomponent.Builder get() {
            return new MemberManagementActivitySubcomponentBuilder();
          }
        };
    this.personalDetailActivitySubcomponentBuilderProvider =
        new dagger.internal.Factory<PersonalDetailComponent.Builder>() {
          @Override
          public PersonalDetailComponent.Builder get() {
            return new PersonalDetailActivitySubcomponentBuilder();
          }
        };
    this.trainCreateActivitySubcomponentBuilderProvider =
        new dagger.internal.Factory<TrainCreateSubcomponent.Builder>() {
          @Override
          public TrainCreateSubcomponent.Builder get() {
            return new TrainCreateActivitySubcomponentBuilder();
          }
        };
    this.trainListActivitySubcomponentBuilderProvider =
        new dagger.internal.Factory<TrainListSubcomponent.Builder>() {
          @Override
          public TrainListSubcomponent.Builder get() {
            return new TrainListActivitySubcomponentBuilder();
          }
        };
    this.transmitActivitySubcomponentBuilderProvider =
        new dagger.internal.Factory<ActivitySubcomponent.Builder>() {
          @Override
          public ActivitySubcomponent.Builder get() {
            return new TransmitActivitySubcomponentBuilder();
          }
        };
    this.transmitFragmentSubcomponentBuilderProvider =
        new dagger.internal.Factory<FragmentSubcomponent.Builder>() {
          @Override
          public FragmentSubcomponent.Builder get() {
            return new TransmitFragmentSubcomponentBuilder();
          }
        };
    this.iMMsgCSFragmentSubcomponentBuilderProvider =
        new dagger.internal.Factory<AndroidInjector.Builder<IMMsgCSFragment>>() {
          @Override
          public AndroidInjector.Builder<IMMsgCSFragment> get() {
            return new IMMsgCSFragmentSubcomponentBuilder();
          }
        };
    this.iMDownloadVideoServiceSubcomponentBuilderProvider =
        new dagger.internal.Factory<VideoServiceSubcomponent.Builder>() {
          @Override
          public VideoServiceSubcomponent.Builder get() {
            return new IMDownloadVideoServiceSubcomponentBuilder();
          }
        };
    this.productDetailActivitySubcomponentBuilderProvider =
        new dagger.internal.Factory<ProductDetailActivitySubcomponent.Builder>() {
          @Override
          public ProductDetailActivitySubcomponent.Builder get() {
            return new ProductDetailActivitySubcomponentBuilder();
          }
        };
    this.qrPromoteActivitySubcomponentBuilderProvider =
        new dagger.internal.Factory<QrPromoteActivitySubcomponent.Builder>() {
          @Override
          public QrPromoteActivitySubcomponent.Builder get() {
            return new QrPromoteActivitySubcomponentBuilder();
          }
        };
    this.goodsDetailFragmentSubcomponentBuilderProvider =
        new dagger.internal.Factory<GoodsDetailSubcomponent.Builder>() {
          @Override
          public GoodsDetailSubcomponent.Builder get() {
            return new GoodsDetailFragmentSubcomponentBuilder();
          }
        };
    this.productCommentFragmentSubcomponentBuilderProvider =
        new dagger.internal.Factory<CommentSubcomponent.Builder>() {
          @Override
          public CommentSubcomponent.Builder get() {
            return new ProductCommentFragmentSubcomponentBuilder();
          }
        };
    this.materialFragmentNewSubcomponentBuilderProvider =
        new dagger.internal.Factory<MaterialSubcomponent.Builder>() {
          @Override
          public MaterialSubcomponent.Builder get() {
            return new MaterialFragmentNewSubcomponentBuilder();
          }
        };
    this.skuContainerActivitySubcomponentBuilderProvider =
        new dagger.internal.Factory<SkuContainerActivitySubcomponent.Builder>() {
          @Override
          public SkuContainerActivitySubcomponent.Builder get() {
            return new SkuContainerActivitySubcomponentBuilder();
          }
        };
    this.skuFragmentSubcomponentBuilderProvider =
        new dagger.internal.Factory<SkuFragmentSubcomponent.Builder>() {
          @Override
          public SkuFragmentSubcomponent.Builder get() {
            return new SkuFragmentSubcomponentBuilder();
          }
        };
    // The expected size 22 matches the 22 activities put below. The raw casts let a provider of a
    // specific builder type stand where a provider of AndroidInjector.Factory is expected; this
    // compiles because each builder is an AndroidInjector.Factory of its activity. An activity
    // left out here cannot be found by the dispatcher.
    this.mapOfClassOfAndProviderOfFactoryOfProvider =
        MapProviderFactory
            .<Class<? extends Activity>, AndroidInjector.Factory<? extends Activity>>builder(22)
            .put(SplashActivity.class, (Provider) splashActivitySubcomponentBuilderProvider)
            .put(AdActivity.class, (Provider) adActivitySubcomponentBuilderProvider)
            .put(LoginActivity.class, (Provider) loginActivitySubcomponentBuilderProvider)
            .put(ConfirmRecPersonActivity.class, (Provider) confirmRecPersonActivitySubcomponentBuilderProvider)
            .put(UpdateRecPersonActivity.class, (Provider) updateRecPersonActivitySubcomponentBuilderProvider)
            .put(MainActivity.class, (Provider) mainActivitySubcomponentBuilderProvider)
            .put(WebViewActivity.class, (Provider) webViewActivitySubcomponentBuilderProvider)
            .put(MessageCenterActivity.class, (Provider) messageCenterActivitySubcomponentBuilderProvider)
            .put(NetworkDiagnoseActivity.class, (Provider) networkDiagnoseActivitySubcomponentBuilderProvider)
            .put(ContactActivity.class, (Provider) contactActivitySubcomponentBuilderProvider)
            .put(FileEditActivity.class, (Provider) fileEditActivitySubcomponentBuilderProvider)
            .put(IMChatActivity.class, (Provider) iMChatActivitySubcomponentBuilderProvider)
            .put(GroupDetailActivity.class, (Provider) groupDetailActivitySubcomponentBuilderProvider)
            .put(GroupMemberActivity.class, (Provider) groupMemberActivitySubcomponentBuilderProvider)
            .put(MemberManagementActivity.class, (Provider) memberManagementActivitySubcomponentBuilderProvider)
            .put(PersonalDetailActivity.class, (Provider) personalDetailActivitySubcomponentBuilderProvider)
            .put(TrainCreateActivity.class, (Provider) trainCreateActivitySubcomponentBuilderProvider)
            .put(TrainListActivity.class, (Provider) trainListActivitySubcomponentBuilderProvider)
            .put(TransmitActivity.class, (Provider) transmitActivitySubcomponentBuilderProvider)
            .put(ProductDetailActivity.class, (Provider) productDetailActivitySubcomponentBuilderProvider)
            .put(QrPromoteActivity.class, (Provider) qrPromoteActivitySubcomponentBuilderProvider)
            .put(SkuContainerActivity.class, (Provider) skuContainerActivitySubcomponentBuilderProvider)
            .build();
    // Activities get their injector through this dispatcher, which is built over the map just
    // assembled.
    this.dispatchingAndroidInjectorProvider =
        DispatchingAndroidInjector_Factory.create(mapOfClassOfAndProviderOfFactoryOfProvider);
    // Empty maps still get dispatchers, because AppApplication_MembersInjector.create takes all
    // six.
    this.mapOfClassOfAndProviderOfFactoryOfProvider1 =
        MapProviderFactory.<Class<? extends BroadcastReceiver>, AndroidInjector.Factory<? extends BroadcastReceiver>>empty();
    this.dispatchingAndroidInjectorProvider1 =
        DispatchingAndroidInjector_Factory.create(mapOfClassOfAndProviderOfFactoryOfProvider1);
    this.mapOfClassOfAndProviderOfFactoryOfProvider2 =
        MapProviderFactory.<Class<? extends android.app.Fragment>, AndroidInjector.Factory<? extends android.app.Fragment>>empty();
    this.dispatchingAndroidInjectorProvider2 =
        DispatchingAndroidInjector_Factory.create(mapOfClassOfAndProviderOfFactoryOfProvider2);
    // The only service mapping: IMDownloadVideoService to its builder provider.
    this.mapOfClassOfAndProviderOfFactoryOfProvider3 =
        MapProviderFactory
            .<Class<? extends Service>, AndroidInjector.Factory<? extends Service>>builder(1)
            .put(IMDownloadVideoService.class, (Provider) iMDownloadVideoServiceSubcomponentBuilderProvider)
            .build();
    this.dispatchingAndroidInjectorProvider3 =
        DispatchingAndroidInjector_Factory.create(mapOfClassOfAndProviderOfFactoryOfProvider3);
    this.mapOfClassOfAndProviderOfFactoryOfProvider4 =
        MapProviderFactory.<Class<? extends ContentProvider>, AndroidInjector.Factory<? extends ContentProvider>>empty();
    this.dispatchingAndroidInjectorProvider4 =
        DispatchingAndroidInjector_Factory.create(mapOfClassOfAndProviderOfFactoryOfProvider4);
    // Nine support fragments, matching the 9 given to builder(). Home, message, transmit,
    // conversation, product-detail and SKU fragments each get their own subcomponent.
    this.mapOfClassOfAndProviderOfFactoryOfProvider5 =
        MapProviderFactory
            .<Class<? extends Fragment>, AndroidInjector.Factory<? extends Fragment>>builder(9)
            .put(HomeFragment.class, (Provider) homeFragmentSubcomponentBuilderProvider)
            .put(HomeNewFragment.class, (Provider) homeNewFragmentSubcomponentBuilderProvider)
            .put(MessageCenterFragment.class, (Provider) messageCenterFragmentSubcomponentBuilderProvider)
            .put(TransmitFragment.class, (Provider) transmitFragmentSubcomponentBuilderProvider)
            .put(IMMsgCSFragment.class, (Provider) iMMsgCSFragmentSubcomponentBuilderProvider)
            .put(GoodsDetailFragment.class, (Provider) goodsDetailFragmentSubcomponentBuilderProvider)
            .put(ProductCommentFragment.class, (Provider) productCommentFragmentSubcomponentBuilderProvider)
            .put(MaterialFragmentNew.class, (Provider) materialFragmentNewSubcomponentBuilderProvider)
            .put(SkuFragment.class, (Provider) skuFragmentSubcomponentBuilderProvider)
            .build();
    // Dispatcher for support fragments. The activity and fragment injectors below all take this
    // provider.
    this.dispatchingAndroidInjectorProvider5 =
        DispatchingAndroidInjector_Factory.create(mapOfClassOfAndProviderOfFactoryOfProvider5);
    // The six dispatchers are passed in the numbering of their fields: activities, receivers,
    // framework fragments, services, content providers, support fragments. The application
    // receives providers, not dispatchers.
    this.appApplicationMembersInjector =
        AppApplication_MembersInjector.create(
            dispatchingAndroidInjectorProvider,
            dispatchingAndroidInjectorProvider1,
            dispatchingAndroidInjectorProvider2,
            dispatchingAndroidInjectorProvider3,
            dispatchingAndroidInjectorProvider4,
            dispatchingAndroidInjectorProvider5);
  }

  /**
   * Sets the application's members through the injector that initialize() built last, so this must
   * be called on a fully built component.
   */
  @Override
  public void inject(AppApplication arg0) {
    appApplicationMembersInjector.injectMembers(arg0);
  }

  /**
   * Collects the application instance and builds the component. build() fails until seedInstance()
   * has been called.
   */
  private static final class Builder extends AppComponent.Builder {
    /**
     * Private and never assigned elsewhere in this class, so build() always finds it null and
     * creates a new AppModule.
     */
    private AppModule appModule;

    private AppApplication seedInstance;

    @Override
    public AppComponent build() {
      if (appModule == null) {
        this.appModule = new AppModule();
      }
      // A missing seed fails here with the application's class name, instead of as a null deep
      // inside a provider.
      if (seedInstance == null) {
        throw new IllegalStateException(AppApplication.class.getCanonicalName() + " must be set");
      }
      return new DaggerAppComponent(this);
    }

    /**
     * checkNotNull throws a NullPointerException for null, so after this call the seed is either
     * set or the call has failed.
     */
    @Override
    public void seedInstance(AppApplication arg0) {
      this.seedInstance = Preconditions.checkNotNull(arg0);
    }
  }

  /**
   * Builder for a SplashActivity graph. The dispatcher gets a new one per injection, seeds it with
   * the activity and builds it; the same three steps hold for every builder below.
   */
  private final class SplashActivitySubcomponentBuilder extends SplashActivitySubcomponent.Builder {
    private SplashActivity seedInstance;

    @Override
    public SplashActivitySubcomponent build() {
      // Calling build() without seedInstance() fails here with the activity's class name.
      if (seedInstance == null) {
        throw new IllegalStateException(SplashActivity.class.getCanonicalName() + " must be set");
      }
      return new SplashActivitySubcomponentImpl(this);
    }

    @Override
    public void seedInstance(SplashActivity arg0) {
      // A null activity throws a NullPointerException at once, so build() never wraps null.
      this.seedInstance = Preconditions.checkNotNull(arg0);
    }
  }

  /**
   * Graph for one SplashActivity: the view from SplashModule, H5VersionModel as the model,
   * SplashPresenter on top, and the activity's members injector drawing on both levels.
   */
  private final class SplashActivitySubcomponentImpl implements SplashActivitySubcomponent {
    private Provider<SplashActivity> seedInstanceProvider;

    private Provider<SplashContract.View> provideSplashViewProvider;
    private MembersInjector<H5VersionModel> h5VersionModelMembersInjector;
    private Provider<H5VersionModel> h5VersionModelProvider;
    private MembersInjector<SplashPresenter> splashPresenterMembersInjector;
    private Provider<SplashPresenter> splashPresenterProvider;

    private MembersInjector<SplashActivity> splashActivityMembersInjector;

    /**
     * The builder has already checked its seed, so initialize() can wrap it directly.
     */
    private SplashActivitySubcomponentImpl(SplashActivitySubcomponentBuilder builder) {
      assert builder != null;
      initialize(builder);
    }

    @SuppressWarnings("unchecked")
    private void initialize(final SplashActivitySubcomponentBuilder builder) {
      // The seeded activity becomes the source of the view provider below.
      this.seedInstanceProvider = InstanceFactory.create(builder.seedInstance);
      // A new SplashModule for each subcomponent; the module produces the SplashContract.View from
      // the activity.
      this.provideSplashViewProvider =
          SplashModule_ProvideSplashViewFactory.create(new SplashModule(), seedInstanceProvider);
      // The model takes the context, the client ApiClient (the network service) and the data cache
      // from the parent component.
      this.h5VersionModelMembersInjector =
          H5VersionModel_MembersInjector.create(DaggerAppComponent.this.provideContextProvider, DaggerAppComponent.this.bindApiClientProvider, DaggerAppComponent.this.provideCoreInitializerProvider);
      this.h5VersionModelProvider =
          H5VersionModel_Factory.create(h5VersionModelMembersInjector);
      // Presenter inputs in order: view, model, context, data cache. The model goes in as a
      // provider, not as an instance.
      this.splashPresenterMembersInjector =
          SplashPresenter_MembersInjector.create(provideSplashViewProvider, h5VersionModelProvider, DaggerAppComponent.this.provideContextProvider, DaggerAppComponent.this.provideCoreInitializerProvider);
      this.splashPresenterProvider =
          SplashPresenter_Factory.create(splashPresenterMembersInjector);

      // The activity receives the support-fragment dispatcher first, then the framework-fragment
      // dispatcher, its presenter provider and the data cache.
      this.splashActivityMembersInjector =
          SplashActivity_MembersInjector.create(DaggerAppComponent.this.dispatchingAndroidInjectorProvider5, DaggerAppComponent.this.dispatchingAndroidInjectorProvider2, splashPresenterProvider, DaggerAppComponent.this.provideCoreInitializerProvider);
    }

    /**
     * Delegates to the activity's members injector, which holds every provider set up in
     * initialize().
     */
    @Override
    public void inject(SplashActivity arg0) {
      splashActivityMembersInjector.injectMembers(arg0);
    }
  }

  /**
   * Builder for an AdActivity graph, following the same seed-then-build rule.
   */
  private final class AdActivitySubcomponentBuilder extends AdActivitySubcomponent.Builder {
    private AdActivity seedInstance;

    @Override
    public AdActivitySubcomponent build() {
      // A build() without a seed fails here with the AdActivity class name.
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

  /**
   * Graph for AdActivity. Its presenter is ad.presenter.SplashPresenter, a different class from
   * the splash package's SplashPresenter, with AdPresenter in the model slot.
   */
  private final class AdActivitySubcomponentImpl implements AdActivitySubcomponent {
    private Provider<AdActivity> seedInstanceProvider;

    private Provider<AdContract.AdView> provideViewProvider;
    private MembersInjector<AdPresenter> adPresenterMembersInjector;
    private Provider<AdPresenter> adPresenterProvider;
    /**
     * Fully qualified because the simple name SplashPresenter already refers to the splash-package
     * class imported above.
     */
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
      // The view is AdContract.AdView, which AdActivityModule produces from the activity.
      this.provideViewProvider =
          AdActivityModule_ProvideViewFactory.create(new AdActivityModule(), seedInstanceProvider);
      // AdPresenter is injected like a model, with context, client ApiClient and data cache but no
      // view.
      this.adPresenterMembersInjector =
          AdPresenter_MembersInjector.create(DaggerAppComponent.this.provideContextProvider, DaggerAppComponent.this.bindApiClientProvider, DaggerAppComponent.this.provideCoreInitializerProvider);
      this.adPresenterProvider =
          AdPresenter_Factory.create(adPresenterMembersInjector);
      // The ad package's own injector and factory; using the imported splash-package ones would
      // inject the wrong class.
      this.splashPresenterMembersInjector =
          com.calravo.chuchutui.ad.presenter.SplashPresenter_MembersInjector.create(provideViewProvider, adPresenterProvider, DaggerAppComponent.this.provideContextProvider, DaggerAppComponent.this.provideCoreInitializerProvider);
      this.splashPresenterProvider =
          com.calravo.chuchutui.ad.presenter.SplashPresenter_Factory.create(splashPresenterMembersInjector);

      // Same four-input shape as the splash activity's injector: two fragment dispatchers, the
      // presenter provider, the data cache.
      this.adActivityMembersInjector =
          AdActivityMembersInjector.create(DaggerAppComponent.this.dispatchingAndroidInjectorProvider5, DaggerAppComponent.this.dispatchingAndroidInjectorProvider2, splashPresenterProvider, DaggerAppComponent.this.provideCoreInitializerProvider);
    }

    /**
     * Fills the ad activity through the injector built last in initialize().
     */
    @Override
    public void inject(AdActivity arg0) {
      adActivityMembersInjector.injectMembers(arg0);
    }
  }

  /**
   * Builder for a LoginActivity graph.
   */
  private final class LoginActivitySubcomponentBuilder extends LoginActivityComponent.Builder {
    private LoginActivity seedInstance;

    @Override
    public LoginActivityComponent build() {
      // A missing seed fails here with the LoginActivity class name.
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

  /**
   * Graph for LoginActivity: LoginView from LoginModule, WxModel as the model, LoginPresenter on
   * top.
   */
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
      // LoginModule turns the seeded activity into a LoginView.
      this.provideViewProvider =
          LoginModule_ProvideViewFactory.create(new LoginModule(), seedInstanceProvider);
      // WxModel gets only the app context; unlike most models here it receives neither ApiClient
      // nor data cache.
      this.wxModelMembersInjector =
          WxModel_MembersInjector.create(DaggerAppComponent.this.provideContextProvider);
      this.wxModelProvider =
          WxModel_Factory.create(wxModelMembersInjector);
      // Presenter inputs: view, WxModel, context, data cache.
      this.loginPresenterMembersInjector =
          LoginPresenter_MembersInjector.create(provideViewProvider, wxModelProvider, DaggerAppComponent.this.provideContextProvider, DaggerAppComponent.this.provideCoreInitializerProvider);
      this.loginPresenterProvider =
          LoginPresenter_Factory.create(loginPresenterMembersInjector);

      // The login activity's injector takes the two fragment dispatchers, the presenter provider
      // and the data cache.
      this.loginActivityMembersInjector =
          LoginActivity_MembersInjector.create(DaggerAppComponent.this.dispatchingAndroidInjectorProvider5, DaggerAppComponent.this.dispatchingAndroidInjectorProvider2, loginPresenterProvider, DaggerAppComponent.this.provideCoreInitializerProvider);
    }

    /**
     * Fills the login activity with the providers above.
     */
    @Override
    public void inject(LoginActivity arg0) {
      loginActivityMembersInjector.injectMembers(arg0);
    }
  }

  /**
   * Builder for a ConfirmRecPersonActivity graph.
   */
  private final class ConfirmRecPersonActivitySubcomponentBuilder extends ConfirmRecPersonActivityComponent.Builder {
    private ConfirmRecPersonActivity seedInstance;

    @Override
    public ConfirmRecPersonActivityComponent build() {
      // Without a seed, build() fails here with the ConfirmRecPersonActivity class name.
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

  /**
   * Graph for ConfirmRecPersonActivity. It uses the RecPersonView contract, which the update
   * screen also uses, and a WxModel provider of its own.
   */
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
      // ConfirmRecPersonModule maps the activity to the shared RecPersonView type.
      this.provideViewProvider =
          ConfirmRecPersonModule_ProvideViewFactory.create(new ConfirmRecPersonModule(), seedInstanceProvider);
      // This graph builds its own WxModel provider; the login and update graphs each build
      // another, so no model instance is passed between screens through this wiring.
      this.wxModelMembersInjector =
          WxModel_MembersInjector.create(DaggerAppComponent.this.provideContextProvider);
      this.wxModelProvider =
          WxModel_Factory.create(wxModelMembersInjector);
      // Presenter inputs: RecPersonView, WxModel, context, data cache.
      this.confirmRecPersonPresenterMembersInjector =
          ConfirmRecPersonPresenter_MembersInjector.create(provideViewProvider, wxModelProvider, DaggerAppComponent.this.provideContextProvider, DaggerAppComponent.this.provideCoreInitializerProvider);
      this.confirmRecPersonPresenterProvider =
          ConfirmRecPersonPresenter_Factory.create(confirmRecPersonPresenterMembersInjector);

      // Only three providers here: the two fragment dispatchers and the presenter. This activity's
      // injector takes no data cache.
      this.confirmRecPersonActivityMembersInjector =
          ConfirmRecPersonActivity_MembersInjector.create(DaggerAppComponent.this.dispatchingAndroidInjectorProvider5, DaggerAppComponent.this.dispatchingAndroidInjectorProvider2, confirmRecPersonPresenterProvider);
    }

    /**
     * Fills the confirm screen with the providers above.
     */
    @Override
    public void inject(ConfirmRecPersonActivity arg0) {
      confirmRecPersonActivityMembersInjector.injectMembers(arg0);
    }
  }

  /**
   * Builder for an UpdateRecPersonActivity graph.
   */
  private final class UpdateRecPersonActivitySubcomponentBuilder extends UpdateRecPersonActivityComponent.Builder {
    private UpdateRecPersonActivity seedInstance;

    @Override
    public UpdateRecPersonActivityComponent build() {
      // A missing seed fails here with the UpdateRecPersonActivity class name.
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

  /**
   * Graph for UpdateRecPersonActivity. Its presenter is the UpdateRecPersonPresenter whose factory
   * and members injector appear above.
   */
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
      // UpdateRecPersonModule supplies the same RecPersonView type as the confirm graph, this time
      // from the update activity.
      this.provideViewProvider =
          UpdateRecPersonModule_ProvideViewFactory.create(new UpdateRecPersonModule(), seedInstanceProvider);
      // Another separate WxModel provider that only needs the context.
      this.wxModelMembersInjector =
          WxModel_MembersInjector.create(DaggerAppComponent.this.provideContextProvider);
      this.wxModelProvider =
          WxModel_Factory.create(wxModelMembersInjector);
      // Matches the parameter order of UpdateRecPersonPresenter_MembersInjector.create: view,
      // model, context, data cache. The last two come from the parent component.
      this.updateRecPersonPresenterMembersInjector =
          UpdateRecPersonPresenter_MembersInjector.create(provideViewProvider, wxModelProvider, DaggerAppComponent.this.provideContextProvider, DaggerAppComponent.this.provideCoreInitializerProvider);
      // Each get() of this provider constructs a new UpdateRecPersonPresenter and injects it, as
      // UpdateRecPersonPresenter_Factory.get() shows.
      this.updateRecPersonPresenterProvider =
          UpdateRecPersonPresenter_Factory.create(updateRecPersonPresenterMembersInjector);

      // As on the confirm screen, the activity itself gets no data cache, only the dispatchers and
      // the presenter provider.
      this.updateRecPersonActivityMembersInjector =
          UpdateRecPersonActivity_MembersInjector.create(DaggerAppComponent.this.dispatchingAndroidInjectorProvider5, DaggerAppComponent.this.dispatchingAndroidInjectorProvider2, updateRecPersonPresenterProvider);
    }

    /**
     * Fills the update screen with the providers above.
     */
    @Override
    public void inject(UpdateRecPersonActivity arg0) {
      updateRecPersonActivityMembersInjector.injectMembers(arg0);
    }
  }

  /**
   * Builder for a MainActivity graph.
   */
  private final class MainActivitySubcomponentBuilder extends MainActivitySubcomponent.Builder {
    private MainActivity seedInstance;

    @Override
    public MainActivitySubcomponent build() {
      // A missing seed fails here with the MainActivity class name.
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

  /**
   * Graph for MainActivity. MainPresenter has the widest inputs here: besides view, context and
   * data cache, it takes the ArkApi and cart-count presenters, the main page fragment and the
   * train model.
   */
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
      // The view contract is MainTabsView, which ProvideActivityFactory supplies through
      // MainActivityModule.
      this.provideActivityProvider =
          ProvideActivityFactory.create(new MainActivityModule(), seedInstanceProvider);
      // ArkApiPresenter takes context, client ApiClient and data cache. HomeNewFragment's graph
      // builds a separate provider of the same class.
      this.arkApiPresenterMembersInjector =
          ArkApiPresenter_MembersInjector.create(DaggerAppComponent.this.provideContextProvider, DaggerAppComponent.this.bindApiClientProvider, DaggerAppComponent.this.provideCoreInitializerProvider);
      this.arkApiPresenterProvider =
          ArkApiPresenter_Factory.create(arkApiPresenterMembersInjector);
      // CartNumPresenter takes no context, only the client ApiClient and the data cache.
      this.cartNumPresenterMembersInjector =
          CartNumPresenter_MembersInjector.create(DaggerAppComponent.this.bindApiClientProvider, DaggerAppComponent.this.provideCoreInitializerProvider);
      this.cartNumPresenterProvider =
          CartNumPresenter_Factory.create(cartNumPresenterMembersInjector);
      // A MainPageFragment also comes from a factory and is injected with context and data cache.
      // The presenter receives the provider, not a fragment.
      this.mainPageMembersInjector =
          MainPageMembersInjector.create(DaggerAppComponent.this.provideContextProvider, DaggerAppComponent.this.provideCoreInitializerProvider);
      this.mainPageFragmentProvider =
          MainPageFactory.create(mainPageMembersInjector);
      // TrainNextModel, like the cart presenter, takes the client ApiClient and the data cache.
      // The chat graph builds its own provider of this model.
      this.trainNextModelMembersInjector =
          TrainNextModel_MembersInjector.create(DaggerAppComponent.this.bindApiClientProvider, DaggerAppComponent.this.provideCoreInitializerProvider);
      this.trainNextModelProvider =
          TrainNextModel_Factory.create(trainNextModelMembersInjector);
      // Seven inputs in the order this injector's create() lists them: view, ArkApi presenter,
      // context, data cache, cart presenter, page-fragment provider, train model.
      this.mainPresenterMembersInjector =
          MainPresenterMembersInjector.create(provideActivityProvider, arkApiPresenterProvider, DaggerAppComponent.this.provideContextProvider, DaggerAppComponent.this.provideCoreInitializerProvider, cartNumPresenterProvider, mainPageFragmentProvider, trainNextModelProvider);
      this.mainPresenterProvider =
          MainPresenterFactory.create(mainPresenterMembersInjector);

      // The main activity receives the two fragment dispatchers, the MainPresenter provider and
      // the data cache.
      this.mainActivityMembersInjector =
          MainActivity_MembersInjector.create(DaggerAppComponent.this.dispatchingAndroidInjectorProvider5, DaggerAppComponent.this.dispatchingAndroidInjectorProvider2, mainPresenterProvider, DaggerAppComponent.this.provideCoreInitializerProvider);
    }

    /**
     * Fills the main activity with the providers above.
     */
    @Override
    public void inject(MainActivity arg0) {
      mainActivityMembersInjector.injectMembers(arg0);
    }
  }

  /**
   * Typed by the plain AndroidInjector.Builder, because HomeFragment has no subcomponent interface
   * of its own.
   */
  private final class HomeFragmentSubcomponentBuilder extends AndroidInjector.Builder<HomeFragment> {
    private HomeFragment seedInstance;

    @Override
    public AndroidInjector<HomeFragment> build() {
      // A missing seed fails here with the HomeFragment class name.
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

  /**
   * Graph for HomeFragment, which serves as its own view: the seed is used directly as
   * HomeContract.TabsView.
   */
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
      // A raw cast instead of a view module. It relies on HomeFragment implementing
      // HomeContract.TabsView, so the presenter is given the fragment itself.
      this.bindTabsViewProvider =
          (Provider) seedInstanceProvider;
      // HomeModel takes context, client ApiClient and data cache.
      this.homeModelMembersInjector =
          HomeModel_MembersInjector.create(DaggerAppComponent.this.provideContextProvider, DaggerAppComponent.this.bindApiClientProvider, DaggerAppComponent.this.provideCoreInitializerProvider);
      this.homeModelProvider =
          HomeModel_Factory.create(homeModelMembersInjector);
      // Presenter inputs: the fragment as view, HomeModel, context, data cache.
      this.homePresenterMembersInjector =
          HomePresenter_MembersInjector.create(bindTabsViewProvider, homeModelProvider, DaggerAppComponent.this.provideContextProvider, DaggerAppComponent.this.provideCoreInitializerProvider);
      this.homePresenterProvider =
          HomePresenter_Factory.create(homePresenterMembersInjector);

      // Fragment injectors take only the support-fragment dispatcher, not the framework one that
      // activities also receive.
      this.homeFragmentMembersInjector =
          HomeFragmentMembersInjector.create(DaggerAppComponent.this.dispatchingAndroidInjectorProvider5, homePresenterProvider, DaggerAppComponent.this.provideCoreInitializerProvider);
    }

    /**
     * Fills the home fragment with the providers above.
     */
    @Override
    public void inject(HomeFragment arg0) {
      homeFragmentMembersInjector.injectMembers(arg0);
    }
  }

  /**
   * Builder for a HomeNewFragment graph, again typed by AndroidInjector.Builder.
   */
  private final class HomeNewFragmentSubcomponentBuilder extends AndroidInjector.Builder<HomeNewFragment> {
    private HomeNewFragment seedInstance;

    @Override
    public AndroidInjector<HomeNewFragment> build() {
      // A missing seed fails here with the HomeNewFragment class name.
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

  /**
   * Graph for HomeNewFragment. The fragment serves as FragmentContract.HomeFragmentView, and
   * HomeNewPresenter uses an ArkApiPresenter as its model.
   */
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
      // Same raw cast as for HomeFragment: no view module, because the fragment itself is the
      // view.
      this.bindHomeFragmentViewProvider =
          (Provider) seedInstanceProvider;
      // An ArkApiPresenter provider separate from the one in the MainActivity graph; this wiring
      // never shares an instance between the two.
      this.arkApiPresenterMembersInjector =
          ArkApiPresenter_MembersInjector.create(DaggerAppComponent.this.provideContextProvider, DaggerAppComponent.this.bindApiClientProvider, DaggerAppComponent.this.provideCoreInitializerProvider);
      this.arkApiPresenterProvider =
          ArkApiPresenter_Factory.create(arkApiPresenterMembersInjector);
      // Presenter inputs: the fragment view, the ArkApiPresenter provider, context, data cache.
      this.homeNewPresenterMembersInjector =
          HomeNewPresenter_MembersInjector.create(bindHomeFragmentViewProvider, arkApiPresenterProvider, DaggerAppComponent.this.provideContextProvider, DaggerAppComponent.this.provideCoreInitializerProvider);
      this.homeNewPresenterProvider =
          HomeNewPresenter_Factory.create(homeNewPresenterMembersInjector);

      // The fragment gets the support-fragment dispatcher, the presenter provider and the data
      // cache.
      this.homeNewFragmentMembersInjector =
          HomeNewFragmentMembersInjector.create(DaggerAppComponent.this.dispatchingAndroidInjectorProvider5, homeNewPresenterProvider, DaggerAppComponent.this.provideCoreInitializerProvider);
    }

    /**
     * Fills the new home fragment with the providers above.
     */
    @Override
    public void inject(HomeNewFragment arg0) {
      homeNewFragmentMembersInjector.injectMembers(arg0);
    }
  }

  /**
   * Builder for a WebViewActivity graph.
   */
  private final class WebViewActivitySubcomponentBuilder extends WebViewActivitySubcomponent.Builder {
    private WebViewActivity seedInstance;

    @Override
    public WebViewActivitySubcomponent build() {
      // A missing seed fails here with the WebViewActivity class name.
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

  /**
   * Graph for WebViewActivity. Model and presenter come from ModelFactory and PresenterFactory of
   * the webview packages, named in full because other packages have classes with the same simple
   * names.
   */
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
      // This ProvideViewFactory is the one imported from the webview viewmodule package, applied
      // through a new WebViewModule.
      this.provideViewProvider =
          ProvideViewFactory.create(new WebViewModule(), seedInstanceProvider);
      // WebViewModel takes context, client ApiClient and data cache.
      this.webViewModelMembersInjector =
          WebViewModelMembersInjector.create(DaggerAppComponent.this.provideContextProvider, DaggerAppComponent.this.bindApiClientProvider, DaggerAppComponent.this.provideCoreInitializerProvider);
      this.webViewModelProvider =
          com.calravo.chuchutui.webview.activity.model.ModelFactory.create(webViewModelMembersInjector);
      // Presenter inputs: WebViewView, WebViewModel, context, data cache.
      this.webViewPresenterMembersInjector =
          WebViewPresenterMembersInjector.create(provideViewProvider, webViewModelProvider, DaggerAppComponent.this.provideContextProvider, DaggerAppComponent.this.provideCoreInitializerProvider);
      this.webViewPresenterProvider =
          com.calravo.chuchutui.webview.activity.presenter.PresenterFactory.create(webViewPresenterMembersInjector);

      // The web view activity receives both fragment dispatchers, the presenter provider and the
      // data cache.
      this.webViewActivityMembersInjector =
          WebViewActivityMembersInjector.create(DaggerAppComponent.this.dispatchingAndroidInjectorProvider5, DaggerAppComponent.this.dispatchingAndroidInjectorProvider2, webViewPresenterProvider, DaggerAppComponent.this.provideCoreInitializerProvider);
    }

    /**
     * Fills the web view activity with the providers above.
     */
    @Override
    public void inject(WebViewActivity arg0) {
      webViewActivityMembersInjector.injectMembers(arg0);
    }
  }

  /**
   * Builder for a MessageCenterActivity graph.
   */
  private final class MessageCenterActivitySubcomponentBuilder extends MessageCenterActivitySubcomponent.Builder {
    private MessageCenterActivity seedInstance;

    @Override
    public MessageCenterActivitySubcomponent build() {
      // A missing seed fails here with the MessageCenterActivity class name.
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

  /**
   * Graph for MessageCenterActivity. Every type is named in full because the fragment graph below
   * has a view, model and presenter with the same simple names in its own packages.
   */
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
      // The activity module's view factory, given a new MessageCenterActivityModule and the
      // activity.
      this.provideViewProvider =
          com.calravo.chuchutui.im.messagecenter.activity.module.MessageCenterActivityModule_ProvideViewFactory.create(new MessageCenterActivityModule(), seedInstanceProvider);
      // The activity-side model takes context, client ApiClient and data cache.
      this.messageCenterModelMembersInjector =
          com.calravo.chuchutui.im.messagecenter.activity.model.MessageCenterModel_MembersInjector.create(DaggerAppComponent.this.provideContextProvider, DaggerAppComponent.this.bindApiClientProvider, DaggerAppComponent.this.provideCoreInitializerProvider);
      this.messageCenterModelProvider =
          com.calravo.chuchutui.im.messagecenter.activity.model.MessageCenterModel_Factory.create(messageCenterModelMembersInjector);
      // Presenter inputs: activity view, model, context, data cache.
      this.messageCenterPresenterMembersInjector =
          com.calravo.chuchutui.im.messagecenter.activity.presenter.MessageCenterPresenter_MembersInjector.create(provideViewProvider, messageCenterModelProvider, DaggerAppComponent.this.provideContextProvider, DaggerAppComponent.this.provideCoreInitializerProvider);
      this.messageCenterPresenterProvider =
          com.calravo.chuchutui.im.messagecenter.activity.presenter.MessageCenterPresenter_Factory.create(messageCenterPresenterMembersInjector);

      // The activity receives both fragment dispatchers, the presenter provider and the data
      // cache.
      this.messageCenterActivityMembersInjector =
          com.calravo.chuchutui.im.messagecenter.activity.view.MessageCenterActivity_MembersInjector.create(DaggerAppComponent.this.dispatchingAndroidInjectorProvider5, DaggerAppComponent.this.dispatchingAndroidInjectorProvider2, messageCenterPresenterProvider, DaggerAppComponent.this.provideCoreInitializerProvider);
    }

    /**
     * Fills the message-center activity with the providers above.
     */
    @Override
    public void inject(MessageCenterActivity arg0) {
      messageCenterActivityMembersInjector.injectMembers(arg0);
    }
  }

  /**
   * Builder for a MessageCenterFragment graph.
   */
  private final class MessageCenterFragmentSubcomponentBuilder extends MessageCenterFragmentSubcomponent.Builder {
    private MessageCenterFragment seedInstance;

    @Override
    public MessageCenterFragmentSubcomponent build() {
      // A missing seed fails here with the MessageCenterFragment class name.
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

  /**
   * Graph for MessageCenterFragment, with classes from the fragment packages. Their simple names
   * match the activity's classes, but they are different types.
   */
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
      // The fragment module's view factory, given a new MessageCenterFragmentModule and the
      // fragment.
      this.provideViewProvider =
          com.calravo.chuchutui.im.messagecenter.fragment.module.MessageCenterFragmentModule_ProvideViewFactory.create(new MessageCenterFragmentModule(), seedInstanceProvider);
      // The model is injected and built by the fragment model package's ModelMembersInjector and
      // ModelFactory, with context, client ApiClient and data cache.
      this.messageCenterModelMembersInjector =
          com.calravo.chuchutui.im.messagecenter.fragment.model.ModelMembersInjector.create(DaggerAppComponent.this.provideContextProvider, DaggerAppComponent.this.bindApiClientProvider, DaggerAppComponent.this.provideCoreInitializerProvider);
      this.messageCenterModelProvider =
          com.calravo.chuchutui.im.messagecenter.fragment.model.ModelFactory.create(messageCenterModelMembersInjector);
      // The fragment presenter package's PresenterMembersInjector and PresenterFactory, with view,
      // model, context and data cache.
      this.messageCenterPresenterMembersInjector =
          com.calravo.chuchutui.im.messagecenter.fragment.presenter.PresenterMembersInjector.create(provideViewProvider, messageCenterModelProvider, DaggerAppComponent.this.provideContextProvider, DaggerAppComponent.this.provideCoreInitializerProvider);
      this.messageCenterPresenterProvider =
          com.calravo.chuchutui.im.messagecenter.fragment.presenter.PresenterFactory.create(messageCenterPresenterMembersInjector);

      // This fragment has no dedicated injector. The generic BaseFragmentMembersInjector, typed by
      // the fragment presenter, is wrapped by delegatingTo so it can serve as the fragment's
      // MembersInjector. It gets the support-fragment dispatcher, the presenter provider and the
      // data cache.
      this.messageCenterFragmentMembersInjector =
          MembersInjectors.delegatingTo(new BaseFragmentMembersInjector<com.calravo.chuchutui.im.messagecenter.fragment.presenter.MessageCenterPresenter>(DaggerAppComponent.this.dispatchingAndroidInjectorProvider5, messageCenterPresenterProvider, DaggerAppComponent.this.provideCoreInitializerProvider));
    }

    /**
     * Fills the message-center fragment through the wrapped base injector.
     */
    @Override
    public void inject(MessageCenterFragment arg0) {
      messageCenterFragmentMembersInjector.injectMembers(arg0);
    }
  }

  /**
   * Builder for a NetworkDiagnoseActivity graph.
   */
  private final class NetworkDiagnoseActivitySubcomponentBuilder extends NetworkDiagnoseSubcomponent.Builder {
    private NetworkDiagnoseActivity seedInstance;

    @Override
    public NetworkDiagnoseSubcomponent build() {
      // A missing seed fails here with the NetworkDiagnoseActivity class name.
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

  /**
   * Graph for NetworkDiagnoseActivity: the view from NetworkDiagnoseModule, NetworkDiagnoseModel,
   * and NetworkDiagnosePresenter on top.
   */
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
      // The model takes context, client ApiClient and data cache.
      this.networkDiagnoseModelMembersInjector =
          NetworkDiagnoseModel_MembersInjector.create(DaggerAppComponent.this.provideContextProvider, DaggerAppComponent.this.bindApiClientProvider, DaggerAppComponent.this.provideCoreInitializerProvider);
      // The model provider comes from NetworkDiagnosePresenter_Factory2, which takes the model's
      // members injector and yields a NetworkDiagnoseModel. The presenter's own factory is
      // NetworkDiagnosePresenter_Factory, two lines down.
      this.networkDiagnoseModelProvider =
          NetworkDiagnosePresenter_Factory2.create(networkDiagnoseModelMembersInjector);
      // Presenter inputs: view, model provider, context, data cache.
      this.networkDiagnosePresenterMembersInjector =
          NetworkDiagnosePresenter_MembersInjector.create(provideViewProvider, networkDiagnoseModelProvider, DaggerAppComponent.this.provideContextProvider, DaggerAppComponent.this.provideCoreInitializerProvider);
      this.networkDiagnosePresenterProvider =
          NetworkDiagnosePresenter_Factory.create(networkDiagnosePresenterMembersInjector);

      // The diagnose activity receives both fragment dispatchers, the presenter provider and the
      // data cache.
      this.networkDiagnoseActivityMembersInjector =
          NetworkDiagnoseActivity_MembersInjector.create(DaggerAppComponent.this.dispatchingAndroidInjectorProvider5, DaggerAppComponent.this.dispatchingAndroidInjectorProvider2, networkDiagnosePresenterProvider, DaggerAppComponent.this.provideCoreInitializerProvider);
    }

    /**
     * Fills the diagnose activity with the providers above.
     */
    @Override
    public void inject(NetworkDiagnoseActivity arg0) {
      networkDiagnoseActivityMembersInjector.injectMembers(arg0);
    }
  }

  /**
   * Builder for a ContactActivity graph.
   */
  private final class ContactActivitySubcomponentBuilder extends ContactActivitySubcomponent.Builder {
    private ContactActivity seedInstance;

    @Override
    public ContactActivitySubcomponent build() {
      // A missing seed fails here with the ContactActivity class name.
      if (seedInstance == null) {
        throw new IllegalStateException(ContactActivity.class.getCanonicalName() + " must be set");
      }
      return new ContactActivitySubcomponentImpl(this);
    }

    @Override
    public void seedInstance(ContactActivity arg0) {
      this.seedInstance = Preconditions.checkNotNull(arg0);
    }
  }

  /**
   * Graph for ContactActivity: ContactActivityView from ContactModule, FriendShipModel as the
   * model, ContactPresenter on top.
   */
  private final class ContactActivitySubcomponentImpl implements ContactActivitySubcomponent {
    private Provider<ContactActivity> seedInstanceProvider;

    private Provider<ContactContract.ContactActivityView> provideViewProvider;
    private MembersInjector<FriendShipModel> friendShipModelMembersInjector;
    private Provider<FriendShipModel> friendShipModelProvider;
    private MembersInjector<ContactPresenter> contactPresenterMembersInjector;
    private Provider<ContactPresenter> contactPresenterProvider;

    private MembersInjector<ContactActivity> contactActivityMembersInjector;

    private ContactActivitySubcomponentImpl(ContactActivitySubcomponentBuilder builder) {
      assert builder != null;
      initialize(builder);
    }

    @SuppressWarnings("unchecked")
    private void initialize(final ContactActivitySubcomponentBuilder builder) {
      this.seedInstanceProvider = InstanceFactory.create(builder.seedInstance);
      this.provideViewProvider =
          ContactModule_ProvideViewFactory.create(new ContactModule(), seedInstanceProvider);
      // FriendShipModel takes context, client ApiClient and data cache.
      this.friendShipModelMembersInjector =
          FriendShipModelMembersInjector.create(DaggerAppComponent.this.provideContextProvider, DaggerAppComponent.this.bindApiClientProvider, DaggerAppComponent.this.provideCoreInitializerProvider);
      this.friendShipModelProvider =
          FriendShipModelFactory.create(friendShipModelMembersInjector);
      // Presenter inputs: view, FriendShipModel, context, data cache.
      this.contactPresenterMembersInjector =
          ContactPresenter_MembersInjector.create(provideViewProvider, friendShipModelProvider, DaggerAppComponent.this.provideContextProvider, DaggerAppComponent.this.provideCoreInitializerProvider);
      this.contactPresenterProvider =
          ContactPresenter_Factory.create(contactPresenterMembersInjector);

      // Five providers: besides the usual four, it gets the api ApiClient. This is the only
      // activity in this component whose own injector takes that client.
      this.contactActivityMembersInjector =
          ContactActivity_MembersInjector.create(DaggerAppComponent.this.dispatchingAndroidInjectorProvider5, DaggerAppComponent.this.dispatchingAndroidInjectorProvider2, contactPresenterProvider, DaggerAppComponent.this.provideCoreInitializerProvider, DaggerAppComponent.this.provideApiClientProvider);
    }

    /**
     * Fills the contact activity with the providers above.
     */
    @Override
    public void inject(ContactActivity arg0) {
      contactActivityMembersInjector.injectMembers(arg0);
    }
  }

  /**
   * Extends FileEditActivitySubcomponent.FileEditSubcomponentBuilder, the builder type that
   * subcomponent declares. The field near the top uses the same type.
   */
  private final class FileEditActivitySubcomponentBuilder extends FileEditActivitySubcomponent.FileEditSubcomponentBuilder {
    private FileEditActivity seedInstance;

    @Override
    public FileEditActivitySubcomponent build() {
      // A missing seed fails here with the FileEditActivity class name.
      if (seedInstance == null) {
        throw new IllegalStateException(FileEditActivity.class.getCanonicalName() + " must be set");
      }
      return new FileEditActivitySubcomponentImpl(this);
    }

    @Override
    public void seedInstance(FileEditActivity arg0) {
      this.seedInstance = Preconditions.checkNotNull(arg0);
    }
  }

  /**
   * Graph for FileEditActivity: FileListView from FileEditModule, FileEditModel,
   * FileEditPresenter.
   */
  private final class FileEditActivitySubcomponentImpl implements FileEditActivitySubcomponent {
    private Provider<FileEditActivity> seedInstanceProvider;

    private Provider<FileEditContract.FileListView> provideViewProvider;
    private MembersInjector<FileEditModel> fileEditModelMembersInjector;
    private Provider<FileEditModel> fileEditModelProvider;
    private MembersInjector<FileEditPresenter> fileEditPresenterMembersInjector;
    private Provider<FileEditPresenter> fileEditPresenterProvider;

    private MembersInjector<FileEditActivity> fileEditActivityMembersInjector;

    private FileEditActivitySubcomponentImpl(FileEditActivitySubcomponentBuilder builder) {
      assert builder != null;
      initialize(builder);
    }

    @SuppressWarnings("unchecked")
    private void initialize(final FileEditActivitySubcomponentBuilder builder) {
      this.seedInstanceProvider = InstanceFactory.create(builder.seedInstance);
      this.provideViewProvider =
          FileEditModule_ProvideViewFactory.create(new FileEditModule(), seedInstanceProvider);
      // FileEditModel takes context, client ApiClient and data cache.
      this.fileEditModelMembersInjector =
          FileEditModel_MembersInjector.create(DaggerAppComponent.this.provideContextProvider, DaggerAppComponent.this.bindApiClientProvider, DaggerAppComponent.this.provideCoreInitializerProvider);
      this.fileEditModelProvider =
          FileEditModel_Factory.create(fileEditModelMembersInjector);
      // Presenter inputs: list view, model, context, data cache.
      this.fileEditPresenterMembersInjector =
          FileEditPresenter_MembersInjector.create(provideViewProvider, fileEditModelProvider, DaggerAppComponent.this.provideContextProvider, DaggerAppComponent.this.provideCoreInitializerProvider);
      this.fileEditPresenterProvider =
          FileEditPresenter_Factory.create(fileEditPresenterMembersInjector);

      // The file-edit activity receives both fragment dispatchers, the presenter provider and the
      // data cache.
      this.fileEditActivityMembersInjector =
          FileEditActivity_MembersInjector.create(DaggerAppComponent.this.dispatchingAndroidInjectorProvider5, DaggerAppComponent.this.dispatchingAndroidInjectorProvider2, fileEditPresenterProvider, DaggerAppComponent.this.provideCoreInitializerProvider);
    }

    /**
     * Fills the file-edit activity with the providers above.
     */
    @Override
    public void inject(FileEditActivity arg0) {
      fileEditActivityMembersInjector.injectMembers(arg0);
    }
  }

  /**
   * Builder for an IMChatActivity graph, typed by ChatSubcomponent.Builder.
   */
  private final class IMChatActivitySubcomponentBuilder extends ChatSubcomponent.Builder {
    private IMChatActivity seedInstance;

    @Override
    public ChatSubcomponent build() {
      // A missing seed fails here with the IMChatActivity class name.
      if (seedInstance == null) {
        throw new IllegalStateException(IMChatActivity.class.getCanonicalName() + " must be set");
      }
      return new IMChatActivitySubcomponentImpl(this);
    }

    @Override
    public void seedInstance(IMChatActivity arg0) {
      this.seedInstance = Preconditions.checkNotNull(arg0);
    }
  }

  /**
   * Graph for IMChatActivity, the largest subcomponent. The chat presenter takes nine providers,
   * among them two train models, a product-share presenter and the ShareHandler.
   */
  private final class IMChatActivitySubcomponentImpl implements ChatSubcomponent {
    private Provider<IMChatActivity> seedInstanceProvider;

    private Provider<GroupChatContract.View2> provideViewProvider;
    private MembersInjector<com.priletor.imgroupchat.groupchat.helper.GroupChatPresenter> groupChatPresenterMembersInjector;
    private Provider<GroupChatModel> groupChatModelProvider;
    private MembersInjector<TrainNextModel> trainNextModelMembersInjector;
    private Provider<TrainNextModel> trainNextModelProvider;
    private MembersInjector<TrainSignStatusModel> trainSignStatusModelMembersInjector;
    private Provider<TrainSignStatusModel> trainSignStatusModelProvider;
    private MembersInjector<ProductSharePresenter> productSharePresenterMembersInjector;
    private Provider<ProductSharePresenter> productSharePresenterProvider;
    private MembersInjector<com.priletor.imgroupchat.groupchat.presenter.GroupChatPresenter> chatViewMembersInjector;
    private Provider<com.priletor.imgroupchat.groupchat.presenter.GroupChatPresenter> groupChatPresenterProvider;

    private MembersInjector<IMChatActivity> iMChatActivityMembersInjector;

    private IMChatActivitySubcomponentImpl(IMChatActivitySubcomponentBuilder builder) {
      assert builder != null;
      initialize(builder);
    }

    @SuppressWarnings("unchecked")
    private void initialize(final IMChatActivitySubcomponentBuilder builder) {
      this.seedInstanceProvider = InstanceFactory.create(builder.seedInstance);
      // The groupchat module package's ProvideViewFactory, named in full, applied through a new
      // ChatModule. The webview graph uses a different class with the same simple name.
      this.provideViewProvider =
          com.priletor.imgroupchat.groupchat.di.module.ProvideViewFactory.create(new ChatModule(), seedInstanceProvider);
      // Typed as a members injector of helper.GroupChatPresenter, taking context and the api
      // ApiClient. Yet it is the input GroupChatModel_Factory uses to make the GroupChatModel for
      // the model slot.
      this.groupChatPresenterMembersInjector =
          com.priletor.imgroupchat.groupchat.helper.GroupChatPresenter_MembersInjector.create(DaggerAppComponent.this.provideContextProvider, DaggerAppComponent.this.provideApiClientProvider);
      this.groupChatModelProvider =
          GroupChatModel_Factory.create(groupChatPresenterMembersInjector);
      // TrainNextModel takes the client ApiClient and the data cache; this provider is separate
      // from the one in the main graph.
      this.trainNextModelMembersInjector =
          TrainNextModel_MembersInjector.create(DaggerAppComponent.this.bindApiClientProvider, DaggerAppComponent.this.provideCoreInitializerProvider);
      this.trainNextModelProvider =
          TrainNextModel_Factory.create(trainNextModelMembersInjector);
      // TrainSignStatusModel and, below, ProductSharePresenter take only the client ApiClient.
      this.trainSignStatusModelMembersInjector =
          TrainSignStatusModel_MembersInjector.create(DaggerAppComponent.this.bindApiClientProvider);
      this.trainSignStatusModelProvider =
          TrainSignStatusModel_Factory.create(trainSignStatusModelMembersInjector);
      this.productSharePresenterMembersInjector =
          ProductSharePresenterMembersInjector.create(DaggerAppComponent.this.bindApiClientProvider);
      this.productSharePresenterProvider =
          ProductSharePresenterFactory.create(productSharePresenterMembersInjector);
      // Nine inputs in order: view, GroupChatModel, context, data cache, client ApiClient,
      // ShareHandler, TrainNextModel, TrainSignStatusModel, ProductSharePresenter. The result
      // serves presenter.GroupChatPresenter, not the helper class of the same name.
      this.chatViewMembersInjector =
          ChatViewMembersInjector.create(provideViewProvider, groupChatModelProvider, DaggerAppComponent.this.provideContextProvider, DaggerAppComponent.this.provideCoreInitializerProvider, DaggerAppComponent.this.bindApiClientProvider, DaggerAppComponent.this.bindShareHandlerProvider, trainNextModelProvider, trainSignStatusModelProvider, productSharePresenterProvider);
      this.groupChatPresenterProvider =
          com.priletor.imgroupchat.groupchat.presenter.PresenterFactory.create(chatViewMembersInjector);

      // The chat activity receives both fragment dispatchers, the presenter provider and the data
      // cache.
      this.iMChatActivityMembersInjector =
          IMChatActivity_MembersInjector.create(DaggerAppComponent.this.dispatchingAndroidInjectorProvider5, DaggerAppComponent.this.dispatchingAndroidInjectorProvider2, groupChatPresenterProvider, DaggerAppComponent.this.provideCoreInitializerProvider);
    }

    /**
     * Fills the chat activity with the providers above.
     */
    @Override
    public void inject(IMChatActivity arg0) {
      iMChatActivityMembersInjector.injectMembers(arg0);
    }
  }

  /**
   * A plain AndroidInjector.Builder again, as with the home fragments.
   */
  private final class GroupDetailActivitySubcomponentBuilder extends AndroidInjector.Builder<GroupDetailActivity> {
    private GroupDetailActivity seedInstance;

    @Override
    public AndroidInjector<GroupDetailActivity> build() {
      // A missing seed fails here with the GroupDetailActivity class name.
      if (seedInstance == null) {
        throw new IllegalStateException(GroupDetailActivity.class.getCanonicalName() + " must be set");
      }
      return new GroupDetailActivitySubcomponentImpl(this);
    }

    @Override
    public void seedInstance(GroupDetailActivity arg0) {
      this.seedInstance = Preconditions.checkNotNull(arg0);
    }
  }

  /**
   * Graph for GroupDetailActivity. The activity serves as its own GroupDetailContentView.
   */
  private final class GroupDetailActivitySubcomponentImpl implements AndroidInjector<GroupDetailActivity> {
    private Provider<GroupDetailActivity> seedInstanceProvider;

    private Provider<GroupDetailView.GroupDetailContentView> bindGroupDetailContentViewProvider;
    private MembersInjector<GroupDetailModel> groupDetailModelMembersInjector;
    private Provider<GroupDetailModel> groupDetailModelProvider;
    private MembersInjector<GroupDetailPresenter> groupDetailPresenterMembersInjector;
    private Provider<GroupDetailPresenter> groupDetailPresenterProvider;

    private MembersInjector<GroupDetailActivity> groupDetailActivityMembersInjector;

    private GroupDetailActivitySubcomponentImpl(GroupDetailActivitySubcomponentBuilder builder) {
      assert builder != null;
      initialize(builder);
    }

    @SuppressWarnings("unchecked")
    private void initialize(final GroupDetailActivitySubcomponentBuilder builder) {
      this.seedInstanceProvider = InstanceFactory.create(builder.seedInstance);
      // A raw cast of the seed: it relies on GroupDetailActivity implementing
      // GroupDetailView.GroupDetailContentView.
      this.bindGroupDetailContentViewProvider =
          (Provider) seedInstanceProvider;
      // GroupDetailModel takes context, client ApiClient and data cache.
      this.groupDetailModelMembersInjector =
          GroupDetailModel_MembersInjector.create(DaggerAppComponent.this.provideContextProvider, DaggerAppComponent.this.bindApiClientProvider, DaggerAppComponent.this.provideCoreInitializerProvider);
      this.groupDetailModelProvider =
          GroupDetailModel_Factory.create(groupDetailModelMembersInjector);
      // Presenter inputs: the activity as view, model, context, data cache.
      this.groupDetailPresenterMembersInjector =
          GroupDetailPresenter_MembersInjector.create(bindGroupDetailContentViewProvider, groupDetailModelProvider, DaggerAppComponent.this.provideContextProvider, DaggerAppComponent.this.provideCoreInitializerProvider);
      this.groupDetailPresenterProvider =
          GroupDetailPresenter_Factory.create(groupDetailPresenterMembersInjector);

      // The group-detail activity receives both fragment dispatchers, the presenter provider and
      // the data cache.
      this.groupDetailActivityMembersInjector =
          GroupDetailActivityMembersInjector.create(DaggerAppComponent.this.dispatchingAndroidInjectorProvider5, DaggerAppComponent.this.dispatchingAndroidInjectorProvider2, groupDetailPresenterProvider, DaggerAppComponent.this.provideCoreInitializerProvider);
    }

    /**
     * Fills the group-detail activity with the providers above.
     */
    @Override
    public void inject(GroupDetailActivity arg0) {
      groupDetailActivityMembersInjector.injectMembers(arg0);
    }
  }

  /**
   * Builder for a GroupMemberActivity graph.
   */
  private final class GroupMemberActivitySubcomponentBuilder extends GroupMemberActivitySubcomponent.Builder {
    private GroupMemberActivity seedInstance;

    @Override
    public GroupMemberActivitySubcomponent build() {
      // A missing seed fails here with the GroupMemberActivity class name.
      if (seedInstance == null) {
        throw new IllegalStateException(GroupMemberActivity.class.getCanonicalName() + " must be set");
      }
      return new GroupMemberActivitySubcomponentImpl(this);
    }

    @Override
    public void seedInstance(GroupMemberActivity arg0) {
      this.seedInstance = Preconditions.checkNotNull(arg0);
    }
  }

  /**
   * Graph for GroupMemberActivity. Two classes named GroupMemberPresenter meet here, one in the
   * presenter package and one in presenter2.
   */
  private final class GroupMemberActivitySubcomponentImpl implements GroupMemberActivitySubcomponent {
    private Provider<GroupMemberActivity> seedInstanceProvider;

    private Provider<GroupMemberContract.GroupMemberView> provideViewProvider;
    private MembersInjector<com.priletor.imgroupchat.groupinfo.groupmumber.presenter.GroupMemberPresenter> groupMemberModelMembersInjector;
    private Provider<GroupMemberModel> groupMemberModelProvider;
    private MembersInjector<com.priletor.imgroupchat.groupinfo.groupmumber.presenter2.GroupMemberPresenter> groupMemberPresenterMembersInjector;
    private Provider<com.priletor.imgroupchat.groupinfo.groupmumber.presenter2.GroupMemberPresenter> groupMemberPresenterProvider;

    private MembersInjector<GroupMemberActivity> groupMemberActivityMembersInjector;

    private GroupMemberActivitySubcomponentImpl(GroupMemberActivitySubcomponentBuilder builder) {
      assert builder != null;
      initialize(builder);
    }

    @SuppressWarnings("unchecked")
    private void initialize(final GroupMemberActivitySubcomponentBuilder builder) {
      this.seedInstanceProvider = InstanceFactory.create(builder.seedInstance);
      this.provideViewProvider =
          GroupMemberModuleProvideViewFactory.create(new GroupMemberModule(), seedInstanceProvider);
      // The presenter package's injector, with context, client ApiClient and data cache, feeds
      // GroupMemberModel_Factory, so the model slot holds a GroupMemberModel.
      this.groupMemberModelMembersInjector =
          GroupMemberPresenterMembersInjector.create(DaggerAppComponent.this.provideContextProvider, DaggerAppComponent.this.bindApiClientProvider, DaggerAppComponent.this.provideCoreInitializerProvider);
      this.groupMemberModelProvider =
          GroupMemberModel_Factory.create(groupMemberModelMembersInjector);
      // The presenter2 class is the one handed to the activity. Its inputs are view, model,
      // context and data cache.
      this.groupMemberPresenterMembersInjector =
          com.priletor.imgroupchat.groupinfo.groupmumber.presenter2.GroupMemberPresenter_MembersInjector.create(provideViewProvider, groupMemberModelProvider, DaggerAppComponent.this.provideContextProvider, DaggerAppComponent.this.provideCoreInitializerProvider);
      this.groupMemberPresenterProvider =
          com.priletor.imgroupchat.groupinfo.groupmumber.presenter2.GroupMemberPresenter_Factory.create(groupMemberPresenterMembersInjector);

      // The group-member activity receives both fragment dispatchers, the presenter provider and
      // the data cache.
      this.groupMemberActivityMembersInjector =
          GroupMemberActivity_MembersInjector.create(DaggerAppComponent.this.dispatchingAndroidInjectorProvider5, DaggerAppComponent.this.dispatchingAndroidInjectorProvider2, groupMemberPresenterProvider, DaggerAppComponent.this.provideCoreInitializerProvider);
    }

    /**
     * Fills the group-member activity with the providers above.
     */
    @Override
    public void inject(GroupMemberActivity arg0) {
      groupMemberActivityMembersInjector.injectMembers(arg0);
    }
  }

  /**
   * Builder for a MemberManagementActivity graph.
   */
  private final class MemberManagementActivitySubcomponentBuilder extends MemberManagementActivitySubcomponent.Builder {
    private MemberManagementActivity seedInstance;

    @Override
    public MemberManagementActivitySubcomponent build() {
      // A missing seed fails here with the MemberManagementActivity class name.
      if (seedInstance == null) {
        throw new IllegalStateException(MemberManagementActivity.class.getCanonicalName() + " must be set");
      }
      return new MemberManagementActivitySubcomponentImpl(this);
    }

    @Override
    public void seedInstance(MemberManagementActivity arg0) {
      this.seedInstance = Preconditions.checkNotNull(arg0);
    }
  }

  /**
   * Graph for MemberManagementActivity. The model slot holds MemberManagementPresenterImpl, built
   * with the presenter package's injector; the activity's presenter is the presenter2 class.
   */
  private final class MemberManagementActivitySubcomponentImpl implements MemberManagementActivitySubcomponent {
    private Provider<MemberManagementActivity> seedInstanceProvider;

    private Provider<MemberManagementActivityView> provideViewProvider;
    private MembersInjector<com.priletor.imgroupchat.groupinfo.membermanagement.presenter.MemberManagementPresenter> memberManagementModelMembersInjector;
    private Provider<MemberManagementPresenterImpl> memberManagementPresenterImplProvider;
    private MembersInjector<com.priletor.imgroupchat.groupinfo.membermanagement.presenter2.MemberManagementPresenter> memberManagementPresenterMembersInjector;
    private Provider<com.priletor.imgroupchat.groupinfo.membermanagement.presenter2.MemberManagementPresenter> memberManagementPresenterProvider;

    private MembersInjector<MemberManagementActivity> memberManagementActivityMembersInjector;

    private MemberManagementActivitySubcomponentImpl(MemberManagementActivitySubcomponentBuilder builder) {
      assert builder != null;
      initialize(builder);
    }

    @SuppressWarnings("unchecked")
    private void initialize(final MemberManagementActivitySubcomponentBuilder builder) {
      this.seedInstanceProvider = InstanceFactory.create(builder.seedInstance);
      this.provideViewProvider =
          MemberManagementModule_ProvideViewFactory.create(new MemberManagementModule(), seedInstanceProvider);
      // The presenter package's injector takes context, client ApiClient and data cache, and
      // MemberManagementPresenterImpl_Factory uses it.
      this.memberManagementModelMembersInjector =
          com.priletor.imgroupchat.groupinfo.membermanagement.presenter.MemberManagementPresenter_MembersInjector.create(DaggerAppComponent.this.provideContextProvider, DaggerAppComponent.this.bindApiClientProvider, DaggerAppComponent.this.provideCoreInitializerProvider);
      this.memberManagementPresenterImplProvider =
          MemberManagementPresenterImpl_Factory.create(memberManagementModelMembersInjector);
      // The raw cast lets the MemberManagementActivityView provider go where the injector declares
      // its own view type.
      this.memberManagementPresenterMembersInjector =
          com.priletor.imgroupchat.groupinfo.membermanagement.presenter2.MemberManagementPresenter_MembersInjector.create((Provider) provideViewProvider, memberManagementPresenterImplProvider, DaggerAppComponent.this.provideContextProvider, DaggerAppComponent.this.provideCoreInitializerProvider);
      this.memberManagementPresenterProvider =
          com.priletor.imgroupchat.groupinfo.membermanagement.presenter2.MemberManagementPresenter_Factory.create(memberManagementPresenterMembersInjector);

      // The member-management activity receives both fragment dispatchers, the presenter provider
      // and the data cache.
      this.memberManagementActivityMembersInjector =
          MemberManagementActivity_MembersInjector.create(DaggerAppComponent.this.dispatchingAndroidInjectorProvider5, DaggerAppComponent.this.dispatchingAndroidInjectorProvider2, memberManagementPresenterProvider, DaggerAppComponent.this.provideCoreInitializerProvider);
    }

    /**
     * Fills the member-management activity with the providers above.
     */
    @Override
    public void inject(MemberManagementActivity arg0) {
      memberManagementActivityMembersInjector.injectMembers(arg0);
    }
  }

  /**
   * Builder for a PersonalDetailActivity graph, typed by PersonalDetailComponent.Builder.
   */
  private final class PersonalDetailActivitySubcomponentBuilder extends PersonalDetailComponent.Builder {
    private PersonalDetailActivity seedInstance;

    @Override
    public PersonalDetailComponent build() {
      // A missing seed fails here with the PersonalDetailActivity class name.
      if (seedInstance == null) {
        throw new IllegalStateException(PersonalDetailActivity.class.getCanonicalName() + " must be set");
      }
      return new PersonalDetailActivitySubcomponentImpl(this);
    }

    @Override
    public void seedInstance(PersonalDetailActivity arg0) {
      this.seedInstance = Preconditions.checkNotNull(arg0);
    }
  }

  /**
   * Graph for PersonalDetailActivity. The view is PersonalDetailView2, and the model slot holds an
   * instance of the model package's PersonalDetailModule, a different class from the module
   * package's DI module of the same name.
   */
  private final class PersonalDetailActivitySubcomponentImpl implements PersonalDetailComponent {
    private Provider<PersonalDetailActivity> seedInstanceProvider;

    private Provider<PersonalDetailView2> provideViewProvider;
    private MembersInjector<com.priletor.imgroupchat.personaldetail.presenter.PersonalDetailPresenter> personalDetailModelMembersInjector;
    private Provider<com.priletor.imgroupchat.personaldetail.model.PersonalDetailModule> personalDetailModelProvider;
    private MembersInjector<com.priletor.imgroupchat.personaldetail.presenter2.PersonalDetailPresenter> personalDetailPresenterMembersInjector;
    private Provider<com.priletor.imgroupchat.personaldetail.presenter2.PersonalDetailPresenter> personalDetailPresenterProvider;

    private MembersInjector<PersonalDetailActivity> personalDetailActivityMembersInjector;

    private PersonalDetailActivitySubcomponentImpl(PersonalDetailActivitySubcomponentBuilder builder) {
      assert builder != null;
      initialize(builder);
    }

    @SuppressWarnings("unchecked")
    private void initialize(final PersonalDetailActivitySubcomponentBuilder builder) {
      this.seedInstanceProvider = InstanceFactory.create(builder.seedInstance);
      // Here PersonalDetailModule is the module-package class, which produces the view from the
      // activity.
      this.provideViewProvider =
          com.priletor.imgroupchat.personaldetail.module.PersonalDetailModule_ProvideViewFactory.create(new com.priletor.imgroupchat.personaldetail.module.PersonalDetailModule(), seedInstanceProvider);
      // The presenter package's injector, with context, client ApiClient and data cache, is what
      // the model package's factory uses.
      this.personalDetailModelMembersInjector =
          com.priletor.imgroupchat.personaldetail.presenter.PersonalDetailPresenter_MembersInjector.create(DaggerAppComponent.this.provideContextProvider, DaggerAppComponent.this.bindApiClientProvider, DaggerAppComponent.this.provideCoreInitializerProvider);
      this.personalDetailModelProvider =
          com.priletor.imgroupchat.personaldetail.model.PersonalDetailModule_Factory.create(personalDetailModelMembersInjector);
      // The view provider is cast raw before being passed, as in the member-management graph.
      this.personalDetailPresenterMembersInjector =
          com.priletor.imgroupchat.personaldetail.presenter2.PersonalDetailPresenter_MembersInjector.create((Provider) provideViewProvider, personalDetailModelProvider, DaggerAppComponent.this.provideContextProvider, DaggerAppComponent.this.provideCoreInitializerProvider);
      this.personalDetailPresenterProvider =
          com.priletor.imgroupchat.personaldetail.presenter2.PersonalDetailPresenter_Factory.create(personalDetailPresenterMembersInjector);

      // The personal-detail activity receives both fragment dispatchers, the presenter provider
      // and the data cache.
      this.personalDetailActivityMembersInjector =
          PersonalDetailActivity_MembersInjector.create(DaggerAppComponent.this.dispatchingAndroidInjectorProvider5, DaggerAppComponent.this.dispatchingAndroidInjectorProvider2, personalDetailPresenterProvider, DaggerAppComponent.this.provideCoreInitializerProvider);
    }

    /**
     * Fills the personal-detail activity with the providers above.
     */
    @Override
    public void inject(PersonalDetailActivity arg0) {
      personalDetailActivityMembersInjector.injectMembers(arg0);
    }
  }

  /**
   * Builder for a TrainCreateActivity graph.
   */
  private final class TrainCreateActivitySubcomponentBuilder extends TrainCreateSubcomponent.Builder {
    private TrainCreateActivity seedInstance;

    @Override
    public TrainCreateSubcomponent build() {
      // A missing seed fails here with the TrainCreateActivity class name.
      if (seedInstance == null) {
        throw new IllegalStateException(TrainCreateActivity.class.getCanonicalName() + " must be set");
      }
      return new TrainCreateActivitySubcomponentImpl(this);
    }

    @Override
    public void seedInstance(TrainCreateActivity arg0) {
      this.seedInstance = Preconditions.checkNotNull(arg0);
    }
  }

  /**
   * Graph for TrainCreateActivity: View2 from CreateActivityModule, TrainerSelectModel,
   * TrainCreatePresenter.
   */
  private final class TrainCreateActivitySubcomponentImpl implements TrainCreateSubcomponent {
    private Provider<TrainCreateActivity> seedInstanceProvider;

    private Provider<TrainCreateContract.View2> provideProvider;
    private MembersInjector<TrainerSelectModel> trainerSelectModelMembersInjector;
    private Provider<TrainerSelectModel> trainerSelectModelProvider;
    private MembersInjector<TrainCreatePresenter> trainCreatePresenterMembersInjector;
    private Provider<TrainCreatePresenter> trainCreatePresenterProvider;

    private MembersInjector<TrainCreateActivity> trainCreateActivityMembersInjector;

    private TrainCreateActivitySubcomponentImpl(TrainCreateActivitySubcomponentBuilder builder) {
      assert builder != null;
      initialize(builder);
    }

    @SuppressWarnings("unchecked")
    private void initialize(final TrainCreateActivitySubcomponentBuilder builder) {
      this.seedInstanceProvider = InstanceFactory.create(builder.seedInstance);
      this.provideProvider =
          CreateActivityModule_ProvideFactory.create(new CreateActivityModule(), seedInstanceProvider);
      // TrainerSelectModel takes context, client ApiClient and data cache.
      this.trainerSelectModelMembersInjector =
          TrainerSelectModelMembersInjector.create(DaggerAppComponent.this.provideContextProvider, DaggerAppComponent.this.bindApiClientProvider, DaggerAppComponent.this.provideCoreInitializerProvider);
      this.trainerSelectModelProvider =
          TrainerSelectModelFactory.create(trainerSelectModelMembersInjector);
      // Presenter inputs: View2, TrainerSelectModel, context, data cache.
      this.trainCreatePresenterMembersInjector =
          TrainCreatePresenter_MembersInjector.create(provideProvider, trainerSelectModelProvider, DaggerAppComponent.this.provideContextProvider, DaggerAppComponent.this.provideCoreInitializerProvider);
      this.trainCreatePresenterProvider =
          TrainCreatePresenter_Factory.create(trainCreatePresenterMembersInjector);

      // The train-create activity receives both fragment dispatchers, the presenter provider and
      // the data cache.
      this.trainCreateActivityMembersInjector =
          TrainCreateActivity_MembersInjector.create(DaggerAppComponent.this.dispatchingAndroidInjectorProvider5, DaggerAppComponent.this.dispatchingAndroidInjectorProvider2, trainCreatePresenterProvider, DaggerAppComponent.this.provideCoreInitializerProvider);
    }

    /**
     * Fills the train-create activity with the providers above.
     */
    @Override
    public void inject(TrainCreateActivity arg0) {
      trainCreateActivityMembersInjector.injectMembers(arg0);
    }
  }

  /**
   * Builder for a TrainListActivity graph.
   */
  private final class TrainListActivitySubcomponentBuilder extends TrainListSubcomponent.Builder {
    private TrainListActivity seedInstance;

    @Override
    public TrainListSubcomponent build() {
      // A missing seed fails here with the TrainListActivity class name.
      if (seedInstance == null) {
        throw new IllegalStateException(TrainListActivity.class.getCanonicalName() + " must be set");
      }
      return new TrainListActivitySubcomponentImpl(this);
    }

    @Override
    public void seedInstance(TrainListActivity arg0) {
      this.seedInstance = Preconditions.checkNotNull(arg0);
    }
  }

  /**
   * Graph for TrainListActivity. Two view providers are set up: View2 from ListActivityModule, and
   * the seed itself cast to TrainListContract.View.
   */
  private final class TrainListActivitySubcomponentImpl implements TrainListSubcomponent {
    private Provider<TrainListActivity> seedInstanceProvider;

    private Provider<TrainListContract.View2> provideProvider;
    private Provider<TrainListContract.View> bindViewProvider;
    private MembersInjector<TrainListModel> trainListModelMembersInjector;
    private Provider<TrainListModel> trainListModelProvider;
    private MembersInjector<TrainListPresenter> trainListPresenterMembersInjector;
    private Provider<TrainListPresenter> trainListPresenterProvider;

    private MembersInjector<TrainListActivity> trainListActivityMembersInjector;

    private TrainListActivitySubcomponentImpl(TrainListActivitySubcomponentBuilder builder) {
      assert builder != null;
      initialize(builder);
    }

    @SuppressWarnings("unchecked")
    private void initialize(final TrainListActivitySubcomponentBuilder builder) {
      this.seedInstanceProvider = InstanceFactory.create(builder.seedInstance);
      this.provideProvider =
          ListActivityModule_ProvideFactory.create(new ListActivityModule(), seedInstanceProvider);
      // Relies on TrainListActivity implementing TrainListContract.View.
      this.bindViewProvider =
          (Provider) seedInstanceProvider;
      // TrainListModel takes context, client ApiClient and data cache.
      this.trainListModelMembersInjector =
          TrainListModel_MembersInjector.create(DaggerAppComponent.this.provideContextProvider, DaggerAppComponent.this.bindApiClientProvider, DaggerAppComponent.this.provideCoreInitializerProvider);
      this.trainListModelProvider =
          TrainListModel_Factory.create(trainListModelMembersInjector);
      // The presenter receives bindViewProvider, the cast seed, not the module's View2 provider.
      this.trainListPresenterMembersInjector =
          TrainListPresenterMembersInjector.create(bindViewProvider, trainListModelProvider, DaggerAppComponent.this.provideContextProvider, DaggerAppComponent.this.provideCoreInitializerProvider);
      this.trainListPresenterProvider =
          TrainListPresenterFactory.create(trainListPresenterMembersInjector);

      // The train-list activity receives both fragment dispatchers, the presenter provider and the
      // data cache.
      this.trainListActivityMembersInjector =
          TrainListActivity_MembersInjector.create(DaggerAppComponent.this.dispatchingAndroidInjectorProvider5, DaggerAppComponent.this.dispatchingAndroidInjectorProvider2, trainListPresenterProvider, DaggerAppComponent.this.provideCoreInitializerProvider);
    }

    /**
     * Fills the train-list activity with the providers above.
     */
    @Override
    public void inject(TrainListActivity arg0) {
      trainListActivityMembersInjector.injectMembers(arg0);
    }
  }

  /**
   * Builder for a TransmitActivity graph, typed by the transmit package's
   * ActivitySubcomponent.Builder.
   */
  private final class TransmitActivitySubcomponentBuilder extends ActivitySubcomponent.Builder {
    private TransmitActivity seedInstance;

    @Override
    public ActivitySubcomponent build() {
      // A missing seed fails here with the TransmitActivity class name.
      if (seedInstance == null) {
        throw new IllegalStateException(TransmitActivity.class.getCanonicalName() + " must be set");
      }
      return new TransmitActivitySubcomponentImpl(this);
    }

    @Override
    public void seedInstance(TransmitActivity arg0) {
      this.seedInstance = Preconditions.checkNotNull(arg0);
    }
  }

  /**
   * Graph for TransmitActivity. Despite its name, the presenter here is TransmitFragmentPresenter,
   * over an EmptyTransmitModel and a TransmitContract.View2.
   */
  private final class TransmitActivitySubcomponentImpl implements ActivitySubcomponent {
    private Provider<TransmitActivity> seedInstanceProvider;

    private Provider<TransmitContract.View2> provideActivityViewProvider;
    private MembersInjector<EmptyTransmitModel> emptyTransmitModelMembersInjector;
    private Provider<EmptyTransmitModel> emptyTransmitModelProvider;
    private MembersInjector<TransmitFragmentPresenter> transmitFragmentPresenterMembersInjector;
    private Provider<TransmitFragmentPresenter> transmitFragmentPresenterProvider;

    private MembersInjector<TransmitActivity> transmitActivityMembersInjector;

    private TransmitActivitySubcomponentImpl(TransmitActivitySubcomponentBuilder builder) {
      assert builder != null;
      initialize(builder);
    }

    @SuppressWarnings("unchecked")
    private void initialize(final TransmitActivitySubcomponentBuilder builder) {
      this.seedInstanceProvider = InstanceFactory.create(builder.seedInstance);
      this.provideActivityViewProvider =
          ActivityModule_ProvideActivityViewFactory.create(new ActivityModule(), seedInstanceProvider);
      // EmptyTransmitModel takes context, client ApiClient and data cache.
      this.emptyTransmitModelMembersInjector =
          EmptyTransmitModel_MembersInjector.create(DaggerAppComponent.this.provideContextProvider, DaggerAppComponent.this.bindApiClientProvider, DaggerAppComponent.this.provideCoreInitializerProvider);
      this.emptyTransmitModelProvider =
          EmptyTransmitModel_Factory.create(emptyTransmitModelMembersInjector);
      // Presenter inputs: the activity's View2, the empty model, context, data cache.
      this.transmitFragmentPresenterMembersInjector =
          TransmitFragmentPresenter_MembersInjector.create(provideActivityViewProvider, emptyTransmitModelProvider, DaggerAppComponent.this.provideContextProvider, DaggerAppComponent.this.provideCoreInitializerProvider);
      this.transmitFragmentPresenterProvider =
          TransmitFragmentPresenter_Factory.create(transmitFragmentPresenterMembersInjector);

      // The transmit activity receives both fragment dispatchers, the presenter provider and the
      // data cache.
      this.transmitActivityMembersInjector =
          TransmitActivity_MembersInjector.create(DaggerAppComponent.this.dispatchingAndroidInjectorProvider5, DaggerAppComponent.this.dispatchingAndroidInjectorProvider2, transmitFragmentPresenterProvider, DaggerAppComponent.this.provideCoreInitializerProvider);
    }

    /**
     * Fills the transmit activity with the providers above.
     */
    @Override
    public void inject(TransmitActivity arg0) {
      transmitActivityMembersInjector.injectMembers(arg0);
    }
  }

  /**
   * Builder for a TransmitFragment graph, typed by FragmentSubcomponent.Builder.
   */
  private final class TransmitFragmentSubcomponentBuilder extends FragmentSubcomponent.Builder {
    private TransmitFragment seedInstance;

    @Override
    public FragmentSubcomponent build() {
      // A missing seed fails here with the TransmitFragment class name.
      if (seedInstance == null) {
        throw new IllegalStateException(TransmitFragment.class.getCanonicalName() + " must be set");
      }
      return new TransmitFragmentSubcomponentImpl(this);
    }

    @Override
    public void seedInstance(TransmitFragment arg0) {
      this.seedInstance = Preconditions.checkNotNull(arg0);
    }
  }

  /**
   * Graph for TransmitFragment: TransmitContracts.View2 (from the contract class with the plural
   * name), TransmitModel and TransmitPresenter.
   */
  private final class TransmitFragmentSubcomponentImpl implements FragmentSubcomponent {
    private Provider<TransmitFragment> seedInstanceProvider;

    private Provider<TransmitContracts.View2> provideTransmitViewProvider;
    private MembersInjector<TransmitModel> transmitModelMembersInjector;
    private Provider<TransmitModel> transmitModelProvider;
    private MembersInjector<TransmitPresenter> transmitPresenterMembersInjector;
    private Provider<TransmitPresenter> transmitPresenterProvider;

    private MembersInjector<TransmitFragment> transmitFragmentMembersInjector;

    private TransmitFragmentSubcomponentImpl(TransmitFragmentSubcomponentBuilder builder) {
      assert builder != null;
      initialize(builder);
    }

    @SuppressWarnings("unchecked")
    private void initialize(final TransmitFragmentSubcomponentBuilder builder) {
      this.seedInstanceProvider = InstanceFactory.create(builder.seedInstance);
      this.provideTransmitViewProvider =
          FragmentModule_ProvideTransmitViewFactory.create(new FragmentModule(), seedInstanceProvider);
      // TransmitModel takes context, client ApiClient and data cache.
      this.transmitModelMembersInjector =
          TransmitModel_MembersInjector.create(DaggerAppComponent.this.provideContextProvider, DaggerAppComponent.this.bindApiClientProvider, DaggerAppComponent.this.provideCoreInitializerProvider);
      this.transmitModelProvider =
          TransmitModel_Factory.create(transmitModelMembersInjector);
      // Presenter inputs: fragment view, model, context, data cache.
      this.transmitPresenterMembersInjector =
          TransmitPresenter_MembersInjector.create(provideTransmitViewProvider, transmitModelProvider, DaggerAppComponent.this.provideContextProvider, DaggerAppComponent.this.provideCoreInitializerProvider);
      this.transmitPresenterProvider =
          TransmitPresenter_Factory.create(transmitPresenterMembersInjector);

      // Fragment injector inputs: the support-fragment dispatcher, the presenter provider, the
      // data cache.
      this.transmitFragmentMembersInjector =
          TransmitFragment_MembersInjector.create(DaggerAppComponent.this.dispatchingAndroidInjectorProvider5, transmitPresenterProvider, DaggerAppComponent.this.provideCoreInitializerProvider);
    }

    /**
     * Fills the transmit fragment with the providers above.
     */
    @Override
    public void inject(TransmitFragment arg0) {
      transmitFragmentMembersInjector.injectMembers(arg0);
    }
  }

  /**
   * Builder for an IMMsgCSFragment graph, typed by AndroidInjector.Builder.
   */
  private final class IMMsgCSFragmentSubcomponentBuilder extends AndroidInjector.Builder<IMMsgCSFragment> {
    private IMMsgCSFragment seedInstance;

    @Override
    public AndroidInjector<IMMsgCSFragment> build() {
      // A missing seed fails here with the IMMsgCSFragment class name.
      if (seedInstance == null) {
        throw new IllegalStateException(IMMsgCSFragment.class.getCanonicalName() + " must be set");
      }
      return new IMMsgCSFragmentSubcomponentImpl(this);
    }

    @Override
    public void seedInstance(IMMsgCSFragment arg0) {
      this.seedInstance = Preconditions.checkNotNull(arg0);
    }
  }

  /**
   * Graph for IMMsgCSFragment. Its model and presenter come from anonymous factories written here
   * rather than from factory classes.
   */
  private final class IMMsgCSFragmentSubcomponentImpl implements AndroidInjector<IMMsgCSFragment> {
    private Provider<IMMsgCSFragment> seedInstanceProvider;

    private Provider<ConversationContract.ConversationView> provideViewProvider;
    private Provider<ConversationModel> conversationModelProvider;
    private MembersInjector<ConversationPresenter> conversationPresenterMembersInjector;
    private Provider<ConversationPresenter> conversationPresenterProvider;

    private MembersInjector<IMMsgCSFragment> iMMsgCSFragmentMembersInjector;

    private IMMsgCSFragmentSubcomponentImpl(IMMsgCSFragmentSubcomponentBuilder builder) {
      assert builder != null;
      initialize(builder);
    }

    @SuppressWarnings("unchecked")
    private void initialize(final IMMsgCSFragmentSubcomponentBuilder builder) {
      this.seedInstanceProvider = InstanceFactory.create(builder.seedInstance);
      // IMMsgCSModule turns the fragment into a ConversationView.
      this.provideViewProvider =
          IMMsgCSModule_ProvideViewFactory.create(new IMMsgCSModule(), seedInstanceProvider);
      // Each get() makes a new ConversationModel and sets only its context through
      // BaseModelMembersInjector. It receives no ApiClient and no data cache.
      this.conversationModelProvider =
          new dagger.internal.Factory<ConversationModel>() {
            @Override
            public ConversationModel get() {
              ConversationModel model = new ConversationModel();
              BaseModelMembersInjector.injectContext(model, DaggerAppComponent.this.provideContextProvider);
              return model;
            }
          };
      // Presenter inputs: view, model, context, data cache and the api ApiClient.
      this.conversationPresenterMembersInjector =
          ConversationMembersInjector.create(provideViewProvider, conversationModelProvider, DaggerAppComponent.this.provideContextProvider, DaggerAppComponent.this.provideCoreInitializerProvider, DaggerAppComponent.this.provideApiClientProvider);
      // The same steps a factory class would perform: construct, inject, return. Each get() yields
      // a new presenter.
      this.conversationPresenterProvider =
          new dagger.internal.Factory<ConversationPresenter>() {
            @Override
            public ConversationPresenter get() {
              ConversationPresenter instance = new ConversationPresenter();
              conversationPresenterMembersInjector.injectMembers(instance);
              return instance;
            }
          };

      // Fragment injector inputs: the support-fragment dispatcher, the presenter provider, the
      // data cache.
      this.iMMsgCSFragmentMembersInjector =
          IMMsgCSFragmentMembersInjector.create(DaggerAppComponent.this.dispatchingAndroidInjectorProvider5, conversationPresenterProvider, DaggerAppComponent.this.provideCoreInitializerProvider);
    }

    /**
     * Fills the conversation fragment with the providers above.
     */
    @Override
    public void inject(IMMsgCSFragment arg0) {
      iMMsgCSFragmentMembersInjector.injectMembers(arg0);
    }
  }

  /**
   * Builder for an IMDownloadVideoService graph, the only service in the service map.
   */
  private final class IMDownloadVideoServiceSubcomponentBuilder extends VideoServiceSubcomponent.Builder {
    private IMDownloadVideoService seedInstance;

    @Override
    public VideoServiceSubcomponent build() {
      // A missing seed fails here with the IMDownloadVideoService class name.
      if (seedInstance == null) {
        throw new IllegalStateException(IMDownloadVideoService.class.getCanonicalName() + " must be set");
      }
      return new IMDownloadVideoServiceSubcomponentImpl(this);
    }

    @Override
    public void seedInstance(IMDownloadVideoService arg0) {
      this.seedInstance = Preconditions.checkNotNull(arg0);
    }
  }

  /**
   * Graph for IMDownloadVideoService, with no view or presenter, only the service's members
   * injector.
   */
  private final class IMDownloadVideoServiceSubcomponentImpl implements VideoServiceSubcomponent {
    private Provider<IMDownloadVideoService> seedInstanceProvider;


    private MembersInjector<IMDownloadVideoService> iMDownloadVideoServiceMembersInjector;

    private IMDownloadVideoServiceSubcomponentImpl(IMDownloadVideoServiceSubcomponentBuilder builder) {
      assert builder != null;
      initialize(builder);
    }

    @SuppressWarnings("unchecked")
    private void initialize(final IMDownloadVideoServiceSubcomponentBuilder builder) {
      this.seedInstanceProvider = InstanceFactory.create(builder.seedInstance);

      // The service receives only the client ApiClient.
      this.iMDownloadVideoServiceMembersInjector =
          IMDownloadVideoServiceInjector.create(DaggerAppComponent.this.bindApiClientProvider);
    }

    /**
     * Fills the video service with its ApiClient.
     */
    @Override
    public void inject(IMDownloadVideoService arg0) {
      iMDownloadVideoServiceMembersInjector.injectMembers(arg0);
    }
  }

  /**
   * Builder for a ProductDetailActivity graph.
   */
  private final class ProductDetailActivitySubcomponentBuilder extends ProductDetailActivitySubcomponent.Builder {
    private ProductDetailActivity seedInstance;

    @Override
    public ProductDetailActivitySubcomponent build() {
      // A missing seed fails here with the ProductDetailActivity class name.
      if (seedInstance == null) {
        throw new IllegalStateException(ProductDetailActivity.class.getCanonicalName() + " must be set");
      }
      return new ProductDetailActivitySubcomponentImpl(this);
    }

    @Override
    public void seedInstance(ProductDetailActivity arg0) {
      this.seedInstance = Preconditions.checkNotNull(arg0);
    }
  }

  /**
   * Graph for ProductDetailActivity. The model slot holds a ProductDetailPresenterImp, built by an
   * anonymous factory and injected by the presenter package's injector; the presenter proper is
   * the inject package's ProductDetailPresenter.
   */
  private final class ProductDetailActivitySubcomponentImpl implements ProductDetailActivitySubcomponent {
    private Provider<ProductDetailActivity> seedInstanceProvider;

    private Provider<ProductDetailContract.ProductDetailView> provideViewProvider;
    private MembersInjector<com.priletor.microshop.productdetail.activity.presenter.ProductDetailPresenter> productDetailPresenterImpMembersInjector;
    private Provider<ProductDetailPresenterImp> productDetailPresenterImpProvider;
    private MembersInjector<com.priletor.microshop.productdetail.activity.inject.ProductDetailPresenter> productDetailPresenterMembersInjector;
    private Provider<com.priletor.microshop.productdetail.activity.inject.ProductDetailPresenter> productDetailPresenterProvider;

    private MembersInjector<ProductDetailActivity> productDetailActivityMembersInjector;

    private ProductDetailActivitySubcomponentImpl(ProductDetailActivitySubcomponentBuilder builder) {
      assert builder != null;
      initialize(builder);
    }

    @SuppressWarnings("unchecked")
    private void initialize(final ProductDetailActivitySubcomponentBuilder builder) {
      this.seedInstanceProvider = InstanceFactory.create(builder.seedInstance);
      this.provideViewProvider =
          ProductDetailModuleProvideViewFactory.create(new ProductDetailModule(), seedInstanceProvider);
      // The Imp gets context, client ApiClient and data cache.
      this.productDetailPresenterImpMembersInjector =
          ProductDetailPresenterMembersInjector.create(DaggerAppComponent.this.provideContextProvider, DaggerAppComponent.this.bindApiClientProvider, DaggerAppComponent.this.provideCoreInitializerProvider);
      // Each get() constructs a new ProductDetailPresenterImp and injects it before returning it.
      this.productDetailPresenterImpProvider =
          new dagger.internal.Factory<ProductDetailPresenterImp>() {
            @Override
            public ProductDetailPresenterImp get() {
              ProductDetailPresenterImp instance = new ProductDetailPresenterImp();
              productDetailPresenterImpMembersInjector.injectMembers(instance);
              return instance;
            }
          };
      // Presenter inputs: ProductDetailView, the Imp provider, context, data cache.
      this.productDetailPresenterMembersInjector =
          ProductDetailPresenter_MembersInjector.create(provideViewProvider, productDetailPresenterImpProvider, DaggerAppComponent.this.provideContextProvider, DaggerAppComponent.this.provideCoreInitializerProvider);
      this.productDetailPresenterProvider =
          com.priletor.microshop.productdetail.activity.inject.ProductDetailPresenterFactory.create(productDetailPresenterMembersInjector);

      // The product-detail activity receives both fragment dispatchers, the presenter provider and
      // the data cache.
      this.productDetailActivityMembersInjector =
          ProductDetailActivityMembersInjector.create(DaggerAppComponent.this.dispatchingAndroidInjectorProvider5, DaggerAppComponent.this.dispatchingAndroidInjectorProvider2, productDetailPresenterProvider, DaggerAppComponent.this.provideCoreInitializerProvider);
    }

    /**
     * Fills the product-detail activity with the providers above.
     */
    @Override
    public void inject(ProductDetailActivity arg0) {
      productDetailActivityMembersInjector.injectMembers(arg0);
    }
  }

  /**
   * Builder for a QrPromoteActivity graph.
   */
  private final class QrPromoteActivitySubcomponentBuilder extends QrPromoteActivitySubcomponent.Builder {
    private QrPromoteActivity seedInstance;

    @Override
    public QrPromoteActivitySubcomponent build() {
      // A missing seed fails here with the QrPromoteActivity class name.
      if (seedInstance == null) {
        throw new IllegalStateException(QrPromoteActivity.class.getCanonicalName() + " must be set");
      }
      return new QrPromoteActivitySubcomponentImpl(this);
    }

    @Override
    public void seedInstance(QrPromoteActivity arg0) {
      this.seedInstance = Preconditions.checkNotNull(arg0);
    }
  }

  /**
   * Graph for QrPromoteActivity: QrShareView from QrPromoteModule, QrPromotePresenter as the
   * model, QrSharePresenter on top.
   */
  private final class QrPromoteActivitySubcomponentImpl implements QrPromoteActivitySubcomponent {
    private Provider<QrPromoteActivity> seedInstanceProvider;

    private Provider<QrShareContract.QrShareView> provideViewProvider;
    private MembersInjector<QrPromotePresenter> qrPromotePresenterMembersInjector;
    private Provider<QrPromotePresenter> qrPromotePresenterProvider;
    private MembersInjector<QrSharePresenter> qrSharePresenterMembersInjector;
    private Provider<QrSharePresenter> qrSharePresenterProvider;

    private MembersInjector<QrPromoteActivity> qrPromoteActivityMembersInjector;

    private QrPromoteActivitySubcomponentImpl(QrPromoteActivitySubcomponentBuilder builder) {
      assert builder != null;
      initialize(builder);
    }

    @SuppressWarnings("unchecked")
    private void initialize(final QrPromoteActivitySubcomponentBuilder builder) {
      this.seedInstanceProvider = InstanceFactory.create(builder.seedInstance);
      this.provideViewProvider =
          QrPromoteModuleProvideViewFactory.create(new QrPromoteModule(), seedInstanceProvider);
      // QrPromotePresenter takes context and the client ApiClient, but no data cache.
      this.qrPromotePresenterMembersInjector =
          QrPromotePresenterMembersInjector.create(DaggerAppComponent.this.provideContextProvider, DaggerAppComponent.this.bindApiClientProvider);
      this.qrPromotePresenterProvider =
          QrPromotePresenterFactory.create(qrPromotePresenterMembersInjector);
      // QrSharePresenter gets the client ApiClient as a fifth input, after view, model, context
      // and data cache.
      this.qrSharePresenterMembersInjector =
          QrSharePresenter_MembersInjector.create(provideViewProvider, qrPromotePresenterProvider, DaggerAppComponent.this.provideContextProvider, DaggerAppComponent.this.provideCoreInitializerProvider, DaggerAppComponent.this.bindApiClientProvider);
      this.qrSharePresenterProvider =
          QrSharePresenterFactory.create(qrSharePresenterMembersInjector);

      // The QR activity receives both fragment dispatchers, the presenter provider and the data
      // cache.
      this.qrPromoteActivityMembersInjector =
          QrPromoteActivityMembersInjector.create(DaggerAppComponent.this.dispatchingAndroidInjectorProvider5, DaggerAppComponent.this.dispatchingAndroidInjectorProvider2, qrSharePresenterProvider, DaggerAppComponent.this.provideCoreInitializerProvider);
    }

    /**
     * Fills the QR promotion activity with the providers above.
     */
    @Override
    public void inject(QrPromoteActivity arg0) {
      qrPromoteActivityMembersInjector.injectMembers(arg0);
    }
  }

  /**
   * Builder for a GoodsDetailFragment graph.
   */
  private final class GoodsDetailFragmentSubcomponentBuilder extends GoodsDetailSubcomponent.Builder {
    private GoodsDetailFragment seedInstance;

    @Override
    public GoodsDetailSubcomponent build() {
      // A missing seed fails here with the GoodsDetailFragment class name.
      if (seedInstance == null) {
        throw new IllegalStateException(GoodsDetailFragment.class.getCanonicalName() + " must be set");
      }
      return new GoodsDetailFragmentSubcomponentImpl(this);
    }

    @Override
    public void seedInstance(GoodsDetailFragment arg0) {
      this.seedInstance = Preconditions.checkNotNull(arg0);
    }
  }

  /**
   * Graph for GoodsDetailFragment. CouponModel is the model, and the fragment presenter package's
   * ProductDetailPresenter sits on top.
   */
  private final class GoodsDetailFragmentSubcomponentImpl implements GoodsDetailSubcomponent {
    private Provider<GoodsDetailFragment> seedInstanceProvider;

    private Provider<CouponContract.CouponPresenter> provideViewProvider;
    private MembersInjector<CouponModel> couponModelMembersInjector;
    private Provider<CouponModel> couponModelProvider;
    private MembersInjector<com.priletor.microshop.productdetail.fragment.presenter.ProductDetailPresenter> productDetailPresenterMembersInjector;
    private Provider<com.priletor.microshop.productdetail.fragment.presenter.ProductDetailPresenter> productDetailPresenterProvider;

    private MembersInjector<GoodsDetailFragment> goodsDetailFragmentMembersInjector;

    private GoodsDetailFragmentSubcomponentImpl(GoodsDetailFragmentSubcomponentBuilder builder) {
      assert builder != null;
      initialize(builder);
    }

    @SuppressWarnings("unchecked")
    private void initialize(final GoodsDetailFragmentSubcomponentBuilder builder) {
      this.seedInstanceProvider = InstanceFactory.create(builder.seedInstance);
      // The view provider's type is CouponContract.CouponPresenter, as GoodsDetailProvideFactory
      // declares it, and the presenter receives it as its view.
      this.provideViewProvider =
          GoodsDetailProvideFactory.create(new GoodsDetailModule(), seedInstanceProvider);
      // CouponModel takes context, client ApiClient and data cache.
      this.couponModelMembersInjector =
          CouponModelMembersInjector.create(DaggerAppComponent.this.provideContextProvider, DaggerAppComponent.this.bindApiClientProvider, DaggerAppComponent.this.provideCoreInitializerProvider);
      this.couponModelProvider =
          CouponModelFactory.create(couponModelMembersInjector);
      this.productDetailPresenterMembersInjector =
          com.priletor.microshop.productdetail.fragment.presenter.ProductDetailPresenterMembersInjector.create(provideViewProvider, couponModelProvider, DaggerAppComponent.this.provideContextProvider, DaggerAppComponent.this.provideCoreInitializerProvider);
      this.productDetailPresenterProvider =
          com.priletor.microshop.productdetail.fragment.presenter.ProductDetailPresenterFactory.create(productDetailPresenterMembersInjector);

      // Fragment injector inputs: the support-fragment dispatcher, the presenter provider, the
      // data cache.
      this.goodsDetailFragmentMembersInjector =
          GoodsDetailFragment_MembersInjector.create(DaggerAppComponent.this.dispatchingAndroidInjectorProvider5, productDetailPresenterProvider, DaggerAppComponent.this.provideCoreInitializerProvider);
    }

    /**
     * Fills the goods-detail fragment with the providers above.
     */
    @Override
    public void inject(GoodsDetailFragment arg0) {
      goodsDetailFragmentMembersInjector.injectMembers(arg0);
    }
  }

  /**
   * Builder for a ProductCommentFragment graph.
   */
  private final class ProductCommentFragmentSubcomponentBuilder extends CommentSubcomponent.Builder {
    private ProductCommentFragment seedInstance;

    @Override
    public CommentSubcomponent build() {
      // A missing seed fails here with the ProductCommentFragment class name.
      if (seedInstance == null) {
        throw new IllegalStateException(ProductCommentFragment.class.getCanonicalName() + " must be set");
      }
      return new ProductCommentFragmentSubcomponentImpl(this);
    }

    @Override
    public void seedInstance(ProductCommentFragment arg0) {
      this.seedInstance = Preconditions.checkNotNull(arg0);
    }
  }

  /**
   * Graph for ProductCommentFragment: CommentContract.View2, ProductCommentModel,
   * CommentListPresenter.
   */
  private final class ProductCommentFragmentSubcomponentImpl implements CommentSubcomponent {
    private Provider<ProductCommentFragment> seedInstanceProvider;

    private Provider<CommentContract.View2> provideViewProvider;
    private MembersInjector<ProductCommentModel> productCommentModelMembersInjector;
    private Provider<ProductCommentModel> productCommentModelProvider;
    private MembersInjector<CommentListPresenter> commentListPresenterMembersInjector;
    private Provider<CommentListPresenter> commentListPresenterProvider;

    private MembersInjector<ProductCommentFragment> productCommentFragmentMembersInjector;

    private ProductCommentFragmentSubcomponentImpl(ProductCommentFragmentSubcomponentBuilder builder) {
      assert builder != null;
      initialize(builder);
    }

    @SuppressWarnings("unchecked")
    private void initialize(final ProductCommentFragmentSubcomponentBuilder builder) {
      this.seedInstanceProvider = InstanceFactory.create(builder.seedInstance);
      this.provideViewProvider =
          CommentProvideFactory.create(new CommentModule(), seedInstanceProvider);
      // ProductCommentModel takes context, client ApiClient and data cache.
      this.productCommentModelMembersInjector =
          ProductCommentModelMembersInjector.create(DaggerAppComponent.this.provideContextProvider, DaggerAppComponent.this.bindApiClientProvider, DaggerAppComponent.this.provideCoreInitializerProvider);
      this.productCommentModelProvider =
          ProductCommentModelFactory.create(productCommentModelMembersInjector);
      // Presenter inputs: View2, model, context, data cache.
      this.commentListPresenterMembersInjector =
          CommentListPresenterMembersInjector.create(provideViewProvider, productCommentModelProvider, DaggerAppComponent.this.provideContextProvider, DaggerAppComponent.this.provideCoreInitializerProvider);
      this.commentListPresenterProvider =
          CommentListPresenterFactory.create(commentListPresenterMembersInjector);

      // Fragment injector inputs: the support-fragment dispatcher, the presenter provider, the
      // data cache.
      this.productCommentFragmentMembersInjector =
          ProductCommentFragment_MembersInjector.create(DaggerAppComponent.this.dispatchingAndroidInjectorProvider5, commentListPresenterProvider, DaggerAppComponent.this.provideCoreInitializerProvider);
    }

    /**
     * Fills the comment fragment with the providers above.
     */
    @Override
    public void inject(ProductCommentFragment arg0) {
      productCommentFragmentMembersInjector.injectMembers(arg0);
    }
  }

  /**
   * Builder for a MaterialFragmentNew graph.
   */
  private final class MaterialFragmentNewSubcomponentBuilder extends MaterialSubcomponent.Builder {
    private MaterialFragmentNew seedInstance;

    @Override
    public MaterialSubcomponent build() {
      // A missing seed fails here with the MaterialFragmentNew class name.
      if (seedInstance == null) {
        throw new IllegalStateException(MaterialFragmentNew.class.getCanonicalName() + " must be set");
      }
      return new MaterialFragmentNewSubcomponentImpl(this);
    }

    @Override
    public void seedInstance(MaterialFragmentNew arg0) {
      this.seedInstance = Preconditions.checkNotNull(arg0);
    }
  }

  /**
   * Graph for MaterialFragmentNew. MaterialPresenter takes six inputs, among them its own
   * QrPromotePresenter provider and the api ApiClient.
   */
  private final class MaterialFragmentNewSubcomponentImpl implements MaterialSubcomponent {
    private Provider<MaterialFragmentNew> seedInstanceProvider;

    private Provider<MaterialContract.MaterialPageView> provideViewProvider;
    private MembersInjector<MaterialModel> materialModelMembersInjector;
    private Provider<MaterialModel> materialModelProvider;
    private MembersInjector<QrPromotePresenter> qrPromotePresenterMembersInjector;
    private Provider<QrPromotePresenter> qrPromotePresenterProvider;
    private MembersInjector<MaterialPresenter> materialPresenterMembersInjector;
    private Provider<MaterialPresenter> materialPresenterProvider;

    private MembersInjector<MaterialFragmentNew> materialFragmentNewMembersInjector;

    private MaterialFragmentNewSubcomponentImpl(MaterialFragmentNewSubcomponentBuilder builder) {
      assert builder != null;
      initialize(builder);
    }

    @SuppressWarnings("unchecked")
    private void initialize(final MaterialFragmentNewSubcomponentBuilder builder) {
      this.seedInstanceProvider = InstanceFactory.create(builder.seedInstance);
      this.provideViewProvider =
          MaterialProvideFactory.create(new MaterialModule(), seedInstanceProvider);
      // MaterialModel takes context, client ApiClient and data cache.
      this.materialModelMembersInjector =
          MaterialModelMembersInjector.create(DaggerAppComponent.this.provideContextProvider, DaggerAppComponent.this.bindApiClientProvider, DaggerAppComponent.this.provideCoreInitializerProvider);
      this.materialModelProvider =
          MaterialModelFactory.create(materialModelMembersInjector);
      // Built the same way as in the QR promotion activity graph, but as a separate provider.
      this.qrPromotePresenterMembersInjector =
          QrPromotePresenterMembersInjector.create(DaggerAppComponent.this.provideContextProvider, DaggerAppComponent.this.bindApiClientProvider);
      this.qrPromotePresenterProvider =
          QrPromotePresenterFactory.create(qrPromotePresenterMembersInjector);
      // Order: view, model, context, data cache, QrPromotePresenter, api ApiClient.
      this.materialPresenterMembersInjector =
          MaterialPresenterMembersInjector.create(provideViewProvider, materialModelProvider, DaggerAppComponent.this.provideContextProvider, DaggerAppComponent.this.provideCoreInitializerProvider, qrPromotePresenterProvider, DaggerAppComponent.this.provideApiClientProvider);
      this.materialPresenterProvider =
          MaterialPresenterFactory.create(materialPresenterMembersInjector);

      // Fragment injector inputs: the support-fragment dispatcher, the presenter provider, the
      // data cache.
      this.materialFragmentNewMembersInjector =
          MaterialFragmentNew_MembersInjector.create(DaggerAppComponent.this.dispatchingAndroidInjectorProvider5, materialPresenterProvider, DaggerAppComponent.this.provideCoreInitializerProvider);
    }

    /**
     * Fills the material fragment with the providers above.
     */
    @Override
    public void inject(MaterialFragmentNew arg0) {
      materialFragmentNewMembersInjector.injectMembers(arg0);
    }
  }

  /**
   * Builder for a SkuContainerActivity graph.
   */
  private final class SkuContainerActivitySubcomponentBuilder extends SkuContainerActivitySubcomponent.Builder {
    private SkuContainerActivity seedInstance;

    @Override
    public SkuContainerActivitySubcomponent build() {
      // A missing seed fails here with the SkuContainerActivity class name.
      if (seedInstance == null) {
        throw new IllegalStateException(SkuContainerActivity.class.getCanonicalName() + " must be set");
      }
      return new SkuContainerActivitySubcomponentImpl(this);
    }

    @Override
    public void seedInstance(SkuContainerActivity arg0) {
      this.seedInstance = Preconditions.checkNotNull(arg0);
    }
  }

  /**
   * Graph for SkuContainerActivity: SkuContainerView from SkuContainerActivityModule, SkuModel,
   * SkuPresenter.
   */
  private final class SkuContainerActivitySubcomponentImpl implements SkuContainerActivitySubcomponent {
    private Provider<SkuContainerActivity> seedInstanceProvider;

    private Provider<SkuContainerContract.SkuContainerView> provideSkuContainerActivityProvider;
    private MembersInjector<SkuModel> skuModelMembersInjector;
    private Provider<SkuModel> skuModelProvider;
    private MembersInjector<SkuPresenter> skuPresenterMembersInjector;
    private Provider<SkuPresenter> skuPresenterProvider;

    private MembersInjector<SkuContainerActivity> skuContainerActivityMembersInjector;

    private SkuContainerActivitySubcomponentImpl(SkuContainerActivitySubcomponentBuilder builder) {
      assert builder != null;
      initialize(builder);
    }

    @SuppressWarnings("unchecked")
    private void initialize(final SkuContainerActivitySubcomponentBuilder builder) {
      this.seedInstanceProvider = InstanceFactory.create(builder.seedInstance);
      this.provideSkuContainerActivityProvider =
          SkuContainerActivityModuleProvideFactory.create(new SkuContainerActivityModule(), seedInstanceProvider);
      // SkuModel takes context, client ApiClient and data cache.
      this.skuModelMembersInjector =
          SkuModelMembersInjector.create(DaggerAppComponent.this.provideContextProvider, DaggerAppComponent.this.bindApiClientProvider, DaggerAppComponent.this.provideCoreInitializerProvider);
      this.skuModelProvider =
          SkuModelFactory.create(skuModelMembersInjector);
      // This injector and the factory after it are built with their constructors rather than
      // static create() methods. The inputs are view, model, context, data cache.
      this.skuPresenterMembersInjector =
          new SkuPresenterMembersInjector(provideSkuContainerActivityProvider, skuModelProvider, DaggerAppComponent.this.provideContextProvider, DaggerAppComponent.this.provideCoreInitializerProvider);
      this.skuPresenterProvider =
          new SkuPresenterFactory(skuPresenterMembersInjector);

      // The SKU container receives both fragment dispatchers, the presenter provider and the data
      // cache.
      this.skuContainerActivityMembersInjector =
          SkuContainerActivityMembersInjector.create(DaggerAppComponent.this.dispatchingAndroidInjectorProvider5, DaggerAppComponent.this.dispatchingAndroidInjectorProvider2, skuPresenterProvider, DaggerAppComponent.this.provideCoreInitializerProvider);
    }

    /**
     * Fills the SKU container activity with the providers above.
     */
    @Override
    public void inject(SkuContainerActivity arg0) {
      skuContainerActivityMembersInjector.injectMembers(arg0);
    }
  }

  /**
   * Builder for a SkuFragment graph.
   */
  private final class SkuFragmentSubcomponentBuilder extends SkuFragmentSubcomponent.Builder {
    private SkuFragment seedInstance;

    @Override
    public SkuFragmentSubcomponent build() {
      // A missing seed fails here with the SkuFragment class name.
      if (seedInstance == null) {
        throw new IllegalStateException(SkuFragment.class.getCanonicalName() + " must be set");
      }
      return new SkuFragmentSubcomponentImpl(this);
    }

    @Override
    public void seedInstance(SkuFragment arg0) {
      this.seedInstance = Preconditions.checkNotNull(arg0);
    }
  }

  /**
   * Graph for SkuFragment: SkuFragmentPresenterView, SkuCartPresenter in the model slot,
   * CartPresenter on top.
   */
  private final class SkuFragmentSubcomponentImpl implements SkuFragmentSubcomponent {
    private Provider<SkuFragment> seedInstanceProvider;

    private Provider<SkuFragmentContract.SkuFragmentPresenterView> provideSkuFragmentProvider;
    private MembersInjector<SkuCartPresenter> skuCartPresenterMembersInjector;
    private Provider<SkuCartPresenter> skuCartPresenterProvider;
    private MembersInjector<CartPresenter> cartPresenterMembersInjector;
    private Provider<CartPresenter> cartPresenterProvider;

    private MembersInjector<SkuFragment> skuFragmentMembersInjector;

    private SkuFragmentSubcomponentImpl(SkuFragmentSubcomponentBuilder builder) {
      assert builder != null;
      initialize(builder);
    }

    @SuppressWarnings("unchecked")
    private void initialize(final SkuFragmentSubcomponentBuilder builder) {
      this.seedInstanceProvider = InstanceFactory.create(builder.seedInstance);
      this.provideSkuFragmentProvider =
          SkuFragmentModuleProvideFactory.create(new SkuFragmentModule(), seedInstanceProvider);
      // SkuCartPresenter takes context, client ApiClient and data cache.
      this.skuCartPresenterMembersInjector =
          SkuCartPresenterMembersInjector.create(DaggerAppComponent.this.provideContextProvider, DaggerAppComponent.this.bindApiClientProvider, DaggerAppComponent.this.provideCoreInitializerProvider);
      this.skuCartPresenterProvider =
          SkuCartPresenterFactory.create(skuCartPresenterMembersInjector);
      // Built with its constructor, like the SKU container's presenter injector. The inputs are
      // view, SkuCartPresenter, context, data cache.
      this.cartPresenterMembersInjector =
          new CartPresenterMembersInjector(provideSkuFragmentProvider, skuCartPresenterProvider, DaggerAppComponent.this.provideContextProvider, DaggerAppComponent.this.provideCoreInitializerProvider);
      this.cartPresenterProvider =
          CartPresenterFactory.create(cartPresenterMembersInjector);

      // Fragment injector inputs: the support-fragment dispatcher, the presenter provider, the
      // data cache.
      this.skuFragmentMembersInjector =
          SkuFragmentMembersInjector.create(DaggerAppComponent.this.dispatchingAndroidInjectorProvider5, cartPresenterProvider, DaggerAppComponent.this.provideCoreInitializerProvider);
    }

    /**
     * Fills the SKU fragment with the providers above.
     */
    @Override
    public void inject(SkuFragment arg0) {
      skuFragmentMembersInjector.injectMembers(arg0);
    }
  }
}
