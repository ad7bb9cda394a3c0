// Stand-in for the Dorsalin SDK's event properties (see com.dorsalin.sdk.Dorsalin).
package com.dorsalin.sdk.models

class PropertiesList(val properties: Map<String, Any>)
