/*
 * Installed as a coroutine context element, this handler receives uncaught coroutine failures. The
 * three request exception types are sent to diagnostics and then become an error snackbar side
 * effect on the lottery landing view model. Every other throwable is thrown again.
 */
package app.flow

import app.cookies.ApiException
import app.cookies.ApiErrorException
import app.cookies.RequestException
import app.lottery.ui.LotteryEffect
import diagnostics.Diagnostics
import resources.StringResources
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler

internal class ExceptionReportHandler(
    private val viewModel: LotteryLandingViewModel
) : AbstractCoroutineContextElement(CoroutineExceptionHandler), CoroutineExceptionHandler {
    override fun handleException(context: CoroutineContext, exception: Throwable) {
        when (exception) {
            // Known request failures are reported and shown to the user; anything else is rethrown.
            is ApiErrorException, is ApiException, is RequestException -> {
                Diagnostics.reportException(exception)
                // The snackbar is posted through the view model's own intent block, so it reaches
                // the UI the same way as other lottery effects.
                viewModel.intent {
                    postSideEffect(LotteryEffect.ShowErrorSnackbar(StringResources.error_something_went_wrong))
                }
            }

            else -> {
                // Thrown again, these failures are not handled here.
                throw exception
            }
        }
    }
}
