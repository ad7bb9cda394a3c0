package com.lorremex.trading.databinding;

import BDnV6AKX4ajWQTYur7X6oCUPA.ResourceIds;
import resources.ResourceLayouts;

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
 * Binding for the RSI settings layout, including the overbought and oversold fields and the zone
 * switch. All fields are set once in the private constructor.
 */
public final class FragmentIndicatorSettingsRsiBinding implements d8ucud756CAXERiu5 {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ColorPicker colorPicker;

  @NonNull
  public final DigitField overbought;

  @NonNull
  public final DigitField oversold;

  @NonNull
  public final FrameLayout rsiSettingsRoot;

  @NonNull
  public final DigitField settingPeriod;

  @NonNull
  public final NestedScrollView settingsContainer;

  @NonNull
  public final ShadingButtonsView shadingButtonsView;

  @NonNull
  public final SwitchMaterial showZonesSwitch;

  private FragmentIndicatorSettingsRsiBinding(@NonNull FrameLayout rootView,
      @NonNull ColorPicker colorPicker, @NonNull DigitField overbought,
      @NonNull DigitField oversold, @NonNull FrameLayout rsiSettingsRoot,
      @NonNull DigitField settingPeriod, @NonNull NestedScrollView settingsContainer,
      @NonNull ShadingButtonsView shadingButtonsView, @NonNull SwitchMaterial showZonesSwitch) {
    this.rootView = rootView;
    this.colorPicker = colorPicker;
    this.overbought = overbought;
    this.oversold = oversold;
    this.rsiSettingsRoot = rsiSettingsRoot;
    this.settingPeriod = settingPeriod;
    this.settingsContainer = settingsContainer;
    this.shadingButtonsView = shadingButtonsView;
    this.showZonesSwitch = showZonesSwitch;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentIndicatorSettingsRsiBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentIndicatorSettingsRsiBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater does not attach the view. The parent only shapes layout params, and the
    // explicit addView below keeps the returned root the layout itself.
    View root = inflater.inflate(ResourceLayouts.fragment_indicator_settings_rsi, parent, false);
    // A null parent together with attachToParent true throws NullPointerException here.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Required children are checked in the order below. bind throws at the first one absent and
   * never returns a partial binding.
   */
  @NonNull
  public static FragmentIndicatorSettingsRsiBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required child view that is missing.
    int id;
    missingId: {
      id = ResourceIds.colorPicker;
      ColorPicker colorPicker = vY4HVs95qt.zB06gahsc2MUSR(rootView, id);
      if (colorPicker == null) {
        break missingId;
      }

      id = ResourceIds.overbought;
      DigitField overbought = vY4HVs95qt.zB06gahsc2MUSR(rootView, id);
      if (overbought == null) {
        break missingId;
      }

      id = ResourceIds.oversold;
      DigitField oversold = vY4HVs95qt.zB06gahsc2MUSR(rootView, id);
      if (oversold == null) {
        break missingId;
      }

      // The root is cast only after overbought and oversold are found, so a missing child is
      // reported before a wrong root type. rsiSettingsRoot is the same object as rootView.
      FrameLayout rsiSettingsRoot = (FrameLayout) rootView;

      id = ResourceIds.settingPeriod;
      DigitField settingPeriod = vY4HVs95qt.zB06gahsc2MUSR(rootView, id);
      if (settingPeriod == null) {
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

      id = ResourceIds.showZonesSwitch;
      SwitchMaterial showZonesSwitch = vY4HVs95qt.zB06gahsc2MUSR(rootView, id);
      if (showZonesSwitch == null) {
        break missingId;
      }

      return new FragmentIndicatorSettingsRsiBinding((FrameLayout) rootView, colorPicker, overbought,
          oversold, rsiSettingsRoot, settingPeriod, settingsContainer, shadingButtonsView,
          showZonesSwitch);
    }
    // getResourceName turns the int id into a readable name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
