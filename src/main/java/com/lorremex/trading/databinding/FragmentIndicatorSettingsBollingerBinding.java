/*
 * Binds the views of the fragment_indicator_settings_bollinger layout: period and deviations
 * fields, pickers for the upper, middle and lower lines, the scroll container, the shading buttons
 * and three line labels. inflate creates the root and calls bind, which can also be used on its
 * own with an inflated root. bind requires every view except the labels. A missing required view
 * stops it with a NullPointerException naming that view, while a missing label just leaves its
 * field null. Callers must therefore null-check the three label fields before using them.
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
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.widget.NestedScrollView;

import com.lorremex.trading.views.components.buttons.ShadingButtonsView;
import com.lorremex.trading.views.components.color.picker.ColorPicker;
import com.lorremex.trading.views.components.digit.field.DigitField;

public final class FragmentIndicatorSettingsBollingerBinding implements ViewBinding {
  /**
   * Same view as bollingerSettingsRoot; getRoot returns it.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout bollingerSettingsRoot;

  @NonNull
  public final ColorPicker lowerLineColorPicker;

  public final TextView lowerLineLabel;

  @NonNull
  public final ColorPicker middleLineColorPicker;

  /**
   * May be null for the same reason as lowerLineLabel.
   */
  public final TextView middleLineLabel;

  @NonNull
  public final DigitField settingDeviations;

  @NonNull
  public final DigitField settingPeriod;

  @NonNull
  public final NestedScrollView settingsContainer;

  @NonNull
  public final ShadingButtonsView shadingButtonsView;

  @NonNull
  public final ColorPicker upperLineColorPicker;

  /**
   * May be null like the other two labels.
   */
  public final TextView upperLineLabel;

  /**
   * The three label parameters accept null. All other arguments must be non-null, and bind checks
   * each one before making this call.
   */
  private FragmentIndicatorSettingsBollingerBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout bollingerSettingsRoot, @NonNull ColorPicker lowerLineColorPicker,
      TextView lowerLineLabel, @NonNull ColorPicker middleLineColorPicker,
      TextView middleLineLabel, @NonNull DigitField settingDeviations,
      @NonNull DigitField settingPeriod, @NonNull NestedScrollView settingsContainer,
      @NonNull ShadingButtonsView shadingButtonsView, @NonNull ColorPicker upperLineColorPicker,
      TextView upperLineLabel) {
    this.rootView = rootView;
    this.bollingerSettingsRoot = bollingerSettingsRoot;
    this.lowerLineColorPicker = lowerLineColorPicker;
    this.lowerLineLabel = lowerLineLabel;
    this.middleLineColorPicker = middleLineColorPicker;
    this.middleLineLabel = middleLineLabel;
    this.settingDeviations = settingDeviations;
    this.settingPeriod = settingPeriod;
    this.settingsContainer = settingsContainer;
    this.shadingButtonsView = shadingButtonsView;
    this.upperLineColorPicker = upperLineColorPicker;
    this.upperLineLabel = upperLineLabel;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentIndicatorSettingsBollingerBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Passes a null parent without attaching, so the root is returned detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentIndicatorSettingsBollingerBinding inflate(
      @NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false even when attaching, so the inflated root is what bind receives. A
    // true attachToParent requires a non-null parent for addView.
    View root = inflater.inflate(R.layout.fragment_indicator_settings_bollinger, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentIndicatorSettingsBollingerBinding bind(@NonNull View rootView) {
    // Each missing required view breaks out to the exception below with its ID;
    // the line labels are optional and may be null.
    int id;
    missingId: {
      // Throws ClassCastException if the root is not a FrameLayout.
      FrameLayout bollingerSettingsRoot = (FrameLayout) rootView;

      id = R.id.lowerLineColorPicker;
      ColorPicker lowerLineColorPicker = ViewBindings.findChildViewById(rootView, id);
      if (lowerLineColorPicker == null) {
        break missingId;
      }

      // The label ID is passed directly rather than through id. id therefore keeps the last
      // required ID, and a later failure always reports a required view, never a label.
      TextView lowerLineLabel = ViewBindings.findChildViewById(rootView, R.id.lowerLineLabel);

      id = R.id.middleLineColorPicker;
      ColorPicker middleLineColorPicker = ViewBindings.findChildViewById(rootView, id);
      if (middleLineColorPicker == null) {
        break missingId;
      }

      TextView middleLineLabel = ViewBindings.findChildViewById(rootView, R.id.middleLineLabel);

      id = R.id.settingDeviations;
      DigitField settingDeviations = ViewBindings.findChildViewById(rootView, id);
      if (settingDeviations == null) {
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

      id = R.id.upperLineColorPicker;
      ColorPicker upperLineColorPicker = ViewBindings.findChildViewById(rootView, id);
      if (upperLineColorPicker == null) {
        break missingId;
      }

      // The last lookup; if it returns null, the instance is still built with upperLineLabel null.
      TextView upperLineLabel = ViewBindings.findChildViewById(rootView, R.id.upperLineLabel);

      return new FragmentIndicatorSettingsBollingerBinding((FrameLayout) rootView,
          bollingerSettingsRoot, lowerLineColorPicker, lowerLineLabel, middleLineColorPicker,
          middleLineLabel, settingDeviations, settingPeriod, settingsContainer, shadingButtonsView,
          upperLineColorPicker, upperLineLabel);
    }
    // id is the last required ID assigned, which is the one whose lookup failed; it becomes the
    // resource name in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
