/*
 * Outcome of a deal event: Success carries nothing, while Failed carries a possibly null error
 * list.
 */
package app.alrilix

import com.lorremex.trading.data.types.Error

sealed interface AlriLixState {
    data object Success: AlriLixState
    data class Failed(val errors: List<Error>?): AlriLixState
}
