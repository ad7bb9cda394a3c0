package resources

/**
 * String resources shared by the screens: the error shown when the backend gives no text of its own.
 */
object CommonStrings {
    val defaultError: Int = R.string.err_something_went_wrong
}
