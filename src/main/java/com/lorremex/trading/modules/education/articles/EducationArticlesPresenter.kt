/*
 * Runs the education articles screen. A chapter tag is passed to EducationArticlesUseCase inside a
 * coroutine, and the returned list is pushed to the attached fragment as loading, data or empty
 * states. Failures from the load go to exceptionHandler, which maps API and request errors to the
 * error state. The presenter also reports chapter opens to analytics and pushes an article screen
 * onto the tab navigation stack.
 */
package com.lorremex.trading.modules.education.articles

import app.cookies.ApiErrorException
import app.cookies.RequestException
import com.lorremex.trading.common.analitycs.AppAnalytics
import com.lorremex.trading.presentation.AsyncPresenter
import diagnostics.Diagnostics
import education.EducationArticleVO
import education.EducationArticlesUseCase
import kotlinx.coroutines.CoroutineExceptionHandler
import app.navigation.TabNavigationController
import app.stories.scope.ScreenScope
import screens.ArticleScreen

class EducationArticlesPresenter(
    coroutineScopeFactory: ScreenScope,
    private val articlesUseCase: EducationArticlesUseCase,
    private val tabNavigationController: TabNavigationController,
    private val appAnalytics: AppAnalytics
) : AsyncPresenter<EducationArticlesFragment>(coroutineScopeFactory) {

    /**
     * Only ApiErrorException and RequestException become the error state and a crash report; any other
     * exception is rethrown rather than swallowed.
     */
    private val exceptionHandler: CoroutineExceptionHandler = createLoadingExceptionHandler() { exception ->
        when (exception) {
            is ApiErrorException, is RequestException -> {
                // view is nullable because the load can finish after the fragment is gone. In that
                // case only the crash report is recorded.
                view?.markError()
                Diagnostics.record(exception)
            }
            else -> throw exception
        }
    }

    override fun onViewAttached(view: EducationArticlesFragment) {
        super.onViewAttached(view)
        // View setup runs on every attach, after the base class has handled the view.
        view.initViews()
    }

    fun loadArticlesForChapter(chapterTag: String) {
        launchAsync(exceptionHandler) {
            // Loading is marked before the suspending call, so the loading state covers the whole
            // request.
            view?.markLoading()
            val articles = articlesUseCase.loadArticles(chapterTag)
            renderArticles(articles)
        }
    }

    private fun renderArticles(educationArticles: List<EducationArticleVO>) {
        view?.run {
            markData()
            showArticles(educationArticles)
            // An empty list first receives markData and an empty showArticles, then markEmpty. The
            // empty state is therefore the last one applied.
            if (educationArticles.isEmpty())
                markEmpty()
        }
    }

    fun trackChapter(chapterTag: String) {
        appAnalytics.trackEducationChapterOpened(chapterTag)
    }

    fun openArticle(vo: EducationArticleVO) {
        // Only the id and title are passed to ArticleScreen; the rest of the article value is not.
        tabNavigationController.addScreen(ArticleScreen(vo.articleId, vo.title))
    }
}
