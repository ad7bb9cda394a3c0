package app.logo

/**
 * How another trader is shown in public lists: the id's last four characters behind a mask, so ids
 * are told apart without being shown in full.
 */
fun String.toUserDisplayName(): String = if (length <= 4) "ID $this" else "ID ***" + takeLast(4)
