/*
 * Decides whether the current user qualifies for the feature, either as a one-off snapshot through
 * isCyraZoEligible or continuously through eligibilityFlow. Both paths gather the same five inputs
 * (user status, payment permission, the reviewer check, install conversion data and the passport
 * profile) and pass them to the single private isEligible rule, so changing that rule changes both
 * paths. The flow uses combine, so it emits nothing until every source has emitted once. Server
 * time is read only when some source emits, so the one-day mark passing on its own produces no new
 * value.
 */
package com.lorremex.trading.modules.cyraZo

import reviewer.ReviewerModeDomain
import app.install.InstallConversionStore
import app.logo.ServerTimeProvider
import app.payments.config.PaymentAvailability
import app.profile2.StatusUseCase
import app.status.StatusStore
import traffic.TrafficTypeConfig
import com.lorremex.trading.data.types.InstallConversionData
import com.lorremex.trading.data.types.PassportProfile
import com.lorremex.trading.data.types.status.UserStatus
import com.lorremex.trading.data.types.status.isFree
import kotlinx.coroutines.flow.map
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine

class CyraZoManager(
    private val profileRepository: StatusUseCase,
    private val serverTimeProvider: ServerTimeProvider,
    private val statusUseCase: StatusStore,
    private val assetAvailabilityUseCase: ReviewerModeDomain,
    private val paymentsAvailabilityUseCase: PaymentAvailability,
    private val installConversionUseCase: InstallConversionStore,
    private val trafficTypeConfig: TrafficTypeConfig,
    private val cyraZoAvailabilityConfig: CyraZoAvailabilityConfig,
) {

    companion object {
        /**
         * Threshold for isRegisteredRecently, equal to 86,400,000 ms.
         */
        val ONE_DAY_MILLIS = TimeUnit.DAYS.toMillis(1)
    }

    /**
     * Проверка, что пользователь зарегистрировался менее суток назад
     */
    private fun isRegisteredRecently(profile: PassportProfile): Boolean {
        // Uses server time rather than the device clock, and a profile without a registration date
        // counts as not recent.
        val currentTime = serverTimeProvider.currentTimeMillis()
        val registrationTime = profile.registeredAt?.time ?: return false
        // The comparison is strict: registering 23 hours ago gives 82,800,000 < 86,400,000, which
        // is true, while exactly 24 hours gives false.
        return (currentTime - registrationTime) < ONE_DAY_MILLIS
    }

    /**
     * Проверка, что пользователь подходит под условия увеличенной прибыли
     */
    val eligibilityFlow: Flow<Boolean> = combine(
        statusUseCase.userStatusFlow,
        paymentsAvailabilityUseCase.paymentAllowedFlow,
        assetAvailabilityUseCase.notReviewerFlow(),
        installConversionUseCase.conversionFlow,
        profileRepository.passportProfileState
    ) { status, isPaymentEnabled, isCryptoAssetsEnabled, installConversionData, profile ->
        isEligible(
            userStatus = status,
            isPaymentEnabled = isPaymentEnabled,
            isCryptoAssetsEnabled = isCryptoAssetsEnabled,
            installConversionData = installConversionData,
            profile = profile
        )
    }

    /**
     * Проверка, что пользователь подходит под условия увеличенной прибыли
     */
    fun isCyraZoEligible(): Boolean {
        return isEligible(
            userStatus = statusUseCase.getUserStatus(),
            isPaymentEnabled = paymentsAvailabilityUseCase.isPaymentAllowed(),
            isCryptoAssetsEnabled = assetAvailabilityUseCase.isNotReviewer,
            installConversionData = installConversionUseCase.getInstallConversionData(),
            profile = profileRepository.currentPassportProfile
        )
    }

    private fun isEligible(
        userStatus: UserStatus?,
        isPaymentEnabled: Boolean,
        isCryptoAssetsEnabled: Boolean,
        installConversionData: InstallConversionData,
        profile: PassportProfile?
    ): Boolean {
        // A user whose status has not loaded yet is never eligible, whatever the other inputs are.
        if (userStatus == null) return false

        // The && chain short-circuits from left to right, so the remote flag is read only when
        // every earlier check passes. Setting forcesNonOrganic lets organic installs pass the
        // traffic check, and a null profile fails the registration check.
        return userStatus.isFree()
                && isPaymentEnabled
                && isCryptoAssetsEnabled
                // Проверка, что трафик платный (не органический)
                && (installConversionData.isNonOrganic || trafficTypeConfig.forcesNonOrganic)
                // Проверка, что пользователь зарегистрировался менее суток назад
                && (profile?.let { isRegisteredRecently(it) } ?: false)
                // Проверка, что фича не выключена удаленно
                && cyraZoAvailabilityConfig.getIsCyraZoEnabled()
    }

}
