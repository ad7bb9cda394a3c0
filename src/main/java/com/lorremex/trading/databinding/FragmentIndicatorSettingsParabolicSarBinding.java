/*
 * Binds the views of the parabolic SAR indicator settings layout to typed, final fields. A call to
 * inflate builds the tree and passes its root to bind. bind finds each required child, takes the
 * root itself as a FrameLayout and builds the binding through the private constructor. The first
 * child it cannot find ends the call with a NullPointerException carrying that id's resource name,
 * so callers only ever receive fully populated bindings.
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

import com.lorremex.trading.views.components.buttons.ShadingButtonsView;
import com.lorremex.trading.views.components.color.picker.ColorPicker;
import com.lorremex.trading.views.components.digit.field.DigitField;

public final class FragmentIndicatorSettingsParabolicSarBinding implements ViewBinding {
  /**
   * Shares its object with parabolicSarSettingsRoot; getRoot returns it.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ColorPicker colorPicker;

  /**
   * Filled from the cast root in bind, not from an id lookup.
   */
  @NonNull
  public final FrameLayout parabolicSarSettingsRoot;

  @NonNull
  public final DigitField settingMaxAF;

  @NonNull
  public final DigitField settingMinAF;

  @NonNull
  public final NestedScrollView settingsContainer;

  @NonNull
  public final ShadingButtonsView shadingButtonsView;

  /**
   * Private, so instances come only from bind, with all lookups already confirmed non-null.
   */
  private FragmentIndicatorSettingsParabolicSarBinding(@NonNull FrameLayout rootView,
      @NonNull ColorPicker colorPicker, @NonNull FrameLayout parabolicSarSettingsRoot,
      @NonNull DigitField settingMaxAF, @NonNull DigitField settingMinAF,
      @NonNull NestedScrollView settingsContainer, @NonNull ShadingButtonsView shadingButtonsView) {
    this.rootView = rootView;
    this.colorPicker = colorPicker;
    this.parabolicSarSettingsRoot = parabolicSarSettingsRoot;
    this.settingMaxAF = settingMaxAF;
    this.settingMinAF = settingMinAF;
    this.settingsContainer = settingsContainer;
    this.shadingButtonsView = shadingButtonsView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentIndicatorSettingsParabolicSarBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attach, so the caller is left to place the returned root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentIndicatorSettingsParabolicSarBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // With attach set to false, parent only supplies LayoutParams, and the attach is done by hand
    // below. A true attachToParent therefore needs a real parent.
    View root = inflater.inflate(R.layout.fragment_indicator_settings_parabolic_sar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentIndicatorSettingsParabolicSarBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required child view that is missing.
    int id;
    missingId: {
      id = R.id.colorPicker;
      // A null result means no view under rootView has this id. A view of another class throws
      // ClassCastException at this assignment instead.
      ColorPicker colorPicker = ViewBindings.findChildViewById(rootView, id);
      if (colorPicker == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a FrameLayout. This only happens once
      // colorPicker has been found.
      FrameLayout parabolicSarSettingsRoot = (FrameLayout) rootView;

      id = R.id.settingMaxAF;
      DigitField settingMaxAF = ViewBindings.findChildViewById(rootView, id);
      if (settingMaxAF == null) {
        break missingId;
      }

      id = R.id.settingMinAF;
      DigitField settingMinAF = ViewBindings.findChildViewById(rootView, id);
      if (settingMinAF == null) {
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

      // The cast root fills both rootView and parabolicSarSettingsRoot.
      return new FragmentIndicatorSettingsParabolicSarBinding((FrameLayout) rootView, colorPicker,
          parabolicSarSettingsRoot, settingMaxAF, settingMinAF, settingsContainer,
          shadingButtonsView);
    }
    // Only a break reaches here, with id set to the last lookup tried. For example, if
    // settingMinAF and settingsContainer are both absent, the message names settingMinAF. The name
    // has the package:type/entry form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
