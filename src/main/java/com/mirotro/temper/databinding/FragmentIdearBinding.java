/*
 * Binds the fragment_idear layout, rooted in a LinearLayoutCompat, to eleven child views: three
 * LinearLayoutCompat containers, four images, three labels and a ViewPager2. inflate hands the
 * root to bind, which looks up the ids in declaration order and builds the object only if every
 * one is found. The first absent id is reported in a NullPointerException. Callers keep the
 * binding and reach the views through its public fields and getRoot.
 */
package com.mirotro.temper.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.mirotro.temper.R;

public final class FragmentIdearBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final ImageView ivAttract;

  @NonNull
  public final ImageView ivHot;

  @NonNull
  public final ImageView ivNew;

  @NonNull
  public final ImageView ivRelease;

  /**
   * llAttract, llHot and llNew pair by suffix with the image and label fields; ivRelease has no
   * matching container or label field.
   */
  @NonNull
  public final LinearLayoutCompat llAttract;

  @NonNull
  public final LinearLayoutCompat llHot;

  @NonNull
  public final LinearLayoutCompat llNew;

  @NonNull
  public final TextView tvAttract;

  @NonNull
  public final TextView tvHot;

  @NonNull
  public final TextView tvNew;

  /**
   * The ViewPager2 is looked up last, so if it and an earlier view are both absent, the error
   * names the earlier one.
   */
  @NonNull
  public final ViewPager2 viewPager;

  private FragmentIdearBinding(@NonNull LinearLayoutCompat rootView, @NonNull ImageView ivAttract,
      @NonNull ImageView ivHot, @NonNull ImageView ivNew, @NonNull ImageView ivRelease,
      @NonNull LinearLayoutCompat llAttract, @NonNull LinearLayoutCompat llHot,
      @NonNull LinearLayoutCompat llNew, @NonNull TextView tvAttract, @NonNull TextView tvHot,
      @NonNull TextView tvNew, @NonNull ViewPager2 viewPager) {
    this.rootView = rootView;
    this.ivAttract = ivAttract;
    this.ivHot = ivHot;
    this.ivNew = ivNew;
    this.ivRelease = ivRelease;
    this.llAttract = llAttract;
    this.llHot = llHot;
    this.llNew = llNew;
    this.tvAttract = tvAttract;
    this.tvHot = tvHot;
    this.tvNew = tvNew;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentIdearBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentIdearBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching so bind receives the layout root. The parent, when given, only
    // shapes layout params until addView attaches the root below.
    View root = inflater.inflate(R.layout.fragment_idear, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentIdearBinding bind(@NonNull View rootView) {
    // Looks up each required view in order; the first missing one is reported by its id.
    int id;
    missingId: {
      id = R.id.iv_attract;
      ImageView ivAttract = rootView.findViewById(id);
      if (ivAttract == null) {
        break missingId;
      }

      id = R.id.iv_hot;
      ImageView ivHot = rootView.findViewById(id);
      if (ivHot == null) {
        break missingId;
      }

      id = R.id.iv_new;
      ImageView ivNew = rootView.findViewById(id);
      if (ivNew == null) {
        break missingId;
      }

      // iv_release is checked between iv_new and ll_attract. Lookups stop at the first gap, so if
      // it is absent, the error does not show whether the containers after it exist.
      id = R.id.iv_release;
      ImageView ivRelease = rootView.findViewById(id);
      if (ivRelease == null) {
        break missingId;
      }

      id = R.id.ll_attract;
      LinearLayoutCompat llAttract = rootView.findViewById(id);
      if (llAttract == null) {
        break missingId;
      }

      id = R.id.ll_hot;
      LinearLayoutCompat llHot = rootView.findViewById(id);
      if (llHot == null) {
        break missingId;
      }

      id = R.id.ll_new;
      LinearLayoutCompat llNew = rootView.findViewById(id);
      if (llNew == null) {
        break missingId;
      }

      id = R.id.tv_attract;
      TextView tvAttract = rootView.findViewById(id);
      if (tvAttract == null) {
        break missingId;
      }

      id = R.id.tv_hot;
      TextView tvHot = rootView.findViewById(id);
      if (tvHot == null) {
        break missingId;
      }

      id = R.id.tv_new;
      TextView tvNew = rootView.findViewById(id);
      if (tvNew == null) {
        break missingId;
      }

      id = R.id.view_pager;
      ViewPager2 viewPager = rootView.findViewById(id);
      if (viewPager == null) {
        break missingId;
      }

      // Reached only after all eleven lookups found a view. The cast needs a LinearLayoutCompat
      // root and otherwise throws ClassCastException.
      return new FragmentIdearBinding((LinearLayoutCompat) rootView, ivAttract, ivHot, ivNew,
          ivRelease, llAttract, llHot, llNew, tvAttract, tvHot, tvNew, viewPager);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
