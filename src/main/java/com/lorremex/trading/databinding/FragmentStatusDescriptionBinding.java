/*
 * Gives typed access to the status description screen under its LinearLayout root. The screen
 * contains a toolbar row with a back button and title, a scroll view, a RecyclerView and two
 * custom status views. inflate creates the tree from R.layout.fragment_status_description and
 * calls bind. bind resolves eight required children in a fixed order and throws a
 * NullPointerException naming the first one absent. The binding holds no behaviour; every field is
 * final and set once in the private constructor.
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
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import com.lorremex.trading.R;
import com.lorremex.trading.modules.statuses.description.card.CardStatusView;
import com.lorremex.trading.modules.statuses.description.progress.StatusesProgressView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class FragmentStatusDescriptionBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * A plain LinearLayout used as a toolbar row. Its back button and title are bound as separate
   * fields, so callers need not search inside it.
   */
  @NonNull
  public final LinearLayout inbuiltToolbar;

  @NonNull
  public final ImageView inbuiltToolbarBackButton;

  @NonNull
  public final TextView inbuiltToolbarTitle;

  /**
   * Typed only as View, so bind accepts any view class under this id. Callers needing a specific
   * type must cast it themselves.
   */
  @NonNull
  public final View statusDescriptionContainer;

  /**
   * This is the same object as rootView, taken by casting the root rather than by an id lookup.
   */
  @NonNull
  public final LinearLayout statusDescriptionRoot;

  @NonNull
  public final NestedScrollView statusDescriptionScrollView;

  @NonNull
  public final RecyclerView statusInfoRecyclerView;

  @NonNull
  public final StatusesProgressView statusesProgressView;

  @NonNull
  public final CardStatusView userStatusView;

  /**
   * The constructor is private, so instances come only from bind, which has null-checked every
   * child before calling it.
   */
  private FragmentStatusDescriptionBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout inbuiltToolbar, @NonNull ImageView inbuiltToolbarBackButton,
      @NonNull TextView inbuiltToolbarTitle, @NonNull View statusDescriptionContainer,
      @NonNull LinearLayout statusDescriptionRoot,
      @NonNull NestedScrollView statusDescriptionScrollView,
      @NonNull RecyclerView statusInfoRecyclerView,
      @NonNull StatusesProgressView statusesProgressView, @NonNull CardStatusView userStatusView) {
    this.rootView = rootView;
    this.inbuiltToolbar = inbuiltToolbar;
    this.inbuiltToolbarBackButton = inbuiltToolbarBackButton;
    this.inbuiltToolbarTitle = inbuiltToolbarTitle;
    this.statusDescriptionContainer = statusDescriptionContainer;
    this.statusDescriptionRoot = statusDescriptionRoot;
    this.statusDescriptionScrollView = statusDescriptionScrollView;
    this.statusInfoRecyclerView = statusInfoRecyclerView;
    this.statusesProgressView = statusesProgressView;
    this.userStatusView = userStatusView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentStatusDescriptionBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no parent-derived layout params and is left detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentStatusDescriptionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Since attachToRoot is false, parent only shapes the root's layout params, and addView below
    // attaches it when asked. When attachToParent is true, parent must be non-null.
    View root = inflater.inflate(R.layout.fragment_status_description, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentStatusDescriptionBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing required one can be named.
    int id;
    // Lookups run from inbuiltToolbar through userStatusView in the order written. If both
    // inbuiltToolbarTitle and statusInfoRecyclerView are missing, id holds
    // R.id.inbuiltToolbarTitle at the break, so only that one is reported.
    missingId: {
      id = R.id.inbuiltToolbar;
      LinearLayout inbuiltToolbar = ViewBindings.findChildViewById(rootView, id);
      if (inbuiltToolbar == null) {
        break missingId;
      }

      id = R.id.inbuiltToolbarBackButton;
      ImageView inbuiltToolbarBackButton = ViewBindings.findChildViewById(rootView, id);
      if (inbuiltToolbarBackButton == null) {
        break missingId;
      }

      id = R.id.inbuiltToolbarTitle;
      TextView inbuiltToolbarTitle = ViewBindings.findChildViewById(rootView, id);
      if (inbuiltToolbarTitle == null) {
        break missingId;
      }

      id = R.id.statusDescriptionContainer;
      // Assigning to a plain View means this lookup cannot fail a cast, whatever class the
      // container has.
      View statusDescriptionContainer = ViewBindings.findChildViewById(rootView, id);
      if (statusDescriptionContainer == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout's top view is not a LinearLayout.
      LinearLayout statusDescriptionRoot = (LinearLayout) rootView;

      id = R.id.statusDescriptionScrollView;
      NestedScrollView statusDescriptionScrollView = ViewBindings.findChildViewById(rootView, id);
      if (statusDescriptionScrollView == null) {
        break missingId;
      }

      id = R.id.statusInfoRecyclerView;
      RecyclerView statusInfoRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (statusInfoRecyclerView == null) {
        break missingId;
      }

      id = R.id.statusesProgressView;
      // Custom views are matched by id only. The cast to StatusesProgressView happens on
      // assignment and throws ClassCastException if this id sits on another view class.
      StatusesProgressView statusesProgressView = ViewBindings.findChildViewById(rootView, id);
      if (statusesProgressView == null) {
        break missingId;
      }

      id = R.id.userStatusView;
      CardStatusView userStatusView = ViewBindings.findChildViewById(rootView, id);
      if (userStatusView == null) {
        break missingId;
      }

      return new FragmentStatusDescriptionBinding((LinearLayout) rootView, inbuiltToolbar,
          inbuiltToolbarBackButton, inbuiltToolbarTitle, statusDescriptionContainer,
          statusDescriptionRoot, statusDescriptionScrollView, statusInfoRecyclerView,
          statusesProgressView, userStatusView);
    }
    // This is reached only by a break. The numeric id is resolved to its package:type/entry name
    // so the message says which view was missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
