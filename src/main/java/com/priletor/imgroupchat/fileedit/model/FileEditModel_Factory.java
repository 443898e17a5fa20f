/*
 * Builds FileEditModel instances: each get call creates a new model with the no-argument
 * constructor and hands it to the members injector, which fills its injected fields. Two calls
 * therefore never return the same object.
 */
package com.priletor.imgroupchat.fileedit.model;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

public final class FileEditModel_Factory implements Factory<FileEditModel> {
    private final MembersInjector<FileEditModel> membersInjector;

    public FileEditModel_Factory(MembersInjector<FileEditModel> membersInjector) {
        assert membersInjector != null;
        this.membersInjector = membersInjector;
    }

    @Override
    public FileEditModel get() {
        return createModel();
    }

    public FileEditModel createModel() {
        return MembersInjectors.injectMembers(membersInjector, new FileEditModel());
    }

    public static Factory<FileEditModel> create(MembersInjector<FileEditModel> membersInjector) {
        return new FileEditModel_Factory(membersInjector);
    }
}
