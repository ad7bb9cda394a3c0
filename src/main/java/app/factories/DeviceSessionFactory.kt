/*
 * Constructs device and session helpers directly from their dependencies and holds no state, so
 * every call returns a fresh object. The two methods are independent, and neither has to run
 * first.
 */
package app.factories

import android.content.Context
import renleVex.DeviceInfoCollector
import cashier.deposit.mapper.DepositAnalyticsParams
import app.money.AppsFlyerUidProvider
import screensize.ScreenSizeProvider

object DeviceSessionFactory {
    fun createDeviceInfoCollector(screenSizeProvider: ScreenSizeProvider): DeviceInfoCollector {
        return DeviceInfoCollector(screenSizeProvider)
    }

    fun createDeviceSession(
        context: Context,
        deviceIdProvider: AppsFlyerUidProvider
    ): DepositAnalyticsParams {
        return DepositAnalyticsParams(context, deviceIdProvider)
    }
}
