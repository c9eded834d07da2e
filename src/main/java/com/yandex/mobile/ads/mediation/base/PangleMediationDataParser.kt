/*
 * Reads Pangle settings from the host's extras: the app id, placement id and bid payload from the
 * server map, and the COPPA and consent flags from the local map. The subclass exposes the same
 * reads as properties.
 */
package com.yandex.mobile.ads.mediation.base

open class PangleMediationDataParser(
    private val localExtras: Map<String, Any>,
    private val serverExtras: Map<String, String?>,
) {

    class Identifiers(val appId: String, val placementId: String) {
        val slotId get() = placementId
    }

    fun parseAppId() = serverExtras["app_id"]

    /**
     * The result is null unless both ids are present.
     */
    fun parsePangleIdentifiers() = parseAppId()?.let { appId ->
        serverExtras["placement_id"]?.let { Identifiers(appId, it) }
    }

    /**
     * This is a plain cast, as is the consent read below it, so a value of another type throws
     * instead of giving null.
     */
    fun parseCoppa() = localExtras["coppa"] as Boolean?

    fun parseUserConsent() = localExtras["user_consent"] as Boolean?

    fun parseBidId() = serverExtras["bid_response"]
}

/** The parser's other name; [placementId] is the bid payload. */
class PangleExtras(
    localExtras: Map<String, Any>,
    serverExtras: Map<String, String?>,
) : PangleMediationDataParser(localExtras, serverExtras) {
    val serverParams get() = parsePangleIdentifiers()
    val consent get() = parseUserConsent()
    val placementId get() = parseBidId()
}
