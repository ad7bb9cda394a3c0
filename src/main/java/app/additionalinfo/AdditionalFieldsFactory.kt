/*
 * Seeds the repository with each schema field's starting value and its validator chains, then
 * builds a view object from the same schema. The mapped fields read and write their values through
 * an adapter over that repository.
 */
package app.additionalinfo

import com.lorremex.trading.data.rest.api.response.jsonapi.PaymentMethodAttributes
import form.validation.FormValidators
import app.additionalinfo.ValidationState as AdditionalInfoState

class AdditionalFieldsFactory(
        private val additionalInfoMapper: FormFieldMapper,
        private val additionalInfoRepository: StatusUseCase,
        private val additionalInfoValidatorFactory: FormValidators
) {
    /**
     * Adapter that lets the mapper store and load field values without holding the repository
     * itself.
     */
    private val infoStore: InfoStore = object : InfoStore {
        override fun store(id: String, info: String) {
            additionalInfoRepository.updateField(id, info)
        }

        override fun load(id: String): String {
            return additionalInfoRepository.getFieldValue(id)
        }
    }

    fun setupFields(paymentMethod: PaymentMethodAttributes) {
        val fields = paymentMethod.formSchema.map {
            // Starting value precedence: the field's own value, else the first dropdown option's
            // value, else an empty string.
            it.field to (it.value ?: it.dropdownOptions?.firstOrNull()?.value ?: "")
        }.toMap()

        val validators = additionalInfoValidatorFactory.buildChains(
                paymentMethod.formSchema
        )

        additionalInfoRepository.initialize(fields, validators)
    }

    fun buildFieldsState(
            method: PaymentMethodAttributes,
            state: AdditionalInfoState
    ): AdditionalFieldsVO {
        val fields = additionalInfoMapper.buildFields(
                method.formSchema,
                state,
                infoStore
        )
        val isFieldsExists = fields.isNotEmpty()

        // This is -1 when no field requests focus, and it is passed on unchanged.
        val index = fields.indexOfFirst { it.isRequestedFocus }

        return AdditionalFieldsVO(
                isFieldsExist = isFieldsExists,
                fields = fields,
                requestFocusFieldIndex = index
        )
    }
}
