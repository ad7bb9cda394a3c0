package com.lorremex.trading.databinding;

import resources.LayoutIds;
import BDnV6AKX4ajWQTYur7X6oCUPA.ResourceIds;

import ViewBindingHolder.ViewBinding;
import ViewBindingHolder.ViewBindings;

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
 * Binds the stochastic indicator settings layout: three digit fields, two switches, two color
 * pickers, the scroll container and the shading buttons. Child views are found by id under a root
 * that must itself be a FrameLayout.
 */
public final class FragmentIndicatorSettingsStochasticBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ColorPicker fastLineColorPicker;

  @NonNull
  public final SwitchMaterial isSmoothSwitch;

  @NonNull
  public final DigitField settingOverbought;

  @NonNull
  public final DigitField settingOversold;

  @NonNull
  public final DigitField settingPeriod;

  @NonNull
  public final NestedScrollView settingsContainer;

  @NonNull
  public final ShadingButtonsView shadingButtonsView;

  @NonNull
  public final SwitchMaterial showZonesSwitch;

  @NonNull
  public final ColorPicker slowLineColorPicker;

  @NonNull
  public final FrameLayout stochasticSettingsRoot;

  private FragmentIndicatorSettingsStochasticBinding(@NonNull FrameLayout rootView,
      @NonNull ColorPicker fastLineColorPicker, @NonNull SwitchMaterial isSmoothSwitch,
      @NonNull DigitField settingOverbought, @NonNull DigitField settingOversold,
      @NonNull DigitField settingPeriod, @NonNull NestedScrollView settingsContainer,
      @NonNull ShadingButtonsView shadingButtonsView, @NonNull SwitchMaterial showZonesSwitch,
      @NonNull ColorPicker slowLineColorPicker, @NonNull FrameLayout stochasticSettingsRoot) {
    this.rootView = rootView;
    this.fastLineColorPicker = fastLineColorPicker;
    this.isSmoothSwitch = isSmoothSwitch;
    this.settingOverbought = settingOverbought;
    this.settingOversold = settingOversold;
    this.settingPeriod = settingPeriod;
    this.settingsContainer = settingsContainer;
    this.shadingButtonsView = shadingButtonsView;
    this.showZonesSwitch = showZonesSwitch;
    this.slowLineColorPicker = slowLineColorPicker;
    this.stochasticSettingsRoot = stochasticSettingsRoot;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentIndicatorSettingsStochasticBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * With attachToParent true, parent must not be null. Inflating against the parent without
   * attaching lets the root take layout params from it; addView then attaches it once.
   */
  @NonNull
  public static FragmentIndicatorSettingsStochasticBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(LayoutIds.fragmentIndicatorSettingsStochastic, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentIndicatorSettingsStochasticBinding bind(@NonNull View rootView) {
    // Leaving the block reports the id of the first view that is missing.
    int id;
    // Lookups run in a fixed order and stop at the first null, so only one missing view is
    // reported even when several are absent.
    missingId: {
      id = ResourceIds.fastLineColorPicker;
      ColorPicker fastLineColorPicker = ViewBindings.findRequiredView(rootView, id);
      if (fastLineColorPicker == null) {
        break missingId;
      }

      id = ResourceIds.isSmoothSwitch;
      SwitchMaterial isSmoothSwitch = ViewBindings.findRequiredView(rootView, id);
      if (isSmoothSwitch == null) {
        break missingId;
      }

      id = ResourceIds.settingOverbought;
      DigitField settingOverbought = ViewBindings.findRequiredView(rootView, id);
      if (settingOverbought == null) {
        break missingId;
      }

      id = ResourceIds.settingOversold;
      DigitField settingOversold = ViewBindings.findRequiredView(rootView, id);
      if (settingOversold == null) {
        break missingId;
      }

      id = ResourceIds.settingPeriod;
      DigitField settingPeriod = ViewBindings.findRequiredView(rootView, id);
      if (settingPeriod == null) {
        break missingId;
      }

      id = ResourceIds.settingsContainer;
      NestedScrollView settingsContainer = ViewBindings.findRequiredView(rootView, id);
      if (settingsContainer == null) {
        break missingId;
      }

      id = ResourceIds.shadingButtonsView;
      ShadingButtonsView shadingButtonsView = ViewBindings.findRequiredView(rootView, id);
      if (shadingButtonsView == null) {
        break missingId;
      }

      id = ResourceIds.showZonesSwitch;
      SwitchMaterial showZonesSwitch = ViewBindings.findRequiredView(rootView, id);
      if (showZonesSwitch == null) {
        break missingId;
      }

      id = ResourceIds.slowLineColorPicker;
      ColorPicker slowLineColorPicker = ViewBindings.findRequiredView(rootView, id);
      if (slowLineColorPicker == null) {
        break missingId;
      }

      // Cast only after all nine lookups succeed. A root of another type fails here with
      // ClassCastException, not with the missing-view message.
      FrameLayout stochasticSettingsRoot = (FrameLayout) rootView;

      return new FragmentIndicatorSettingsStochasticBinding((FrameLayout) rootView, fastLineColorPicker,
          isSmoothSwitch, settingOverbought, settingOversold, settingPeriod, settingsContainer,
          shadingButtonsView, showZonesSwitch, slowLineColorPicker, stochasticSettingsRoot);
    }
    // The message names the failed lookup, for example "Missing required view with ID:
    // package:id/settingOversold".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
