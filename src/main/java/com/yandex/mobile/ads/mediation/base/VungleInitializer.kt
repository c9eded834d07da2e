/*
 * Shares one setup queue and one running flag across all instances through the companion, which is
 * also the SDK callback. Each instance remembers only the last listener it queued. The loader
 * subclass renames the calls and adds a fail shortcut.
 */
package com.yandex.mobile.ads.mediation.base

import android.content.Context
import com.vungle.warren.InitCallback

/**
 * Sets Vungle up once per process and answers the loads waiting for it; a failed setup is retried.
 */
open class VungleInitializer(private val sdk: VungleSdkWrapper) {

    interface Listener {
        fun onSuccess()
        fun onFailure(exception: Exception)
    }

    private var pending: Listener? = null

    fun initialize(params: VungleMediationDataParser, context: Context, listener: Listener) {
        // A new load replaces this loader's earlier one, which the adapter has already failed.
        pending?.let(::removeListener)
        if (sdk.isInitialized()) return listener.onSuccess()
        // This is remembered so that this instance's next call can pull the listener from the
        // queue. It stays set after an answer, at which point removing it does nothing.
        pending = listener
        waiting += listener
        if (!running) {
            running = true
            // A missing app id is passed on empty rather than failing here.
            sdk.init(params.parseVungleIdentifiers()?.appId.orEmpty(), context, Setup)
        }
    }

    fun removeListener(listener: Listener) {
        waiting -= listener
    }

    private companion object Setup : InitCallback {
        val waiting = mutableListOf<Listener>()
        var running = false

        override fun onSuccess() = answer { it.onSuccess() }

        override fun onError(exception: Exception) = answer { it.onFailure(exception) }

        fun answer(call: (Listener) -> Unit) {
            running = false
            // Copying and clearing first means a listener that asks again from its callback joins
            // a new round.
            waiting.toList().also { waiting.clear() }.forEach(call)
        }
    }
}

/** The banner and interstitial adapters' name for [VungleInitializer]. */
class VungleAdLoader(config: VungleConfig) : VungleInitializer(config) {

    interface Handle : Listener {
        fun fail(exception: Exception) = onFailure(exception)
    }

    fun load(extras: VungleExtras, context: Context, handle: Handle) = initialize(extras, context, handle)

    fun cancel(handle: Handle) = removeListener(handle)
}
