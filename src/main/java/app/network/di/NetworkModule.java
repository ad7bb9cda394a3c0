/*
 * Empty final class with no fields, methods or provider logic.
 */
package app.network.di;

public final class NetworkModule {}
