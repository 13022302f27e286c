/*
 * Binds the activity_home layout, rooted in a ConstraintLayout, to fifteen typed fields: four
 * ImageViews, four LottieAnimationViews, five LinearLayouts, a TextView and a ViewPager2. inflate
 * produces the tree and passes its root to bind. bind finds every child by ID in declaration order
 * and builds the binding only if all are present. Otherwise it throws a NullPointerException
 * carrying the resource name of the first missing ID.
 */
package com.mirotro.temper.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.airbnb.lottie.LottieAnimationView;
import com.mirotro.temper.R;

/**
 * The constructor is private, so bind is the only way to create an instance, and no field changes
 * afterwards.
 */
public final class ActivityHomeBinding implements ViewBinding {
  /**
   * Typed as ConstraintLayout because bind casts the layout root to it; getRoot returns it with
   * that type.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivWode;

  @NonNull
  public final ImageView ivXiagnfa;

  @NonNull
  public final ImageView ivXiaoxi;

  @NonNull
  public final ImageView ivXiyin;

  @NonNull
  public final LottieAnimationView laMine;

  @NonNull
  public final LottieAnimationView laXiangfa;

  @NonNull
  public final LottieAnimationView laXiaoxi;

  @NonNull
  public final LottieAnimationView laXiyin;

  @NonNull
  public final LinearLayout llBottom;

  @NonNull
  public final LinearLayout llMine;

  @NonNull
  public final LinearLayout llMsg;

  @NonNull
  public final LinearLayout llXiangfa;

  @NonNull
  public final LinearLayout llXiyin;

  @NonNull
  public final TextView txCount;

  /**
   * Typed as the androidx ViewPager2, so the view under R.id.view_pager must be that class for
   * bind's assignment to succeed.
   */
  @NonNull
  public final ViewPager2 viewPager;

  private ActivityHomeBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivWode,
      @NonNull ImageView ivXiagnfa, @NonNull ImageView ivXiaoxi, @NonNull ImageView ivXiyin,
      @NonNull LottieAnimationView laMine, @NonNull LottieAnimationView laXiangfa,
      @NonNull LottieAnimationView laXiaoxi, @NonNull LottieAnimationView laXiyin,
      @NonNull LinearLayout llBottom, @NonNull LinearLayout llMine, @NonNull LinearLayout llMsg,
      @NonNull LinearLayout llXiangfa, @NonNull LinearLayout llXiyin, @NonNull TextView txCount,
      @NonNull ViewPager2 viewPager) {
    this.rootView = rootView;
    this.ivWode = ivWode;
    this.ivXiagnfa = ivXiagnfa;
    this.ivXiaoxi = ivXiaoxi;
    this.ivXiyin = ivXiyin;
    this.laMine = laMine;
    this.laXiangfa = laXiangfa;
    this.laXiaoxi = laXiaoxi;
    this.laXiyin = laXiyin;
    this.llBottom = llBottom;
    this.llMine = llMine;
    this.llMsg = llMsg;
    this.llXiangfa = llXiangfa;
    this.llXiyin = llXiyin;
    this.txCount = txCount;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityHomeBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, leaving the root detached and without container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is forced to false so the inflater returns the layout root, not the parent,
    // which bind needs; a given parent still supplies the layout params.
    View root = inflater.inflate(R.layout.activity_home, parent, false);
    // Attaching is a separate addView call, made only when asked.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityHomeBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first one missing is reported below.
    int id;
    // Each failed check breaks out of this labelled block with id still holding the failing ID.
    // Lookups run in field order, so with both la_mine and tx_count absent, la_mine is reported.
    missingId: {
      id = R.id.iv_wode;
      ImageView ivWode = rootView.findViewById(id);
      if (ivWode == null) {
        break missingId;
      }

      id = R.id.iv_xiagnfa;
      ImageView ivXiagnfa = rootView.findViewById(id);
      if (ivXiagnfa == null) {
        break missingId;
      }

      id = R.id.iv_xiaoxi;
      ImageView ivXiaoxi = rootView.findViewById(id);
      if (ivXiaoxi == null) {
        break missingId;
      }

      id = R.id.iv_xiyin;
      ImageView ivXiyin = rootView.findViewById(id);
      if (ivXiyin == null) {
        break missingId;
      }

      // findViewById's generic return is assigned straight to LottieAnimationView, so a view of
      // another class under this ID throws ClassCastException rather than taking the missing-ID
      // path.
      id = R.id.la_mine;
      LottieAnimationView laMine = rootView.findViewById(id);
      if (laMine == null) {
        break missingId;
      }

      id = R.id.la_xiangfa;
      LottieAnimationView laXiangfa = rootView.findViewById(id);
      if (laXiangfa == null) {
        break missingId;
      }

      id = R.id.la_xiaoxi;
      LottieAnimationView laXiaoxi = rootView.findViewById(id);
      if (laXiaoxi == null) {
        break missingId;
      }

      id = R.id.la_xiyin;
      LottieAnimationView laXiyin = rootView.findViewById(id);
      if (laXiyin == null) {
        break missingId;
      }

      id = R.id.ll_bottom;
      LinearLayout llBottom = rootView.findViewById(id);
      if (llBottom == null) {
        break missingId;
      }

      id = R.id.ll_mine;
      LinearLayout llMine = rootView.findViewById(id);
      if (llMine == null) {
        break missingId;
      }

      id = R.id.ll_msg;
      LinearLayout llMsg = rootView.findViewById(id);
      if (llMsg == null) {
        break missingId;
      }

      id = R.id.ll_xiangfa;
      LinearLayout llXiangfa = rootView.findViewById(id);
      if (llXiangfa == null) {
        break missingId;
      }

      id = R.id.ll_xiyin;
      LinearLayout llXiyin = rootView.findViewById(id);
      if (llXiyin == null) {
        break missingId;
      }

      id = R.id.tx_count;
      TextView txCount = rootView.findViewById(id);
      if (txCount == null) {
        break missingId;
      }

      // The last lookup; once it passes, all fifteen references are known to be non-null.
      id = R.id.view_pager;
      ViewPager2 viewPager = rootView.findViewById(id);
      if (viewPager == null) {
        break missingId;
      }

      // The cast requires the layout root to be a ConstraintLayout and throws ClassCastException
      // otherwise.
      return new ActivityHomeBinding((ConstraintLayout) rootView, ivWode, ivXiagnfa, ivXiaoxi,
          ivXiyin, laMine, laXiangfa, laXiaoxi, laXiyin, llBottom, llMine, llMsg, llXiangfa, llXiyin,
          txCount, viewPager);
    }
    // getResourceName converts the failing numeric ID into its package:id/entry name, so the
    // exception message identifies the view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
