/*
 * Binds fragment_championship_details, a FrameLayout whose children include a scroll view, a
 * progress bar, headers and descriptions, three lists of competitions each with a Group and a
 * label, an additional-prizes view, an about section and a cover view. Three of its parts are
 * includes, each bound by its own binding class, so conditions, emptyView and errorView expose
 * those bindings instead of plain views. bind walks the ids in the alphabetical order of the field
 * names. The first missing view stops it with a NullPointerException naming that id, so no binding
 * is returned partly filled.
 */
package com.lorremex.trading.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Group;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorremex.trading.R;
import com.lorremex.trading.modules.championship.additionalprizes.ChampionshipAdditionalPrizesView;
import com.lorremex.trading.views.components.buttons.SecondaryButton;

public final class FragmentChampionshipDetailsBinding implements ViewBinding {
  /**
   * Root of the inflated layout; getRoot returns it, and it is the same object as
   * championshipDetailsRoot.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final SecondaryButton aboutButton;

  @NonNull
  public final TextView aboutDescription;

  @NonNull
  public final TextView aboutLabel;

  @NonNull
  public final TextView additionalPrizesLabel;

  @NonNull
  public final ChampionshipAdditionalPrizesView additionalPrizesView;

  @NonNull
  public final TextView availableCompetitionsCountLabel;

  /**
   * A ConstraintLayout Group, which in that library sets the visibility of the views it
   * references; it must be present in the layout like any other child.
   */
  @NonNull
  public final Group availableCompetitionsGroup;

  @NonNull
  public final TextView availableCompetitionsLabel;

  /**
   * One of three competition lists, each paired with a label and a Group that share its name
   * prefix.
   */
  @NonNull
  public final RecyclerView availableCompetitionsRecyclerView;

  @NonNull
  public final FrameLayout championshipDetailsRoot;

  /**
   * Binding of the included conditions layout, made by passing the view found under
   * R.id.conditions to that class's bind.
   */
  @NonNull
  public final ViewChampionshipDetailsConditionsBinding conditions;

  /**
   * Kept as a plain View, so no particular widget type is required under R.id.cover.
   */
  @NonNull
  public final View cover;

  /**
   * Binding of the layout included under R.id.emptyView.
   */
  @NonNull
  public final ViewEmptyChampionshipBinding emptyView;

  /**
   * Uses ComponentTryAgainViewBinding, a different class from the ComponentTryAgainViewDayBinding
   * used by the cashier screen.
   */
  @NonNull
  public final ComponentTryAgainViewBinding errorView;

  @NonNull
  public final Group finishedCompetitionsGroup;

  @NonNull
  public final TextView finishedCompetitionsLabel;

  @NonNull
  public final RecyclerView finishedCompetitionsRecyclerView;

  @NonNull
  public final TextView mainDescription;

  @NonNull
  public final TextView mainHeader;

  @NonNull
  public final Group participatingCompetitionsGroup;

  @NonNull
  public final TextView participatingCompetitionsLabel;

  @NonNull
  public final RecyclerView participatingCompetitionsRecyclerView;

  @NonNull
  public final ProgressBar progressBar;

  /**
   * Found as a descendant, not taken from the root; the root is the FrameLayout held in rootView.
   */
  @NonNull
  public final NestedScrollView scrollView;

