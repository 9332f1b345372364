/*
 * Reflection helpers that test and build banner module classes from an ad response.
 * createBannerModule wraps instantiateModule, logs any failure and returns null in its place.
 */
package com.zenvovel.ads

import android.content.Context
import com.zenvovel.ads.banner.modules.BaseBannerModule
import kotlin.reflect.KClass

// Asks the module class, through its static canParse method, whether it can handle the response
internal fun KClass<out BaseBannerModule>.isSupported(
    response: AdResponse
): Boolean = runCatching {
    // The null receiver works only for a static method. A missing method, a non-Boolean result or
    // a thrown exception all give false.
    java
        .getDeclaredMethod("canParse", AdResponse::class.java)
        .invoke(null, response) as Boolean
}.getOrDefault(false)

internal fun KClass<out BaseBannerModule>.createBannerModule(
    context: Context,
    response: AdResponse,
    listener: BaseBannerModule.Listener
): BaseBannerModule? = runCatching {
    instantiateModule(context, response, listener)
}.onFailure {
    ZenvovelLog.e("Failed to instantiate banner module: $simpleName")
}.getOrNull()

internal fun KClass<out BaseBannerModule>.instantiateModule(
    context: Context,
    response: AdResponse,
    listener: BaseBannerModule.Listener
): BaseBannerModule {
    // getConstructor finds only a public constructor with exactly these three parameter types.
    val constructor = java
        .getConstructor(Context::class.java, AdResponse::class.java, BaseBannerModule.Listener::class.java)
    return constructor.newInstance(context, response, listener)
}
