package garmeLio

/**
 * A sealed class that serves as a data accessor for the field identified by the id.
 */
sealed class DependencyAccessors (val type: FieldType) {

    /**
     * The id of the field.
     */
    abstract val id: String

    /**
     * Renders [value] through the method of [rules] that matches the field type.
     */
    abstract fun render(value: Any, rules: FieldRenderers.Renderer): String?

    /**
     * Data class extension to provide rendering for the text field type.
     */
    data class Text (override val id: String): DependencyAccessors(FieldType.TEXT) {
        override fun render(value: Any, rules: FieldRenderers.Renderer): String? {
            return rules.text(RenderRequest(id, value, namespace = type.name))
        }
    }

    /**
     * Data class extension to provide rendering for the regex field type.
     */
    data class Regex (override val id: String, private val regex: String?): DependencyAccessors(FieldType.REGEXP) {
        override fun render(value: Any, rules: FieldRenderers.Renderer): String? {
            // The namespace is the name of FieldType.REGEXP, not of this class, and a null regex
            // is passed through unchanged for withRegex to handle.
            return rules.withRegex(
                RenderRequest(
                    id,
                    value,
                    regex = regex,
                    namespace = type.name
                )
            )
        }
    }

    /**
     * Data class extension to provide rendering for the decimal field type.
     */
    data class Decimal (override val id: String, private val regex: String?): DependencyAccessors(FieldType.DECIMAL) {
        override fun render(value: Any, rules: FieldRenderers.Renderer): String? {
            // Decimal, Number, Date and Regex all share withRegex, so the namespace taken from
            // type is the only thing in the request that tells them apart.
            return rules.withRegex(
                RenderRequest(
                    id,
                    value,
                    regex = regex,
                    namespace = type.name
                )
            )
        }
    }

    /**
     * Data class extension to provide rendering for the number field type.
     */
    data class Number (override val id: String, private val regex: String?): DependencyAccessors(FieldType.NUMBER) {
        override fun render(value: Any, rules: FieldRenderers.Renderer): String? {
            return rules.withRegex(
                RenderRequest(
                    id,
                    value,
                    regex = regex,
                    namespace = type.name
                )
            )
        }
    }

    /**
     * Data class extension to provide rendering for the date field type.
     */
    data class Date (override val id: String, private val regex: String?): DependencyAccessors(FieldType.DATE) {
        override fun render(value: Any, rules: FieldRenderers.Renderer): String? {
            return rules.withRegex(
                RenderRequest(
                    id,
                    value,
                    regex = regex,
                    namespace = type.name
                )
            )
        }
    }

    /**
     * Data class extension to provide rendering for the text area field type.
     */
    data class TextArea (override val id: String): DependencyAccessors(FieldType.MULTI_LINE) {
        override fun render(value: Any, rules: FieldRenderers.Renderer): String? {
            // TextArea reuses the text renderer; only the MULTI_LINE namespace separates its
            // requests from those of Text.
            return rules.text(RenderRequest(id, value, namespace = type.name))
        }
    }

    /**
     * Data class extension to provide rendering for the tagger field type.
     */
    data class Tagger (override val id: String, private val options: List<String>?): DependencyAccessors(FieldType.DROP_DOWN) {
        override fun render(value: Any, rules: FieldRenderers.Renderer): String? {
            // Tagger is rendered as FieldType.DROP_DOWN, and its options list may be null; it is
            // forwarded as given.
            return rules.dropDown(RenderRequest(id, value, options = options, namespace = type.name))
        }
    }

    /**
     * Data class extension to provide rendering for the multi-select field type.
     */
    data class MultiSelect(override val id: String, private val options: List<String>?): DependencyAccessors(FieldType.MULTI_SELECT) {
        override fun render(value: Any, rules: FieldRenderers.Renderer): String? {
            // Options are forwarded as given, null included, and the same value is passed on
            // whatever its runtime type.
            return rules.multiSelect(RenderRequest(id, value, options = options, namespace = type.name))
        }
    }

    /**
     * Data class extension to provide rendering for the check box field type.
     */
    data class CheckBox (override val id: String): DependencyAccessors(FieldType.CHECKBOX) {
        override fun render(value: Any, rules: FieldRenderers.Renderer): String? {
            // No regex or options are sent for check boxes, only id, value and namespace.
            return rules.checkBox(RenderRequest(id, value, namespace = type.name))
        }
    }
}
