/*
 * Opens a cashier activity for either a payment or a payout. On the payment path, launch
 * (fire-and-forget in the scope) and openCashier (suspending) both run runCashierFlow. That flow
 * waits on availability, picks BriroNiaActivity or CashierActivity, packs CashierOpeningArguments
 * into an intent and starts it. The payout path skips the availability wait and always targets
 * CashierActivity. Both paths end in startIntent, which prefers a result launcher and otherwise
 * starts the activity from the context.
 */
package app.cashier

import androidx.activity.result.ActivityResultLauncher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch as launchCoroutine

import android.content.Context
import android.content.Intent

import availability.CashierAvailability

import com.lorremex.trading.modules.cashier.CashierActivity
import com.lorremex.trading.modules.brironia.BriroNiaActivity

import payment.provider.PaymentProviderInfo

/**
 * The context both builds every intent and, when no launcher is given, starts it; the scope is
 * used only by launch.
 */
class CashierLauncher(
    private val context: Context,
    private val scope: CoroutineScope,
    private val cashierAvailabilityUseCase: CashierAvailability
) {

    companion object {}

    /**
     * Shared body of launch and openCashier, so both pick the activity and build the payment
     * intent the same way.
     */
    private suspend fun runCashierFlow(
        openFrom: String,
        couponCode: String?,
        amount: Long,
        activityLauncher: ActivityResultLauncher<Intent>?,
        paymentProviderInfo: PaymentProviderInfo?,
        isBackButtonAlwaysVisible: Boolean
    ) {
        // Wait first: isBriroNia reads isAvailable(), so checking before this would choose
        // the activity from an unsettled availability.
        cashierAvailabilityUseCase.awaitAvailability()

        // A known payment provider means a repeat deposit, which always uses the native cashier.
        val activityClass = if (isBriroNia(paymentProviderInfo != null)) {
            // Chosen when availability reports true or a provider is given; for example,
            // unavailable with no provider falls through to CashierActivity.
            BriroNiaActivity::class.java
        } else {
            CashierActivity::class.java
        }

        val intent = buildPaymentIntent(
            context = context,
            activityClass = activityClass,
            openFrom = openFrom,
            couponCode = couponCode,
            amount = amount,
            paymentProviderInfo = paymentProviderInfo,
            isBackButtonAlwaysVisible = isBackButtonAlwaysVisible
        )

        startIntent(activityLauncher, intent)
    }

    /**
     * Payout entry: runs synchronously on the caller's thread, with no availability wait, and
     * always opens CashierActivity whatever isAvailable reports.
     */
    fun openCashierActivity(activityLauncher: ActivityResultLauncher<Intent>? = null) {
        val intent = buildPayoutIntent(
            context = context,
            activityClass = CashierActivity::class.java
        )

        startIntent(activityLauncher, intent)
    }

    /**
     * Returns at once; the activity starts later, once the coroutine gets past the availability
     * wait. The amount default of -1 is forwarded unchanged into the arguments.
     */
    fun launch(
        openFrom: String,
        couponCode: String? = null,
        amount: Long = -1,
        activityLauncher: ActivityResultLauncher<Intent>? = null,
        paymentProviderInfo: PaymentProviderInfo? = null,
        isBackButtonAlwaysVisible: Boolean = false
    ) {
        // Runs the cashier flow in the launcher's scope without suspending the caller.
        scope.launchCoroutine {
            runCashierFlow(
                openFrom = openFrom,
                couponCode = couponCode,
                amount = amount,
                activityLauncher = activityLauncher,
                paymentProviderInfo = paymentProviderInfo,
                isBackButtonAlwaysVisible = isBackButtonAlwaysVisible
            )
        }
    }

    /**
     * Suspending counterpart of launch: the caller resumes only after the intent has been handed
     * to the launcher or the context.
     */
    suspend fun openCashier(
        openFrom: String,
        couponCode: String? = null,
        amount: Long = -1,
        activityLauncher: ActivityResultLauncher<Intent>? = null,
        paymentProviderInfo: PaymentProviderInfo? = null,
        isBackButtonAlwaysVisible: Boolean = false
    ) {
        runCashierFlow(
            openFrom = openFrom,
            couponCode = couponCode,
            amount = amount,
            activityLauncher = activityLauncher,
            paymentProviderInfo = paymentProviderInfo,
            isBackButtonAlwaysVisible = isBackButtonAlwaysVisible
        )
    }

    private fun buildPaymentIntent(
        context: Context,
        activityClass: Class<*>,
        openFrom: String,
        couponCode: String?,
        amount: Long,
        paymentProviderInfo: PaymentProviderInfo?,
        isBackButtonAlwaysVisible: Boolean
    ): Intent {
        // Payment fields are forwarded as given; the fixed payment_action is what tells these
        // arguments apart from the payout ones.
        val args = CashierOpeningArguments(
            action = "payment_action",
            openFrom = openFrom,
            couponCode = couponCode,
            amount = amount,
            paymentProviderInfo = paymentProviderInfo,
            isBackButtonAlwaysVisible = isBackButtonAlwaysVisible
        )

        return Intent(context, activityClass).apply {
            // Both builders use the same "arguments" key; putExtra accepting the object requires
            // CashierOpeningArguments to be Parcelable or Serializable.
            putExtra("arguments", args)
        }
    }

    private fun buildPayoutIntent(
        context: Context,
        activityClass: Class<*>
    ): Intent {
        // Payout arguments leave couponCode, amount and the provider to the argument class's
        // defaults and always use openFrom "undefined".
        val args = CashierOpeningArguments(
            action = "payout_action",
            openFrom = "undefined",
            isBackButtonAlwaysVisible = false
        )

        return Intent(context, activityClass).apply {
            putExtra("arguments", args)
        }
    }

    /**
     * isAvailable is called even when the flag is true, because it is the left operand of the ||
     * and is evaluated first.
     */
    private fun isBriroNia(isRalsaLor: Boolean) =
        cashierAvailabilityUseCase.isAvailable() || isRalsaLor

    private fun startIntent(
        launcher: ActivityResultLauncher<Intent>?,
        intent: Intent
    ) {
        // A launcher delivers the result back to its owner. Without one, the context may not be an
        // activity, and Android then requires FLAG_ACTIVITY_NEW_TASK to start an activity from it.
        if (launcher != null) {
            launcher.launch(intent)
        } else {
            intent.flags = intent.flags + Intent.FLAG_ACTIVITY_NEW_TASK
            context.startActivity(intent)
        }
    }
}
