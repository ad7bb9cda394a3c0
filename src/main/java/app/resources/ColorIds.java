/*
 * Holds int identifiers for colour resources, so other code can pick a colour without naming the
 * generated R class itself. Each field is only an identifier and must be resolved through the
 * platform's resources before a colour value exists. Most fields point at named R entries, and a
 * block of fields holds fixed numeric literals.
 */
package app.resources;

public final class ColorIds {
    /** The indicator charts' axis labels. */
    public static final int textColorRes = com.lorremex.trading.R.color.text_color;
    /**
     * These eight are plain literals rather than R references, so they match a colour only while
     * that resource keeps the same generated id. The numeric suffix only orders the fields:
     * colorId01 is not the lowest id.
     */
    public static final int colorId01 = 2131034131;
    public static final int colorId02 = 2131034136;
    public static final int colorId03 = 2131034132;
    public static final int colorId04 = 2131034134;
    public static final int colorId05 = 2131034118;
    public static final int colorId06 = 2131034135;
    public static final int colorId07 = 2131034133;
    public static final int colorId08 = 2131034117;
    /** The welcome stories' text colour (WelcomeStoriesProvider). */
    public static final int barrel = com.lorremex.trading.R.color.white;
    /** Invite a friend's step backgrounds and icons (invitefriend.ui2.InviteFriendListMapper). */
    public static final int colorExpiredBadge = com.lorremex.trading.R.color.invite_friend_step_failed_background;
    public static final int colorSecurityError = com.lorremex.trading.R.color.invite_friend_step_failed;
    public static final int colorStepCompleted = com.lorremex.trading.R.color.invite_friend_step_done_background;
    public static final int colorStepCompletedIcon = com.lorremex.trading.R.color.invite_friend_step_done;
    public static final int colorDepositIcon = com.lorremex.trading.R.color.invite_friend_step_active_background;
    public static final int colorTurnover = com.lorremex.trading.R.color.invite_friend_step_active;
    /**
     * Points at the same resource as colorTurnover, so editing that colour changes both the
     * deposit badge and the turnover step.
     */
    public static final int colorDepositBadge = com.lorremex.trading.R.color.invite_friend_step_active;
    public static final int colorListItemsState = com.lorremex.trading.R.color.invite_friend_step_waiting_background;
    public static final int colorTurnoverBadge = com.lorremex.trading.R.color.invite_friend_step_waiting;
    /** The active deals' income on the trading chart: a gain, else none or a loss (app.trading.income.InvestmentSummaryFactory). */
    public static final int positive = com.lorremex.trading.R.color.deal_won;
    /**
     * Resolves to the same resource as textColorRes, so income that is not a gain is drawn in the
     * same colour as the chart axis labels, and the two change together.
     */
    public static final int neutral = com.lorremex.trading.R.color.text_color;
}
