/*
 * Supplies the file-list view contract by returning the injected FileEditActivity itself, so the
 * presenter's view is that activity.
 */
package com.priletor.imgroupchat.fileedit.di;

import com.priletor.imgroupchat.fileedit.FileEditActivity;
import com.priletor.imgroupchat.fileedit.presenter.FileEditContract;

import dagger.Module;
import dagger.Provides;

@Module
public class FileEditModule {

    @Provides
    FileEditContract.FileListView provideView(FileEditActivity activity) {
        return activity;
    }
}
