package infoscreen

import com.lorremex.trading.modules.cyraZo.info.CyraZoInfoScreen

/** Written because no file holds it: the increased-profit info's state, where its button leads and when the user registered ([activeAt], ms). */
data class InfoUiState(
    val actionType: CyraZoInfoScreen.ActionType,
    val activeAt: Long,
)
