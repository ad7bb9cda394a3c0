/*
 * Watches the scope's Resource state flow and, for each emitted non-null item, builds two
 * CalendarFlow wrappers around CalendarFlowMerger instances built from the scope's title,
 * side-effect poster and subscribed counter. The first lambdas cast the state to Success, giving
 * null otherwise, and take its value. The first wrapper is seeded with the item, and its getTitle
 * result seeds the second. The second wrapper's details pick the side effect: a CalendarEvent
 * posts a CalendarRequest, and a CalendarPost posts nothing.
 */
package calendar.sync

import MQ1ez8PBViXL2nO9Y7shl.IK1J8FwJAln
import MQ1ez8PBViXL2nO9Y7shl.SnT4VkVfrYzD64dQ9eiyjo
import MQ1ez8PBViXL2nO9Y7shl.iwTST6OGgzPPiODnm0uyWqLqC2uDJ
import MQ1ez8PBViXL2nO9Y7shl.zC2zEbVjYVNLjSEan
import com.lorremex.trading.data.types.calendar.CalendarEvent
import com.lorremex.trading.data.types.calendar.CalendarPost
import container.CalendarFlow
import container.CalendarFlowMerger
import container.CoroutineScope
import app.calendar.state.CalendarEntityDetailsState
import details.CalendarSideEffect
import model.Resource

suspend fun CoroutineScope<Resource<CalendarEntityDetailsState>, CalendarSideEffect>.syncCalendar() {
    getAvailableAssetIds().getStateFlow()
        .iwTST6OGgzPPiODnm0uyWqLqC2uDJ { it as? Resource.Success<CalendarEntityDetailsState> }
        .IK1J8FwJAln { it?.getValue() }
        .SnT4VkVfrYzD64dQ9eiyjo { item ->
            if (item != null) {
                // Syntax whose state is fixed to the emitted item.
                val reduce = getAvailableAssetIds()
                val settings = reduce.getTitle()
                val syncSource = reduce.getSideEffectPoster()
                val syncState = reduce.getSubscribedCounter()
                // The third argument pins the state to the emitted item, while the fourth passes
                // each reducer on to the function returned by reduce.getReducer().
                val syncEntity = CalendarFlowMerger(
                    settings,
                    syncSource,
                    { item },
                    { reducer -> reduce.getReducer()(reducer) },
                    syncState,
                )
                val syncIndex = CalendarFlow(syncEntity)
                val eventDetails = syncIndex.getTitle()

                // Nested syntax working on the state read from the first one.
                val detailsReduce = getAvailableAssetIds()
                val detailsSettings = detailsReduce.getTitle()
                val detailsSource = detailsReduce.getSideEffectPoster()
                val detailsState = detailsReduce.getSubscribedCounter()
                val detailsEntity = CalendarFlowMerger(
                    detailsSettings,
                    detailsSource,
                    { eventDetails },
                    { reducer -> detailsReduce.getReducer()(reducer) },
                    detailsState,
                )
                val detailsIndex = CalendarFlow(detailsEntity)
                // The cast expects the second wrapper's getTitle to return a Resource.Success; any
                // other Resource kind makes it throw ClassCastException.
                when (val details = (detailsIndex.getTitle() as Resource.Success<CalendarEntityDetailsState>).getValue().getDetails()) {
                    is CalendarEvent -> detailsIndex.beginDate(CalendarSideEffect.CalendarRequest(details.title, details.date))
                    is CalendarPost -> Unit
                }
            }
        }
        .zC2zEbVjYVNLjSEan()
}
