/*
 * Binds the fragment_mine layout, whose root must be a RelativeLayout, by finding forty-two
 * descendant views by ID and storing each in a final field. A caller either inflates through one
 * of the two inflate overloads or hands an existing root to bind; both paths reach the private
 * constructor only after every lookup has succeeded. bind checks the IDs one at a time in a fixed
 * sequence, and the first one it cannot find ends the process with an exception that names that
 * ID. A successful binding therefore never has a null field, and its views stay valid as long as
 * the inflated tree they came from.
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

import com.liji.circleimageview.CircleImageView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.mirotro.temper.R;

public final class FragmentMineBinding implements ViewBinding {
  /**
   * Private so the root is reached only through getRoot, which returns it typed as RelativeLayout.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Typed with the CircleImageView class from the com.liji library, so the layout must declare
   * that exact class (or a subclass) under cvhead for bind's assignment to succeed.
   */
  @NonNull
  public final CircleImageView cvhead;

  @NonNull
  public final ImageView iv1;

  @NonNull
  public final ImageView iv1121;

  @NonNull
  public final ImageView ivAdddt;

  /**
   * An ImageFilterView from ConstraintLayout's utils package, unlike the plain ImageView fields
   * around it; the same type rule applies.
   */
  @NonNull
  public final ImageFilterView ivMood;

  @NonNull
  public final ImageView ivSex;

  @NonNull
  public final ImageView ivdt;

  @NonNull
  public final ImageView ivset;

  @NonNull
  public final ImageView ivz;

  @NonNull
  public final LinearLayout llComments;

  @NonNull
  public final LinearLayout llH;

  @NonNull
  public final LinearLayout llHaveidear;

  @NonNull
  public final LinearLayout llHeadxy;

  @NonNull
  public final LinearLayout llXiyin;

  @NonNull
  public final LinearLayout llZan;

  @NonNull
  public final RecyclerView rcv;

  @NonNull
  public final RelativeLayout rlAdddt;

  @NonNull
  public final RelativeLayout rlDianli;

  @NonNull
  public final RelativeLayout rlDthead;

  @NonNull
  public final RelativeLayout rlHavenewcomment;

  @NonNull
  public final RelativeLayout rlMood;

  @NonNull
  public final RelativeLayout rlXyb;

  @NonNull
  public final RelativeLayout rlh;

  @NonNull
  public final RelativeLayout rlt;

  @NonNull
  public final RelativeLayout rrr;

  @NonNull
  public final RelativeLayout rrrno;

  @NonNull
  public final SmartRefreshLayout smr;

  @NonNull
  public final TextView t1;

  @NonNull
  public final TextView t111;

  @NonNull
  public final TextView txComments;

  @NonNull
  public final TextView txCopy;

  @NonNull
  public final TextView txDianlizhi;

  @NonNull
  public final TextView txGotohomepage;

  @NonNull
  public final TextView txId;

  @NonNull
  public final TextView txName;

  @NonNull
  public final TextView txNewcooment;

  @NonNull
  public final TextView txSendidear;

  @NonNull
  public final TextView txWanna;

  @NonNull
  public final TextView txXiyin;

  @NonNull
  public final TextView txXiyinli;

  @NonNull
  public final TextView txZan;

  /**
   * Declared as plain View, so any view class carrying the vh ID satisfies the lookup.
   */
  @NonNull
  public final View vh;

  /**
   * Arguments are positional and many share a type, so their order must match the call in bind
   * exactly; swapping two TextView arguments would compile but wire each field to the wrong view.
   */
  private FragmentMineBinding(@NonNull RelativeLayout rootView, @NonNull CircleImageView cvhead,
      @NonNull ImageView iv1, @NonNull ImageView iv1121, @NonNull ImageView ivAdddt,
      @NonNull ImageFilterView ivMood, @NonNull ImageView ivSex, @NonNull ImageView ivdt,
      @NonNull ImageView ivset, @NonNull ImageView ivz, @NonNull LinearLayout llComments,
      @NonNull LinearLayout llH, @NonNull LinearLayout llHaveidear,
      @NonNull LinearLayout llHeadxy, @NonNull LinearLayout llXiyin,
      @NonNull LinearLayout llZan, @NonNull RecyclerView rcv,
      @NonNull RelativeLayout rlAdddt, @NonNull RelativeLayout rlDianli,
      @NonNull RelativeLayout rlDthead, @NonNull RelativeLayout rlHavenewcomment,
      @NonNull RelativeLayout rlMood, @NonNull RelativeLayout rlXyb, @NonNull RelativeLayout rlh,
      @NonNull RelativeLayout rlt, @NonNull RelativeLayout rrr, @NonNull RelativeLayout rrrno,
      @NonNull SmartRefreshLayout smr, @NonNull TextView t1, @NonNull TextView t111,
      @NonNull TextView txComments, @NonNull TextView txCopy, @NonNull TextView txDianlizhi,
      @NonNull TextView txGotohomepage, @NonNull TextView txId, @NonNull TextView txName,
      @NonNull TextView txNewcooment, @NonNull TextView txSendidear, @NonNull TextView txWanna,
      @NonNull TextView txXiyin, @NonNull TextView txXiyinli, @NonNull TextView txZan,
      @NonNull View vh) {
    this.rootView = rootView;
    this.cvhead = cvhead;
    this.iv1 = iv1;
    this.iv1121 = iv1121;
    this.ivAdddt = ivAdddt;
    this.ivMood = ivMood;
    this.ivSex = ivSex;
    this.ivdt = ivdt;
    this.ivset = ivset;
    this.ivz = ivz;
    this.llComments = llComments;
    this.llH = llH;
    this.llHaveidear = llHaveidear;
    this.llHeadxy = llHeadxy;
    this.llXiyin = llXiyin;
    this.llZan = llZan;
    this.rcv = rcv;
    this.rlAdddt = rlAdddt;
    this.rlDianli = rlDianli;
    this.rlDthead = rlDthead;
    this.rlHavenewcomment = rlHavenewcomment;
    this.rlMood = rlMood;
    this.rlXyb = rlXyb;
    this.rlh = rlh;
    this.rlt = rlt;
    this.rrr = rrr;
    this.rrrno = rrrno;
    this.smr = smr;
    this.t1 = t1;
    this.t111 = t111;
    this.txComments = txComments;
    this.txCopy = txCopy;
    this.txDianlizhi = txDianlizhi;
    this.txGotohomepage = txGotohomepage;
    this.txId = txId;
    this.txName = txName;
    this.txNewcooment = txNewcooment;
    this.txSendidear = txSendidear;
    this.txWanna = txWanna;
    this.txXiyin = txXiyin;
    this.txXiyinli = txXiyinli;
    this.txZan = txZan;
    this.vh = vh;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMineBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root gets no layout params from a container and is
    // returned unattached.
    return inflate(inflater, null, false);
  }

  /**
   * A true attachToParent requires a non-null parent, since parent.addView is called on it without
   * a check.
   */
  @NonNull
  public static FragmentMineBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here so the inflater returns the layout's own root, not the
    // parent; the parent, when given, only supplies layout params. The optional attach follows as
    // a separate step.
    View root = inflater.inflate(R.layout.fragment_mine, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Accepts any inflated view whose own tree holds all forty-two IDs; findViewById searches the
   * root and its descendants. A view found under a listed ID but of an incompatible class fails
   * with ClassCastException at the assignment rather than with the missing-ID message.
   */
  @NonNull
  public static FragmentMineBinding bind(@NonNull View rootView) {
    // Each lookup records its ID first so a missing view can be reported by name.
    int id;
    // Every failed lookup breaks to the code after this block. The only other way out is the
    // return at its end, so the throw runs only when some ID was not found.
    missingId: {
      // Each call walks rootView's subtree again, so binding costs about one tree search per ID;
      // keeping the returned binding avoids repeating the searches.
      id = R.id.cvhead;
      CircleImageView cvhead = rootView.findViewById(id);
      if (cvhead == null) {
        break missingId;
      }

      id = R.id.iv1;
      ImageView iv1 = rootView.findViewById(id);
      if (iv1 == null) {
        break missingId;
      }

      id = R.id.iv1121;
      ImageView iv1121 = rootView.findViewById(id);
      if (iv1121 == null) {
        break missingId;
      }

      id = R.id.iv_adddt;
      ImageView ivAdddt = rootView.findViewById(id);
      if (ivAdddt == null) {
        break missingId;
      }

      id = R.id.iv_mood;
      ImageFilterView ivMood = rootView.findViewById(id);
      if (ivMood == null) {
        break missingId;
      }

      id = R.id.iv_sex;
      ImageView ivSex = rootView.findViewById(id);
      if (ivSex == null) {
        break missingId;
      }

      // ivdt and iv_adddt are different IDs with different fields, and each is checked on its own.
      id = R.id.ivdt;
      ImageView ivdt = rootView.findViewById(id);
      if (ivdt == null) {
        break missingId;
      }

      id = R.id.ivset;
      ImageView ivset = rootView.findViewById(id);
      if (ivset == null) {
        break missingId;
      }

      id = R.id.ivz;
      ImageView ivz = rootView.findViewById(id);
      if (ivz == null) {
        break missingId;
      }

      id = R.id.ll_comments;
      LinearLayout llComments = rootView.findViewById(id);
      if (llComments == null) {
        break missingId;
      }

      id = R.id.ll_h;
      LinearLayout llH = rootView.findViewById(id);
      if (llH == null) {
        break missingId;
      }

      id = R.id.ll_haveidear;
      LinearLayout llHaveidear = rootView.findViewById(id);
      if (llHaveidear == null) {
        break missingId;
      }

      id = R.id.ll_headxy;
      LinearLayout llHeadxy = rootView.findViewById(id);
      if (llHeadxy == null) {
        break missingId;
      }

      id = R.id.ll_xiyin;
      LinearLayout llXiyin = rootView.findViewById(id);
      if (llXiyin == null) {
        break missingId;
      }

      id = R.id.ll_zan;
      LinearLayout llZan = rootView.findViewById(id);
      if (llZan == null) {
        break missingId;
      }

      // Typed as RecyclerView, so the layout must declare a RecyclerView or a subclass under rcv.
      id = R.id.rcv;
      RecyclerView rcv = rootView.findViewById(id);
      if (rcv == null) {
        break missingId;
      }

      id = R.id.rl_adddt;
      RelativeLayout rlAdddt = rootView.findViewById(id);
      if (rlAdddt == null) {
        break missingId;
      }

      id = R.id.rl_dianli;
      RelativeLayout rlDianli = rootView.findViewById(id);
      if (rlDianli == null) {
        break missingId;
      }

      id = R.id.rl_dthead;
      RelativeLayout rlDthead = rootView.findViewById(id);
      if (rlDthead == null) {
        break missingId;
      }

      id = R.id.rl_havenewcomment;
      RelativeLayout rlHavenewcomment = rootView.findViewById(id);
      if (rlHavenewcomment == null) {
        break missingId;
      }

      id = R.id.rl_mood;
      RelativeLayout rlMood = rootView.findViewById(id);
      if (rlMood == null) {
        break missingId;
      }

      id = R.id.rl_xyb;
      RelativeLayout rlXyb = rootView.findViewById(id);
      if (rlXyb == null) {
        break missingId;
      }

      id = R.id.rlh;
      RelativeLayout rlh = rootView.findViewById(id);
      if (rlh == null) {
        break missingId;
      }

      id = R.id.rlt;
      RelativeLayout rlt = rootView.findViewById(id);
      if (rlt == null) {
        break missingId;
      }

      id = R.id.rrr;
      RelativeLayout rrr = rootView.findViewById(id);
      if (rrr == null) {
        break missingId;
      }

      id = R.id.rrrno;
      RelativeLayout rrrno = rootView.findViewById(id);
      if (rrrno == null) {
        break missingId;
      }

      // The refresh container is found like any other child; it need not be the root, since the
      // root is only required to be a RelativeLayout.
      id = R.id.smr;
      SmartRefreshLayout smr = rootView.findViewById(id);
      if (smr == null) {
        break missingId;
      }

      id = R.id.t1;
      TextView t1 = rootView.findViewById(id);
      if (t1 == null) {
        break missingId;
      }

      id = R.id.t111;
      TextView t111 = rootView.findViewById(id);
      if (t111 == null) {
        break missingId;
      }

      id = R.id.tx_comments;
      TextView txComments = rootView.findViewById(id);
      if (txComments == null) {
        break missingId;
      }

      id = R.id.tx_copy;
      TextView txCopy = rootView.findViewById(id);
      if (txCopy == null) {
        break missingId;
      }

      id = R.id.tx_dianlizhi;
      TextView txDianlizhi = rootView.findViewById(id);
      if (txDianlizhi == null) {
        break missingId;
      }

      id = R.id.tx_gotohomepage;
      TextView txGotohomepage = rootView.findViewById(id);
      if (txGotohomepage == null) {
        break missingId;
      }

      // Only the first absent ID in this sequence is reported. Example: if both tx_id and tx_name
      // were missing, the break here leaves id at R.id.tx_id, and tx_name is never checked.
      id = R.id.tx_id;
      TextView txId = rootView.findViewById(id);
      if (txId == null) {
        break missingId;
      }

      id = R.id.tx_name;
      TextView txName = rootView.findViewById(id);
      if (txName == null) {
        break missingId;
      }

      id = R.id.tx_newcooment;
      TextView txNewcooment = rootView.findViewById(id);
      if (txNewcooment == null) {
        break missingId;
      }

      id = R.id.tx_sendidear;
      TextView txSendidear = rootView.findViewById(id);
      if (txSendidear == null) {
        break missingId;
      }

      id = R.id.tx_wanna;
      TextView txWanna = rootView.findViewById(id);
      if (txWanna == null) {
        break missingId;
      }

      id = R.id.tx_xiyin;
      TextView txXiyin = rootView.findViewById(id);
      if (txXiyin == null) {
        break missingId;
      }

      id = R.id.tx_xiyinli;
      TextView txXiyinli = rootView.findViewById(id);
      if (txXiyinli == null) {
        break missingId;
      }

      id = R.id.tx_zan;
      TextView txZan = rootView.findViewById(id);
      if (txZan == null) {
        break missingId;
      }

      id = R.id.vh;
      View vh = rootView.findViewById(id);
      if (vh == null) {
        break missingId;
      }

      // The root cast throws ClassCastException if the inflated root is not a RelativeLayout, even
      // after all forty-two lookups have succeeded.
      return new FragmentMineBinding((RelativeLayout) rootView, cvhead, iv1, iv1121, ivAdddt,
          ivMood, ivSex, ivdt, ivset, ivz, llComments, llH, llHaveidear, llHeadxy, llXiyin, llZan,
          rcv, rlAdddt, rlDianli, rlDthead, rlHavenewcomment, rlMood, rlXyb, rlh, rlt, rrr, rrrno,
          smr, t1, t111, txComments, txCopy, txDianlizhi, txGotohomepage, txId, txName,
          txNewcooment, txSendidear, txWanna, txXiyin, txXiyinli, txZan, vh);
    }
    // getResourceName turns the stored integer into a readable name of the form package:id/entry,
    // so a missing vh is reported as ...:id/vh rather than as a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
