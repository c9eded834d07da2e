/*
 * Keeps the setup state in the private companion, which is also the SDK callback, so every
 * instance shares one queue, one in-flight flag and one done flag. An instance supplies only the
 * wrapper that makes the call. The subclass renames the calls.
 */
package com.yandex.mobile.ads.mediation.base

import android.content.Context
import com.bytedance.sdk.openadsdk.TTAdSdk

/** Sets the SDK up once per process; listeners that come meanwhile wait. */
open class PangleInitializer(private val sdkWrapper: PangleSdkWrapper) {

    interface Listener {
        fun onInitialized()
        fun onInitializationFailed(message: String)
    }

    fun initialize(appId: String, userConsent: Boolean?, context: Context, listener: Listener) {
        if (initialized) return listener.onInitialized()
        listeners += listener
        if (!pending) {
            pending = true
            sdkWrapper.init(context, appId, userConsent, Companion)
        }
    }

    fun removeListener(listener: Listener) {
        listeners -= listener
    }

    private companion object : TTAdSdk.InitCallback {
        var initialized = false
        var pending = false
        val listeners = mutableListOf<Listener>()

        override fun onInitSuccess() {
            initialized = true
            answer(Listener::onInitialized)
        }

        override fun onInitFailed(message: String) = answer { it.onInitializationFailed(message) }

        fun answer(action: (Listener) -> Unit) {
            // Resetting pending lets the next call retry after a failure. Because the list is
            // copied and cleared before any listener runs, a listener that asks again from its
            // callback starts a new round.
            pending = false
            listeners.toList().also { listeners.clear() }.forEach(action)
        }
    }
}

/** [PangleInitializer] under the interstitial adapter's names. */
class PangleAdLoader(sdkConfig: PangleSdkConfig) : PangleInitializer(sdkConfig) {

    interface Handle : Listener

    fun load(appId: String, consent: Boolean?, context: Context, handle: Handle) =
        initialize(appId, consent, context, handle)

    fun cancel(handle: Handle) = removeListener(handle)
}
