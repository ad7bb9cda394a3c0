/*
 * Shows the welcome stories screen and forwards its button clicks to the router. On attach it
 * prepares and tracks deep links, and it releases them on destroy before the base teardown runs.
 * Every bind pushes the story list from the router into the fragment, but the initial frame is
 * pushed only on first creation. Each stop logs a welcome-screen-shown analytics event.
 */
package com.lorremex.trading.modules.authorization.welcome

import com.lorremex.trading.common.analitycs.AuthScreenAnalytics
import com.lorremex.trading.presentation.AsyncPresenter
import app.stories.scope.ScreenScope
import deeplink.DeepLinkHandler
import app.onboarding.stories.WelcomeStoriesRouter

class WelcomeStoriesPresenter(
    coroutineScopeFactory: ScreenScope,
    welcomeStoriesInteractor: WelcomeStoriesRouter,
    authorizationAnalytics: AuthScreenAnalytics,
    private val linkNavigator: DeepLinkHandler
) : AsyncPresenter<WelcomeStoriesFragment>(coroutineScopeFactory) {

    private val interactor: WelcomeStoriesRouter = welcomeStoriesInteractor
    private val analytics: AuthScreenAnalytics = authorizationAnalytics

    override fun attachView(view: WelcomeStoriesFragment) {
        super.attachView(view)
        // Links are prepared before the open is tracked, once per attach.
        linkNavigator.prepareLinks()
        linkNavigator.trackOpen()
    }

    override fun onDestroy() {
        // Released before super.onDestroy, while the presenter is still intact.
        linkNavigator.release()
        super.onDestroy()
    }

    override fun bindView(view: WelcomeStoriesFragment, firstCreation: Boolean) {
        super.bindView(view, firstCreation)
        view.showStories(interactor.getWelcomeStoriesVO())
        // Later binds reshow the story list without replacing the frame.
        if (firstCreation) {
            view.showInitialFrame(interactor.getStoryVO())
        }
    }

    override fun onStop() {
        super.onStop()
        analytics.logWelcomeScreenShown()
    }

    fun onGetStartedClick() {
        interactor.openWelcomeStories()
    }

    fun onSkipClick() {
        interactor.openSignUp()
    }
}
