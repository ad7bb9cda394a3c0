package transactionalert

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import app.remoteconfig.RemoteConfig
import com.lorremex.trading.common.analitycs.AppAnalytics
import reporting.ErrorReporter

/**
 * The help-center articles on processing payments. The help center's address is the remote
 * config's `help_center_config`; while none is published the help center is off and nothing opens.
 */
class TransactionProcessingHelpCenterUseCase(
    private val context: Context,
    private val remoteConfig: RemoteConfig,
    private val appAnalytics: AppAnalytics,
) {
    fun isHelpCenterEnabled(): Boolean = helpCenterUrl() != null

    fun openDepositArticle() = openArticle(DEPOSIT_ARTICLE)

    fun openWithdrawArticle() = openArticle(WITHDRAW_ARTICLE)

    fun openPaymentLimits() = openArticle(PAYMENT_LIMITS_ARTICLE)

    private fun helpCenterUrl(): Uri? =
        remoteConfig.helpCenterConfig.trim().takeIf { it.startsWith("https://") || it.startsWith("http://") }?.let(Uri::parse)

    fun openArticle(article: String) {
        val base = helpCenterUrl() ?: return
        val url = base.buildUpon().appendEncodedPath(article).build()
        appAnalytics.trackHelpCenterOpen(FROM)
        try {
            context.startActivity(Intent(Intent.ACTION_VIEW, url).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
        } catch (e: ActivityNotFoundException) {
            // No browser to show the article: reported, and the screen stays as it is.
            ErrorReporter.report(e)
        }
    }

    companion object {
        const val DEPOSIT_ARTICLE = "articles/deposit-processing"
        const val WITHDRAW_ARTICLE = "articles/withdrawal-processing"
        const val PAYMENT_LIMITS_ARTICLE = "articles/payment-limits"
        private const val FROM = "transaction_processing_alert"
    }
}
