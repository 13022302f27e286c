/*
 * Binds the activity_attract_filter layout, rooted in a RelativeLayout, to fifteen fields. These
 * are three ImageFilterViews and three LinearLayouts in like-named man, unknow and woman pairs, a
 * bottom LinearLayout, a no-line title bar held as its own binding, five TextViews and two
 * WarpLinearLayouts from the app's view package. inflate creates the tree and always delegates to
 * bind. bind checks all fifteen ids in a fixed order and throws on the first absent one, so a
 * constructed binding never holds a null view.
 */
package com.mirotro.temper.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.utils.widget.ImageFilterView;
import androidx.viewbinding.ViewBinding;

import com.mirotro.temper.R;
import com.mirotro.temper.view.WarpLinearLayout;

public final class ActivityAttractFilterBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageFilterView ivMan;

  @NonNull
  public final ImageFilterView ivUnknow;

  @NonNull
  public final ImageFilterView ivWoman;

  @NonNull
  public final LinearLayout llBottom;

  @NonNull
  public final LinearLayout llMan;

  @NonNull
  public final LinearLayout llUnknow;

  @NonNull
  public final LinearLayout llWoman;

  /**
   * Typed as TitleBarNoLineBinding rather than a View; the include's children are reached through
   * this nested binding.
   */
  @NonNull
  public final TitleBarNoLineBinding tb;

  @NonNull
  public final TextView tvClear;

  @NonNull
  public final TextView tvConfirm;

  @NonNull
  public final TextView tx1;

  @NonNull
  public final TextView tx2;

  @NonNull
  public final TextView txSex;

  /**
   * WarpLinearLayout comes from com.mirotro.temper.view; the layout must declare that class under
   * this id, since bind assigns the lookup result to this type.
   */
  @NonNull
  public final WarpLinearLayout wlayout;

  @NonNull
  public final WarpLinearLayout wlayout2;

  /**
   * Private and reached only from bind, so the non-null annotations hold once bind's checks pass.
   */
  private ActivityAttractFilterBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageFilterView ivMan, @NonNull ImageFilterView ivUnknow,
      @NonNull ImageFilterView ivWoman, @NonNull LinearLayout llBottom, @NonNull LinearLayout llMan,
      @NonNull LinearLayout llUnknow, @NonNull LinearLayout llWoman,
      @NonNull TitleBarNoLineBinding tb, @NonNull TextView tvClear, @NonNull TextView tvConfirm,
      @NonNull TextView tx1, @NonNull TextView tx2, @NonNull TextView txSex,
      @NonNull WarpLinearLayout wlayout, @NonNull WarpLinearLayout wlayout2) {
    this.rootView = rootView;
    this.ivMan = ivMan;
    this.ivUnknow = ivUnknow;
    this.ivWoman = ivWoman;
    this.llBottom = llBottom;
    this.llMan = llMan;
    this.llUnknow = llUnknow;
    this.llWoman = llWoman;
    this.tb = tb;
    this.tvClear = tvClear;
    this.tvConfirm = tvConfirm;
    this.tx1 = tx1;
    this.tx2 = tx2;
    this.txSex = txSex;
    this.wlayout = wlayout;
    this.wlayout2 = wlayout2;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAttractFilterBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the layout_ attributes on the root are not applied until the caller places
    // the view in a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAttractFilterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is never passed to the inflater, because inflating with true would return the
    // parent rather than the layout root that bind needs; the root is added with addView instead.
    // A null parent with attachToParent true fails at addView.
    View root = inflater.inflate(R.layout.activity_attract_filter, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAttractFilterBinding bind(@NonNull View rootView) {
    // any missing view ends in a NullPointerException naming its id
    int id;
    // The labeled block is left either by the return at its end or by a break. id is set before
    // each lookup, so after a break it identifies the view that was missing.
    missingId: {
      id = R.id.iv_man;
      ImageFilterView ivMan = rootView.findViewById(id);
      if (ivMan == null) {
        break missingId;
      }

      id = R.id.iv_unknow;
      ImageFilterView ivUnknow = rootView.findViewById(id);
      if (ivUnknow == null) {
        break missingId;
      }

      id = R.id.iv_woman;
      ImageFilterView ivWoman = rootView.findViewById(id);
      if (ivWoman == null) {
        break missingId;
      }

      id = R.id.ll_bottom;
      LinearLayout llBottom = rootView.findViewById(id);
      if (llBottom == null) {
        break missingId;
      }

      id = R.id.ll_man;
      LinearLayout llMan = rootView.findViewById(id);
      if (llMan == null) {
        break missingId;
      }

      id = R.id.ll_unknow;
      LinearLayout llUnknow = rootView.findViewById(id);
      if (llUnknow == null) {
        break missingId;
      }

      id = R.id.ll_woman;
      LinearLayout llWoman = rootView.findViewById(id);
      if (llWoman == null) {
        break missingId;
      }

      id = R.id.tb;
      View tb = rootView.findViewById(id);
      if (tb == null) {
        break missingId;
      }
      // The include is bound as a nested TitleBarNoLineBinding right after its view is found,
      // before the remaining lookups.
      TitleBarNoLineBinding binding_tb = TitleBarNoLineBinding.bind(tb);

      id = R.id.tv_clear;
      TextView tvClear = rootView.findViewById(id);
      if (tvClear == null) {
        break missingId;
      }

      id = R.id.tv_confirm;
      TextView tvConfirm = rootView.findViewById(id);
      if (tvConfirm == null) {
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

      id = R.id.tx_sex;
      TextView txSex = rootView.findViewById(id);
      if (txSex == null) {
        break missingId;
      }

      id = R.id.wlayout;
      WarpLinearLayout wlayout = rootView.findViewById(id);
      if (wlayout == null) {
        break missingId;
      }

      id = R.id.wlayout2;
      WarpLinearLayout wlayout2 = rootView.findViewById(id);
      if (wlayout2 == null) {
        break missingId;
      }

      // Reached only when all fifteen lookups succeeded; the cast needs a RelativeLayout root.
      return new ActivityAttractFilterBinding((RelativeLayout) rootView, ivMan, ivUnknow, ivWoman,
          llBottom, llMan, llUnknow, llWoman, binding_tb, tvClear, tvConfirm, tx1, tx2, txSex,
          wlayout, wlayout2);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
