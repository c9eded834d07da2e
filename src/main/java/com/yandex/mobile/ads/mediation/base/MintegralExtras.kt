/*
 * Reads Mintegral settings from the host's two extras maps, with the server identifiers coming
 * from one map and consent and size from the other. The parser class repackages the same reads.
 */
package com.yandex.mobile.ads.mediation.base

class MintegralExtras(
    private val localExtras: Map<String, Any>,
    private val serverExtras: Map<String, String?>,
) {

    /** Null when a needed key is missing. */
    val serverParams: ServerParams?
        get() {
            val appId = serverExtras["app_id"] ?: return null
            val appKey = serverExtras["app_key"] ?: return null
            val unitId = serverExtras["unit_id"] ?: return null
            return ServerParams(appId, appKey, unitId, serverExtras["bid_response"])
        }

    val placementId
        get() = serverExtras["placement_id"]

    /**
     * This is a plain cast, so a value of another type throws instead of giving null, unlike width
     * and height.
     */
    val consent
        get() = localExtras["user_consent"] as Boolean?

    val width
        get() = localExtras["width"] as? Int

    val height
        get() = localExtras["height"] as? Int

    class ServerParams(val appId: String, val appKey: String, val unitId: String, val bidResponse: String?)
}

class MintegralMediationDataParser(localExtras: Map<String, Any>, serverExtras: Map<String, String?>) {

    private val extras = MintegralExtras(localExtras, serverExtras)

    fun parseMintegralIdentifiers(): Identifiers? = extras.serverParams?.let {
        // A missing placement id becomes an empty string, so only the three server ids decide
        // whether the result is null.
        Identifiers(it.appId, it.appKey, extras.placementId.orEmpty(), it.unitId)
    }

    fun parseUserConsent(): Boolean? = extras.consent

    /**
     * This goes through serverParams, so it is null whenever a required id is missing, even when a
     * bid response is present.
     */
    fun parseBidId(): String? = extras.serverParams?.bidResponse

    class Identifiers(val appId: String, val appKey: String, val placementId: String, val adUnitId: String)
}
