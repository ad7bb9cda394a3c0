/*
 * Binds the multiplier layout, which is a single RecyclerView root. inflate creates it and bind
 * casts it, exposing the same view as multiplierRecycler and through getRoot.
 */
package com.lorremex.trading.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.lorremex.trading.R;

public final class FragmentMultiplierBinding implements ViewBinding {

	@NonNull
	private final RecyclerView rootView;

	@NonNull
	public final RecyclerView multiplierRecycler;

	private FragmentMultiplierBinding(@NonNull RecyclerView rootView,
			@NonNull RecyclerView multiplierRecycler) {
		this.rootView = rootView;
		this.multiplierRecycler = multiplierRecycler;
	}

	@Override
	@NonNull
	public RecyclerView getRoot() {
		return rootView;
	}

	@NonNull
	public static FragmentMultiplierBinding inflate(@NonNull LayoutInflater inflater) {
		return inflate(inflater, null, false);
	}

	@NonNull
	public static FragmentMultiplierBinding inflate(@NonNull LayoutInflater inflater,
			@Nullable ViewGroup parent, boolean attachToParent) {
		// Inflated unattached, so parent only provides layout params. With attachToParent true,
		// addView attaches the view and requires a non-null parent.
		View root = inflater.inflate(R.layout.fragment_multiplier, parent, false);
		if (attachToParent) {
			parent.addView(root);
		}
		return bind(root);
	}

	@NonNull
	public static FragmentMultiplierBinding bind(@NonNull View rootView) {
		// This is the only null check here; without it a null root would pass the cast silently
		// and yield a binding whose fields are null.
		if (rootView == null) {
			throw new NullPointerException("rootView");
		}

		RecyclerView multiplierRecycler = (RecyclerView) rootView;

		return new FragmentMultiplierBinding((RecyclerView) rootView, multiplierRecycler);
	}
}
