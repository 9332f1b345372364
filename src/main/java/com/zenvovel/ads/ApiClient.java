package com.zenvovel.ads;

import bk.a_2;

import im.g0_2;

import lk.c_2;

import oj.l_2;
import oj.m_2;

import okhttp3.OkHttpClient;

public final class ApiClient {

    private static final l_2 httpClient = m_2.ʻʻˈᵔˋٴᵢﾞٴᵢˎⁱˋיٴᐧˈʻˋˎʻᵔᵔʻʼᵔˎˎʻˋٴﾞᵔﹳٴˎˋʻˎˋʻʼʽיﾞˋᵔⁱʻʼـٴـʼˊᵢיʻᵢˈـʼʽᐧᵔʼˋﾞˈʾٴٴـʻʻᵎٴⁱـʼʻʾʻˎˋﾞˋˋˈᵢˈﾞˋˈˋᐧˑיٴʽ(HttpClientFactory.INSTANCE);
    private static final l_2 retrofit = m_2.ʻʻˈᵔˋٴᵢﾞٴᵢˎⁱˋיٴᐧˈʻˋˎʻᵔᵔʻʼᵔˎˎʻˋٴﾞᵔﹳٴˎˋʻˎˋʻʼʽיﾞˋᵔⁱʻʼـٴـʼˊᵢיʻᵢˈـʼʽᐧᵔʼˋﾞˈʾٴٴـʻʻᵎٴⁱـʼʻʾʻˎˋﾞˋˋˈᵢˈﾞˋˈˋᐧˑיٴʽ(RetrofitFactory.INSTANCE);

    /**
     * RetrofitFactory reaches the HTTP client through this field. The retrofit value must not be
     * requested during static initialization, before INSTANCE is assigned.
     */
    public static final ApiClient INSTANCE = new ApiClient();

    // Gives the Retrofit factory access to the shared HTTP client
    public static final OkHttpClient accessHttpClient(ApiClient apiClient) {
        return apiClient.getHttpClient();
    }

    private final g0_2 getRetrofit() {
        return (g0_2) retrofit.getValue();
    }

    private final OkHttpClient getHttpClient() {
        return (OkHttpClient) httpClient.getValue();
    }

    /**
     * The cast is unchecked. T must match the service, or a ClassCastException appears at the
     * caller's use site.
     */
    public final <T> T create(c_2 service) {
        Object create = getRetrofit().ʻʻˋᵎٴʼﾞᵎᐧˑʿʻˋיʻˋﹳٴʼᵢˎʿᵎٴٴﾞˑᵔʻʾﹳˋᵢᵢˋיʻٴˋʼʼʽٴᵎᵢʻʻﾞٴיʻיᵎˎᵢᵔʼﹳᵔיʿʽʼʽיᵔᵢˑˈᵢᐧʻٴᵔʾʻˎᵢٴᵔⁱˋⁱˎʿᵔˎˎˑᵎʻˎـᵎᵔﹳᐧˎˎˎ(a_2.ʻʻˈᵔˋٴᵢﾞٴᵢˎⁱˋיٴᐧˈʻˋˎʻᵔᵔʻʼᵔˎˎʻˋٴﾞᵔﹳٴˎˋʻˎˋʻʼʽיﾞˋᵔⁱʻʼـٴـʼˊᵢיʻᵢˈـʼʽᐧᵔʼˋﾞˈʾٴٴـʻʻᵎٴⁱـʼʻʾʻˎˋﾞˋˋˈᵢˈﾞˋˈˋᐧˑיٴʽ(service));
        return (T) create;
    }

    private ApiClient() {
    }
}
