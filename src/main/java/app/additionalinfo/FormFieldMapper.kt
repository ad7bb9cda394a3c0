/*
 * Turns a list of form schemas into view objects for an additional-information form, one per
 * schema, kept in schema order. For each field it picks a label from localized strings, a key
 * listener, IME options, a background by position, and an error taken from the validation state.
 * Labels are read from resources once per mapper, on first use. Key listeners and the
 * label-resource table live in the companion and are shared by all instances.
 */
package app.additionalinfo

import android.content.Context
import android.text.method.DigitsKeyListener
import android.text.method.KeyListener
import android.text.method.TextKeyListener
import android.view.inputmethod.EditorInfo
import com.lorremex.trading.data.rest.api.response.jsonapi.FormSchema.DropdownOption as DropdownOptions
import com.lorremex.trading.data.rest.api.response.jsonapi.FormSchema
import resources.FieldPositions
import resources.LabelStrings

/**
 * The context is used only by the lazy label map, so it stays held by that lambda until the first
 * field is built.
 */
class FormFieldMapper(
  context: Context,
  private val additionalInfoMaskConverter: MaskFormatter,
) {

  /**
   * Built on first access through getLabelMap. Every string in labelResIds is resolved at that
   * point, not one per field.
   */
  private val labelMap: Map<String, String> by lazy { buildLabels(context) }

  fun buildFields(
    formSchema: List<FormSchema>,
    state: ValidationState,
    manipulator: InfoStore,
  ): List<AdditionalFieldVO> {
    // The index and formSchema.lastIndex decide both the background and whether the keyboard shows
    // Done or Next.
    return formSchema.mapIndexed { index, schema ->
      AdditionalFieldVO(
        id = schema.field,
        label = resolveLabel(schema),
        mask = schema.maskOptions?.mask?.let(additionalInfoMaskConverter::formatMask),
        hasPlaceholder = !schema.maskOptions?.placeholder.isNullOrEmpty(),
        keyListener = keyListenerFor(schema),
        error = getStoredValue(schema, state),
        isRequestedFocus = hasStoredValue(schema, state),
        background = resolvePosition(index, formSchema.lastIndex),
        imeOptions = imeActionFor(index == formSchema.lastIndex),
        dropdownItems = toDropdownItems(schema.dropdownOptions),
        manipulator = manipulator,
      )
    }
  }

  // Uses the last dotted segment of the label as the lookup key, falling back to the key itself.
  private fun resolveLabel(schema: FormSchema): String {
    // Example: "form.labels.first_name" gives "first_name", which is found in the map. A label
    // with no dot is used whole. A key not in the map is shown as the raw key.
    val key = schema.label.substringAfterLast('.')
    return getLabelMap()[key] ?: key
  }

  /**
   * Any inputMode other than "numeric" or "tel", including null, falls back to free text input.
   */
  private fun keyListenerFor(schema: FormSchema): KeyListener =
    when (schema.inputMode) {
      "numeric" -> numericKeyListener
      "tel"     -> phoneKeyListener
      else      -> textKeyListener
    }

  private fun getStoredValue(schema: FormSchema, state: ValidationState): String =
    if (state is InvalidAdditionalInformationState) state.errors[schema.field] ?: "" else ""

  private fun hasStoredValue(schema: FormSchema, state: ValidationState): Boolean =
    state is InvalidAdditionalInformationState
      && state.isValidationFailed
      && state.errors.containsKey(schema.field)

  // Picks the resource for a field depending on whether it is the only, first, last or a middle one.
  private fun resolvePosition(index: Int, lastIndex: Int): Int =
    when {
      // This check must come first. A single field has index 0, so it would otherwise match FIRST.
      lastIndex == 0    -> FieldPositions.SINGLE
      index == 0        -> FieldPositions.FIRST
      index == lastIndex -> FieldPositions.LAST
      else              -> FieldPositions.MIDDLE
    }

  private fun imeActionFor(isActionDone: Boolean): Int =
    if (isActionDone) {
      // The flag stops the full-screen extract editor in landscape. Done goes on the last field
      // only, and every other field gets Next.
      EditorInfo.IME_FLAG_NO_EXTRACT_UI or EditorInfo.IME_ACTION_DONE
    } else {
      EditorInfo.IME_FLAG_NO_EXTRACT_UI or EditorInfo.IME_ACTION_NEXT
    }

  /**
   * A null option list stays null, and an empty one becomes an empty list. Each option's value and
   * field are passed to FieldValue in that order.
   */
  private fun toDropdownItems(dropdownOptions: List<DropdownOptions>?): List<FieldValue>? =
    dropdownOptions?.map { opt -> FieldValue(opt.value, opt.field) }

  @JvmName("resolveLabelMap")
  private fun getLabelMap(): Map<String, String> = labelMap

  companion object {
    /**
     * DigitsKeyListener accepts only the listed characters. Numeric fields allow digits, space,
     * minus, dot and slash. Phone fields allow digits, space, plus and dot.
     */
    private val numericKeyListener = DigitsKeyListener.getInstance("0123456789 -./")
    private val phoneKeyListener   = DigitsKeyListener.getInstance("0123456789 +.")
    private val textKeyListener    = TextKeyListener.getInstance()

    /**
     * Keys must match the last dotted segment of a schema label. A label whose key is missing here
     * is displayed as that key.
     */
    private val labelResIds: Map<String, Int> = mapOf(
    "vpa"                              to LabelStrings.vpa,
    "upi_id"                           to LabelStrings.upiId,
    "account_type"                     to LabelStrings.accountType,
    "account_name"                     to LabelStrings.accountName,
    "account_id"                       to LabelStrings.accountId,
    "nothing_selected"                 to LabelStrings.nothingSelected,
    "mobile_number"                    to LabelStrings.mobileNumber,
    "ifsc_code"                        to LabelStrings.ifscCode,
    "bank_account_number"              to LabelStrings.bankAccountNumber,
    "agency_number"                    to LabelStrings.agencyNumber,
    "population_registry_code"         to LabelStrings.populationRegistryCode,
    "jeton_wallet_id"                  to LabelStrings.jetonWalletId,
    "neteller_wallet_id"               to LabelStrings.netellerWalletId,
    "first_name"                       to LabelStrings.firstName,
    "last_name"                        to LabelStrings.lastName,
    "swift_code"                       to LabelStrings.swiftCode,
    "personal_identification_number"   to LabelStrings.personalIdentificationNumber,
    "wallet_number"                    to LabelStrings.walletNumber,
    "card_expire"                      to LabelStrings.cardExpire,
    "your_name"                        to LabelStrings.yourName,
    "card_number"                      to LabelStrings.cardNumber,
    "beneficiary_name"                 to LabelStrings.beneficiaryName,
    "bank_account_holder"              to LabelStrings.bankAccountHolder,
    "bank_card_account_number"         to LabelStrings.bankCardAccountNumber,
    "bank_address"                     to LabelStrings.bankAddress,
    "bank_branch"                      to LabelStrings.bankBranch,
    "bank_city"                        to LabelStrings.bankCity,
    "bank_code"                        to LabelStrings.bankCode,
    "bank_name"                        to LabelStrings.bankName,
    "bank_province"                    to LabelStrings.bankProvince,
    "branch_city"                      to LabelStrings.branchCity,
    "branch_code"                      to LabelStrings.branchCode,
    "branch_name"                      to LabelStrings.branchName,
    "method"                           to LabelStrings.method,
    "comment"                          to LabelStrings.comment,
    "citizenship"                      to LabelStrings.citizenship,
    "id_number"                        to LabelStrings.idNumber,
    "region"                           to LabelStrings.region,
    "city"                             to LabelStrings.city,
    "postal_code"                      to LabelStrings.postalCode,
    "address"                          to LabelStrings.address,
    "iban"                             to LabelStrings.iban,
    "country"                          to LabelStrings.country,
    "birth_date"                       to LabelStrings.birthDate,
    "phone"                            to LabelStrings.phone,
    "state"                            to LabelStrings.state,
    "email"                            to LabelStrings.email,
    "name_mistakes"                    to LabelStrings.nameMistakes,
    "name"                             to LabelStrings.name,
    "id_card_expire_date"              to LabelStrings.idCardExpireDate,
    "card_holder"                      to LabelStrings.cardHolder,
    "amount"                           to LabelStrings.amount,
    "key_interbank_number"             to LabelStrings.keyInterbankNumber,
    "document_id"                      to LabelStrings.documentId,
    "document_type"                    to LabelStrings.documentType,
    "district"                         to LabelStrings.district,
    )

    /**
     * Keeps the same keys and swaps each resource id for its string in the given context's locale.
     */
    private fun buildLabels(context: Context): Map<String, String> =
      labelResIds.mapValues { (_, id) -> context.getString(id) }
  }
}
