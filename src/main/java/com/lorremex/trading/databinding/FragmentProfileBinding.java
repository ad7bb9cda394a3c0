/*
 * Binds the profile layout, whose root is a NestedScrollView, and nests two ViewProfileCardBinding
 * objects for the balance and status cards. bind finds each required child by id in order. On
 * failure it breaks to a shared error path that throws a NullPointerException naming the first
 * missing id. For each card, bind first finds the container view, then passes it to
 * ViewProfileCardBinding.bind, so those fields hold nested bindings rather than views. inflate
 * builds the tree from R.layout.fragment_profile and calls bind.
 */
package com.lorremex.trading.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import com.lorremex.trading.R;
import com.lorremex.trading.modules.profile.deletion.button.DeleteProfileButtonView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class FragmentProfileBinding implements ViewBinding {
  @NonNull
  private final NestedScrollView rootView;

  /**
   * This is a nested binding, not a View; the card's own views are reached through it.
   */
  @NonNull
  public final ViewProfileCardBinding balanceCard;

  @NonNull
  public final DeleteProfileButtonView deleteProfileButton;

  @NonNull
  public final LinearLayout profileCardsContainer;

  /**
   * This is the same object as rootView; it comes from casting the root, not from a lookup.
   */
  @NonNull
  public final NestedScrollView profileRoot;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final ViewProfileCardBinding statusCard;

  private FragmentProfileBinding(@NonNull NestedScrollView rootView,
      @NonNull ViewProfileCardBinding balanceCard,
      @NonNull DeleteProfileButtonView deleteProfileButton,
      @NonNull LinearLayout profileCardsContainer, @NonNull NestedScrollView profileRoot,
      @NonNull RecyclerView recyclerView, @NonNull ViewProfileCardBinding statusCard) {
    this.rootView = rootView;
    this.balanceCard = balanceCard;
    this.deleteProfileButton = deleteProfileButton;
    this.profileCardsContainer = profileCardsContainer;
    this.profileRoot = profileRoot;
    this.recyclerView = recyclerView;
    this.statusCard = statusCard;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentProfileBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflated root gets no parent-derived layout params and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentProfileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only contributes layout params because attachToRoot is false. When attachToParent is
    // true, parent must be non-null for the addView call.
    View root = inflater.inflate(R.layout.fragment_profile, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentProfileBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing required one can be named.
    int id;
    // Checks run in the order balanceCard, deleteProfileButton, profileCardsContainer,
    // recyclerView, statusCard. The break leaves id at the first absent one, which is the one the
    // error names.
    missingId: {
      id = R.id.balanceCard;
      View balanceCard = ViewBindings.findChildViewById(rootView, id);
      if (balanceCard == null) {
        break missingId;
      }
      // The card is bound right after its container is found, before any later lookup. So anything
      // thrown by ViewProfileCardBinding.bind surfaces ahead of a missing deleteProfileButton or
      // any later view.
      ViewProfileCardBinding balanceCardBinding = ViewProfileCardBinding.bind(balanceCard);

      id = R.id.deleteProfileButton;
      DeleteProfileButtonView deleteProfileButton = ViewBindings.findChildViewById(rootView, id);
      if (deleteProfileButton == null) {
        break missingId;
      }

      id = R.id.profileCardsContainer;
      LinearLayout profileCardsContainer = ViewBindings.findChildViewById(rootView, id);
      if (profileCardsContainer == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout's top view is not a NestedScrollView.
      NestedScrollView profileRoot = (NestedScrollView) rootView;

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.statusCard;
      View statusCard = ViewBindings.findChildViewById(rootView, id);
      if (statusCard == null) {
        break missingId;
      }
      // This uses the same binding class as balanceCard. The two instances wrap two different
      // container views found under different ids.
      ViewProfileCardBinding statusCardBinding = ViewProfileCardBinding.bind(statusCard);

      return new FragmentProfileBinding((NestedScrollView) rootView, balanceCardBinding,
          deleteProfileButton, profileCardsContainer, profileRoot, recyclerView, statusCardBinding);
    }
    // This runs only after a break and turns the stored id into its full resource name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
