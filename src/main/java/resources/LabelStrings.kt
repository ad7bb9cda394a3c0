/*
 * String ids of the payment form fields' labels, each read once from the generated R class when
 * the object is first used. Every resource is named form_field_ plus the member name in snake
 * case, so bankAccountNumber reads form_field_bank_account_number and vpa reads form_field_vpa. A
 * new label therefore needs both a string resource of that name and a member here. The values are
 * ids, not text, and whoever shows the label resolves them through resources.
 */
package resources

import com.lorremex.trading.R

/** The labels of the payment methods' extra form fields (FormFieldMapper), by the label key of the schema. */
object LabelStrings {
    /**
     * vpa and upiId are two separate ids, so each can be worded on its own.
     */
    val vpa: Int = R.string.form_field_vpa
    val upiId: Int = R.string.form_field_upi_id
    val accountType: Int = R.string.form_field_account_type
    val accountName: Int = R.string.form_field_account_name
    val accountId: Int = R.string.form_field_account_id
    val nothingSelected: Int = R.string.form_field_nothing_selected
    val mobileNumber: Int = R.string.form_field_mobile_number
    val ifscCode: Int = R.string.form_field_ifsc_code
    val bankAccountNumber: Int = R.string.form_field_bank_account_number
    val agencyNumber: Int = R.string.form_field_agency_number
    val populationRegistryCode: Int = R.string.form_field_population_registry_code
    val jetonWalletId: Int = R.string.form_field_jeton_wallet_id
    val netellerWalletId: Int = R.string.form_field_neteller_wallet_id
    /**
     * firstName, lastName, name, yourName, beneficiaryName and cardHolder are separate resources,
     * so each can be worded differently even though all of them concern a person's name.
     */
    val firstName: Int = R.string.form_field_first_name
    val lastName: Int = R.string.form_field_last_name
    val swiftCode: Int = R.string.form_field_swift_code
    val personalIdentificationNumber: Int = R.string.form_field_personal_identification_number
    val walletNumber: Int = R.string.form_field_wallet_number
    val cardExpire: Int = R.string.form_field_card_expire
    val yourName: Int = R.string.form_field_your_name
    val cardNumber: Int = R.string.form_field_card_number
    val beneficiaryName: Int = R.string.form_field_beneficiary_name
    val bankAccountHolder: Int = R.string.form_field_bank_account_holder
    val bankCardAccountNumber: Int = R.string.form_field_bank_card_account_number
    val bankAddress: Int = R.string.form_field_bank_address
    val bankBranch: Int = R.string.form_field_bank_branch
    val bankCity: Int = R.string.form_field_bank_city
    val bankCode: Int = R.string.form_field_bank_code
    val bankName: Int = R.string.form_field_bank_name
    val bankProvince: Int = R.string.form_field_bank_province
    val branchCity: Int = R.string.form_field_branch_city
    val branchCode: Int = R.string.form_field_branch_code
    val branchName: Int = R.string.form_field_branch_name
    val method: Int = R.string.form_field_method
    val comment: Int = R.string.form_field_comment
    val citizenship: Int = R.string.form_field_citizenship
    /**
     * idNumber, personalIdentificationNumber, documentId and populationRegistryCode are likewise
     * separate ids, not aliases of one string.
     */
    val idNumber: Int = R.string.form_field_id_number
    val region: Int = R.string.form_field_region
    val city: Int = R.string.form_field_city
    val postalCode: Int = R.string.form_field_postal_code
    val address: Int = R.string.form_field_address
    /**
     * iban stays apart from bankAccountNumber and bankCardAccountNumber, and removing any member
     * here breaks, at compile time, every caller that names it.
     */
    val iban: Int = R.string.form_field_iban
    val country: Int = R.string.form_field_country
    val birthDate: Int = R.string.form_field_birth_date
    val phone: Int = R.string.form_field_phone
    val state: Int = R.string.form_field_state
    val email: Int = R.string.form_field_email
    val nameMistakes: Int = R.string.form_field_name_mistakes
    val name: Int = R.string.form_field_name
    val idCardExpireDate: Int = R.string.form_field_id_card_expire_date
    val cardHolder: Int = R.string.form_field_card_holder
    val amount: Int = R.string.form_field_amount
    val keyInterbankNumber: Int = R.string.form_field_key_interbank_number
    val documentId: Int = R.string.form_field_document_id
    val documentType: Int = R.string.form_field_document_type
    val district: Int = R.string.form_field_district
}
