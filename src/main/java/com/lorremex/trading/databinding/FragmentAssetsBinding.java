/*
 * Binds the fragment_assets layout into eleven public view references plus the root. bind checks
 * each required id in a fixed order and wraps the two included layouts, assets_header and banner,
 * in their own binding classes at the point each is found. It casts the root to CoordinatorLayout
 * for both getRoot and assetsRoot. The first id that cannot be found ends the lookups and is
 * reported in a NullPointerException, and nothing is constructed in that case. Both inflate
 * overloads end in bind, so the same checks apply whether the caller inflates a new view or binds
 * an existing one.
 */
package com.lorremex.trading.databinding;

import com.lorremex.trading.R;
import com.lorremex.trading.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.compose.ui.platform.ComposeView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.bottomappbar.BottomAppBar;

public final class FragmentAssetsBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final AppBarLayout appBarLayout;

  @NonNull
  public final RecyclerView assetGroupRecycler;

  /**
   * Holds the nested binding for the included header layout rather than its raw view, so callers
   * reach the header's children through it.
   */
  @NonNull
  public final ViewAssetsHeaderBinding assetsHeader;

  @NonNull
  public final View assetsHeaderDivider;

  @NonNull
  public final RecyclerView assetsRecycler;

  @NonNull
  public final CoordinatorLayout assetsRoot;

  @NonNull
  public final ViewAssetsBannerBinding banner;

  @NonNull
  public final BottomAppBar bottomAppBar;

  @NonNull
  public final TextView cfdOnDemoLabel;

  @NonNull
  public final CollapsingToolbarLayout collapsingToolbarLayout;

  /**
   * Found under the id increased_profit_banner_view. The field name and the id differ, so match
   * them by the id when editing the layout.
   */
  @NonNull
  public final ComposeView cyraZoBannerView;

  @NonNull
  public final ComposeView cyraZoPromoBannerView;

  private FragmentAssetsBinding(@NonNull CoordinatorLayout rootView,
      @NonNull AppBarLayout appBarLayout, @NonNull RecyclerView assetGroupRecycler,
      @NonNull ViewAssetsHeaderBinding assetsHeader, @NonNull View assetsHeaderDivider,
      @NonNull RecyclerView assetsRecycler, @NonNull CoordinatorLayout assetsRoot,
      @NonNull ViewAssetsBannerBinding banner, @NonNull BottomAppBar bottomAppBar,
      @NonNull TextView cfdOnDemoLabel, @NonNull CollapsingToolbarLayout collapsingToolbarLayout,
      @NonNull ComposeView cyraZoBannerView,
      @NonNull ComposeView cyraZoPromoBannerView) {
    this.rootView = rootView;
    this.appBarLayout = appBarLayout;
    this.assetGroupRecycler = assetGroupRecycler;
    this.assetsHeader = assetsHeader;
    this.assetsHeaderDivider = assetsHeaderDivider;
    this.assetsRecycler = assetsRecycler;
    this.assetsRoot = assetsRoot;
    this.banner = banner;
    this.bottomAppBar = bottomAppBar;
    this.cfdOnDemoLabel = cfdOnDemoLabel;
    this.collapsingToolbarLayout = collapsingToolbarLayout;
    this.cyraZoBannerView = cyraZoBannerView;
    this.cyraZoPromoBannerView = cyraZoPromoBannerView;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAssetsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAssetsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so the parent still supplies layout params. Passing
    // attachToParent true with a null parent fails at addView with a NullPointerException.
    View root = inflater.inflate(R.layout.fragment_assets, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAssetsBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id for the error message.
    int id;
    // Each lookup first stores its id, so a break leaves id holding the first missing view. For
    // example, if app_bar_layout is found but asset_group_recycler is not, the message names
    // asset_group_recycler and the later views are never looked up.
    missingId: {
      id = R.id.app_bar_layout;
      AppBarLayout appBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (appBarLayout == null) {
        break missingId;
      }

      id = R.id.asset_group_recycler;
      RecyclerView assetGroupRecycler = ViewBindings.findChildViewById(rootView, id);
      if (assetGroupRecycler == null) {
        break missingId;
      }

      id = R.id.assets_header;
      View assetsHeader = ViewBindings.findChildViewById(rootView, id);
      if (assetsHeader == null) {
        break missingId;
      }
      // The raw header view is used only to build the nested binding. The field keeps that
      // binding, not the view.
      ViewAssetsHeaderBinding binding_assetsHeader = ViewAssetsHeaderBinding.bind(assetsHeader);

      id = R.id.assets_header_divider;
      View assetsHeaderDivider = ViewBindings.findChildViewById(rootView, id);
      if (assetsHeaderDivider == null) {
        break missingId;
      }

      id = R.id.assets_recycler;
      RecyclerView assetsRecycler = ViewBindings.findChildViewById(rootView, id);
      if (assetsRecycler == null) {
        break missingId;
      }

      // The root is cast, not searched. A root of another type throws ClassCastException here,
      // after the five preceding lookups have succeeded.
      CoordinatorLayout assetsRoot = (CoordinatorLayout) rootView;

      id = R.id.banner;
      View banner = ViewBindings.findChildViewById(rootView, id);
      if (banner == null) {
        break missingId;
      }
      ViewAssetsBannerBinding binding_banner = ViewAssetsBannerBinding.bind(banner);

      id = R.id.bottomAppBar;
      BottomAppBar bottomAppBar = ViewBindings.findChildViewById(rootView, id);
      if (bottomAppBar == null) {
        break missingId;
      }

      id = R.id.cfd_on_demo_label;
      TextView cfdOnDemoLabel = ViewBindings.findChildViewById(rootView, id);
      if (cfdOnDemoLabel == null) {
        break missingId;
      }

      id = R.id.collapsing_toolbar_layout;
      CollapsingToolbarLayout collapsingToolbarLayout = ViewBindings.findChildViewById(rootView, id);
      if (collapsingToolbarLayout == null) {
        break missingId;
      }

      id = R.id.increased_profit_banner_view;
      ComposeView cyraZoBannerView = ViewBindings.findChildViewById(rootView, id);
      if (cyraZoBannerView == null) {
        break missingId;
      }

      id = R.id.increased_profit_promo_banner_view;
      ComposeView cyraZoPromoBannerView = ViewBindings.findChildViewById(rootView, id);
      if (cyraZoPromoBannerView == null) {
        break missingId;
      }

      return new FragmentAssetsBinding((CoordinatorLayout) rootView, appBarLayout, assetGroupRecycler,
          binding_assetsHeader, assetsHeaderDivider, assetsRecycler, assetsRoot, binding_banner,
          bottomAppBar, cfdOnDemoLabel, collapsingToolbarLayout, cyraZoBannerView,
          cyraZoPromoBannerView);
    }
    // getResourceName turns the numeric id back into a package:type/name string for the message,
    // for example one ending in id/banner when the banner is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
