/*
 * Holds process-wide setup state in an object: a done flag, and a queue whose first entry starts
 * the SDK call and which the SDK callback empties. The loader object and its token type give the
 * adapters other names for queueing and cancelling.
 */
package com.yandex.mobile.ads.mediation.base

import android.content.Context
import com.mbridge.msdk.MBridgeSDK

/**
 * Sets the SDK up once per process; loads that come meanwhile wait for it.
 */
object MintegralSdkInitializer {

    private var initialized = false
    private val waiting = mutableListOf<Listener>()

    fun initialize(context: Context, appId: String, appKey: String, userConsent: Boolean?, listener: Listener) {
        if (initialized) return listener.onInitialized()
        waiting += listener
        if (waiting.size > 1) return
        // After a failure, initialized stays false and the queue ends empty, so the next call
        // starts a fresh attempt.
        MBridgeSDK.init(appId, appKey, userConsent, context) { error ->
            initialized = error == null
            // One at a time, so a listener removed by an earlier callback is not called.
            while (waiting.isNotEmpty()) {
                val next = waiting.removeAt(0)
                if (error == null) next.onInitialized() else next.onInitFailed(error)
            }
        }
    }

    fun removeListener(listener: Listener) {
        waiting -= listener
    }

    interface Listener {

        fun onInitialized()

        fun onInitFailed(message: String)
    }
}

object MediatedAdLoader {

    fun load(context: Context, appId: String, appKey: String, consent: Boolean?, tokenLoadListener: Token) =
        MintegralSdkInitializer.initialize(context, appId, appKey, consent, tokenLoadListener)

    /**
     * If a token is dropped before setup ends, its load never starts.
     */
    fun cancel(token: Token) = MintegralSdkInitializer.removeListener(token)

    interface Token : MintegralSdkInitializer.Listener
}
