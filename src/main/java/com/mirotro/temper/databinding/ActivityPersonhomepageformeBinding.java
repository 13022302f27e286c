/*
 * Wraps the inflated activity_personhomepageforme layout and holds a typed reference to each of
 * its id-bearing views, along with a nested TitleBarBinding for the view with id tb. inflate turns
 * the layout resource into a view tree and then hands the root to bind. bind looks up every
 * required id under that root. Only if all lookups succeed does it call the private constructor,
 * so every public field of a returned instance is non-null. If any lookup fails, bind throws and
 * no instance is created.
 */
package com.mirotro.temper.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.utils.widget.ImageFilterView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.mirotro.temper.R;

public final class ActivityPersonhomepageformeBinding implements ViewBinding {
  /**
   * Holds the same object that was passed to bind, cast to LinearLayout, and getRoot returns it.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView iv1;

  @NonNull
  public final ImageView iv2;

  @NonNull
  public final ImageView iv3;

  @NonNull
  public final ImageView ivAddxiyin;

  @NonNull
  public final ImageView ivHead;

  @NonNull
  public final ImageView ivRight;

  /**
   * Unlike the other image fields, this one is typed ImageFilterView, so bind's lookup needs the
   * layout view with id iv_tag to be that class or a subclass.
   */
  @NonNull
  public final ImageFilterView ivTag;

  @NonNull
  public final ImageView ivsex;

  @NonNull
  public final LinearLayout llNodata;

  @NonNull
  public final RecyclerView rcv;

  @NonNull
  public final RelativeLayout rlBacktag;

  @NonNull
  public final SmartRefreshLayout smr;

  /**
   * Holds a binding object rather than a view; it is built by TitleBarBinding.bind from the view
   * with id tb.
   */
  @NonNull
  public final TitleBarBinding tb;

  @NonNull
  public final TextView txAge;

  @NonNull
  public final TextView txDianlizhi;

  @NonNull
  public final TextView txJuli;

  @NonNull
  public final TextView txName;

  @NonNull
  public final TextView txNodata;

  @NonNull
  public final TextView txPpd;

  @NonNull
  public final TextView txPpd0;

  @NonNull
  public final TextView txTag;

  @NonNull
  public final TextView txXiyincount;

