/*
 * Holds string resource ids as plain Int fields, so screens can name a string through a field of
 * this object instead of reaching into R themselves. Each field is filled once, when the object is
 * first touched, and keeps the same id after that.
 */
package app.resources

import com.lorremex.trading.R

/** String resources that the event and settings screens read by name. */
object Strings {
    /**
     * The three level states share one prefix; callers pick one of them by the level's position.
     */
    val zenvilia_level_finished: Int = R.string.zenvilia_level_finished
    val zenvilia_level_current: Int = R.string.zenvilia_level_current
    val zenvilia_level_future: Int = R.string.zenvilia_level_future
    val today: Int = R.string.today
    val switchToFttTitle: Int = R.string.switch_to_ftt_title
    val switchToFttSubtitle: Int = R.string.switch_to_ftt_subtitle
    val switchToFttConfirm: Int = R.string.switch_to_ftt_confirm
    val tomorrow: Int = R.string.tomorrow
    val history: Int = R.string.history
    // The marathon's show-top button (app.marathon.ui.MarathonUiScreenComposables).
    val marathonUiScreenButton: Int = R.string.marathon_show_top
    // The cashback items' buttons (cashback.ui.CashbackItemComposables, ComposableSingletons).
    val actualCashbackButton: Int = R.string.cashback_get_button
    val upgradeButtonText: Int = R.string.cashback_action_text_upgrade
    val leaderboardCurrentUser: Int = R.string.leaderboard_current_user
    /**
     * Holds the same resource as the field above, so both show one text, and changing that
     * resource changes both.
     */
    val feature_leaderboard_top_traders_header_user_nickname: Int = R.string.leaderboard_current_user
    val leaderboardUpdatedAt: Int = R.string.leaderboard_updated_at

    // The marathon lootbox prize's texts (app.marathon.lootbox.LootboxPrizeMapper).
    val marathon_lootbox_rewards_wheel_denomination_label_RU: Int = R.string.lootbox_prize_coins_label
    /**
     * The field names below differ from the resources they hold, so a caller gets the resource
     * written on the right, whatever the name suggests.
     */
    val text_non_gambling_in_progress_subtitle_dynamic_RU: Int = R.string.lootbox_prize_deposit_bonus_title
    val marathon_prize_rt_title_RU: Int = R.string.lootbox_prize_rft_title
    val marathon_prize_no_deposit_bonus_title_RU: Int = R.string.lootbox_prize_no_deposit_bonus_title
    val marathon_prize_deposit_bonus_subtitle_RU: Int = R.string.lootbox_prize_deposit_bonus_subtitle
    val marathon_prize_default_subtitle_RU: Int = R.string.lootbox_prize_default_subtitle
    /**
     * Format strings: the arguments a caller passes must match the placeholders in the resource
     * text.
     */
    val feeWithBalanceFormat: Int = R.string.tournament_registration_fee_with_balance
    val feeInsufficientFormat: Int = R.string.tournament_registration_fee_insufficient
    val payNowLabel: Int = R.string.tournament_registration_pay_now
    val insufficientLabel: Int = R.string.tournament_registration_deposit
    val freeHeaderText: Int = R.string.tournament_registration_free_header
    val headerText: Int = R.string.tournament_registration_header
    val buttonLabel: Int = R.string.tournament_registration_button
    val settings: Int = R.string.settings
    val profileMenu: Int = R.string.profile_menu_title

    // The deals list's rows.
    val dealIdFormat: Int = R.string.deal_id_format
    /**
     * A deal row shows one close reason at a time and picks it from this pair.
     */
    val closeReasonStopLoss: Int = R.string.close_reason_stop_loss
    val closeReasonExpired: Int = R.string.close_reason_expired

    // The calendar's upgrade card.
    val upgradeToVipTitle: Int = R.string.upgrade_to_vip_title
    val upgradeToVipDescription: Int = R.string.upgrade_to_vip_description

    // The error view's retry label.
    val retryButton: Int = R.string.ui_retry

    // The trading signals' description (app.midefen.DorveMexItems, DorveMexDescriptionMapper).
    val SIGNALS_TITLE: Int = R.string.trading_signals_title
    /**
     * The three description paragraphs are separate resources, so each one can be shown or styled
     * apart.
     */
    val DESCRIPTION_TEXT_1: Int = R.string.trading_signals_description_1
    val DESCRIPTION_TEXT_2: Int = R.string.trading_signals_description_2
    val DESCRIPTION_TEXT_3: Int = R.string.trading_signals_description_3
    val UPGRADE_BUTTON_TEXT: Int = R.string.trading_signals_upgrade
    val OPEN_SIGNALS_BUTTON_TEXT: Int = R.string.trading_signals_open
}
