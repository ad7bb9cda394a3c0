/*
 * Dagger module that builds the maintenance and update objects from injected dependencies. The
 * mapper made by provideMaintenanceScreenMapper is an input to the UpdateController provider, so
 * Dagger resolves it first.
 */
package app.di3

import android.content.Context
import app.maintenance.MaintenanceManager
import app.remoteconfig.RemoteConfig
import app.splash2.BuildInfoMapper
import app.update.MaintenanceScreenMapper
import app.update.UpdateController
import app.updater.ApplicationUpdater
import webhost.WebHostNavigator as MobileWebLauncher
import com.google.gson.Gson
import com.lorremex.trading.common.analitycs.AppAnalytics
import dagger.Module
import dagger.Provides

@Module
object AppServicesModule {

    @Provides
    fun provideMaintenanceChecker(gson: Gson, remoteConfigLoader: RemoteConfig) = MaintenanceManager(gson, remoteConfigLoader)

    /**
     * Despite the method name, this returns an UpdateController. It has no scope annotation, so
     * each injection site gets a new instance.
     */
    @Provides
    fun provideMaintenanceScreen(appAnalytics: AppAnalytics, updateHelper: ApplicationUpdater, mobileWebLauncher: MobileWebLauncher, maintenanceScreenMapper: MaintenanceScreenMapper) = UpdateController(
        appAnalytics, updateHelper, mobileWebLauncher, maintenanceScreenMapper
    )

    @Provides
    fun provideMaintenanceScreenMapper(context: Context, buildInfoMapper: BuildInfoMapper) = MaintenanceScreenMapper(context, buildInfoMapper)

}
