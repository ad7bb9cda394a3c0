/*
 * Holds typed references to the controls of the fragment_indicator_settings_adx layout: two
 * DigitField inputs, five ColorPicker widgets, three SwitchMaterial toggles, a ShadingButtonsView
 * and a NestedScrollView container. inflate creates the view tree and hands its root to bind. bind
 * looks up the twelve children by id in a fixed order and builds the binding only when all of them
 * are present; otherwise it throws a NullPointerException naming the first missing id. The root
 * must be a FrameLayout, and it is stored as both rootView and adxSettingsRoot.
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

public final class FragmentIndicatorSettingsAdxBinding implements ViewBinding {
  /**
   * Returned by getRoot and also passed in as adxSettingsRoot, so both fields point at one view.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ColorPicker adxColorPicker;

  /**
   * Not a child lookup: bind fills it with the cast root itself.
   */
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

  /**
   * Looked up from rootView like every other control. Lookups search the whole tree, so controls
   * nested inside this container are still found from the root.
   */
  @NonNull
  public final NestedScrollView settingsContainer;

  @NonNull
  public final ShadingButtonsView shadingButtonsView;

  @NonNull
  public final SwitchMaterial shadingSwitch;

  @NonNull
  public final DigitField smoothingPeriodField;

  /**
   * Private, reached only from bind once all twelve lookups have returned views; it stores
   * references and does no checks of its own.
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
    // With no parent, the inflater creates no layout params for the root and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentIndicatorSettingsAdxBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Giving the parent with attachToRoot false takes layout params from it while returning the
    // layout's own root. Attaching manually keeps that root, not the parent, as the input to bind.
    View root = inflater.inflate(R.layout.fragment_indicator_settings_adx, parent, false);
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
      id = R.id.adxColorPicker;
      // findChildViewById returns null for an absent id rather than throwing, which lets each
      // check below break out with id already set.
      ColorPicker adxColorPicker = ViewBindings.findChildViewById(rootView, id);
      if (adxColorPicker == null) {
        break missingId;
      }

      // Cast before the remaining lookups, so a root that is not a FrameLayout throws
      // ClassCastException even if later views are also missing; id is not changed by this step.
      FrameLayout adxSettingsRoot = (FrameLayout) rootView;

      id = R.id.histogramSwitch;
      SwitchMaterial histogramSwitch = ViewBindings.findChildViewById(rootView, id);
      if (histogramSwitch == null) {
        break missingId;
      }

      id = R.id.minusDiColorPicker;
      ColorPicker minusDiColorPicker = ViewBindings.findChildViewById(rootView, id);
      if (minusDiColorPicker == null) {
        break missingId;
      }

      id = R.id.negativeBarColorPicker;
      ColorPicker negativeBarColorPicker = ViewBindings.findChildViewById(rootView, id);
      if (negativeBarColorPicker == null) {
        break missingId;
      }

      id = R.id.periodField;
      DigitField periodField = ViewBindings.findChildViewById(rootView, id);
      if (periodField == null) {
        break missingId;
      }

      id = R.id.plusDiColorPicker;
      ColorPicker plusDiColorPicker = ViewBindings.findChildViewById(rootView, id);
      if (plusDiColorPicker == null) {
        break missingId;
      }

      id = R.id.positiveBarColorPicker;
      ColorPicker positiveBarColorPicker = ViewBindings.findChildViewById(rootView, id);
      if (positiveBarColorPicker == null) {
        break missingId;
      }

      id = R.id.seriesSwitch;
      SwitchMaterial seriesSwitch = ViewBindings.findChildViewById(rootView, id);
      if (seriesSwitch == null) {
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

      id = R.id.shadingSwitch;
      SwitchMaterial shadingSwitch = ViewBindings.findChildViewById(rootView, id);
      if (shadingSwitch == null) {
        break missingId;
      }

      id = R.id.smoothingPeriodField;
      DigitField smoothingPeriodField = ViewBindings.findChildViewById(rootView, id);
      if (smoothingPeriodField == null) {
        break missingId;
      }

      // rootView is cast again here and passed both as rootView and as adxSettingsRoot.
      return new FragmentIndicatorSettingsAdxBinding((FrameLayout) rootView, adxColorPicker,
          adxSettingsRoot, histogramSwitch, minusDiColorPicker, negativeBarColorPicker, periodField,
          plusDiColorPicker, positiveBarColorPicker, seriesSwitch, settingsContainer,
          shadingButtonsView, shadingSwitch, smoothingPeriodField);
    }
    // id is whichever assignment ran last before the break. For example, it is
    // R.id.seriesSwitch when every view up to positiveBarColorPicker exists but
    // seriesSwitch does not.
    String missingId = rootView.getResources().getResourceName(id);
    // The message is the fixed prefix followed by the package:id/entry name, ending in
    // id/seriesSwitch for the case described above.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