  /**
   * Private: instances come only from bind, which has already checked each argument for null.
   */
  private FragmentChampionshipDetailsBinding(@NonNull FrameLayout rootView,
      @NonNull SecondaryButton aboutButton, @NonNull TextView aboutDescription,
      @NonNull TextView aboutLabel, @NonNull TextView additionalPrizesLabel,
      @NonNull ChampionshipAdditionalPrizesView additionalPrizesView,
      @NonNull TextView availableCompetitionsCountLabel,
      @NonNull Group availableCompetitionsGroup, @NonNull TextView availableCompetitionsLabel,
      @NonNull RecyclerView availableCompetitionsRecyclerView,
      @NonNull FrameLayout championshipDetailsRoot,
      @NonNull ViewChampionshipDetailsConditionsBinding conditions, @NonNull View cover,
      @NonNull ViewEmptyChampionshipBinding emptyView, @NonNull ComponentTryAgainViewBinding errorView,
      @NonNull Group finishedCompetitionsGroup, @NonNull TextView finishedCompetitionsLabel,
      @NonNull RecyclerView finishedCompetitionsRecyclerView, @NonNull TextView mainDescription,
      @NonNull TextView mainHeader, @NonNull Group participatingCompetitionsGroup,
      @NonNull TextView participatingCompetitionsLabel,
      @NonNull RecyclerView participatingCompetitionsRecyclerView, @NonNull ProgressBar progressBar,
      @NonNull NestedScrollView scrollView) {
    this.rootView = rootView;
    this.aboutButton = aboutButton;
    this.aboutDescription = aboutDescription;
    this.aboutLabel = aboutLabel;
    this.additionalPrizesLabel = additionalPrizesLabel;
    this.additionalPrizesView = additionalPrizesView;
    this.availableCompetitionsCountLabel = availableCompetitionsCountLabel;
    this.availableCompetitionsGroup = availableCompetitionsGroup;
    this.availableCompetitionsLabel = availableCompetitionsLabel;
    this.availableCompetitionsRecyclerView = availableCompetitionsRecyclerView;
    this.championshipDetailsRoot = championshipDetailsRoot;
    this.conditions = conditions;
    this.cover = cover;
    this.emptyView = emptyView;
    this.errorView = errorView;
    this.finishedCompetitionsGroup = finishedCompetitionsGroup;
    this.finishedCompetitionsLabel = finishedCompetitionsLabel;
    this.finishedCompetitionsRecyclerView = finishedCompetitionsRecyclerView;
    this.mainDescription = mainDescription;
    this.mainHeader = mainHeader;
    this.participatingCompetitionsGroup = participatingCompetitionsGroup;
    this.participatingCompetitionsLabel = participatingCompetitionsLabel;
    this.participatingCompetitionsRecyclerView = participatingCompetitionsRecyclerView;
    this.progressBar = progressBar;
    this.scrollView = scrollView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Parentless overload: layout_ attributes on the layout's root are not turned into LayoutParams,
   * and nothing is attached.
   */
  @NonNull
  public static FragmentChampionshipDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentChampionshipDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so parent only supplies LayoutParams; addView attaches on request,
    // which needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_championship_details, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentChampionshipDetailsBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup assigns id before searching, so a break leaves id at the failed entry; if cover
    // is missing, id is R.id.cover when the block ends.
    missingId: {
      id = R.id.aboutButton;
      SecondaryButton aboutButton = ViewBindings.findChildViewById(rootView, id);
      if (aboutButton == null) {
        break missingId;
      }

      id = R.id.aboutDescription;
      TextView aboutDescription = ViewBindings.findChildViewById(rootView, id);
      if (aboutDescription == null) {
        break missingId;
      }

      id = R.id.aboutLabel;
      TextView aboutLabel = ViewBindings.findChildViewById(rootView, id);
      if (aboutLabel == null) {
        break missingId;
      }

      id = R.id.additionalPrizesLabel;
      TextView additionalPrizesLabel = ViewBindings.findChildViewById(rootView, id);
      if (additionalPrizesLabel == null) {
        break missingId;
      }

      id = R.id.additionalPrizesView;
      // findChildViewById is generic, so the cast happens at this assignment; a view of another
      // class under this id throws ClassCastException here rather than reaching the missing-id
      // path.
      ChampionshipAdditionalPrizesView additionalPrizesView = ViewBindings.findChildViewById(rootView, id);
      if (additionalPrizesView == null) {
        break missingId;
      }

      id = R.id.availableCompetitionsCountLabel;
      TextView availableCompetitionsCountLabel = ViewBindings.findChildViewById(rootView, id);
      if (availableCompetitionsCountLabel == null) {
        break missingId;
      }

      id = R.id.availableCompetitionsGroup;
      Group availableCompetitionsGroup = ViewBindings.findChildViewById(rootView, id);
      if (availableCompetitionsGroup == null) {
        break missingId;
      }

      id = R.id.availableCompetitionsLabel;
      TextView availableCompetitionsLabel = ViewBindings.findChildViewById(rootView, id);
      if (availableCompetitionsLabel == null) {
        break missingId;
      }

      id = R.id.availableCompetitionsRecyclerView;
      RecyclerView availableCompetitionsRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (availableCompetitionsRecyclerView == null) {
        break missingId;
      }

      // Taken from the cast root, not from a lookup. A root that is not a FrameLayout throws
      // ClassCastException here, after all the earlier ids have succeeded.
      FrameLayout championshipDetailsRoot = (FrameLayout) rootView;

      id = R.id.conditions;
      View conditions = ViewBindings.findChildViewById(rootView, id);
      if (conditions == null) {
        break missingId;
      }
      // Bound right after its null check, so an error inside the included layout surfaces before
      // cover and the later ids are checked.
      ViewChampionshipDetailsConditionsBinding binding_conditions = ViewChampionshipDetailsConditionsBinding.bind(conditions);

      id = R.id.cover;
      View cover = ViewBindings.findChildViewById(rootView, id);
      if (cover == null) {
        break missingId;
      }

      id = R.id.emptyView;
      View emptyView = ViewBindings.findChildViewById(rootView, id);
      if (emptyView == null) {
        break missingId;
      }
      // Nothing here catches what the nested bind throws, so its exception leaves this method
      // directly.
      ViewEmptyChampionshipBinding binding_emptyView = ViewEmptyChampionshipBinding.bind(emptyView);

      id = R.id.errorView;
      View errorView = ViewBindings.findChildViewById(rootView, id);
      if (errorView == null) {
        break missingId;
      }
      // The returned binding, not the raw view, is what goes to the constructor.
      ComponentTryAgainViewBinding binding_errorView = ComponentTryAgainViewBinding.bind(errorView);

      id = R.id.finishedCompetitionsGroup;
      Group finishedCompetitionsGroup = ViewBindings.findChildViewById(rootView, id);
      if (finishedCompetitionsGroup == null) {
        break missingId;
      }

      id = R.id.finishedCompetitionsLabel;
      TextView finishedCompetitionsLabel = ViewBindings.findChildViewById(rootView, id);
      if (finishedCompetitionsLabel == null) {
        break missingId;
      }

      id = R.id.finishedCompetitionsRecyclerView;
      RecyclerView finishedCompetitionsRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (finishedCompetitionsRecyclerView == null) {
        break missingId;
      }

      id = R.id.mainDescription;
      TextView mainDescription = ViewBindings.findChildViewById(rootView, id);
      if (mainDescription == null) {
        break missingId;
      }

      id = R.id.mainHeader;
      TextView mainHeader = ViewBindings.findChildViewById(rootView, id);
      if (mainHeader == null) {
        break missingId;
      }

      id = R.id.participatingCompetitionsGroup;
      Group participatingCompetitionsGroup = ViewBindings.findChildViewById(rootView, id);
      if (participatingCompetitionsGroup == null) {
        break missingId;
      }

      id = R.id.participatingCompetitionsLabel;
      TextView participatingCompetitionsLabel = ViewBindings.findChildViewById(rootView, id);
      if (participatingCompetitionsLabel == null) {
        break missingId;
      }

      id = R.id.participatingCompetitionsRecyclerView;
      RecyclerView participatingCompetitionsRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (participatingCompetitionsRecyclerView == null) {
        break missingId;
      }

      // R.id.progressBar is the same id name the cashier screen uses, but the lookup is scoped to
      // this rootView, so the two layouts do not clash.
      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.scrollView;
      // scrollView is checked last; its absence is reported only when nothing earlier was missing.
      NestedScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      // The root reaches the constructor twice: once cast as rootView and again as
      // championshipDetailsRoot.
      return new FragmentChampionshipDetailsBinding((FrameLayout) rootView, aboutButton,
          aboutDescription, aboutLabel, additionalPrizesLabel, additionalPrizesView,
          availableCompetitionsCountLabel, availableCompetitionsGroup, availableCompetitionsLabel,
          availableCompetitionsRecyclerView, championshipDetailsRoot, binding_conditions, cover,
          binding_emptyView, binding_errorView, finishedCompetitionsGroup,
          finishedCompetitionsLabel, finishedCompetitionsRecyclerView, mainDescription, mainHeader,
          participatingCompetitionsGroup, participatingCompetitionsLabel,
          participatingCompetitionsRecyclerView, progressBar, scrollView);
    }
    // getResourceName gives the full form, for example "com.lorremex.trading:id/mainHeader".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
