/*
 * Tracks the investment amount chosen for each account type on the current asset and turns the
 * available amounts into selector items. The available amounts are the user's own amounts followed
 * by the currency repository's preset amounts for the asset. The user's amounts are the recent
 * list for tournament accounts and the custom list otherwise. Selections are stored per account
 * type in the selection store, and a missing selection falls back to the first available amount.
 * After startObserving, store changes and account type changes push fresh items to the listener,
 * and clearSelection detaches both hooks. Typed amounts are checked against the asset's min and
 * max before they are saved and selected.
 */
package com.lorremex.trading.modules.trading.bin.investment

import com.lorremex.trading.R
import android.content.Context
import app.assets.AssetSelectionManager
import app.investment.ui.InvestmentItemMapper
import app.investment.ui.InvestmentSelectionStore
import app.trading.assets.Asset
import com.lorremex.trading.data.types.Account
import currency.CurrencyManager as CurrencyRepository
import accounts.AccountManager
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine
import ui.selector.SelectorAdapterItem

class InvestmentManager(
    private val context: Context,
    private val tabManager: AssetSelectionManager,
    private val currencyRepository: CurrencyRepository,
    private val accountTypeManager: AccountManager,
    private val investmentMapper: InvestmentItemMapper,
    private val investmentRepository: InvestmentSelectionStore,
) {
    /**
     * Receives item lists and range errors; while it is null, both are dropped.
     */
    private var listener: InvestmentListener? = null

    // Reloads the list only when the account type actually changed.
    private val typeChangeListener = AccountManager.TypeListener { oldType, newType ->
        if (oldType != newType) {
            updateInvestments()
        }
    }
    /**
     * Emits a value for every account type whenever the current asset or the stored selections
     * change. A type with no stored entry gets the first amount, and that amount is computed from
     * the current account type's lists.
     */
    val investmentsByType: Flow<Map<String, Long>> = combine(
            tabManager.getCurrentAssetFlow(),
            investmentRepository.selectedInvestmentsFlow,
            ::mapSelectedInvestmentsForAllAccountTypes,
        )

    /**
     * Invoked only after a typed amount passes the range check and is selected.
     */
    private var onChanged: (() -> Unit)? = null

    /**
     * Returns -1 when the selected amount is not in the combined list, for example when it is 0.
     * The combined list uses the same order as getInvestmentItems, so the index lines up with the
     * selector items.
     */
    fun getSelectedIndex(): Int {
        val selectedInvestment = getSelectedInvestment()
        return getAllInvestments(tabManager.currentAsset).indexOfFirst { investment ->
            investment == selectedInvestment
        }
    }

    /**
     * A stored 0 counts as no selection. The fallback is saved only when it is nonzero, so with no
     * amounts at all this returns 0 and stores nothing.
     */
    fun getSelectedInvestment(): Long =
        investmentRepository.selectedInvestments[accountTypeManager.getAccountType()]?.takeIf { it != 0L }
            ?: getFirstInvestment(tabManager.currentAsset).also { firstInvestment ->
                if (firstInvestment != 0L) {
                    saveSelectedInvestment(firstInvestment)
                }
            }

    /**
     * Removes the amount from the list for the account type. If it was the stored selection, a
     * default is stored and fresh items are pushed to the listener.
     */
    fun selectInvestment(investment: Long) {
        if (accountTypeManager.isTournamentAccount) {
            investmentRepository.removeRecentInvestment(investment)
        } else {
            investmentRepository.removeCustomInvestment(investment)
        }

        if (isSelectedInvestment(investment)) {
            selectDefaultInvestment()
            updateInvestments()
        }
    }

    fun saveSelectedInvestment(investment: Long) {
        investmentRepository.selectInvestment(
            accountType = accountTypeManager.getAccountType(),
            investment = investment,
        )
    }

    /**
     * Also clears the store's onChanged hook, whoever set it.
     */
    fun clearSelection() {
        investmentRepository.onChanged = null
        accountTypeManager.removeTypeListener(typeChangeListener)
    }

    /**
     * Gives the same mapping as investmentsByType, read once from the current state.
     */
    fun getSelectedInvestments(): Map<String, Long> =
        mapSelectedInvestmentsForAllAccountTypes(
            currentAsset = tabManager.currentAsset,
            selectedInvestments = investmentRepository.selectedInvestments,
        )

    fun startObserving() {
        investmentRepository.onChanged = ::updateInvestments
        accountTypeManager.addTypeListener(typeChangeListener)
    }

    fun setOnChanged(onChanged: (() -> Unit)?) {
        this.onChanged = onChanged
    }

    /**
     * For example, "250" becomes 25000. Text that does not parse, such as "12.5", also becomes
     * Long.MAX_VALUE and is reported as over the max. "-5" becomes -500 and fails the min check.
     */
    fun onInvestmentTextChanged(investmentText: String?) {
        if (investmentText.isNullOrBlank()) return
        // The entered whole amount is stored in hundredths.
        // An amount too large to hold in hundredths is above any max.
        val investment = investmentText.toLongOrNull()?.takeIf { it <= Long.MAX_VALUE / 100 }?.times(100) ?: Long.MAX_VALUE
        applyInvestment(investment)
    }

    /**
     * Removable user amounts come first, then the fixed presets. Nothing removes duplicates, so an
     * amount in both lists shows twice.
     */
    fun getInvestmentItems(): List<SelectorAdapterItem<Long>> {
        val currentAsset = tabManager.currentAsset
        return buildInvestmentItems(
            investments = getAssetInvestmentsForType(currentAsset),
            isRemovable = true,
        ) + buildInvestmentItems(
            investments = getInvestmentsOrEmpty(currentAsset),
            isRemovable = false,
        )
    }

    fun setListener(listener: InvestmentListener?) {
        this.listener = listener
    }

    interface InvestmentListener {
        fun onInvestmentsLoaded(items: List<SelectorAdapterItem<Long>>)
        fun onInvestmentError(errorMessage: String)
    }

    /**
     * A stored value is used as it is, even 0, unlike getSelectedInvestment, which treats 0 as
     * missing.
     */
    private fun mapSelectedInvestmentsForAllAccountTypes(
        currentAsset: Asset?,
        selectedInvestments: Map<String, Long>,
    ): Map<String, Long> =
        Account.Type.ALL.associateWith { accountType ->
            selectedInvestments[accountType] ?: getFirstInvestment(currentAsset)
        }

    /**
     * Each call reads getSelectedInvestment, which may store a default selection as a side effect.
     */
    private fun buildInvestmentItems(
        investments: List<Long>,
        isRemovable: Boolean,
    ): List<SelectorAdapterItem<Long>> =
        investmentMapper.toItems(
            investments = investments,
            currentInvestment = getSelectedInvestment(),
            isRemovable = isRemovable,
        )

    /**
     * Recent tournament amounts are not range-filtered. Custom amounts outside the asset's current
     * min..max are hidden but stay in the store.
     */
    private fun getAssetInvestmentsForType(currentAsset: Asset?): List<Long> =
        if (accountTypeManager.isTournamentAccount) {
            investmentRepository.recentInvestments
        } else {
            filterInRange(
                asset = currentAsset,
                investments = investmentRepository.customInvestments,
            )
        }

    /**
     * Unfiltered, so it can include custom amounts that getAssetInvestmentsForType hides.
     */
    private fun getCurrentInvestments(): List<Long> =
        if (accountTypeManager.isTournamentAccount) {
            investmentRepository.recentInvestments
        } else {
            investmentRepository.customInvestments
        }

    /**
     * With no current asset there are no presets.
     */
    private fun getInvestmentsOrEmpty(currentAsset: Asset?): List<Long> =
        currentAsset?.let(::getInvestmentsFor).orEmpty()

    private fun getAllInvestments(currentAsset: Asset?): List<Long> =
        getAssetInvestmentsForType(currentAsset) + getInvestmentsOrEmpty(currentAsset)

    private fun getInvestmentsFor(asset: Asset): List<Long> =
        currencyRepository.getPresetAmountsFor(asset, accountTypeManager.getAccountType())

    private fun getMinInvestment(currentAsset: Asset): Long =
        currencyRepository.getMinAmountFor(currentAsset, accountTypeManager.getAccountType())

    private fun getMaxInvestmentFor(currentAsset: Asset): Long =
        currencyRepository.getMaxAmountFor(currentAsset, accountTypeManager.getAccountType())

    /**
     * The range is inclusive: with min 100 and max 1000, 1000 is kept and 1001 is dropped. With no
     * asset the result is empty.
     */
    private fun filterInRange(asset: Asset?, investments: List<Long>): List<Long> {
        if (asset == null) return emptyList()
        val min = getMinInvestment(asset)
        val max = getMaxInvestmentFor(asset)
        return investments.filter { amount -> amount in min..max }
    }

    /**
     * 0 stands for no available amount, and callers test for it.
     */
    private fun getFirstInvestment(currentAsset: Asset?): Long =
        getAllInvestments(currentAsset = currentAsset).firstOrNull() ?: 0

    private fun updateInvestments() {
        listener?.onInvestmentsLoaded(getInvestmentItems())
    }

    private fun isSelectedInvestment(investment: Long): Boolean =
        investmentRepository.selectedInvestments[accountTypeManager.getAccountType()]?.let { selectedInvestment ->
            investment == selectedInvestment
        } ?: false

    /**
     * Takes the first user amount. If there is none, it takes the first preset, and if there is
     * none either, it takes 0.
     */
    private fun selectDefaultInvestment() {
        val investments = getCurrentInvestments()
        val defaultInvestment = if (investments.isNotEmpty()) {
            investments.first()
        } else {
            getInvestmentsOrEmpty(tabManager.currentAsset).firstOrNull() ?: 0L
        }
        saveSelectedInvestment(investment = defaultInvestment)
    }

    private fun saveInvestment(investment: Long) {
        if (accountTypeManager.isTournamentAccount) {
            investmentRepository.addRecentInvestment(investment)
        } else {
            investmentRepository.addCustomInvestment(investment)
        }
    }

    /**
     * Input is ignored without any error while no asset is selected. For example, with min 100 and
     * max 100000, 50 reports the min error.
     */
    private fun applyInvestment(investment: Long) {
        val currentAsset = tabManager.currentAsset ?: return
        val min = getMinInvestment(currentAsset)
        val max = getMaxInvestmentFor(currentAsset)
        when {
            investment < min -> listener?.onInvestmentError(getMinErrorMessage(min))
            investment > max -> listener?.onInvestmentError(getMaxErrorMessage(max))
            else -> {
                // Adds the amount only when neither the user list nor the presets already hold it,
                // so no copy is added.
                if (isNewInvestment(investment)) {
                    saveInvestment(investment)
                }
                saveSelectedInvestment(investment)
                onChanged?.invoke()
            }
        }
    }

    private fun isNewInvestment(investment: Long): Boolean =
        investment !in getCurrentInvestments() && investment !in getInvestmentsOrEmpty(tabManager.currentAsset)

    /**
     * The limit is formatted by the mapper the same way as the item amounts.
     */
    private fun getMinErrorMessage(min: Long): String =
        context.getString(R.string.minimum_investment_error, investmentMapper.formatInvestment(min))

    private fun getMaxErrorMessage(max: Long): String =
        context.getString(R.string.maximum_investment_error, investmentMapper.formatInvestment(max))
}
