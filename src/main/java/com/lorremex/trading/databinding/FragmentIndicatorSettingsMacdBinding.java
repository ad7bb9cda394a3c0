/*
 * Binds the MACD indicator settings layout to typed view fields. inflate builds the tree from
 * R.layout.fragment_indicator_settings_macd and passes its root to bind, which can also be called
 * directly on an existing root. bind looks up each required child by id and constructs the binding
 * only when all of them are found, so a returned binding never holds a null view. The root must be
 * a FrameLayout, because bind casts it.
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

public final class FragmentIndicatorSettingsMacdBinding implements ViewBinding {
  /**
   * The layout root returned by getRoot; bind sets it to the same object as macdSettingsRoot.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final DigitField fastPeriod;

  @NonNull
  public final ColorPicker macdColorPicker;

  /**
   * Not looked up by id: bind fills it with the root itself cast to FrameLayout.
   */
  @NonNull
  public final FrameLayout macdSettingsRoot;

  @NonNull
  public final NestedScrollView settingsContainer;

  @NonNull
  public final ShadingButtonsView shadingButtonsView;

  @NonNull
  public final ColorPicker signalColorPicker;

  @NonNull
  public final DigitField signalPeriod;

  @NonNull
  public final DigitField slowPeriod;

  /**
   * Private, so instances come only from bind after every lookup has succeeded.
   */
  private FragmentIndicatorSettingsMacdBinding(@NonNull FrameLayout rootView,
      @NonNull DigitField fastPeriod, @NonNull ColorPicker macdColorPicker,
      @NonNull FrameLayout macdSettingsRoot, @NonNull NestedScrollView settingsContainer,
      @NonNull ShadingButtonsView shadingButtonsView, @NonNull ColorPicker signalColorPicker,
      @NonNull DigitField signalPeriod, @NonNull DigitField slowPeriod) {
    this.rootView = rootView;
    this.fastPeriod = fastPeriod;
    this.macdColorPicker = macdColorPicker;
    this.macdSettingsRoot = macdSettingsRoot;
    this.settingsContainer = settingsContainer;
    this.shadingButtonsView = shadingButtonsView;
    this.signalColorPicker = signalColorPicker;
    this.signalPeriod = signalPeriod;
    this.slowPeriod = slowPeriod;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentIndicatorSettingsMacdBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflater creates no LayoutParams for the root, so the root's layout_
    // attributes from XML are not kept.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentIndicatorSettingsMacdBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach. With attach set to true it would return the
    // parent instead of the new root, and bind needs the root. Here the parent only supplies
    // layout params; attaching is done by the addView below.
    View root = inflater.inflate(R.layout.fragment_indicator_settings_macd, parent, false);
    if (attachToParent) {
      // If attachToParent is true and parent is null, this throws NullPointerException before bind
      // runs.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentIndicatorSettingsMacdBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // Lookups run in field order, and id is reassigned before each one. For example, if fastPeriod
    // is found but macdColorPicker is not, the break leaves id as R.id.macdColorPicker and the
    // exception names that view.
    missingId: {
      id = R.id.fastPeriod;
      DigitField fastPeriod = ViewBindings.findChildViewById(rootView, id);
      if (fastPeriod == null) {
        break missingId;
      }

      id = R.id.macdColorPicker;
      ColorPicker macdColorPicker = ViewBindings.findChildViewById(rootView, id);
      if (macdColorPicker == null) {
        break missingId;
      }

      // This cast runs only after the first two lookups succeed. A root that holds those views but
      // is not a FrameLayout fails here with ClassCastException instead of the missing-view
      // exception.
      FrameLayout macdSettingsRoot = (FrameLayout) rootView;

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

      id = R.id.signalColorPicker;
      ColorPicker signalColorPicker = ViewBindings.findChildViewById(rootView, id);
      if (signalColorPicker == null) {
        break missingId;
      }

      id = R.id.signalPeriod;
      DigitField signalPeriod = ViewBindings.findChildViewById(rootView, id);
      if (signalPeriod == null) {
        break missingId;
      }

      id = R.id.slowPeriod;
      DigitField slowPeriod = ViewBindings.findChildViewById(rootView, id);
      if (slowPeriod == null) {
        break missingId;
      }

      return new FragmentIndicatorSettingsMacdBinding((FrameLayout) rootView, fastPeriod,
          macdColorPicker, macdSettingsRoot, settingsContainer, shadingButtonsView,
          signalColorPicker, signalPeriod, slowPeriod);
    }
    // getResourceName turns the numeric id into a readable resource name for the message; it
    // throws Resources.NotFoundException if these resources do not know the id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
