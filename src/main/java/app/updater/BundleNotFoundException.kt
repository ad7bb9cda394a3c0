package app.updater

/**
 * Exception thrown when bundle information for the specified package name cannot be found
 */
class BundleNotFoundException(packageName: String) : UpdaterException(
    String.format("Application updater %s Error: \"%s\"",
        "not found bundle data.",
        "Not found package name \"$packageName\".")
)
