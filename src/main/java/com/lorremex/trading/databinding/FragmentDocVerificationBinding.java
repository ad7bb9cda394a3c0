/*
 * Binds the document verification layout: inflate builds the tree from the layout resource and
 * passes its root to bind, which looks up seven children by ID in a fixed order and builds the
 * binding. The error view is not kept as a raw View but wrapped in its own
 * ComponentVerificationDocErrorBinding through that class's bind. The root LinearLayout is held
 * both privately for getRoot and as verificationRoot. Lookup stops at the first missing child and
 * throws a NullPointerException naming its resource.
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
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;

public final class FragmentDocVerificationBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppBarLayout appBarLayout;

  @NonNull
  public final CollapsingToolbarLayout collapsingToolbar;

  @NonNull
  public final CoordinatorLayout coordinatorLayout;

  /**
   * Nested binding for the included error component, created from the view found under
   * doc_verification_error_view.
   */
  @NonNull
  public final ComponentVerificationDocErrorBinding docVerificationErrorView;

  @NonNull
  public final RecyclerView documentsList;

  @NonNull
  public final FrameLayout progressLayout;

  @NonNull
  public final TextView verificationPurposeLabel;

  @NonNull
  public final LinearLayout verificationRoot;

  @NonNull
  public static FragmentDocVerificationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDocVerificationBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Parent supplies layout params for the root while attaching is false; attaching happens
    // through addView, so parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_doc_verification, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  private FragmentDocVerificationBinding(@NonNull LinearLayout rootView,
      @NonNull AppBarLayout appBarLayout, @NonNull CollapsingToolbarLayout collapsingToolbar,
      @NonNull CoordinatorLayout coordinatorLayout,
      @NonNull ComponentVerificationDocErrorBinding docVerificationErrorView,
      @NonNull RecyclerView documentsList, @NonNull FrameLayout progressLayout,
      @NonNull TextView verificationPurposeLabel, @NonNull LinearLayout verificationRoot) {
    this.rootView = rootView;
    this.appBarLayout = appBarLayout;
    this.collapsingToolbar = collapsingToolbar;
    this.coordinatorLayout = coordinatorLayout;
    this.docVerificationErrorView = docVerificationErrorView;
    this.documentsList = documentsList;
    this.progressLayout = progressLayout;
    this.verificationPurposeLabel = verificationPurposeLabel;
    this.verificationRoot = verificationRoot;
  }

  @NonNull
  public static FragmentDocVerificationBinding bind(@NonNull View rootView) {
    int id;
    // Every lookup sets id before searching, so breaking out leaves id on the child that failed;
    // with app bar, toolbar and coordinator found but the error view absent, id is
    // R.id.doc_verification_error_view and the message names it.
    missingId: {
      id = R.id.app_bar_layout;
      AppBarLayout appBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (appBarLayout == null) {
        break missingId;
      }

      id = R.id.collapsing_toolbar;
      CollapsingToolbarLayout collapsingToolbar = ViewBindings.findChildViewById(rootView, id);
      if (collapsingToolbar == null) {
        break missingId;
      }

      id = R.id.coordinator_layout;
      CoordinatorLayout coordinatorLayout = ViewBindings.findChildViewById(rootView, id);
      if (coordinatorLayout == null) {
        break missingId;
      }

      id = R.id.doc_verification_error_view;
      // Found as a plain View and only checked for null here; the nested bind call below builds
      // its typed fields from it.
      View docVerificationErrorView = ViewBindings.findChildViewById(rootView, id);
      if (docVerificationErrorView == null) {
        break missingId;
      }
      // Reached only when the error view exists, so the nested bind is never handed null.
      ComponentVerificationDocErrorBinding binding_docVerificationErrorView = ComponentVerificationDocErrorBinding.bind(docVerificationErrorView);

      id = R.id.documents_list;
      RecyclerView documentsList = ViewBindings.findChildViewById(rootView, id);
      if (documentsList == null) {
        break missingId;
      }

      id = R.id.progress_layout;
      FrameLayout progressLayout = ViewBindings.findChildViewById(rootView, id);
      if (progressLayout == null) {
        break missingId;
      }

      id = R.id.verification_purpose_label;
      TextView verificationPurposeLabel = ViewBindings.findChildViewById(rootView, id);
      if (verificationPurposeLabel == null) {
        break missingId;
      }

      // The root itself is cast rather than looked up, so a root that is not a LinearLayout fails
      // with ClassCastException instead of the missing-ID message.
      LinearLayout verificationRoot = (LinearLayout) rootView;

      return new FragmentDocVerificationBinding((LinearLayout) rootView, appBarLayout,
          collapsingToolbar, coordinatorLayout, binding_docVerificationErrorView, documentsList,
          progressLayout, verificationPurposeLabel, verificationRoot);
    }
    // getResourceName turns the numeric ID held in id into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
