// Stand-in for the AppsFlyer SDK, which no served package holds: it keeps the SDK's state on the
// device and talks to no attribution server, so no conversion data or deep link arrives unless a
// test hands it in (`deliverConversionData`); the
// events that the app logs are kept in memory.
package com.appsflyer

import android.content.Context
import com.appsflyer.share.AppsFlyerConversionListener
import com.appsflyer.share.attribution.AppsFlyerRequestListener
import com.appsflyer.share.deeplink.DeepLinkResult

class AppsFlyerLib private constructor() {

    @Volatile
    var devKey: String? = null
        private set

    private var conversionListener: AppsFlyerConversionListener? = null
    private var deepLinkListener: ((DeepLinkResult) -> Unit)? = null
    private val sessionReadyListeners = mutableListOf<() -> Unit>()

    @Volatile
    var isStarted: Boolean = false
        private set

    fun init(devKey: String, conversionListener: AppsFlyerConversionListener?, context: Context): AppsFlyerLib {
        this.devKey = devKey
        this.conversionListener = conversionListener
        return this
    }

    /** Hands the app's conversion listener the install's attribution, as the SDK does once it has it (a test stands for the attribution server). */
    fun deliverConversionData(conversionData: Map<String, Any>) {
        conversionListener?.onConversionDataSuccess(conversionData)
    }

    fun subscribeForDeepLink(listener: (DeepLinkResult) -> Unit) {
        deepLinkListener = listener
    }

    /** Runs [listener] once the SDK is initialised; right away when it already is. */
    fun registerSessionReadyListener(listener: () -> Unit) {
        if (devKey != null) listener() else synchronized(sessionReadyListeners) { sessionReadyListeners += listener }
    }

    /** Starts the session; it fails when [init] was never called, as the SDK does. */
    fun start(listener: AppsFlyerRequestListener?) {
        if (devKey == null) {
            listener?.onError(41, "No dev key")
            return
        }
        isStarted = true
        synchronized(sessionReadyListeners) { sessionReadyListeners.toList().also { sessionReadyListeners.clear() } }
            .forEach { it() }
        listener?.onSuccess()
    }

    /**
     * The install's AppsFlyer id, made once ("<first-use millis>-<random>") and kept in the app's
     * preferences, so it stays the same for the life of the install.
     */
    fun getAppsFlyerUID(context: Context): String? {
        val prefs = context.getSharedPreferences("appsflyer_stand_in", Context.MODE_PRIVATE)
        prefs.getString("uid", null)?.let { return it }
        val uid = "${System.currentTimeMillis()}-${java.util.Random().nextLong().let { if (it == Long.MIN_VALUE) 0L else Math.abs(it) }}"
        prefs.edit().putString("uid", uid).apply()
        return uid
    }

    /**
     * Keeps the push token that uninstall tracking would send; this stand-in sends nothing.
     */
    fun updateServerUninstallToken(context: Context, token: String) {
        context.getSharedPreferences("appsflyer_stand_in", Context.MODE_PRIVATE)
            .edit().putString("uninstall_token", token).apply()
    }

    @Volatile
    var logLevel: AFLogger.LogLevel = AFLogger.LogLevel.NONE
        private set

    @Volatile
    var customerUserId: String? = null
        private set

    /** The events logged so far, in order. */
    val loggedEvents: MutableList<Pair<String, Map<String, Any?>>> = mutableListOf()

    fun setLogLevel(level: AFLogger.LogLevel) {
        logLevel = level
    }

    fun setCustomerUserId(id: String?) {
        customerUserId = id
    }

    fun logEvent(context: Context, eventName: String, eventValues: Map<String, Any?>?) {
        synchronized(loggedEvents) { loggedEvents += eventName to (eventValues ?: emptyMap()) }
    }

    companion object {
        private val instance = AppsFlyerLib()

        @JvmStatic
        fun getInstance(): AppsFlyerLib = instance
    }
}
