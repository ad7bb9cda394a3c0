package app.locales

import app.cache.Expirable
import com.lorremex.trading.data.types.Locales

/**
 * Cached locales with the expiresAt value that Expirable requires.
 */
data class LocalesExpiringValue(
    @aqnX90juJW1.Vz89vpo8YqJi1A0Ge5aKgE8f("locales") val locales: Locales,
    @aqnX90juJW1.Vz89vpo8YqJi1A0Ge5aKgE8f("expires_at") override val expiresAt: Long
) : Expirable
