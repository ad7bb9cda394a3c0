package app.compose.fixup

// Joins two int arguments into one long: high word first, low word second.
fun OperationArgs.toPackedLong(highBitsParam: Int, lowBitsParam: Int): Long =
    (getInt(highBitsParam).toLong() shl 32) or (getInt(lowBitsParam).toLong() and 0xFFFFFFFFL)
