/*
 * Sends analytics from the app. Event overloads all end in one trackEvent, which merges the shared
 * parameters from CommonEventParams into the caller's map and hands the result, together with
 * AnalyticsRegistry, to the injected EventTracker. User properties take a separate path straight
 * to AnalyticsRegistry, without the tracker or the shared parameters. EventName stores each event
 * as an ordered list of name parts whose first part is a group, and PropertyName stores the string
 * key each user property is saved under. Overloads that accept nullable values drop null entries
 * first, so the map reaching the tracker holds only non-null values.
 */
package com.lorremex.trading.common.analitycs


/**
 * Events go through the injected EventTracker with the common params merged in. User properties
 * skip both and go directly to AnalyticsRegistry.
 */
class AnalyticsEventSender(
    private val eventCatcherServant: EventTracker,
    private val analyticsEventParamsMapper: CommonEventParams
) {
    /**
     * Declares an empty companion object, so the class has a Companion but no static members of
     * its own.
     */
    companion object

    /**
     * User properties bypass eventCatcherServant and the common params. They go straight to
     * AnalyticsRegistry, keyed by the enum's property string rather than its constant name. value
     * is a non-null Any, so null cannot be passed.
     */
    fun trackProperty(eventIdentify: PropertyName, value: Any) {
        // Forwards the raw value unchanged, so its type is whatever the caller passed; no
        // conversion or common parameters are applied here.
        AnalyticsRegistry.setUserProperty(eventIdentify.property, value)
    }

    /**
     * List form of trackProperty: the whole list is handed to AnalyticsRegistry in one call under
     * the enum's property key, again bypassing eventCatcherServant and the common params. An empty
     * list is passed through as is, not skipped.
     */
    fun trackProperties(eventIdentify: PropertyName, values: List<Any>) {
        AnalyticsRegistry.setUserPropertyValues(eventIdentify.property, values)
    }

    /** [trackEvent] under the name most screens' analytics call it by. */
    fun track(eventName: EventName, props: Map<String, Any> = mapOf()) = trackEvent(eventName, props)

    /** [trackEvent] for parameters that may hold nulls; null values are left out. */
    fun sendEvent(eventName: EventName, params: Map<String, Any?> = mapOf()) =
        trackEvent(eventName, params.filterValues { it != null }.mapValues { it.value!! })

    /** [sendEvent] under the name AppAnalytics and others call it by. */
    fun send(eventName: EventName, params: Map<String, Any?> = mapOf()) = sendEvent(eventName, params)

    /** [sendEvent] for calls that name their map params. */
    @JvmName("trackNullable")
    fun track(eventName: EventName, params: Map<String, Any?>) = sendEvent(eventName, params)

    /** [trackEvent] for calls that name their arguments event and params; null values are left out. */
    @JvmName("trackEventNullable")
    fun trackEvent(event: EventName, params: Map<String, Any?>) = sendEvent(event, params)

    /** [trackEvent] for the event calls written as trackProperty. */
    fun trackProperty(eventName: EventName, eventParams: Map<String, Any> = mapOf()) = trackEvent(eventName, eventParams)

    /**
     * Every event overload in this class ends here: track, send, sendEvent, the trackNullable and
     * trackEventNullable variants and trackProperty(EventName, ...). When a Map<String, Any> is
     * passed, Kotlin picks this overload over trackEventNullable because the non-null map type is
     * more specific, so no filtering pass runs. For example, sendEvent(APP_LOGOUT, mapOf("a" to 1,
     * "b" to null)) filters to {"a"=1}, arrives here, and only then gets the common params merged
     * in.
     */
    fun trackEvent(eventType: EventName, eventParams: Map<String, Any> = mapOf()) {
        // Every event goes through withCommonParams before it reaches the tracker. The shared
        // parameters are added even when eventParams is the default empty map. AnalyticsRegistry
        // is passed to track along with the event type.
        eventCatcherServant.track(AnalyticsRegistry, eventType, analyticsEventParamsMapper.withCommonParams(eventParams))
    }

    /**
     * Each constant lists its name as two to four string parts, and the first part always names
     * the group. nameParts is copied into the eventNameParts list by the default argument, and no
     * entry passes eventNameParts explicitly. The group comes from the string, not the constant
     * name: TOURNAMENTS_DEAL_CREATE sits in "trading", and several TRADING_ constants sit in
     * "trading_ui" or "trading_signals".
     */
    enum class EventName(nameParts: Array<String>, val eventNameParts: List<String> = nameParts.toList()) {
        // App
        APP_LAUNCH(arrayOf("app", "launch_after_install")),
        APP_SIGN_UP(arrayOf("app", "sign_up_complete")),
        /**
         * The recorded parts are "app" and "sign_in_complete", which are taken from the strings
         * and not from the constant name.
         */
        APP_SING_IN(arrayOf("app", "sign_in_complete")),
        APP_LOGOUT(arrayOf("app", "logout")),
        APP_DELETE_ACCOUNT(arrayOf("app", "delete_account")),
        APP_PASSWORD_RESET(arrayOf("app", "request_password_reset")),
        APP_SESSION_START(arrayOf("app", "session_start")),
        APP_SESSION_BACKGROUND(arrayOf("app", "session_background")),
        APP_SESSION_FOREGROUND(arrayOf("app", "session_foreground")),
        APP_DEEPLINK_OPENED(arrayOf("app", "deeplink_opened")),
        APP_PUSH_NOTIFICATION_OPENED(arrayOf("app", "push_notification_opened")),
        /**
         * Still in the "app" group; the second part combines the data source and "received" into
         * one element.
         */
        APP_APPSFLYER_DATA_RECEIVED(arrayOf("app", "appsflyer_data_received")),
        APP_SCREEN_VIEW(arrayOf("app", "screen_view")),
        APP_UPGRADE_CLICK(arrayOf("app", "upgrade_click")),

        ASSETS_INCREASE_PROFIT_BANNER_SHOWN(arrayOf("assets", "increase_profit_banner", "shown")),
        ASSETS_INCREASE_PROFIT_BANNER_CLICK(arrayOf("assets", "increase_profit_banner", "click")),

        SPLASH_SCREEN_TRY_AGAIN(arrayOf("splash_screen", "try_again")),

        BONUS_SHOW_BANNER(arrayOf("bonus", "show_banner")),
        BONUS_TAP_BANNER(arrayOf("bonus", "tap_banner")),
        BONUS_MONEY_ACTIVATED(arrayOf("bonus", "money_activated")),
        BONUS_FREE_DEALS_ACTIVATED(arrayOf("bonus", "free_deals_activated")),

        BONUSES_CANCEL_BONUS_CLICK(arrayOf("bonuses", "cancel_bonus", "click")),

        /**
         * The "lanterel" entries name the element in the middle part and the action in the last,
         * so each toast and bottom sheet shares one middle part across its actions.
         */
        LANTEREL_DAILY_CASHBACK_TOAST_CLICK(arrayOf("lanterel", "daily_cashback_toast", "click")),
        LANTEREL_DAILY_CASHBACK_TOAST_SHOWN(arrayOf("lanterel", "daily_cashback_toast", "shown")),
        LANTEREL_DAILY_CASHBACK_TOAST_SWIPE(arrayOf("lanterel", "daily_cashback_toast", "swipe")),
        LANTEREL_INCREASE_PROFIT_TOAST_CLICK(arrayOf("lanterel", "increase_profit_toast", "click")),
        LANTEREL_INCREASE_PROFIT_TOAST_SHOWN(arrayOf("lanterel", "increase_profit_toast", "shown")),
        LANTEREL_INCREASE_PROFIT_TOAST_SWIPE(arrayOf("lanterel", "increase_profit_toast", "swipe")),
        LANTEREL_INCREASE_PROFIT_BOTTOMSHEET_CLICK(arrayOf("lanterel", "increase_profit_bottomsheet", "click")),
        LANTEREL_INCREASE_PROFIT_BOTTOMSHEET_SHOWN(arrayOf("lanterel", "increase_profit_bottomsheet", "shown")),
        /**
         * The middle part for this one is "error_repeat_last_deposit", and its action is "open".
         */
        LANTEREL_ERROR_REPEAT_LAST_DEPOSIT_OPEN(arrayOf("lanterel", "error_repeat_last_deposit", "open")),
        LANTEREL_REPEAT_LAST_DEPOSIT_CLICK(arrayOf("lanterel", "repeat_last_deposit", "click")),
        LANTEREL_TRADES_CLICK(arrayOf("lanterel", "trades", "click")),

        // Trading
        TRADING_DEMO_DEAL_CREATE(arrayOf("trading", "demo_deal_create")),
        TRADING_DEAL_CREATE(arrayOf("trading", "deal_create")),
        TRADING_DEAL_DISABLED_SOLD(arrayOf("trading", "deal_disabled_sold")),
        TRADING_ACCOUNT_CHANGE(arrayOf("trading", "account_change")),

        /**
         * From here the group is "trading_ui", although the constant names still start with
         * TRADING_.
         */
        TRADING_DEALS_HISTORY(arrayOf("trading_ui", "deals_history")),
        TRADING_CHANGE_CHART_TYPE(arrayOf("trading_ui", "change_chart_type")),
        TRADING_CHANGE_CHART_TIMEFRAME(arrayOf("trading_ui", "change_chart_timeframe")),
        TRADING_ENABLE_INDICATOR(arrayOf("trading_ui", "enable_indicator")),
        TRADING_OPEN_DRAWING_TOOLS(arrayOf("trading_ui", "open_drawing_tools")),

        /**
         * Still in "trading_ui"; the next line starts the "trading_signals" group.
         */
        TRADING_TRADING_SIGNALS_CLICK(arrayOf("trading_ui", "trading_signals", "click")),
        TRADING_SIGNALS_UNAVAILABLE_SCREEN_SHOWN(arrayOf("trading_signals", "unavailable_screen", "shown")),
        TRADING_SIGNALS_TRY_IT_CLICK(arrayOf("trading_signals", "try_it", "click")),
        TRADING_SIGNALS_UPGRADE_TO_VIP_CLICK(arrayOf("trading_signals", "upgrade_to_vip", "click")),
        /**
         * Two parts, while most of the signals events around it use three.
         */
        TRADING_SIGNALS_SHOWN(arrayOf("trading_signals", "shown")),
        TRADING_SIGNALS_SIGNAL_SHOWN(arrayOf("trading_signals", "signal", "shown")),
        TRADING_SIGNALS_HOW_IT_WORKS_CLICK(arrayOf("trading_signals", "how_it_works", "click")),
        TRADING_SIGNALS_USE_CLICK(arrayOf("trading_signals", "use", "click")),
        /**
         * The signal-use events share the middle part "use" and differ only in the last part.
         */
        TRADING_SIGNALS_USE_CONFIRM_DEAL(arrayOf("trading_signals", "use", "confirm_deal")),
        TRADING_SIGNALS_USE_CANCEL(arrayOf("trading_signals", "use", "cancel")),
        TRADING_SIGNALS_CLOSE(arrayOf("trading_signals", "close")),

        //Tournaments
        TOURNAMENTS_DEAL_CREATE(arrayOf("trading", "tournament_deal_create")),

        /**
         * All cashier events share the first part "cashier" and use two to four parts.
         */
        CASHIER_OPEN(arrayOf("cashier", "open")),
        CASHIER_INCREASE_PROFIT_BANNER_SHOWN(arrayOf("cashier", "increase_profit_banner", "shown")),
        CASHIER_INCREASE_PROFIT_BANNER_INFO_CLICK(arrayOf("cashier", "increase_profit_banner_info", "click")),
        CASHIER_PAYMENT_METHODS_SHOWN(arrayOf("cashier", "payment_methods", "shown")),
        /**
         * Four parts, with "item" between the list name and the action.
         */
        CASHIER_PAYMENT_METHODS_ITEM_CLICK(arrayOf("cashier", "payment_methods", "item", "click")),
        CASHIER_PAYMENT_METHOD_OPEN(arrayOf("cashier", "payment_method", "open")),
        /**
         * Also four parts, with the button name as the third.
         */
        CASHIER_PAYMENT_METHOD_DEPOSIT_BUTTON_CLICK(arrayOf("cashier", "payment_method", "deposit_button", "click")),
        CASHIER_PROVIDER_OPEN(arrayOf("cashier", "provider", "open")),
        CASHIER_CLOSE(arrayOf("cashier", "close")),
        CASHIER_REPEAT_LAST_DEPOSIT_CLICK(arrayOf("cashier", "repeat_last_deposit", "click")),
        CASHIER_TRAFFIC_TRACKER_ERROR(arrayOf("cashier", "traffic_tracker", "error")),
        CASHIER_KEYBOARD_HIDDEN(arrayOf("cashier", "keyboard", "hidden")),

        PAYMENT_OPEN(arrayOf("payment", "open")),
        PAYMENT_WITHDRAW_OPEN(arrayOf("payment", "withdraw_open")),
        PAYMENT_DEMO_ACCOUNT_RENEW(arrayOf("payment", "demo_account_renew")),
        /**
         * "back_button.click" is a single array element, so this event has exactly two parts.
         */
        PAYMENT_BACK_BUTTON_CLICK(arrayOf("payment", "back_button.click")),
        PAYMENT_CLOSE(arrayOf("payment", "close")),
        PAYMENT_INCREASE_PROFIT_BANNER_SHOWN(arrayOf("payment", "increase_profit_banner", "shown")),
        PAYMENT_UNAUTHORIZED(arrayOf("payment", "unauthorized")),
        PAYMENT_STATUS_SHOWN(arrayOf("payment", "status", "shown")),

        // App update
        UPDATE_SHOW_SOFT_UPDATE_BANNER(arrayOf("update", "show_soft_update_banner")),
        UPDATE_SHOW_UPDATE_SCREEN(arrayOf("update", "show_update_screen")),
        UPDATE_NEW_VERSION_INSTALLED(arrayOf("update", "new_version_installed")),

        /**
         * Tournament UI events are two-part, with the whole action in the second part; the group
         * string is "tournaments", unlike TOURNAMENTS_DEAL_CREATE.
         */
        TOURNAMENTS_OPEN_TOURNAMENT_LIST(arrayOf("tournaments", "open_tournament_list")),
        TOURNAMENTS_OPEN_TOURNAMENT_CARD(arrayOf("tournaments", "open_tournament_card")),
        TOURNAMENTS_BUTTON_CLICK_LEADERBOARD_SHOW_MORE(arrayOf("tournaments", "button_click_leaderboard_show_more")),
        /**
         * The number 80 is part of the name string itself.
         */
        TOURNAMENTS_TOURNAMENT_CARD_SCROLL_80(arrayOf("tournaments", "tournament_card_scroll_80")),
        TOURNAMENTS_BUTTON_CLICK_SIGN_UP(arrayOf("tournaments", "button_click_sign_up")),
        TOURNAMENTS_SIGN_UP(arrayOf("tournaments", "sign_up")),
        TOURNAMENTS_SHOWN_MODAL_INSUFFICIENT_BALANCE(arrayOf("tournaments", "shown_modal_insufficient_balance")),
        TOURNAMENTS_CLICK_DEPOSIT_MODAL_INSUFFICIENT_BALANCE(arrayOf("tournaments", "click_deposit_modal_insufficient_balance")),
        TOURNAMENTS_SHOWN_MODAL_PARTICIPATION_CONFIRMATION(arrayOf("tournaments", "shown_modal_participation_confirmation")),
        /**
         * The second part is "click_confirm_modal_participation_confirmation", which is longer
         * than the constant name suggests.
         */
        TOURNAMENTS_CLICK_CONFIRM_MODAL_PARTICIPATION(arrayOf("tournaments", "click_confirm_modal_participation_confirmation")),
        TOURNAMENTS_RESULTS_SHOWN(arrayOf("tournaments", "results_shown")),
        TOURNAMENTS_BUTTON_CLICK_REBUY(arrayOf("tournaments", "button_click_rebuy")),
        TOURNAMENTS_REBUY_CONFIRMED(arrayOf("tournaments", "rebuy_confirmed")),

        /**
         * A second block of "trading_ui" events; the group is set by the string, so the order in
         * the enum has no effect on it.
         */
        TRADING_OPEN_ASSET_SELECTOR(arrayOf("trading_ui", "open_asset_selector")),
        TRADING_SELECT_ASSET(arrayOf("trading_ui", "select_asset")),
        TRADING_SELECT_ASSET_GROUP(arrayOf("trading_ui", "select_asset_group")),
        TRADING_ADD_ASSET_TO_FAVORITES(arrayOf("trading_ui", "add_asset_to_favorites")),
        TRADING_REMOVE_ASSET_FROM_FAVORITES(arrayOf("trading_ui", "remove_asset_from_favorites")),
        /**
         * Three parts; "focus_mode" and "change" are separate elements.
         */
        TRADING_FOCUS_MODE_CHANGE(arrayOf("trading_ui", "focus_mode", "change")),

        /**
         * Part of the "app" group even though it is declared far from the other app events.
         */
        APP_LOADING_FAIL(arrayOf("app", "loading_fail")),

        BALANCE_OPEN_TRANSACTION_HISTORY(arrayOf("balance", "open_transaction_history")),

        MODAL_SHOW_ABANDONED_CASHIER(arrayOf("modal", "show_abandoned_cashier")),

        WHATS_NEW_POSTS_LIST_OPENED(arrayOf("whats_new", "posts_list_opened")),
        WHATS_NEW_POST_OPENED(arrayOf("whats_new", "post_opened")),
        WHATS_NEW_POST_SEEN(arrayOf("whats_new", "post_seen")),
        WHATS_NEW_POST_SCROLL_80(arrayOf("whats_new", "post_scroll_80")),
        WHATS_NEW_POST_TRY_IT_CLICK(arrayOf("whats_new", "post_try_it_click")),
        WHATS_NEW_POST_LIKE(arrayOf("whats_new", "post_like")),
        WHATS_NEW_POST_DISLIKE(arrayOf("whats_new", "post_dislike")),
        WHATS_NEW_POST_REMOVE_REACT(arrayOf("whats_new", "post_remove_react")),
        WHATS_NEW_MARK_ALL_READ(arrayOf("whats_new", "mark_all_read")),
        /**
         * The only three-part "whats_new" event; the rest use two parts.
         */
        WHATS_NEW_POST_LINK_CLICK(arrayOf("whats_new", "post_link", "click")),

        HELP_CENTER_OPEN(arrayOf("help_center", "open")),

        CHAT_OPEN(arrayOf("chat", "open")),

        /**
         * Chat and channel clicks are separate groups, each with just "click" as the second part.
         */
        TELEGRAM_CHAT_CLICK(arrayOf("telegram_chat", "click")),
        TELEGRAM_CHANNEL_CLICK(arrayOf("telegram_channel", "click")),

        /**
         * "contact" and "contacts" are distinct first parts, so these two events fall into
         * different groups.
         */
        CONTACT_CLICK(arrayOf("contact", "click")),
        CONTACTS_OPENED(arrayOf("contacts", "opened")),

        /**
         * Transaction-history events are all two-part, with the action and the target written
         * together in the second part.
         */
        TRANSACTION_HISTORY_DETAIL_OPENED(arrayOf("transaction_history", "detail_opened")),
        TRANSACTION_HISTORY_DETAILED_INFO_COLLAPSED(arrayOf("transaction_history", "detailed_info_collapsed")),
        TRANSACTION_HISTORY_DETAILED_INFO_EXPANDED(arrayOf("transaction_history", "detailed_info_expanded")),
        TRANSACTION_HISTORY_CLICK_CONTACT_SUPPORT_BUTTON(arrayOf("transaction_history", "click_contact_support_button")),
        TRANSACTION_HISTORY_CLICK_COPY_TRANSACTION_ID_BUTTON(arrayOf("transaction_history", "click_copy_transaction_id_button")),
        TRANSACTION_HISTORY_CLICK_LEARN_MORE_LINK(arrayOf("transaction_history", "click_learn_more_link")),
        TRANSACTION_HISTORY_CONTACT_SUPPORT_STEP_OPENED(arrayOf("transaction_history", "contact_support_step_opened")),
        TRANSACTION_HISTORY_CLICK_ANOTHER_QUESTION_BUTTON(arrayOf("transaction_history", "click_another_question_button")),
        TRANSACTION_HISTORY_CLICK_KEEP_ON_WAITING_BUTTON(arrayOf("transaction_history", "click_keep_on_waiting_button")),

        EDUCATION_OPENED(arrayOf("education", "opened")),
        EDUCATION_CHAPTER_OPENED(arrayOf("education", "chapter_opened")),
        EDUCATION_ARTICLE_OPENED(arrayOf("education", "article_opened")),
        EDUCATION_ARTICLE_SCROLL_80(arrayOf("education", "article_scroll_80")),
        EDUCATION_IN_ARTICLE_LINK_CLICK(arrayOf("education", "in_article_link_click")),
        EDUCATION_VIDEO_TO_FULL_SCREEN(arrayOf("education", "video_to_full_screen")),

        /**
         * The "edit_profile" group is split across this line and the two entries after the
         * user_profile block.
         */
        EDIT_PROFILE_SHOWN(arrayOf("edit_profile", "shown")),
        /**
         * User-profile events put the tapped item in the middle part and "click" last, except
         * USER_PROFILE_SHOWN.
         */
        USER_PROFILE_EDIT_PROFILE_CLICK(arrayOf("user_profile", "edit_profile", "click")),
        USER_PROFILE_MANAGE_2FA_CLICK(arrayOf("user_profile", "manage_2fa", "click")),
        USER_PROFILE_VERIFICATION_CLICK(arrayOf("user_profile", "verification", "click")),
        USER_PROFILE_NOTIFICATION_CLICK(arrayOf("user_profile", "notification", "click")),
        USER_PROFILE_APPEARANCE_CLICK(arrayOf("user_profile", "appearance", "click")),
        USER_PROFILE_SETTINGS_CLICK(arrayOf("user_profile", "settings", "click")),
        USER_PROFILE_DELETE_ACCOUNT_CLICK(arrayOf("user_profile", "delete_account", "click")),
        USER_PROFILE_SHOWN(arrayOf("user_profile", "shown")),

        EDIT_PROFILE_CHANGES_SAVE_CLICK(arrayOf("edit_profile", "changes_save", "click")),

        EDIT_PROFILE_CONFIRM_EMAIL_CLICK(arrayOf("edit_profile", "confirm_email", "click")),

        /**
         * The email-confirmation events fold both the surface (toast or modal) and the action into
         * the second part.
         */
        EMAIL_CONFIRMATION_TOAST_SHOWN(arrayOf("email_confirmation", "toast_shown")),
        EMAIL_CONFIRMATION_TOAST_CLOSED(arrayOf("email_confirmation", "toast_closed")),
        EMAIL_CONFIRMATION_MODAL_SHOWN(arrayOf("email_confirmation", "modal_shown")),
        EMAIL_CONFIRMATION_MODAL_RECEIVE_LINK_TAPPED(arrayOf("email_confirmation", "modal_receive_link_tapped")),
        EMAIL_CONFIRMATION_MODAL_CHANGE_EMAIL_TAPPED(arrayOf("email_confirmation", "modal_change_email_tapped")),
        EMAIL_CONFIRMATION_MODAL_CLOSED(arrayOf("email_confirmation", "modal_closed")),

        /**
         * The only event in the "tab" group.
         */
        TAB_OPEN(arrayOf("tab", "open")),
        WTC_ABOUT_CLICK(arrayOf("wtc", "about_click")),
        WTC_JOIN_CLICK(arrayOf("wtc", "join_click")),
        WTC_SECTION_OPEN(arrayOf("wtc", "section_open")),
        WTC_SHOW_TOP_CLICK(arrayOf("wtc", "show_top_click")),
        /**
         * Lootbox events are three-part, with "lootbox" as the middle part under the "wtc" group.
         */
        WTC_LOOTBOX_OPEN(arrayOf("wtc", "lootbox", "open")),
        WTC_LOOTBOX_OPEN_TOOLTIP(arrayOf("wtc", "lootbox", "open_tooltip")),
        WTC_LOOTBOX_OPEN_BOX(arrayOf("wtc", "lootbox", "open_box")),
        WTC_LOOTBOX_REWARD(arrayOf("wtc", "lootbox", "reward")),
        WTC_LOOTBOX_OPEN_MORE(arrayOf("wtc", "lootbox", "open_more")),
        WTC_LOOTBOX_COPY_BONUS(arrayOf("wtc", "lootbox", "copy_bonus")),
        WTC_LOOTBOX_ACTIVATE_BONUS(arrayOf("wtc", "lootbox", "activate_bonus")),

        /**
         * The snackbar events differ only in the second part, which records how the snackbar
         * appeared or went away.
         */
        SNACKBAR_SHOWN(arrayOf("snackbar", "shown")),
        SNACKBAR_TIMEOUT_DISMISS(arrayOf("snackbar", "timeout_dismiss")),
        SNACKBAR_USER_INTERACTED(arrayOf("snackbar", "user_interacted")),
        SNACKBAR_FORCE_DISMISS(arrayOf("snackbar", "force_dismiss")),

        // special events
        SILENT_PUSH_RECEIVED(arrayOf("silent_push", "received")),
        SILENT_PUSH_REJECTED(arrayOf("silent_push", "rejected")),
        SILENT_PUSH_TOAST_SHOWN(arrayOf("silent_push", "toast_shown")),
        SILENT_PUSH_TOAST_TAP(arrayOf("silent_push", "toast_tap")),
        SILENT_PUSH_TOAST_DISMISS(arrayOf("silent_push", "toast_dismiss")),

        TOP_TRADERS_LEADERBOARD_OPEN(arrayOf("top_traders", "leaderboard_open")),

        /**
         * The only event in the "gms" group.
         */
        GMS_INSTALL_MESSAGE_CLICK(arrayOf("gms", "install_message_click")),

        /**
         * Each auth screen has its own group string, such as welcome_screen, sign_up_screen and
         * log_in_screen, not one shared group.
         */
        WELCOME_SCREEN_SHOWN(arrayOf("welcome_screen", "shown")),
        SIGN_UP_SCREEN_SHOWN(arrayOf("sign_up_screen", "shown")),
        LOG_IN_SCREEN_SHOWN(arrayOf("log_in_screen", "shown")),
        WELCOME_SCREEN_SOCIAL_NETWORK_CLICK(arrayOf("welcome_screen", "social_network", "click")),
        WELCOME_SCREEN_LEGAL_DOCUMENT_CLICK(arrayOf("welcome_screen", "legal_document", "click")),
        SIGN_UP_SCREEN_EMAIL_JOIN_CLICK(arrayOf("sign_up_screen", "email_join", "click")),
        PASS_RECOVERY_SCREEN_SHOWN(arrayOf("pass_recovery_screen", "shown")),
        SOCIAL_NETWORK_EMAIL_INPUT_SCREEN_SHOWN(arrayOf("social_network_email_input_screen", "shown")),
        /**
         * The deposit-proposal clicks use three parts, and showing or closing the proposal uses
         * two.
         */
        DEPOSIT_PROPOSAL_SHOWN(arrayOf("deposit_proposal", "shown")),
        DEPOSIT_PROPOSAL_DEPOSIT_CLICK(arrayOf("deposit_proposal", "deposit", "click")),
        DEPOSIT_PROPOSAL_DEMO_CLICK(arrayOf("deposit_proposal", "demo", "click")),
        DEPOSIT_PROPOSAL_CLOSE(arrayOf("deposit_proposal", "close")),
        IN_APP_REVIEW_COMPLETED(arrayOf("in_app_review", "completed")),

        /**
         * Callback events mix three-part and two-part names under the "callback" group.
         */
        CALLBACK_MODAL_SHOWN(arrayOf("callback", "modal", "shown")),
        CALLBACK_REQUESTED(arrayOf("callback", "requested")),
        CALLBACK_CHANGE_PHONE_NUMBER_CLICK(arrayOf("callback", "change_phone_number", "click")),

        /**
         * Paywall events keep "modal" and "processing_modal" as separate middle parts.
         */
        PAYWALL_MODAL_DEPOSIT(arrayOf("paywall", "modal", "deposit")),
        PAYWALL_MODAL_GO_TO_BASIC_APP(arrayOf("paywall", "modal", "go_to_basic_app")),
        PAYWALL_MODAL_SHOWN(arrayOf("paywall", "modal", "shown")),
        PAYWALL_PROCESSING_MODAL_SHOWN(arrayOf("paywall", "processing_modal", "shown")),
        PAYWALL_PROCESSING_MODAL_CLOSED(arrayOf("paywall", "processing_modal", "closed")),

        /**
         * All asset-tab events share the middle part "tab", except the one for the no-more modal.
         */
        ASSET_TABS_TAB_CLICK(arrayOf("asset_tabs", "tab", "click")),
        ASSET_TABS_TAB_ADD(arrayOf("asset_tabs", "tab", "add")),
        ASSET_TABS_TAB_REMOVE(arrayOf("asset_tabs", "tab", "remove")),
        ASSET_TABS_TAB_CHANGE(arrayOf("asset_tabs", "tab", "change")),
        ASSET_TABS_NO_MORE_MODAL_SHOWN(arrayOf("asset_tabs", "no_more_modal", "shown")),

        /**
         * These drawing-tools events are three-part under "trading_ui", which is separate from the
         * two-part TRADING_OPEN_DRAWING_TOOLS above.
         */
        TRADING_UI_DRAWING_TOOLS_CLICK(arrayOf("trading_ui", "drawing_tools", "click")),
        TRADING_UI_DRAWING_TOOLS_SELECT(arrayOf("trading_ui", "drawing_tools", "select")),
        TRADING_UI_DRAWING_TOOLS_DRAW(arrayOf("trading_ui", "drawing_tools", "draw")),
        TRADING_UI_DRAWING_TOOLS_EDIT(arrayOf("trading_ui", "drawing_tools", "edit")),
        TRADING_UI_DRAWING_TOOLS_DELETE(arrayOf("trading_ui", "drawing_tools", "delete")),
        TRADING_UI_DRAWING_TOOLS_DELETE_ALL(arrayOf("trading_ui", "drawing_tools", "delete_all")),
        TRADING_UI_DRAWING_TOOLS_CONFIRM_DELETING_ALL(arrayOf("trading_ui", "drawing_tools", "confirm_deleting_all")),

        /**
         * Referral events name the page or element in the middle part.
         */
        REFERRAL_INVITE_FRIEND_PAGE_OPEN(arrayOf("referral", "invite_friend_page", "open")),
        REFERRAL_CASHIER_OPEN(arrayOf("referral", "cashier", "open")),
        REFERRAL_REFERRAL_LINK_CLICK(arrayOf("referral", "referral_link", "click")),
        REFERRAL_HOW_IT_WORKS_CLICK(arrayOf("referral", "how_it_works", "click")),
        REFERRAL_HOW_IT_WORKS_SHOWN(arrayOf("referral", "how_it_works", "shown")),

        /**
         * Hall-of-fame events use three parts, with the action always last.
         */
        HALL_OF_FAME_PAGE_OPEN(arrayOf("hall_of_fame", "page", "open")),
        HALL_OF_FAME_USER_IN_TOP_NOTIFICATION_SHOWN(arrayOf("hall_of_fame", "user_in_top_notification", "shown")),
        HALL_OF_FAME_INFO_SHOWN(arrayOf("hall_of_fame", "info", "shown")),

        /**
         * The first two parts are both "stories".
         */
        STORIES_SCROLL(arrayOf("stories", "stories", "scroll")),
        STORIES_POST_OPEN(arrayOf("stories", "post", "open")),
        STORIES_POST_CLOSE(arrayOf("stories", "post", "close")),
        STORIES_POST_BUTTON_CLICK(arrayOf("stories", "post_button", "click")),

        /**
         * Calendar events use three parts for clicks and two for opening the calendar.
         */
        ECONOMIC_CALENDAR_LANTEREL_CLICK(arrayOf("economic_calendar", "lanterel", "click")),
        ECONOMIC_CALENDAR_OPEN(arrayOf("economic_calendar", "open")),
        ECONOMIC_CALENDAR_CRYPTO_CLICK(arrayOf("economic_calendar", "crypto", "click")),
        ECONOMIC_CALENDAR_ECONOMIC_CLICK(arrayOf("economic_calendar", "economic", "click")),
        ECONOMIC_CALENDAR_UPGRADE_TO_VIP_CLICK(arrayOf("economic_calendar", "upgrade_to_vip", "click")),
        ECONOMIC_CALENDAR_ASSET_OPEN(arrayOf("economic_calendar", "asset", "open")),
        ECONOMIC_CALENDAR_ADD_TO_CALENDAR_CLICK(arrayOf("economic_calendar", "add_to_calendar", "click")),

        /**
         * The constants say CLICKED but the last part recorded for the deposit event is "click".
         */
        LIMIT_DEMO_DEALS_MODAL_SHOWN(arrayOf("limit_demo_deals", "modal", "shown")),
        LIMIT_DEMO_DEALS_LIMIT_REACHED(arrayOf("limit_demo_deals", "limit", "reached")),
        LIMIT_DEMO_DEALS_DEPOSIT_CLICKED(arrayOf("limit_demo_deals", "deposit", "click")),

        /**
         * Every lottery event except LOTTERY_OPEN uses three parts ending in "click".
         */
        LOTTERY_OPEN(arrayOf("lottery", "open")),
        LOTTERY_JOIN_CLICK(arrayOf("lottery", "join", "click")),
        LOTTERY_HOW_IT_WORKS_CLICK(arrayOf("lottery", "how_it_works", "click")),
        LOTTERY_RULES_CLICK(arrayOf("lottery", "rules", "click")),
        LOTTERY_GET_TICKETS_CLICK(arrayOf("lottery", "get_tickets", "click")),
        LOTTERY_SHOW_ALL_CLICK(arrayOf("lottery", "show_all", "click")),
        LOTTERY_WINNING_TICKETS_CLICK(arrayOf("lottery", "winning_tickets", "click")),
        LOTTERY_SEE_RESULTS_CLICK(arrayOf("lottery", "see_results", "click")),
        LOTTERY_WATCH_VIDEO_CLICK(arrayOf("lottery", "watch_video", "click")),

        LOADING_FAILED_NOTIFICATION_SHOWN(arrayOf("loading_failed_notification", "shown")),
        /**
         * Only two parts; no button part is recorded despite the constant name.
         */
        LOADING_FAILED_NOTIFICATION_BUTTON_CLICK(arrayOf("loading_failed_notification", "click")),

        /**
         * Dashboard events put the tapped section in the middle part.
         */
        DASHBOARD_OPEN(arrayOf("dashboard", "open")),
        DASHBOARD_SHOW_MORE_CLICK(arrayOf("dashboard", "show_more", "click")),
        DASHBOARD_BALANCE_CLICK(arrayOf("dashboard", "balance", "click")),
        DASHBOARD_STATUS_CLICK(arrayOf("dashboard", "status", "click")),
        DASHBOARD_MARKET_CLICK(arrayOf("dashboard", "market", "click")),
        DASHBOARD_BONUSES_CLICK(arrayOf("dashboard", "bonuses", "click")),
        DASHBOARD_CALENDAR_CLICK(arrayOf("dashboard", "calendar", "click")),
        DASHBOARD_DAILY_CASHBACK_CLICK(arrayOf("dashboard", "daily_cashback", "click")),
        DASHBOARD_TOP_TRADERS_CLICK(arrayOf("dashboard", "top_traders", "click")),
        DASHBOARD_TOURNAMENTS_CLICK(arrayOf("dashboard", "tournaments", "click")),
        DASHBOARD_INVITE_FRIEND_CLICK(arrayOf("dashboard", "invite_friend", "click")),
        DASHBOARD_WHATS_NEW_CLICK(arrayOf("dashboard", "whats_new", "click")),
        DASHBOARD_INCREASE_PROFIT_BANNER_SHOWN(arrayOf("dashboard", "increase_profit_banner", "shown")),
        DASHBOARD_INCREASE_PROFIT_BANNER_INFO_CLICK(arrayOf("dashboard", "increase_profit_banner_info", "click")),

        /**
         * Daily-cashback events: opening the screen is two parts, and clicks are three.
         */
        DAILY_CASHBACK_OPEN(arrayOf("daily_cashback", "open")),
        DAILY_CASHBACK_SNATCH_CLICK(arrayOf("daily_cashback", "snatch", "click")),
        DAILY_CASHBACK_TRADE_CLICK(arrayOf("daily_cashback", "trade", "click")),
        DAILY_CASHBACK_UPGRADE_STATUS_CLICK(arrayOf("daily_cashback", "upgrade_status", "click")),

        /**
         * Market events are three-part, except MARKET_OPEN.
         */
        MARKET_OPEN(arrayOf("market", "open")),
        MARKET_INFO_CLICK(arrayOf("market", "info", "click")),
        MARKET_HISTORY_CLICK(arrayOf("market", "history", "click")),
        MARKET_FILTER_APPLY(arrayOf("market", "filter", "apply")),
        MARKET_BENEFIT_PURCHASE_CLICK(arrayOf("market", "benefit_purchase", "click")),
        /**
         * The middle part "market_strategy" repeats the group name, and the action is "download".
         */
        MARKET_MARKET_STRATEGY_DOWNLOAD(arrayOf("market", "market_strategy", "download")),
        MARKET_BENEFIT_INFO_CLICK(arrayOf("market", "benefit_info", "click")),

        /**
         * Both rate-widget events end in "click", with the button named in the middle.
         */
        RATE_WIDGET_CLOSE_BUTTON_CLICK(arrayOf("rate_widget", "close_button", "click")),
        RATE_WIDGET_RATE_APP_BUTTON_CLICK(arrayOf("rate_widget", "rate_app_button", "click")),

        /**
         * The only event in the "increase_profit" group.
         */
        INCREASE_PROFIT_INFO_SHOWN(arrayOf("increase_profit", "info", "shown")),

        /**
         * Profile-status events put the clicked element in the middle part, except the shown
         * event.
         */
        PROFILE_STATUSES_SHOWN(arrayOf("profile_statuses", "shown")),
        PROFILE_STATUSES_COPY_ID_CLICK(arrayOf("profile_statuses", "copy_id", "click")),
        PROFILE_STATUSES_PROFILE_MENU_CLICK(arrayOf("profile_statuses", "profile_menu", "click")),
        PROFILE_STATUSES_BALANCE_CLICK(arrayOf("profile_statuses", "balance", "click")),
        PROFILE_STATUSES_STATUS_CLICK(arrayOf("profile_statuses", "status", "click")),
        PROFILE_STATUSES_STATUS_INFO_CLICK(arrayOf("profile_statuses", "status_info", "click")),

        /**
         * Two related groups: "ftt_predictions" and "ftt_prediction_trades" are distinct first
         * parts.
         */
        FTT_PREDICTIONS_BUY_CLICK(arrayOf("ftt_predictions", "buy", "click")),
        FTT_PREDICTION_TRADES_ACTIVE_TRADES_OPEN(arrayOf("ftt_prediction_trades", "active_trades", "open")),
        FTT_PREDICTION_TRADES_TRADES_HISTORY_OPEN(arrayOf("ftt_prediction_trades", "trades_history", "open")),
        FTT_PREDICTIONS_CLICK(arrayOf("ftt_predictions", "click")),
        FTT_PREDICTIONS_PRO_MODE_BANNER_SHOWN(arrayOf("ftt_predictions", "pro_mode_banner", "shown")),
        FTT_PREDICTIONS_PRO_MODE_BANNER_CLICK(arrayOf("ftt_predictions", "pro_mode_banner", "click")),
        FTT_PREDICTIONS_PRO_MODE_BANNER_CLOSE(arrayOf("ftt_predictions", "pro_mode_banner", "close")),

        /**
         * Prediction events use three parts, except the offer switch, which has four.
         */
        PREDICTIONS_INFO_CLICK(arrayOf("predictions", "info", "click")),
        PREDICTIONS_ACTIVITY_ACTIVE_PREDICTIONS_OPEN(arrayOf("predictions", "activity_active_predictions", "open")),
        PREDICTIONS_ACTIVITY_HISTORY_OPEN(arrayOf("predictions", "activity_history", "open")),
        PREDICTIONS_TOKEN_CLICK(arrayOf("predictions", "token", "click")),
        PREDICTIONS_BOTTOMSHEET_BUY_CLICK(arrayOf("predictions", "bottomsheet_buy", "click")),
        PREDICTIONS_PREDICTION_PAGE_OPEN(arrayOf("predictions", "prediction_page", "open")),
        /**
         * Four parts: page, "offer", then "switch".
         */
        PREDICTIONS_PREDICTION_PAGE_OFFER_SWITCH(arrayOf("predictions", "prediction_page", "offer", "switch")),
        PREDICTIONS_ACTIVE_DETAILS_OPEN(arrayOf("predictions", "active_details", "open")),
        PREDICTIONS_HISTORY_DETAILS_OPEN(arrayOf("predictions", "history_details", "open")),
        PREDICTIONS_PREDICTION_CHOOSE_SHOWN(arrayOf("predictions", "prediction_choose", "shown")),
        PREDICTIONS_BOTTOMSHEET_SELL_CLICK(arrayOf("predictions", "bottomsheet_sell", "click")),

        /**
         * Traders-way events follow the open-plus-click pattern with three-part click names.
         */
        TRADERS_WAY_OPEN(arrayOf("traders_way", "open")),
        TRADERS_WAY_JOIN_CLICK(arrayOf("traders_way", "join", "click")),
        TRADERS_WAY_HOW_IT_WORKS_CLICK(arrayOf("traders_way", "how_it_works", "click")),
        TRADERS_WAY_RULES_CLICK(arrayOf("traders_way", "rules", "click")),

        // Brand star
        BRAND_STAR_SCREEN(arrayOf("brand_star", "screen")),
        BRAND_STAR_LOAD(arrayOf("brand_star", "load")),
        BRAND_STAR_OPEN(arrayOf("brand_star", "open")),
        BRAND_STAR_CLOSE(arrayOf("brand_star", "close")),
        BRAND_STAR_EXIT(arrayOf("brand_star", "exit"));

        /**
         * Returns only the group part, so string templates and logging show "trading" for both
         * TRADING_DEAL_CREATE and TOURNAMENTS_DEAL_CREATE. Any code that needs the full name must
         * read eventNameParts.
         */
        override fun toString(): String = eventNameParts.first()
    }

    /**
     * property is the key handed to AnalyticsRegistry. It can differ from the constant name:
     * GOOGLE_SERVICES_ENABLED uses "gservices_enabled". Renaming a constant leaves the key
     * unchanged, while editing the string changes it.
     */
    enum class PropertyName(val property: String) {
        /**
         * Each key is written in lower snake case and is used verbatim as the AnalyticsRegistry
         * property key.
         */
        NONORGANIC_INSTALL("nonorganic_install"),
        TRADING_TOOLS("trading_tools"),
        PUSH_PERMISSION("push_permission"),
        MEDIA_SOURCE("media_source"),
        STATUS("status"),
        CHART_LAST_TYPE("chart_last_type"),
        CHART_LAST_TIMEFRAME("chart_last_timeframe"),
        CHART_LAST_INDICATORS("chart_last_indicators"),
        PROFILE_COUNTRY("profile_country"),
        UI_FONT_SCALE("ui_font_scale"),
        GOOGLE_SERVICES_ENABLED("gservices_enabled"),
        PAYMENTS_DISABLED("payments_disabled"),
        TRADING_PLATFORM("trading_platform"),
        VPN_ENABLED("vpn_enabled"),
        /**
         * Last property; the semicolon ends the entries before toString.
         */
        APPSFLYER_CHANNEL("appsflyer_channel");

        /**
         * Unlike EventName, this returns the full key, so "$STATUS" yields "status", the same
         * string trackProperty sends.
         */
        override fun toString(): String = property
    }

}
