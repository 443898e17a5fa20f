/*
 * Dagger members injector for IMDownloadVideoService that holds a provider of ApiClient and writes
 * a provided client into the service's httpClient field on each injection.
 */
package com.priletor.imgroupchat.http.download;

import com.priletor.core.network.client.ApiClient;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class IMDownloadVideoServiceInjector implements MembersInjector<IMDownloadVideoService> {
    private final Provider<ApiClient> httpClientProvider;

    public IMDownloadVideoServiceInjector(Provider<ApiClient> httpClientProvider) {
        assert httpClientProvider != null;
        this.httpClientProvider = httpClientProvider;
    }

    public static MembersInjector<IMDownloadVideoService> create(Provider<ApiClient> httpClientProvider) {
        return new IMDownloadVideoServiceInjector(httpClientProvider);
    }

    @Override
    public void injectMembers(IMDownloadVideoService instance) {
        injectService(instance);
    }
    
    public void injectService(IMDownloadVideoService instance) {
        // A null service is rejected with an explicit message instead of failing on the field
        // write.
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        // The provider is queried on every call, so whether services share one client depends on
        // how ApiClient is bound.
        instance.httpClient = httpClientProvider.get();
    }
    
}
