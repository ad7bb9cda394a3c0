/*
 * Runs a subscription settings screen: it loads subscription and category items into the view,
 * sends each toggle to ChangeSubscriptionUseCase and saves the whole list when finishing. All
 * methods share the categories list, which each load replaces, so positions given to onItemToggled
 * and setItemEnabled index into the most recently loaded list.
 */
package com.lorremex.trading.modules.subscriptions

import push.PushSettingsManager
import subscription.ChangeSubscriptionUseCase
import subscription.SubscriptionCategoriesProvider
import subscription.SubscriptionCategoryItem
import subscription.SubscriptionItem
import subscription.SubscriptionListItem
import subscription.SubscriptionsView
import app.money.SplashScreenRunner
import com.lorremex.trading.presentation.Presenter

class SubscriptionsPresenter(
    private val changeSubscriptionUseCase: ChangeSubscriptionUseCase,
    private val pushSettingsManager: PushSettingsManager,
    private val subscriptionCategoriesProvider: SubscriptionCategoriesProvider,
    private val splashScreenRunner: SplashScreenRunner
) : Presenter<SubscriptionsView>() {

    /**
     * Empty until a load runs, so any position passed in before then throws
     * IndexOutOfBoundsException.
     */
    private var categories = emptyList<SubscriptionListItem>()

    override fun attachView(view: SubscriptionsView) {
        super.attachView(view)
        changeSubscriptionUseCase.setChangeSource(view.getChangeSource())
        // Registers a finish callback with the splash runner; detachView later calls cancel on
        // that runner.
        splashScreenRunner.runWhenReady { view.finishActivity() }
    }

    override fun detachView() {
        // Called before super.detachView, pairing with the runWhenReady registered in attachView.
        splashScreenRunner.cancel()
        super.detachView()
    }

    fun loadCategories() = doOnView { view ->
        categories = subscriptionCategoriesProvider.fetch()
        view.setCategories(categories)
    }

    fun loadSavedCategories() = doOnView { view ->
        categories = subscriptionCategoriesProvider.fetchSaved()
        view.setCategories(categories)
    }

    fun onItemToggled(position: Int, isEnabled: Boolean, appliedFrom: String) {
        val item = categories[position]
        // Only the "welcome" source marks the welcome as shown; any other value skips this.
        if (appliedFrom == "welcome") {
            pushSettingsManager.markWelcomeShown()
        }
        // Only subscription items pass appliedFrom on; items of any other type change nothing.
        when (item) {
            is SubscriptionItem -> {
                changeSubscriptionUseCase.changeSubscription(item.id, isEnabled, appliedFrom)
            }

            is SubscriptionCategoryItem -> {
                changeSubscriptionUseCase.changeCategory(item.id, isEnabled)
            }
        }
    }

    /**
     * Changes the cached item in place without calling the use case, so it is persisted only when
     * saveAndFinish saves the list.
     */
    fun setItemEnabled(position: Int, isEnabled: Boolean) {
        when (val item = categories[position]) {
            is SubscriptionItem -> {
                item.isEnabled = isEnabled
            }

            is SubscriptionCategoryItem -> {
                item.isEnabled = isEnabled
            }
        }
    }

    fun saveAndFinish(appliedFrom: String) {
        changeSubscriptionUseCase.saveCategories(categories, appliedFrom)
        splashScreenRunner.setVisible()
        // Nothing is finished here when no view is attached.
        view?.finishActivity()
    }
}
