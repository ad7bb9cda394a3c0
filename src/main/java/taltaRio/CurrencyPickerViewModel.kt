/*
 * Builds and holds the rows of a currency picker from the auth config. The first list is made at
 * construction from the config's currencies, with the config's default ISO code selected. Once
 * adaptedListItemsFlow is collected, each non-null emission of the config's currency flow rebuilds
 * the list and keeps the current selection. Items sit in a MutableStateFlow that is read and
 * written through currencyAdapterItems. Labels join the JDK currency symbol with the ISO code.
 */
package taltaRio

import app.config.AuthConfigUseCase
import app.flow2.observableDefault
import com.lorremex.trading.data.types.AuthConfig
import kotlinx.coroutines.cancelChildren
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.flow.onStart
import java.util.Currency
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

internal class CurrencyPickerViewModel(
    private val scope: CoroutineScope,
    private val authConfigUseCase: AuthConfigUseCase
) {

    companion object

    /**
     * Built eagerly at construction, so the first collector gets a list at once; it is empty when
     * the config has no currencies.
     */
    private val currencyItemsFlow = MutableStateFlow(createCurrencyItems())

    // Starts observing currency updates on first collection and stops the scope's work on completion.
    val adaptedListItemsFlow: Flow<List<CurrencyAdapterItem>> =
        currencyItemsFlow
            .onStart { startObservingCurrencies() }
            .onCompletion { scope.coroutineContext.cancelChildren() }

    var currencyAdapterItems by currencyItemsFlow.observableDefault()
        private set

    private fun createCurrencyItems(): List<CurrencyAdapterItem> {
        return authConfigUseCase.currencies?.mapToCurrencyItems(authConfigUseCase.defaultCurrencyIso()) ?: emptyList()
    }

    /**
     * Each call launches a separate collector in scope; it runs until the scope's children are
     * cancelled.
     */
    private fun startObservingCurrencies() {
        authConfigUseCase.currencyFlow
            .filterNotNull()
            .onEach(::updateCurrencyAdapterItems)
            .launchIn(scope)
    }

    private fun updateCurrencyAdapterItems(updatedCurrencies: List<AuthConfig.Currency>) {
        // The selection is read from the old list before it is replaced; if that ISO is missing
        // from the new list, no row ends up selected.
        val selectedCurrencyIso = findSelectedCurrencyIso()
        currencyAdapterItems = updatedCurrencies.mapToCurrencyItems(selectedCurrencyIso ?: authConfigUseCase.defaultCurrencyIso())
    }

    private fun findSelectedCurrencyIso(): String? {
        return currencyAdapterItems.find { it.isSelected }?.iso
    }

    private fun getCurrencySymbol(currencyIso: String): String? {
        // An unknown code makes getInstance throw, giving null; a symbol equal to the code also
        // gives null, so no "CHF CHF" label appears.
        return runCatching { Currency.getInstance(currencyIso).symbol }.getOrNull()?.takeIf { it != currencyIso }
    }

    private fun List<AuthConfig.Currency>.mapToCurrencyItems(selectedCurrencyIso: String): List<CurrencyAdapterItem> {
        // Stable sort: default currencies come first, and the others keep their config order.
        return sortedByDescending { it.isDefault }.map { currency ->
            formatCurrencyLabel(currency.iso).let { label ->
                CurrencyAdapterItem(label, label, currency.iso, currency.iso == selectedCurrencyIso)
            }
        }
    }

    private fun formatCurrencyLabel(currencyIso: String): String {
        // Under a US default locale "USD" becomes "$ USD"; a code with no symbol stays bare.
        return getCurrencySymbol(currencyIso)?.let { symbol -> String.format("%s %s", symbol, currencyIso) } ?: currencyIso
    }

    fun getSelectedCurrencyIso(): String {
        return findSelectedCurrencyIso() ?: authConfigUseCase.defaultCurrencyIso()
    }

    /**
     * An ISO code that matches no row leaves all rows unselected.
     */
    fun selectCurrency(currencyIso: String) {
        currencyAdapterItems = currencyAdapterItems.map { item ->
            item.copy(isSelected = item.iso == currencyIso)
        }
    }
}
