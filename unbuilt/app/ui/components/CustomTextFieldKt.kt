package app.ui.components

import FhtaTtE6DlFgZQ.jNWXlQYSjM4
import Iz1FgN45WVNwi5RUVmIX.kVxHOXde7JKsyJvAUWFBwQXs
import KScMI90DeIooMez.MFpKlnLVGgww0rdLP5QHZhr8g
import KScMI90DeIooMez.b1cVSdBN7b3jmBMBQYp6L7izYv3
import NAOfvpvLFK9bwME6T0S4eJDKw0z.SZlsKvW23WTIKls
import NAOfvpvLFK9bwME6T0S4eJDKw0z.g5E0V083wXFXqSx18Mpt
import NAOfvpvLFK9bwME6T0S4eJDKw0z.yOXDLFxWYAYxLwYJUx9Me8
import OB6B978yLLaDak.fQJGTWHbdgSv1jMMqj5eH
import P9dAXgdG4sak2RpzwlHyy6Fm3xD.LyC6ir6cieHbM45lSxz
import P9dAXgdG4sak2RpzwlHyy6Fm3xD.gBtV5ptUZY7M8FRwcMj3ULlw
import P9dAXgdG4sak2RpzwlHyy6Fm3xD.qwBuPYE33SNVbP
import Vz0GgOQrLvN47MOJnuJ.NZF1QyYFsX98RWwFU
import Vz0GgOQrLvN47MOJnuJ.ZzgvnG1bM952HKY33vusXLZ9X82
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.BoxKt
import androidx.compose.foundation.layout.ColumnKt
import androidx.compose.foundation.layout.ColumnScopeInstance
import androidx.compose.foundation.layout.PaddingKt
import androidx.compose.foundation.layout.SizeKt
import androidx.compose.runtime.ComposablesKt
import androidx.compose.runtime.Composer
import androidx.compose.runtime.ComposerKt
import androidx.compose.runtime.CompositionLocalMap
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.RecomposeScopeImplKt
import androidx.compose.runtime.ScopeUpdateScope
import androidx.compose.runtime.SnapshotStateKt
import androidx.compose.runtime.State
import androidx.compose.runtime.Updater
import androidx.compose.ui.node.ComposeUiNode
import ui.dialog.cXcJHkjoxz3QkUvu9B7N6HVz
import ui.dialog.kDM4q73FEc5Vbf7bBqWuHjO
import ui.dialog.rhBf5RpmO9j2nhybPpc7Kmz9BiX
import kX3O4KY8EsIRO3uLYxCLVW3SOT.Vz89vpo8YqJi1A0Ge5aKgE8f
import kX3O4KY8EsIRO3uLYxCLVW3SOT.qKuXn2bLDLDY03o2Cz
import kX3O4KY8EsIRO3uLYxCLVW3SOT.zI5PjB1oVqht9HBpu3Ui
import lDky0AsIohbvRoRi.C3X3zaBYiNqnMSdSjO
import lDky0AsIohbvRoRi.SB0bGFhu0E5rDDqzXCvgXcFVtyp
import pwz41BesCHC6VbXFJp6.QcYhXfNwA9
import pwz41BesCHC6VbXFJp6.vyF411mtAEQsdGX5O02ZLi89Ix5
import IxmeVo.AppTheme
import app.core.N1gkUAnTPweSyq7TdQjLbrLkEx

/**
 * Reads the Boolean State that CustomTextField derives from the interaction source; the result
 * becomes getBorderColor's third argument, isFocused.
 */
private fun readBooleanState(state: State<Boolean>): Boolean {
    return state.value
}

/**
 * Runs each edit through inputTransformation exactly once and sends the same transformed value to
 * both sinks, so the stored state and the caller's String never disagree about what one edit
 * produced.
 */
private fun applyInputTransformation(
    newValue: ZzgvnG1bM952HKY33vusXLZ9X82,
    inputTransformation: Function1<in ZzgvnG1bM952HKY33vusXLZ9X82, ZzgvnG1bM952HKY33vusXLZ9X82>,
    onTextFieldValueChange: Function1<in ZzgvnG1bM952HKY33vusXLZ9X82, Unit>,
    onValueChange: Function1<in String, Unit>,
): Unit {
    val transformedValue: ZzgvnG1bM952HKY33vusXLZ9X82 = inputTransformation.invoke(newValue)
    // The state is written before onValueChange runs. If the caller feeds that text back as value,
    // updateTextFieldValue finds a match on the next pass and keeps this stored object.
    onTextFieldValueChange.invoke(transformedValue)
    onValueChange.invoke(transformedValue.njau6iTaikR5eQEw())
}

/**
 * Default inputTransformation. It returns its argument unchanged, so edits reach the state and
 * onValueChange as typed.
 */
private fun identityInputTransformation(textFieldValue: ZzgvnG1bM952HKY33vusXLZ9X82): ZzgvnG1bM952HKY33vusXLZ9X82 {
    return textFieldValue
}

/**
 * The only writer of the remembered field-value state. It is reached through
 * onTextFieldValueChanged (from the change handler) and through storeTextFieldValue (from the
 * remembered setter).
 */
private fun setTextFieldValue(state: MutableState<ZzgvnG1bM952HKY33vusXLZ9X82>, textFieldValue: ZzgvnG1bM952HKY33vusXLZ9X82): Unit {
    state.value = textFieldValue
}

/**
 * Read once per pass in CustomTextField, and the result goes straight into updateTextFieldValue.
 */
private fun getTextFieldValue(state: MutableState<ZzgvnG1bM952HKY33vusXLZ9X82>): ZzgvnG1bM952HKY33vusXLZ9X82 {
    return state.value
}

// Replaces the stored field value when the external text no longer matches it.
private fun updateTextFieldValue(
    value: String,
    currentTextFieldValue: ZzgvnG1bM952HKY33vusXLZ9X82,
    onTextFieldValueChange: Function1<in ZzgvnG1bM952HKY33vusXLZ9X82, Unit>,
): ZzgvnG1bM952HKY33vusXLZ9X82 {
    // The comparison looks at text only, so anything else the stored value carries survives as
    // long as its text still equals value. Example: value "abc" with stored text "abc" returns the
    // stored object untouched.
    if (value == currentTextFieldValue.njau6iTaikR5eQEw()) {
        return currentTextFieldValue
    }

    // On a mismatch, for example value "abcd" against stored text "abc", a fresh value is built
    // from "abcd" and from what the vyF411mtAEQsdGX5O02ZLi89Ix5 call derives from length 4. It is
    // written through the callback and also returned, so this pass already shows it.
    val updatedValue = ZzgvnG1bM952HKY33vusXLZ9X82(value, vyF411mtAEQsdGX5O02ZLi89Ix5.zB06gahsc2MUSR(value.length), null, 4, null)
    onTextFieldValueChange.invoke(updatedValue)
    return updatedValue
}

/**
 * Body of the lambda made by withContentAlignment. It emits one layout node whose measure policy
 * comes from BoxKt with the given alignment and whose modifier comes from the SizeKt call, then
 * runs content inside that node.
 */
