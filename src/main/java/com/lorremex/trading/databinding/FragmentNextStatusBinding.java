/*
 * Binds the next-status layout, whose root is a ClosableLayout holding a PrimaryButton, a status
 * icon and a title. inflate creates the tree and passes it to bind. bind casts the root and looks
 * up the three children in that order, throwing a NullPointerException that names the first
 * missing one.
 */
package com.lorremex.trading.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorremex.trading.R;
import com.lorremex.trading.views.components.ClosableLayout;
import com.lorremex.trading.views.components.buttons.PrimaryButton;

public final class FragmentNextStatusBinding implements ViewBinding {

	private final ClosableLayout rootView;

	public final ClosableLayout nextStatusRoot;

	public final PrimaryButton startTradingButton;

	/**
	 * Typed as a plain View, so no subclass API is exposed for the icon.
	 */
	public final View statusIcon;

	public final TextView titleStatus;

	private FragmentNextStatusBinding(@NonNull ClosableLayout rootView,
			@NonNull ClosableLayout nextStatusRoot,
			@NonNull PrimaryButton startTradingButton, @NonNull View statusIcon,
			@NonNull TextView titleStatus) {
		this.rootView = rootView;
		this.nextStatusRoot = nextStatusRoot;
		this.startTradingButton = startTradingButton;
		this.statusIcon = statusIcon;
		this.titleStatus = titleStatus;
	}

	@Override
	@NonNull
	public ClosableLayout getRoot() {
		return rootView;
	}

	@NonNull
	public static FragmentNextStatusBinding inflate(@NonNull LayoutInflater inflater) {
		return inflate(inflater, null, false);
	}

	@NonNull
	public static FragmentNextStatusBinding inflate(@NonNull LayoutInflater inflater,
			@Nullable ViewGroup parent, boolean attachToParent) {
		// The inflater itself never attaches the view. A true attachToParent leads to addView,
		// which needs a non-null parent.
		View root = inflater.inflate(R.layout.fragment_next_status, parent, false);
		if (attachToParent) {
			parent.addView(root);
		}
		return bind(root);
	}

	@NonNull
	public static FragmentNextStatusBinding bind(@NonNull View rootView) {
		int id;
		missingId: {
			// The root cast comes first and sets no id, so a root of another type throws
			// ClassCastException before any child lookup.
			ClosableLayout nextStatusRoot = (ClosableLayout) rootView;

			// Each required lookup stores its id before searching, so on a break id names the
			// absent view. For example, it names titleStatus when only the button and icon exist.
			id = R.id.startTradingButton;
			PrimaryButton startTradingButton = ViewBindings.findChildViewById(rootView, id);
			if (startTradingButton == null) {
				break missingId;
			}

			id = R.id.statusIcon;
			View statusIcon = ViewBindings.findChildViewById(rootView, id);
			if (statusIcon == null) {
				break missingId;
			}

			id = R.id.titleStatus;
			TextView titleStatus = ViewBindings.findChildViewById(rootView, id);
			if (titleStatus == null) {
				break missingId;
			}

			return new FragmentNextStatusBinding((ClosableLayout) rootView, nextStatusRoot,
					startTradingButton, statusIcon, titleStatus);
		}
		String missingId = rootView.getResources().getResourceName(id);
		throw new NullPointerException("Missing required view with ID: ".concat(missingId));
	}
}
