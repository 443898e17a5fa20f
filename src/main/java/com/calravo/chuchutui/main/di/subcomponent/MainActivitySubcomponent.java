/*
 * Declares an injector for MainActivity whose builder adds nothing to AndroidInjector.Builder.
 */
package com.calravo.chuchutui.main.di.subcomponent;

import com.calravo.chuchutui.main.MainActivity;

import dagger.android.AndroidInjector;

public interface MainActivitySubcomponent extends AndroidInjector<MainActivity> {
    abstract class Builder extends AndroidInjector.Builder<MainActivity> {

    }
}
