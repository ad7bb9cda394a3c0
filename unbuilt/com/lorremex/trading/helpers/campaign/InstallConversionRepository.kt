package com.lorremex.trading.helpers.campaign

import MQ1ez8PBViXL2nO9Y7shl.Rmk52xqCriywFU99Pn
import kotlinx.coroutines.flow.Flow as g5E0V083wXFXqSx18Mpt
import MQ1ez8PBViXL2nO9Y7shl.mTqndDwtKPskFnrQQz3y1iz7
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.lorremex.trading.data.types.InstallConversionData
import delegates.asObservableState
import install.StatusUseCase
import scheduler.Dispatcher

/**
 * Holds the install conversion data as observable state and mirrors it as
 * JSON into [installPrefs], from where it is restored on creation.
 */
internal class InstallConversionRepository(
    private val installPrefs: StatusUseCase,
    private val gson: Gson,
) {

    /**
     * Reads the stored JSON synchronously during construction, so the state starts from the last
     * saved data.
     */
    private val mutableInstallConversionFlow: Rmk52xqCriywFU99Pn<InstallConversionData> =
        mTqndDwtKPskFnrQQz3y1iz7.zB06gahsc2MUSR(getCachedInstallConversionData())
    val installConversionFlow: g5E0V083wXFXqSx18Mpt<InstallConversionData> = mutableInstallConversionFlow

    var installConversionData: InstallConversionData by
        (installConversionFlow as Rmk52xqCriywFU99Pn<InstallConversionData>).asObservableState()
        private set

    private fun getCachedInstallConversionData(): InstallConversionData {
        val rawData = installPrefs.getInstallData()
        return if (rawData != null) {
            // Gson turns untyped JSON numbers into Double, so a saved 1 reads back as 1.0.
            InstallConversionData(gson.fromJson(rawData, object : TypeToken<Map<String, Any?>?>() {}.type))
        } else {
            InstallConversionData(mapOf())
        }
    }

    /**
     * Updates the in-memory state with [data] and writes its JSON form to
     * [installPrefs] through [Dispatcher.runDelayed].
     */
    fun saveInstallConversionData(data: Map<String, Any?>) {
        // Memory changes at once, but storage lags until the deferred write runs. Serializing here
        // fixes the written content to this call's data.
        installConversionData = InstallConversionData(data)
        val json = gson.toJson(data)
        Dispatcher.runDelayed {
            installPrefs.setInstallData(json)
        }
    }
}
