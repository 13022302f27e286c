/*
 * Binds the activitycalculationinappresultshare layout, rooted in a RelativeLayout, to a holder of
 * seventeen required children, including an ImageFilterView from the ConstraintLayout utilities,
 * three RelativeLayouts and a ScrollView. inflate builds the tree and delegates to bind. bind
 * searches each id in a fixed order and calls the private constructor only once every view has
 * turned up. The first id that finds nothing ends the search with a NullPointerException naming
 * that resource.
 */
package com.mirotro.temper.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.utils.widget.ImageFilterView;
import androidx.viewbinding.ViewBinding;

import com.mirotro.temper.R;

/**
 * Only bind creates instances, so every public field here refers to a view found in the bound
 * tree.
 */
public final class ActivitycalculationinappresultshareBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivG;

  @NonNull
  public final ImageView ivX;

  /**
   * Typed as ImageFilterView, a ConstraintLayout utility widget, so callers get its API directly
   * without a cast.
   */
  @NonNull
  public final ImageFilterView ivewm;

  @NonNull
  public final LinearLayout ll23;

  @NonNull
  public final LinearLayout llPipei;

  @NonNull
  public final LinearLayout llSame;

  @NonNull
  public final RelativeLayout rl11;

  @NonNull
  public final RelativeLayout rlSharebbb;

  @NonNull
  public final RelativeLayout rls;

  @NonNull
  public final ScrollView sclv;

  @NonNull
  public final TextView tx1;

  @NonNull
  public final TextView txCalculationcontent;

  @NonNull
  public final TextView txCalculationtittle;

  @NonNull
  public final TextView txName;

  @NonNull
  public final TextView txNowwant;

  @NonNull
  public final TextView txPipei;

  @NonNull
  public final TextView txXsd;

  /**
   * Assigns the seventeen views in the order bind passes them and adds no checks of its own.
   */
  private ActivitycalculationinappresultshareBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView ivG, @NonNull ImageView ivX, @NonNull ImageFilterView ivewm,
      @NonNull LinearLayout ll23, @NonNull LinearLayout llPipei, @NonNull LinearLayout llSame,
      @NonNull RelativeLayout rl11, @NonNull RelativeLayout rlSharebbb, @NonNull RelativeLayout rls,
      @NonNull ScrollView sclv, @NonNull TextView tx1, @NonNull TextView txCalculationcontent,
      @NonNull TextView txCalculationtittle, @NonNull TextView txName,
      @NonNull TextView txNowwant, @NonNull TextView txPipei, @NonNull TextView txXsd) {
    this.rootView = rootView;
    this.ivG = ivG;
    this.ivX = ivX;
    this.ivewm = ivewm;
    this.ll23 = ll23;
    this.llPipei = llPipei;
    this.llSame = llSame;
    this.rl11 = rl11;
    this.rlSharebbb = rlSharebbb;
    this.rls = rls;
    this.sclv = sclv;
    this.tx1 = tx1;
    this.txCalculationcontent = txCalculationcontent;
    this.txCalculationtittle = txCalculationtittle;
    this.txName = txName;
    this.txNowwant = txNowwant;
    this.txPipei = txPipei;
    this.txXsd = txXsd;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitycalculationinappresultshareBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitycalculationinappresultshareBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false to the inflater so the parent only supplies layout parameters. The root is then
    // added by hand, which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.activitycalculationinappresultshare, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitycalculationinappresultshareBinding bind(@NonNull View rootView) {
    // Each lookup sets id first so a missing view can be named in the exception.
    int id;
    // A break leaves id at the failed lookup and skips straight to the throw. For instance, if
    // ivewm is missing after iv_g and iv_x are found, id is R.id.ivewm and the remaining fourteen
    // ids are never searched.
    missingId: {
      id = R.id.iv_g;
      ImageView ivG = (ImageView) rootView.findViewById(id);
      if (ivG == null) {
        break missingId;
      }

      id = R.id.iv_x;
      ImageView ivX = (ImageView) rootView.findViewById(id);
      if (ivX == null) {
        break missingId;
      }

      id = R.id.ivewm;
      // A view with this id that is not an ImageFilterView makes the cast throw ClassCastException
      // rather than the missing-view error.
      ImageFilterView ivewm = (ImageFilterView) rootView.findViewById(id);
      if (ivewm == null) {
        break missingId;
      }

      id = R.id.ll23;
      LinearLayout ll23 = (LinearLayout) rootView.findViewById(id);
      if (ll23 == null) {
        break missingId;
      }

      id = R.id.ll_pipei;
      LinearLayout llPipei = (LinearLayout) rootView.findViewById(id);
      if (llPipei == null) {
        break missingId;
      }

      id = R.id.ll_same;
      LinearLayout llSame = (LinearLayout) rootView.findViewById(id);
      if (llSame == null) {
        break missingId;
      }

      // The three RelativeLayout lookups each expect a different id; if ids repeat in the layout,
      // findViewById returns the first match in its search order.
      id = R.id.rl11;
      RelativeLayout rl11 = (RelativeLayout) rootView.findViewById(id);
      if (rl11 == null) {
        break missingId;
      }

      id = R.id.rl_sharebbb;
      RelativeLayout rlSharebbb = (RelativeLayout) rootView.findViewById(id);
      if (rlSharebbb == null) {
        break missingId;
      }

      id = R.id.rls;
      RelativeLayout rls = (RelativeLayout) rootView.findViewById(id);
      if (rls == null) {
        break missingId;
      }

      id = R.id.sclv;
      ScrollView sclv = (ScrollView) rootView.findViewById(id);
      if (sclv == null) {
        break missingId;
      }

      id = R.id.tx1;
      TextView tx1 = (TextView) rootView.findViewById(id);
      if (tx1 == null) {
        break missingId;
      }

      id = R.id.tx_calculationcontent;
      TextView txCalculationcontent = (TextView) rootView.findViewById(id);
      if (txCalculationcontent == null) {
        break missingId;
      }

      id = R.id.tx_calculationtittle;
      TextView txCalculationtittle = (TextView) rootView.findViewById(id);
      if (txCalculationtittle == null) {
        break missingId;
      }

      id = R.id.tx_name;
      TextView txName = (TextView) rootView.findViewById(id);
      if (txName == null) {
        break missingId;
      }

      id = R.id.tx_nowwant;
      TextView txNowwant = (TextView) rootView.findViewById(id);
      if (txNowwant == null) {
        break missingId;
      }

      id = R.id.tx_pipei;
      TextView txPipei = (TextView) rootView.findViewById(id);
      if (txPipei == null) {
        break missingId;
      }

      // This is the last lookup; reaching the return below means all seventeen views resolved.
      id = R.id.tx_xsd;
      TextView txXsd = (TextView) rootView.findViewById(id);
      if (txXsd == null) {
        break missingId;
      }

      // The root must be a RelativeLayout for this cast to succeed.
      return new ActivitycalculationinappresultshareBinding((RelativeLayout) rootView, ivG, ivX,
          ivewm, ll23, llPipei, llSame, rl11, rlSharebbb, rls, sclv, tx1, txCalculationcontent,
          txCalculationtittle, txName, txNowwant, txPipei, txXsd);
    }
    // getResourceName yields the id's full package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