  /**
   * Private, so the only way to get an instance is through bind, which calls this only after every
   * lookup has returned a non-null view.
   */
  private ActivityPersonhomepageformeBinding(@NonNull LinearLayout rootView, @NonNull ImageView iv1,
      @NonNull ImageView iv2, @NonNull ImageView iv3, @NonNull ImageView ivAddxiyin,
      @NonNull ImageView ivHead, @NonNull ImageView ivRight, @NonNull ImageFilterView ivTag,
      @NonNull ImageView ivsex, @NonNull LinearLayout llNodata, @NonNull RecyclerView rcv,
      @NonNull RelativeLayout rlBacktag, @NonNull SmartRefreshLayout smr, @NonNull TitleBarBinding tb,
      @NonNull TextView txAge, @NonNull TextView txDianlizhi, @NonNull TextView txJuli,
      @NonNull TextView txName, @NonNull TextView txNodata, @NonNull TextView txPpd,
      @NonNull TextView txPpd0, @NonNull TextView txTag, @NonNull TextView txXiyincount) {
    this.rootView = rootView;
    this.iv1 = iv1;
    this.iv2 = iv2;
    this.iv3 = iv3;
    this.ivAddxiyin = ivAddxiyin;
    this.ivHead = ivHead;
    this.ivRight = ivRight;
    this.ivTag = ivTag;
    this.ivsex = ivsex;
    this.llNodata = llNodata;
    this.rcv = rcv;
    this.rlBacktag = rlBacktag;
    this.smr = smr;
    this.tb = tb;
    this.txAge = txAge;
    this.txDianlizhi = txDianlizhi;
    this.txJuli = txJuli;
    this.txName = txName;
    this.txNodata = txNodata;
    this.txPpd = txPpd;
    this.txPpd0 = txPpd0;
    this.txTag = txTag;
    this.txXiyincount = txXiyincount;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPersonhomepageformeBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the layout's root has no parent to resolve its layout_* attributes
    // against, and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPersonhomepageformeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false even when attaching, so inflate returns the layout's own root rather
    // than the parent, which is what bind needs. The parent, if given, is still used to build the
    // root's LayoutParams.
    View root = inflater.inflate(R.layout.activity_personhomepageforme, parent, false);
    if (attachToParent) {
      // Attaching is done by hand. Passing attachToParent as true with a null parent throws
      // NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPersonhomepageformeBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // Each step stores the id in id before its lookup. A success path returns from inside this
    // block, and any break falls through to the throw below. The order of lookups therefore
    // decides which id is reported when several are missing.
    missingId: {
      id = R.id.iv1;
      ImageView iv1 = rootView.findViewById(id);
      if (iv1 == null) {
        break missingId;
      }

      id = R.id.iv2;
      ImageView iv2 = rootView.findViewById(id);
      if (iv2 == null) {
        break missingId;
      }

      id = R.id.iv3;
      ImageView iv3 = rootView.findViewById(id);
      if (iv3 == null) {
        break missingId;
      }

      id = R.id.iv_addxiyin;
      ImageView ivAddxiyin = rootView.findViewById(id);
      if (ivAddxiyin == null) {
        break missingId;
      }

      id = R.id.iv_head;
      ImageView ivHead = rootView.findViewById(id);
      if (ivHead == null) {
        break missingId;
      }

      id = R.id.iv_right;
      ImageView ivRight = rootView.findViewById(id);
      if (ivRight == null) {
        break missingId;
      }

      id = R.id.iv_tag;
      // The generic findViewById result is cast on assignment, so a view with this id of an
      // unrelated class throws ClassCastException rather than the missing-view error.
      ImageFilterView ivTag = rootView.findViewById(id);
      if (ivTag == null) {
        break missingId;
      }

      id = R.id.ivsex;
      ImageView ivsex = rootView.findViewById(id);
      if (ivsex == null) {
        break missingId;
      }

      id = R.id.ll_nodata;
      LinearLayout llNodata = rootView.findViewById(id);
      if (llNodata == null) {
        break missingId;
      }

      id = R.id.rcv;
      RecyclerView rcv = rootView.findViewById(id);
      if (rcv == null) {
        break missingId;
      }

      id = R.id.rl_backtag;
      RelativeLayout rlBacktag = rootView.findViewById(id);
      if (rlBacktag == null) {
        break missingId;
      }

      id = R.id.smr;
      SmartRefreshLayout smr = rootView.findViewById(id);
      if (smr == null) {
        break missingId;
      }

      id = R.id.tb;
      // This is fetched as a plain View because the nested binding resolves its own children.
      View tb = rootView.findViewById(id);
      if (tb == null) {
        break missingId;
      }
      // This runs before the text-view lookups below, so any exception from TitleBarBinding.bind
      // propagates before tx_age through tx_xiyincount are checked.
      TitleBarBinding binding_tb = TitleBarBinding.bind(tb);

      id = R.id.tx_age;
      TextView txAge = rootView.findViewById(id);
      if (txAge == null) {
        break missingId;
      }

      id = R.id.tx_dianlizhi;
      TextView txDianlizhi = rootView.findViewById(id);
      if (txDianlizhi == null) {
        break missingId;
      }

      id = R.id.tx_juli;
      TextView txJuli = rootView.findViewById(id);
      if (txJuli == null) {
        break missingId;
      }

      id = R.id.tx_name;
      TextView txName = rootView.findViewById(id);
      if (txName == null) {
        break missingId;
      }

      id = R.id.tx_nodata;
      TextView txNodata = rootView.findViewById(id);
      if (txNodata == null) {
        break missingId;
      }

      id = R.id.tx_ppd;
      TextView txPpd = rootView.findViewById(id);
      if (txPpd == null) {
        break missingId;
      }

      id = R.id.tx_ppd0;
      TextView txPpd0 = rootView.findViewById(id);
      if (txPpd0 == null) {
        break missingId;
      }

      id = R.id.tx_tag;
      TextView txTag = rootView.findViewById(id);
      if (txTag == null) {
        break missingId;
      }

      id = R.id.tx_xiyincount;
      TextView txXiyincount = rootView.findViewById(id);
      if (txXiyincount == null) {
        break missingId;
      }

      // The root is cast only after all lookups pass. A root that is not a LinearLayout throws
      // ClassCastException here.
      return new ActivityPersonhomepageformeBinding((LinearLayout) rootView, iv1, iv2, iv3,
          ivAddxiyin, ivHead, ivRight, ivTag, ivsex, llNodata, rcv, rlBacktag, smr, binding_tb,
          txAge, txDianlizhi, txJuli, txName, txNodata, txPpd, txPpd0, txTag, txXiyincount);
    }
    // Example: if iv1 through smr and tb are found but tx_age is not, id still holds R.id.tx_age.
    // getResourceName then returns "<package>:id/tx_age", and the exception message reads "Missing
    // required view with ID: <package>:id/tx_age".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
