package cardstatus

/**
 * The user's status card: the status's name, the next status and the deposits still needed for
 * it; not shown when there is no next status or no status loaded.
 */
data class CardStatusModel(
    val isVisible: Boolean,
    val statusName: String = "",
    val nextStatusName: String = "",
    val moneyUntilStatus: String = "",
)

typealias CardStatusVO = CardStatusModel
