// Stand-in for the Mintegral SDK's setup and bidder token (ad services are not rebuilt; no network here).
package com.mbridge.msdk

import android.content.Context
import android.os.Handler
import android.os.Looper

object MBridgeSDK {

    const val VERSION = "16.9.1"

    private var setupInput: String? = null

    /** [callback] gets null, or why the setup failed. */
    fun init(appId: String, appKey: String, consent: Boolean?, context: Context, callback: (String?) -> Unit) {
        Handler(Looper.getMainLooper()).post {
            if (appId.isEmpty()) {
                callback("Empty app id")
            } else {
                setupInput = "$appId.$appKey.$consent"
                callback(null)
            }
        }
    }

    /** Null until the SDK is set up. */
    fun getBidToken(context: Context): String? = setupInput?.let { "${context.packageName}.$it" }
}
