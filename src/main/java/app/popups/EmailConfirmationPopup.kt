package app.popups

import app.assets.BonusesAvailabilityState as PopupPreferences
import app.common2.EmailConfirmationPopupData
import app.common2.NotificationType
import app.email.EmailConfirmationRequiredUseCase
import app.payments.config.PaymentAvailability
import app.popup2.PopupManager
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.cancelChildren
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.launch

/**
 * The e-mail confirmation popup's source: while a popups container is on screen and payments are
 * allowed, a user whose e-mail is unconfirmed gets the popup on the stack (its tap opens the
 * confirmation alert), unless one is already there or one was shown within the hour that the
 * confirmation link takes to be sent again; the time it was shown goes to the popup preferences.
 * Written because no file holds it: the first commit's popup providers name it (they also hand it
 * the welcome coupons, which no line shows it reading).
 */
class EmailConfirmationPopup(
    private val scope: CoroutineScope,
    private val popupsInteractor: PopupManager,
    private val popupPrefs: PopupPreferences,
    private val emailConfirmationRequiredUseCase: EmailConfirmationRequiredUseCase,
    private val paymentsAvailabilityConfig: PaymentAvailability,
) : BannerView {

    override fun show() {
        scope.launch {
            emailConfirmationRequiredUseCase.isConfirmationRequired.filter { it }.collect {
                val now = System.currentTimeMillis()
                if (!paymentsAvailabilityConfig.isPaymentAllowed()) return@collect
                if (now <= popupPrefs.lastEmailConfirmationPopupShowTimeMs + SHOW_INTERVAL_MS) return@collect
                if (popupsInteractor.isPending(NotificationType.EMAIL_CONFIRMATION)) return@collect
                popupsInteractor.showPopup(EmailConfirmationPopupData())
                popupPrefs.lastEmailConfirmationPopupShowTimeMs = now
            }
        }
    }

    override fun hide() {
        scope.coroutineContext.cancelChildren()
    }

    private companion object {
        val SHOW_INTERVAL_MS = TimeUnit.HOURS.toMillis(1)
    }
}
