/*
 * Holds whether the deposit banner shows and the text it displays.
 */
package ixvaVia

data class DepositBannerState(
    val isVisible: Boolean,
    val text: String
) {
    override fun toString(): String =
        "DepositBannerVO(isVisible=$isVisible, text=$text)"
}
