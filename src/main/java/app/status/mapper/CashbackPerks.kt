/*
 * Builds the ordered list of UI items that shows the benefits of an account status, with
 * benefitsFor choosing one tier builder by status. Each builder returns a fixed sequence: for
 * premium and vip a TopFeatures block first, then highlight cards for percent, asset count and
 * cashback, three label rows for cashback, limit and reward, and finally ten feature rows each
 * flagged on or off. Three plural strings are formatted once from the Context at construction and
 * reused by the builders. Cashback percentages come from a nullable argument, and the gold,
 * premium and vip tiers fall back to a dash when it is null.
 */
package app.status.mapper

import android.content.Context
import app.R
import app.channel.formatQuantityString
import app.ui.UiModel
import app.text.fromRes
import app.text.fromString
import app.text.resWithArgs
import com.lorremex.trading.data.types.cashback.CashbackPercentages
import com.lorremex.trading.data.types.status.Status
import com.lorremex.trading.data.types.status.isFree
import com.lorremex.trading.data.types.status.isGold
import com.lorremex.trading.data.types.status.isPremium
import com.lorremex.trading.data.types.status.isStandard
import com.lorremex.trading.data.types.status.isVip

/**
 * The Context is used only in the property initializers below and is not kept as a field, so the
 * plural strings are fixed in the locale active when the instance is built.
 */
class CashbackPerks(context: Context) {
    /**
     * Formatted with quantity 3 and the string argument "3"; it becomes the cashback row value of
     * the standard tier only.
     */
    private val assetsLabel = context.formatQuantityString(R.plurals.assets_count, 3, "3")
    /**
     * Formatted from R.plurals.empty with quantity 24 and argument 24; only the gold tier's
     * cashback row uses it.
     */
    private val pageMargin = context.formatQuantityString(R.plurals.empty, 24, 24)
    /**
     * Same plural resource with quantity 4 and argument 4; the premium and vip tiers share it for
     * their cashback row.
     */
    private val innerPadding = context.formatQuantityString(R.plurals.empty, 4, 4)

    /**
     * The when branches are tested top to bottom and the first true predicate wins, so a status
     * matching more than one check gets the earlier tier. A status matching none makes error throw
     * IllegalStateException. The cashbackPercentages argument is ignored for free and standard.
     */
    fun benefitsFor(
        status: Status,
        cashbackPercentages: CashbackPercentages?,
    ): List<UiModel> = when {
        status.isFree() -> freeBenefits()
        status.isStandard() -> standardBenefits()
        status.isGold() -> goldBenefits(cashbackPercentages)
        status.isVip() -> vipBenefits(cashbackPercentages)
        status.isPremium() -> premiumBenefits(cashbackPercentages)
        else -> error("Unsupported status: $status")
    }

    /**
     * The only tier that opens with a demo-account card instead of a percent card. The number 30
     * is passed as the format argument to both its title and description text, its three label
     * rows show a plain dash, and all ten features are off.
     */
    private fun freeBenefits(): List<UiModel> = listOf(
        UiModel.Important(
            iconRes = R.drawable.ic_demo_account,
            analyticsInfo = "demo_account",
            title = resWithArgs(R.string.cashback_free_title, 30),
            text = fromRes(R.string.subtitle_free),
            descriptionTitle = fromRes(R.string.cashback_free_amount),
            descriptionText = resWithArgs(R.string.subnote_free_days, 30),
        ),
        assetItem("100+"),
        UiModel.Common(
            fromRes(R.string.cashback_label), fromString("—")
        ),
        UiModel.Common(
            fromRes(R.string.limit_label), fromString("—")
        ),
        UiModel.Common(
            fromRes(R.string.reward_label), fromString("—")
        ),
        UiModel.Advantage(fromRes(R.string.feature1), false),
        UiModel.Advantage(fromRes(R.string.feature2), false),
        UiModel.Advantage(fromRes(R.string.feature3), false),
        UiModel.Advantage(fromRes(R.string.feature4), false),
        UiModel.Advantage(fromRes(R.string.feature5), false),
        UiModel.Advantage(fromRes(R.string.feature6), false),
        UiModel.Advantage(fromRes(R.string.feature7), false),
        UiModel.Advantage(fromRes(R.string.feature8), false),
        UiModel.Advantage(fromRes(R.string.feature9), false),
        UiModel.Advantage(fromRes(R.string.feature10), false),
    )

