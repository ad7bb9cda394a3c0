/*
 * Holds the LINE auth and ID tokens alongside the inherited authData.
 */
package auth

data class LineCredentials(val authToken: String, val idToken: String) : SocialCredentials()
