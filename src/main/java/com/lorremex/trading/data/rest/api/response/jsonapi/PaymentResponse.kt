/*
 * Derives form data from a payment method's field schema.
 */
package com.lorremex.trading.data.rest.api.response.jsonapi

fun PaymentMethodAttributes.getAdditionalInfo(): Map<String, String> {
    // Missing values become empty strings; a repeated field keeps its last value.
    return formSchema.associate { it.field to (it.value ?: "") }
}

fun PaymentMethodAttributes.hasDropdownOptions(): Boolean {
    return formSchema.any { it.dropdownOptions != null }
}
