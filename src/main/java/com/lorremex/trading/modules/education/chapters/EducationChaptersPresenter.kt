/*
 * Loads the education chapters for EducationChaptersFragment and opens the one the user taps.
 * loadChapters runs the use case in a coroutine under a handler: API and request failures become
 * the error state and are recorded, and any other exception is rethrown. On success it marks data,
 * hands the list to the view, and then marks empty if there are no chapters. Opening a chapter
 * adds a ChapterScreen, built from the chapter's slug and name, through the tab navigation
 * controller.
 */
package com.lorremex.trading.modules.education.chapters

import app.cookies.ApiErrorException
import app.cookies.RequestException
import app.navigation.TabNavigationController
import app.stories.scope.ScreenScope
import com.lorremex.trading.common.analitycs.AppAnalytics
import com.lorremex.trading.data.types.EducationTag
import com.lorremex.trading.presentation.AsyncPresenter
import diagnostics.Diagnostics
import education.EducationArticlesUseCase
import kotlinx.coroutines.CoroutineExceptionHandler
import screens.ChapterScreen

/** The education tab: its chapters (the site's tags); a tapped chapter opens its articles on the tab. */
class EducationChaptersPresenter(
    coroutineScopeFactory: ScreenScope,
    private val articlesUseCase: EducationArticlesUseCase,
    private val tabNavigationController: TabNavigationController,
    private val appAnalytics: AppAnalytics
) : AsyncPresenter<EducationChaptersFragment>(coroutineScopeFactory) {

    /**
     * Only these two failure types become the error state. Rethrowing anything else keeps other
     * bugs from showing up as a retry screen.
     */
    private val exceptionHandler: CoroutineExceptionHandler = createLoadingExceptionHandler { exception ->
        when (exception) {
            is ApiErrorException, is RequestException -> {
                view?.markError()
                Diagnostics.record(exception)
            }
            else -> throw exception
        }
    }

    override fun onViewAttached(view: EducationChaptersFragment) {
        super.onViewAttached(view)
        view.initViews()
    }

    fun loadChapters() {
        launchAsync(exceptionHandler) {
            view?.markLoading()
            val chapters = articlesUseCase.loadChapters()
            // The view is read again after the suspending load, because it may have detached in
            // the meantime. If it has, nothing is shown.
            view?.run {
                markData()
                showChapters(chapters)
                // markEmpty comes after markData and showChapters, so an empty result ends in the
                // empty state with the adapter already cleared.
                if (chapters.isEmpty()) markEmpty()
            }
        }
    }

    fun trackOpened() {
        appAnalytics.trackEducationOpened()
    }

    fun openChapter(chapter: EducationTag) {
        tabNavigationController.addScreen(ChapterScreen(chapter.slug, chapter.name))
    }
}
