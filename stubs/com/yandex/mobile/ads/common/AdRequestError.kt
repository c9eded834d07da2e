// Stand-in for the host ad SDK's load error (the host is its maker's SDK: not used here).
package com.yandex.mobile.ads.common

/**
 * Why a load failed: [code] 1 is an internal error, 2 an invalid request.
 */
data class AdRequestError(val code: Int, val description: String?)
