/*
 * Binds the Prilelor indicator settings layout, which pairs ColorPicker and DigitField views for
 * several lines and spans, to typed fields. inflate builds the tree from
 * R.layout.fragment_indicator_settings_prilelor and passes its root to bind. bind checks each
 * required view in a fixed order and throws on the first one it cannot find. It also casts the
 * root to FrameLayout, which fills both rootView and momentumSettingsRoot with the same object.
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

import com.lorremex.trading.views.components.buttons.ShadingButtonsView;
import com.lorremex.trading.views.components.color.picker.ColorPicker;
import com.lorremex.trading.views.components.digit.field.DigitField;

/**
 * Typed references to the views of the Prilelor settings layout, whose root is a FrameLayout. Only
 * bind constructs it, and only after every lookup succeeded, so no field is ever null.
 */
public final class FragmentIndicatorSettingsPrilelorBinding implements ViewBinding {
  /**
   * Returned by getRoot; bind sets it to the same object as momentumSettingsRoot.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ColorPicker baseLineColorPickerSettings;

  @NonNull
  public final DigitField baseLinePeriodSettings;

  @NonNull
  public final ColorPicker conversionLineColorPickerSettings;

  @NonNull
  public final DigitField conversionLinePeriodSettings;

  @NonNull
  public final ColorPicker laggingSpanColorPickerSettings;

  @NonNull
  public final DigitField laggingSpanPeriodSettings;

  @NonNull
  public final ColorPicker leadingSpanAColorPickerSettings;

  @NonNull
  public final ColorPicker leadingSpanBColorPickerSettings;

  @NonNull
  public final DigitField leadingSpanBPeriodSettings;

  /**
   * Not looked up by id: bind fills it with the root view itself cast to FrameLayout.
   */
  @NonNull
  public final FrameLayout momentumSettingsRoot;

  @NonNull
  public final NestedScrollView settingsContainer;

  @NonNull
  public final ShadingButtonsView shadingButtonsView;

