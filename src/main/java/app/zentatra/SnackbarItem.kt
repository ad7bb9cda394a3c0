package app.zentatra

/**
 * Snackbar view objects.
 */
sealed interface SnackbarItem
