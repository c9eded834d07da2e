// Stand-in for the Pangle SDK's entry point (ad services are not rebuilt; no network here).
package com.bytedance.sdk.openadsdk

import android.content.Context
import android.os.Handler
import android.os.Looper

object TTAdSdk {
    const val SDK_VERSION = "6.0.0.0"

    private var setup = ""
    private var coppa = 0

    interface InitCallback {
        fun onInitSuccess()
        fun onInitFailed(message: String)
    }

    interface LoadListener<T> {
        fun onLoaded(ad: T)
        fun onError(message: String)
    }

    fun setCoppa(coppa: Int) {
        this.coppa = coppa
    }

    fun init(context: Context, appId: String, consent: Boolean?, callback: InitCallback) = later {
        if (appId.isEmpty()) return@later callback.onInitFailed("Invalid app id")
        setup = "${context.packageName}/$appId/$consent"
        callback.onInitSuccess()
    }

    fun getBiddingToken() = "$setup/coppa=$coppa"

    fun loadFullScreenVideoAd(slotId: String, adm: String?, listener: LoadListener<TTFullScreenVideoAd>) =
        load(slotId, adm, listener) { TTFullScreenVideoAd() }

    fun loadRewardVideoAd(slotId: String, adm: String?, listener: LoadListener<TTRewardVideoAd>) =
        load(slotId, adm, listener) { TTRewardVideoAd() }

    internal fun later(block: () -> Unit) {
        Handler(Looper.getMainLooper()).post(block)
    }

    // A bid payload loads that bid; else the slot is filled.
    private fun <T> load(slotId: String, adm: String?, listener: LoadListener<T>, ad: () -> T) = later {
        // Any non-empty bid payload, or slot id when there is no payload, loads in this stub,
        // while the real Pangle SDK fills only when its ad server returns an ad.
        if ((adm ?: slotId).isEmpty()) listener.onError("No fill") else listener.onLoaded(ad())
    }
}
