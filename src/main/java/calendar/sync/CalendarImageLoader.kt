/*
 * Resolves a post id to that post's image URL through the calendar repository.
 */
package calendar.sync

import com.lorremex.trading.data.types.calendar.CalendarShortPost
import repository.CalendarRepository

class CalendarImageLoader(private val cryptoRepository: CalendarRepository) {
    fun loadImageUrl(id: String): String? {
        val post: CalendarShortPost? = cryptoRepository.getPost(id)
        // Yields null when getPost returns no post for this id.
        return post?.imageUrl
    }
}
