/*
 * Declares the Dagger Android injector for FileEditActivity, with an abstract builder that
 * receives the activity instance.
 */
package com.priletor.imgroupchat.fileedit.di;

import com.priletor.imgroupchat.fileedit.FileEditActivity;

import dagger.android.AndroidInjector;

public interface FileEditActivitySubcomponent extends AndroidInjector<FileEditActivity> {

    abstract class FileEditSubcomponentBuilder extends AndroidInjector.Builder<FileEditActivity> {
    }
}
