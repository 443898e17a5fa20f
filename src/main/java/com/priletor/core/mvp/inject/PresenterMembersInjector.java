/*
 * Subclass that adds no members of its own; the inherited static methods are reachable through
 * this name, and the private constructor keeps it from being instantiated or subclassed.
 */
package com.priletor.core.mvp.inject;

import com.priletor.core.mvp.presenter.CorePresenterMembersInjector;

/**
 * The static injectView, injectModel and injectContext of CorePresenterMembersInjector, for the
 * generated members injectors that import it from this package.
 */
public class PresenterMembersInjector extends CorePresenterMembersInjector {

    private PresenterMembersInjector() {
    }
}
