package dorsalin

/** The Dorsalin pushes' mapper, repository and source, which the app's DI builds; no file calls their members. */
class DorsalinNotificationMapper

class DorsalinNotificationsRepository

class DorsalinNotificationsSource
