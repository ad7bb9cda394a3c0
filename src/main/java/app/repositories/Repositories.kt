package app.repositories

import services.StatefulService

/** The app's stateful services (the repositories that load in the background), handed on as one. */
class Repositories(val services: Set<StatefulService>)
