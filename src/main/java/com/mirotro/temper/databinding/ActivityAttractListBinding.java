/*
 * Binds the activity_attract_list layout: a LinearLayout root holding an XTabLayout, a ViewPager,
 * a TextView, and an attract-list title bar kept as a nested binding. inflate produces the tree,
 * and bind resolves the four ids before it constructs the object.
 */
package com.mirotro.temper.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager.widget.ViewPager;

import com.androidkun.xtablayout.XTabLayout;
import com.mirotro.temper.R;

public final class ActivityAttractListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * bind assigns the lookup result to XTabLayout, so the layout must declare that class under the
   * tabLayout id or a ClassCastException follows.
   */
  @NonNull
  public final XTabLayout tabLayout;

  @NonNull
  public final TitleBarAttractListBinding tb;

  @NonNull
  public final TextView tvDl;

  @NonNull
  public final ViewPager viewPager;

  private ActivityAttractListBinding(@NonNull LinearLayout rootView,
      @NonNull XTabLayout tabLayout, @NonNull TitleBarAttractListBinding tb,
      @NonNull TextView tvDl, @NonNull ViewPager viewPager) {
    this.rootView = rootView;
    this.tabLayout = tabLayout;
    this.tb = tb;
    this.tvDl = tvDl;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAttractListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAttractListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches, because bind needs the layout root, which an attaching inflate
    // would not return; addView handles attachment instead.
    View root = inflater.inflate(R.layout.activity_attract_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAttractListBinding bind(@NonNull View rootView) {
    // any missing view ends in a NullPointerException naming its id
    int id;
    // The first missing id wins: the later lookups are skipped, and id keeps that view's id for
    // the exception after the block.
    missingId: {
      id = R.id.tabLayout;
      XTabLayout tabLayout = rootView.findViewById(id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.tb;
      View tb = rootView.findViewById(id);
      if (tb == null) {
        break missingId;
      }
      // Delegates the lookups of the include's own children to TitleBarAttractListBinding.bind.
      TitleBarAttractListBinding binding_tb = TitleBarAttractListBinding.bind(tb);

      id = R.id.tv_dl;
      TextView tvDl = rootView.findViewById(id);
      if (tvDl == null) {
        break missingId;
      }

      id = R.id.view_pager;
      ViewPager viewPager = rootView.findViewById(id);
      if (viewPager == null) {
        break missingId;
      }

      // Casts the root to LinearLayout, matching the type that getRoot returns.
      return new ActivityAttractListBinding((LinearLayout) rootView, tabLayout, binding_tb, tvDl,
          viewPager);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
