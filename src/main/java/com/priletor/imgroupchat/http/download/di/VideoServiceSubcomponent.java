/*
 * Dagger Android injector for IMDownloadVideoService; Dagger generates the Builder below to create
 * it.
 */
package com.priletor.imgroupchat.http.download.di;

import com.priletor.imgroupchat.http.download.IMDownloadVideoService;

import dagger.android.AndroidInjector;

/**
 * 视频下载服务的注入器
 */
public interface VideoServiceSubcomponent extends AndroidInjector<IMDownloadVideoService> {

    abstract class Builder extends AndroidInjector.Builder<IMDownloadVideoService> {
    }
}
