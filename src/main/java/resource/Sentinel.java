/*
 * Package-private empty class; EmptyHandle's constructor takes one but ignores it.
 */
package resource;

final class Sentinel {
}
