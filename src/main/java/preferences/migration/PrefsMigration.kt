package preferences.migration

/**
 * Preference files that take part in the app's preference migrations extend [PrefsBase] from
 * here; they keep their values exactly like any other [preferences.PrefsBase].
 */
object PrefsMigration {

    abstract class PrefsBase(name: String) : preferences.PrefsBase(name)
}
