/*
 * Sealed root for credential types, which allows exhaustive when checks over them.
 */
package auth

import java.io.Serializable

sealed interface AuthCredentials : Serializable
