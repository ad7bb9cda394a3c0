package app.additionalinfo

import com.lorremex.trading.data.rest.api.response.jsonapi.FormSchema
import form.validation.ValidatorChain
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

/**
 * The extra fields of the open deposit form: their schema and rules, the values typed or given by
 * the backend, and the errors to show. Written because no file holds it: the DI hands one to
 * AdditionalFieldsFactory and AdditionalInfoSubmitter.
 */
class AdditionalInfoRepository : InfoStore {

    var schema: List<FormSchema> = emptyList()
        private set

    var chains: Map<String, ValidatorChain> = emptyMap()
        private set

    private val values = HashMap<String, String>()

    private val state = MutableStateFlow<ValidationState>(MoneyFormatter)

    /** No errors ([MoneyFormatter], the empty state) or the fields' errors. */
    val validationState: StateFlow<ValidationState> = state

    fun setUp(schema: List<FormSchema>, chains: Map<String, ValidatorChain>) {
        this.schema = schema
        this.chains = chains
        values.clear()
        schema.forEach { field -> field.value?.let { values[field.field] = it } }
        state.value = MoneyFormatter
    }

    override fun store(id: String, info: String) {
        values[id] = info
    }

    override fun load(id: String): String = values[id].orEmpty()

    fun values(): Map<String, String> = schema.associate { it.field to load(it.field) }

    fun setErrors(errors: Map<String, String?>) {
        state.value = if (errors.isEmpty()) MoneyFormatter else InvalidAdditionalInformationState(true, errors.mapValues { it.value.orEmpty() })
    }
}
