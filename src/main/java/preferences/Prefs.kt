package preferences

/** The name some preference files extend [PrefsBase] by. */
typealias Prefs = PrefsBase
