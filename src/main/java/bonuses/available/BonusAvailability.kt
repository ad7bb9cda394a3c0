package bonuses.available

/**
 * Written because no file holds it: whether an available bonus runs out (LIMITED: its content is a
 * [LimitedContent] with the time left) or not (UNLIMITED: an [UnlimitedContent] icon).
 */
enum class BonusAvailability {
    LIMITED,
    UNLIMITED,
}
