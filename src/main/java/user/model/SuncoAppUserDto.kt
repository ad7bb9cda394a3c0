/*
 * Serializable holder for a user's given name, surname and email, each optional and null when
 * absent.
 */
package user.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("zendesk.android.internal.proactivemessaging.campaigntriggerservice.model.SuncoAppUserDto")
data class SuncoAppUserDto(
    val givenName: String? = null,
    val surname: String? = null,
    val email: String? = null,
)
