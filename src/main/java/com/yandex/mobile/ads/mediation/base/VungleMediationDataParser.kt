/*
 * Reads Vungle settings from the host's extras, taking the ids from the server map and the size
 * and consent from the local map. The subclass renames the reads.
 */
package com.yandex.mobile.ads.mediation.base

import com.vungle.warren.Vungle
import com.yandex.mobile.ads.banner.AdSize

open class VungleMediationDataParser(
    private val localExtras: Map<String, Any>,
    private val serverExtras: Map<String, String?>,
) {

    class Identifiers(val appId: String, val placementId: String)

    fun parseVungleIdentifiers(): Identifiers? {
        val appId = serverExtras["app_id"] ?: return null
        /**
         * The result is null unless both ids are present.
         */
        val placementId = serverExtras["placement_id"] ?: return null
        return Identifiers(appId, placementId)
    }

    fun parseAdSize(): AdSize? {
        // These are safe casts, so a missing or non-Int value gives null instead of throwing.
        val width = localExtras["width"] as? Int ?: return null
        val height = localExtras["height"] as? Int ?: return null
        return AdSize(width, height)
    }

    /**
     * This is not a query: it writes the consent into the Vungle SDK, and does so only when the
     * value is a Boolean.
     */
    fun parseUserConsent() {
        (localExtras["user_consent"] as? Boolean)?.let { Vungle.consent = it }
    }
}

/** The banner and interstitial adapters' name for [VungleMediationDataParser]. */
class VungleExtras(localExtras: Map<String, Any>, serverExtras: Map<String, String>) :
    VungleMediationDataParser(localExtras, serverExtras) {

    val serverParams get() = parseVungleIdentifiers()

    fun consume() = parseUserConsent()
}
