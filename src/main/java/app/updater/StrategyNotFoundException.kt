package app.updater

/**
 * Exception thrown when an application strategy for the given target cannot be found
 */
class StrategyNotFoundException(target: String) : UpdaterException(
    String.format("Application updater %s Error: \"%s\"",
        "not found application strategy.",
        "Not found target \"$target\".")
)
