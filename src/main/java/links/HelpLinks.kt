package links

/** Help-center pages, as paths under the help center's address (the remote config's `help_center_config`). */
object HelpLinks {
    /** The help center's start page. */
    const val HELP_CENTER_URL = ""
}
