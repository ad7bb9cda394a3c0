/*
 * Turns an event id into a fixed list of three prize items. Each item gets the same banner URL, a
 * second URL built through the same URL builder from its own path, and a header and body text
 * taken from string resources.
 */
package dalviNor

import app.logo.MobileStaticUrlBuilder
import app.marathon.ui.MarathonPrizeItem
import resources.R
import app.text.fromRes
import com.lorremex.trading.modules.marathon.MarathonPathsProvider

/**
 * Builds the grand prize items of a marathon event; all items share the image from the event's banner path.
 */
internal class MarathonItemsBuilder(
    private val mobileStaticUrlMapper: MobileStaticUrlBuilder,
    private val marathonPathsProvider: MarathonPathsProvider,
) {
    /**
     * Returns the items in a fixed order: first prize, sprint chests, then second prize. The
     * second prize item carries the URL built from the rules path.
     */
    fun buildItems(eventId: String): List<MarathonPrizeItem> {
        // Built once and passed as the first argument of all three items, so the banner path is
        // looked up only once per call.
        val imageUrl = mobileStaticUrlMapper.build(marathonPathsProvider.getBannerPath(eventId))
        return listOf(
            MarathonPrizeItem(
                imageUrl,
                mobileStaticUrlMapper.build(marathonPathsProvider.getLeaderboardPath(eventId)),
                fromRes(R.string.chest_details_first_prize_header),
                fromRes(R.string.chest_details_first_prize),
            ),
            MarathonPrizeItem(
                imageUrl,
                mobileStaticUrlMapper.build(marathonPathsProvider.getSprintPath(eventId)),
                fromRes(R.string.chests_details_sprint_chests_header),
                fromRes(R.string.chests_details_sprint_chests),
            ),
            MarathonPrizeItem(
                imageUrl,
                mobileStaticUrlMapper.build(marathonPathsProvider.getRulesPath(eventId)),
                fromRes(R.string.chest_details_second_prize_header),
                fromRes(R.string.chest_details_second_prize),
            ),
        )
    }
}
