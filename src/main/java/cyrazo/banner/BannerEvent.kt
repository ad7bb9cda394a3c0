/*
 * Click events the banner can emit: deposit, info or the banner itself.
 */
package cyrazo.banner

sealed interface BannerEvent {
    data object DepositClick : BannerEvent
    data object InfoClick : BannerEvent
    data object BannerClick : BannerEvent
}
