/*
 * Binds the contacts layout: a FrameLayout root with a RecyclerView list and two included
 * sub-layouts, each exposed through its own binding type. inflate builds the tree and calls bind.
 * bind checks the required ids in turn and wraps the included views. It stops with a
 * NullPointerException naming the first id it cannot find.
 */
package com.lorremex.trading.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorremex.trading.R;

public final class FragmentContactsBinding implements ViewBinding {

	private final FrameLayout rootView;

	/**
	 * A binding of the included layout found under contactsErrorView, so its inner views are
	 * reached through that type rather than directly.
	 */
	public final ComponentTryAgainViewBinding contactsErrorView;

	public final RecyclerView contactsListView;

	public final ViewProgressbarBinding contactsProgressBar;

	public final FrameLayout contactsRoot;

	private FragmentContactsBinding(@NonNull FrameLayout rootView,
			@NonNull ComponentTryAgainViewBinding contactsErrorView,
			@NonNull RecyclerView contactsListView,
			@NonNull ViewProgressbarBinding contactsProgressBar,
			@NonNull FrameLayout contactsRoot) {
		this.rootView = rootView;
		this.contactsErrorView = contactsErrorView;
		this.contactsListView = contactsListView;
		this.contactsProgressBar = contactsProgressBar;
		this.contactsRoot = contactsRoot;
	}

	@Override
	@NonNull
	public FrameLayout getRoot() {
		return rootView;
	}

	@NonNull
	public static FragmentContactsBinding inflate(@NonNull LayoutInflater inflater) {
		return inflate(inflater, null, false);
	}

	@NonNull
	public static FragmentContactsBinding inflate(@NonNull LayoutInflater inflater,
			@Nullable ViewGroup parent, boolean attachToParent) {
		// attachToRoot is false, so parent only shapes layout params. Attaching is left to the
		// addView below, which fails on a null parent.
		View root = inflater.inflate(R.layout.fragment_contacts, parent, false);
		if (attachToParent) {
			parent.addView(root);
		}
		return bind(root);
	}

	@NonNull
	public static FragmentContactsBinding bind(@NonNull View rootView) {
		int id;
		missingId: {
			id = R.id.contactsErrorView;
			View contactsErrorView = ViewBindings.findChildViewById(rootView, id);
			if (contactsErrorView == null) {
				break missingId;
			}
			// Wrapped right after its null check and before the list lookup, so a missing list
			// still throws after this nested bind has already run.
			ComponentTryAgainViewBinding binding_contactsErrorView = ComponentTryAgainViewBinding.bind(contactsErrorView);

			id = R.id.contactsListView;
			RecyclerView contactsListView = ViewBindings.findChildViewById(rootView, id);
			if (contactsListView == null) {
				break missingId;
			}

			id = R.id.contactsProgressBar;
			View contactsProgressBar = ViewBindings.findChildViewById(rootView, id);
			if (contactsProgressBar == null) {
				break missingId;
			}
			ViewProgressbarBinding binding_contactsProgressBar = ViewProgressbarBinding.bind(contactsProgressBar);

			// The root is cast last, after all lookups, and a root that is not a FrameLayout
			// throws ClassCastException instead of the missing-view error.
			FrameLayout contactsRoot = (FrameLayout) rootView;

			return new FragmentContactsBinding((FrameLayout) rootView,
					binding_contactsErrorView, contactsListView, binding_contactsProgressBar,
					contactsRoot);
		}
		String missingId = rootView.getResources().getResourceName(id);
		throw new NullPointerException("Missing required view with ID: ".concat(missingId));
	}
}