    /**
     * Has no cashback card, so the list opens with the percent card. The escaped "\$50" yields the
     * literal text $50 instead of a string template. All ten features are off.
     */
    private fun standardBenefits(): List<UiModel> = listOf(
        percentItem("85%"),
        assetItem("120+"),
        UiModel.Common(
            fromRes(R.string.cashback_label),
            fromString(assetsLabel)
        ),
        UiModel.Common(
            fromRes(R.string.limit_label),
            resWithArgs(R.string.cashback_amount, "\$50")
        ),
        UiModel.Common(
            fromRes(R.string.reward_label),
            resWithArgs(R.string.cashback_amount, "100%")
        ),
        UiModel.Advantage(fromRes(R.string.feature1), false),
        UiModel.Advantage(fromRes(R.string.feature2), false),
        UiModel.Advantage(fromRes(R.string.feature3), false),
        UiModel.Advantage(fromRes(R.string.feature4), false),
        UiModel.Advantage(fromRes(R.string.feature5), false),
        UiModel.Advantage(fromRes(R.string.feature6), false),
        UiModel.Advantage(fromRes(R.string.feature7), false),
        UiModel.Advantage(fromRes(R.string.feature8), false),
        UiModel.Advantage(fromRes(R.string.feature9), false),
        UiModel.Advantage(fromRes(R.string.feature10), false),
    )

    /**
     * The cashback card reads the gold field: a value of 5 gives the title "5%", while a null
     * argument gives "—%", because the dash fallback sits inside the template before the percent
     * sign. Only feature1 is switched on.
     */
    private fun goldBenefits(cashbackPercentages: CashbackPercentages?): List<UiModel> = listOf(
        percentItem("90%"),
        assetItem("130+"),
        cashbackItem("${cashbackPercentages?.gold ?: "—"}%"),
        UiModel.Common(
            fromRes(R.string.cashback_label),
            fromString(pageMargin)
        ),
        UiModel.Common(
            fromRes(R.string.limit_label),
            resWithArgs(R.string.cashback_amount, "\$50")
        ),
        UiModel.Common(
            fromRes(R.string.reward_label),
            resWithArgs(R.string.cashback_amount, "150%")
        ),
        UiModel.Advantage(fromRes(R.string.feature1), true),
        UiModel.Advantage(fromRes(R.string.feature2), false),
        UiModel.Advantage(fromRes(R.string.feature3), false),
        UiModel.Advantage(fromRes(R.string.feature4), false),
        UiModel.Advantage(fromRes(R.string.feature5), false),
        UiModel.Advantage(fromRes(R.string.feature6), false),
        UiModel.Advantage(fromRes(R.string.feature7), false),
        UiModel.Advantage(fromRes(R.string.feature8), false),
        UiModel.Advantage(fromRes(R.string.feature9), false),
        UiModel.Advantage(fromRes(R.string.feature10), false),
    )

    /**
     * The TopFeatures block comes first and holds two cards; the second reuses the feature10
     * string as its title. The cashback card reads the premium field, the limit is $850, the
     * reward is 300%, and all ten features are on.
     */
    private fun premiumBenefits(cashbackPercentages: CashbackPercentages?): List<UiModel> = listOf(
        UiModel.TopFeatures(
            listOf(
                UiModel.Important(
                    iconRes = R.drawable.ic_card,
                    title = fromRes(R.string.feature_title),
                    text = fromRes(R.string.feature_detail)
                ),
                UiModel.Important(
                    iconRes = R.drawable.ic_manager,
                    title = fromRes(R.string.feature10),
                    text = fromRes(R.string.premium_detail)
                )
            )
        ),
        percentItem("90%"),
        assetItem("140+"),
        cashbackItem("${cashbackPercentages?.premium ?: "—"}%"),
        UiModel.Common(fromRes(R.string.cashback_label), fromString(innerPadding)),
        UiModel.Common(
            fromRes(R.string.limit_label),
            resWithArgs(R.string.cashback_amount, "\$850")
        ),
        UiModel.Common(
            fromRes(R.string.reward_label),
            resWithArgs(R.string.cashback_amount, "300%")
        ),
        UiModel.Advantage(fromRes(R.string.feature1), true),
        UiModel.Advantage(fromRes(R.string.feature2), true),
        UiModel.Advantage(fromRes(R.string.feature3), true),
        UiModel.Advantage(fromRes(R.string.feature4), true),
        UiModel.Advantage(fromRes(R.string.feature5), true),
        UiModel.Advantage(fromRes(R.string.feature6), true),
        UiModel.Advantage(fromRes(R.string.feature7), true),
        UiModel.Advantage(fromRes(R.string.feature8), true),
        UiModel.Advantage(fromRes(R.string.feature9), true),
        UiModel.Advantage(fromRes(R.string.feature10), true),
    )

