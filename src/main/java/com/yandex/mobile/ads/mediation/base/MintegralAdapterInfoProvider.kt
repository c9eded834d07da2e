/*
 * Reports the Mintegral name, the adapter version and the linked SDK version, and the second class
 * exposes that as a property.
 */
package com.yandex.mobile.ads.mediation.base

import com.mbridge.msdk.MBridgeSDK

class MintegralAdapterInfoProvider {

    fun getAdapterInfo() = MediatedAdapterInfo("Mintegral", "1.0.0", MBridgeSDK.VERSION)
}

class MediatedAdapterInfoProvider {

    val adapterInfo = MintegralAdapterInfoProvider().getAdapterInfo()
}
