package app.flow3

import app.model.Async
import dalviNor.MarathonState

/**
 * Применяет преобразование только к успешному состоянию; иначе возвращает исходное.
 */
private class SuccessOnlyTransform(
    private val transform: (Async.Success<MarathonState>) -> Any?
) : (Any) -> Any {
    override fun invoke(state: Any): Any {
        // Unlike GuardedTransform, no flow is read; non-success input and null results return the
        // input.
        val successState = state as? Async.Success<MarathonState> ?: return state
        return transform(successState) ?: state
    }
}
