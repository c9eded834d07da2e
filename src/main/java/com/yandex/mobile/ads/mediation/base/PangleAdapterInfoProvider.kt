/*
 * Reports the Pangle name, this adapter's version and the linked SDK's version, and the second
 * class exposes that as a property.
 */
package com.yandex.mobile.ads.mediation.base

import com.bytedance.sdk.openadsdk.TTAdSdk

class PangleAdapterInfoProvider {
    fun getAdapterInfo() = MediatedAdapterInfo(
        networkName = "Pangle",
        adapterVersion = "6.0.0.0.1",
        networkSdkVersion = TTAdSdk.SDK_VERSION,
    )
}

class PangleInfoProvider {
    val adapterInfo = PangleAdapterInfoProvider().getAdapterInfo()
}
