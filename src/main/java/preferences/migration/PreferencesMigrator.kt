package preferences.migration

import diagnostics.Diagnostics
import splash.SplashErrors
import SeltaRia.SplashStep
import kotlin.coroutines.cancellation.CancellationException

/**
 * A splash step that works on all [PreferenceStore] instances.
 *
 * - As a step, clears every store via [PreferenceStore.clearAll].
 * - On failure: reports an [SplashErrors.ResetFailed] through [Diagnostics.report];
 *   cancellation is rethrown.
 * - [runMigrations] delegates each store to its [Migration.migrate] with the given old version.
 */
class PreferencesMigrator(
    private val preferences: Set<PreferenceStore>
) : SplashStep {

    override suspend fun execute() {
        try {
            // If one store throws, the stores after it stay uncleared, and the failure is only
            // logged.
            preferences.forEach { it.clearAll() }

        } catch (ex: CancellationException) {
            // Rethrowing keeps the coroutine cancellable, because the Throwable catch below would
            // otherwise swallow cancellation.
            throw ex
        } catch (ex: Throwable) {
            val tag = this::class.simpleName
            val cause = SplashErrors.ResetFailed("$tag: reset failed", ex)
            Diagnostics.report(cause)

        }
    }

    /**
     * There is no catch here, so one failing migration skips the rest and reaches the caller.
     */
    fun runMigrations(oldVersion: Int) {
        preferences.forEach { prefs ->
            val migration = prefs.migration()
            migration.migrate(prefs, oldVersion)
        }
    }

}
