/*
 * Wraps the inflated legal documents layout and exposes its FrameLayout root along with its error
 * text, progress bar and document text. Callers either go through an inflate overload or hand an
 * already inflated view to bind. Both paths end in bind, which looks up the three children in a
 * fixed order. The private constructor is reached only after every lookup returned a view, so no
 * instance holds a null child.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorremex.trading.R;

/**
 * Written because no file holds it: the binding of fragment_legal_documents, the layout that
 * LegalDocumentsFragment binds through the first commit's LegalDocumentsBinder.
 */
public final class FragmentLegalDocumentsBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView legalDocumentError;

  @NonNull
  public final ProgressBar legalDocumentProgress;

  @NonNull
  public final TextView legalDocumentText;

  private FragmentLegalDocumentsBinding(@NonNull FrameLayout rootView,
      @NonNull TextView legalDocumentError, @NonNull ProgressBar legalDocumentProgress,
      @NonNull TextView legalDocumentText) {
    this.rootView = rootView;
    this.legalDocumentError = legalDocumentError;
    this.legalDocumentProgress = legalDocumentProgress;
    this.legalDocumentText = legalDocumentText;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentLegalDocumentsBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root is not attached and gets no layout params from a
    // container until the caller adds it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentLegalDocumentsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the returned view the inflated root, whereas true would make the
    // inflater return the parent. A non-null parent still supplies layout params, and attaching is
    // then done by hand. A true flag with a null parent fails at addView.
    View root = inflater.inflate(R.layout.fragment_legal_documents, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentLegalDocumentsBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out of this labelled block with id still holding the id just
    // searched, so the exception names the first missing view. A layout without
    // legalDocumentProgress, for example, yields a message ending in id/legalDocumentProgress.
    missingId: {
      id = R.id.legalDocumentError;
      TextView legalDocumentError = ViewBindings.findChildViewById(rootView, id);
      if (legalDocumentError == null) {
        break missingId;
      }

      id = R.id.legalDocumentProgress;
      ProgressBar legalDocumentProgress = ViewBindings.findChildViewById(rootView, id);
      if (legalDocumentProgress == null) {
        break missingId;
      }

      id = R.id.legalDocumentText;
      TextView legalDocumentText = ViewBindings.findChildViewById(rootView, id);
      if (legalDocumentText == null) {
        break missingId;
      }

      // The cast throws ClassCastException when the root is not a FrameLayout.
      return new FragmentLegalDocumentsBinding((FrameLayout) rootView, legalDocumentError,
          legalDocumentProgress, legalDocumentText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
