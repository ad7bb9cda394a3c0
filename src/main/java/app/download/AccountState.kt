package app.download

/**
 * Where a download lands: the app's own external files directory or a public external directory.
 */
enum class AccountState {
    APPLICATION_EXTERNAL_STORAGE,
    PUBLIC_EXTERNAL_STORAGE,
}
