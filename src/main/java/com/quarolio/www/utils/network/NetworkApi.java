/*
 * Retrofit interface for four form-encoded POST calls. Each call sends its string map as form
 * fields and returns an RxJava Observable of the parsed entity (LoginInfo, CheckLoginInfo, PayInfo
 * or ClientUrl). The paths have no leading slash, so they resolve against the Retrofit base URL.
 */
package com.quarolio.www.utils.network;

import com.quarolio.www.utils.network.entity.CheckLoginInfo;
import com.quarolio.www.utils.network.entity.ClientUrl;
import com.quarolio.www.utils.network.entity.LoginInfo;
import com.quarolio.www.utils.network.entity.PayInfo;

import java.util.Map;

import dagger.Module;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

import rx.Observable;

@Module
public interface NetworkApi {

    @FormUrlEncoded
    @POST(CommonUrl.LOGIN)
    Observable<LoginInfo> login(@FieldMap Map<String, String> map);

    @FormUrlEncoded
    @POST(CommonUrl.LOGIN_CHECK)
    Observable<CheckLoginInfo> loginCheck(@FieldMap Map<String, String> map);

    @FormUrlEncoded
    @POST(CommonUrl.PAYINFO)
    Observable<PayInfo> getPayInfo(@FieldMap Map<String, String> map);

    @FormUrlEncoded
    @POST(CommonUrl.GETCLIENTURL)
    Observable<ClientUrl> getClientUrl(@FieldMap Map<String, String> map);

}
