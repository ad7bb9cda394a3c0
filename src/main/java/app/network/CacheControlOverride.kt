/*
 * Runtime-visible annotation that gives an API method its cache settings. A value equal to its
 * default counts as unset, and maxAgeSeconds uses -1 for no max-age.
 */
package app.network

import kotlin.annotation.AnnotationRetention
import kotlin.annotation.AnnotationTarget

@Target(AnnotationTarget.FUNCTION, AnnotationTarget.PROPERTY_GETTER, AnnotationTarget.PROPERTY_SETTER)
@Retention(AnnotationRetention.RUNTIME)
annotation class CacheControlOverride(
    val isNoCache: Boolean = false,
    val isNoStore: Boolean =  false,
    val isOnlyIfCached: Boolean = false,
    val maxAgeSeconds: Long = -1L
)
