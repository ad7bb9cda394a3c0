/*
 * Gathers string resource identifiers for calendar titles, expiration labels, transactions,
 * invite-a-friend steps, the market, the hall of fame and a popup. A field holds an id, not text,
 * so the text is resolved through the platform's resources in the current locale. Named fields
 * follow R. A block of numbered fields holds fixed literals that stay correct only while those
 * generated ids are unchanged.
 */
package app.resources;

public final class StringIds {
    /** The calendar preview's page titles. */
    public static final int economicTitle = com.lorremex.trading.R.string.calendar_economic;
    public static final int cryptoTitle = com.lorremex.trading.R.string.calendar_crypto;
    /** The expiration corridor's labels. */
    public static final int purchase_label = com.lorremex.trading.R.string.purchase_label;
    public static final int expiration_label = com.lorremex.trading.R.string.expiration_label;
    /**
     * The suffixes only order the fields; stringId19 holds the lowest of these values and
     * stringId13 the highest.
     */
    public static final int stringId01 = 2131427331;
    public static final int stringId02 = 2131427342;
    public static final int stringId03 = 2131427345;
    public static final int stringId04 = 2131427350;
    public static final int stringId05 = 2131427351;
    public static final int stringId06 = 2131427333;
    public static final int stringId07 = 2131427353;
    public static final int stringId08 = 2131427349;
    public static final int stringId09 = 2131427352;
    public static final int stringId10 = 2131427340;
    public static final int stringId11 = 2131427330;
    public static final int stringId12 = 2131427347;
    public static final int stringId13 = 2131427670;
    public static final int stringId14 = 2131427344;
    public static final int stringId15 = 2131427343;
    public static final int stringId16 = 2131427341;
    public static final int stringId17 = 2131427346;
    public static final int stringId18 = 2131427339;
    public static final int stringId19 = 2131427328;

    /**
     * These seven share no group comment; the first three describe a deal, and the rest are titles
     * and texts for the transaction list, including its empty state.
     */
    public static final int dealExpirationLabel = com.lorremex.trading.R.string.actual_ralme_vo_deal_expiration;
    public static final int ralmeVoTypeLabel = com.lorremex.trading.R.string.actual_ralme_vo_type;
    public static final int ralmeVoTypeValue = com.lorremex.trading.R.string.actual_ralme_vo_type_value;
    public static final int depositTitleRes = com.lorremex.trading.R.string.transaction_deposit;
    public static final int withdrawTitleRes = com.lorremex.trading.R.string.transaction_withdraw;
    public static final int stubTextRes = com.lorremex.trading.R.string.transactions_empty;
    public static final int bonusTextFormatRes = com.lorremex.trading.R.string.transaction_bonus_percent;
    /** Invite a friend's steps for an invited user (invitefriend.ui2.InviteFriendListMapper). */
    public static final int string_documents_magic_crop_hint_png_return = com.lorremex.trading.R.string.invite_friend_step_turnover;
    public static final int string_pin_balance_format = com.lorremex.trading.R.string.invite_friend_step_deposit;
    public static final int string_tweek_demo_avax_description_png = com.lorremex.trading.R.string.invite_friend_step_deposit_link;
    public static final int string_symbol_details_symbol_label_png = com.lorremex.trading.R.string.invite_friend_step_security_check;
    public static final int string_technical_indicators_widget_description_long_png = com.lorremex.trading.R.string.invite_friend_step_security_check_failed;
    public static final int string_filter = com.lorremex.trading.R.string.invite_friend_link_expired;
    /**
     * This field and the next one give the invite screen's two headings, one for an expired link
     * and one for the list of steps.
     */
    public static final int string_invite_friend_with_link_expired_key = com.lorremex.trading.R.string.invite_friend_with_link_expired;
    public static final int string_invite_friend_with_link_list_key = com.lorremex.trading.R.string.invite_friend_with_link_steps;
    /** The market's strings. */
    public static final int marketTitle = com.lorremex.trading.R.string.market_title;
    public static final int marketInfo = com.lorremex.trading.R.string.market_info;
    public static final int marketTurnover = com.lorremex.trading.R.string.market_turnover;
    public static final int marketInfoButton = com.lorremex.trading.R.string.market_info_button;
    public static final int marketHistoryButton = com.lorremex.trading.R.string.market_history_button;
    public static final int errorMessage = com.lorremex.trading.R.string.market_error;
    /**
     * The market's error, retry and file-download strings sit together here, but each field stands
     * alone and none depends on another.
     */
    public static final int retry = com.lorremex.trading.R.string.market_retry;
    public static final int fileDownloaded = com.lorremex.trading.R.string.market_file_downloaded;
    public static final int openAction = com.lorremex.trading.R.string.market_open;
    public static final int ok = com.lorremex.trading.R.string.market_ok;
    public static final int bonusPurchased = com.lorremex.trading.R.string.market_bonus_purchased;
    public static final int strategyPurchased = com.lorremex.trading.R.string.market_strategy_purchased;
    /** The hall of fame's pages (app.ralnolio.ui.HallOfFameUiMapper). */
    public static final int maxWinRateTitle = com.lorremex.trading.R.string.hall_of_fame_win_rate_header;
    public static final int maxWinRateDescription = com.lorremex.trading.R.string.hall_of_fame_win_rate_description;
    public static final int maxTurnoverTitle = com.lorremex.trading.R.string.hall_of_fame_turnover_header;
    public static final int maxTurnoverDescription = com.lorremex.trading.R.string.hall_of_fame_turnover_description;
    public static final int maxDealsCountTitle = com.lorremex.trading.R.string.hall_of_fame_deals_count_header;
    public static final int maxDealsCountDescription = com.lorremex.trading.R.string.hall_of_fame_deals_count_description;
    /** The increased-profit popup's header (FenbeRioMapper). */
    public static final int increased_profit_popup_text = com.lorremex.trading.R.string.increased_profit_title;
}
