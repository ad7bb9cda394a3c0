/*
 * Binds the education announcement layout, whose root is itself an AlertModalView with no required
 * children, so bind only casts the root and performs no id lookups.
 */
package com.lorremex.trading.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.lorremex.trading.R;
import com.lorremex.trading.views.components.AlertModalView;

public final class FragmentEducationAnnouncementBinding implements ViewBinding {

	@NonNull
	private final AlertModalView rootView;

	@NonNull
	public final AlertModalView alertModalView;

	private FragmentEducationAnnouncementBinding(@NonNull AlertModalView rootView,
			@NonNull AlertModalView alertModalView) {
		this.rootView = rootView;
		// alertModalView and rootView both refer to the same inflated root object.
		this.alertModalView = alertModalView;
	}

	@Override
	@NonNull
	public AlertModalView getRoot() {
		return rootView;
	}

	@NonNull
	public static FragmentEducationAnnouncementBinding inflate(@NonNull LayoutInflater inflater) {
		return inflate(inflater, null, false);
	}

	@NonNull
	public static FragmentEducationAnnouncementBinding inflate(@NonNull LayoutInflater inflater,
			@Nullable ViewGroup parent, boolean attachToParent) {
		View root = inflater.inflate(R.layout.fragment_education_announcement, parent, false);
		if (attachToParent) {
			parent.addView(root);
		}
		return bind(root);
	}

	@NonNull
	public static FragmentEducationAnnouncementBinding bind(@NonNull View rootView) {
		// There is no child lookup that would otherwise catch a null root, so this guard reports
		// it with the message rootView.
		if (rootView == null) {
			throw new NullPointerException("rootView");
		}

		// Throws ClassCastException if the layout root is not an AlertModalView.
		AlertModalView alertModalView = (AlertModalView) rootView;

		return new FragmentEducationAnnouncementBinding((AlertModalView) rootView, alertModalView);
	}
}
