/*
 * Binds the chat layout, whose root is a ConstraintLayout, to typed fields for its progress bar,
 * message list, error text, input field, message row and send button, plus the root as chatRoot.
 * bind resolves six child ids in turn and casts the root between the second and third lookups. The
 * constructor receives the root twice: once as the private rootView returned by getRoot, and once
 * as the public chatRoot. A missing child ends construction with a NullPointerException naming the
 * first id that failed.
 */
package com.lorremex.trading.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.lorremex.trading.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class FragmentZendeskChatBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ProgressBar chatProgressBar;

  @NonNull
  public final RecyclerView chatRecycler;

  @NonNull
  public final ConstraintLayout chatRoot;

  @NonNull
  public final TextView connectionError;

  @NonNull
  public final EditText inputMessage;

  @NonNull
  public final LinearLayout messageLayout;

  @NonNull
  public final ImageButton sendMessageButton;

  private FragmentZendeskChatBinding(@NonNull ConstraintLayout rootView,
      @NonNull ProgressBar chatProgressBar, @NonNull RecyclerView chatRecycler,
      @NonNull ConstraintLayout chatRoot, @NonNull TextView connectionError,
      @NonNull EditText inputMessage, @NonNull LinearLayout messageLayout,
      @NonNull ImageButton sendMessageButton) {
    this.rootView = rootView;
    this.chatProgressBar = chatProgressBar;
    this.chatRecycler = chatRecycler;
    this.chatRoot = chatRoot;
    this.connectionError = connectionError;
    this.inputMessage = inputMessage;
    this.messageLayout = messageLayout;
    this.sendMessageButton = sendMessageButton;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentZendeskChatBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentZendeskChatBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // inflate adds the root to parent only when asked and then forwards to bind, so bind is the
    // single place where child views are checked.
    View root = inflater.inflate(R.layout.fragment_zendesk_chat, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentZendeskChatBinding bind(@NonNull View rootView) {
    // A missing required view breaks out with its id.
    int id;
    missingId: {
      id = R.id.chatProgressBar;
      ProgressBar chatProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (chatProgressBar == null) {
        break missingId;
      }

      id = R.id.chatRecycler;
      RecyclerView chatRecycler = ViewBindings.findChildViewById(rootView, id);
      if (chatRecycler == null) {
        break missingId;
      }

      // The cast sits after the first two lookups. With a non-ConstraintLayout root that also
      // lacks chatRecycler, the NullPointerException for chatRecycler is raised and the cast is
      // never reached; with both children present, the cast throws a ClassCastException.
      ConstraintLayout chatRoot = (ConstraintLayout) rootView;

      id = R.id.connectionError;
      TextView connectionError = ViewBindings.findChildViewById(rootView, id);
      if (connectionError == null) {
        break missingId;
      }

      // Each lookup reassigns id before its null test, which keeps id equal to the failing view's
      // id at every break. The lookup searches the root's descendants, not the root itself.
      id = R.id.inputMessage;
      EditText inputMessage = ViewBindings.findChildViewById(rootView, id);
      if (inputMessage == null) {
        break missingId;
      }

      id = R.id.messageLayout;
      LinearLayout messageLayout = ViewBindings.findChildViewById(rootView, id);
      if (messageLayout == null) {
        break missingId;
      }

      id = R.id.sendMessageButton;
      ImageButton sendMessageButton = ViewBindings.findChildViewById(rootView, id);
      if (sendMessageButton == null) {
        break missingId;
      }

      return new FragmentZendeskChatBinding((ConstraintLayout) rootView, chatProgressBar,
          chatRecycler, chatRoot, connectionError, inputMessage, messageLayout, sendMessageButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
