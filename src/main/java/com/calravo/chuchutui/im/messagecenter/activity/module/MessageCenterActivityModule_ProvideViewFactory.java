/*
 * Supplies the activity-level message center view by passing the activity provider's current
 * activity through the module. Each get call fetches the activity again and rejects a null result,
 * so nothing is cached here.
 */
package com.calravo.chuchutui.im.messagecenter.activity.module;

import com.calravo.chuchutui.im.messagecenter.activity.view.MessageCenterActivity;
import com.calravo.chuchutui.im.messagecenter.activity.view.MessageCenterView;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class MessageCenterActivityModule_ProvideViewFactory implements Factory {

    private final MessageCenterActivityModule module;
    private final Provider<MessageCenterActivity> activity;

    @Override
    public Object get() {
        return this.provideView();
    }

    public MessageCenterActivityModule_ProvideViewFactory(MessageCenterActivityModule module,
            Provider<MessageCenterActivity> activity) {
        // Both the module and the activity provider must be non-null; the asserts check this only
        // with assertions enabled.
        assert module != null;
        this.module = module;
        assert activity != null;
        this.activity = activity;
    }

    /**
     * Throws a NullPointerException with the given message if the module returns null, for example
     * when the activity provider yields null.
     */
    public MessageCenterView provideView() {
        return Preconditions.checkNotNull(
                module.provideView(activity.get()), "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<MessageCenterView> create(MessageCenterActivityModule module,
            Provider<MessageCenterActivity> activity) {
        return new MessageCenterActivityModule_ProvideViewFactory(module, activity);
    }
}
