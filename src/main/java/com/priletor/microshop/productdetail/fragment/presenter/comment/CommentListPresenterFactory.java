/*
 * Dagger factory for CommentListPresenter: each get call creates a new presenter through the
 * package-private constructor and runs the members injector on it, so every call returns a
 * separate, injected instance.
 */
package com.priletor.microshop.productdetail.fragment.presenter.comment;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

public final class CommentListPresenterFactory implements Factory<CommentListPresenter> {
    private final MembersInjector<CommentListPresenter> membersInjector;

    @Override
    public CommentListPresenter get() {
        return newInstance();
    }

    public CommentListPresenterFactory(MembersInjector<CommentListPresenter> membersInjector) {
        // This check only runs when Java assertions are enabled.
        assert membersInjector != null;
        this.membersInjector = membersInjector;
    }

    public CommentListPresenter newInstance() {
        return MembersInjectors.injectMembers(membersInjector, new CommentListPresenter());
    }

    public static Factory<CommentListPresenter> create(MembersInjector<CommentListPresenter> membersInjector) {
        return new CommentListPresenterFactory(membersInjector);
    }
}
