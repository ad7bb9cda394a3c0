/**
 * Where the app's web content lives: the host that serves the backend's static files, such as the
 * images of prediction events.
 */
object WebHostConfig {

    interface WebHostProvider {
        /** Host name of the web server, without scheme or path. */
        fun host(): String
    }
}
