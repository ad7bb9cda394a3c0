package app.flow3

import org.orbitmvi.orbit.syntax.Syntax as CalendarFlow
import app.model.Outcome
import dalviNor.MarathonState

/**
 * Применяет преобразование только к успешному состоянию, предварительно читая
 * текущее значение потока; иначе возвращает исходное состояние.
 */
class GuardedTransform(
    private val transform: (Outcome.Success<MarathonState>) -> Any?,
    private val flow: CalendarFlow<*, *>,
) : (Any) -> Any {
    override fun invoke(state: Any): Any {
        // Non-success states pass through untouched.
        val stateValue = state as? Outcome.Success<MarathonState> ?: return state
        // flow.value must be an Outcome.Success here, or the cast throws.
        val currentValue = (flow.value as Outcome.Success<*>).value
        // A null result keeps the original state.
        return transform(
            stateValue
        ) ?: state
    }
}
