// Stand-in for the Dorsalin SDK's customer ids (see com.dorsalin.sdk.Dorsalin).
package com.dorsalin.sdk.models

class CustomerIdentity(val customerIds: Map<String, String?>)
