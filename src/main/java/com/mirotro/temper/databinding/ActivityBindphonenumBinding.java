/*
 * Wraps the view tree of the activity_bindphonenum layout, keeping direct references to its root
 * RelativeLayout and ten child views so callers can use them without repeated lookups. Callers get
 * an instance from inflate, which builds the tree from the layout and can add it to a parent, or
 * from bind, which takes a tree that already exists. Both paths end in bind. It looks up each
 * child by id in a fixed order and stops at the first id it cannot find, so an instance it returns
 * has every field set.
 */
package com.mirotro.temper.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.mirotro.temper.R;
import com.mirotro.temper.view.PhoneCodeView;

public final class ActivityBindphonenumBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final EditText edPhone;

  @NonNull
  public final EditText edtYzm;

  @NonNull
  public final LinearLayout llErrormobie;

  @NonNull
  public final LinearLayout llErroryzm;

  @NonNull
  public final LinearLayout llStatus2;

  @NonNull
  public final PhoneCodeView phonecodeview;

  @NonNull
  public final TextView txGetyzm;

  @NonNull
  public final TextView txQvhao;

  @NonNull
  public final TextView txTitle;

  @NonNull
  public final TextView txyzmerror;

  /**
   * Private, so bind is the only way to build one. bind calls it only after every lookup has
   * returned non-null.
   */
  private ActivityBindphonenumBinding(@NonNull RelativeLayout rootView, @NonNull EditText edPhone,
      @NonNull EditText edtYzm, @NonNull LinearLayout llErrormobie,
      @NonNull LinearLayout llErroryzm, @NonNull LinearLayout llStatus2,
      @NonNull PhoneCodeView phonecodeview, @NonNull TextView txGetyzm, @NonNull TextView txQvhao,
      @NonNull TextView txTitle, @NonNull TextView txyzmerror) {
    this.rootView = rootView;
    this.edPhone = edPhone;
    this.edtYzm = edtYzm;
    this.llErrormobie = llErrormobie;
    this.llErroryzm = llErroryzm;
    this.llStatus2 = llStatus2;
    this.phonecodeview = phonecodeview;
    this.txGetyzm = txGetyzm;
    this.txQvhao = txQvhao;
    this.txTitle = txTitle;
    this.txyzmerror = txyzmerror;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityBindphonenumBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and no attachment, so the root gets no layout params from a container.
    // The caller must place getRoot() in the hierarchy itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityBindphonenumBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout params for the root. Attachment
    // is forced off here and done by hand below, because inflating with attachment on would return
    // the parent rather than the layout root, and bind needs the root.
    View root = inflater.inflate(R.layout.activity_bindphonenum, parent, false);
    if (attachToParent) {
      // With attachToParent true and a null parent, this line throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityBindphonenumBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores its id before the lookup. When a lookup returns null, the break leaves id
    // naming that exact view. If several views are missing, the first one in this order is the one
    // reported.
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

      id = R.id.tx_getyzm;
      TextView txGetyzm = rootView.findViewById(id);
      if (txGetyzm == null) {
        break missingId;
      }

      id = R.id.tx_qvhao;
      TextView txQvhao = rootView.findViewById(id);
      if (txQvhao == null) {
        break missingId;
      }

      id = R.id.tx_title;
      TextView txTitle = rootView.findViewById(id);
      if (txTitle == null) {
        break missingId;
      }

      id = R.id.txyzmerror;
      TextView txyzmerror = rootView.findViewById(id);
      if (txyzmerror == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the view passed to bind is not a RelativeLayout.
      return new ActivityBindphonenumBinding((RelativeLayout) rootView, edPhone, edtYzm,
          llErrormobie, llErroryzm, llStatus2, phonecodeview, txGetyzm, txQvhao, txTitle, txyzmerror);
    }
    // getResourceName turns the numeric id into its full package:type/entry name for the message.
    // The exception shows that the layout no longer matches these fields.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
