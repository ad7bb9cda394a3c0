/*
 * Holds int constants whose names each also appear in AppResourceIds, but with different numbers:
 * ric is 2131427440 here and 2131231075 there. The values are constant variables, so javac inlines
 * them into the classes that use them, and those classes have to be recompiled after any change.
 * Which class a caller qualifies the name with decides the value it gets.
 */
package app.res;

public final class StatusUseCase {
    public static final int assetName = 2131427441;
    public static final int alertColor = 2131427626;
    public static final int isFavorite = 2131427452;
    public static final int previousOfferLabel = 2131427633;
    public static final int anticipationAlertColor = 2131427628;
    public static final int absentAnticipationColor = 2131427621;
    public static final int isAssetLockIconVisible = 2131427592;
    public static final int topOfBorderTableRelationship = 2131427597;
    public static final int positiveAnticipationAlertColor = 2131427629;
    public static final int absentTakeProfitColor = 2131427627;
    public static final int bottomOfProfessional = 2131427598;
    public static final int longTermDocument = 2131427639;
    public static final int assetIcon = 2131427442;
    public static final int loginAlertColor = 2131427640;
    public static final int mediumPurpleColor = 2131427618;
    public static final int confirmPurchasePageWidgetText = 2131427596;
    public static final int initialBackgroundColor = 2131427617;
    public static final int previousInitialCheckLabel = 2131427632;
    public static final int itemsAlpha = 2131427450;
    public static final int ric = 2131427440;
    public static final int absentAlertColor = 2131427595;
    public static final int mediumPositiveColor = 2131427619;
    /**
     * The names differ only by the doubled Color suffix: this is 2131427623, and absentAlertColor
     * is 2131427595.
     */
    public static final int absentAlertColorColor = 2131427623;
    public static final int assetIconAlpha = 2131427591;
    public static final int tradingStartTimeString = 2131427579;
    public static final int isClickable = 2131427451;
    public static final int isPaymentRateForVipVisible = 2131427593;
    public static final int backgroundRes = 2131427443;
    public static final int assetLeftLogo = 2131427439;
}
