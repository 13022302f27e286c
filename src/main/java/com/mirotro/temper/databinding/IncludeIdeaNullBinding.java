/*
 * Binds the include_idea_null layout, a root LinearLayout holding the ivHint image and two text
 * views, tvBtn and tvHint. Both inflate overloads build the tree and defer to bind. bind looks up
 * the three children in order and throws if any is missing, so callers never get a null field.
 */
package com.mirotro.temper.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.utils.widget.ImageFilterView;
import androidx.viewbinding.ViewBinding;

import com.mirotro.temper.R;

public final class IncludeIdeaNullBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageFilterView ivHint;

  @NonNull
  public final TextView tvBtn;

  @NonNull
  public final TextView tvHint;

  private IncludeIdeaNullBinding(@NonNull LinearLayout rootView, @NonNull ImageFilterView ivHint,
      @NonNull TextView tvBtn, @NonNull TextView tvHint) {
    this.rootView = rootView;
    this.ivHint = ivHint;
    this.tvBtn = tvBtn;
    this.tvHint = tvHint;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IncludeIdeaNullBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IncludeIdeaNullBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params; attachToParent controls whether the view is
    // added, and it requires a non-null parent.
    View root = inflater.inflate(R.layout.include_idea_null, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IncludeIdeaNullBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the error.
    int id;
    // Order is iv_hint, tv_btn, tv_hint; a break at any step leaves id on that view, and later
    // views are not searched.
    missingId: {
      id = R.id.iv_hint;
      ImageFilterView ivHint = rootView.findViewById(id);
      if (ivHint == null) {
        break missingId;
      }

      id = R.id.tv_btn;
      TextView tvBtn = rootView.findViewById(id);
      if (tvBtn == null) {
        break missingId;
      }

      id = R.id.tv_hint;
      TextView tvHint = rootView.findViewById(id);
      if (tvHint == null) {
        break missingId;
      }

      // The root is cast to LinearLayout, so another root type throws ClassCastException.
      return new IncludeIdeaNullBinding((LinearLayout) rootView, ivHint, tvBtn, tvHint);
    }
    // The int ID is converted to its resource name so the exception names the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
