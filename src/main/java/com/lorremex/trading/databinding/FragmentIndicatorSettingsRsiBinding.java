/*
 * Binds the views of the RSI indicator settings layout to typed, final fields. These cover number
 * fields for the period and both thresholds, a color picker, a material switch, a scroll container
 * and shading buttons. inflate builds the tree and passes its root to bind. bind looks up each
 * required child in a fixed order, casts the root to FrameLayout and builds the instance through
 * the private constructor. A missing child ends bind with a NullPointerException naming its id, so
 * any returned binding has every field set.
 */
package com.lorremex.trading.databinding;

import com.lorremex.trading.R;
import com.lorremex.trading.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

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

public final class FragmentIndicatorSettingsRsiBinding implements ViewBinding {
  /**
   * The same object as rsiSettingsRoot, returned from getRoot.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ColorPicker colorPicker;

  @NonNull
  public final DigitField overbought;

  @NonNull
  public final DigitField oversold;

  /**
   * The root itself, which bind takes from a cast rather than a lookup.
   */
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

  /**
   * Reached only from bind, once every child lookup has returned a view.
   */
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
    // No parent, so the root stays unattached and gets no LayoutParams from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentIndicatorSettingsRsiBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false defers attaching to the next step, while parent still shapes the LayoutParams.
    // attachToParent true therefore requires a non-null parent.
    View root = inflater.inflate(R.layout.fragment_indicator_settings_rsi, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentIndicatorSettingsRsiBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required child view that is missing.
    int id;
    missingId: {
      id = R.id.colorPicker;
      // findChildViewById searches below rootView and gives null on no match. A match of the wrong
      // class throws ClassCastException here.
      ColorPicker colorPicker = ViewBindings.findChildViewById(rootView, id);
      if (colorPicker == null) {
        break missingId;
      }

      id = R.id.overbought;
      // overbought and oversold are both DigitField, so the type check alone would not catch
      // swapped ids in the layout.
      DigitField overbought = ViewBindings.findChildViewById(rootView, id);
      if (overbought == null) {
        break missingId;
      }

      id = R.id.oversold;
      DigitField oversold = ViewBindings.findChildViewById(rootView, id);
      if (oversold == null) {
        break missingId;
      }

      // The cast runs after the colorPicker, overbought and oversold checks. A missing one of
      // those is reported before a root that is not a FrameLayout, which would throw
      // ClassCastException.
      FrameLayout rsiSettingsRoot = (FrameLayout) rootView;

      id = R.id.settingPeriod;
      DigitField settingPeriod = ViewBindings.findChildViewById(rootView, id);
      if (settingPeriod == null) {
        break missingId;
      }

      id = R.id.settingsContainer;
      NestedScrollView settingsContainer = ViewBindings.findChildViewById(rootView, id);
      if (settingsContainer == null) {
        break missingId;
      }

      id = R.id.shadingButtonsView;
      ShadingButtonsView shadingButtonsView = ViewBindings.findChildViewById(rootView, id);
      if (shadingButtonsView == null) {
        break missingId;
      }

      id = R.id.showZonesSwitch;
      // SwitchMaterial is the Material Components switch. A plain switch under this id fails the
      // cast at this assignment.
      SwitchMaterial showZonesSwitch = ViewBindings.findChildViewById(rootView, id);
      if (showZonesSwitch == null) {
        break missingId;
      }

      // rootView goes in twice, as the root and as rsiSettingsRoot.
      return new FragmentIndicatorSettingsRsiBinding((FrameLayout) rootView, colorPicker, overbought,
          oversold, rsiSettingsRoot, settingPeriod, settingsContainer, shadingButtonsView,
          showZonesSwitch);
    }
    // id is the lookup that broke out. If oversold and showZonesSwitch are both absent, oversold
    // is reported because it is checked earlier. getResourceName returns package:type/entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