private fun alignedContent(alignment: Vz89vpo8YqJi1A0Ge5aKgE8f, content: Function2<in Composer, in Int, Unit>, composer: Composer, changed: Int): Unit {
    // The composer call receives whether the low two bits of changed differ from 2, together with
    // bit 0. Its result decides between building the node and making the single call in the else
    // branch.
    if (composer.kjxoTUP9ruS((changed and 3) != 2, changed and 1)) {
        if (ComposerKt.WXWEMZw1I7agHNwIrsFniBY7oMJWL()) {
            ComposerKt.XmI1nBYRS6HY8qXh33oqyB(1022978086, changed, -1, "com.example.app.compose.components.aligned.<anonymous> (TextField.kt:211)")
        }

        val modifier: zI5PjB1oVqht9HBpu3Ui = SizeKt.LxVPl76J2U10kiyC6UT(zI5PjB1oVqht9HBpu3Ui.zB06gahsc2MUSR, 0.0f, 1, null)
        val measurePolicy: fQJGTWHbdgSv1jMMqj5eH = BoxKt.rAoMIH7y5zbOyd5a2(alignment, false)
        val compositeKeyHash: Int = java.lang.Long.hashCode(ComposablesKt.nNiFTJkQ1L9q5hTupQa0gw(composer, 0))
        val localMap: CompositionLocalMap = composer.pEdmCduy6LDrg1FWJPWdof()
        val materializedModifier: zI5PjB1oVqht9HBpu3Ui = qKuXn2bLDLDY03o2Cz.xoR2X884xD(composer, modifier)
        val nodeCompanion: ComposeUiNode.d8ucud756CAXERiu5 = ComposeUiNode.nEEbZhivqOh6WCjeSyr5
        val nodeFactory: Function0<ComposeUiNode> = nodeCompanion.nNiFTJkQ1L9q5hTupQa0gw()
        if (composer.WXWEMZw1I7agHNwIrsFniBY7oMJWL() == null) {
            ComposablesKt.bsacAtoLi2qDRcsApKc327Ms()
        }

        composer.SKp4DyZ6VJFWQ9BBr()
        // When this composer call returns true, the node is made with nodeFactory; otherwise the
        // other call runs. In both cases the Updater calls below set the node's properties.
        if (composer.nIQSBGRn7yOAGCPL9gAaozpATqYZA()) {
            composer.JFjRkFgEzHFilKvJm2rEcwa(nodeFactory)
        } else {
            composer.VeL08VxnSOHg()
        }

        // The measure policy, the composition-local map and the key hash are each set with their
        // own setter from the node companion, and the materialized modifier is set last. content
        // runs only after all of them and before the closing composer call.
        val updater: Composer = Updater.nNiFTJkQ1L9q5hTupQa0gw(composer)
        Updater.nIQSBGRn7yOAGCPL9gAaozpATqYZA(updater, measurePolicy, nodeCompanion.bsacAtoLi2qDRcsApKc327Ms())
        Updater.nIQSBGRn7yOAGCPL9gAaozpATqYZA(updater, localMap, nodeCompanion.nIQSBGRn7yOAGCPL9gAaozpATqYZA())
        Updater.nIQSBGRn7yOAGCPL9gAaozpATqYZA(updater, compositeKeyHash, nodeCompanion.BOuyV5uft9OQgswE7RW40Z())
        Updater.bsacAtoLi2qDRcsApKc327Ms(updater, nodeCompanion.zB06gahsc2MUSR())
        Updater.nIQSBGRn7yOAGCPL9gAaozpATqYZA(updater, materializedModifier, nodeCompanion.xoR2X884xD())
        content.invoke(composer, 0)
        composer.ZkpzRv1XMA224N()
        if (ComposerKt.WXWEMZw1I7agHNwIrsFniBY7oMJWL()) {
            ComposerKt.gexcW06Hd4UWoVJiT()
        }
    } else {
        composer.SnT4VkVfrYzD64dQ9eiyjo()
    }

    return Unit
}

/**
 * Wraps content so it is drawn inside alignedContent's aligned node. The wrapper is made anew on
 * every call and carries the same key, 1022978086, that alignedContent itself reports.
 */
private fun withContentAlignment(content: Function2<in Composer, in Int, Unit>, contentAlignment: Vz89vpo8YqJi1A0Ge5aKgE8f): Function2<Composer, Int, Unit> {
    return jNWXlQYSjM4.nNiFTJkQ1L9q5hTupQa0gw(1022978086, true, { composer: Composer, changed: Int ->
        alignedContent(contentAlignment, content, composer, changed)
    }) as Function2<Composer, Int, Unit>
}

/**
 * Error takes precedence over focus. showBorder true with isError true gives borderError even when
 * focused; showBorder true, no error but focused gives borderFocused. Any case with showBorder
 * false, or with neither flag set, gives the value from the C3X3zaBYiNqnMSdSjO companion.
 */
private fun getBorderColor(showBorder: Boolean, isError: Boolean, isFocused: Boolean, composer: Composer, changed: Int): Long {
    if (ComposerKt.WXWEMZw1I7agHNwIrsFniBY7oMJWL()) {
        ComposerKt.XmI1nBYRS6HY8qXh33oqyB(1517480532, changed, -1, "com.example.app.compose.components.getBorderColor (TextField.kt:199)")
    }

    val color: Long
    if (showBorder && isError) {
        // Each branch passes its own key to the paired composer calls, so the three outcomes never
        // share a key.
        composer.KXcCshLTPpXFixbCDGnK843es8x(-1990084446)
        color = AppTheme.INSTANCE.colors(composer, 6).borderError()
        composer.YGs4sonw09l()
    } else if (showBorder && isFocused) {
        composer.KXcCshLTPpXFixbCDGnK843es8x(-1990082331)
        color = AppTheme.INSTANCE.colors(composer, 6).borderFocused()
        composer.YGs4sonw09l()
    } else {
        composer.KXcCshLTPpXFixbCDGnK843es8x(-1990081057)
        composer.YGs4sonw09l()
        color = C3X3zaBYiNqnMSdSjO.nNiFTJkQ1L9q5hTupQa0gw.bsacAtoLi2qDRcsApKc327Ms()
    }

    if (ComposerKt.WXWEMZw1I7agHNwIrsFniBY7oMJWL()) {
        ComposerKt.gexcW06Hd4UWoVJiT()
    }

    return color
}

/**
 * Body of the supporting-text slot. A null content emits nothing; a non-null one is invoked with
 * changed 0.
 */
private fun innerContent(content: Function2<in Composer, in Int, Unit>?, composer: Composer, changed: Int): Unit {
    if (composer.kjxoTUP9ruS((changed and 3) != 2, changed and 1)) {
        if (ComposerKt.WXWEMZw1I7agHNwIrsFniBY7oMJWL()) {
            ComposerKt.XmI1nBYRS6HY8qXh33oqyB(1860802820, changed, -1, "com.example.app.compose.components.CustomTextField.<anonymous>.<anonymous>.<anonymous>.<anonymous> (TextField.kt:163)")
        }

        // The two branches use different keys before the shared closing call, which keeps the
        // empty shape and the filled shape apart.
        if (content == null) {
            composer.KXcCshLTPpXFixbCDGnK843es8x(33959093)
        } else {
            composer.KXcCshLTPpXFixbCDGnK843es8x(1525116108)
            content.invoke(composer, 0)
        }

        composer.YGs4sonw09l()
        if (ComposerKt.WXWEMZw1I7agHNwIrsFniBY7oMJWL()) {
            ComposerKt.gexcW06Hd4UWoVJiT()
        }
    } else {
        composer.SnT4VkVfrYzD64dQ9eiyjo()
    }

    return Unit
}

/**
 * Store step used by handleTextFieldValueChange after the transformation has run.
 */
private fun onTextFieldValueChanged(textFieldValueState: MutableState<ZzgvnG1bM952HKY33vusXLZ9X82>, newTextFieldValue: ZzgvnG1bM952HKY33vusXLZ9X82): Unit {
    setTextFieldValue(textFieldValueState, newTextFieldValue)
    return Unit
}

