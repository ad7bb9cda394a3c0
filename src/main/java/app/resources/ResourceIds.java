package app.resources;

/**
 * Resource ids that the amount presets read by name: the size of the status icon drawn before a
 * preset's status text.
 */
public final class ResourceIds {

    public static final int statusIconTint = com.lorremex.trading.R.dimen.status_icon_tint;

    /** A transaction's steps (app.transaction.detail2): the handler's texts and how long it takes. */
    public static final int WITHDRAW_PROGRESS = com.lorremex.trading.R.string.transaction_withdraw_progress;
    public static final int PENDING_TIME_NONE = com.lorremex.trading.R.string.transaction_pending_time_none;
    public static final int DEPOSIT_STATUS = com.lorremex.trading.R.string.transaction_deposit_status;
    public static final int REFUND_PENDING = com.lorremex.trading.R.string.transaction_refund_pending;
    public static final int PENDING_HANDLER = com.lorremex.trading.R.string.transaction_pending_handler;
    public static final int HANDLER = com.lorremex.trading.R.string.transaction_handler;
    public static final int PENDING_TIME = com.lorremex.trading.R.string.transaction_pending_time;
    public static final int NO_PENDING_STATUS = com.lorremex.trading.R.string.transaction_no_pending_status;
    public static final int PENDING_STATUS_WITH_END = com.lorremex.trading.R.string.transaction_pending_status_with_end;
    public static final int REFUND_STATUS = com.lorremex.trading.R.string.transaction_refund_status;
    public static final int STATUS = com.lorremex.trading.R.string.transaction_status;

    /** The calendar details' toolbar titles (app.calendar.state.CalendarStateMapper). */
    public static final int economicTitleRes = com.lorremex.trading.R.string.calendar_economic;
    public static final int cryptoTitleRes = com.lorremex.trading.R.string.calendar_crypto;

    /** A marathon lootbox's prizes (app.lootbox.presentation.LootboxItemMapper). */
    public static final int benefitCoins = com.lorremex.trading.R.string.lootbox_prize_benefit_coins;
    public static final int depositBonus = com.lorremex.trading.R.string.lootbox_prize_deposit_bonus;
    public static final int noDepositBonus = com.lorremex.trading.R.string.lootbox_prize_no_deposit_bonus;
    public static final int rft = com.lorremex.trading.R.string.lootbox_prize_rft;

    private ResourceIds() {
    }
}
