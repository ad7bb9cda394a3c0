/*
 * Turns like, dislike and clear actions into repository reaction updates keyed by fixed reaction
 * strings, while sending a reaction to the repository is a separate suspend call.
 */
package app.whatsnew

class WhatsNewReactions(
    private val whatsNewRepository: WhatsNewRepository
) {

    fun like(id: String) {
        whatsNewRepository.updateReaction(id, "LIKE")
    }

    fun dislike(id: String) {
        whatsNewRepository.updateReaction(id, "DISLIKE")
    }

    fun clearReaction(id: String) {
        whatsNewRepository.updateReaction(id, "NONE")
    }

    suspend fun submitReaction(id: String, userReaction: String) {
        whatsNewRepository.submitReaction(id, userReaction)
    }
}
