package com.lorremex.trading.helpers.campaign

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.Flow
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.lorremex.trading.data.types.InstallConversionData
import app.flow2.observableDefault
import app.install.InstallPreferences
import ui.StyledButton

/**
 * Holds the install conversion data as observable state and mirrors it as
 * JSON into [installPrefs], from where it is restored on creation.
 */
class InstallConversionRepository(
    private val installPrefs: InstallPreferences,
    private val gson: Gson,
) {

    /**
     * Reads the stored JSON synchronously during construction, so the state starts from the last
     * saved data.
     */
    private val mutableInstallConversionFlow: MutableStateFlow<InstallConversionData> =
        MutableStateFlow(getCachedInstallConversionData())
    val installConversionFlow: Flow<InstallConversionData> = mutableInstallConversionFlow

    var installConversionData: InstallConversionData by
        (installConversionFlow as MutableStateFlow<InstallConversionData>).observableDefault()
        private set

    private fun getCachedInstallConversionData(): InstallConversionData {
        val rawData = installPrefs.installData
        return if (rawData != null) {
            // Gson turns untyped JSON numbers into Double, so a saved 1 reads back as 1.0.
            InstallConversionData(gson.fromJson(rawData, object : TypeToken<Map<String, Any?>?>() {}.type))
        } else {
            InstallConversionData(mapOf())
        }
    }

    /**
     * Updates the in-memory state with [data] and writes its JSON form to
     * [installPrefs] through [StyledButton.runDelayed].
     */
    fun saveInstallConversionData(data: Map<String, Any?>) {
        // Memory changes at once, but storage lags until the deferred write runs. Serializing here
        // fixes the written content to this call's data.
        installConversionData = InstallConversionData(data)
        val json = gson.toJson(data)
        StyledButton.runDelayed {
            installPrefs.installData = json
        }
    }
}
