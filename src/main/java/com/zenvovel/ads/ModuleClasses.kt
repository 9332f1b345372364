/*
 * Finds and creates ad module classes by reflection. A candidate class is first asked, through its
 * static canParse(AdResponse), whether it handles a response. It is then built through a public
 * constructor with a fixed parameter list and cast to the module's base type. Each factory object
 * only fixes that base type and parameter list, and failures end as false or null instead of
 * throwing.
 */
package com.zenvovel.ads

import android.content.Context
import android.view.View
import com.zenvovel.ads.appopen.modules.BaseAppOpenModule
import com.zenvovel.ads.rewarded.modules.BaseRewardedModule
import kotlin.reflect.KClass

// The candidate classes of the banner, app-open and rewarded factories, asked and built as
// BannerModuleLoader.kt does for banner modules.

/** Whether the class's static canParse accepts [response]; any failure counts as no. */
private fun KClass<*>.parses(response: AdResponse): Boolean = runCatching {
    // invoke with a null receiver works only for a static method. A missing method, an instance
    // method, a non-Boolean result or a thrown exception all count as no.
    java.getDeclaredMethod("canParse", AdResponse::class.java).invoke(null, response) as Boolean
}.getOrDefault(false)

/** The class built through its public constructor of [parameters], as a [type]; null on any failure. */
private fun <T : Any> KClass<*>.build(type: Class<T>, parameters: Array<Class<*>>, vararg args: Any): T? = runCatching {
    // getConstructor needs a public constructor whose declared parameter types match exactly, such
    // as (View, AdResponse, BannerAdListener); a constructor that takes a subclass type does not
    // match.
    type.cast(java.getConstructor(*parameters).newInstance(*args))
}.onFailure {
    // The failure is logged with the class's simple name and then turned into null.
    ZenvovelLog.e("Failed to instantiate module: $simpleName")
}.getOrNull()

internal object BannerModuleFactory {
    @JvmStatic
    fun matches(type: KClass<*>, response: AdResponse): Boolean = type.parses(response)

    // The view is passed as View, so a banner class must declare that parameter exactly as View,
    // even though BannerAd accepts any View subtype T.
    @JvmStatic
    fun create(type: KClass<*>, adView: View, response: AdResponse, listener: BannerAd.BannerAdListener): BannerAd<*>? =
        type.build(BannerAd::class.java, arrayOf(View::class.java, AdResponse::class.java, BannerAd.BannerAdListener::class.java), adView, response, listener)
}

internal object AppOpenModuleClasses {
    @JvmStatic
    fun isSupported(type: KClass<*>, response: AdResponse): Boolean = type.parses(response)

    @JvmStatic
    fun create(type: KClass<*>, context: Context, response: AdResponse, listener: BaseAppOpenModule.Listener): BaseAppOpenModule? =
        type.build(BaseAppOpenModule::class.java, arrayOf(Context::class.java, AdResponse::class.java, BaseAppOpenModule.Listener::class.java), context, response, listener)
}

internal object RewardedModules {
    @JvmStatic
    fun matches(type: KClass<*>, response: AdResponse): Boolean = type.parses(response)

    @JvmStatic
    fun create(type: KClass<*>, context: Context, response: AdResponse, listener: BaseRewardedModule.Listener): BaseRewardedModule? =
        type.build(BaseRewardedModule::class.java, arrayOf(Context::class.java, AdResponse::class.java, BaseRewardedModule.Listener::class.java), context, response, listener)
}
