/*
 * Gets a Pangle bidding token by running the shared SDK setup first. The token is read only once
 * setup succeeds, and a setup failure is passed on as the token failure. The helper subclass
 * delegates.
 */
package com.yandex.mobile.ads.mediation.base

import android.content.Context
import com.bytedance.sdk.openadsdk.TTAdSdk

open class PangleBidderTokenLoader {
    fun loadBidderToken(
        context: Context,
        extras: Map<String, String?>,
        listener: MediatedBidderTokenLoadListener,
        loader: PangleInitializer,
    ) {
        // Only the server map is read. A missing app id is passed on empty, and consent goes to
        // setup as null.
        val appId = PangleMediationDataParser(emptyMap(), extras).parseAppId().orEmpty()
        loader.initialize(appId, null, context, object : PangleInitializer.Listener {
            override fun onInitialized() = listener.onBidderTokenLoaded(TTAdSdk.getBiddingToken())

            override fun onInitializationFailed(message: String) = listener.onBidderTokenFailedToLoad(message)
        })
    }
}

class PangleBidderTokenHelper : PangleBidderTokenLoader() {
    fun load(
        context: Context,
        extras: Map<String, String>,
        listener: MediatedBidderTokenLoadListener,
        loader: PangleAdLoader,
    ) = loadBidderToken(context, extras, listener, loader)
}
