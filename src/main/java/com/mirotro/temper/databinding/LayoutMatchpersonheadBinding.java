/*
 * Holds the two CircleImageView children of the layout_matchpersonhead layout and its
 * RelativeLayout root. inflate builds the layout and bind fills the fields, refusing with a
 * NullPointerException that names the ID when either child is absent.
 */
package com.mirotro.temper.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.liji.circleimageview.CircleImageView;
import com.mirotro.temper.R;

public final class LayoutMatchpersonheadBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final CircleImageView ivContent;

  @NonNull
  public final CircleImageView ivOnline;

  private LayoutMatchpersonheadBinding(@NonNull RelativeLayout rootView,
      @NonNull CircleImageView ivContent, @NonNull CircleImageView ivOnline) {
    this.rootView = rootView;
    this.ivContent = ivContent;
    this.ivOnline = ivOnline;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutMatchpersonheadBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutMatchpersonheadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach is always false here. A true attachToParent adds the root to the parent afterwards
    // and so needs a non-null parent.
    View root = inflater.inflate(R.layout.layout_matchpersonhead, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutMatchpersonheadBinding bind(@NonNull View rootView) {
    // Records which ID is being searched so the failure path reports it, for example
    // R.id.iv_online when only iv_content exists.
    int id;
    missingId: {
      id = R.id.iv_content;
      // The cast means a view with ID iv_content must be a CircleImageView; otherwise binding
      // fails with a ClassCastException rather than the missing-ID error.
      CircleImageView ivContent = (CircleImageView) rootView.findViewById(id);
      if (ivContent == null) {
        break missingId;
      }

      id = R.id.iv_online;
      CircleImageView ivOnline = (CircleImageView) rootView.findViewById(id);
      if (ivOnline == null) {
        break missingId;
      }

      return new LayoutMatchpersonheadBinding((RelativeLayout) rootView, ivContent, ivOnline);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
