package deeplink

/**
 * A link into the app: [path] under the app's own scheme.
 */
class DeepLink(val path: String) {
    val link: String = "lorremex://$path"
}
