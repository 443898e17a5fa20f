/*
 * Launches an MVP activity through a test application whose Dagger dispatching injector builds a
 * fresh presenter per activity. The presenter gets the activity as its view and a new ProbeModel,
 * and is then injected into the activity. The test checks that the launch extras reach both
 * presenter and model, that the init hooks run in a fixed order, and that the resume/pause hook
 * follows notifyResume and notifyPause. It also checks that only destroy, not pause or stop, ends
 * lifecycle-bound streams and detaches the activity.
 */
package com.priletor.core.mvp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;

import com.priletor.core.mvp.model.Model;
import com.priletor.core.mvp.presenter.BasePresenter;
import com.priletor.core.mvp.presenter.BasePresenterMembersInjector;
import com.priletor.core.mvp.v.activity.BaseMVPActivity;
import com.priletor.core.mvp.v.activity.BaseMVPActivityInjector;
import com.priletor.core.mvp.view.MvpView;
import com.priletor.core.mvp.view.control.ResumePauseCallbacks;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import javax.inject.Provider;

import dagger.android.AndroidInjector;
import dagger.android.DispatchingAndroidInjector_Factory;
import dagger.android.HasActivityInjector;
import io.reactivex.Observable;
import io.reactivex.observers.TestObserver;

/**
 * An MVP screen: injected before it is created, its launch extras reach the presenter and its model, its init
 * hooks run in order, notifyResume/notifyPause drive its hook, and on destroy the presenter lets go
 * of the view and the streams bound to its lifecycle end.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = BaseMVPActivityTest.InjectingApp.class)
public class BaseMVPActivityTest {

    /**
     * Implementing HasActivityInjector lets activity injection find this application's injector;
     * its dispatching map holds ProbeActivity only.
     */
    public static class InjectingApp extends Application implements HasActivityInjector {
        @Override
        public AndroidInjector<Activity> activityInjector() {
            // The nested lambdas are provider, then factory, then injector. The presenter is given
            // its view and model before it is injected into the activity, so the activity never
            // sees a half-built presenter.
            Provider<AndroidInjector.Factory<? extends Activity>> factory = () -> (AndroidInjector.Factory<ProbeActivity>) activity -> instance -> {
                ProbePresenter presenter = new ProbePresenter();
                BasePresenterMembersInjector.injectView(presenter, () -> (MvpView) instance);
                BasePresenterMembersInjector.injectModel(presenter, ProbeModel::new);
                BaseMVPActivityInjector.injectPresenter(instance, () -> presenter);
            };
            // The generated Dagger factory builds the dispatching injector directly from the
            // class-to-factory map.
            return DispatchingAndroidInjector_Factory.newDispatchingAndroidInjector(
                    Collections.<Class<? extends Activity>, Provider<AndroidInjector.Factory<? extends Activity>>>singletonMap(ProbeActivity.class, factory));
        }
    }

    /**
     * Exposes the protected model field so the test can read what the model parsed.
     */
    public static class ProbePresenter extends BasePresenter<MvpView, Model> {
        Model model() {
            return model;
        }
    }

    /**
     * Keeps group_id from the arguments it is given, to show that the launch extras reach the
     * model.
     */
    public static class ProbeModel extends com.priletor.core.mvp.model.BaseModel<ProbePresenter> {
        String groupId;

        @Override
        public boolean onInitArguments(android.os.Bundle args) {
            groupId = args.getString("group_id");
            return true;
        }
    }

    /**
     * Records each init and hook call in order, so the sequence the base class uses can be
     * asserted.
     */
    public static class ProbeActivity extends BaseMVPActivity<ProbePresenter> {
        final List<String> calls = new ArrayList<>();

        ProbePresenter presenter() {
            return presenter;
        }

        @Override
        public int getLayoutId() {
            return android.R.layout.simple_list_item_1;
        }

        @Override
        protected ResumePauseCallbacks createLifecycleHook() {
            return new ResumePauseCallbacks() {
                @Override
                public void onResume() {
                    calls.add("hook shown");
                }

                @Override
                public void onPause() {
                    calls.add("hook hidden");
                }
            };
        }

        @Override
        public void initViews() {
            calls.add("initViews");
        }

        @Override
        public void initView() {
            calls.add("initView");
        }

        @Override
        public void initListeners() {
            calls.add("initListeners");
        }

        @Override
        public void initListener() {
            calls.add("initListener");
        }

        @Override
        public void initData() {
            calls.add("initData");
        }

        @Override
        public void loadData() {
            calls.add("loadData");
        }
    }

    @Test
    public void presenterFollowsTheScreenFromLaunchToDestroy() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ProbeActivity.class).putExtra("group_id", "g1");
        // setup() runs create, start and resume, so injection and all init hooks have already
        // happened.
        ActivityController<ProbeActivity> controller = Robolectric.buildActivity(ProbeActivity.class, intent).setup();
        ProbeActivity activity = controller.get();
        ProbePresenter presenter = activity.presenter();

        assertSame(activity, presenter.getActivity());
        assertEquals("g1", presenter.getArguments().getString("group_id"));
        assertEquals("g1", ((ProbeModel) presenter.model()).groupId);
        // isFirst is true after the first launch.
        assertTrue(presenter.isFirst());
        // Each plural hook runs before its singular one, and loadData comes after initData.
        assertEquals(java.util.Arrays.asList("initViews", "initView", "initListeners", "initListener", "initData", "loadData"), activity.calls);

        // The list is cleared first so only the hook's entries are compared.
        activity.calls.clear();
        activity.notifyResume();
        activity.notifyPause();
        assertEquals(java.util.Arrays.asList("hook shown", "hook hidden"), activity.calls);

        // Observable.never() never completes by itself, so completion can come only from the
        // lifecycle binding.
        TestObserver<Object> bound = Observable.never().compose(presenter.bindToLifecycle()).test();
        // Pause and stop leave the bound stream open and the activity still available.
        controller.pause().stop();
        bound.assertNotComplete();
        assertFalse(activity.isUnavailable());

        // Destroy completes the stream, clears the presenter's activity and marks the activity
        // unavailable.
        controller.destroy();
        bound.assertComplete();
        assertNull(presenter.getActivity());
        assertTrue(activity.isUnavailable());
    }
}
