/*
 * Binds the championship additional prizes layout to typed fields: a ConstraintLayout root with a
 * LinearLayout named button, an image and a label. bind finds these three children in order, with
 * a cast of the root between the first two lookups. The root is stored as
 * championshipAdditionalPrizesRoot and also as the private root returned by getRoot. The first
 * missing child stops bind with a NullPointerException naming that id.
 */
package com.lorremex.trading.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.lorremex.trading.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ViewChampionshipAdditionalPrizesBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout button;

  @NonNull
  public final ConstraintLayout championshipAdditionalPrizesRoot;

  @NonNull
  public final ImageView iphoneImage;

  @NonNull
  public final TextView label;

  private ViewChampionshipAdditionalPrizesBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout button, @NonNull ConstraintLayout championshipAdditionalPrizesRoot,
      @NonNull ImageView iphoneImage, @NonNull TextView label) {
    this.rootView = rootView;
    this.button = button;
    this.championshipAdditionalPrizesRoot = championshipAdditionalPrizesRoot;
    this.iphoneImage = iphoneImage;
    this.label = label;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewChampionshipAdditionalPrizesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewChampionshipAdditionalPrizesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent gives the root layout parameters from it even when attachToParent is false.
    View root = inflater.inflate(R.layout.view_championship_additional_prizes, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewChampionshipAdditionalPrizesBinding bind(@NonNull View rootView) {
    // A missing required view breaks out with its id.
    int id;
    missingId: {
      id = R.id.button;
      LinearLayout button = ViewBindings.findChildViewById(rootView, id);
      if (button == null) {
        break missingId;
      }

      // The root is cast after the button lookup. A root lacking button fails with the missing-id
      // error, while one that has it but is not a ConstraintLayout throws a ClassCastException
      // here.
      ConstraintLayout championshipAdditionalPrizesRoot = (ConstraintLayout) rootView;

      id = R.id.iphoneImage;
      ImageView iphoneImage = ViewBindings.findChildViewById(rootView, id);
      if (iphoneImage == null) {
        break missingId;
      }

      // If iphoneImage and label are both absent, the break after iphoneImage leaves id at
      // iphoneImage's value, so label is never looked up and only iphoneImage is named.
      id = R.id.label;
      TextView label = ViewBindings.findChildViewById(rootView, id);
      if (label == null) {
        break missingId;
      }

      return new ViewChampionshipAdditionalPrizesBinding((ConstraintLayout) rootView, button,
          championshipAdditionalPrizesRoot, iphoneImage, label);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
