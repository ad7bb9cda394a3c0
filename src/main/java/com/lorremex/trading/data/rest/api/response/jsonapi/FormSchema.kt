package com.lorremex.trading.data.rest.api.response.jsonapi

import com.google.gson.annotations.SerializedName

/**
 * One field of the additional information a payment method asks for: its key, label, input mode,
 * an optional input mask, an optional list of choices and the value already known.
 */
data class FormSchema(
    @SerializedName("field") val field: String,
    @SerializedName("label") val label: String = "",
    @SerializedName("input_mode") val inputMode: String? = null,
    @SerializedName("value") val value: String? = null,
    @SerializedName("mask_options") val maskOptions: MaskOptions? = null,
    @SerializedName("dropdown_options") val dropdownOptions: List<DropdownOption>? = null,
    @SerializedName("validators") val validators: List<FormValidator> = emptyList(),
) {
    data class MaskOptions(
        @SerializedName("mask") val mask: String? = null,
        @SerializedName("placeholder") val placeholder: String? = null,
    )

    data class DropdownOption(
        @SerializedName("field") val field: String,
        @SerializedName("value") val value: String,
    )
}
