/*
 * At construction, builds a map from request keys to per-method cache settings read from
 * CacheControlOverride annotations on an API class. intercept then applies the matching settings
 * as Cache-Control. The constructor reads the annotation's default values by reflection and
 * records only members that differ from them. The key comes from MethodKeys.generateId, using the
 * base URL path and another annotation on the method. At request time intercept computes
 * MethodKeys.hashKey from the encoded path and HTTP method. A lookup hits only when that int
 * equals the id stored at construction. Built CacheControl objects are kept and reused across
 * requests.
 */
package app.network

import android.net.Uri
import net.ellazo.client.RequestIdGenerator as MethodKeys
import okhttp3.CacheControl
import okhttp3.Interceptor
import okhttp3.Response
import java.io.IOException
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.TimeUnit

class CacheControlInterceptor(
    apiClass: Class<*>,
    baseUrl: String
) : Interceptor {
    /**
     * Written only in init and only read afterwards.
     */
    private val methodConfigs = hashMapOf<Int, MethodConfig>()
    /**
     * Filled lazily in intercept, which can run on several threads at once, hence the concurrent
     * map.
     */
    private val cacheControls = ConcurrentHashMap<Int, CacheControl>()

    init {
        // If the annotation member cannot be found, its default stays null and that member is
        // never copied. With a default of false, isNoCache = true sets noCache, while isNoCache =
        // false leaves it null.
        val noCacheDefault =
            try {
                CacheControlOverride::class.java.getMethod("isNoCache").defaultValue as Boolean?
            } catch (e: NoSuchMethodException) {
                null
            }
        val noStoreDefault =
            try {
                CacheControlOverride::class.java.getMethod("isNoStore").defaultValue as Boolean?
            } catch (e: NoSuchMethodException) {
                null
            }
        val onlyIfCachedDefault =
            try {
                CacheControlOverride::class.java.getMethod("isOnlyIfCached").defaultValue as Boolean?
            } catch (e: NoSuchMethodException) {
                null
            }
        val maxAgeSecondsDefault =
            try {
                CacheControlOverride::class.java.getMethod("maxAgeSeconds").defaultValue as Long?
            } catch (e: NoSuchMethodException) {
                null
            }
        // Construction fails if the parsed base URL gives no encoded path.
        val basePath = requireNotNull(Uri.parse(baseUrl).encodedPath)

        for (method in apiClass.methods) {
            val methodCacheControl =
                method.getAnnotation(CacheControlOverride::class.java) ?: continue

            val methodCacheControlConfig = MethodConfig()
            var isSet = false

            if (noCacheDefault != null && methodCacheControl.isNoCache != noCacheDefault) {
                methodCacheControlConfig.noCache = methodCacheControl.isNoCache
                isSet = true
            }

            if (noStoreDefault != null && methodCacheControl.isNoStore != noStoreDefault) {
                methodCacheControlConfig.noStore = methodCacheControl.isNoStore
                isSet = true
            }

            if (onlyIfCachedDefault != null && methodCacheControl.isOnlyIfCached != onlyIfCachedDefault) {
                methodCacheControlConfig.onlyIfCached = methodCacheControl.isOnlyIfCached
                isSet = true
            }

            // With the -1 default, maxAgeSeconds = 60 is recorded and later sent as max-age=60; -1
            // counts as unset.
            if (maxAgeSecondsDefault != null && methodCacheControl.maxAgeSeconds != maxAgeSecondsDefault) {
                methodCacheControlConfig.maxAgeSeconds = methodCacheControl.maxAgeSeconds
                isSet = true
            }

            // An annotation where every value equals its default adds no entry, so that method's
            // requests are left unchanged.
            if (!isSet) {
                continue
            }

            // Uses the first annotation that gives a nonzero id without throwing
            // IllegalArgumentException. If no annotation qualifies, the method gets no entry.
            for (annotation in method.annotations) {
                try {
                    val id = MethodKeys.generateId(basePath, annotation)
                    if (id == 0) {
                        continue
                    }
                    // A later method with the same id overwrites the earlier entry.
                    methodConfigs[id] = methodCacheControlConfig
                    break
                } catch (ignored: IllegalArgumentException) {
                    // try the next annotation
                }
            }
        }
    }

    /**
     * Only members set to true or to a non-null value are applied; null members leave the builder
     * unchanged.
     */
    private fun MethodConfig.buildCacheControl(): CacheControl {
        val builder = CacheControl.Builder()
        if (noCache == true) {
            builder.noCache()
        }
        if (noStore == true) {
            builder.noStore()
        }
        if (maxAgeSeconds != null) {
            builder.maxAge(maxAgeSeconds!!.toInt(), TimeUnit.SECONDS)
        }
        if (onlyIfCached == true) {
            builder.onlyIfCached()
        }

        return builder.build()
    }

    @Throws(IOException::class)
    override fun intercept(chain: Interceptor.Chain): Response {
        var request = chain.request()
        val methodHash = MethodKeys.hashKey(request.url.encodedPath, request.method)
        val methodCacheControlConfig = methodConfigs[methodHash]
        if (methodCacheControlConfig != null) {
            // Two threads may both build the value; the last put wins and both values hold the
            // same settings.
            if (cacheControls[methodHash] == null) {
                cacheControls[methodHash] = methodCacheControlConfig.buildCacheControl()
            }
            // cacheControl replaces any Cache-Control header the caller set on the request.
            request = request.newBuilder().cacheControl(cacheControls.getValue(methodHash)).build()
        }

        return chain.proceed(request)
    }

    private class MethodConfig {
        var noCache: Boolean? = null
        var noStore: Boolean? = null
        var onlyIfCached: Boolean? = null
        var maxAgeSeconds: Long? = null
    }
}
