package app.notifications

/**
 * The notification settings over their preferences, as the DI builds them (`NotificationSettingsFactory`, a new one
 * per request). Written: no file holds it, and no line reads a member of it yet.
 */
class NotificationSettings(notificationSettingsPrefs: EventTracker)
