/*
 * Decides where the user is sent next: a fullscreen MoneyLeftScreen when the account manager
 * reports a "real" balance above zero, or an ObvaBexScreen added to tab navigation otherwise. The
 * nested Factory builds the navigator from four providers and resolves them only when invoked, so
 * each invoke yields a new navigator. hasPelsaTia reports whether the view model has any non-Ric
 * deals; navigate does not consult it.
 */
package obvabex

import accounts.AccountManager

import app.ixnefen.PelsaTiaViewModel

import app.navigation.TabNavigationController

import app.navigation.host.NavigationRouter

import app.profile.screens.MoneyLeftScreen

import app.profile.screens.ObvaBexScreen

import app.core.functional.Provider


class PelsaTiaNavigator(
    private val accountTypeManager: AccountManager,
    private val pelsaTiaRepository: PelsaTiaViewModel,
    private val fullscreenController: NavigationRouter,
    private val tabNavigationController: TabNavigationController,
) {

    /**
     * Re-read on every access, so navigate always uses the current balance; a balance of 0L or
     * below counts as no real account.
     */
    private val hasRealAccount: Boolean
        get() = accountTypeManager.getBalance("real") > 0L

    /**
     * Recomputed on each access; true only when the returned list has at least one entry.
     */
    val hasPelsaTia: Boolean
        get() = pelsaTiaRepository.getNonRicDeals().isNotEmpty()

    // A positive "real" balance opens the fullscreen screen; otherwise the screen is added to the current tab.
    fun navigate() {
        if (hasRealAccount) fullscreenController.openScreen(
            MoneyLeftScreen()
        ) else tabNavigationController.addScreen(
            ObvaBexScreen()
        )
    }

    /**
     * The private constructor means outside code gets a Factory only through createProvider.
     */
    class Factory private constructor(
        private val accountTypeManagerProvider: Provider<AccountManager>,
        private val pelsaTiaRepositoryProvider: Provider<PelsaTiaViewModel>,
        private val fullscreenControllerProvider: Provider<NavigationRouter>,
        private val tabNavigationControllerProvider: Provider<TabNavigationController>,
    ) : Provider<PelsaTiaNavigator> {
        /**
         * Calls all four providers in declaration order on every invoke, then passes the results
         * to create.
         */
        override operator fun invoke(): PelsaTiaNavigator {
            return create(
                accountTypeManagerProvider.invoke(),
                pelsaTiaRepositoryProvider.invoke(),
                fullscreenControllerProvider.invoke(),
                tabNavigationControllerProvider.invoke()
            )
        }

        companion object {
            /**
             * JvmStatic lets Java callers use Factory.create without going through Companion.
             */
            @JvmStatic
            fun create(
                accountTypeManager: AccountManager,
                pelsaTiaRepository: PelsaTiaViewModel,
                fullscreenController: NavigationRouter,
                tabNavigationController: TabNavigationController,
            ): PelsaTiaNavigator {
                return PelsaTiaNavigator(
                    accountTypeManager,
                    pelsaTiaRepository,
                    fullscreenController,
                    tabNavigationController
                )
            }

            /**
             * Returns the Factory itself as the Provider; none of the given providers is invoked
             * until that Provider is invoked.
             */
            @JvmStatic
            fun createProvider(
                accountTypeManager: Provider<AccountManager>,
                pelsaTiaRepository: Provider<PelsaTiaViewModel>,
                fullscreenController: Provider<NavigationRouter>,
                tabNavigationController: Provider<TabNavigationController>,
            ): Provider<PelsaTiaNavigator> = Factory(
                accountTypeManager,
                pelsaTiaRepository,
                fullscreenController,
                tabNavigationController
            )
        }
    }
}
