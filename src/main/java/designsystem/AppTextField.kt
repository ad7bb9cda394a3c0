/*
 * Wraps Material3's TextField so the caller deals in a plain string while the field keeps its own
 * TextFieldValue with the selection. On each edit, data goes from the input through
 * valueTransformer into the kept state and then to the caller. A value comes back in from outside
 * only when the caller's string differs from the kept text. A shared interaction source reports
 * focus, which drives the border colour. The label and placeholder are boxed so they follow
 * textAlign.
 */
package designsystem

import IxmeVo.AppTheme
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.border
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.interaction.collectIsFocusedAsState
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.LocalTextStyle
import androidx.compose.material3.ProvideTextStyle
import androidx.compose.material3.TextField
import androidx.compose.material3.TextFieldDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.text.TextRange
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.text.input.VisualTransformation
import androidx.compose.ui.text.style.TextAlign

/**
 * The app's text field (the first commit's CustomTextField, app/ui/components, in source form).
 * Each edit runs through [valueTransformer] first; the transformed value is kept and its text alone
 * goes to [onValueChange], so the caller never sees the raw input. A [value] that differs from the
 * kept text replaces it, with the cursor at its end. The border shows only with [showBorder]: the
 * error colour wins over the focused one. The supporting text shows below the field, in the error
 * colour while [isError].
 */
@Composable
fun AppTextField(
    value: String,
    onValueChange: (String) -> Unit,
    modifier: Modifier = Modifier,
    textAlign: TextAlign = TextAlign.Start,
    label: (@Composable () -> Unit)? = null,
    placeholder: (@Composable () -> Unit)? = null,
    isError: Boolean = false,
    supportingText: (@Composable () -> Unit)? = null,
    valueTransformer: (TextFieldValue) -> TextFieldValue = { it },
    visualTransformation: VisualTransformation = VisualTransformation.None,
    keyboardOptions: KeyboardOptions = KeyboardOptions.Default,
    keyboardActions: KeyboardActions = KeyboardActions.Default,
    singleLine: Boolean = false,
    showBorder: Boolean = false,
    shape: Shape = AppTheme.shapes.medium,
) {
    // remember keeps the cursor and selection across recompositions; without it, every
    // recomposition would reset the cursor to the end.
    val kept = remember { mutableStateOf(TextFieldValue(value, TextRange(value.length))) }
    // Only the text is compared, so a caller that echoes the same string back leaves the cursor
    // alone. With "12" kept and the cursor at 1, a value of "12" changes nothing, while "120"
    // replaces the text with the cursor at 3.
    if (kept.value.text != value) {
        kept.value = TextFieldValue(value, TextRange(value.length))
    }
    // This same source is passed to TextField below, so the field's focus events drive isFocused.
    val interactionSource = remember { MutableInteractionSource() }
    val isFocused by interactionSource.collectIsFocusedAsState()
    // Error wins over focus. Without showBorder, the border modifier is still applied, only
    // transparent.
    val borderColor = when {
        showBorder && isError -> AppTheme.colors.error
        showBorder && isFocused -> AppTheme.colors.borderAccent
        else -> Color.Transparent
    }
    // Only Center gets a centred box; any other alignment, End included, puts the label and
    // placeholder at the start.
    val alignment = if (textAlign == TextAlign.Center) Alignment.Center else Alignment.CenterStart
    Column(modifier = modifier) {
        // The indicator lines are transparent in every state, so the custom border is the only
        // outline.
        TextField(
            value = kept.value,
            onValueChange = { newValue ->
                val transformed = valueTransformer(newValue)
                kept.value = transformed
                onValueChange(transformed.text)
            },
            modifier = Modifier.fillMaxWidth().border(AppTheme.dimens.borderWidth, borderColor, shape),
            textStyle = LocalTextStyle.current.copy(textAlign = textAlign),
            label = label?.let { content -> { Box(Modifier.fillMaxWidth(), alignment) { content() } } },
            placeholder = placeholder?.let { content -> { Box(Modifier.fillMaxWidth(), alignment) { content() } } },
            isError = isError,
            visualTransformation = visualTransformation,
            keyboardOptions = keyboardOptions,
            keyboardActions = keyboardActions,
            singleLine = singleLine,
            interactionSource = interactionSource,
            shape = shape,
            colors = TextFieldDefaults.colors(
                focusedIndicatorColor = Color.Transparent,
                unfocusedIndicatorColor = Color.Transparent,
                errorIndicatorColor = Color.Transparent,
            ),
        )
        // The slot animates in and out as supportingText switches between null and non-null.
        AnimatedVisibility(visible = supportingText != null) {
            Box(Modifier.fillMaxWidth().padding(top = AppTheme.spacing.small)) {
                ProvideTextStyle(
                    LocalTextStyle.current.copy(
                        color = if (isError) AppTheme.colors.error else AppTheme.colors.textSecondary,
                    ),
                ) {
                    // The ?.invoke covers the exit animation, when supportingText may already be
                    // null while the box is still on screen.
                    supportingText?.invoke()
                }
            }
        }
    }
}
