/*
 * Drives the three Vungle adapters against the Vungle stubs and checks the host's events in order,
 * idling the main looper so the posted answers arrive. The stub plays a loaded placement once and
 * reports start, view, reward and end on every play, so which of these events appear shows what
 * each adapter passes on.
 */
package com.yandex.mobile.ads.mediation

import android.app.Activity
import android.os.Looper
import com.yandex.mobile.ads.mediation.banner.VungleBannerAdapter
import com.yandex.mobile.ads.mediation.interstitial.VungleInterstitialAdapter
import com.yandex.mobile.ads.mediation.rewarded.VungleRewardedAdapter
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class VungleAdaptersTest {

    private val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
    private val host = HostListener()

    private fun server(id: String = "p") = mapOf("app_id" to "app", "placement_id" to id)

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    @Test
    fun bannerOfFittingSizeReportsUntilReleased() {
        val adapter = VungleBannerAdapter()
        // The test expects BANNER, 320x50, for 400x60 dp: the leaderboard does not fit, and the
        // short banner is narrower.
        adapter.loadBanner(activity, host, mapOf("width" to 400, "height" to 60), server())
        idle()
        val view = host.bannerView!!
        assertEquals(320, view.minimumWidth) // 320x50 at mdpi
        // Attaching the view is what makes the stub banner report the impression.
        activity.setContentView(view)
        view.performClick()
        // destroyAd drops the callback, so the second click records nothing.
        adapter.onInvalidate()
        view.performClick()
        assertEquals(listOf("loaded", "impression", "clicked"), host.events)
    }

    @Test
    fun interstitialLoadsAndShowsOnce() {
        val adapter = VungleInterstitialAdapter()
        adapter.loadInterstitial(activity, host, emptyMap(), server())
        idle()
        assertTrue(adapter.isLoaded())
        adapter.showInterstitial()
        idle()
        assertFalse(adapter.isLoaded())
        // No 'rewarded' appears even though the stub's playAd reports one, which shows the
        // interstitial adapter does not pass it on.
        assertEquals(listOf("loaded", "shown", "impression", "dismissed"), host.events)
    }

    @Test
    fun rewardedLoadsShowsAndRewards() {
        val adapter = VungleRewardedAdapter()
        adapter.loadRewardedAd(activity, host, emptyMap(), server())
        idle()
        adapter.showRewardedAd()
        idle()
        assertEquals(listOf("loaded", "shown", "impression", "rewarded", "dismissed"), host.events)
    }

    @Test
    fun badRequestsFailWithTheirCodes() {
        val invalid = "failed 2 Invalid request parameters"
        // Height 40 fits no size, since all are at least 50 dp, so the request is invalid.
        VungleBannerAdapter().loadBanner(activity, host, mapOf("width" to 320, "height" to 40), server())
        VungleInterstitialAdapter().loadInterstitial(activity, host, emptyMap(), mapOf("app_id" to "app"))
        // A missing placement_id is an invalid request, but an empty one reaches the SDK and gives
        // No fill, code 1.
        VungleRewardedAdapter().loadRewardedAd(activity, host, emptyMap(), server(""))
        idle()
        assertEquals(listOf(invalid, invalid, "failed 1 No fill"), host.events)
    }
}
