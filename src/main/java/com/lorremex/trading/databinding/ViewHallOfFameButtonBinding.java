/*
 * Binds the hall of fame button layout. inflate builds the views from
 * R.layout.view_hall_of_fame_button and passes the root to bind, which looks up eight child views
 * by id and keeps them with the root in final fields. The root is stored twice, as rootView for
 * getRoot and as hallOfFameButtonRoot, so both fields hold the same LinearLayout. bind stops at
 * the first child it cannot find and reports that child's id, so a binding is returned only when
 * every lookup succeeds.
 */
package com.lorremex.trading.databinding;

import com.lorremex.trading.R;
import com.lorremex.trading.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.card.MaterialCardView;

public final class ViewHallOfFameButtonBinding implements ViewBinding {
  /**
   * Returned by getRoot; bind puts the same object here and in hallOfFameButtonRoot.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView buttonBackground;

  @NonNull
  public final TextView buttonLabel;

  @NonNull
  public final MaterialCardView hallOfFameButton;

  /**
   * This field is not found by id: bind casts the root itself into it, so it always equals
   * getRoot().
   */
  @NonNull
  public final LinearLayout hallOfFameButtonRoot;

  @NonNull
  public final ImageView logoIcon;

  @NonNull
  public final TextView rewardDescription;

  @NonNull
  public final TextView rewardHeader;

  @NonNull
  public final ImageView rewardIcon;

  @NonNull
  public final ConstraintLayout strokeLayout;

  private ViewHallOfFameButtonBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView buttonBackground, @NonNull TextView buttonLabel,
      @NonNull MaterialCardView hallOfFameButton, @NonNull LinearLayout hallOfFameButtonRoot,
      @NonNull ImageView logoIcon, @NonNull TextView rewardDescription,
      @NonNull TextView rewardHeader, @NonNull ImageView rewardIcon,
      @NonNull ConstraintLayout strokeLayout) {
    this.rootView = rootView;
    this.buttonBackground = buttonBackground;
    this.buttonLabel = buttonLabel;
    this.hallOfFameButton = hallOfFameButton;
    this.hallOfFameButtonRoot = hallOfFameButtonRoot;
    this.logoIcon = logoIcon;
    this.rewardDescription = rewardDescription;
    this.rewardHeader = rewardHeader;
    this.rewardIcon = rewardIcon;
    this.strokeLayout = strokeLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewHallOfFameButtonBinding inflate(@NonNull LayoutInflater inflater) {
    // Passing a null parent means the root gets no layout parameters from a container and is not
    // attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewHallOfFameButtonBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // The inflater gets the parent only for layout parameters and is always told not to attach, so
    // it returns the layout's root rather than the parent. If attachToParent is true, parent must
    // not be null or addView throws.
    View root = inflater.inflate(R.layout.view_hall_of_fame_button, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewHallOfFameButtonBinding bind(@NonNull View rootView) {
    // id keeps the last id tried, so after a break it names the view that was missing.
    int id;
    // Each break leaves this block and skips the constructor; the only normal exit is the return
    // at its end.
    missingId: {
      id = R.id.buttonBackground;
      ImageView buttonBackground = ViewBindings.findChildViewById(rootView, id);
      if (buttonBackground == null) {
        break missingId;
      }

      id = R.id.buttonLabel;
      TextView buttonLabel = ViewBindings.findChildViewById(rootView, id);
      if (buttonLabel == null) {
        break missingId;
      }

      id = R.id.hallOfFameButton;
      MaterialCardView hallOfFameButton = ViewBindings.findChildViewById(rootView, id);
      if (hallOfFameButton == null) {
        break missingId;
      }

      // This is a cast, not a lookup: a root that is not a LinearLayout throws ClassCastException
      // here, before logoIcon is searched.
      LinearLayout hallOfFameButtonRoot = (LinearLayout) rootView;

      id = R.id.logoIcon;
      ImageView logoIcon = ViewBindings.findChildViewById(rootView, id);
      if (logoIcon == null) {
        break missingId;
      }

      id = R.id.rewardDescription;
      TextView rewardDescription = ViewBindings.findChildViewById(rootView, id);
      if (rewardDescription == null) {
        break missingId;
      }

      id = R.id.rewardHeader;
      TextView rewardHeader = ViewBindings.findChildViewById(rootView, id);
      if (rewardHeader == null) {
        break missingId;
      }

      id = R.id.rewardIcon;
      ImageView rewardIcon = ViewBindings.findChildViewById(rootView, id);
      if (rewardIcon == null) {
        break missingId;
      }

      id = R.id.strokeLayout;
      ConstraintLayout strokeLayout = ViewBindings.findChildViewById(rootView, id);
      if (strokeLayout == null) {
        break missingId;
      }

      return new ViewHallOfFameButtonBinding((LinearLayout) rootView, buttonBackground, buttonLabel,
          hallOfFameButton, hallOfFameButtonRoot, logoIcon, rewardDescription, rewardHeader,
          rewardIcon, strokeLayout);
    }
    // For example, if buttonLabel is not found, id still holds R.id.buttonLabel and the message
    // ends with its resource name, id/buttonLabel. The views after it in the sequence are never
    // looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
