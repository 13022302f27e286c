/*
 * Wraps the inflated activity_task_list layout, exposing a RecyclerView, a text view and a nested
 * TitleBarNoLineBinding built from the view with id tb. inflate calls bind on the new root. bind
 * checks r_view, then tb, then tv_dl, and throws naming the first one that is absent.
 */
package com.mirotro.temper.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.mirotro.temper.R;

public final class ActivityTaskListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView rView;

  /**
   * A binding object built by TitleBarNoLineBinding.bind, not a view.
   */
  @NonNull
  public final TitleBarNoLineBinding tb;

  @NonNull
  public final TextView tvDl;

  private ActivityTaskListBinding(@NonNull LinearLayout rootView, @NonNull RecyclerView rView,
      @NonNull TitleBarNoLineBinding tb, @NonNull TextView tvDl) {
    this.rootView = rootView;
    this.rView = rView;
    this.tb = tb;
    this.tvDl = tvDl;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityTaskListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTaskListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the layout root, not the parent, comes back for bind.
    View root = inflater.inflate(R.layout.activity_task_list, parent, false);
    if (attachToParent) {
      // A null parent with attachToParent true throws NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTaskListBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.r_view;
      RecyclerView rView = rootView.findViewById(id);
      if (rView == null) {
        break missingId;
      }

      id = R.id.tb;
      View tb = rootView.findViewById(id);
      if (tb == null) {
        break missingId;
      }
      // Created before tv_dl is looked up, so any exception it raises comes before the tv_dl
      // check.
      TitleBarNoLineBinding binding_tb = TitleBarNoLineBinding.bind(tb);

      id = R.id.tv_dl;
      TextView tvDl = rootView.findViewById(id);
      if (tvDl == null) {
        break missingId;
      }

      // The root is cast to LinearLayout here, so a root of another class throws
      // ClassCastException only after all three lookups succeed.
      return new ActivityTaskListBinding((LinearLayout) rootView, rView, binding_tb, tvDl);
    }
    // Example: if r_view and tb exist but tv_dl does not, the message ends with
    // "<package>:id/tv_dl".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
