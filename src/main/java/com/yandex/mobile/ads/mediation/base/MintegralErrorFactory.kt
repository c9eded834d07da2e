/*
 * Builds host request errors for the Mintegral adapters: code 2 for bad request parameters, with a
 * default message, and code 1 for internal failures that carry the SDK's message. The mapper class
 * gives these calls other names.
 */
package com.yandex.mobile.ads.mediation.base

import com.yandex.mobile.ads.common.AdRequestError

class MintegralErrorFactory {

    fun createInvalidRequestError(message: String = "Invalid ad request parameters") = AdRequestError(2, message)

    fun createInternalError(message: String) = AdRequestError(1, message)
}

class MediatedErrorMapper {

    private val factory = MintegralErrorFactory()

    fun defaultError() = factory.createInvalidRequestError()

    fun defaultError(message: String) = factory.createInvalidRequestError(message)

    fun map(message: String) = factory.createInternalError(message)
}
