/*
 * Binds the views of the lanme_ria indicator settings layout so callers get typed references
 * instead of looking each one up by id. Either inflate overload builds the view tree and passes
 * its root to bind. bind finds every required child, casts the root to FrameLayout and hands all
 * of them to the private constructor. A missing child stops bind with a NullPointerException that
 * names the id, so an instance exists only when every view was found. An instance holds nothing
 * but final view references.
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
import com.lorremex.trading.views.components.digit.field.DigitField;

public final class FragmentIndicatorSettingsLanmeRiaBinding implements ViewBinding {
  /**
   * The same object as lanmeRiaSettingsRoot; getRoot returns it.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final DigitField fastLinePeriodField;

  /**
   * This is the layout root itself, not a child, so bind gets it from a cast of rootView rather
   * than from an id lookup.
   */
  @NonNull
  public final FrameLayout lanmeRiaSettingsRoot;

  @NonNull
  public final NestedScrollView settingsContainer;

  @NonNull
  public final ShadingButtonsView shadingButtonsView;

  @NonNull
  public final DigitField slowLinePeriodField;

  @NonNull
  public final DigitField smoothnessField;

  /**
   * Private, so bind is the only way to build an instance, and every argument has already passed
   * its null check there.
   */
  private FragmentIndicatorSettingsLanmeRiaBinding(@NonNull FrameLayout rootView,
      @NonNull DigitField fastLinePeriodField, @NonNull FrameLayout lanmeRiaSettingsRoot,
      @NonNull NestedScrollView settingsContainer, @NonNull ShadingButtonsView shadingButtonsView,
      @NonNull DigitField slowLinePeriodField, @NonNull DigitField smoothnessField) {
    this.rootView = rootView;
    this.fastLinePeriodField = fastLinePeriodField;
    this.lanmeRiaSettingsRoot = lanmeRiaSettingsRoot;
    this.settingsContainer = settingsContainer;
    this.shadingButtonsView = shadingButtonsView;
    this.slowLinePeriodField = slowLinePeriodField;
    this.smoothnessField = smoothnessField;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentIndicatorSettingsLanmeRiaBinding inflate(
      @NonNull LayoutInflater inflater) {
    // With a null parent, no parent LayoutParams are built for the root, and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentIndicatorSettingsLanmeRiaBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets the inflater build LayoutParams from the parent without
    // attaching the root. The attach happens in the next step, so attachToParent true needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.fragment_indicator_settings_lanme_ria, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentIndicatorSettingsLanmeRiaBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required child view that is missing.
    int id;
    missingId: {
      id = R.id.fastLinePeriodField;
      // findChildViewById returns null when no view under rootView has this id. A view with the id
      // but of another class fails at this assignment with ClassCastException.
      DigitField fastLinePeriodField = ViewBindings.findChildViewById(rootView, id);
      if (fastLinePeriodField == null) {
        break missingId;
      }

      // The cast needs the layout root to be a FrameLayout. lanmeRiaSettingsRoot and rootView are
      // the same object.
      FrameLayout lanmeRiaSettingsRoot = (FrameLayout) rootView;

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

      id = R.id.slowLinePeriodField;
      DigitField slowLinePeriodField = ViewBindings.findChildViewById(rootView, id);
      if (slowLinePeriodField == null) {
        break missingId;
      }

      id = R.id.smoothnessField;
      DigitField smoothnessField = ViewBindings.findChildViewById(rootView, id);
      if (smoothnessField == null) {
        break missingId;
      }

      // rootView is passed twice: once as the root and once as lanmeRiaSettingsRoot.
      return new FragmentIndicatorSettingsLanmeRiaBinding((FrameLayout) rootView,
          fastLinePeriodField, lanmeRiaSettingsRoot, settingsContainer, shadingButtonsView,
          slowLinePeriodField, smoothnessField);
    }
    // Reached only through a break, while id still holds the lookup that failed. If
    // settingsContainer and smoothnessField are both absent, the message names settingsContainer
    // because it is checked first. getResourceName returns the package:type/entry form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
