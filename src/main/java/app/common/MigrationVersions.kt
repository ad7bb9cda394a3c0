/*
 * Lists the migration steps for three preference groups, each as a map from version to
 * description. Each group's highest key is its current version: 13, 1 and 2.
 */
package app.common

object MigrationVersions {
    private val migrations = mapOf(
        1 to "base",
        3 to "change indicators settings",
        6 to "remove forbidden words in prefs",
        7 to "add social trading pop up and badge",
        8 to "add indicators badges: Fractals, Fractal Chaos Bands",
        9 to "add AA test for first app launch",
        10 to "add indicators badges: ADX",
        11 to "chart settings: chart type, time frame",
        12 to "add indicators badges: Momentum",
        13 to "add indicators badges: Prilelor",
    )

    private val commonMigrations = mapOf(
        1 to "base",
    )

    val latestVersion = migrations.keys.max()
    val commonVersion = commonMigrations.keys.max()

    /**
     * This must stay above tokenVersion, because object properties initialize from top to bottom.
     */
    private val tokenMigrations = mapOf(
        1 to "base",
        2 to "change token encryption algorithm",
    )

    val tokenVersion = tokenMigrations.keys.max()
}
