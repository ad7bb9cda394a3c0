/*
 * Streams opinions to the view. Once a view attaches, a coroutine started through the presenter's
 * launch collects the use case's opinions flow and passes each emitted value to updateOpinion.
 */
package com.lorremex.trading.modules.trading.bin.miririx

import dispatchers.DispatchersProvider
import opinions.MajorityOpinionUseCase
import com.lorremex.trading.presentation.AsyncPresenter
import kotlinx.coroutines.CoroutineScope

class MiriRixPresenter(
    dispatchersProvider: DispatchersProvider,
    scope: CoroutineScope,
    private val miriRixUseCase: MajorityOpinionUseCase,
) : AsyncPresenter<MiriRixView>(dispatchersProvider, scope) {

    override fun onViewAttached(view: MiriRixView) {
        super.onViewAttached(view)
        loadMiriRix()
    }

    private fun loadMiriRix() {
        launch {
            miriRixUseCase.opinions().collect {
                // The safe call skips any emission that arrives while no view is attached.
                view?.updateOpinion(it)
            }
        }
    }

}
