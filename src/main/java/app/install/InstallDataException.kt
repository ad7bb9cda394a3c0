package app.install

/**
 * Reports failures to send install data. The code constructor formats the message and code into
 * fixed text, and the cause constructor keeps the message unchanged.
 */
class InstallDataException : Exception {

    constructor(message: String, code: Int) :
            super(String.format(LAUNCH_FAILED_API, message, code))

    constructor(message: String, cause: Throwable) : super(message, cause)

    companion object {
        private const val LAUNCH_FAILED_API = "Failed install data sending with api error: %s, code: %d"
    }
}
