/*
 * Binds an onboarding page layout with a ConstraintLayout root, an image, a title and body text,
 * plus a Guideline that may be absent. inflate creates the tree and hands it to bind. bind looks
 * up each child by id and fails with a NullPointerException for a missing required one. The
 * guideline field is left null when that view is not there.
 */
package com.lorremex.trading.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorremex.trading.R;

public final class FragmentOnboardingPageBinding implements ViewBinding {

	private final ConstraintLayout rootView;

	/**
	 * Unlike every other field this one can be null, so check it before use.
	 */
	public final Guideline centerGuideline;

	public final ImageView image;

	public final ConstraintLayout onboardingPageRoot;

	public final TextView text;

	public final TextView title;

	private FragmentOnboardingPageBinding(@NonNull ConstraintLayout rootView,
			@Nullable Guideline centerGuideline, @NonNull ImageView image,
			@NonNull ConstraintLayout onboardingPageRoot, @NonNull TextView text,
			@NonNull TextView title) {
		this.rootView = rootView;
		this.centerGuideline = centerGuideline;
		this.image = image;
		this.onboardingPageRoot = onboardingPageRoot;
		this.text = text;
		this.title = title;
	}

	@Override
	@NonNull
	public ConstraintLayout getRoot() {
		return rootView;
	}

	@NonNull
	public static FragmentOnboardingPageBinding inflate(@NonNull LayoutInflater inflater) {
		return inflate(inflater, null, false);
	}

	@NonNull
	public static FragmentOnboardingPageBinding inflate(@NonNull LayoutInflater inflater,
			@Nullable ViewGroup parent, boolean attachToParent) {
		// The parent shapes layout params only. A true attachToParent means addView, which needs a
		// non-null parent.
		View root = inflater.inflate(R.layout.fragment_onboarding_page, parent, false);
		if (attachToParent) {
			parent.addView(root);
		}
		return bind(root);
	}

	@NonNull
	public static FragmentOnboardingPageBinding bind(@NonNull View rootView) {
		int id;
		missingId: {
			// Optional view: may be absent in some layout variants
			Guideline centerGuideline = ViewBindings.findChildViewById(rootView, R.id.centerGuideline);

			id = R.id.image;
			ImageView image = ViewBindings.findChildViewById(rootView, id);
			if (image == null) {
				break missingId;
			}

			// Cast after the image lookup, so a root of another type throws ClassCastException.
			ConstraintLayout onboardingPageRoot = (ConstraintLayout) rootView;

			id = R.id.text;
			TextView text = ViewBindings.findChildViewById(rootView, id);
			if (text == null) {
				break missingId;
			}

			id = R.id.title;
			TextView title = ViewBindings.findChildViewById(rootView, id);
			if (title == null) {
				break missingId;
			}

			return new FragmentOnboardingPageBinding((ConstraintLayout) rootView, centerGuideline,
					image, onboardingPageRoot, text, title);
		}
		// Only image, text or title can be named here, whichever was checked first and found
		// missing.
		String missingId = rootView.getResources().getResourceName(id);
		throw new NullPointerException("Missing required view with ID: ".concat(missingId));
	}
}
