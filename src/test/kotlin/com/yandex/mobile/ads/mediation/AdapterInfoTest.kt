/*
 * Checks that every adapter reports its network's name, the linked SDK's version and a non-empty
 * adapter version.
 */
package com.yandex.mobile.ads.mediation

import com.bytedance.sdk.openadsdk.TTAdSdk
import com.mbridge.msdk.MBridgeSDK
import com.vungle.warren.Vungle
import com.yandex.mobile.ads.mediation.banner.MintegralBannerAdapter
import com.yandex.mobile.ads.mediation.banner.VungleBannerAdapter
import com.yandex.mobile.ads.mediation.interstitial.MintegralInterstitialAdapter
import com.yandex.mobile.ads.mediation.interstitial.PangleInterstitialAdapter
import com.yandex.mobile.ads.mediation.interstitial.VungleInterstitialAdapter
import com.yandex.mobile.ads.mediation.rewarded.MintegralRewardedAdapter
import com.yandex.mobile.ads.mediation.rewarded.PangleRewardedAdapter
import com.yandex.mobile.ads.mediation.rewarded.VungleRewardedAdapter
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test

class AdapterInfoTest {

    @Test
    fun eachAdapterNamesItsNetworkAndVersions() {
        // The order of this list fixes the expected list below: three Mintegral adapters, then two
        // Pangle, then three Vungle. The !! makes a null info fail here rather than inside the
        // comparison.
        val infos = listOf(
            MintegralBannerAdapter().adapterInfo,
            MintegralInterstitialAdapter().adapterInfo,
            MintegralRewardedAdapter().adapterInfo!!,
            PangleInterstitialAdapter().adapterInfo,
            PangleRewardedAdapter().adapterInfo,
            VungleBannerAdapter().adapterInfo,
            VungleInterstitialAdapter().adapterInfo,
            VungleRewardedAdapter().adapterInfo,
        )
        val mintegral = "Mintegral" to MBridgeSDK.VERSION
        val pangle = "Pangle" to TTAdSdk.SDK_VERSION
        val vungle = "Vungle" to Vungle.VERSION
        // Comparing one list of pairs shows every mismatch at once, and the position of each
        // mismatch points to the adapter.
        assertEquals(
            listOf(mintegral, mintegral, mintegral, pangle, pangle, vungle, vungle, vungle),
            infos.map { it.networkName to it.networkSdkVersion },
        )
        // Only non-emptiness is checked, so changing an adapter version needs no change to this
        // test.
        assertTrue(infos.all { it.adapterVersion.isNotEmpty() })
    }
}
