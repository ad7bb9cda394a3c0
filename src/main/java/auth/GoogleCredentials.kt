/*
 * Holds both Google tokens; data-class equality compares only these two.
 */
package auth

data class GoogleCredentials(val idToken: String, val accessToken: String) : SocialCredentials()
