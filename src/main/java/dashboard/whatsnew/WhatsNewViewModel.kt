/*
 * Orbit view model for the dashboard's What's New card, whose state holds a badge count and a
 * preview loading state. When the container is created it starts collecting the badge count. Each
 * onResume launches one intent to mark posts seen and another to reload previews. The navigation
 * and analytics methods call their collaborators directly, and lastPostId is the only state shared
 * between calls. Failures thrown inside intents go to WhatsNewExceptionHandler.
 */
package dashboard.whatsnew

import androidx.lifecycle.ViewModel

import com.lorremex.trading.common.analitycs.DashboardAnalytics
import com.lorremex.trading.common.analitycs.WhatsNewAnalytics

import app.model.LoadingState

import org.orbitmvi.orbit.ContainerHost

import app.navigation.TabNavigationController

import org.orbitmvi.orbit.viewmodel.container

import kotlinx.coroutines.CoroutineExceptionHandler

import app.whatsnew.WhatsNewPreviewsScreen
import whatsnew.UnseenWhatsNewPostsUseCase
import app.whatsnew.WhatsNewBadgeCounter
import app.whatsnew.WhatsNewPostDestination
import app.whatsnew.WhatsNewUseCase

import app.dashboard.whatsnew.DashboardWhatsNewState as WhatsNewUiState
import app.dashboard.whatsnew.WhatsNewStateMapper as WhatsNewUiStateMapper

class WhatsNewViewModel(
    private val uiStateMapper: WhatsNewUiStateMapper,
    private val whatsNewUseCase: WhatsNewUseCase,
    private val whatsNewBadgeCounter : WhatsNewBadgeCounter,
    private val unseenWhatsNewPostsUseCase: UnseenWhatsNewPostsUseCase,
    private val tabNavigationController: TabNavigationController,
    private val whatsNewAnalytics: WhatsNewAnalytics,
    private val dashboardAnalytics: DashboardAnalytics,
) : ViewModel(), ContainerHost<WhatsNewUiState, Nothing>{

    private val exceptionHandler = WhatsNewExceptionHandler(CoroutineExceptionHandler)
    /**
     * Null until the first post is reported, so the first onPostVisible call always reports.
     */
    private var lastPostId : String? = null


    /**
     * The settings lambda installs the handler for every intent, and the trailing lambda starts
     * the badge collection when the container is created.
     */
    override val container = container<WhatsNewUiState, Nothing>(
        postPreviewLoadingState(),
        { exceptionHandler = this@WhatsNewViewModel.exceptionHandler }
    ) {
        refreshBadge()
    }

    /**
     * Seeds the badge with the counter's current value so it shows before the flow emits, and
     * starts the previews as Loading with no data.
     */
    private fun postPreviewLoadingState(): WhatsNewUiState =
        WhatsNewUiState(whatsNewBadgeCounter.currentCount(), LoadingState.Loading())



    private fun refreshBadge() = intent {
        // Collecting keeps this intent running as long as the flow emits, and each count replaces
        // only notificationCount.
        whatsNewBadgeCounter.getNotificationCount()
            .collect { count ->
                reduce {
                    state.copy(notificationCount = count)
                }

            }
    }

    // Shows the loading state with the previous data while the preview is fetched
    private fun loadPreviews() = intent {
        reduce {
            state.copy(postPreviewLoadingState = LoadingState.Loading(state.postPreviewLoadingState.data))
        }
        // If this throws, the Success reduce never runs, so the state stays Loading with the old
        // data.
        val previews = whatsNewUseCase.getPreview()
        reduce {
            state.copy(postPreviewLoadingState = LoadingState.Success(previews))
        }
    }

    private fun markPostsSeen() = intent {
        unseenWhatsNewPostsUseCase.markSeen()
    }



    fun onRefresh() {
        dashboardAnalytics.refresh()
        tabNavigationController.addScreen(
            WhatsNewPreviewsScreen("dashboard")
        )
    }

    fun openPost(postId: String) {
        whatsNewAnalytics.openPost(postId, "dashboard")
        // The previews list sits under the post, so going back from the post lands on the list.
        tabNavigationController.addScreens(
            listOf(
                WhatsNewPreviewsScreen("dashboard"),
                WhatsNewPostDestination(postId, null)
            )
        )
    }

    // Reports a post only when it differs from the last one shown
    fun onPostVisible(postId: String) {
        // Only consecutive repeats are skipped, so visiting A, B, then A reports three times.
        if(postId == lastPostId) return
        else {
            whatsNewAnalytics.postShown(postId, "dashboard")
            lastPostId = postId
        }
    }

    fun onResume() {
        markPostsSeen()
        // Both calls launch separate intents, so neither waits for the other to finish.
        loadPreviews()
    }
    fun getUiStateMapper(): WhatsNewUiStateMapper = uiStateMapper


}
