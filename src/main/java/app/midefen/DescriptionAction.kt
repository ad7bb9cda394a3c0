/*
 * Names the three actions that a description screen button can trigger.
 */
package app.midefen

enum class DescriptionAction {
    NO_ACTION,
    START_CASHIER,
    START_SIGNALS_SCREEN,
}
