/*
 * Turns a user's status, the referral rules and the referrer's statistics into display texts for
 * the invite-friend screen. createStatsVo is the only entry point; its private helpers format
 * money through MoneyFormatter, fill the status-reward format string and build "done/total"
 * counters. The format string and colors are read from Context lazily and then reused.
 */
package invitefriend.ui

import android.content.Context
import app.channel.lazyColor
import app.channel.lazyString
import app.logo.colorStrings
import app.logo.colorText
import app.money.MoneyFormatter
import app.resources.R
import app.status.StatusResourceResolver
import com.lorremex.trading.data.types.invitefriend.InviteFriendReferrerStat
import com.lorremex.trading.data.types.invitefriend.InviteFriendRulesInfo
import com.lorremex.trading.data.types.status.Status
import com.lorremex.trading.data.types.status.UserStatus
import com.lorremex.trading.data.types.status.isGoldAtMost
import com.lorremex.trading.data.types.status.isVipAtLeast

internal class InviteFriendReferrerMappers(
    context: Context,
    private val statusMapper: StatusResourceResolver,
    private val moneyFormatter: MoneyFormatter
) {

    companion object {

        const val maxLines = 8
    }

    /**
     * Each resource is fetched from the context only on first read through the accessors at the
     * bottom, not at construction.
     */
    private val vipStatusFormatLazy = context.lazyString(R.string.invite_friend_money_status_type)
    private val rewardColorLazy = context.lazyColor(R.color.orange)
    private val vipColorLazy = context.lazyColor(R.color.vip)

    /**
     * The VIP reward line is shown only for gold status or lower; the payouts counter shows used
     * against limit, e.g. limit 10 with 3 available gives "7/10".
     */
    fun createStatsVo(userStatus: UserStatus, rulesInfo: InviteFriendRulesInfo, referrerStat: InviteFriendReferrerStat) =
        InviteFriendReferrerStatVO(
            currentStatusRewardText = currentStatusRewardText(userStatus, rulesInfo),
            vipStatusRewardText = vipStatusRewardText(rulesInfo.vipPayoutsPerPerson),
            isVipStatusRewardVisible = userStatus.isGoldAtMost(),
            rewardMoneyProgressText = receivedMoneyText(referrerStat),
            rewardCountProgressText = payoutsProgressText(referrerStat, rulesInfo.payoutsLimit),
            registrationsCountText = referrerStat.registrationsCount.toString(),
            firstDepositCountText = depositProgressText(referrerStat),
            turnoverCountText = turnoverProgressText(referrerStat)
        )

    /**
     * The format takes the amount first and the status label second; the amount depends on the
     * user's tier via payoutsPerPerson.
     */
    private fun currentStatusRewardText(userStatus: UserStatus, rulesInfo: InviteFriendRulesInfo) = vipStatusFormat().format(
        moneyFormatter.formatNoSymbol(payoutsPerPerson(rulesInfo, userStatus)),
        statusMapper.getStatusLabel(userStatus.name)
    )

    // Highlights the "+amount" part of the text in the VIP color
    private fun vipStatusRewardText(vipPayoutsPerPerson: Long): CharSequence {
        // Formatted once so the highlighted "+amount" search text is built from exactly the string
        // put into the format.
        val payouts = moneyFormatter.formatNoSymbol(vipPayoutsPerPerson)
        return vipStatusFormat().format(payouts, statusMapper.getStatusLabel(Status.Name.vip))
            .colorStrings(vipColor(), listOf("+%s".format(payouts)))
    }

    private fun receivedMoneyText(referrerStat: InviteFriendReferrerStat) =
        moneyFormatter.formatNoSymbol(referrerStat.receivedMoney).colorText(rewardColor())

    /**
     * Share of registered friends who made a first deposit, e.g. 2 of 5 gives "2/5".
     */
    private fun depositProgressText(referrerStat: InviteFriendReferrerStat) =
        "%d/%d".format(referrerStat.firstDepositCount, referrerStat.registrationsCount)

    /**
     * The denominator is first deposits, not registrations: turnover is counted among depositors.
     */
    private fun turnoverProgressText(referrerStat: InviteFriendReferrerStat) =
        "%d/%d".format(referrerStat.turnoverCount, referrerStat.firstDepositCount)

    // Used payouts out of the payouts limit
    private fun payoutsProgressText(referrerStat: InviteFriendReferrerStat, payoutsLimit: Int) =
        "%d/%d".format(payoutsLimit - referrerStat.availablePayoutsCount, payoutsLimit)

    /**
     * VIP status or higher earns the VIP per-person payout; every lower status earns the standard
     * one.
     */
    private fun payoutsPerPerson(rulesInfo: InviteFriendRulesInfo, userStatus: UserStatus) =
        if (userStatus.isVipAtLeast()) rulesInfo.vipPayoutsPerPerson else rulesInfo.standardPayoutsPerPerson

    private fun vipStatusFormat(): String = vipStatusFormatLazy.value
    private fun rewardColor(): Int = rewardColorLazy.value
    private fun vipColor(): Int = vipColorLazy.value
}
