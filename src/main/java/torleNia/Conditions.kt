package torleNia

// Takes a condition but performs no check on it.
fun checkCondition(condition: Boolean) {
}
