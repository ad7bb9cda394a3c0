/*
 * Declares the app's feature flags as constants, each a FeatureFlag with a display title and a
 * default enabled state. @JvmField exposes each one as a plain static field, so Java callers read
 * it without a getter. Only FIREBASE_FETCH_INTERVAL and CACHE_NETWORK_TRAFFIC start enabled; every
 * other flag here starts off.
 */
package app.featureflags

import app.remoteconfig.RemoteConfig
import com.lorremex.trading.common.featureflags.FeatureFlag

@Suppress("unused", "MemberVisibilityCanBePrivate")
object FeatureFlagDefinitions {

    /**
     * Titles also decide display order, because FeatureFlags sorts its flag lists by title.
     */
    @JvmField
    val LOG_APPSFLYER = FeatureFlag(title = "Log: AppsFlyer", isEnabled = false)

    @JvmField
    val LOG_HTTP = FeatureFlag(title = "Log: HTTP", isEnabled = false)

    @JvmField
    val LOG_SOCKETS = FeatureFlag(title = "Log: Sockets", isEnabled = false)

    @JvmField
    val LOAD_REMOTE_CONFIG_FROM_STATIC = FeatureFlag(
        title = "Load remote config from mobile static",
        isEnabled = false
    )

    /**
     * With InMemoryFeatureFlagsRepository, isEnabled returns this default directly, so these stub
     * flags stay off.
     */
    @JvmField
    val STUB_VERIFICATION = FeatureFlag(title = "Stub: Verification", isEnabled = false)

    @JvmField
    val STUB_LOTTERY = FeatureFlag(title = "Stub: Lottery", isEnabled = false)

    @JvmField
    val STUB_MARATHON = FeatureFlag(title = "Stub: Marathon", isEnabled = false)

    @JvmField
    val STUB_TRADERS_WAY = FeatureFlag(title = "Stub: Trader's Way", isEnabled = false)

    /**
     * The title calls RemoteConfig.ONE_HOUR_SECONDS once, when this object is first initialized.
     * That happens on first access to any flag here.
     */
    @JvmField
    val FIREBASE_FETCH_INTERVAL = FeatureFlag(
        title = "Sets the ${RemoteConfig.ONE_HOUR_SECONDS} seconds interval " +
                "between last fetch from the Firebase",
        isEnabled = true
    )

    @JvmField
    val DEBUG_WEBVIEW = FeatureFlag(title = "Debug: WebView", isEnabled = false)

    /**
     * This is a separate flag from CACHE_NETWORK_TRAFFIC below, which defaults on.
     */
    @JvmField
    val DO_NOT_CACHE_DATA_IN_STORAGES = FeatureFlag(
        title = "Do not cache data in Storages",
        isEnabled = false
    )

    @JvmField
    val IGNORE_TRAFFIC_TYPE = FeatureFlag(
        title = "Ignore traffic type",
        isEnabled = false
    )

    @JvmField
    val CACHE_NETWORK_TRAFFIC = FeatureFlag(
        title = "Caching network traffic",
        isEnabled = true
    )
}
