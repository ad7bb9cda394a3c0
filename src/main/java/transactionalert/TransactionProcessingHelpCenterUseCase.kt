/*
 * Opens help-center articles about processing payments. Each open method hands a fixed article
 * path to openArticle, which checks the config, records the open in analytics and launches the URL
 * built from the config's asset name and that path. isHelpCenterEnabled gives the same check that
 * openArticle relies on.
 */
package transactionalert

import app.helpcenter.HelpCenterLauncher
import com.lorremex.trading.common.analitycs.AppAnalytics
import helpcenter.HelpCenterConfig
import helpcenter.HelpCenterUrlBuilder

/**
 * The help-center articles on processing payments, the first commit's help center screen of the
 * transactions (TransactionFactories.newHelpCenterScreen builds it): while the help center is off
 * (HelpCenterConfig) nothing opens.
 */
class TransactionProcessingHelpCenterUseCase(
    private val appAnalytics: AppAnalytics,
    private val helpCenterConfig: HelpCenterConfig,
    private val helpCenterLauncher: HelpCenterLauncher,
    private val helpCenterUrlBuilder: HelpCenterUrlBuilder,
) {
    fun isHelpCenterEnabled(): Boolean = helpCenterConfig.isEnabled()

    fun openDepositArticle() = openArticle(DEPOSIT_ARTICLE)

    fun openWithdrawArticle() = openArticle(WITHDRAW_ARTICLE)

    fun openPaymentLimits() = openArticle(PAYMENT_LIMITS_ARTICLE)

    fun openArticle(article: String) {
        // The config is read on each call, so while it is off no analytics event is sent and no
        // URL is built.
        if (!helpCenterConfig.isEnabled()) return
        appAnalytics.trackHelpCenterOpen(FROM)
        helpCenterLauncher.launch(helpCenterUrlBuilder.build(helpCenterConfig.assetName(), article))
    }

    companion object {
        const val DEPOSIT_ARTICLE = "articles/deposit-processing"
        const val WITHDRAW_ARTICLE = "articles/withdrawal-processing"
        const val PAYMENT_LIMITS_ARTICLE = "articles/payment-limits"
        private const val FROM = "transaction_processing_alert"
    }
}
