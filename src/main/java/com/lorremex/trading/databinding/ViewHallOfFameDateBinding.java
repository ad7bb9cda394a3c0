/*
 * Binds the hall of fame date layout. inflate builds R.layout.view_hall_of_fame_date and passes
 * the root to bind, which finds the date and description labels by id and keeps them with the
 * root. The root LinearLayout is stored twice, as rootView for getRoot and as hallOfFameDateRoot.
 */
package com.lorremex.trading.databinding;

import com.lorremex.trading.R;
import com.lorremex.trading.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

public final class ViewHallOfFameDateBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView dateLabel;

  @NonNull
  public final TextView descriptionLabel;

  @NonNull
  public final LinearLayout hallOfFameDateRoot;

  private ViewHallOfFameDateBinding(@NonNull LinearLayout rootView, @NonNull TextView dateLabel,
      @NonNull TextView descriptionLabel, @NonNull LinearLayout hallOfFameDateRoot) {
    this.rootView = rootView;
    this.dateLabel = dateLabel;
    this.descriptionLabel = descriptionLabel;
    this.hallOfFameDateRoot = hallOfFameDateRoot;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewHallOfFameDateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewHallOfFameDateBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // The layout is inflated unattached so that the call returns its own root and not the parent.
    // When attachToParent is true, parent must be non-null for addView.
    View root = inflater.inflate(R.layout.view_hall_of_fame_date, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewHallOfFameDateBinding bind(@NonNull View rootView) {
    int id;
    // dateLabel is looked up before descriptionLabel. The first one not found breaks out, with id
    // left at its value for the error message.
    missingId: {
      id = R.id.dateLabel;
      TextView dateLabel = ViewBindings.findChildViewById(rootView, id);
      if (dateLabel == null) {
        break missingId;
      }

      id = R.id.descriptionLabel;
      TextView descriptionLabel = ViewBindings.findChildViewById(rootView, id);
      if (descriptionLabel == null) {
        break missingId;
      }

      // This is the root itself, cast without a lookup; a root that is not a LinearLayout throws
      // ClassCastException here.
      LinearLayout hallOfFameDateRoot = (LinearLayout) rootView;

      return new ViewHallOfFameDateBinding((LinearLayout) rootView, dateLabel, descriptionLabel,
          hallOfFameDateRoot);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
