/*
 * Binds the views of the moving average indicator settings layout to typed, final fields. The
 * views are number fields, two spinner fields, a color picker, a scroll container and shading
 * buttons. inflate builds the tree and hands its root to bind. bind checks each required child in
 * a fixed order, casts the root to FrameLayout and builds the instance through the private
 * constructor. The first missing child ends bind with a NullPointerException naming its id, so a
 * returned binding never has an empty field.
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
import com.lorremex.trading.views.components.spinner.DenseFilledSpinnerField;

public final class FragmentIndicatorSettingsMovingAverageBinding implements ViewBinding {
  /**
   * The same object as movingAverageSettingsRoot, returned by getRoot.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ColorPicker colorPicker;

  /**
   * Not looked up by id; bind fills it by casting the root it was given.
   */
  @NonNull
  public final FrameLayout movingAverageSettingsRoot;

  @NonNull
  public final DigitField settingOffset;

  @NonNull
  public final DigitField settingPeriod;

  @NonNull
  public final DenseFilledSpinnerField settingPrice;

  @NonNull
  public final DenseFilledSpinnerField settingType;

  @NonNull
  public final NestedScrollView settingsContainer;

  @NonNull
  public final ShadingButtonsView shadingButtonsView;

  /**
   * Only bind calls this, after every lookup has succeeded.
   */
  private FragmentIndicatorSettingsMovingAverageBinding(@NonNull FrameLayout rootView,
      @NonNull ColorPicker colorPicker, @NonNull FrameLayout movingAverageSettingsRoot,
      @NonNull DigitField settingOffset, @NonNull DigitField settingPeriod,
      @NonNull DenseFilledSpinnerField settingPrice, @NonNull DenseFilledSpinnerField settingType,
      @NonNull NestedScrollView settingsContainer, @NonNull ShadingButtonsView shadingButtonsView) {
    this.rootView = rootView;
    this.colorPicker = colorPicker;
    this.movingAverageSettingsRoot = movingAverageSettingsRoot;
    this.settingOffset = settingOffset;
    this.settingPeriod = settingPeriod;
    this.settingPrice = settingPrice;
    this.settingType = settingType;
    this.settingsContainer = settingsContainer;
    this.shadingButtonsView = shadingButtonsView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentIndicatorSettingsMovingAverageBinding inflate(
      @NonNull LayoutInflater inflater) {
    // No parent is given, so the root is left detached and gets no parent LayoutParams.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentIndicatorSettingsMovingAverageBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The false flag keeps the inflater from attaching, while parent still supplies LayoutParams.
    // The attach is done by hand below, and it needs parent to be non-null when attachToParent is
    // true.
    View root = inflater.inflate(R.layout.fragment_indicator_settings_moving_average, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentIndicatorSettingsMovingAverageBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required child view that is missing.
    int id;
    missingId: {
      id = R.id.colorPicker;
      // Returns null if no descendant of rootView carries this id. A match of the wrong class
      // throws ClassCastException here rather than reaching the missing-id path.
      ColorPicker colorPicker = ViewBindings.findChildViewById(rootView, id);
      if (colorPicker == null) {
        break missingId;
      }

      // The root must be a FrameLayout or this throws ClassCastException. The cast comes after the
      // colorPicker check, so a missing colorPicker is reported before a wrong root type.
      FrameLayout movingAverageSettingsRoot = (FrameLayout) rootView;

      id = R.id.settingOffset;
      DigitField settingOffset = ViewBindings.findChildViewById(rootView, id);
      if (settingOffset == null) {
        break missingId;
      }

      id = R.id.settingPeriod;
      DigitField settingPeriod = ViewBindings.findChildViewById(rootView, id);
      if (settingPeriod == null) {
        break missingId;
      }

      id = R.id.settingPrice;
      // settingPrice and settingType share one class, so the cast only checks the type. A layout
      // that swapped their two ids would still bind without error.
      DenseFilledSpinnerField settingPrice = ViewBindings.findChildViewById(rootView, id);
      if (settingPrice == null) {
        break missingId;
      }

      id = R.id.settingType;
      DenseFilledSpinnerField settingType = ViewBindings.findChildViewById(rootView, id);
      if (settingType == null) {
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

      // The cast root fills both rootView and movingAverageSettingsRoot.
      return new FragmentIndicatorSettingsMovingAverageBinding((FrameLayout) rootView, colorPicker,
          movingAverageSettingsRoot, settingOffset, settingPeriod, settingPrice, settingType,
          settingsContainer, shadingButtonsView);
    }
    // id holds the first lookup that failed; for example, a layout lacking only settingPeriod and
    // shadingButtonsView reports settingPeriod. The resource name comes back as
    // package:type/entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
