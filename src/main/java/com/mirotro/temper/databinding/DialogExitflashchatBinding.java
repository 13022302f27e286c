/*
 * Binds the two RelativeLayout children of dialog_exitflashchat, rl_exit and rl_waite, to typed
 * fields. The inflate overloads build the tree from the layout and pass it to bind. bind finds
 * both views under the root and throws for the first one missing. The root is cast to
 * LinearLayout, which getRoot then returns.
 */
package com.mirotro.temper.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.mirotro.temper.R;

/**
 * A view binding for the {@code dialog_exitflashchat.xml} layout.
 */
public final class DialogExitflashchatBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Both children are held as RelativeLayout containers; click listeners, if any, have to be set
   * by the caller through these fields.
   */
  @NonNull
  public final RelativeLayout rlExit;

  @NonNull
  public final RelativeLayout rlWaite;

  private DialogExitflashchatBinding(@NonNull LinearLayout rootView,
      @NonNull RelativeLayout rlExit, @NonNull RelativeLayout rlWaite) {
    this.rootView = rootView;
    this.rlExit = rlExit;
    this.rlWaite = rlWaite;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogExitflashchatBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogExitflashchatBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_exitflashchat, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogExitflashchatBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.rl_exit;
      RelativeLayout rlExit = rootView.findViewById(id);
      if (rlExit == null) {
        break missingId;
      }

      id = R.id.rl_waite;
      RelativeLayout rlWaite = rootView.findViewById(id);
      if (rlWaite == null) {
        break missingId;
      }

      return new DialogExitflashchatBinding((LinearLayout) rootView, rlExit, rlWaite);
    }
    // The message carries the resource name of the missing view rather than its integer value.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
