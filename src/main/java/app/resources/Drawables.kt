package app.resources

import com.lorremex.trading.R

/** Drawable resources that the event screens read by name. */
object Drawables {
    val defaultFlag: Int = R.drawable.ic_flag_default
    // The hall of fame's fallback flag (TraderDisplayFormatter).
    val cat_avatar_cat: Int = R.drawable.ic_flag_default
    val switchToFttIcon: Int = R.drawable.switch_to_ftt_icon
    val dollarIcon: Int = R.drawable.ic_prize_dollar
    // The cashback upgrade item's dark-theme picture (cashback.ui.ComposableSingletons).
    val upgradeStatusIcon: Int = R.drawable.ic_cashback_upgrade
    // The asset tabs' add button (AddAssetTabButton).
    val ic_outline_add_24px: Int = R.drawable.ic_outline_add_24px

    val assetPlaceholder: Int = R.drawable.ic_image_placeholder
    val placeholder_image: Int = R.drawable.ic_placeholder_image
    val smile: Int = R.drawable.ic_placeholder_image
    // The trading signals' description picture (app.midefen.DorveMexItems).
    val SIGNALS_IMAGE_ID: Int = R.drawable.ic_trading_signals
    val zenvilia_level_1_icon: Int = R.drawable.zenvilia_level_1_icon
    val zenvilia_level_2_icon: Int = R.drawable.zenvilia_level_2_icon
    val zenvilia_level_3_icon: Int = R.drawable.zenvilia_level_3_icon
    val zenvilia_level_4_icon: Int = R.drawable.zenvilia_level_4_icon
    val zenvilia_default_level_icon: Int = R.drawable.zenvilia_default_level_icon
}
