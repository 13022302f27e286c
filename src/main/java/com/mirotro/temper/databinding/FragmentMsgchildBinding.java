/*
 * Binds the fragment_msgchild layout, whose LinearLayout root must contain a RecyclerView and a
 * RelativeLayout. bind finds both once and keeps them in final fields, and both inflate overloads
 * end there.
 */
package com.mirotro.temper.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.mirotro.temper.R;

public final class FragmentMsgchildBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView rcvMsg;

  @NonNull
  public final RelativeLayout rlNodatamsg;

  /**
   * Reached only from bind after both lookups succeed, so neither field is null.
   */
  private FragmentMsgchildBinding(@NonNull LinearLayout rootView, @NonNull RecyclerView rcvMsg,
      @NonNull RelativeLayout rlNodatamsg) {
    this.rootView = rootView;
    this.rcvMsg = rcvMsg;
    this.rlNodatamsg = rlNodatamsg;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMsgchildBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMsgchildBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the layout's own root comes back for bind's cast; attaching, if
    // requested, follows and needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_msgchild, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMsgchildBinding bind(@NonNull View rootView) {
    // Each lookup records its ID first so a missing view can be reported by name.
    int id;
    // rcvMsg is checked before rl_nodatamsg, so when both are missing the exception names rcvMsg.
    // A root that is not a LinearLayout throws ClassCastException at the constructor call instead.
    missingId: {
      id = R.id.rcvMsg;
      RecyclerView rcvMsg = rootView.findViewById(id);
      if (rcvMsg == null) {
        break missingId;
      }

      id = R.id.rl_nodatamsg;
      RelativeLayout rlNodatamsg = rootView.findViewById(id);
      if (rlNodatamsg == null) {
        break missingId;
      }

      return new FragmentMsgchildBinding((LinearLayout) rootView, rcvMsg, rlNodatamsg);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
