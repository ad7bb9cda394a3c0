package app.status

import com.lorremex.trading.data.types.status.Status

// Sorting
private fun List<Status>?.sortStatusesOrNull() =
    this?.sorted()

// Sorting
fun List<Status>?.sortStatuses() =
    sortStatusesOrNull()
