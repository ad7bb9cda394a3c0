/*
 * Binds the views of the fragment_indicator_settings_alligator layout to typed public fields, so
 * callers can use them without repeated ID lookups. Callers start at either inflate method, which
 * inflates the layout and passes its root to bind, or call bind directly on a root inflated
 * elsewhere. bind looks up each required child by ID in a fixed order. It either returns an
 * instance with every field set or throws on the first view it cannot find. The jaw, lips and
 * teeth blocks are each wrapped in a nested ViewIndicatorSettingAlligatorBinding, and their
 * sub-views are reached through those objects.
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

public final class FragmentIndicatorSettingsAlligatorBinding implements ViewBinding {
  /**
   * Same object as alligatorSettingsRoot, because bind passes the one root view into both
   * constructor parameters; getRoot returns it.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout alligatorSettingsRoot;

  @NonNull
  public final ColorPicker jawColorPicker;

  /**
   * jawSetting, lipsSetting and teethSetting share one binding type, so all three blocks expose
   * the same set of sub-view fields.
   */
  @NonNull
  public final ViewIndicatorSettingAlligatorBinding jawSetting;

  @NonNull
  public final ColorPicker lipsColorPicker;

  @NonNull
  public final ViewIndicatorSettingAlligatorBinding lipsSetting;

  @NonNull
  public final NestedScrollView settingsContainer;

  @NonNull
  public final ShadingButtonsView shadingButtonsView;

  @NonNull
  public final ColorPicker teethColorPicker;

  @NonNull
  public final ViewIndicatorSettingAlligatorBinding teethSetting;

  private FragmentIndicatorSettingsAlligatorBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout alligatorSettingsRoot, @NonNull ColorPicker jawColorPicker,
      @NonNull ViewIndicatorSettingAlligatorBinding jawSetting,
      @NonNull ColorPicker lipsColorPicker,
      @NonNull ViewIndicatorSettingAlligatorBinding lipsSetting,
      @NonNull NestedScrollView settingsContainer, @NonNull ShadingButtonsView shadingButtonsView,
      @NonNull ColorPicker teethColorPicker,
      @NonNull ViewIndicatorSettingAlligatorBinding teethSetting) {
    this.rootView = rootView;
    this.alligatorSettingsRoot = alligatorSettingsRoot;
    this.jawColorPicker = jawColorPicker;
    this.jawSetting = jawSetting;
    this.lipsColorPicker = lipsColorPicker;
    this.lipsSetting = lipsSetting;
    this.settingsContainer = settingsContainer;
    this.shadingButtonsView = shadingButtonsView;
    this.teethColorPicker = teethColorPicker;
    this.teethSetting = teethSetting;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentIndicatorSettingsAlligatorBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Passes a null parent, so the root gets no layout parameters from a parent and stays
    // detached; the caller must add getRoot to a hierarchy itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentIndicatorSettingsAlligatorBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so the inflated layout root comes back instead of parent,
    // and parent only supplies layout parameters. Attaching happens separately through addView. If
    // attachToParent is true, parent must not be null or addView throws.
    View root = inflater.inflate(R.layout.fragment_indicator_settings_alligator, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after the attach, so if a required view is missing, the exception is thrown while
    // the root is already inside parent.
    return bind(root);
  }

  @NonNull
  public static FragmentIndicatorSettingsAlligatorBinding bind(@NonNull View rootView) {
    // Each missing required view breaks out to the exception below with its ID.
    int id;
    missingId: {
      // A root that is not a FrameLayout throws ClassCastException here, before any child lookup.
      FrameLayout alligatorSettingsRoot = (FrameLayout) rootView;

      // Lookups run in this order, so when several views are missing the message names the first
      // one. For example, with jawColorPicker and teethSetting both absent, only jawColorPicker is
      // reported.
      id = R.id.jawColorPicker;
      ColorPicker jawColorPicker = ViewBindings.findChildViewById(rootView, id);
      if (jawColorPicker == null) {
        break missingId;
      }

      id = R.id.jawSetting;
      View jawSetting = ViewBindings.findChildViewById(rootView, id);
      if (jawSetting == null) {
        break missingId;
      }
      // The nested binding is created only after its block's root has been found, and its own bind
      // reads the sub-views inside that block.
      ViewIndicatorSettingAlligatorBinding binding_jawSetting = ViewIndicatorSettingAlligatorBinding.bind(jawSetting);

      id = R.id.lipsColorPicker;
      ColorPicker lipsColorPicker = ViewBindings.findChildViewById(rootView, id);
      if (lipsColorPicker == null) {
        break missingId;
      }

      id = R.id.lipsSetting;
      View lipsSetting = ViewBindings.findChildViewById(rootView, id);
      if (lipsSetting == null) {
        break missingId;
      }
      ViewIndicatorSettingAlligatorBinding binding_lipsSetting = ViewIndicatorSettingAlligatorBinding.bind(lipsSetting);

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

      id = R.id.teethColorPicker;
      ColorPicker teethColorPicker = ViewBindings.findChildViewById(rootView, id);
      if (teethColorPicker == null) {
        break missingId;
      }

      id = R.id.teethSetting;
      View teethSetting = ViewBindings.findChildViewById(rootView, id);
      if (teethSetting == null) {
        break missingId;
      }
      ViewIndicatorSettingAlligatorBinding binding_teethSetting = ViewIndicatorSettingAlligatorBinding.bind(teethSetting);

      // rootView goes in twice, once as the private root used by getRoot and once as
      // alligatorSettingsRoot.
      return new FragmentIndicatorSettingsAlligatorBinding((FrameLayout) rootView,
          alligatorSettingsRoot, jawColorPicker, binding_jawSetting, lipsColorPicker,
          binding_lipsSetting, settingsContainer, shadingButtonsView, teethColorPicker,
          binding_teethSetting);
    }
    // Reached only through a break. id still holds the ID assigned just before it, which is the ID
    // of the lookup that returned null; it is turned into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
