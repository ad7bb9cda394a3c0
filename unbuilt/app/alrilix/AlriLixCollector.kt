/*
 * Turns each AlriLixState it receives into a snackbar event sent through the orbit scope: Success
 * maps to the success snackbar, and Error maps to an error snackbar with a localized message.
 */
package app.alrilix

import MQ1ez8PBViXL2nO9Y7shl.ATaZhpmhermKzw
import app.syrivan.FakePredictionsState
import app.syrivan.SnackbarEvent
import app.text.fromRes
import org.orbitmvi.orbit.syntax.Syntax as Scope
import BDnV6AKX4ajWQTYur7X6oCUPA.ResourceIds5

/**
 * Holds the orbit scope that events go out through, and uses the view model only for its error
 * localizer.
 */
internal class AlriLixCollector<T>(
    private val scope: Scope<FakePredictionsState, SnackbarEvent>,
    private val viewModel: DormeNoViewModel) : ATaZhpmhermKzw<AlriLixState> {
  override suspend fun nNiFTJkQ1L9q5hTupQa0gw(value: AlriLixState) {
    when (value) {
      is AlriLixState.Success ->
        scope.send(SnackbarEvent.ShowSuccessSnackbar)

      is AlriLixState.Error -> {
        // Falls back to a generic message when the reason has no localization
        val errorMessage = viewModel.binErrorLocalizer.localize(value.reason) ?: ResourceIds5.unknownError.fromRes().toString()
        scope.send(SnackbarEvent.ShowErrorSnackbar(errorMessage))
      }
    }
  }
}
