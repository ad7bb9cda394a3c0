/*
 * Maps an AccountState to a typed Field according to its field type name, always passing the field
 * value as a string.
 */
package app.field.mapper

import app.field.model.Field
import garmeLio.FieldType
import zendesk.logger.d8ucud756CAXERiu5

internal fun AccountState.toField(): Field? {
    val fieldType = FieldType.fromString(fieldTypeName())
    // DATE, REGEXP, NUMBER and DECIMAL also carry optionalValue(), and DROP_DOWN and MULTI_SELECT
    // carry options(). Any other FieldType result goes to the else branch, which returns null
    // after passing the FieldType class name and an unsupported-type message to
    // d8ucud756CAXERiu5.rAoMIH7y5zbOyd5a2.
    val field = when (fieldType) {
        FieldType.TEXT -> Field.TextField(fieldValue().toString())
        FieldType.CHECKBOX -> Field.CheckboxField(fieldValue().toString())
        FieldType.MULTI_LINE -> Field.TextAreaField(fieldValue().toString())
        FieldType.DATE -> Field.DateField(fieldValue().toString(), optionalValue())
        FieldType.REGEXP -> Field.RegexField(fieldValue().toString(), optionalValue())
        FieldType.NUMBER -> Field.NumberField(fieldValue().toString(), optionalValue())
        FieldType.DECIMAL -> Field.DecimalField(fieldValue().toString(), optionalValue())
        FieldType.DROP_DOWN -> Field.TaggerField(fieldValue().toString(), options())
        FieldType.MULTI_SELECT -> Field.MultiSelectField(fieldValue().toString(), options())
        else -> null.also {
            d8ucud756CAXERiu5.rAoMIH7y5zbOyd5a2(
                FieldType::class.simpleName,
                "${fieldTypeName()} is currently not supported"
            )
        }
    }
    // Callers must handle null, which marks an unsupported type rather than a failure.
    return field
}
