/*
 * Auto or manual story action trigger, with its analytics label.
 */
package app.stories.action

enum class ActionType(val analyticsName: String) {
    AUTO("auto"),
    MANUAL("manual")
}
