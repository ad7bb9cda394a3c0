package com.lorremex.trading.modules.education.articles

import api.ApiError
import app.cookies.RequestException
import com.lorremex.trading.common.analitycs.AppAnalytics
import com.lorremex.trading.presentation.AsyncPresenter
import diagnostics.CrashReporter
import education.EducationArticleVO
import education.EducationArticlesUseCase
import kotlinx.coroutines.CoroutineExceptionHandler
import navigation.TabNavigationController
import scope.CoroutineScopeFactory
import screens.ArticleScreen

class EducationArticlesPresenter(
    coroutineScopeFactory: CoroutineScopeFactory,
    private val articlesUseCase: EducationArticlesUseCase,
    private val tabNavigationController: TabNavigationController,
    private val appAnalytics: AppAnalytics
) : AsyncPresenter<EducationArticlesFragment>(coroutineScopeFactory) {

    /**
     * Only ApiError and RequestException become the error state and a crash report; any other
     * exception is rethrown rather than swallowed.
     */
    private val exceptionHandler: CoroutineExceptionHandler = createLoadingExceptionHandler() { exception ->
        when (exception) {
            is ApiError, is RequestException -> {
                getView()?.markError()
                CrashReporter.record(exception)
            }
            else -> throw exception
        }
    }

    override fun attachView(view: EducationArticlesFragment) {
        super.attachView(view)
        view.initViews()
    }

    fun loadArticlesForChapter(chapterTag: String) {
        launchAsync(exceptionHandler) {
            // With no attached view these calls are skipped, but the load still runs.
            getView()?.markLoading()
            val articles = articlesUseCase.loadArticles(chapterTag)
            renderArticles(articles)
        }
    }

    private fun renderArticles(educationArticles: List<EducationArticleVO>) {
        getView()?.run {
            // markData comes first so that, for an empty list, markEmpty is called last and the
            // empty state is what remains.
            markData()
            showArticles(educationArticles)
            if (educationArticles.isEmpty())
                markEmpty()
        }
    }

    fun trackChapter(chapterTag: String) {
        appAnalytics.logChapter(chapterTag)
    }

    fun openArticle(vo: EducationArticleVO) {
        tabNavigationController.addScreen(ArticleScreen(vo.articleId, vo.title))
    }
}
