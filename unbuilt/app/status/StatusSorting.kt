package app.status

import com.lorremex.trading.data.types.status.Status
import com.lorremex.trading.data.types.status.compareTo

// Sorting
private fun List<Status>?.sortStatusesOrNull() =
    this?.sortedWith { first, second -> first.compareTo(second) }

// Sorting
fun List<Status>?.sortStatuses() =
    sortStatusesOrNull()
