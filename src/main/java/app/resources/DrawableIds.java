/*
 * Maps drawable resources to int identifiers for icons and images across the UI, including the
 * main tab bar, invite-a-friend steps and a popup image. Every field is an identifier that a
 * caller resolves into a drawable through the platform's resources. Named fields track their R
 * entries. The numbered fields are fixed literals and keep their values regardless of the R class.
 */
package app.resources;

public final class DrawableIds {
    /** The main tab bar's icons (MainNavigationTabs); the account tab has a VIP one and a regular one. */
    public static final int educationIcon = com.lorremex.trading.R.drawable.account_tab_education;
    public static final int tournamentsIcon = com.lorremex.trading.R.drawable.account_tab_tournaments;
    public static final int bonusesIcon = com.lorremex.trading.R.drawable.account_tab_bonuses;
    public static final int calendarIcon = com.lorremex.trading.R.drawable.account_tab_calendar;
    public static final int predictionsIcon = com.lorremex.trading.R.drawable.account_tab_predictions;
    /**
     * This field and fakePredictionsIcon point at two separate drawables, so the deal-list tab and
     * the predictions tab can carry different icons.
     */
    public static final int fakePredictionDealsIcon = com.lorremex.trading.R.drawable.account_tab_fake_prediction_deals;
    public static final int fakePredictionsIcon = com.lorremex.trading.R.drawable.account_tab_fake_predictions;
    /**
     * The field names here do not always match the resource names; for example zenviLiaIcon points
     * at account_tab_traders_way. To swap an icon, change the R entry on the right, not the field
     * name.
     */
    public static final int zenviLiaIcon = com.lorremex.trading.R.drawable.account_tab_traders_way;
    public static final int marathonIcon = com.lorremex.trading.R.drawable.account_tab_marathon;
    public static final int lanteRelIcon = com.lorremex.trading.R.drawable.account_tab_lanterel;
    /**
     * Despite its plain name, accountIcon holds the VIP drawable, so code that wants the regular
     * account look must use accountRegularIcon.
     */
    public static final int accountIcon = com.lorremex.trading.R.drawable.account_tab_account_vip;
    public static final int accountRegularIcon = com.lorremex.trading.R.drawable.account_tab_account;
    public static final int dashboardIcon = com.lorremex.trading.R.drawable.account_tab_dashboard;
    /**
     * Literal block: each value matches a drawable only while its generated id is unchanged. The
     * suffixes carry no meaning beyond field order, since drawableId01 is not the smallest value.
     */
    public static final int drawableId01 = 2131232215;
    public static final int drawableId02 = 2131230784;
    public static final int drawableId03 = 2131231964;
    public static final int drawableId04 = 2131232209;
    public static final int drawableId05 = 2131230796;
    public static final int drawableId06 = 2131231978;
    public static final int drawableId07 = 2131232140;
    public static final int drawableId08 = 2131232210;
    public static final int drawableId09 = 2131231974;
    public static final int drawableId10 = 2131231962;
    public static final int drawableId11 = 2131231010;
    public static final int drawableId12 = 2131231188;
    public static final int drawableId13 = 2131231976;
    public static final int drawableId14 = 2131231973;
    public static final int drawableId15 = 2131231219;
    public static final int drawableId16 = 2131231982;
    public static final int drawableId17 = 2131231979;
    public static final int drawableId18 = 2131230787;
    public static final int drawableId19 = 2131232091;
    public static final int drawableId20 = 2131232082;
    public static final int drawableId21 = 2131231980;
    public static final int drawableId22 = 2131231405;
    public static final int drawableId23 = 2131231184;
    public static final int drawableId24 = 2131232139;
    public static final int drawableId25 = 2131232181;
    public static final int drawableId26 = 2131231303;
    public static final int drawableId27 = 2131231977;
    public static final int drawableId28 = 2131230790;
    public static final int drawableId29 = 2131230783;
    public static final int drawableId30 = 2131231136;
    public static final int drawableId31 = 2131231806;
    public static final int drawableId32 = 2131231963;
    public static final int drawableId33 = 2131230834;
    public static final int drawableId34 = 2131230797;
    public static final int drawableId35 = 2131232182;
    public static final int drawableId36 = 2131232231;
    public static final int drawableId37 = 2131230794;
    public static final int drawableId38 = 2131231134;
    public static final int drawableId39 = 2131230788;
    public static final int drawableId40 = 2131230782;
    public static final int drawableId41 = 2131232032;
    /** Invite a friend's step icons (invitefriend.ui2.InviteFriendListMapper). */
    public static final int ic_info_alert_general_state = com.lorremex.trading.R.drawable.ic_attention_required;
    public static final int ic_confirm_glyph_24 = com.lorremex.trading.R.drawable.ic_transaction_status_success;
    public static final int ic_details_24 = com.lorremex.trading.R.drawable.ic_transaction_status_pending;
    public static final int ic_chevron_right_24 = com.lorremex.trading.R.drawable.chevron_right;
    /** The increased-profit popup's image (FenbeRioMapper). */
    public static final int increased_profit_popup_icon = com.lorremex.trading.R.drawable.img_increased_profit_info;
}
