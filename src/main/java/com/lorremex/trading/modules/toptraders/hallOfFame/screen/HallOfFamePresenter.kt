/*
 * Drives a hall-of-fame screen. It locks screen orientation for the presenter's lifetime and loads
 * the launcher through the interactor under the loadable-state flow. It also forwards launchers
 * from the interactor's flow to the attached view. Sheet callbacks and setAlpha update one
 * MutableStateFlow of animation state, which the view collects through animationStates.
 */
package com.lorremex.trading.modules.toptraders.hallOfFame.screen

import android.os.Bundle
import app.flags.HallOfFameInfoFragmentSpec
import app.flow2.observable
import halloffame.HallOfFameInteractor
import app.sheet.SheetController
import app.stories.scope.ScreenScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import com.lorremex.trading.presentation.loadable.LoadableStatePresenter
import orientation.ScreenOrientationController

class HallOfFamePresenter(
    coroutineScopeFactory: ScreenScope,
    private val hallOfFameInteractor: HallOfFameInteractor,
    private val sheetController: SheetController,
    private val screenOrientationController: ScreenOrientationController,
) : LoadableStatePresenter<HallOfFameFragment>(coroutineScopeFactory) {

    companion object;

    private val mutableState =
        MutableStateFlow(HallOfFameFragment.AnimationState())
    val animationStates: Flow<HallOfFameFragment.AnimationState> = mutableState

    /**
     * Delegated to mutableState with a private setter, so animation changes come only from this
     * presenter's methods.
     */
    var animationState by observable(mutableState)
        private set

    override fun onCreate(savedState: Bundle?) {
        super.onCreate(savedState)
        // Orientation stays locked from creation until the presenter is destroyed.
        screenOrientationController.lock()
        loadHallOfFame()
    }

    override fun onViewCreated(view: HallOfFameFragment, isFirstCreation: Boolean) {
        super.onViewCreated(view, isFirstCreation)
        observeHallOfFame()
    }

    override fun onViewAttached(view: HallOfFameFragment, isFirstCreation: Boolean) {
        super.onViewAttached(view, isFirstCreation)
        // Shows a launcher the interactor already holds as soon as the view attaches; a null
        // result skips the call.
        hallOfFameInteractor.currentLauncher()?.let { view.showLauncher(it) }
    }

    override fun onDestroy() {
        // Undoes the lock taken in onCreate before the base teardown runs.
        screenOrientationController.unlock()
        super.onDestroy()
    }

    private fun loadHallOfFame() {
        // The loading state is set first, and setData runs only after loadLauncher returns.
        setLoading()
        launchApiLoadingJob {
            hallOfFameInteractor.loadLauncher()
            setData()
        }
    }

    private fun observeHallOfFame() {
        launch {
            hallOfFameInteractor.launcherFlow()
                .collect { launcher ->
                    view?.showLauncher(launcher)
                }
        }
    }

    fun setAlpha(alpha: Float) {
        // copy keeps progress and translationY, changing only alpha.
        animationState = animationState.copy(alpha = alpha)
    }

    fun load() {
        loadHallOfFame()
    }

    fun openSheet() {
        hallOfFameInteractor.markSheetOpened()
        sheetController.replaceScreen(HallOfFameInfoFragmentSpec())
    }

    fun onSheetExpanded() {
        // Sets every field at once and positionally, so this depends on the AnimationState
        // constructor's parameter order.
        animationState = HallOfFameFragment.AnimationState(false, 1.0f, 1.0f, 0f)
    }

    fun setSheetOffset(value: Float) {
        // The content moves up from 60 to 0 as the offset grows from 0 to 1
        animationState = animationState.copy(
            progress = value,
            translationY = 60.0f - value * 60.0f,
        )
    }
}
