/*
 * Builds Pangle request errors: code 2 for bad parameters and code 1 with the SDK's message. The
 * subclass gives the first another name.
 */
package com.yandex.mobile.ads.mediation.base

import com.yandex.mobile.ads.common.AdRequestError

open class PangleErrorMapper {
    fun defaultError() = AdRequestError(2, "Invalid request parameters")

    fun sdkError(message: String) = AdRequestError(1, message)
}

class PangleErrorFactory : PangleErrorMapper() {
    fun createInvalidRequestError() = defaultError()
}
