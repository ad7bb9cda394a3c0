/*
 * Runs the next-status advantages bottom sheet. On attach it shows the advantages list and starts
 * two coroutine collectors. Closing marks the advantages as seen. Opening the next status sets the
 * fullscreen state and logs analytics. Both actions end by closing the sheet, and so does any
 * value from the statuses repository.
 */
package com.lorremex.trading.modules.statuses.advantages

import statuses.FullscreenState
import statuses.StatusesRepository

import sheet.BottomSheetController

import dispatchers.DispatchersProvider

import analytics.AppAnalytics

import com.lorremex.trading.presentation.AsyncPresenter

import kotlinx.coroutines.CoroutineScope

import nextstatus.NextStatusAdvantagesUseCase

import fullscreen.FullscreenController

class NextStatusAdvantagesPresenter(
    dispatchersProvider: DispatchersProvider,
    scope: CoroutineScope,
    private val appAnalytics: AppAnalytics,
    private val fullscreenController: FullscreenController,
    private val nextStatusAdvantagesUseCase: NextStatusAdvantagesUseCase,
    private val statusesRepository: StatusesRepository,
    private val sheetController: BottomSheetController,
) : AsyncPresenter<NextStatusAdvantagesFragment>(dispatchersProvider, scope) {

    fun closeAdvantages() {
        nextStatusAdvantagesUseCase.markAdvantagesSeen()
        sheetController.close()
    }

    fun openNextStatus() {
        fullscreenController.setFullscreen(FullscreenState(openNextStatus = true))
        appAnalytics.logEvent("next_status_advantages")
        appAnalytics.logOpened()
        sheetController.close()
    }

    /**
     * The advantages are drawn once, straight away, and the statuses arrive later through the
     * collectors launched after it.
     */
    override fun onViewAttached(view: NextStatusAdvantagesFragment) {
        super.onViewAttached(view)
        view.showAdvantages(nextStatusAdvantagesUseCase.getAdvantages())
        collectStatuses()
        collectFullscreen()
    }

    /**
     * Closes the sheet on every value the statuses repository flow emits, whatever that value is.
     */
    private fun collectFullscreen() {
        launch {
            statusesRepository.statuses().collect {
                sheetController.close()
            }
        }
    }

    /**
     * view() may be null after detach, so an emission at that point is dropped and not rendered.
     */
    private fun collectStatuses() {
        launch {
            nextStatusAdvantagesUseCase.observeNextStatus().collect {
                view()?.showStatuses(it)
            }
        }
    }

}
