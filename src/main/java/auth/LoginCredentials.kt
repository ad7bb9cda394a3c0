/*
 * Email and password credentials; unlike the social kinds, they carry no authData.
 */
package auth

data class LoginCredentials(val email: String, val password: String): AuthCredentials
