/*
 * Wraps the SDK's setup call in an open class that the initializer receives through its
 * constructor. The alias is a second name for it.
 */
package com.yandex.mobile.ads.mediation.base

import android.content.Context
import com.bytedance.sdk.openadsdk.TTAdSdk

/** The one place that calls the SDK's setup. */
open class PangleSdkWrapper {
    fun init(context: Context, appId: String, consent: Boolean?, callback: TTAdSdk.InitCallback) =
        TTAdSdk.init(context, appId, consent, callback)
}

typealias PangleSdkConfig = PangleSdkWrapper
