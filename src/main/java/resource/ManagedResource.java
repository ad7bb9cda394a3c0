/*
 * Final BaseResource subclass that adds nothing, so close() stays a no-op.
 */
package resource;

public final class ManagedResource extends BaseResource {
}
