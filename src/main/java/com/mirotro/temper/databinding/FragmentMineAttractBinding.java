/*
 * Binds the fragment_mine_attract layout, whose LinearLayout root must contain a RecyclerView and
 * a SmartRefreshLayout. Both are found once in bind and kept as final fields. The two inflate
 * overloads inflate the layout and pass the root to bind, which throws and names the first missing
 * ID.
 */
package com.mirotro.temper.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.mirotro.temper.R;

public final class FragmentMineAttractBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView rvAttract;

  @NonNull
  public final SmartRefreshLayout smartLayout;

  private FragmentMineAttractBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView rvAttract, @NonNull SmartRefreshLayout smartLayout) {
    this.rootView = rootView;
    this.rvAttract = rvAttract;
    this.smartLayout = smartLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMineAttractBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMineAttractBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the returned view as the layout root rather than the parent, so bind
    // gets the view it casts. Attaching happens next and then needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_mine_attract, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMineAttractBinding bind(@NonNull View rootView) {
    // Each lookup records its ID first so a missing view can be reported by name.
    int id;
    // A null from either lookup jumps to the throw with id naming that view; rv_attract is checked
    // first, so if both are absent only rv_attract is reported.
    missingId: {
      id = R.id.rv_attract;
      RecyclerView rvAttract = rootView.findViewById(id);
      if (rvAttract == null) {
        break missingId;
      }

      id = R.id.smart_layout;
      SmartRefreshLayout smartLayout = rootView.findViewById(id);
      if (smartLayout == null) {
        break missingId;
      }

      return new FragmentMineAttractBinding((LinearLayout) rootView, rvAttract, smartLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
