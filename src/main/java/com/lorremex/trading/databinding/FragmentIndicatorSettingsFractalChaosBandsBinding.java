/*
 * Binds the views of the fractal chaos bands settings layout to typed final fields that callers
 * use directly. inflate builds the layout detached, optionally adds it to a parent, and passes the
 * root to bind. bind finds seven required children in a fixed order and throws, naming the first
 * missing one, instead of returning an incomplete binding. The layout's root must be a FrameLayout
 * and doubles as fractalsSettingsRoot.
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
import androidx.core.widget.NestedScrollView;

import com.google.android.material.switchmaterial.SwitchMaterial;
import com.lorremex.trading.views.components.buttons.ShadingButtonsView;
import com.lorremex.trading.views.components.color.picker.ColorPicker;
import com.lorremex.trading.views.components.spinner.DenseFilledSpinnerField;

public final class FragmentIndicatorSettingsFractalChaosBandsBinding implements ViewBinding {
  /**
   * Same object as fractalsSettingsRoot; returned by getRoot as the top of the whole layout.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ColorPicker channelColorPicker;

  @NonNull
  public final SwitchMaterial channelFillSwitch;

  @NonNull
  public final ColorPicker downColorPicker;

  @NonNull
  public final FrameLayout fractalsSettingsRoot;

  @NonNull
  public final DenseFilledSpinnerField settingPeriod;

  @NonNull
  public final NestedScrollView settingsContainer;

  @NonNull
  public final ShadingButtonsView shadingButtonsView;

  @NonNull
  public final ColorPicker upColorPicker;

  /**
   * Private so that bind is the only source of instances, which means every field was found before
   * construction.
   */
  private FragmentIndicatorSettingsFractalChaosBandsBinding(@NonNull FrameLayout rootView,
      @NonNull ColorPicker channelColorPicker, @NonNull SwitchMaterial channelFillSwitch,
      @NonNull ColorPicker downColorPicker, @NonNull FrameLayout fractalsSettingsRoot,
      @NonNull DenseFilledSpinnerField settingPeriod, @NonNull NestedScrollView settingsContainer,
      @NonNull ShadingButtonsView shadingButtonsView, @NonNull ColorPicker upColorPicker) {
    this.rootView = rootView;
    this.channelColorPicker = channelColorPicker;
    this.channelFillSwitch = channelFillSwitch;
    this.downColorPicker = downColorPicker;
    this.fractalsSettingsRoot = fractalsSettingsRoot;
    this.settingPeriod = settingPeriod;
    this.settingsContainer = settingsContainer;
    this.shadingButtonsView = shadingButtonsView;
    this.upColorPicker = upColorPicker;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentIndicatorSettingsFractalChaosBandsBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Passing no parent means the inflated root is attached nowhere and gets no layout params from
    // a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentIndicatorSettingsFractalChaosBandsBinding inflate(
      @NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the returned view is the layout's root, not the parent, which
    // bind requires; a true attachToParent with a null parent fails at addView.
    View root = inflater.inflate(R.layout.fragment_indicator_settings_fractal_chaos_bands, parent,
        false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentIndicatorSettingsFractalChaosBandsBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // A break from any check skips the return and lands on the error code with id still holding
    // the failed lookup; if downColorPicker is absent, for example, id is R.id.downColorPicker
    // after the first two lookups succeed.
    missingId: {
      id = R.id.channelColorPicker;
      ColorPicker channelColorPicker = ViewBindings.findChildViewById(rootView, id);
      if (channelColorPicker == null) {
        break missingId;
      }

      id = R.id.channelFillSwitch;
      SwitchMaterial channelFillSwitch = ViewBindings.findChildViewById(rootView, id);
      if (channelFillSwitch == null) {
        break missingId;
      }

      id = R.id.downColorPicker;
      ColorPicker downColorPicker = ViewBindings.findChildViewById(rootView, id);
      if (downColorPicker == null) {
        break missingId;
      }

      // Taken from the root rather than looked up; throws ClassCastException when the layout's
      // root is some other view type.
      FrameLayout fractalsSettingsRoot = (FrameLayout) rootView;
      id = R.id.settingPeriod;
      DenseFilledSpinnerField settingPeriod = ViewBindings.findChildViewById(rootView, id);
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

      id = R.id.upColorPicker;
      ColorPicker upColorPicker = ViewBindings.findChildViewById(rootView, id);
      if (upColorPicker == null) {
        break missingId;
      }

      // Only reached once all seven lookups have found their views.
      return new FragmentIndicatorSettingsFractalChaosBandsBinding((FrameLayout) rootView,
          channelColorPicker, channelFillSwitch, downColorPicker, fractalsSettingsRoot,
          settingPeriod, settingsContainer, shadingButtonsView, upColorPicker);
    }
    // Converts the numeric id to its resource name so the exception names the view that was not
    // found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
