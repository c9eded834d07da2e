/*
 * Asks the Mintegral SDK for a bid token and passes it to the listener. The elvis branch reports
 * failure only when the SDK returns null, because the success call yields a non-null Unit. The
 * helper class only delegates.
 */
package com.yandex.mobile.ads.mediation.base

import android.content.Context
import com.mbridge.msdk.MBridgeSDK

class MintegralBidderTokenLoader {

    fun loadBidderToken(context: Context, listener: MediatedBidderTokenLoadListener) =
        MBridgeSDK.getBidToken(context)?.let(listener::onBidderTokenLoaded)
            ?: listener.onBidderTokenFailedToLoad("Mintegral SDK is not set up")
}

class MediatedBidderTokenHelper {

    private val loader = MintegralBidderTokenLoader()

    fun load(context: Context, listener: MediatedBidderTokenLoadListener) = loader.loadBidderToken(context, listener)
}
