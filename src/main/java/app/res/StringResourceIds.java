/*
 * Holds named int constants with no methods or changing state. Its names match those in
 * AppResourceIds, except that bottomOfTheForecast is absent here, and every value shown differs
 * from the matching value there. Each field is a constant variable, so javac copies the number
 * into each class that uses it, and a changed value reaches those classes only when they are
 * recompiled. A static on-demand import of this class together with another class in the package
 * makes any shared unqualified name ambiguous, which is a compile error, so qualify each use.
 */
package app.res;

/**
 * The fields are listed in neither name nor value order, and moving them around changes nothing.
 */
public final class StringResourceIds {
    /**
     * confirmPurchaseAddButtonText is 2131821745 here and 2131231709 in AppResourceIds, so passing
     * a constant from one class where a value from the other is expected compiles without error
     * and only gives the wrong number.
     */
    public static final int confirmPurchaseAddButtonText = 2131821745;
    /**
     * Fits a signed int, which tops out at 2147483647; a literal above that will not compile.
     */
    public static final int assetName = 2131820700;
    public static final int topOfMarginWidget = 2131821769;
    public static final int alertColor = 2131821693;
    public static final int chancellorContentField = 2131821743;
    public static final int evidenceLineString = 2131821749;
    public static final int topOfTheForm = 2131821772;
    public static final int theDaySelector = 2131821771;
    public static final int chartStopLoss = 2131821754;
    public static final int isFavorite = 2131821087;
    public static final int previousOfferLabel = 2131821718;
    public static final int theDayHeroComponent = 2131821775;
    public static final int supportedResUpdateHandleName = 2131821763;
    public static final int chartTakeProfit = 2131821755;
    public static final int bannerInvariant = 2131821737;
    public static final int changeToCaseOrCapString = 2131821744;
    public static final int anticipationAlertColor = 2131821697;
    public static final int absentAnticipationColor = 2131821691;
    public static final int firstSequenceVisibility = 2131821750;
    public static final int isAssetLockIconVisible = 2131821409;
    public static final int chartIsPositionTabMode = 2131821756;
    public static final int topOfBorderTableRelationship = 2131821677;
    public static final int evidenceFormInternalError = 2131821748;
    public static final int positiveAnticipationAlertColor = 2131821698;
    public static final int topOfCentralRule = 2131821770;
    public static final int absentTakeProfitColor = 2131821694;
    public static final int bottomOfProfessional = 2131821678;
    public static final int previousStopLevelLabel = 2131821730;
    public static final int longTermDocument = 2131821728;
    public static final int assetIcon = 2131820863;
    public static final int chartShowCurrentPriceLine = 2131821757;
    public static final int chartIsPracticeMode = 2131821733;
    public static final int chartIsMobile = 2131821732;
    public static final int loginAlertColor = 2131821729;
    public static final int mediumPurpleColor = 2131821689;
    public static final int confirmPurchasePageWidgetText = 2131821676;
    public static final int sourceCurrency = 2131822130;
    public static final int detainVisibility = 2131821736;
    public static final int searchWidget = 2131821738;
    public static final int theDayTitleComponent = 2131821759;
    public static final int titleHelpDesk = 2131821768;
    public static final int numberOfPageDots = 2131821895;
    public static final int initialBackgroundColor = 2131821688;
    public static final int cancelConfirmationAddButtonText = 2131821753;
    public static final int previousInitialCheckLabel = 2131821715;
    public static final int learnMoreContentTitle = 2131821767;
    public static final int connectButtonLabel = 2131821776;
    public static final int itemsAlpha = 2131820865;
    public static final int ric = 2131820698;
    public static final int absentAlertColor = 2131821675;
    public static final int mediumPositiveColor = 2131821690;
    public static final int detainLabel = 2131821761;
    /**
     * The names differ only by the doubled Color suffix: this is 2131821692, and absentAlertColor
     * is 2131821675.
     */
    public static final int absentAlertColorColor = 2131821692;
    public static final int assetIconAlpha = 2131821366;
    public static final int theChangeSelector = 2131821751;
    public static final int tradingStartTimeString = 2131821163;
    public static final int trailingStopLossTitle = 2131821758;
    public static final int isFirstSequenceMode = 2131821741;
    public static final int topOfTheHeterosexual = 2131821773;
    public static final int gazetteText = 2131821746;
    public static final int isClickable = 2131820877;
    public static final int isPaymentRateForVipVisible = 2131821674;
    public static final int iconResWithSpace = 2131821747;
    public static final int backgroundRes = 2131820864;
    public static final int evidenceLineTab = 2131821774;
    public static final int assetLeftLogo = 2131820696;
    public static final int bottomOfInfoWidgetHide = 2131821731;
    /**
     * detainString, detainLabel and detainVisibility are three separate values (2131821752,
     * 2131821761, 2131821736), so they cannot be told apart by prefix or by nearness of number.
     */
    public static final int detainString = 2131821752;
}
