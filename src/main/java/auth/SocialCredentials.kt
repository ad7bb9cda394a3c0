/*
 * Sealed base for social sign-in credentials, which share one mutable authData field.
 */
package auth

import com.lorremex.trading.data.types.SocialAuthData

sealed class SocialCredentials : AuthCredentials {
    /**
     * Being outside the constructors, it is ignored by subclass equals, hashCode and toString, and
     * copy() resets it to a fresh default.
     */
    var authData: SocialAuthData = SocialAuthData()
}
