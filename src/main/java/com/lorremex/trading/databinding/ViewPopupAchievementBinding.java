/*
 * Binds a popup built on a ConstraintLayout with a background image, left and right images, a text
 * and a Group. inflate creates R.layout.view_popup_achievement and feeds its root to bind. bind
 * casts the root first, then finds the five children by id in a fixed order, throwing for the
 * first one absent.
 */
package com.lorremex.trading.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;

import com.lorremex.trading.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ViewPopupAchievementBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout achievementPopupRoot;

  @NonNull
  public final ImageView imageBackground;

  /**
   * A ConstraintLayout Group draws nothing itself; changing its visibility applies to the views it
   * references, which the layout defines.
   */
  @NonNull
  public final Group imageContainer;

  @NonNull
  public final ImageView leftImage;

  @NonNull
  public final ImageView rightImage;

  @NonNull
  public final TextView text;

  private ViewPopupAchievementBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout achievementPopupRoot, @NonNull ImageView imageBackground,
      @NonNull Group imageContainer, @NonNull ImageView leftImage, @NonNull ImageView rightImage,
      @NonNull TextView text) {
    this.rootView = rootView;
    this.achievementPopupRoot = achievementPopupRoot;
    this.imageBackground = imageBackground;
    this.imageContainer = imageContainer;
    this.leftImage = leftImage;
    this.rightImage = rightImage;
    this.text = text;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewPopupAchievementBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewPopupAchievementBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the parent only provides layout params; attachment, when
    // requested, goes through addView and needs a non-null parent.
    View root = inflater.inflate(R.layout.view_popup_achievement, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewPopupAchievementBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // Unlike the lookups, this cast comes first, so a root that is not a ConstraintLayout throws
      // ClassCastException before any child is searched.
      ConstraintLayout achievementPopupRoot = (ConstraintLayout) rootView;

      id = R.id.imageBackground;
      ImageView imageBackground = ViewBindings.findChildViewById(rootView, id);
      if (imageBackground == null) {
        break missingId;
      }

      id = R.id.imageContainer;
      // Group is a View subclass, so it is found by id like the other children even though it has
      // no drawing of its own.
      Group imageContainer = ViewBindings.findChildViewById(rootView, id);
      if (imageContainer == null) {
        break missingId;
      }

      id = R.id.leftImage;
      ImageView leftImage = ViewBindings.findChildViewById(rootView, id);
      if (leftImage == null) {
        break missingId;
      }

      id = R.id.rightImage;
      ImageView rightImage = ViewBindings.findChildViewById(rootView, id);
      if (rightImage == null) {
        break missingId;
      }

      id = R.id.text;
      TextView text = ViewBindings.findChildViewById(rootView, id);
      if (text == null) {
        break missingId;
      }

      return new ViewPopupAchievementBinding((ConstraintLayout) rootView, achievementPopupRoot,
          imageBackground, imageContainer, leftImage, rightImage, text);
    }
    // id holds the lookup that failed; a missing leftImage after imageBackground and
    // imageContainer were found gives R.id.leftImage's name in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
