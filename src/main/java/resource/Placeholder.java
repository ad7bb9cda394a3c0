/*
 * Empty final class; Outcome.of takes one as an ignored argument.
 */
package resource;

public final class Placeholder {
}
