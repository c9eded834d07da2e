/*
 * Wraps Vungle's setup call and its setup-state check so the initializer receives them through its
 * constructor. The alias is a second name for it.
 */
package com.yandex.mobile.ads.mediation.base

import android.content.Context
import com.vungle.warren.InitCallback
import com.vungle.warren.Vungle

// The one place that calls Vungle's setup.
class VungleSdkWrapper {

    fun isInitialized() = Vungle.isInitialized()

    fun init(appId: String, context: Context, callback: InitCallback) = Vungle.init(appId, context, callback)
}

typealias VungleConfig = VungleSdkWrapper
