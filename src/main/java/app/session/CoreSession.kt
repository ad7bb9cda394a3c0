package app.session

/**
 * The state the app's core settles in once started: the maintenance-state types (a forced
 * update, maintenance, or a normal launch with its optional update strategy) implement it, and
 * the splash screen routes by which one it gets.
 */
interface CoreSession