/**
 * Body of the remembered setter that updateTextFieldValue calls when value and the stored text
 * differ.
 */
private fun storeTextFieldValue(textFieldValueState: MutableState<ZzgvnG1bM952HKY33vusXLZ9X82>, newTextFieldValue: ZzgvnG1bM952HKY33vusXLZ9X82): Unit {
    setTextFieldValue(textFieldValueState, newTextFieldValue)
    return Unit
}

/**
 * Called by the remembered change handler for every edit from the inner field. It binds the
 * remembered state into the store callback and delegates to applyInputTransformation, so the order
 * transform, store, notify is kept in one place.
 */
private fun handleTextFieldValueChange(
    inputTransformation: Function1<in ZzgvnG1bM952HKY33vusXLZ9X82, ZzgvnG1bM952HKY33vusXLZ9X82>,
    onValueChange: Function1<in String, Unit>,
    textFieldValueState: MutableState<ZzgvnG1bM952HKY33vusXLZ9X82>,
    newValue: ZzgvnG1bM952HKY33vusXLZ9X82,
): Unit {
    applyInputTransformation(
        newValue = newValue,
        inputTransformation = inputTransformation,
        onTextFieldValueChange = { changedValue: ZzgvnG1bM952HKY33vusXLZ9X82 -> onTextFieldValueChanged(textFieldValueState, changedValue) },
        onValueChange = onValueChange,
    )
    return Unit
}

/**
 * Content of the supporting-text block. It emits a node from BoxKt using the companion's
 * xoR2X884xD alignment and runs innerContent inside it, under a text style coloured by isError.
 */
private fun animatedVisibilityContent(
    isError: Boolean,
    supportingText: Function2<in Composer, in Int, Unit>?,
    `$this$AnimatedVisibility`: P9dAXgdG4sak2RpzwlHyy6Fm3xD.qKuXn2bLDLDY03o2Cz,
    composer: Composer,
    changed: Int,
): Unit {
    if (ComposerKt.WXWEMZw1I7agHNwIrsFniBY7oMJWL()) {
        ComposerKt.XmI1nBYRS6HY8qXh33oqyB(-1312872741, changed, -1, "com.example.app.compose.components.CustomTextField.<anonymous>.<anonymous> (TextField.kt:151)")
    }

    val color: Long
    // isError true uses the theme's textError; anything else uses textSecondary.
    if (isError) {
        composer.KXcCshLTPpXFixbCDGnK843es8x(-1819579285)
        color = AppTheme.INSTANCE.colors(composer, 6).textError()
        composer.YGs4sonw09l()
    } else {
        composer.KXcCshLTPpXFixbCDGnK843es8x(-1819513782)
        color = AppTheme.INSTANCE.colors(composer, 6).textSecondary()
        composer.YGs4sonw09l()
    }

    // The modifier from the SizeKt call gets the theme's small spacing as the second of the four
    // padding values, and the other three stay 0.
    val modifier: zI5PjB1oVqht9HBpu3Ui = PaddingKt.gQhI0sL23uxzTtfdBjWPT7SBod8(SizeKt.LxVPl76J2U10kiyC6UT(zI5PjB1oVqht9HBpu3Ui.zB06gahsc2MUSR, 0.0f, 1, null), 0.0f, AppTheme.INSTANCE.spacing(composer, 6).small(), 0.0f, 0.0f, 13, null)
    val measurePolicy: fQJGTWHbdgSv1jMMqj5eH = BoxKt.rAoMIH7y5zbOyd5a2(Vz89vpo8YqJi1A0Ge5aKgE8f.zB06gahsc2MUSR.xoR2X884xD(), false)
    val compositeKeyHash: Int = java.lang.Long.hashCode(ComposablesKt.nNiFTJkQ1L9q5hTupQa0gw(composer, 0))
    val localMap: CompositionLocalMap = composer.pEdmCduy6LDrg1FWJPWdof()
    val materializedModifier: zI5PjB1oVqht9HBpu3Ui = qKuXn2bLDLDY03o2Cz.xoR2X884xD(composer, modifier)
    val nodeCompanion: ComposeUiNode.d8ucud756CAXERiu5 = ComposeUiNode.nEEbZhivqOh6WCjeSyr5
    val nodeFactory: Function0<ComposeUiNode> = nodeCompanion.nNiFTJkQ1L9q5hTupQa0gw()
    if (composer.WXWEMZw1I7agHNwIrsFniBY7oMJWL() == null) {
        ComposablesKt.bsacAtoLi2qDRcsApKc327Ms()
    }

    composer.SKp4DyZ6VJFWQ9BBr()
    if (composer.nIQSBGRn7yOAGCPL9gAaozpATqYZA()) {
        composer.JFjRkFgEzHFilKvJm2rEcwa(nodeFactory)
    } else {
        composer.VeL08VxnSOHg()
    }

    val updater: Composer = Updater.nNiFTJkQ1L9q5hTupQa0gw(composer)
    Updater.nIQSBGRn7yOAGCPL9gAaozpATqYZA(updater, measurePolicy, nodeCompanion.bsacAtoLi2qDRcsApKc327Ms())
    Updater.nIQSBGRn7yOAGCPL9gAaozpATqYZA(updater, localMap, nodeCompanion.nIQSBGRn7yOAGCPL9gAaozpATqYZA())
    Updater.nIQSBGRn7yOAGCPL9gAaozpATqYZA(updater, compositeKeyHash, nodeCompanion.BOuyV5uft9OQgswE7RW40Z())
    Updater.bsacAtoLi2qDRcsApKc327Ms(updater, nodeCompanion.zB06gahsc2MUSR())
    Updater.nIQSBGRn7yOAGCPL9gAaozpATqYZA(updater, materializedModifier, nodeCompanion.xoR2X884xD())

    // The QcYhXfNwA9 is built with the chosen colour as its first argument and every other
    // argument zero or null. It is handed with the innerContent lambda to
    // cXcJHkjoxz3QkUvu9B7N6HVz.LxVPl76J2U10kiyC6UT.
    cXcJHkjoxz3QkUvu9B7N6HVz.LxVPl76J2U10kiyC6UT(
        QcYhXfNwA9(color, 0L, null, null, null, null, null, 0L, null, null, null, 0L, null, null, null, 0, 0, 0L, null, null, null, 0, 0, null, 16777214, null),
        jNWXlQYSjM4.bsacAtoLi2qDRcsApKc327Ms(1860802820, true, { innerComposer: Composer, innerChanged: Int ->
            innerContent(supportingText, innerComposer, innerChanged)
        }, composer, 54) as Function2<Composer, Int, Unit>,
        composer,
        48,
    )
    composer.ZkpzRv1XMA224N()
    if (ComposerKt.WXWEMZw1I7agHNwIrsFniBY7oMJWL()) {
        ComposerKt.gexcW06Hd4UWoVJiT()
    }

    return Unit
}

/**
 * Restart entry point that CustomTextField registers. It receives the values resolved in the
 * previous pass, not the raw arguments.
 */
