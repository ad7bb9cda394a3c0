/*
 * Wraps the inflated competition screen in a holder whose final fields give typed access to its
 * child views. inflate builds the view tree and hands it to bind. bind finds each required child
 * by id and wraps the two included sub-layouts in their own binding types. It then passes all of
 * it to the private constructor, and getRoot returns the top CoordinatorLayout.
 */
package com.lorremex.trading.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.lorremex.trading.R;
import com.lorremex.trading.views.AppBarLayoutWithExpandedState;
import com.lorremex.trading.views.components.buttons.ShadingButtonsView;

public final class FragmentCompetitionBinding implements ViewBinding {

	/**
	 * Reached only through getRoot, and it is the same object as competitionRoot.
	 */
	private final CoordinatorLayout rootView;

	public final AppBarLayoutWithExpandedState appBarLayout;

	public final ImageView backButton;

	public final CollapsingToolbarLayout collapsingToolbarLayout;

	public final CoordinatorLayout competitionRoot;

	public final View cover;

	/**
	 * This is a binding wrapped around the view found under the errorView id, not a view itself;
	 * scrollContent is built the same way.
	 */
	public final ComponentTryAgainViewBinding errorView;

	public final ImageView image;

	public final ProgressBar progressBar;

	public final ViewCompetitionContentBinding scrollContent;

	public final ShadingButtonsView shadingButtonsView;

	public final Toolbar toolbar;

	private FragmentCompetitionBinding(@NonNull CoordinatorLayout rootView,
			@NonNull AppBarLayoutWithExpandedState appBarLayout,
			@NonNull ImageView backButton, @NonNull CollapsingToolbarLayout collapsingToolbarLayout,
			@NonNull CoordinatorLayout competitionRoot, @NonNull View cover,
			@NonNull ComponentTryAgainViewBinding errorView, @NonNull ImageView image,
			@NonNull ProgressBar progressBar, @NonNull ViewCompetitionContentBinding scrollContent,
			@NonNull ShadingButtonsView shadingButtonsView, @NonNull Toolbar toolbar) {
		this.rootView = rootView;
		this.appBarLayout = appBarLayout;
		this.backButton = backButton;
		this.collapsingToolbarLayout = collapsingToolbarLayout;
		this.competitionRoot = competitionRoot;
		this.cover = cover;
		this.errorView = errorView;
		this.image = image;
		this.progressBar = progressBar;
		this.scrollContent = scrollContent;
		this.shadingButtonsView = shadingButtonsView;
		this.toolbar = toolbar;
	}

	@Override
	@NonNull
	public CoordinatorLayout getRoot() {
		return rootView;
	}

	@NonNull
	public static FragmentCompetitionBinding inflate(@NonNull LayoutInflater inflater) {
		// With no parent, the layout params in the XML root are not resolved against any
		// container, and the view stays unattached.
		return inflate(inflater, null, false);
	}

	@NonNull
	public static FragmentCompetitionBinding inflate(@NonNull LayoutInflater inflater,
			@Nullable ViewGroup parent, boolean attachToParent) {
		// The inflater never attaches the view here, so parent only supplies layout params. A true
		// attachToParent then needs a non-null parent for the addView below.
		View root = inflater.inflate(R.layout.fragment_competition, parent, false);
		if (attachToParent) {
			parent.addView(root);
		}
		return bind(root);
	}

	@NonNull
	public static FragmentCompetitionBinding bind(@NonNull View rootView) {
		// Every required lookup sets this first, so after a break it names the view that was not
		// found.
		int id;
		// A lookup that returns null breaks to the throw below, and only a full pass reaches the
		// return. Lookups run in field order, so with appBarLayout present and backButton absent
		// the message names backButton.
		missingId: {
			id = R.id.appBarLayout;
			AppBarLayoutWithExpandedState appBarLayout = ViewBindings.findChildViewById(rootView, id);
			if (appBarLayout == null) {
				break missingId;
			}

			id = R.id.backButton;
			ImageView backButton = ViewBindings.findChildViewById(rootView, id);
			if (backButton == null) {
				break missingId;
			}

			id = R.id.collapsingToolbarLayout;
			CollapsingToolbarLayout collapsingToolbarLayout = ViewBindings.findChildViewById(rootView, id);
			if (collapsingToolbarLayout == null) {
				break missingId;
			}

			// The root is cast rather than searched for, and a root of another type throws
			// ClassCastException.
			CoordinatorLayout competitionRoot = (CoordinatorLayout) rootView;

			id = R.id.cover;
			View cover = ViewBindings.findChildViewById(rootView, id);
			if (cover == null) {
				break missingId;
			}

			id = R.id.errorView;
			View errorView = ViewBindings.findChildViewById(rootView, id);
			if (errorView == null) {
				break missingId;
			}
			// Wrapped only after the null check, so the nested bind always receives a real view.
			ComponentTryAgainViewBinding binding_errorView = ComponentTryAgainViewBinding.bind(errorView);

			id = R.id.image;
			ImageView image = ViewBindings.findChildViewById(rootView, id);
			if (image == null) {
				break missingId;
			}

			id = R.id.progressBar;
			ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
			if (progressBar == null) {
				break missingId;
			}

			id = R.id.scrollContent;
			View scrollContent = ViewBindings.findChildViewById(rootView, id);
			if (scrollContent == null) {
				break missingId;
			}
			ViewCompetitionContentBinding binding_scrollContent = ViewCompetitionContentBinding.bind(scrollContent);

			id = R.id.shadingButtonsView;
			ShadingButtonsView shadingButtonsView = ViewBindings.findChildViewById(rootView, id);
			if (shadingButtonsView == null) {
				break missingId;
			}

			id = R.id.toolbar;
			Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
			if (toolbar == null) {
				break missingId;
			}

			return new FragmentCompetitionBinding((CoordinatorLayout) rootView, appBarLayout,
					backButton, collapsingToolbarLayout, competitionRoot, cover, binding_errorView,
					image, progressBar, binding_scrollContent, shadingButtonsView, toolbar);
		}
		// getResourceName turns the numeric id into its readable package:type/name form for the
		// exception message.
		String missingId = rootView.getResources().getResourceName(id);
		throw new NullPointerException("Missing required view with ID: ".concat(missingId));
	}
}
