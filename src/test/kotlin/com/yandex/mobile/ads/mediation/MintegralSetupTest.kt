/*
 * Checks Mintegral setup failure and recovery through one HostListener. A token asked for before
 * any setup fails, and loads with an empty app_id fail with the posted setup's message. Loads with
 * a valid app_id then start a new setup.
 */
package com.yandex.mobile.ads.mediation

import android.app.Activity
import com.yandex.mobile.ads.mediation.banner.MintegralBannerAdapter
import com.yandex.mobile.ads.mediation.interstitial.MintegralInterstitialAdapter
import com.yandex.mobile.ads.mediation.rewarded.MintegralRewardedAdapter
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper.idleMainLooper

@RunWith(RobolectricTestRunner::class)
class MintegralSetupTest {

    @Test
    fun failedSetupIsRetriedAndCancelledLoadsHearNothing() {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        val host = HostListener()
        val noApp = mapOf("app_id" to "", "app_key" to "key", "unit_id" to "unit")
        // No setup has succeeded yet, so this token request fails.
        MintegralBannerAdapter().loadBidderToken(activity, emptyMap(), host)
        MintegralInterstitialAdapter().loadInterstitial(activity, host, emptyMap(), noApp)
        MintegralRewardedAdapter().loadRewardedAd(activity, host, emptyMap(), noApp)
        idleMainLooper()
        // A new setup starts; the cancelled loads are never answered.
        val app = noApp + ("app_id" to "app")
        val size = mapOf("width" to 1, "height" to 1)
        val banner = MintegralBannerAdapter().apply { loadBanner(activity, host, size, app) }
        val rewarded = MintegralRewardedAdapter().apply { loadRewardedAd(activity, host, emptyMap(), app) }
        MintegralInterstitialAdapter().loadInterstitial(activity, host, emptyMap(), app)
        // Invalidating the banner and rewarded adapters before the idle leaves only the
        // interstitial to answer, with a single 'loaded'.
        banner.onInvalidate()
        rewarded.onInvalidate()
        idleMainLooper()
        // Both loads with an empty app_id report the setup's own message as code 1.
        val failed = "failed 1 Empty app id"
        assertEquals(listOf("token failed Mintegral SDK is not set up", failed, failed, "loaded"), host.events)
    }
}
