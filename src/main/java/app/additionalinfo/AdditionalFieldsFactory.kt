package app.additionalinfo

import belviTro.PaymentFormState
import com.lorremex.trading.data.rest.api.response.jsonapi.PaymentMethodAttributes
import form.validation.FormValidators

/**
 * Sets up the extra fields that a payment method's form asks for (its schema's values and rules)
 * and tells the deposit form which fields to show. Written because no file holds it: the members
 * that belviTro.DepositViewModel calls. The fields' rows wait for the first commit's FormFieldMapper
 * (still in unbuilt/): until then none is shown and the schema's given values are sent.
 */
class AdditionalFieldsFactory(
    private val repository: AdditionalInfoRepository,
    private val validators: FormValidators,
) {

    fun setupFields(attributes: PaymentMethodAttributes) {
        repository.setUp(attributes.formSchema, validators.buildChains(attributes.formSchema))
    }

    @Suppress("UNUSED_PARAMETER")
    fun buildFieldsState(attributes: PaymentMethodAttributes, formState: PaymentFormState): AdditionalFieldsVO =
        AdditionalFieldsVO(isFieldsExist = false, fields = emptyList(), requestFocusFieldIndex = -1)
}
