package deals.ui

import app.delegate.DelegateItem

/**
 * A deal opened on a trading signal, as a row of the signals screen. Written: no file holds it;
 * no file opens a deal on a signal (see RalmeVoDealsUseCase), so it has only its id.
 */
data class DealUiModel(
    override val id: String,
) : DelegateItem
