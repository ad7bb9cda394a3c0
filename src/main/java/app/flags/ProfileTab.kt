package app.flags

/** The account tab's profile screen: the profile menu. */
typealias ProfileTab = brilaTec.ProfileMenuScreen
