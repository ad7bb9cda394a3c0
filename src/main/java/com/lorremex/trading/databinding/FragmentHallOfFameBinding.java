/*
 * Holds typed references to the views of the fragment_hall_of_fame layout, so callers can reach
 * them without looking up ids again. Either inflate overload builds the view tree and passes its
 * root to bind. bind looks up each required child by id in a fixed order, wraps the two date
 * sections in ViewHallOfFameDateBinding objects, and hands everything to the private constructor.
 * If any required child is absent, bind throws a NullPointerException naming the first missing id,
 * so an instance only exists when every lookup has succeeded. The root must be a FrameLayout
 * because bind casts it.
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
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewpager2.widget.ViewPager2;

import com.lorremex.trading.views.components.TryAgainView;

import me.relex.circleindicator.CircleIndicator3;

public final class FragmentHallOfFameBinding implements ViewBinding {
  /**
   * Returned by getRoot; it is the same object as hallOfFameRoot, since bind passes the cast root
   * for both.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final View cover;

  @NonNull
  public final LinearLayout dateLayout;

  @NonNull
  public final TextView description;

  @NonNull
  public final LinearLayout descriptionLayout;

  @NonNull
  public final TryAgainView errorView;

  /**
   * Not a looked-up child: bind assigns the root view itself here.
   */
  @NonNull
  public final FrameLayout hallOfFameRoot;

  @NonNull
  public final ImageView infoButton;

  /**
   * A nested binding rather than a view: bind finds the child under R.id.lastUpdateLayout and
   * wraps it with ViewHallOfFameDateBinding.bind.
   */
  @NonNull
  public final ViewHallOfFameDateBinding lastUpdateLayout;

  @NonNull
  public final ImageView lightImage;

  @NonNull
  public final ImageView nextButton;

  /**
   * Built the same way as lastUpdateLayout, from the child under R.id.nextUpdateLayout.
   */
  @NonNull
  public final ViewHallOfFameDateBinding nextUpdateLayout;

  @NonNull
  public final ImageView prevButton;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final ViewPager2 viewPager;

  @NonNull
  public final CircleIndicator3 viewPagerIndicator;

  /**
   * Private, so instances only come from bind after every reference has been found; it just stores
   * the arguments.
   */
  private FragmentHallOfFameBinding(@NonNull FrameLayout rootView, @NonNull View cover,
      @NonNull LinearLayout dateLayout, @NonNull TextView description,
      @NonNull LinearLayout descriptionLayout, @NonNull TryAgainView errorView,
      @NonNull FrameLayout hallOfFameRoot, @NonNull ImageView infoButton,
      @NonNull ViewHallOfFameDateBinding lastUpdateLayout, @NonNull ImageView lightImage,
      @NonNull ImageView nextButton, @NonNull ViewHallOfFameDateBinding nextUpdateLayout,
      @NonNull ImageView prevButton, @NonNull ProgressBar progressBar,
      @NonNull ViewPager2 viewPager, @NonNull CircleIndicator3 viewPagerIndicator) {
    this.rootView = rootView;
    this.cover = cover;
    this.dateLayout = dateLayout;
    this.description = description;
    this.descriptionLayout = descriptionLayout;
    this.errorView = errorView;
    this.hallOfFameRoot = hallOfFameRoot;
    this.infoButton = infoButton;
    this.lastUpdateLayout = lastUpdateLayout;
    this.lightImage = lightImage;
    this.nextButton = nextButton;
    this.nextUpdateLayout = nextUpdateLayout;
    this.prevButton = prevButton;
    this.progressBar = progressBar;
    this.viewPager = viewPager;
    this.viewPagerIndicator = viewPagerIndicator;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentHallOfFameBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater gives the root no layout params from a container and attaches
    // it nowhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentHallOfFameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with attachToRoot false lets the inflater build layout params for the
    // root from that parent. Attaching separately below keeps root as the layout's own top view,
    // which is what bind needs, instead of the parent that inflate returns when it attaches.
    View root = inflater.inflate(R.layout.fragment_hall_of_fame, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentHallOfFameBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // The lookups run in the order below, so when several views are missing, the one checked
    // earliest is reported; with all of them absent that is cover.
    missingId: {
      id = R.id.cover;
      // findChildViewById searches the descendants of rootView for the id and yields null when
      // none match; a found view is cast to the declared type.
      View cover = ViewBindings.findChildViewById(rootView, id);
      if (cover == null) {
        break missingId;
      }

      id = R.id.dateLayout;
      LinearLayout dateLayout = ViewBindings.findChildViewById(rootView, id);
      if (dateLayout == null) {
        break missingId;
      }

      id = R.id.description;
      TextView description = ViewBindings.findChildViewById(rootView, id);
      if (description == null) {
        break missingId;
      }

      id = R.id.descriptionLayout;
      LinearLayout descriptionLayout = ViewBindings.findChildViewById(rootView, id);
      if (descriptionLayout == null) {
        break missingId;
      }

      id = R.id.errorView;
      TryAgainView errorView = ViewBindings.findChildViewById(rootView, id);
      if (errorView == null) {
        break missingId;
      }

      // No lookup here: the root is cast directly, which throws ClassCastException if the layout's
      // top view is not a FrameLayout, and id keeps its previous value.
      FrameLayout hallOfFameRoot = (FrameLayout) rootView;

      id = R.id.infoButton;
      ImageView infoButton = ViewBindings.findChildViewById(rootView, id);
      if (infoButton == null) {
        break missingId;
      }

      id = R.id.lastUpdateLayout;
      View lastUpdateLayout = ViewBindings.findChildViewById(rootView, id);
      if (lastUpdateLayout == null) {
        break missingId;
      }
      // The nested binding is made right after its container is found, so any exception from
      // ViewHallOfFameDateBinding.bind leaves this method before the later views are looked up.
      ViewHallOfFameDateBinding binding_lastUpdateLayout = ViewHallOfFameDateBinding.bind(lastUpdateLayout);

      id = R.id.lightImage;
      ImageView lightImage = ViewBindings.findChildViewById(rootView, id);
      if (lightImage == null) {
        break missingId;
      }

      id = R.id.nextButton;
      ImageView nextButton = ViewBindings.findChildViewById(rootView, id);
      if (nextButton == null) {
        break missingId;
      }

      id = R.id.nextUpdateLayout;
      View nextUpdateLayout = ViewBindings.findChildViewById(rootView, id);
      if (nextUpdateLayout == null) {
        break missingId;
      }
      ViewHallOfFameDateBinding binding_nextUpdateLayout = ViewHallOfFameDateBinding.bind(nextUpdateLayout);

      id = R.id.prevButton;
      ImageView prevButton = ViewBindings.findChildViewById(rootView, id);
      if (prevButton == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.viewPager;
      ViewPager2 viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      id = R.id.viewPagerIndicator;
      CircleIndicator3 viewPagerIndicator = ViewBindings.findChildViewById(rootView, id);
      if (viewPagerIndicator == null) {
        break missingId;
      }

      // Reached only when all fourteen lookups returned views; rootView is passed twice, as the
      // root and as hallOfFameRoot.
      return new FragmentHallOfFameBinding((FrameLayout) rootView, cover, dateLayout, description,
          descriptionLayout, errorView, hallOfFameRoot, infoButton, binding_lastUpdateLayout,
          lightImage, nextButton, binding_nextUpdateLayout, prevButton, progressBar, viewPager,
          viewPagerIndicator);
    }
    // getResourceName turns the numeric id into its full name in the package:id/entry form. If
    // only progressBar is missing, for example, id still holds R.id.progressBar and the message
    // ends in id/progressBar.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
