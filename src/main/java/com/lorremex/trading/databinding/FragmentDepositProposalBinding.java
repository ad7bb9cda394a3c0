/*
 * Binds the deposit proposal layout to typed fields: inflate builds the view tree and hands its
 * root to bind, which looks up the button strip, description and header by ID and wraps them with
 * the root. The root LinearLayout is stored twice, privately as rootView behind getRoot and
 * publicly as nextStatusProgressRoot, so both refer to one view. A missing child stops bind with a
 * NullPointerException naming that child's resource.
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

import com.lorremex.trading.views.components.buttons.ShadingButtonsView;

public final class FragmentDepositProposalBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ShadingButtonsView buttons;

  @NonNull
  public final TextView description;

  @NonNull
  public final TextView header;

  @NonNull
  public final LinearLayout nextStatusProgressRoot;

  @NonNull
  public static FragmentDepositProposalBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDepositProposalBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Parent is passed only so the inflater can build layout params for the root; attaching is
    // left to addView below, which needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_deposit_proposal, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  private FragmentDepositProposalBinding(@NonNull LinearLayout rootView,
      @NonNull ShadingButtonsView buttons, @NonNull TextView description, @NonNull TextView header,
      @NonNull LinearLayout nextStatusProgressRoot) {
    this.rootView = rootView;
    this.buttons = buttons;
    this.description = description;
    this.header = header;
    this.nextStatusProgressRoot = nextStatusProgressRoot;
  }

  @NonNull
  public static FragmentDepositProposalBinding bind(@NonNull View rootView) {
    int id;
    // Every lookup writes its ID into id first, so a break leaves id on the failing view: if
    // buttons is found but description is not, the message names description.
    missingId: {
      id = R.id.buttons;
      ShadingButtonsView buttons = ViewBindings.findChildViewById(rootView, id);
      if (buttons == null) {
        break missingId;
      }

      id = R.id.description;
      TextView description = ViewBindings.findChildViewById(rootView, id);
      if (description == null) {
        break missingId;
      }

      id = R.id.header;
      TextView header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }

      LinearLayout nextStatusProgressRoot = (LinearLayout) rootView;

      return new FragmentDepositProposalBinding((LinearLayout) rootView, buttons, description,
          header, nextStatusProgressRoot);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
