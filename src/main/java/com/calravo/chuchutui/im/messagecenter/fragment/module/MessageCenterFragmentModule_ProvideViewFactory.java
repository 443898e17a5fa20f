/*
 * Supplies the fragment-level message center view by passing the fragment provider's current
 * fragment through the module. Every get call fetches the fragment anew and refuses to return
 * null.
 */
package com.calravo.chuchutui.im.messagecenter.fragment.module;

import com.calravo.chuchutui.im.messagecenter.fragment.view.MessageCenterFragment;
import com.calravo.chuchutui.im.messagecenter.fragment.view.MessageCenterView;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class MessageCenterFragmentModule_ProvideViewFactory implements Factory {

    private final MessageCenterFragmentModule module;
    private final Provider<MessageCenterFragment> fragmentProvider;

    @Override
    public Object get() {
        return this.provideView();
    }

    public MessageCenterFragmentModule_ProvideViewFactory(MessageCenterFragmentModule module,
            Provider<MessageCenterFragment> fragmentProvider) {
        // The module and the fragment provider must be non-null; the asserts verify this only with
        // assertions enabled.
        assert module != null;
        this.module = module;
        assert fragmentProvider != null;
        this.fragmentProvider = fragmentProvider;
    }

    /**
     * A null from the module, for instance from a null fragment, becomes a NullPointerException
     * carrying the given message.
     */
    public MessageCenterView provideView() {
        return Preconditions.checkNotNull(
                module.provideView(fragmentProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<MessageCenterView> create(MessageCenterFragmentModule module,
            Provider<MessageCenterFragment> fragmentProvider) {
        return new MessageCenterFragmentModule_ProvideViewFactory(module, fragmentProvider);
    }
}
