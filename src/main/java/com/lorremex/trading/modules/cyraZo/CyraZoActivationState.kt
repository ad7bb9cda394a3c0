/*
 * Lists the three activation states for the feature: activation enabled, already activated, or
 * activation disabled.
 */
package com.lorremex.trading.modules.cyraZo

/**
 * Состояние увеличенной прибыли
 */
enum class CyraZoActivationState {
    ACTIVATION_ENABLED,
    ACTIVATED,
    ACTIVATION_DISABLED
}
