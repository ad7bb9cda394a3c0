package com.lorremex.trading.modules.whatsnew.previews

import Zz2IGZDLsGu1w6EkHd7iDRYS.SharedElement
import androidx.paging.PagingData
import app.delegate.DelegateItem
import app.navigation.TabNavigationController
import app.stories.scope.ScreenScope
import app.whatsnew.WhatsNewPostDestination
import app.whatsnew.preview.WhatsNewPostPreviewAdapterItem
import com.lorremex.trading.common.analitycs.WhatsNewAnalytics
import com.lorremex.trading.presentation.AsyncPresenter
import kotlinx.coroutines.flow.Flow
import miradex.WhatsNewPostPreviewRepository

/**
 * The "What's new" list: its previews page by page, and a tapped preview opens its post on the
 * same tab.
 */
class WhatsNewPostPreviewsPresenter(
    coroutineScopeFactory: ScreenScope,
    private val whatsNewPostPreviewRepository: WhatsNewPostPreviewRepository,
    private val analytics: WhatsNewAnalytics,
    private val tabNavigationController: TabNavigationController,
) : AsyncPresenter<WhatsNewPostPreviewsFragment>(coroutineScopeFactory) {

    /** The previews, kept across the fragment's views; each call refreshes them from the server. */
    fun pagingData(): Flow<PagingData<DelegateItem>> = whatsNewPostPreviewRepository.getPagingData()

    override fun onViewAttached(view: WhatsNewPostPreviewsFragment, isFirstCreation: Boolean) {
        super.onViewAttached(view, isFirstCreation)
        if (isFirstCreation) {
            analytics.trackListOpened(view.from)
        }
    }

    fun onPostPreviewClick(item: WhatsNewPostPreviewAdapterItem, sharedElement: SharedElement) {
        tabNavigationController.addScreen(WhatsNewPostDestination(item.id, sharedElement))
    }

    override fun onDestroy() {
        whatsNewPostPreviewRepository.close()
        super.onDestroy()
    }
}
