/*
 * Binds the next-status advantages layout: a LinearLayout root holding two included sub-layouts,
 * one for progress and one for advantages, each wrapped in its own binding type. inflate builds
 * the tree and calls bind. bind finds each included view by id and wraps it. It stops with a
 * NullPointerException naming the first id not found.
 */
package com.lorremex.trading.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorremex.trading.R;

public final class FragmentNextStatusAdvantagesBinding implements ViewBinding {

	private final LinearLayout rootView;

	/**
	 * A binding, not a view, so the included layout's inner views are reached through
	 * ViewNextStatusProgressBinding.
	 */
	public final ViewNextStatusProgressBinding nextStatusProgress;

	public final LinearLayout nextStatusProgressRoot;

	public final ViewNextStatusAdvantagesBinding statusAdvantages;

	private FragmentNextStatusAdvantagesBinding(@NonNull LinearLayout rootView,
			@NonNull ViewNextStatusProgressBinding nextStatusProgress,
			@NonNull LinearLayout nextStatusProgressRoot,
			@NonNull ViewNextStatusAdvantagesBinding statusAdvantages) {
		this.rootView = rootView;
		this.nextStatusProgress = nextStatusProgress;
		this.nextStatusProgressRoot = nextStatusProgressRoot;
		this.statusAdvantages = statusAdvantages;
	}

	@Override
	@NonNull
	public LinearLayout getRoot() {
		return rootView;
	}

	@NonNull
	public static FragmentNextStatusAdvantagesBinding inflate(@NonNull LayoutInflater inflater) {
		return inflate(inflater, null, false);
	}

	@NonNull
	public static FragmentNextStatusAdvantagesBinding inflate(@NonNull LayoutInflater inflater,
			@Nullable ViewGroup parent, boolean attachToParent) {
		// The parent supplies layout params only. Attaching goes through addView and needs a
		// non-null parent when attachToParent is true.
		View root = inflater.inflate(R.layout.fragment_next_status_advantages, parent, false);
		if (attachToParent) {
			parent.addView(root);
		}
		return bind(root);
	}

	@NonNull
	public static FragmentNextStatusAdvantagesBinding bind(@NonNull View rootView) {
		int id;
		missingId: {
			id = R.id.nextStatusProgress;
			View nextStatusProgress = ViewBindings.findChildViewById(rootView, id);
			if (nextStatusProgress == null) {
				break missingId;
			}
			ViewNextStatusProgressBinding binding_nextStatusProgress = ViewNextStatusProgressBinding.bind(nextStatusProgress);

			// The root is cast between the two lookups and id is left unchanged. A wrong root type
			// therefore surfaces as ClassCastException, after the progress view has already been
			// wrapped.
			LinearLayout nextStatusProgressRoot = (LinearLayout) rootView;

			id = R.id.statusAdvantages;
			View statusAdvantages = ViewBindings.findChildViewById(rootView, id);
			if (statusAdvantages == null) {
				break missingId;
			}
			ViewNextStatusAdvantagesBinding binding_statusAdvantages = ViewNextStatusAdvantagesBinding.bind(statusAdvantages);

			return new FragmentNextStatusAdvantagesBinding((LinearLayout) rootView,
					binding_nextStatusProgress, nextStatusProgressRoot,
					binding_statusAdvantages);
		}
		// Here id is either nextStatusProgress or statusAdvantages, whichever lookup first
		// returned null.
		String missingId = rootView.getResources().getResourceName(id);
		throw new NullPointerException("Missing required view with ID: ".concat(missingId));
	}
}
