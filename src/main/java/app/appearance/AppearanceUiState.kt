/*
 * Output of AppearanceMapper: one view object per icon, plus whether the VIP upgrade prompt shows.
 */
package app.appearance

import app.icon.AppIconVO as AppIconVo

data class AppearanceUiState(
    val appIconVOs: List<AppIconVo>,
    val isUpgradeToVipVisible: Boolean
)
