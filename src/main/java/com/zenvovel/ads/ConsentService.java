/*
 * Retrofit interface that POSTs a ConsentRequest body to the consent endpoint as a suspending
 * call.
 */
package com.zenvovel.ads;

import kotlin.coroutines.Continuation;
import retrofit2.http.Body;
import retrofit2.http.POST;

public interface ConsentService {
    @POST("consent")
    Object postConsent(@Body ConsentRequest consentRequest, Continuation<? super Result<Void>> continuation);
}
