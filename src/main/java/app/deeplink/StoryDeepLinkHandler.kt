/*
 * Story link handler, enabled by the first stories-availability value, that selects the dashboard
 * tab and opens the story given by the id parameter.
 */
package app.deeplink

import app.navigation.TabNavigationController
import app.navigation.host.NavigationRouter
import app.stories.StoriesAvailability
import app.stories.navigation.StoriesScreen
import com.lorremex.trading.data.types.ParsedLink
import kotlinx.coroutines.flow.first
import Zz2IGZDLsGu1w6EkHd7iDRYS.TabType

/**
 * Обработчик ссылки на Сторис.
 */
class StoryDeepLinkHandler(
    private val tabNavigationController: TabNavigationController,
    private val fullscreenController: NavigationRouter,
    private val storiesAvailabilityUseCase: StoriesAvailability
) : DeeplinkHandler2 {

    /**
     * Built from every Param key, so it currently holds only "id".
     */
    override val params: Set<String>
        get() = Param.values().map { it.key }.toSet()

    override suspend fun isEnabled(): Boolean = storiesAvailabilityUseCase.observeStoriesAvailability().first()

    override suspend fun handle(parsedLink: ParsedLink) {
        // A missing or non-numeric id such as "abc" becomes null, so the tab switches but no story
        // opens.
        val id = parsedLink.parameters[Param.ID.key]?.toLongOrNull()
        tabNavigationController.selectTab(TabType.DASHBOARD)
        id?.let { fullscreenController.openScreen(StoriesScreen(it)) }
    }

    enum class Param(override val key: String) : DeeplinkHandler2.ParamKey {
        ID("id")
    }

}
