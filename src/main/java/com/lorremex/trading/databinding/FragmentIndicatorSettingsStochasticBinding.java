/*
 * Binds the views of the fragment_indicator_settings_stochastic layout: two ColorPicker, two
 * SwitchMaterial, three DigitField, a NestedScrollView and a ShadingButtonsView under a
 * FrameLayout root. The inflate methods create the tree and delegate to bind. bind finds the nine
 * required children by id in a fixed order, casts the root and builds the binding through the
 * private constructor. An absent child stops the search and raises a NullPointerException naming
 * its id.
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

public final class FragmentIndicatorSettingsStochasticBinding implements ViewBinding {
  /**
   * Same object as stochasticSettingsRoot; it is kept private and returned through getRoot.
   */
  @NonNull
  private final FrameLayout rootView;

  /**
   * Every public field is final and marked non-null, since bind refuses to build the binding if
   * any of these views is absent.
   */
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
    // Shortcut for a detached tree: no parent supplies layout params and nothing is added to a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentIndicatorSettingsStochasticBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so inflate returns the layout root that bind needs, and
    // attaching is done by hand afterwards. A true attachToParent with a null parent fails in
    // addView with NullPointerException.
    View root = inflater.inflate(R.layout.fragment_indicator_settings_stochastic, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind does the same lookups whether or not the root was attached.
    return bind(root);
  }

  @NonNull
  public static FragmentIndicatorSettingsStochasticBinding bind(@NonNull View rootView) {
    // Leaving the block reports the id of the first view that is missing.
    int id;
    // Each step stores the id before searching, so the value left in id on a break is the one that
    // failed; with both settingOversold and slowLineColorPicker missing, the message names
    // settingOversold.
    missingId: {
      id = R.id.fastLineColorPicker;
      ColorPicker fastLineColorPicker = ViewBindings.findChildViewById(rootView, id);
      if (fastLineColorPicker == null) {
        break missingId;
      }

      id = R.id.isSmoothSwitch;
      SwitchMaterial isSmoothSwitch = ViewBindings.findChildViewById(rootView, id);
      if (isSmoothSwitch == null) {
        break missingId;
      }

      id = R.id.settingOverbought;
      DigitField settingOverbought = ViewBindings.findChildViewById(rootView, id);
      if (settingOverbought == null) {
        break missingId;
      }

      id = R.id.settingOversold;
      DigitField settingOversold = ViewBindings.findChildViewById(rootView, id);
      if (settingOversold == null) {
        break missingId;
      }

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
      SwitchMaterial showZonesSwitch = ViewBindings.findChildViewById(rootView, id);
      if (showZonesSwitch == null) {
        break missingId;
      }

      id = R.id.slowLineColorPicker;
      ColorPicker slowLineColorPicker = ViewBindings.findChildViewById(rootView, id);
      if (slowLineColorPicker == null) {
        break missingId;
      }

      // Casting throws ClassCastException if the layout root is not a FrameLayout; the same
      // reference fills both rootView and stochasticSettingsRoot.
      FrameLayout stochasticSettingsRoot = (FrameLayout) rootView;

      return new FragmentIndicatorSettingsStochasticBinding((FrameLayout) rootView, fastLineColorPicker,
          isSmoothSwitch, settingOverbought, settingOversold, settingPeriod, settingsContainer,
          shadingButtonsView, showZonesSwitch, slowLineColorPicker, stochasticSettingsRoot);
    }
    // Only reachable by a break out of the labelled block, because a successful pass returns from
    // inside it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