  private FragmentIndicatorSettingsPrilelorBinding(@NonNull FrameLayout rootView,
      @NonNull ColorPicker baseLineColorPickerSettings,
      @NonNull DigitField baseLinePeriodSettings,
      @NonNull ColorPicker conversionLineColorPickerSettings,
      @NonNull DigitField conversionLinePeriodSettings,
      @NonNull ColorPicker laggingSpanColorPickerSettings,
      @NonNull DigitField laggingSpanPeriodSettings,
      @NonNull ColorPicker leadingSpanAColorPickerSettings,
      @NonNull ColorPicker leadingSpanBColorPickerSettings,
      @NonNull DigitField leadingSpanBPeriodSettings, @NonNull FrameLayout momentumSettingsRoot,
      @NonNull NestedScrollView settingsContainer,
      @NonNull ShadingButtonsView shadingButtonsView) {
    this.rootView = rootView;
    this.baseLineColorPickerSettings = baseLineColorPickerSettings;
    this.baseLinePeriodSettings = baseLinePeriodSettings;
    this.conversionLineColorPickerSettings = conversionLineColorPickerSettings;
    this.conversionLinePeriodSettings = conversionLinePeriodSettings;
    this.laggingSpanColorPickerSettings = laggingSpanColorPickerSettings;
    this.laggingSpanPeriodSettings = laggingSpanPeriodSettings;
    this.leadingSpanAColorPickerSettings = leadingSpanAColorPickerSettings;
    this.leadingSpanBColorPickerSettings = leadingSpanBColorPickerSettings;
    this.leadingSpanBPeriodSettings = leadingSpanBPeriodSettings;
    this.momentumSettingsRoot = momentumSettingsRoot;
    this.settingsContainer = settingsContainer;
    this.shadingButtonsView = shadingButtonsView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentIndicatorSettingsPrilelorBinding inflate(
      @NonNull LayoutInflater inflater) {
    // A null parent means the inflater builds no LayoutParams for the root, so its layout_
    // attributes from XML are dropped.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentIndicatorSettingsPrilelorBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach. With attach set to true it would return the
    // parent instead of the inflated root that bind needs. The parent only supplies layout params
    // here; attaching happens in the addView below.
    View root = inflater.inflate(R.layout.fragment_indicator_settings_prilelor, parent, false);
    if (attachToParent) {
      // If attachToParent is true and parent is null, this throws NullPointerException and bind
      // never runs.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentIndicatorSettingsPrilelorBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // id is reassigned before each lookup, so a break leaves it naming the first view not found.
    // For example, if the base line and conversion line views are all present but
    // laggingSpanColorPickerSettings is missing, the exception names that id. Views listed later
    // are not checked.
    missingId: {
      id = R.id.baseLineColorPickerSettings;
      ColorPicker baseLineColorPickerSettings = ViewBindings.findChildViewById(rootView, id);
      if (baseLineColorPickerSettings == null) {
        break missingId;
      }

      id = R.id.baseLinePeriodSettings;
      DigitField baseLinePeriodSettings = ViewBindings.findChildViewById(rootView, id);
      if (baseLinePeriodSettings == null) {
        break missingId;
      }

      id = R.id.conversionLineColorPickerSettings;
      ColorPicker conversionLineColorPickerSettings = ViewBindings.findChildViewById(rootView, id);
      if (conversionLineColorPickerSettings == null) {
        break missingId;
      }

      id = R.id.conversionLinePeriodSettings;
      DigitField conversionLinePeriodSettings = ViewBindings.findChildViewById(rootView, id);
      if (conversionLinePeriodSettings == null) {
        break missingId;
      }

      id = R.id.laggingSpanColorPickerSettings;
      ColorPicker laggingSpanColorPickerSettings = ViewBindings.findChildViewById(rootView, id);
      if (laggingSpanColorPickerSettings == null) {
        break missingId;
      }

      id = R.id.laggingSpanPeriodSettings;
      DigitField laggingSpanPeriodSettings = ViewBindings.findChildViewById(rootView, id);
      if (laggingSpanPeriodSettings == null) {
        break missingId;
      }

      id = R.id.leadingSpanAColorPickerSettings;
      ColorPicker leadingSpanAColorPickerSettings = ViewBindings.findChildViewById(rootView, id);
      if (leadingSpanAColorPickerSettings == null) {
        break missingId;
      }

      id = R.id.leadingSpanBColorPickerSettings;
      ColorPicker leadingSpanBColorPickerSettings = ViewBindings.findChildViewById(rootView, id);
      if (leadingSpanBColorPickerSettings == null) {
        break missingId;
      }

      id = R.id.leadingSpanBPeriodSettings;
      DigitField leadingSpanBPeriodSettings = ViewBindings.findChildViewById(rootView, id);
      if (leadingSpanBPeriodSettings == null) {
        break missingId;
      }

      // This cast runs only after the nine picker and period lookups succeed. A root that holds
      // all of them but is not a FrameLayout fails here with ClassCastException instead of the
      // missing-view exception.
      FrameLayout momentumSettingsRoot = (FrameLayout) rootView;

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

      // The root is cast again for rootView, so the constructor receives the same object in two
      // parameters.
      return new FragmentIndicatorSettingsPrilelorBinding((FrameLayout) rootView,
          baseLineColorPickerSettings, baseLinePeriodSettings, conversionLineColorPickerSettings,
          conversionLinePeriodSettings, laggingSpanColorPickerSettings, laggingSpanPeriodSettings,
          leadingSpanAColorPickerSettings, leadingSpanBColorPickerSettings,
          leadingSpanBPeriodSettings, momentumSettingsRoot, settingsContainer, shadingButtonsView);
    }
    // getResourceName converts the numeric id to its resource name for the message. It throws
    // Resources.NotFoundException if these resources do not define the id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
