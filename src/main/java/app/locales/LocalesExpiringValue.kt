/*
 * Pairs a Locales list with its expiry time, serialized as "locales" and "expires_at" for
 * LocalesCache.
 */
package app.locales

import app.cache.Expirable
import com.google.gson.annotations.SerializedName
import com.lorremex.trading.data.types.Locales

data class LocalesExpiringValue(
    @SerializedName("locales") val locales: Locales,
    @SerializedName("expires_at") override val expiresAt: Long
) : Expirable
