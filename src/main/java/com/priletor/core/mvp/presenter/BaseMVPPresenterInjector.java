/*
 * Adds nothing to CorePresenterMembersInjector, so its static methods can be called by this name;
 * the private constructor blocks both instances and subclasses.
 */
package com.priletor.core.mvp.presenter;

/**
 * The static injectView, injectModel and injectContext of CorePresenterMembersInjector, under the
 * name the presenters' generated members injectors call.
 */
public class BaseMVPPresenterInjector extends CorePresenterMembersInjector {

    private BaseMVPPresenterInjector() {
    }
}
