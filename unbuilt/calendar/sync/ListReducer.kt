/*
 * Reducer that replaces the value field of the current success state with a given list and keeps
 * every other field.
 */
package calendar.sync

import app.calendar.state.CalendarEntityDetailsState
import app.model.Resource
import NRkbtAU9VxN.Vz89vpo8YqJi1A0Ge5aKgE8f

class ListReducer(
    private val list: List<Any?>,
) : Function1<Vz89vpo8YqJi1A0Ge5aKgE8f<Resource.Success<CalendarEntityDetailsState>>, Resource<CalendarEntityDetailsState>> {
    override fun invoke(reduceScope: Vz89vpo8YqJi1A0Ge5aKgE8f<Resource.Success<CalendarEntityDetailsState>>): Resource<CalendarEntityDetailsState> {
        // The cast throws if the unwrapped value is not a CalendarEntityDetailsState.
        val current = GLYOZQ2LyMQypfeW0gdx4hIQkIVA.d8ucud756CAXERiu5(
            reduceScope.zB06gahsc2MUSR().value
        ).zB06gahsc2MUSR() as CalendarEntityDetailsState
        // For example, listOf(a, b) yields a Success whose state has value [a, b] and unchanged
        // other fields.
        return reduceScope.zB06gahsc2MUSR().copy(current.copy(value = list))
    }
}
