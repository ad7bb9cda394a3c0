/*
 * Maps a numeric code and its message to a private Error subclass, chosen by the code.
 */
package app.install

class ErrorFactory {

    fun create(code: Int, message: String): Error {
        // Any code other than 10 or 40 falls back to GenericError.
        return when (code) {
            10 -> Error10(message)

            40 -> Error40(message)

            else -> GenericError(message)
        }
    }

    private class GenericError(message: String) : Error(message)
    private class Error10(message: String) : Error(message)
    private class Error40(message: String) : Error(message)

    companion object
}
