/*
 * Provides the app component's single NetworkApi, a Retrofit client rooted at
 * CommonUrl.BASESERVICEURL that parses JSON with Gson and returns RxJava Observables, so callers
 * choose their own threads when they subscribe.
 */
package com.quarolio.www.injector.moudle;

import com.quarolio.www.utils.network.CommonUrl;
import com.quarolio.www.utils.network.NetworkApi;

import dagger.Module;
import dagger.Provides;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

import javax.inject.Singleton;

@Module
public class NetworkModule {

    @Singleton
    @Provides
    public NetworkApi provideNetworkApi() {
        return new Retrofit.Builder()
                .baseUrl(CommonUrl.BASESERVICEURL)
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .build()
                .create(NetworkApi.class);
    }
}
