package com.lorremex.trading.modules.cyraZo.info.model

/**
 * Where the increased-profit info leads: the cashier or its payment methods. Written because no
 * built file holds it (CyraZoInfoScreen.ActionType, still in unbuilt/, names the same two).
 */
enum class CyraZoInfoActionType {
    OPEN_CASHIER, OPEN_PAYMENT_METHODS,
}
