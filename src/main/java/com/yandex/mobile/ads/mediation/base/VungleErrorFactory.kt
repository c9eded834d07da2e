/*
 * Builds Vungle request errors: code 2 for bad parameters, and code 1 carrying the exception's
 * message.
 */
package com.yandex.mobile.ads.mediation.base

import com.yandex.mobile.ads.common.AdRequestError

open class VungleErrorFactory {

    fun createInvalidRequestError() = AdRequestError(2, "Invalid request parameters")

    /**
     * Throwable.message can be null and is passed on as it is.
     */
    fun createInternalError(exception: Exception) = AdRequestError(1, exception.message)
}

/** The banner and interstitial adapters' name for [VungleErrorFactory]. */
class VungleErrorMapper : VungleErrorFactory() {

    fun defaultError() = createInvalidRequestError()

    fun map(exception: Exception) = createInternalError(exception)
}