private fun recomposeCustomTextField(
    value: String,
    onValueChange: Function1<in String, Unit>,
    modifier: zI5PjB1oVqht9HBpu3Ui?,
    enabled: Boolean,
    readOnly: Boolean,
    textStyle: QcYhXfNwA9?,
    textAlign: Int,
    label: Function2<in Composer, in Int, Unit>?,
    placeholder: Function2<in Composer, in Int, Unit>?,
    leadingIcon: Function2<in Composer, in Int, Unit>?,
    trailingIcon: Function2<in Composer, in Int, Unit>?,
    isError: Boolean,
    supportingText: Function2<in Composer, in Int, Unit>?,
    inputTransformation: Function1<in ZzgvnG1bM952HKY33vusXLZ9X82, ZzgvnG1bM952HKY33vusXLZ9X82>?,
    visualTransformation: NZF1QyYFsX98RWwFU?,
    keyboardOptions: b1cVSdBN7b3jmBMBQYp6L7izYv3?,
    keyboardActions: MFpKlnLVGgww0rdLP5QHZhr8g?,
    singleLine: Boolean,
    maxLines: Int,
    interactionSource: yOXDLFxWYAYxLwYJUx9Me8?,
    showBorder: Boolean,
    shape: SB0bGFhu0E5rDDqzXCvgXcFVtyp?,
    colors: kDM4q73FEc5Vbf7bBqWuHjO?,
    changed: Int,
    changed1: Int,
    changed2: Int,
    defaults: Int,
    composer: Composer,
    scopeChanged: Int,
): Unit {
    // Bit 0 of changed is set and each flag word passes through the RecomposeScopeImplKt helper.
    // The defaults mask is passed unchanged, so the same parameters are still treated as defaulted
    // on restart.
    CustomTextField(value, onValueChange, modifier, enabled, readOnly, textStyle, textAlign, label, placeholder, leadingIcon, trailingIcon, isError, supportingText, inputTransformation, visualTransformation, keyboardOptions, keyboardActions, singleLine, maxLines, interactionSource, showBorder, shape, colors, composer, RecomposeScopeImplKt.zB06gahsc2MUSR(changed or 1), RecomposeScopeImplKt.zB06gahsc2MUSR(changed1), RecomposeScopeImplKt.zB06gahsc2MUSR(changed2), defaults)
    return Unit
}

/**
 * changed holds a 3-bit slot for each of the first ten parameters, starting at bit 1, with bit 0
 * used separately. changed1 holds the next ten parameters, trailingIcon through interactionSource,
 * and changed2 holds showBorder, shape and colors. defaults has bit i set when parameter i (value
 * being 0) should take its default: bit 2 (4) for modifier, bit 22 (0x400000) for colors.
 */
