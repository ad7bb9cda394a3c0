/*
 * Combines the payments availability flow and the reviewer-mode-disabled flow into one Boolean
 * flow. Its value is true only while the config is enabled and both upstream values are true. The
 * config is checked again on every emission. Nothing is emitted until both upstream flows have
 * emitted at least once.
 */
package com.lorremex.trading.modules.cyraZo

import assets.AssetUseCase
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine
import payments.PaymentsAvailabilityUseCase

class CyraZoAvailability(
    private val cyraZoAvailabilityConfig: CyraZoAvailabilityConfig,
    private val paymentsAvailabilityUseCase: PaymentsAvailabilityUseCase,
    private val assetAvailabilityUseCase: AssetUseCase
) {
    fun cyraZoAvailabilityFlow(): Flow<Boolean> {
        return combine(
            paymentsAvailabilityUseCase.isPaymentsAvailable(),
            assetAvailabilityUseCase.getReviewerModeDisabledFlow()
        ) { isPaymentsEnabled, isCryptoEnabled ->
            isCyraZoAvailable(
                isPaymentEnabled = isPaymentsEnabled,
                isCryptoAssetsEnabled = isCryptoEnabled
            )
        }
    }

    private fun isCyraZoAvailable(
        isPaymentEnabled: Boolean,
        isCryptoAssetsEnabled: Boolean,
    ): Boolean {
        // The config check comes first, so when it is false the two flow values are not consulted.
        return cyraZoAvailabilityConfig.isEnabled() && isPaymentEnabled && isCryptoAssetsEnabled
    }
}
