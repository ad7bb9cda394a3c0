/*
 * Drives an education article screen: it loads article HTML into the attached view, sends
 * analytics events and opens linked articles as new screens in the tab navigation. Callbacks from
 * the web clients it builds feed back into it: link clicks call tryOpenArticle, and page progress
 * moves the view between its loading and data states. Network failures during loading or
 * navigation set the view's error state and are logged. The scroll-completion event is sent at
 * most once per presenter.
 */
package com.lorremex.trading.modules.education.article

import com.lorremex.trading.common.analitycs.AppAnalytics
import com.lorremex.trading.presentation.AsyncPresenter
import diagnostics.Diagnostics
import education.EducationArticlesUseCase
import app.featureflags.FeatureFlagDefinitions
import app.featureflags.FeatureFlags
import app.navigation.host.FullscreenContainer
import app.navigation.TabNavigationController
import app.cookies.ApiErrorException
import app.cookies.RequestException
import app.stories.scope.ScreenScope
import screens.ArticleView
import app.webview.FullscreenWebChromeClient
import app.webview.WebViewCallback as WebViewListener
import webview.ArticleWebViewClient

class EducationArticlePresenter(
    coroutineScopeFactory: ScreenScope,
    private val educationArticlesUseCase: EducationArticlesUseCase,
    private val tabNavigationController: TabNavigationController,
    private val appAnalytics: AppAnalytics,
    private val featureFlagsUseCase: FeatureFlags,
) : AsyncPresenter<EducationArticleFragment>(coroutineScopeFactory) {

    // Network failures mark the view as errored; anything else is rethrown
    private val exceptionHandler = createLoadingExceptionHandler {
        when (it) {
            is ApiErrorException, is RequestException -> {
                view?.markError()
                Diagnostics.reporter.logError(it)
            }
            else -> throw it
        }
    }

    /**
     * Set when the scroll event is sent and never cleared, so every later call to
     * onVerticalBrowsingProgress on this presenter skips tracking.
     */
    private var completionReported = false

    private val webClientListener = object : WebViewListener {
        override fun enterFullscreen() {
            view?.let { appAnalytics.trackVideoToFullScreen(it.articleId) }
        }

        override fun onProgress(progress: Int) {
            this@EducationArticlePresenter.onLoadProgressChanged(progress)
        }
    }

    /**
     * Links clicked in the page go to tryOpenArticle, while the click event is logged against the
     * article being shown, captured here, not the link's target.
     */
    fun buildArticleView(articleId: Int): ArticleWebViewClient {
        return ArticleWebViewClient(
            ::tryOpenArticle,
            { appAnalytics.trackEducationArticleLinkClick(articleId) }
        )
    }

    /**
     * For example, 0.79 sends nothing, and the first value of 0.8 or more sends the event and sets
     * the flag.
     */
    fun onVerticalBrowsingProgress(verticalBrowsingProgress: Float, articleId: Int) {
        if (completionReported.not() &&
            verticalBrowsingProgress >= COMPLETION_RATE_THRESHOLD
        ) {
            appAnalytics.trackEducationArticleScroll80(articleId)
            completionReported = true
        }
    }

    fun createFullscreenChromeClient(fullscreenContainer: FullscreenContainer) =
        FullscreenWebChromeClient(fullscreenContainer, webClientListener)

    fun onArticleSelected(articleId: Int) {
        appAnalytics.trackEducationArticleOpened(articleId)
    }

    fun loadArticleWhenAttached(articleId: Int) {
        // The load waits until a view is attached, so the loading state and the HTML have a view
        // to reach.
        runWhenAttached {
            launch(exceptionHandler) {
                view?.markLoading()
                view?.showArticleHtml(
                    educationArticlesUseCase.loadArticleHtml(articleId)
                )
            }
        }
    }

    fun isFeatureFlagEnabled() =
        featureFlagsUseCase.isFlagEnabled(FeatureFlagDefinitions.DEBUG_WEBVIEW)

    private fun tryOpenArticle(articleId: Int) {
        launch(exceptionHandler) {
            val article =
                educationArticlesUseCase.getArticle(articleId)
            // If the lookup returns null, the current screen stays and nothing is pushed.
            article?.run {
                tabNavigationController.addScreen(
                    ArticleView(
                        title = title,
                        link = url,
                    )
                )
            }
        }
    }

    fun onLoadProgressChanged(progress: Int) {
        // Only exactly 100 counts as done: 99 keeps the loading state, and any later value below
        // 100 switches the view back to loading.
        when (progress) {
            LOAD_COMPLETE -> view?.markData()
            else -> view?.markLoading()
        }
    }

    companion object {
        private const val LOAD_COMPLETE = 100
        private const val COMPLETION_RATE_THRESHOLD = 0.8f
    }
}
