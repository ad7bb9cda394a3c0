package com.lorremex.trading.databinding;

import resources.LayoutIds;
import BDnV6AKX4ajWQTYur7X6oCUPA.ResourceIds;

import VEir2JeA1M2msWxaZwkTNm.d8ucud756CAXERiu5;
import VEir2JeA1M2msWxaZwkTNm.vY4HVs95qt;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;

import com.google.android.material.switchmaterial.SwitchMaterial;
import com.lorremex.trading.views.components.buttons.ShadingButtonsView;
import com.lorremex.trading.views.components.color.picker.ColorPicker;
import com.lorremex.trading.views.components.digit.field.DigitField;

/**
 * Binding for fragment_indicator_settings_adx. All twelve looked-up views are required, so a
 * layout lacking any of them makes bind throw instead of leaving a field null.
 */
public final class FragmentIndicatorSettingsAdxBinding implements d8ucud756CAXERiu5 {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ColorPicker adxColorPicker;

  @NonNull
  public final FrameLayout adxSettingsRoot;

  @NonNull
  public final SwitchMaterial histogramSwitch;

  @NonNull
  public final ColorPicker minusDiColorPicker;

  @NonNull
  public final ColorPicker negativeBarColorPicker;

  @NonNull
  public final DigitField periodField;

  @NonNull
  public final ColorPicker plusDiColorPicker;

  @NonNull
  public final ColorPicker positiveBarColorPicker;

  @NonNull
  public final SwitchMaterial seriesSwitch;

  @NonNull
  public final NestedScrollView settingsContainer;

  @NonNull
  public final ShadingButtonsView shadingButtonsView;

  @NonNull
  public final SwitchMaterial shadingSwitch;

  @NonNull
  public final DigitField smoothingPeriodField;

  /**
   * Private; parameters follow the field order, alphabetical by id, which is also the order bind
   * checks them in.
   */
  private FragmentIndicatorSettingsAdxBinding(@NonNull FrameLayout rootView,
      @NonNull ColorPicker adxColorPicker, @NonNull FrameLayout adxSettingsRoot,
      @NonNull SwitchMaterial histogramSwitch, @NonNull ColorPicker minusDiColorPicker,
      @NonNull ColorPicker negativeBarColorPicker, @NonNull DigitField periodField,
      @NonNull ColorPicker plusDiColorPicker, @NonNull ColorPicker positiveBarColorPicker,
      @NonNull SwitchMaterial seriesSwitch, @NonNull NestedScrollView settingsContainer,
      @NonNull ShadingButtonsView shadingButtonsView, @NonNull SwitchMaterial shadingSwitch,
      @NonNull DigitField smoothingPeriodField) {
    this.rootView = rootView;
    this.adxColorPicker = adxColorPicker;
    this.adxSettingsRoot = adxSettingsRoot;
    this.histogramSwitch = histogramSwitch;
    this.minusDiColorPicker = minusDiColorPicker;
    this.negativeBarColorPicker = negativeBarColorPicker;
    this.periodField = periodField;
    this.plusDiColorPicker = plusDiColorPicker;
    this.positiveBarColorPicker = positiveBarColorPicker;
    this.seriesSwitch = seriesSwitch;
    this.settingsContainer = settingsContainer;
    this.shadingButtonsView = shadingButtonsView;
    this.shadingSwitch = shadingSwitch;
    this.smoothingPeriodField = smoothingPeriodField;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentIndicatorSettingsAdxBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentIndicatorSettingsAdxBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only provides layout params. addView below does the attaching and needs a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(LayoutIds.fragment_indicator_settings_adx, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentIndicatorSettingsAdxBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = ResourceIds.adxColorPicker;
      ColorPicker adxColorPicker = vY4HVs95qt.zB06gahsc2MUSR(rootView, id);
      if (adxColorPicker == null) {
        break missingId;
      }

      // The root is adxSettingsRoot itself. The cast follows the adxColorPicker check, so a
      // missing picker is reported before a non-FrameLayout root throws ClassCastException.
      FrameLayout adxSettingsRoot = (FrameLayout) rootView;

      id = ResourceIds.histogramSwitch;
      SwitchMaterial histogramSwitch = vY4HVs95qt.zB06gahsc2MUSR(rootView, id);
      if (histogramSwitch == null) {
        break missingId;
      }

      id = ResourceIds.minusDiColorPicker;
      ColorPicker minusDiColorPicker = vY4HVs95qt.zB06gahsc2MUSR(rootView, id);
      if (minusDiColorPicker == null) {
        break missingId;
      }

      id = ResourceIds.negativeBarColorPicker;
      ColorPicker negativeBarColorPicker = vY4HVs95qt.zB06gahsc2MUSR(rootView, id);
      if (negativeBarColorPicker == null) {
        break missingId;
      }

      // periodField and smoothingPeriodField are separate required views. Losing either one fails
      // the whole bind, not just that field.
      id = ResourceIds.periodField;
      DigitField periodField = vY4HVs95qt.zB06gahsc2MUSR(rootView, id);
      if (periodField == null) {
        break missingId;
      }

      id = ResourceIds.plusDiColorPicker;
      ColorPicker plusDiColorPicker = vY4HVs95qt.zB06gahsc2MUSR(rootView, id);
      if (plusDiColorPicker == null) {
        break missingId;
      }

      id = ResourceIds.positiveBarColorPicker;
      ColorPicker positiveBarColorPicker = vY4HVs95qt.zB06gahsc2MUSR(rootView, id);
      if (positiveBarColorPicker == null) {
        break missingId;
      }

      id = ResourceIds.seriesSwitch;
      SwitchMaterial seriesSwitch = vY4HVs95qt.zB06gahsc2MUSR(rootView, id);
      if (seriesSwitch == null) {
        break missingId;
      }

      id = ResourceIds.settingsContainer;
      NestedScrollView settingsContainer = vY4HVs95qt.zB06gahsc2MUSR(rootView, id);
      if (settingsContainer == null) {
        break missingId;
      }

      id = ResourceIds.shadingButtonsView;
      ShadingButtonsView shadingButtonsView = vY4HVs95qt.zB06gahsc2MUSR(rootView, id);
      if (shadingButtonsView == null) {
        break missingId;
      }

      id = ResourceIds.shadingSwitch;
      SwitchMaterial shadingSwitch = vY4HVs95qt.zB06gahsc2MUSR(rootView, id);
      if (shadingSwitch == null) {
        break missingId;
      }

      // Last check; reaching the constructor means all twelve lookups returned non-null.
      id = ResourceIds.smoothingPeriodField;
      DigitField smoothingPeriodField = vY4HVs95qt.zB06gahsc2MUSR(rootView, id);
      if (smoothingPeriodField == null) {
        break missingId;
      }

      // rootView is cast again here rather than reusing adxSettingsRoot; both refer to the same
      // view.
      return new FragmentIndicatorSettingsAdxBinding((FrameLayout) rootView, adxColorPicker,
          adxSettingsRoot, histogramSwitch, minusDiColorPicker, negativeBarColorPicker, periodField,
          plusDiColorPicker, positiveBarColorPicker, seriesSwitch, settingsContainer,
          shadingButtonsView, shadingSwitch, smoothingPeriodField);
    }
    // id is whichever assignment ran last before the break. For example, it is
    // ResourceIds.seriesSwitch when every view up to positiveBarColorPicker exists but
    // seriesSwitch does not.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
