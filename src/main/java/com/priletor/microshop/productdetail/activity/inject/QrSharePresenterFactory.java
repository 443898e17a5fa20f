/*
 * Supplies a new QrSharePresenter on every get(). Each one passes through the stored members
 * injector, so its view, model, context, cache and upload client are set before it is returned.
 */
package com.priletor.microshop.productdetail.activity.inject;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

public final class QrSharePresenterFactory implements Factory<QrSharePresenter> {

    private final MembersInjector<QrSharePresenter> membersInjector;

    public QrSharePresenterFactory(MembersInjector<QrSharePresenter> membersInjector) {
        assert membersInjector != null;
        this.membersInjector = membersInjector;
    }

    @Override
    public QrSharePresenter get() {

        return MembersInjectors.injectMembers(membersInjector, new QrSharePresenter());
    }

    public static Factory<QrSharePresenter> create(MembersInjector<QrSharePresenter> membersInjector) {

        return new QrSharePresenterFactory(membersInjector);
    }

}
