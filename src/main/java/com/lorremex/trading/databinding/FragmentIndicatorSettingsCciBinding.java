/*
 * Binds the views of the CCI indicator settings layout to typed final fields, so callers reach
 * each child without repeated lookups. An instance comes either from inflate, which builds the
 * layout and then hands its root to bind, or from bind on an already inflated view. bind looks up
 * every required child in a fixed order. At the first one that is absent it throws with that
 * view's resource name, so no partly filled binding is ever returned. The layout's root must be a
 * FrameLayout, and it is stored twice, as rootView and as cciSettingsRoot.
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
import com.lorremex.trading.views.components.digit.field.DigitField;

public final class FragmentIndicatorSettingsCciBinding implements ViewBinding {
  /**
   * Same object as cciSettingsRoot; kept separately so getRoot can satisfy the ViewBinding
   * contract and return the whole layout.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ColorPicker bottomLineColorPicker;

  @NonNull
  public final FrameLayout cciSettingsRoot;

  @NonNull
  public final ColorPicker colorPicker;

  @NonNull
  public final DigitField settingBottomLine;

  @NonNull
  public final DigitField settingPeriod;

  @NonNull
  public final DigitField settingUpperLine;

  @NonNull
  public final NestedScrollView settingsContainer;

  @NonNull
  public final ShadingButtonsView shadingButtonsView;

  @NonNull
  public final SwitchMaterial showZonesSwitch;

  @NonNull
  public final ColorPicker upperLineColorPicker;

  /**
   * Private so that instances come only from bind, which has already checked that every argument
   * was found.
   */
  private FragmentIndicatorSettingsCciBinding(@NonNull FrameLayout rootView,
      @NonNull ColorPicker bottomLineColorPicker, @NonNull FrameLayout cciSettingsRoot,
      @NonNull ColorPicker colorPicker, @NonNull DigitField settingBottomLine,
      @NonNull DigitField settingPeriod, @NonNull DigitField settingUpperLine,
      @NonNull NestedScrollView settingsContainer, @NonNull ShadingButtonsView shadingButtonsView,
      @NonNull SwitchMaterial showZonesSwitch, @NonNull ColorPicker upperLineColorPicker) {
    this.rootView = rootView;
    this.bottomLineColorPicker = bottomLineColorPicker;
    this.cciSettingsRoot = cciSettingsRoot;
    this.colorPicker = colorPicker;
    this.settingBottomLine = settingBottomLine;
    this.settingPeriod = settingPeriod;
    this.settingUpperLine = settingUpperLine;
    this.settingsContainer = settingsContainer;
    this.shadingButtonsView = shadingButtonsView;
    this.showZonesSwitch = showZonesSwitch;
    this.upperLineColorPicker = upperLineColorPicker;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentIndicatorSettingsCciBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent the inflated root gets no layout params from a container and is attached
    // nowhere; the caller must add it itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentIndicatorSettingsCciBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false so the inflater returns the layout's own root, which bind
    // needs, rather than the parent; parent still supplies layout params. When attachToParent is
    // true, parent must be non-null or addView throws.
    View root = inflater.inflate(R.layout.fragment_indicator_settings_cci, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentIndicatorSettingsCciBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // Any break jumps past the return to the error code below, leaving id set to the lookup that
    // failed. For example, if settingPeriod is absent, the lookups for bottomLineColorPicker,
    // colorPicker and settingBottomLine succeed, id ends as R.id.settingPeriod, and the message
    // names that view.
    missingId: {
      id = R.id.bottomLineColorPicker;
      ColorPicker bottomLineColorPicker = ViewBindings.findChildViewById(rootView, id);
      if (bottomLineColorPicker == null) {
        break missingId;
      }

      // Needs no lookup because the root is itself the settings root; this cast throws
      // ClassCastException if the layout's root is not a FrameLayout.
      FrameLayout cciSettingsRoot = (FrameLayout) rootView;
      id = R.id.colorPicker;
      ColorPicker colorPicker = ViewBindings.findChildViewById(rootView, id);
      if (colorPicker == null) {
        break missingId;
      }

      id = R.id.settingBottomLine;
      DigitField settingBottomLine = ViewBindings.findChildViewById(rootView, id);
      if (settingBottomLine == null) {
        break missingId;
      }

      id = R.id.settingPeriod;
      DigitField settingPeriod = ViewBindings.findChildViewById(rootView, id);
      if (settingPeriod == null) {
        break missingId;
      }

      id = R.id.settingUpperLine;
      DigitField settingUpperLine = ViewBindings.findChildViewById(rootView, id);
      if (settingUpperLine == null) {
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

      id = R.id.upperLineColorPicker;
      ColorPicker upperLineColorPicker = ViewBindings.findChildViewById(rootView, id);
      if (upperLineColorPicker == null) {
        break missingId;
      }

      // Reached only when all nine lookups returned non-null views.
      return new FragmentIndicatorSettingsCciBinding((FrameLayout) rootView,
          bottomLineColorPicker, cciSettingsRoot, colorPicker, settingBottomLine, settingPeriod,
          settingUpperLine, settingsContainer, shadingButtonsView, showZonesSwitch,
          upperLineColorPicker);
    }
    // getResourceName turns the numeric id into its readable package:type/name form so the message
    // says which view is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
