/*
 * Wraps the login screen's view tree so callers reach its eighteen child views through typed final
 * fields instead of repeated lookups. Either inflate overload loads the activity_login layout and
 * hands the resulting root to bind. A caller that already holds an inflated tree can call bind
 * directly. bind looks up every child id in a fixed order and calls the private constructor only
 * once all of them exist. A missing child aborts the whole bind with an exception naming the first
 * absent id.
 */
package com.mirotro.temper.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.mirotro.temper.R;
import com.mirotro.temper.view.PhoneCodeView;

public final class ActivityLoginBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot; it is the same object bind received, cast to
   * RelativeLayout.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final EditText edPhone;

  @NonNull
  public final EditText edtYzm;

  @NonNull
  public final ImageView ivCheckuserxieyi;

  @NonNull
  public final ImageView ivMobile;

  @NonNull
  public final ImageView ivQq;

  @NonNull
  public final ImageView ivWechat;

  @NonNull
  public final LinearLayout llErrormobie;

  @NonNull
  public final LinearLayout llErroryzm;

  @NonNull
  public final LinearLayout llStatus1;

  @NonNull
  public final LinearLayout llStatus2;

  /**
   * Typed as the app's own PhoneCodeView, so a different view class under this id makes bind throw
   * ClassCastException rather than the missing-id exception.
   */
  @NonNull
  public final PhoneCodeView phonecodeview;

  @NonNull
  public final TextView tx1;

  @NonNull
  public final TextView txGetyzm;

  @NonNull
  public final TextView txLoginforonekey;

  @NonNull
  public final TextView txMyphonenum;

  @NonNull
  public final TextView txQvhao;

  @NonNull
  public final TextView txYhxy;

  @NonNull
  public final TextView txYzmcwrz;

  /**
   * Private so that instances only come from bind, which has already checked every argument for
   * null.
   */
  private ActivityLoginBinding(@NonNull RelativeLayout rootView, @NonNull EditText edPhone,
      @NonNull EditText edtYzm, @NonNull ImageView ivCheckuserxieyi, @NonNull ImageView ivMobile,
      @NonNull ImageView ivQq, @NonNull ImageView ivWechat, @NonNull LinearLayout llErrormobie,
      @NonNull LinearLayout llErroryzm, @NonNull LinearLayout llStatus1,
      @NonNull LinearLayout llStatus2, @NonNull PhoneCodeView phonecodeview, @NonNull TextView tx1,
      @NonNull TextView txGetyzm, @NonNull TextView txLoginforonekey, @NonNull TextView txMyphonenum,
      @NonNull TextView txQvhao, @NonNull TextView txYhxy, @NonNull TextView txYzmcwrz) {
    this.rootView = rootView;
    this.edPhone = edPhone;
    this.edtYzm = edtYzm;
    this.ivCheckuserxieyi = ivCheckuserxieyi;
    this.ivMobile = ivMobile;
    this.ivQq = ivQq;
    this.ivWechat = ivWechat;
    this.llErrormobie = llErrormobie;
    this.llErroryzm = llErroryzm;
    this.llStatus1 = llStatus1;
    this.llStatus2 = llStatus2;
    this.phonecodeview = phonecodeview;
    this.tx1 = tx1;
    this.txGetyzm = txGetyzm;
    this.txLoginforonekey = txLoginforonekey;
    this.txMyphonenum = txMyphonenum;
    this.txQvhao = txQvhao;
    this.txYhxy = txYhxy;
    this.txYzmcwrz = txYzmcwrz;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root's XML layout parameters have nothing to be resolved
    // against; use the three-argument overload when a parent exists.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachToRoot false and adds the view afterwards; passing parent still
    // lets the inflater build layout parameters matching that parent's type.
    View root = inflater.inflate(R.layout.activity_login, parent, false);
    // When attachToParent is true, parent must be non-null, otherwise addView is called on null
    // and throws.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLoginBinding bind(@NonNull View rootView) {
    // Holds the id of the lookup in progress, so after a break it still names the view that was
    // not found.
    int id;
    // Lookups run in this fixed order and the first null leaves the block, so later ids are never
    // searched. For example, if ed_phone is found but edt_yzm is not, id stays R.id.edt_yzm and
    // the exception reports only that id, even when further views are also absent.
    missingId: {
      id = R.id.ed_phone;
      EditText edPhone = rootView.findViewById(id);
      if (edPhone == null) {
        break missingId;
      }

      id = R.id.edt_yzm;
      EditText edtYzm = rootView.findViewById(id);
      if (edtYzm == null) {
        break missingId;
      }

      id = R.id.iv_checkuserxieyi;
      ImageView ivCheckuserxieyi = rootView.findViewById(id);
      if (ivCheckuserxieyi == null) {
        break missingId;
      }

      id = R.id.iv_mobile;
      ImageView ivMobile = rootView.findViewById(id);
      if (ivMobile == null) {
        break missingId;
      }

      id = R.id.iv_qq;
      ImageView ivQq = rootView.findViewById(id);
      if (ivQq == null) {
        break missingId;
      }

      id = R.id.iv_wechat;
      ImageView ivWechat = rootView.findViewById(id);
      if (ivWechat == null) {
        break missingId;
      }

      id = R.id.ll_errormobie;
      LinearLayout llErrormobie = rootView.findViewById(id);
      if (llErrormobie == null) {
        break missingId;
      }

      id = R.id.ll_erroryzm;
      LinearLayout llErroryzm = rootView.findViewById(id);
      if (llErroryzm == null) {
        break missingId;
      }

      id = R.id.ll_status1;
      LinearLayout llStatus1 = rootView.findViewById(id);
      if (llStatus1 == null) {
        break missingId;
      }

      id = R.id.ll_status2;
      LinearLayout llStatus2 = rootView.findViewById(id);
      if (llStatus2 == null) {
        break missingId;
      }

      id = R.id.phonecodeview;
      PhoneCodeView phonecodeview = rootView.findViewById(id);
      if (phonecodeview == null) {
        break missingId;
      }

      id = R.id.tx1;
      TextView tx1 = rootView.findViewById(id);
      if (tx1 == null) {
        break missingId;
      }

      id = R.id.tx_getyzm;
      TextView txGetyzm = rootView.findViewById(id);
      if (txGetyzm == null) {
        break missingId;
      }

      id = R.id.tx_loginforonekey;
      TextView txLoginforonekey = rootView.findViewById(id);
      if (txLoginforonekey == null) {
        break missingId;
      }

      id = R.id.tx_myphonenum;
      TextView txMyphonenum = rootView.findViewById(id);
      if (txMyphonenum == null) {
        break missingId;
      }

      id = R.id.tx_qvhao;
      TextView txQvhao = rootView.findViewById(id);
      if (txQvhao == null) {
        break missingId;
      }

      id = R.id.tx_yhxy;
      TextView txYhxy = rootView.findViewById(id);
      if (txYhxy == null) {
        break missingId;
      }

      id = R.id.tx_yzmcwrz;
      TextView txYzmcwrz = rootView.findViewById(id);
      if (txYzmcwrz == null) {
        break missingId;
      }

      // Reached only after all eighteen lookups succeed; the cast requires the layout's top
      // element to be a RelativeLayout and throws ClassCastException otherwise.
      return new ActivityLoginBinding((RelativeLayout) rootView, edPhone, edtYzm, ivCheckuserxieyi,
          ivMobile, ivQq, ivWechat, llErrormobie, llErroryzm, llStatus1, llStatus2, phonecodeview,
          tx1, txGetyzm, txLoginforonekey, txMyphonenum, txQvhao, txYhxy, txYzmcwrz);
    }
    // getResourceName turns the numeric id into a package:type/entry name, so the message
    // identifies the view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
