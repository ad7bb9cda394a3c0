/*
 * Bottom sheet dialog created by NavigationHolderBottomSheet with its sheet theme.
 */
package com.lorremex.trading.modules.navigation.sheet

import android.content.Context

import androidx.annotation.StyleRes

import com.google.android.material.bottomsheet.BottomSheetDialog

internal class SheetDialog(
    context: Context,
    @StyleRes theme: Int,
) : BottomSheetDialog(context, theme)
