/*
 * Declares an empty final class in the factory package that holds no members.
 */
package app.factory;

public final class ProviderFactories {
}
