/*
 * Reports the Vungle name, the adapter version held in a file-private constant, and the linked
 * SDK's version.
 */
package com.yandex.mobile.ads.mediation.base

import com.vungle.warren.Vungle

private const val ADAPTER_VERSION = "6.0.0.0"

class VungleAdapterInfoProvider {

    fun getAdapterInfo() = MediatedAdapterInfo("Vungle", ADAPTER_VERSION, Vungle.VERSION)
}

/** The banner and interstitial adapters' name for [VungleAdapterInfoProvider]. */
class VungleInfoProvider {

    val adapterInfo = VungleAdapterInfoProvider().getAdapterInfo()
}
