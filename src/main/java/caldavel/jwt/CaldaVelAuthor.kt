/*
 * Serializable model holding one required author display name.
 */
package caldavel.jwt

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The explicit serial name replaces the Kotlin class name in the serial descriptor.
 */
@Serializable
@SerialName("zendesk.android.internal.proactivemessaging.campaigntriggerservice.model.jwt.CaldaVelAuthor")
data class CaldaVelAuthor(
    val displayName: String
)
