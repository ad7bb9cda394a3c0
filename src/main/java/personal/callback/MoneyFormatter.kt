/*
 * Sealed set of callback screen states. Only RequestAvailable carries data: a number string plus
 * loading and error flags.
 */
package personal.callback

internal sealed interface MoneyFormatter {

    object LoadingState : MoneyFormatter
    object DefaultState : MoneyFormatter
    data class RequestAvailable(
        val number: String,
        val isLoading: Boolean,
        val isError: Boolean,
    ) : MoneyFormatter
}
