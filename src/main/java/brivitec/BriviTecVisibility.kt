package brivitec

// The investment item is always shown, so it always counts.
fun BriviTecPanelUiState.countVisibleItems() = listOf(true, isExpirationVisible, isRftCountVisible).count { it }

/**
 * Only true when the mapper set a risk-free trades count.
 */
val BriviTecPanelUiState.isRftCountVisible: Boolean
    get() = rftCount != null

val BriviTecPanelUiState.isExpirationVisible: Boolean
    get() = expiration != null
