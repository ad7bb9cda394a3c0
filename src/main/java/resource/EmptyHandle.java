/*
 * Stateless Handle implementation; its constructor accepts a Sentinel and ignores it.
 */
package resource;

final class EmptyHandle implements Handle {
    EmptyHandle(Sentinel sentinel) {
    }
}
