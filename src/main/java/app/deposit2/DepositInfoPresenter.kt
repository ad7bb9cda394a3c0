/*
 * Turns a payment method's form messages into a linkified info message and decides where a tapped
 * link in that message leads: deposit paths stay in the app, and everything else opens in a custom
 * tab.
 */
package app.deposit2

import android.net.Uri
import app.common.ChromeCustomTabController
import app.deposit.DepositOfferManager
import app.logo.linkifyText
import app.navigation.host.NavigationRouter
import renleVex.PaymentMethodsScreen
import com.lorremex.trading.data.rest.api.response.jsonapi.PaymentMethodAttributes

class DepositInfoPresenter(
    private val depositOfferController: DepositOfferManager,
    private val chromeCustomTabController: ChromeCustomTabController,
    private val fullscreenController: NavigationRouter
) {

    companion object

    // Deposit links stay in the app; any other link opens in a custom tab.
    private fun onLinkClicked(link: String) {
        // Only the path is checked, so host and query are ignored; a link without a path gives
        // null here and opens externally.
        val path = Uri.parse(link).path

        var handleExternally = true

        path?.let {
            if (it.startsWith("/cashier/deposit")) {
                openDepositScreen()
                handleExternally = false
            }
        }

        if (handleExternally) {
            chromeCustomTabController.openUrl(link)
        }
    }

    private fun openDepositScreen() {
        // The current fullscreen is closed before the payment methods screen opens with the offer amount.
        fullscreenController.goBack()
        val screen = PaymentMethodsScreen(depositOfferController.getAmount(), null)

        fullscreenController.openScreen(screen)
    }

    fun createInfoMessage(method: PaymentMethodAttributes): InfoMessageVO {
        // With no form messages the joined text is empty, which hides the message.
        val infoMessage = method.formMessages.joinToString("\n") { formMessage ->
            formMessage.message
        }

        // onLinkClicked handles every link found in the joined text.
        return InfoMessageVO(infoMessage.isNotEmpty(), linkifyText(infoMessage, ::onLinkClicked, 4))
    }
}
