package app.notifications

/**
 * The notification settings' preferences as the DI names them (`NotificationSettingsModule.providePrefs`, a new one
 * per request). Written: no file holds it, and no line reads a member of it yet.
 */
class EventTracker
