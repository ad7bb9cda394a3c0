/*
 * Holds named int constants and nothing else, so callers only read values such as
 * AppResourceIds.assetName. Each field is a constant variable, so javac copies its number into
 * every class that uses it, and a changed number reaches those classes only when they are
 * recompiled. The same names recur in the other classes of this package with different numbers, so
 * the class qualifier, not the name, decides the value.
 */
package app.res;

/**
 * Each field is a literal constant, so it can serve as a case label in a switch, which a computed
 * or non-final field could not.
 */
public final class AppResourceIds {
    /**
     * Each value must fit a signed int, so a literal above 2147483647 will not compile; these sit
     * close to that limit, so adding two of them overflows.
     */
    public static final int confirmPurchaseAddButtonText = 2131231709;
    /**
     * assetName is 2131231078 here, 2130837542 in DrawableResourceIds, 2131427441 in StatusUseCase
     * and 2131820700 in StringResourceIds; static on-demand imports of two of these classes make
     * an unqualified assetName ambiguous, which is a compile error.
     */
    public static final int assetName = 2131231078;
    public static final int topOfMarginWidget = 2131232194;
    public static final int alertColor = 2131231633;
    public static final int chancellorContentField = 2131231707;
    public static final int evidenceLineString = 2131231715;
    public static final int topOfTheForm = 2131232198;
    public static final int theDaySelector = 2131232197;
    public static final int chartStopLoss = 2131231726;
    public static final int isFavorite = 2131231245;
    public static final int previousOfferLabel = 2131231639;
    public static final int theDayHeroComponent = 2131232201;
    public static final int supportedResUpdateHandleName = 2131231989;
    public static final int chartTakeProfit = 2131231727;
    public static final int bannerInvariant = 2131231701;
    public static final int changeToCaseOrCapString = 2131231708;
    public static final int anticipationAlertColor = 2131231635;
    public static final int absentAnticipationColor = 2131231631;
    public static final int firstSequenceVisibility = 2131231716;
    public static final int isAssetLockIconVisible = 2131231388;
    public static final int chartIsPositionTabMode = 2131231728;
    public static final int topOfBorderTableRelationship = 2131231626;
    public static final int evidenceFormInternalError = 2131231714;
    public static final int positiveAnticipationAlertColor = 2131231636;
    /**
     * StringResourceIds does not declare this name, so StringResourceIds.bottomOfTheForecast does
     * not compile.
     */
    public static final int bottomOfTheForecast = 2131232391;
    public static final int topOfCentralRule = 2131232195;
    public static final int absentTakeProfitColor = 2131231634;
    public static final int bottomOfProfessional = 2131231627;
    public static final int previousStopLevelLabel = 2131231642;
    public static final int longTermDocument = 2131231640;
    public static final int assetIcon = 2131231124;
    public static final int chartShowCurrentPriceLine = 2131231729;
    public static final int chartIsPracticeMode = 2131231699;
    public static final int chartIsMobile = 2131231698;
    public static final int loginAlertColor = 2131231641;
    public static final int mediumPurpleColor = 2131231629;
    public static final int confirmPurchasePageWidgetText = 2131231625;
    public static final int sourceCurrency = 2131232341;
    public static final int detainVisibility = 2131231700;
    public static final int searchWidget = 2131231705;
    public static final int theDayTitleComponent = 2131231895;
    public static final int titleHelpDesk = 2131232063;
    public static final int numberOfPageDots = 2131232242;
    public static final int initialBackgroundColor = 2131231628;
    public static final int cancelConfirmationAddButtonText = 2131231725;
    public static final int previousInitialCheckLabel = 2131231637;
    public static final int learnMoreContentTitle = 2131232062;
    public static final int connectButtonLabel = 2131232202;
    public static final int itemsAlpha = 2131231184;
    public static final int ric = 2131231075;
    public static final int absentAlertColor = 2131231490;
    public static final int mediumPositiveColor = 2131231630;
    public static final int detainLabel = 2131231944;
    /**
     * The names differ only by the doubled Color suffix, and the values differ as well: 2131231632
     * here, 2131231490 for absentAlertColor.
     */
    public static final int absentAlertColorColor = 2131231632;
    public static final int assetIconAlpha = 2131231248;
    public static final int theChangeSelector = 2131231722;
    public static final int tradingStartTimeString = 2131231247;
    public static final int trailingStopLossTitle = 2131231806;
    public static final int isFirstSequenceMode = 2131231706;
    public static final int topOfTheHeterosexual = 2131232199;
    public static final int gazetteText = 2131231712;
    public static final int isClickable = 2131231188;
    public static final int isPaymentRateForVipVisible = 2131231424;
    public static final int iconResWithSpace = 2131231713;
    public static final int backgroundRes = 2131231150;
    public static final int evidenceLineTab = 2131232200;
    public static final int assetLeftLogo = 2131231023;
    public static final int bottomOfInfoWidgetHide = 2131231696;
    /**
     * detainString, detainLabel and detainVisibility are three separate numbers (2131231724,
     * 2131231944, 2131231700); a shared prefix does not mean neighbouring values.
     */
    public static final int detainString = 2131231724;
}
