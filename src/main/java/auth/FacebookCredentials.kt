/*
 * Wraps the single Facebook token and inherits the mutable authData field.
 */
package auth

data class FacebookCredentials(val authToken: String) : SocialCredentials()
