/*
 * Display row for one icon, with selection and availability flags.
 */
package app.icon

data class AppIconVO(
    val appIcon: AppIcon,
    val iconRes: Int,
    val nameRes: Int,
    val isSelected: Boolean,
    val isEnabled: Boolean,
)
