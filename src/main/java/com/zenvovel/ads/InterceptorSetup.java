package com.zenvovel.ads;

import ck.l_2;

import dk.t_2;

import oj.i0_2;

import okhttp3.OkHttpClient;

final class InterceptorSetup extends t_2 implements l_2 {
    public static final InterceptorSetup INSTANCE = new InterceptorSetup();

    public InterceptorSetup() {
        super(1);
    }

    /**
     * Adds RequestInterceptor to the builder the client factory passes in.
     */
    public final void configure(OkHttpClient.Builder receiver) {
        receiver.addInterceptor(RequestInterceptor.INSTANCE);
    }

    @Override
    public Object invoke(Object obj) {
        // The argument must be an OkHttpClient.Builder. Anything else throws ClassCastException.
        OkHttpClient.Builder builder = (OkHttpClient.Builder) obj;
        configure(builder);
        return i0_2.ʻʻˈᵔˋٴᵢﾞٴᵢˎⁱˋיٴᐧˈʻˋˎʻᵔᵔʻʼᵔˎˎʻˋٴﾞᵔﹳٴˎˋʻˎˋʻʼʽיﾞˋᵔⁱʻʼـٴـʼˊᵢיʻᵢˈـʼʽᐧᵔʼˋﾞˈʾٴٴـʻʻᵎٴⁱـʼʻʾʻˎˋﾞˋˋˈᵢˈﾞˋˈˋᐧˑיٴʽ;
    }
}
