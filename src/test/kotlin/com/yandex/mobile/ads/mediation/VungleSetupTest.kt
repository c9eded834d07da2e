/*
 * Checks the Vungle adapters while setup is failing or still pending, giving each request its own
 * HostListener so each outcome is seen alone. An empty app_id makes the stub's init fail. The
 * loads that follow start setup again.
 */
package com.yandex.mobile.ads.mediation

import android.app.Activity
import android.os.Looper
import com.yandex.mobile.ads.mediation.interstitial.VungleInterstitialAdapter
import com.yandex.mobile.ads.mediation.rewarded.VungleRewardedAdapter
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class VungleSetupTest {

    @Test
    fun failedSetupIsRetriedForTheLatestLoad() {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        val (failed, restarted, loaded, invalidated) = List(4) { HostListener() }
        val server = mapOf("app_id" to "a", "placement_id" to "p")
        VungleInterstitialAdapter().loadInterstitial(activity, failed, emptyMap(), server + ("app_id" to ""))
        shadowOf(Looper.getMainLooper()).idle()
        val adapter = VungleInterstitialAdapter()
        adapter.loadInterstitial(activity, restarted, emptyMap(), server)
        // A second load on the same adapter before the first has its answer supersedes the first,
        // whose listener gets the 'restarted' failure as code 1.
        adapter.loadInterstitial(activity, loaded, emptyMap(), server)
        // Invalidated before the idle, so its listener hears nothing.
        VungleRewardedAdapter().apply { loadRewardedAd(activity, invalidated, emptyMap(), server) }.onInvalidate()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(listOf("failed 1 Invalid app id"), failed.events)
        assertEquals(listOf("failed 1 Loading of Interstitial ad was restarted unexpectedly."), restarted.events)
        assertEquals(listOf("loaded"), loaded.events)
        assertEquals(emptyList<String>(), invalidated.events)
    }
}
