package app.session

/** The callers' name for the state the core settles in once started. */
typealias CoreSession = maintenancestate.MaintenanceState