    /**
     * Shares the percent, asset, cashback-label and limit values with premium, but its reward is
     * 200%, its cashback card reads the vip field and its top cards differ. Features 1 to 7 are on
     * and 8 to 10 are off.
     */
    private fun vipBenefits(cashbackPercentages: CashbackPercentages?): List<UiModel> = listOf(
        UiModel.TopFeatures(
            listOf(
                UiModel.Important(
                    iconRes = R.drawable.ic_info_white,
                    title = fromRes(R.string.info_title),
                    text = fromRes(R.string.info_detail)
                ),
                UiModel.Important(
                    iconRes = R.drawable.ic_important,
                    title = fromRes(R.string.assets_important_title),
                    text = fromRes(R.string.assets_important_details)
                )
            )
        ),
        percentItem("90%"),
        assetItem("140+"),
        cashbackItem("${cashbackPercentages?.vip ?: "—"}%"),
        UiModel.Common(
            fromRes(R.string.cashback_label),
            fromString(innerPadding)
        ),
        UiModel.Common(
            fromRes(R.string.limit_label),
            resWithArgs(R.string.cashback_amount, "\$850")
        ),
        UiModel.Common(
            fromRes(R.string.reward_label),
            resWithArgs(R.string.cashback_amount, "200%")
        ),
        UiModel.Advantage(fromRes(R.string.feature1), true),
        UiModel.Advantage(fromRes(R.string.feature2), true),
        UiModel.Advantage(fromRes(R.string.feature3), true),
        UiModel.Advantage(fromRes(R.string.feature4), true),
        UiModel.Advantage(fromRes(R.string.feature5), true),
        UiModel.Advantage(fromRes(R.string.feature6), true),
        UiModel.Advantage(fromRes(R.string.feature7), true),
        UiModel.Advantage(fromRes(R.string.feature8), false),
        UiModel.Advantage(fromRes(R.string.feature9), false),
        UiModel.Advantage(fromRes(R.string.feature10), false),
    )

    /**
     * The percent text is not used as the title directly; it is the argument to the
     * cashback_amount format, so passing "90%" fills that resource's placeholder. Unlike the
     * cashback and asset cards, it sets no description title or text and passes analyticsInfo as
     * null.
     */
    private fun percentItem(percent: String): UiModel.Important =
        UiModel.Important(
            iconRes = R.drawable.ic_percent,
            analyticsInfo = null,
            title = resWithArgs(R.string.cashback_amount, percent),
            text = fromRes(R.string.subtitle_percent)
        )

    /**
     * The percent string, already built by the caller with its "%" or dash fallback, becomes the
     * title verbatim through fromString. It is tagged "cashback" for analytics and carries a fixed
     * description title and text.
     */
    private fun cashbackItem(percent: String): UiModel.Important =
        UiModel.Important(
            iconRes = R.drawable.ic_cashbag,
            analyticsInfo = "cashback",
            title = fromString(percent),
            text = fromRes(R.string.subtitle_cashback),
            descriptionTitle = fromRes(R.string.subnote_cashback),
            descriptionText = fromRes(R.string.details_cashback),
        )

    /**
     * The count, such as "140+", is shown verbatim as the title. The card is tagged "assets" and
     * its subtitle and description come from fixed resources, so only the title differs between
     * tiers.
     */
    private fun assetItem(count: String): UiModel.Important =
        UiModel.Important(
            iconRes = R.drawable.ic_market,
            analyticsInfo = "assets",
            title = fromString(count),
            text = fromRes(R.string.subtitle_assets),
            descriptionTitle = fromRes(R.string.subnote_assets),
            descriptionText = fromRes(R.string.details_assets),
        )

    companion object
}
