/*
 * Binds the competition leaderboard layout into typed fields: a FrameLayout root holding a plain
 * View and a FragmentContainerView. inflate creates the tree and delegates to bind. bind casts the
 * root, finds the two children by id, and fails with a NullPointerException naming the first one
 * absent.
 */
package com.lorremex.trading.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorremex.trading.R;

public final class FragmentCompetitionLeaderboardBinding implements ViewBinding {

	private final FrameLayout rootView;

	public final FrameLayout competitionLeaderboardRoot;

	/**
	 * Typed only as View, so callers get no subclass methods from it without a cast.
	 */
	public final View fullscreenSheetHackView;

	public final FragmentContainerView leaderboardContainer;

	private FragmentCompetitionLeaderboardBinding(@NonNull FrameLayout rootView,
			@NonNull FrameLayout competitionLeaderboardRoot, @NonNull View fullscreenSheetHackView,
			@NonNull FragmentContainerView leaderboardContainer) {
		this.rootView = rootView;
		this.competitionLeaderboardRoot = competitionLeaderboardRoot;
		this.fullscreenSheetHackView = fullscreenSheetHackView;
		this.leaderboardContainer = leaderboardContainer;
	}

	@Override
	@NonNull
	public FrameLayout getRoot() {
		return rootView;
	}

	@NonNull
	public static FragmentCompetitionLeaderboardBinding inflate(@NonNull LayoutInflater inflater) {
		return inflate(inflater, null, false);
	}

	@NonNull
	public static FragmentCompetitionLeaderboardBinding inflate(@NonNull LayoutInflater inflater,
			@Nullable ViewGroup parent, boolean attachToParent) {
		// The parent is passed for layout params only. Attachment happens through addView when
		// attachToParent is true, and that path needs a non-null parent.
		View root = inflater.inflate(R.layout.fragment_competition_leaderboard, parent, false);
		if (attachToParent) {
			parent.addView(root);
		}
		return bind(root);
	}

	@NonNull
	public static FragmentCompetitionLeaderboardBinding bind(@NonNull View rootView) {
		int id;
		missingId: {
			// Cast before any lookup and without setting id, so a wrong root type raises
			// ClassCastException rather than the missing-view error.
			FrameLayout competitionLeaderboardRoot = (FrameLayout) rootView;

			id = R.id.fullscreenSheetHackView;
			View fullscreenSheetHackView = ViewBindings.findChildViewById(rootView, id);
			if (fullscreenSheetHackView == null) {
				break missingId;
			}

			id = R.id.leaderboardContainer;
			FragmentContainerView leaderboardContainer = ViewBindings.findChildViewById(rootView, id);
			if (leaderboardContainer == null) {
				break missingId;
			}

			return new FragmentCompetitionLeaderboardBinding((FrameLayout) rootView,
					competitionLeaderboardRoot, fullscreenSheetHackView, leaderboardContainer);
		}
		// Reached only by a break, when id holds fullscreenSheetHackView or leaderboardContainer,
		// whichever was checked first and found missing.
		String missingId = rootView.getResources().getResourceName(id);
		throw new NullPointerException("Missing required view with ID: ".concat(missingId));
	}
}
