/*
 * Records the install referrer at most once per stored flag, kept in ReferrerPrefs. recordNow
 * checks that the SDK is initialized and the flag is unset, then launches a main-scope coroutine.
 * That coroutine builds request data, requires a referrer, sends it with recordInstall and only
 * then sets the flag. Any failure inside the coroutine goes to exceptionHandler, so the flag stays
 * false and a later call can retry.
 */
package com.zenvovel.ads

import android.content.Context
import androidx.core.content.edit
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch

internal object InstallReferrerRecorder {

    private val scope by lazy { MainScope() }

    fun isInstallReferrerRecorded(context: Context): Boolean {
        return ReferrerPrefs.getPreferences(context).getBoolean("installReferrerRecorded", false)
    }

    /**
     * Returns true once the checks pass and the coroutine is launched, not when the recording
     * succeeds. A failed check is caught by runCatching and yields false.
     */
    fun recordNow(context: Context): Boolean = runCatching {
        ZenvovelSdk.requireInitialized()
        require(!isInstallReferrerRecorded(context))
        recordAsync(context)
    }.getOrNull() != null

    fun recordWhenReady(context: Context) {
        // Hands recordNow to ZenvovelSdk.wait, and its Boolean result is discarded here.
        ZenvovelSdk.wait { recordNow(context) }
    }

    private fun recordAsync(context: Context) =
        scope.launch(exceptionHandler) {
            val data = RequestDataFactory.create(context, extended = false)

            // 确保我们实际上拥有所有需要的数据类型
            requireNotNull(data.installReferrer?.referrer) {
                "Install referrer is not available"
            }

            // 报告
            getApiService().recordInstall(data)

            // 更新缓存，现在我们成功获得安装来源
            ReferrerPrefs.getPreferences(context).edit {
                // Written only after recordInstall returns without throwing.
                putBoolean("installReferrerRecorded", true)
            }
        }

    private val exceptionHandler = object : AbstractCoroutineContextElement(CoroutineExceptionHandler.Key),
        CoroutineExceptionHandler {
        override fun handleException(context: CoroutineContext, exception: Throwable) {
            // Exceptions are only logged at debug level and are not rethrown, including the
            // missing-referrer case.
            ZenvovelLog.d("Failed to record install referrer", exception)
        }
    }

}
