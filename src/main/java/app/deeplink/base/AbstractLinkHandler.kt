/*
 * Declares an abstract class with no members and no constructor parameters.
 */
package app.deeplink.base

abstract class AbstractLinkHandler
