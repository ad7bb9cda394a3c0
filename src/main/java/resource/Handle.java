/*
 * Marker interface with no methods, so implementations need no behaviour.
 */
package resource;

public interface Handle {
}
