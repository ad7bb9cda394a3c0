/*
 * Binds a toolbar layout rooted at a LinearLayout, collecting an icon, a Lottie animation view, an
 * included text-tiles component, a tournament button and its position label. inflate creates the
 * view and hands it to bind, which looks up all five children before checking any of them and
 * fails once if any lookup returns null. The included layout is wrapped by
 * ComponentTextTilesLabelBinding.bind, so callers reach its views through that nested binding.
 * There is no one-argument inflate here, so callers always pass a parent and an attach flag.
 */
package com.lorremex.trading.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.lorremex.trading.R;

/** Binds the trading toolbar's account: its icon, its balance and label, its tournament place. */
public final class ViewToolbarAccountBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView accountIcon;

  @NonNull
  public final LottieAnimationView animationIcon;

  /**
   * Nested binding for the included layout, built in bind from the child found under
   * R.id.accountTextTiles.
   */
  @NonNull
  public final ComponentTextTilesLabelBinding accountTextTiles;

  @NonNull
  public final ImageButton tournamentButton;

  @NonNull
  public final TextView tournamentPositionLabel;

  private ViewToolbarAccountBinding(@NonNull LinearLayout rootView, @NonNull ImageView accountIcon,
      @NonNull LottieAnimationView animationIcon, @NonNull ComponentTextTilesLabelBinding accountTextTiles,
      @NonNull ImageButton tournamentButton, @NonNull TextView tournamentPositionLabel) {
    this.rootView = rootView;
    this.accountIcon = accountIcon;
    this.animationIcon = animationIcon;
    this.accountTextTiles = accountTextTiles;
    this.tournamentButton = tournamentButton;
    this.tournamentPositionLabel = tournamentPositionLabel;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewToolbarAccountBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Inflated unattached and then added by hand; parent must be non-null when attachToParent is
    // true.
    View root = inflater.inflate(R.layout.view_toolbar_account, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewToolbarAccountBinding bind(@NonNull View rootView) {
    ImageView accountIcon = ViewBindings.findChildViewById(rootView, R.id.accountIcon);
    LottieAnimationView animationIcon = ViewBindings.findChildViewById(rootView, R.id.animationIcon);
    // Kept as a plain View because it is the root of an included layout; it is handed to the
    // nested binding's bind below.
    View accountTextTiles = ViewBindings.findChildViewById(rootView, R.id.accountTextTiles);
    ImageButton tournamentButton = ViewBindings.findChildViewById(rootView, R.id.tournamentButton);
    TextView tournamentPositionLabel = ViewBindings.findChildViewById(rootView, R.id.tournamentPositionLabel);
    // One combined check covers all five lookups, so the exception does not say which view was
    // absent, unlike the id-named messages of the sibling bindings.
    if (accountIcon == null || animationIcon == null || accountTextTiles == null || tournamentButton == null
        || tournamentPositionLabel == null) {
      throw new NullPointerException("Missing required view in view_toolbar_account");
    }
    // rootView is cast to LinearLayout, so another root type throws ClassCastException.
    return new ViewToolbarAccountBinding((LinearLayout) rootView, accountIcon, animationIcon,
        ComponentTextTilesLabelBinding.bind(accountTextTiles), tournamentButton, tournamentPositionLabel);
  }
}
