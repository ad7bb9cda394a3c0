/*
 * Decides whether statuses may be shown for the asset currently selected. readyFlow recombines
 * three sources whenever one of them emits: traffic type, reviewer mode and current asset. isReady
 * takes a one-off snapshot of the same inputs. Both feed isStatusesAvailable. Payment permission
 * and the config flags are read only during that evaluation, so a change in them alone emits
 * nothing until one of the three sources emits again.
 */
package app.status

import app.assets.AssetSelectionManager
import app.install.ConversionFilter
import app.logo.isDrt
import app.logo.isFtt
import app.payments.config.PaymentAvailability
import reviewer.ReviewerModeDomain
import app.trading.assets.Asset
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged

/**
 * Статусы доступны, когда:
 *  - Платежи разрешены
 *  - Тип текущего актива поддерживает статусы (isOption/isDrt) -- currentAsset
 *  - Пользователь не Free или non-organic ИЛИ это разрешено конфигом
 *  - Reviewer mode выключен
 *  - Feature gate конфига открыт
 *
 */
class StatusAvailabilityUseCase(
    private val tabManager: AssetSelectionManager,  // currentAsset
    private val trafficTypeUseCase: ConversionFilter,  // isNotFreeOrNonOrganic
    private val paymentsAvailabilityConfig: PaymentAvailability,  // isPaymentAllowed()
    private val reviewerModeAvailabilityUseCase: ReviewerModeDomain,  // isNotReviewer()
    private val statusesAvailabilityConfig: FeatureGate,  // isFeatureEnabled()
) : StatusChecker {
 
    /**
     * Built once when the object is constructed, so every collector gets the same combined
     * definition. Nothing is emitted until all three sources have produced a value, and
     * distinctUntilChanged drops repeated results.
     */
    override val readyFlow: Flow<Boolean> =
        combine(
            trafficTypeUseCase.notFreeOrNonOrganicFlow,
            reviewerModeAvailabilityUseCase.notReviewerFlow(),
            tabManager.getCurrentAssetFlow()
        ) { notFreeOrOthers, notReviewer, currentAsset ->
            isStatusesAvailable(
                isUserNotFreeOrNonOrganic = notFreeOrOthers,
                isReviewerModeDisabled = notReviewer,
                currentAsset = currentAsset
            )
        }.distinctUntilChanged()

    private fun isStatusesAvailable(
        isUserNotFreeOrNonOrganic: Boolean,
        isReviewerModeDisabled: Boolean,
        currentAsset: Asset?,
    ): Boolean {
        // Проверки типа получают null, если актива нет
        return paymentsAvailabilityConfig.isPaymentAllowed() &&
                (currentAsset?.tradingTool.isFtt() || currentAsset?.tradingTool.isDrt()) &&
                (isUserNotFreeOrNonOrganic || statusesAvailabilityConfig.isRemoteEnabled) &&
                isReviewerModeDisabled &&
                statusesAvailabilityConfig.isDorsalinExtraEventsEnabled
    }

    /**
     * Reads tabManager.currentAsset synchronously, so the result reflects the selection at the
     * moment of the call.
     */
    override val isReady: Boolean
        get() = isStatusesAvailable(
            isUserNotFreeOrNonOrganic = trafficTypeUseCase.isNotFreeOrNonOrganicNow(),
            isReviewerModeDisabled = reviewerModeAvailabilityUseCase.isNotReviewer,
            currentAsset = tabManager.currentAsset
        )
}