fun CustomTextField(
    value: String,
    onValueChange: Function1<in String, Unit>,
    modifier: zI5PjB1oVqht9HBpu3Ui?,
    enabled: Boolean,
    readOnly: Boolean,
    textStyle: QcYhXfNwA9?,
    textAlign: Int,
    label: Function2<in Composer, in Int, Unit>?,
    placeholder: Function2<in Composer, in Int, Unit>?,
    leadingIcon: Function2<in Composer, in Int, Unit>?,
    trailingIcon: Function2<in Composer, in Int, Unit>?,
    isError: Boolean,
    supportingText: Function2<in Composer, in Int, Unit>?,
    inputTransformation: Function1<in ZzgvnG1bM952HKY33vusXLZ9X82, ZzgvnG1bM952HKY33vusXLZ9X82>?,
    visualTransformation: NZF1QyYFsX98RWwFU?,
    keyboardOptions: b1cVSdBN7b3jmBMBQYp6L7izYv3?,
    keyboardActions: MFpKlnLVGgww0rdLP5QHZhr8g?,
    singleLine: Boolean,
    maxLines: Int,
    interactionSource: yOXDLFxWYAYxLwYJUx9Me8?,
    showBorder: Boolean,
    shape: SB0bGFhu0E5rDDqzXCvgXcFVtyp?,
    colors: kDM4q73FEc5Vbf7bBqWuHjO?,
    composer: Composer?,
    changed: Int,
    changed1: Int,
    changed2: Int,
    defaults: Int,
): Unit {
    var dirty = changed
    var dirty1 = changed1
    var dirty2 = changed2
    // composer must be non-null, because the !! throws NullPointerException otherwise. The same
    // key, -169467543, appears again in the ComposerKt call further down.
    val restartComposer: Composer = composer!!.LxVPl76J2U10kiyC6UT(-169467543)

    // Change flags per parameter, derived from the caller's flags and the defaults mask.
    if ((changed and 6) == 0) {
        // A caller-supplied non-zero slot is kept as it is. Otherwise the composer comparison
        // fills value's slot (bits 1-2) with 4 when it returns true and 2 when false. Each later
        // check does the same three bits higher: onValueChange uses 32 or 16.
        dirty = (if (restartComposer.lAkgL29BoCfQRpfH3Oo8tN(value)) 4 else 2) or changed
    }
    if ((changed and 0x30) == 0) {
        dirty = dirty or (if (restartComposer.fM6CnbTtSneWs5Pn(onValueChange)) 32 else 16)
    }
    // A defaulted parameter gets both bits of its slot, for example 0x180 for modifier. The skip
    // test below accepts this because the low bit is set.
    val modifierDefault = defaults and 4
    if (modifierDefault != 0) {
        dirty = dirty or 0x180
    } else if ((changed and 0x180) == 0) {
        dirty = dirty or (if (restartComposer.lAkgL29BoCfQRpfH3Oo8tN(modifier)) 256 else 128)
    }
    val enabledDefault = defaults and 8
    if (enabledDefault != 0) {
        dirty = dirty or 0xc00
    } else if ((changed and 0xc00) == 0) {
        dirty = dirty or (if (restartComposer.zB06gahsc2MUSR(enabled)) 2048 else 1024)
    }
    val readOnlyDefault = defaults and 0x10
    if (readOnlyDefault != 0) {
        dirty = dirty or 0x6000
    } else if ((changed and 0x6000) == 0) {
        dirty = dirty or (if (restartComposer.zB06gahsc2MUSR(readOnly)) 16384 else 8192)
    }
    if ((changed and 0x30000) == 0) {
        // textStyle, textAlign, keyboardActions, shape and colors have defaults that are read from
        // the theme or computed on each pass, so they never get the both-bits marker. When
        // defaulted, the && skips the composer comparison and the low value (65536 here) is used;
        // the slot is cleared again once the default is computed.
        dirty = dirty or (if ((defaults and 0x20) == 0 && restartComposer.lAkgL29BoCfQRpfH3Oo8tN(textStyle)) 131072 else 65536)
    }
    if ((changed and 0x180000) == 0) {
        dirty = dirty or (if ((defaults and 0x40) == 0 && restartComposer.BOuyV5uft9OQgswE7RW40Z(textAlign)) 1048576 else 524288)
    }
    val labelDefault = defaults and 0x80
    if (labelDefault != 0) {
        dirty = dirty or 0xc00000
    } else if ((changed and 0xc00000) == 0) {
        dirty = dirty or (if (restartComposer.fM6CnbTtSneWs5Pn(label)) 8388608 else 4194304)
    }
    val placeholderDefault = defaults and 0x100
    if (placeholderDefault != 0) {
        dirty = dirty or 0x6000000
    } else if ((changed and 0x6000000) == 0) {
        dirty = dirty or (if (restartComposer.fM6CnbTtSneWs5Pn(placeholder)) 67108864 else 33554432)
    }
    val leadingIconDefault = defaults and 0x200
    if (leadingIconDefault != 0) {
        dirty = dirty or 0x30000000
    } else if ((changed and 0x30000000) == 0) {
        dirty = dirty or (if (restartComposer.fM6CnbTtSneWs5Pn(leadingIcon)) 536870912 else 268435456)
    }
    val trailingIconDefault = defaults and 0x400
    if (trailingIconDefault != 0) {
        dirty1 = changed1 or 6
    } else if ((changed1 and 6) == 0) {
        dirty1 = changed1 or (if (restartComposer.fM6CnbTtSneWs5Pn(trailingIcon)) 4 else 2)
    }
    val isErrorDefault = defaults and 0x800
    if (isErrorDefault != 0) {
        dirty1 = dirty1 or 0x30
    } else if ((changed1 and 0x30) == 0) {
        dirty1 = dirty1 or (if (restartComposer.zB06gahsc2MUSR(isError)) 32 else 16)
    }
    val supportingTextDefault = defaults and 0x1000
    if (supportingTextDefault != 0) {
        dirty1 = dirty1 or 0x180
    } else if ((changed1 and 0x180) == 0) {
        dirty1 = dirty1 or (if (restartComposer.fM6CnbTtSneWs5Pn(supportingText)) 256 else 128)
    }
    val inputTransformationDefault = defaults and 0x2000
    if (inputTransformationDefault != 0) {
        dirty1 = dirty1 or 0xc00
    } else if ((changed1 and 0xc00) == 0) {
        dirty1 = dirty1 or (if (restartComposer.fM6CnbTtSneWs5Pn(inputTransformation)) 2048 else 1024)
    }
    val visualTransformationDefault = defaults and 0x4000
    if (visualTransformationDefault != 0) {
        dirty1 = dirty1 or 0x6000
    } else if ((changed1 and 0x6000) == 0) {
        dirty1 = dirty1 or (if (restartComposer.lAkgL29BoCfQRpfH3Oo8tN(visualTransformation)) 16384 else 8192)
    }
    val keyboardOptionsDefault = defaults and 0x8000
    if (keyboardOptionsDefault != 0) {
        dirty1 = dirty1 or 0x30000
    } else if ((changed1 and 0x30000) == 0) {
        dirty1 = dirty1 or (if (restartComposer.lAkgL29BoCfQRpfH3Oo8tN(keyboardOptions)) 131072 else 65536)
    }
    if ((changed1 and 0x180000) == 0) {
        dirty1 = dirty1 or (if ((defaults and 0x10000) == 0 && restartComposer.lAkgL29BoCfQRpfH3Oo8tN(keyboardActions)) 1048576 else 524288)
    }
    val singleLineDefault = defaults and 0x20000
    if (singleLineDefault != 0) {
        dirty1 = dirty1 or 0xc00000
    } else if ((changed1 and 0xc00000) == 0) {
        dirty1 = dirty1 or (if (restartComposer.zB06gahsc2MUSR(singleLine)) 8388608 else 4194304)
    }
    val maxLinesDefault = defaults and 0x40000
    if (maxLinesDefault != 0) {
        dirty1 = dirty1 or 0x6000000
    } else if ((changed1 and 0x6000000) == 0) {
        dirty1 = dirty1 or (if (restartComposer.BOuyV5uft9OQgswE7RW40Z(maxLines)) 67108864 else 33554432)
    }
    val interactionSourceDefault = defaults and 0x80000
    if (interactionSourceDefault != 0) {
        dirty1 = dirty1 or 0x30000000
    } else if ((changed1 and 0x30000000) == 0) {
        dirty1 = dirty1 or (if (restartComposer.lAkgL29BoCfQRpfH3Oo8tN(interactionSource)) 536870912 else 268435456)
    }
    val showBorderDefault = defaults and 0x100000
    if (showBorderDefault != 0) {
        dirty2 = changed2 or 6
    } else if ((changed2 and 6) == 0) {
        dirty2 = changed2 or (if (restartComposer.zB06gahsc2MUSR(showBorder)) 4 else 2)
    }
    if ((changed2 and 0x30) == 0) {
        dirty2 = dirty2 or (if ((defaults and 0x200000) == 0 && restartComposer.lAkgL29BoCfQRpfH3Oo8tN(shape)) 32 else 16)
    }
    if ((changed2 and 0x180) == 0) {
        dirty2 = dirty2 or (if ((defaults and 0x400000) == 0 && restartComposer.lAkgL29BoCfQRpfH3Oo8tN(colors)) 256 else 128)
    }

    var modifierValue: zI5PjB1oVqht9HBpu3Ui? = modifier
    var enabledValue = enabled
    var readOnlyValue = readOnly
    var textStyleValue: QcYhXfNwA9? = textStyle
    var textAlignValue = textAlign
    var labelValue: Function2<in Composer, in Int, Unit>? = label
    var placeholderValue: Function2<in Composer, in Int, Unit>? = placeholder
    var leadingIconValue: Function2<in Composer, in Int, Unit>? = leadingIcon
    var trailingIconValue: Function2<in Composer, in Int, Unit>? = trailingIcon
    var isErrorValue = isError
    var supportingTextValue: Function2<in Composer, in Int, Unit>? = supportingText
    var inputTransformationValue: Function1<in ZzgvnG1bM952HKY33vusXLZ9X82, ZzgvnG1bM952HKY33vusXLZ9X82>? = inputTransformation
    var visualTransformationValue: NZF1QyYFsX98RWwFU? = visualTransformation
    var keyboardOptionsValue: b1cVSdBN7b3jmBMBQYp6L7izYv3? = keyboardOptions
    var keyboardActionsValue: MFpKlnLVGgww0rdLP5QHZhr8g? = keyboardActions
    var singleLineValue = singleLine
    var maxLinesValue = maxLines
    var interactionSourceValue: yOXDLFxWYAYxLwYJUx9Me8? = interactionSource
    var showBorderValue = showBorder
    var shapeValue: SB0bGFhu0E5rDDqzXCvgXcFVtyp? = shape
    var colorsValue: kDM4q73FEc5Vbf7bBqWuHjO? = colors

    // 0x12492493 keeps bit 0 plus the low bit of each of the ten slots. The body is skipped only
    // when bit 0 is clear and every slot has that bit, meaning it holds 2 or 6. Example: a new
    // value string gives value's slot 4, bit 1 is clear, the masked word differs from 306783378
    // and the body runs. dirty2 is checked the same way for its three slots, using 0x93 and 146.
    if (restartComposer.kjxoTUP9ruS(
            (dirty and 0x12492493) != 306783378 ||
                (dirty1 and 0x12492493) != 306783378 ||
                (dirty2 and 0x93) != 146,
            dirty and 1,
        )) {
        restartComposer.f0qGvStxJTEHDHft9()
        // When bit 0 of changed is set and this composer call returns false, the defaults block
        // does not run and the values passed in are used as given. The slots of the five per-pass
        // defaults are then cleared to zero.
        if ((changed and 1) != 0 && !restartComposer.tx6g99tOM6tZxTLbp0czj()) {
            restartComposer.SnT4VkVfrYzD64dQ9eiyjo()
            if ((defaults and 0x20) != 0) {
                dirty = dirty and 0x70000.inv()
            }
            if ((defaults and 0x40) != 0) {
                dirty = dirty and 0x380000.inv()
            }
            if ((defaults and 0x10000) != 0) {
                dirty1 = dirty1 and 0x380000.inv()
            }
            if ((defaults and 0x200000) != 0) {
                dirty2 = dirty2 and 0x70.inv()
            }
            if ((defaults and 0x400000) != 0) {
                dirty2 = dirty2 and 0x380.inv()
            }
        } else {
            // Default values for the parameters flagged in the defaults mask.
            if (modifierDefault != 0) {
                modifierValue = zI5PjB1oVqht9HBpu3Ui.zB06gahsc2MUSR
            }
            if (enabledDefault != 0) {
                enabledValue = true
            }
            if (readOnlyDefault != 0) {
                readOnlyValue = false
            }
            if ((defaults and 0x20) != 0) {
                // Read from the theme on each pass that runs this block, which is why the slot is
                // cleared rather than marked fixed.
                textStyleValue = AppTheme.INSTANCE.typography(restartComposer, 6).body()
                dirty = dirty and 0x70000.inv()
            }
            if ((defaults and 0x40) != 0) {
                textAlignValue = lElQnPqMgF7.qKuXn2bLDLDY03o2Cz.nNiFTJkQ1L9q5hTupQa0gw.nIQSBGRn7yOAGCPL9gAaozpATqYZA()
                dirty = dirty and 0x380000.inv()
            }
            if (labelDefault != 0) {
                labelValue = null
            }
            if (placeholderDefault != 0) {
                placeholderValue = null
            }
            if (leadingIconDefault != 0) {
                leadingIconValue = null
            }
            if (trailingIconDefault != 0) {
                trailingIconValue = null
            }
            if (isErrorDefault != 0) {
                isErrorValue = false
            }
            if (supportingTextDefault != 0) {
                supportingTextValue = null
            }
            if (inputTransformationDefault != 0) {
                // The composer's slot is read, and only when it holds the Composer companion's
                // marker is a new identity lambda created and stored. Later passes get the same
                // object back.
                var rememberedTransformation = restartComposer.aZFKGvYkQHcIGsnM()
                if (rememberedTransformation == Composer.zB06gahsc2MUSR.zB06gahsc2MUSR()) {
                    rememberedTransformation = { textFieldValue: ZzgvnG1bM952HKY33vusXLZ9X82 -> identityInputTransformation(textFieldValue) }
                    restartComposer.pOb715d2OuAESf8(rememberedTransformation)
                }
                inputTransformationValue = rememberedTransformation as Function1<in ZzgvnG1bM952HKY33vusXLZ9X82, ZzgvnG1bM952HKY33vusXLZ9X82>
            }
            if (visualTransformationDefault != 0) {
                visualTransformationValue = NZF1QyYFsX98RWwFU.zB06gahsc2MUSR.BOuyV5uft9OQgswE7RW40Z()
            }
            if (keyboardOptionsDefault != 0) {
                keyboardOptionsValue = b1cVSdBN7b3jmBMBQYp6L7izYv3.uLSJ20eQJY6.zB06gahsc2MUSR()
            }
            if ((defaults and 0x10000) != 0) {
                // A new MFpKlnLVGgww0rdLP5QHZhr8g, built only from nulls, is made on each pass
                // that runs this block.
                keyboardActionsValue = MFpKlnLVGgww0rdLP5QHZhr8g(null, null, null, null, null, null, 63, null)
                dirty1 = dirty1 and 0x380000.inv()
            }
            if (singleLineDefault != 0) {
                singleLineValue = false
            }
            if (maxLinesDefault != 0) {
                maxLinesValue = Int.MAX_VALUE
            }
            if (interactionSourceDefault != 0) {
                // Same remember pattern as the transformation. The default source is created once
                // through SZlsKvW23WTIKls, so the Boolean state derived from it reads the same
                // source on every pass.
                var rememberedSource = restartComposer.aZFKGvYkQHcIGsnM()
                if (rememberedSource == Composer.zB06gahsc2MUSR.zB06gahsc2MUSR()) {
                    rememberedSource = SZlsKvW23WTIKls.zB06gahsc2MUSR()
                    restartComposer.pOb715d2OuAESf8(rememberedSource)
                }
                interactionSourceValue = rememberedSource as yOXDLFxWYAYxLwYJUx9Me8
            }
            if (showBorderDefault != 0) {
                showBorderValue = false
            }
            if ((defaults and 0x200000) != 0) {
                shapeValue = AppTheme.INSTANCE.shapes(restartComposer, 6).textField()
                dirty2 = dirty2 and 0x70.inv()
            }
            if ((defaults and 0x400000) != 0) {
                // Only the theme-derived first argument and the theme's textSecondary colour are
                // supplied here; every other colour argument is 0L.
                colorsValue = kDM4q73FEc5Vbf7bBqWuHjO.bsacAtoLi2qDRcsApKc327Ms(
                    kVxHOXde7JKsyJvAUWFBwQXs.zB06gahsc2MUSR.zB06gahsc2MUSR(restartComposer, 6),
                    0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, null,
                    0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L,
                    0L, 0L, 0L, 0L, 0L,
                    AppTheme.INSTANCE.colors(restartComposer, 6).textSecondary(),
                    0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L,
                    0L, 0L,
                    -67108865,
                    2047,
                    null,
                )
                dirty2 = dirty2 and 0x380.inv()
            }
        }
        restartComposer.UxvKpT1sZUI()

        if (ComposerKt.WXWEMZw1I7agHNwIrsFniBY7oMJWL()) {
            ComposerKt.XmI1nBYRS6HY8qXh33oqyB(
                -169467543,
                dirty,
                dirty1,
                "com.example.app.compose.components.CustomTextField (TextField.kt:77)",
            )
        }

        // Moves interactionSource's slot from bits 28-30 of dirty1 down to bits 1-3. That is the
        // first slot of the g5E0V083wXFXqSx18Mpt call and of the inner field's third flag word.
        val interactionSourceChanged = (dirty1 shr 27) and 0xe
        // getBorderColor's result is the target passed to qwBuPYE33SNVbP, together with the spec
        // from the NS10zOtjXscTW call and the label "borderColor". The flags given to
        // getBorderColor carry showBorder's slot (dirty2 bits 1-3) and isError's slot (dirty1 bits
        // 4-6), which are the positions of its first two parameters.
        val borderColor: State<C3X3zaBYiNqnMSdSjO> =
            qwBuPYE33SNVbP.nNiFTJkQ1L9q5hTupQa0gw(
                getBorderColor(
                    showBorderValue,
                    isErrorValue,
                    readBooleanState(
                        g5E0V083wXFXqSx18Mpt.zB06gahsc2MUSR(
                            interactionSourceValue,
                            restartComposer,
                            interactionSourceChanged,
                        ),
                    ),
                    restartComposer,
                    (dirty2 and 0xe) or (dirty1 and 0x70),
                ),
                NS10zOtjXscTW.zI5PjB1oVqht9HBpu3Ui.gexcW06Hd4UWoVJiT(200, 0, null, 6, null),
                "borderColor",
                null,
                restartComposer,
                432,
                8,
            )
        val borderModifier: zI5PjB1oVqht9HBpu3Ui
        // With showBorder false, the bare modifier companion is used and no border call is made.
        // getBorderColor and the State above still run on every pass.
        if (showBorderValue) {
            restartComposer.KXcCshLTPpXFixbCDGnK843es8x(-2019360005)
            // N1gkUAnTPweSyq7TdQjLbrLkEx receives the theme's border width, the Long read from the
            // State's current value, and the resolved shape.
            borderModifier = N1gkUAnTPweSyq7TdQjLbrLkEx.rAoMIH7y5zbOyd5a2(
                zI5PjB1oVqht9HBpu3Ui.zB06gahsc2MUSR,
                AppTheme.INSTANCE.borders(restartComposer, 6).width(),
                readBorderWidth(borderColor),
                shapeValue,
            )
            restartComposer.YGs4sonw09l()
        } else {
            restartComposer.KXcCshLTPpXFixbCDGnK843es8x(-2019201471)
            restartComposer.YGs4sonw09l()
            borderModifier = zI5PjB1oVqht9HBpu3Ui.zB06gahsc2MUSR
        }

        // Label and placeholder follow the text alignment.
        val textAlignCompanion = lElQnPqMgF7.qKuXn2bLDLDY03o2Cz.nNiFTJkQ1L9q5hTupQa0gw
        // textAlign equal to zB06gahsc2MUSR() picks the xoR2X884xD alignment, and equal to either
        // nNiFTJkQ1L9q5hTupQa0gw() or xoR2X884xD() picks nIQSBGRn7yOAGCPL9gAaozpATqYZA(). Anything
        // else falls through. Example: the default textAlign, the companion's
        // nIQSBGRn7yOAGCPL9gAaozpATqYZA(), matches none of the three and gets
        // LxVPl76J2U10kiyC6UT().
        val contentAlignment: Vz89vpo8YqJi1A0Ge5aKgE8f =
            if (lElQnPqMgF7.qKuXn2bLDLDY03o2Cz.WXWEMZw1I7agHNwIrsFniBY7oMJWL(textAlignValue, textAlignCompanion.zB06gahsc2MUSR())
            ) {
                Vz89vpo8YqJi1A0Ge5aKgE8f.zB06gahsc2MUSR.xoR2X884xD()
            } else if (lElQnPqMgF7.qKuXn2bLDLDY03o2Cz.WXWEMZw1I7agHNwIrsFniBY7oMJWL(
                    textAlignValue,
                    textAlignCompanion.nNiFTJkQ1L9q5hTupQa0gw(),
                ) || lElQnPqMgF7.qKuXn2bLDLDY03o2Cz.WXWEMZw1I7agHNwIrsFniBY7oMJWL(
                    textAlignValue,
                    textAlignCompanion.xoR2X884xD(),
                )
            ) {
                Vz89vpo8YqJi1A0Ge5aKgE8f.zB06gahsc2MUSR.nIQSBGRn7yOAGCPL9gAaozpATqYZA()
            } else {
                Vz89vpo8YqJi1A0Ge5aKgE8f.zB06gahsc2MUSR.LxVPl76J2U10kiyC6UT()
            }

        // The field-value state is remembered with no key. It is made once from the first value
        // seen and is not recreated when value changes; updateTextFieldValue below keeps it in
        // step.
        var rememberedState = restartComposer.aZFKGvYkQHcIGsnM()
        val composerCompanion = Composer.zB06gahsc2MUSR
        if (rememberedState == composerCompanion.zB06gahsc2MUSR()) {
            rememberedState = SnapshotStateKt.rAoMIH7y5zbOyd5a2(
                ZzgvnG1bM952HKY33vusXLZ9X82(value, vyF411mtAEQsdGX5O02ZLi89Ix5.zB06gahsc2MUSR(value.length), null, 4, null),
                null,
                2,
                null,
            )
            restartComposer.pOb715d2OuAESf8(rememberedState)
        }

        val textFieldValueState = rememberedState as MutableState<ZzgvnG1bM952HKY33vusXLZ9X82>
        val currentTextFieldValue = getTextFieldValue(textFieldValueState)
        // The state, the setter and the change handler are read from the composer in this fixed
        // order on every pass. Moving one, or putting it behind a condition, would make a read
        // return another slot's object. The setter captures the state without a key, which holds
        // because both are remembered together and the state object never changes.
        var rememberedSetter = restartComposer.aZFKGvYkQHcIGsnM()
        if (rememberedSetter == composerCompanion.zB06gahsc2MUSR()) {
            rememberedSetter = { newTextFieldValue: ZzgvnG1bM952HKY33vusXLZ9X82 -> storeTextFieldValue(textFieldValueState, newTextFieldValue) }
            restartComposer.pOb715d2OuAESf8(rememberedSetter)
        }

        // This can write the state during composition. The value it returns, not the one read
        // above, is what the field shows on this pass.
        val syncedTextFieldValue =
            updateTextFieldValue(value, currentTextFieldValue, rememberedSetter as Function1<in ZzgvnG1bM952HKY33vusXLZ9X82, Unit>)

        // The outer node is a column built from these Arrangement and alignment values, and it
        // takes the caller's modifier. The field gets its own modifier further down.
        val columnMeasurePolicy: fQJGTWHbdgSv1jMMqj5eH = ColumnKt.zB06gahsc2MUSR(
            Arrangement.zB06gahsc2MUSR.rAoMIH7y5zbOyd5a2(),
            Vz89vpo8YqJi1A0Ge5aKgE8f.zB06gahsc2MUSR.WXWEMZw1I7agHNwIrsFniBY7oMJWL(),
            restartComposer,
            0,
        )

        val compositeKeyHash = java.lang.Long.hashCode(ComposablesKt.nNiFTJkQ1L9q5hTupQa0gw(restartComposer, 0))
        val localMap: CompositionLocalMap = restartComposer.pEdmCduy6LDrg1FWJPWdof()
        val materializedModifier = qKuXn2bLDLDY03o2Cz.xoR2X884xD(restartComposer, modifierValue)
        val nodeCompanion: ComposeUiNode.d8ucud756CAXERiu5 = ComposeUiNode.nEEbZhivqOh6WCjeSyr5
        val nodeFactory: Function0<ComposeUiNode> = nodeCompanion.nNiFTJkQ1L9q5hTupQa0gw()

        if (restartComposer.WXWEMZw1I7agHNwIrsFniBY7oMJWL() == null) {
            ComposablesKt.bsacAtoLi2qDRcsApKc327Ms()
        }

        restartComposer.SKp4DyZ6VJFWQ9BBr()

        if (restartComposer.nIQSBGRn7yOAGCPL9gAaozpATqYZA()) {
            restartComposer.JFjRkFgEzHFilKvJm2rEcwa(nodeFactory)
        } else {
            restartComposer.VeL08VxnSOHg()
        }

        val updater: Composer = Updater.nNiFTJkQ1L9q5hTupQa0gw(restartComposer)
        Updater.nIQSBGRn7yOAGCPL9gAaozpATqYZA(updater, columnMeasurePolicy, nodeCompanion.bsacAtoLi2qDRcsApKc327Ms())
        Updater.nIQSBGRn7yOAGCPL9gAaozpATqYZA(updater, localMap, nodeCompanion.nIQSBGRn7yOAGCPL9gAaozpATqYZA())
        Updater.nIQSBGRn7yOAGCPL9gAaozpATqYZA(updater, compositeKeyHash, nodeCompanion.BOuyV5uft9OQgswE7RW40Z())
        Updater.bsacAtoLi2qDRcsApKc327Ms(updater, nodeCompanion.zB06gahsc2MUSR())
        Updater.nIQSBGRn7yOAGCPL9gAaozpATqYZA(updater, materializedModifier, nodeCompanion.xoR2X884xD())
        val columnScope = ColumnScopeInstance.zB06gahsc2MUSR

        // The change handler is rebuilt when onValueChange or the input transformation changes.
        val callbacksChanged = ((dirty1 and 0x1c00) == 2048) or ((dirty and 0x70) == 32)
        var rememberedOnChange = restartComposer.aZFKGvYkQHcIGsnM()
        // The handler is rebuilt on the first pass, when onValueChange's slot reads 32 (value 4 in
        // bits 4-6), or when inputTransformation's slot reads 2048 (value 4 in bits 10-12). A
        // defaulted transformation has slot 6 (0xc00) and never forces a rebuild.
        // textFieldValueState does not need to be a key because it is the same remembered object
        // every pass.
        if (callbacksChanged || rememberedOnChange == composerCompanion.zB06gahsc2MUSR()) {
            val transformation = inputTransformationValue
            // Because of the !!, a null transformation passed with its default bit clear throws
            // NullPointerException on the first edit rather than during composition.
            rememberedOnChange = { newValue: ZzgvnG1bM952HKY33vusXLZ9X82 ->
                handleTextFieldValueChange(
                    transformation!!,
                    onValueChange,
                    textFieldValueState,
                    newValue,
                )
            }
            restartComposer.pOb715d2OuAESf8(rememberedOnChange)
        }

        val onTextFieldValueChange = rememberedOnChange as Function1<in ZzgvnG1bM952HKY33vusXLZ9X82, Unit>
        // The SizeKt result chained with borderModifier. The caller's modifier went to the column,
        // not to the field.
        val fieldModifier = SizeKt.LxVPl76J2U10kiyC6UT(zI5PjB1oVqht9HBpu3Ui.zB06gahsc2MUSR, 0.0f, 1, null).nIQSBGRn7yOAGCPL9gAaozpATqYZA(borderModifier)
        // textStyleValue is copied with textAlignValue as the one value argument, so the typed
        // text uses the same textAlign that drives the label and placeholder alignment.
        val fieldTextStyle = QcYhXfNwA9.BOuyV5uft9OQgswE7RW40Z(textStyleValue, 0L, 0L, null, null, null, null, null, 0L, null, null, null, 0L, null, null, null, textAlignValue, 0, 0L, null, null, null, 0, 0, null, 16744447, null)
        // Label and placeholder are wrapped only when present; a null stays null and reaches the
        // inner field as null.
        val alignedLabel = if (labelValue != null) withContentAlignment(labelValue, contentAlignment) else null
        val alignedPlaceholder = if (placeholderValue != null) withContentAlignment(placeholderValue, contentAlignment) else null
        val supportingContent = supportingTextValue

        // Each flag slot is moved from its position in this function's parameters to its argument
        // position in this call. For example, trailingIcon is slot 0 of dirty1 here and becomes
        // bits 28-30 of the first word (shl 27), and isError moves from dirty1 bits 4-6 to bits
        // 10-12 (shl 6). enabled, readOnly and visualTransformation through maxLines already line
        // up and are masked in place.
        rhBf5RpmO9j2nhybPpc7Kmz9BiX.bsacAtoLi2qDRcsApKc327Ms(
            syncedTextFieldValue,
            onTextFieldValueChange,
            fieldModifier,
            enabledValue,
            readOnlyValue,
            fieldTextStyle,
            alignedLabel,
            alignedPlaceholder,
            leadingIconValue,
            trailingIconValue,
            null,
            null,
            null,
            isErrorValue,
            visualTransformationValue,
            keyboardOptionsValue,
            keyboardActionsValue,
            singleLineValue,
            maxLinesValue,
            0,
            interactionSourceValue,
            shapeValue,
            colorsValue,
            restartComposer,
            (dirty and 0xfc00) or ((dirty shr 3) and 0xe000000) or ((dirty1 shl 27) and 0x70000000),
            ((dirty1 shl 6) and 0x1c00) or (0xe000 and dirty1) or (0x70000 and dirty1) or (0x380000 and dirty1)
                    or (0x1c00000 and dirty1) or (0xe000000 and dirty1),
            interactionSourceChanged or (dirty2 and 0x70) or (dirty2 and 0x380),
            531456,
        )

        // Copied into a val so the supporting-text lambda captures this pass's resolved isError.
        val supportingIsError = isErrorValue
        // Supporting text goes below the field in the same column. The Boolean argument is true
        // only when supportingText is non-null, and the content lambda reuses the key -1312872741
        // that animatedVisibilityContent reports.
        LyC6ir6cieHbM45lSxz.xoR2X884xD(
            columnScope,
            supportingContent != null,
            null,
            gBtV5ptUZY7M8FRwcMj3ULlw.njau6iTaikR5eQEw(null, null, false, null, 15, null).BOuyV5uft9OQgswE7RW40Z(
                gBtV5ptUZY7M8FRwcMj3ULlw.pEdmCduy6LDrg1FWJPWdof(null, 0.0f, 0L, 7, null),
            ).BOuyV5uft9OQgswE7RW40Z(gBtV5ptUZY7M8FRwcMj3ULlw.XmI1nBYRS6HY8qXh33oqyB(null, 0.0f, 3, null)),
            gBtV5ptUZY7M8FRwcMj3ULlw.MuiwS8UXoqL5HNEtH(null, null, false, null, 15, null).BOuyV5uft9OQgswE7RW40Z(
                gBtV5ptUZY7M8FRwcMj3ULlw.pOb715d2OuAESf8(null, 0.0f, 0L, 7, null),
            ).BOuyV5uft9OQgswE7RW40Z(gBtV5ptUZY7M8FRwcMj3ULlw.kjxoTUP9ruS(null, 0.0f, 3, null)),
            null,
            jNWXlQYSjM4.bsacAtoLi2qDRcsApKc327Ms(-1312872741, true, { visibilityScope: P9dAXgdG4sak2RpzwlHyy6Fm3xD.qKuXn2bLDLDY03o2Cz, innerComposer: Composer, innerChanged: Int ->
                animatedVisibilityContent(supportingIsError, supportingContent, visibilityScope, innerComposer, innerChanged)
            }, restartComposer, 54) as Function3<P9dAXgdG4sak2RpzwlHyy6Fm3xD.qKuXn2bLDLDY03o2Cz, Composer, Int, Unit>,
            restartComposer,
            1600518,
            18,
        )
        restartComposer.ZkpzRv1XMA224N()

        if (ComposerKt.WXWEMZw1I7agHNwIrsFniBY7oMJWL()) {
            ComposerKt.gexcW06Hd4UWoVJiT()
        }
    } else {
        restartComposer.SnT4VkVfrYzD64dQ9eiyjo()
    }

    // When the composer returns a scope, the restart block is registered. It calls
    // recomposeCustomTextField with the resolved values plus the original changed words and
    // defaults mask.
    val scope: ScopeUpdateScope? = restartComposer.wH52gpMVbcZ58RD4P()
    if (scope != null) {
        val restartBlock =
            { scopeComposer: Composer, scopeChanged: Int ->
                recomposeCustomTextField(
                    value,
                    onValueChange,
                    modifierValue,
                    enabledValue,
                    readOnlyValue,
                    textStyleValue,
                    textAlignValue,
                    labelValue,
                    placeholderValue,
                    leadingIconValue,
                    trailingIconValue,
                    isErrorValue,
                    supportingTextValue,
                    inputTransformationValue,
                    visualTransformationValue,
                    keyboardOptionsValue,
                    keyboardActionsValue,
                    singleLineValue,
                    maxLinesValue,
                    interactionSourceValue,
                    showBorderValue,
                    shapeValue,
                    colorsValue,
                    changed,
                    changed1,
                    changed2,
                    defaults,
                    scopeComposer,
                    scopeChanged,
                )
            }
        scope.zB06gahsc2MUSR(restartBlock)
    }
}

/**
 * Returns the Long from the border State's current value. It is read during composition, so each
 * pass uses whatever that State holds at that moment.
 */
private fun readBorderWidth(state: State<C3X3zaBYiNqnMSdSjO>): Long {
    return state.value.pOb715d2OuAESf8()
}
