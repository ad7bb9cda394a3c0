/*
 * Holds one top-level value from CouponScopes.create, shared by all readers.
 */
package holder

import CoroutineScopes.CouponScopes

val scopes = CouponScopes.create()
