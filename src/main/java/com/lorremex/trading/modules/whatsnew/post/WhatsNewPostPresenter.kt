/*
 * Runs one What's New post screen: on attach it shows a cached post or fetches it through the
 * interactor and pushes it to the fragment. Like, dislike and unlike each call the interactor,
 * refetch the post and record analytics. A failed fetch puts the view in its error state, while a
 * failed reaction starts a refresh-mode reload. Read tracking and link clicks only report to
 * analytics or the deep-link handler.
 */
package com.lorremex.trading.modules.whatsnew.post

import com.lorremex.trading.common.analitycs.WhatsNewAnalytics
import com.lorremex.trading.presentation.AsyncPresenter
import state.LoadState as ContentState
import deeplink.DeepLinkHandler
import diagnostics.Diagnostics
import loading.LoadingMode
import app.cookies.ApiException
import app.cookies.RequestException
import app.stories.scope.ScreenScope
import app.whatsnew.WhatsNewInteractor

internal class WhatsNewPostPresenter(
    coroutineScopeFactory: ScreenScope,
    private val interactor: WhatsNewInteractor,
    private val analytics: WhatsNewAnalytics,
    private val linkObserver: DeepLinkHandler,
) : AsyncPresenter<WhatsNewPostFragment>(coroutineScopeFactory) {

    /**
     * Set after the first read event, so each presenter instance reports a read at most once.
     */
    private var hasTrackedRead = false
    override fun onViewAttached(view: WhatsNewPostFragment, isFirstCreation: Boolean) {
        super.onViewAttached(view, isFirstCreation)
        // Skipping markLoading when data is already shown keeps the current content visible on
        // reattach.
        if (view.contentState != ContentState.DATA) {
            view.markLoading()
        }
        loadPostOrCache(view.postId)
    }

    private fun likePost(postId: String) {
        // The refetch and analytics call run only if the interactor call returns without throwing.
        // API and request failures go to refreshErrorHandler.
        launchLoadingJob(refreshErrorHandler) {
            interactor.likePost(postId)
            loadPost(postId)
            analytics.trackLike(postId)
        }
    }

    private fun dislikePost(postId: String) {
        launchLoadingJob(refreshErrorHandler) {
            interactor.dislikePost(postId)
            loadPost(postId)
            analytics.trackDislike(postId)
        }
    }

    private fun unlikePost(postId: String) {
        launchLoadingJob(refreshErrorHandler) {
            interactor.unlikePost(postId)
            loadPost(postId)
            analytics.trackUnlike(postId)
        }
    }

    private fun loadPostOrCache(postId: String) {
        val post = interactor.getCachedPost(postId)
        // A cache hit shows the post at once, with no network request.
        if (post != null) {
            view?.showPost(post)
            view?.markData()
        } else {
            loadPost(postId)
        }
    }

    private fun loadPost(postId: String) {
        launchLoadingJob(fetchErrorHandler) {
            val post = interactor.getPost(postId)
            view?.showPost(post)
            view?.markData()
        }
    }

    private fun reloadPost() {
        view?.let { view ->
            view.setLoadingMode(LoadingMode.REFRESH)
            loadPost(view.postId)
        }
    }

    /**
     * An already selected reaction is removed whatever isLike is. Otherwise isLike picks like over
     * dislike.
     */
    fun onLikeChanged(postId: String, isLike: Boolean, wasSelected: Boolean) {
        if (wasSelected) unlikePost(postId)
        else if (isLike) likePost(postId)
        else dislikePost(postId)
    }

    // The post counts as read once 80% of its content has been scrolled through
    fun onContentScrolled(postId: String, lastContentVisiblePosition: Int, contentHeight: Int) {
        // For example, position 800 of height 1000 gives 0.8, which counts as read. A zero
        // contentHeight gives infinity for a positive position, which passes, and NaN for position
        // zero, which never passes.
        val scrollToBottomPercent =
            lastContentVisiblePosition.toDouble() / contentHeight.toDouble()
        if (!hasTrackedRead && scrollToBottomPercent >= 0.8) {
            analytics.trackRead(postId)
            hasTrackedRead = true
        }
    }

    fun onRetry(postId: String) {
        view?.markLoading()
        loadPost(postId)
    }

    fun onDeepLinkClicked(deepLink: String, postId: String) {
        linkObserver.handleLink(deepLink)
        analytics.trackDeepLinkOpened(postId)
    }

    fun onPostLinkClicked( postId: String, link:String) {
        analytics.trackPostLinkClick(postId, link)
    }

    /**
     * Only API and request exceptions are handled here. Any other exception is rethrown.
     */
    private val fetchErrorHandler = createLoadingExceptionHandler { exception ->
        when (exception) {
            is ApiException, is RequestException -> {
                view?.markError()
                Diagnostics.report(exception)
            }
            else -> throw exception
        }
    }

    /**
     * After a failed reaction, the post is fetched again in refresh mode rather than marking an
     * error.
     */
    private val refreshErrorHandler = createLoadingExceptionHandler { exception ->
        when (exception) {
            is ApiException, is RequestException -> {
                reloadPost()
                Diagnostics.report(exception)
            }
            else -> throw exception
        }
    }

    companion object {

        const val VISIBLE_ITEMS = 8
    }
}
