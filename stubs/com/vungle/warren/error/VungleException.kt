// Stand-in for the Vungle SDK's error (ad services are not rebuilt; no network here).
package com.vungle.warren.error

/**
 * Takes a message here, while Vungle's exception takes an error code.
 */
class VungleException(message: String) : Exception(message)
