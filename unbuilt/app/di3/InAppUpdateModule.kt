/*
 * Dagger module that wires the in-app update feature. The Play Core AppUpdateManager and
 * AppAnalytics build InAppUpdateUseCase, and that use case then feeds the handler, the launcher,
 * the flow controller and the card view model. The availability config and the card mapper take
 * the Context from the graph. No provider carries a scope annotation, so Dagger calls a provider
 * on every request instead of reusing one instance.
 */
package app.di3

import android.content.Context
import app.inappupdate.InAppUpdateAvailabilityConfig
import app.inappupdate.InAppUpdateController
import app.inappupdate.InAppUpdateControllerImpl
import app.inappupdate.InAppUpdateFlowController
import app.inappupdate.InAppUpdateHandler
import app.inappupdate.InAppUpdateUseCase
import app.zentatra.SnackbarPresenter
import com.google.android.play.core.appupdate.AppUpdateManager
import com.google.android.play.core.appupdate.AppUpdateManagerFactory
import com.lorremex.trading.common.analitycs.AppAnalytics
import dagger.Module
import dagger.Provides
import inappupdate.card.InAppUpdateCardMapper
import inappupdate.card.InAppUpdateCardViewModel
import inappupdate.InAppUpdateUiStateMapper

@Module
object InAppUpdateModule {
    @Provides
    fun provideInAppUpdateHandler(
            inAppUpdateUseCase: InAppUpdateUseCase
    ): InAppUpdateHandler {
        return InAppUpdateHandler(inAppUpdateUseCase)
    }

    @Provides
    fun createInAppUpdateViewState(): InAppUpdateUiStateMapper {
        return InAppUpdateUiStateMapper()
    }

    @Provides
    fun provideInAppUpdateCardMapper(context: Context): InAppUpdateCardMapper {
        return InAppUpdateCardMapper(context)
    }

    @Provides
    fun provideInAppUpdateLauncher(
            inAppUpdateUseCase: InAppUpdateUseCase
    ): InAppUpdateController {
        // This InAppUpdateController is what createInAppUpdateController receives as its
        // inAppUpdateLauncher argument.
        return InAppUpdateController(inAppUpdateUseCase)
    }

    @Provides
    fun createInAppUpdateAvailabilityConfig(context: Context): InAppUpdateAvailabilityConfig {
        return InAppUpdateAvailabilityConfig(context)
    }

    @Provides
    fun createInAppUpdateUseCase(
            appAnalytics: AppAnalytics,
            appUpdateManager: AppUpdateManager
    ): InAppUpdateUseCase {
        return InAppUpdateUseCase(appAnalytics, appUpdateManager)
    }

    @Provides
    fun createInAppUpdateController(
            inAppUpdateUseCase: InAppUpdateUseCase,
            inAppUpdateLauncher: InAppUpdateController,
            inAppUpdateAvailabilityConfig: InAppUpdateAvailabilityConfig,
            tradingSnackbarController: SnackbarPresenter
    ): InAppUpdateFlowController {
        // Callers see only the InAppUpdateFlowController interface. The implementation gets a use
        // case directly and also through the launcher, which was built from its own use case
        // request.
        return InAppUpdateControllerImpl(
                inAppUpdateUseCase = inAppUpdateUseCase,
                inAppUpdateLauncher = inAppUpdateLauncher,
                inAppUpdateAvailabilityConfig = inAppUpdateAvailabilityConfig,
                tradingSnackbarController = tradingSnackbarController
        )
    }

    @Provides
    fun createInAppUpdateCard(
            inAppUpdateUseCase: InAppUpdateUseCase,
            inAppUpdateCardMapper: InAppUpdateCardMapper
    ): InAppUpdateCardViewModel {
        // The card pairs the shared use case with the Context-based mapper from
        // provideInAppUpdateCardMapper.
        return InAppUpdateCardViewModel(
                inAppUpdateUseCase = inAppUpdateUseCase,
                inAppUpdateCardMapper = inAppUpdateCardMapper
        )
    }

    @Provides
    fun provideAppUpdateManager(context: Context): AppUpdateManager {
        // This is the only source of AppUpdateManager in the module, and createInAppUpdateUseCase
        // consumes it.
        return AppUpdateManagerFactory.create(context)
    }
}
