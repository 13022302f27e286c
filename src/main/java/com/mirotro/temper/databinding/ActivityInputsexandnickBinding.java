/*
 * Gives typed access to the seven views of the activity_inputsexandnick layout: one edit field,
 * three image views and three text views. Callers get an instance from inflate or bind. bind looks
 * each view up by id and throws, naming the id, if any is absent, so a returned binding has all
 * seven fields set.
 */
package com.mirotro.temper.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.mirotro.temper.R;

public final class ActivityInputsexandnickBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final EditText edName;

  @NonNull
  public final ImageView ivBoy;

  @NonNull
  public final ImageView ivGirl;

  @NonNull
  public final ImageView ivSecreat;

  @NonNull
  public final TextView tx1;

  @NonNull
  public final TextView tx2;

  @NonNull
  public final TextView txNext;

  /**
   * Private, so bind is the only source of instances; it only assigns fields.
   */
  private ActivityInputsexandnickBinding(@NonNull RelativeLayout rootView,
      @NonNull EditText edName, @NonNull ImageView ivBoy, @NonNull ImageView ivGirl,
      @NonNull ImageView ivSecreat, @NonNull TextView tx1, @NonNull TextView tx2,
      @NonNull TextView txNext) {
    this.rootView = rootView;
    this.edName = edName;
    this.ivBoy = ivBoy;
    this.ivGirl = ivGirl;
    this.ivSecreat = ivSecreat;
    this.tx1 = tx1;
    this.tx2 = tx2;
    this.txNext = txNext;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityInputsexandnickBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached, with no parent for layout params; the caller places getRoot().
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityInputsexandnickBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach is false so that inflate returns the new root for bind. When attachToParent is true,
    // parent must be non-null because it is used just below.
    View root = inflater.inflate(R.layout.activity_inputsexandnick, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityInputsexandnickBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks here with id holding the missing view's id; for example, a missing
    // iv_girl leaves id set to iv_girl, and tx1 onward is never checked.
    missingId: {
      id = R.id.ed_name;
      EditText edName = rootView.findViewById(id);
      if (edName == null) {
        break missingId;
      }

      id = R.id.iv_boy;
      ImageView ivBoy = rootView.findViewById(id);
      if (ivBoy == null) {
        break missingId;
      }

      id = R.id.iv_girl;
      ImageView ivGirl = rootView.findViewById(id);
      if (ivGirl == null) {
        break missingId;
      }

      id = R.id.iv_secreat;
      ImageView ivSecreat = rootView.findViewById(id);
      if (ivSecreat == null) {
        break missingId;
      }

      id = R.id.tx1;
      TextView tx1 = rootView.findViewById(id);
      if (tx1 == null) {
        break missingId;
      }

      id = R.id.tx2;
      TextView tx2 = rootView.findViewById(id);
      if (tx2 == null) {
        break missingId;
      }

      id = R.id.tx_next;
      TextView txNext = rootView.findViewById(id);
      if (txNext == null) {
        break missingId;
      }

      // The RelativeLayout cast throws ClassCastException if the root bound is of another type.
      return new ActivityInputsexandnickBinding((RelativeLayout) rootView, edName, ivBoy, ivGirl,
          ivSecreat, tx1, tx2, txNext);
    }
    // Builds the message from the resource name of the first missing id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
