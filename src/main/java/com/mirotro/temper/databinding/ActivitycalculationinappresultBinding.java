/*
 * Binds the activitycalculationinappresult layout, rooted in a RelativeLayout, to a holder of
 * seventeen required children: four ImageViews, three LinearLayouts, one ScrollView and nine
 * TextViews. inflate creates the tree and hands its root to bind. bind looks each child up by id
 * in a fixed order and builds the object only after all seventeen are found. The first missing id
 * ends the search and throws a NullPointerException carrying that id's resource name, so later ids
 * are never checked.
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
import androidx.viewbinding.ViewBinding;

import com.mirotro.temper.R;

/**
 * No instance exists with a null field, because the private constructor is reachable only from
 * bind after every lookup has passed.
 */
public final class ActivitycalculationinappresultBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivShareappp;

  @NonNull
  public final ImageView ivSharepyq;

  @NonNull
  public final ImageView ivSharesina;

  @NonNull
  public final ImageView ivSharewechat;

  @NonNull
  public final LinearLayout ll1aa;

  @NonNull
  public final LinearLayout llPipei;

  @NonNull
  public final LinearLayout llSame;

  @NonNull
  public final ScrollView sclv;

  @NonNull
  public final TextView tt;

  @NonNull
  public final TextView tx1;

  @NonNull
  public final TextView txCalculationcontent;

  @NonNull
  public final TextView txCalculationtittle;

  @NonNull
  public final TextView txFindthese;

  @NonNull
  public final TextView txName;

  @NonNull
  public final TextView txNowwant;

  @NonNull
  public final TextView txPipei;

  @NonNull
  public final TextView txXsd;

  /**
   * Takes the seventeen views in the same order bind finds them and stores each unchanged.
   */
  private ActivitycalculationinappresultBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView ivShareappp, @NonNull ImageView ivSharepyq, @NonNull ImageView ivSharesina,
      @NonNull ImageView ivSharewechat, @NonNull LinearLayout ll1aa, @NonNull LinearLayout llPipei,
      @NonNull LinearLayout llSame, @NonNull ScrollView sclv, @NonNull TextView tt,
      @NonNull TextView tx1, @NonNull TextView txCalculationcontent,
      @NonNull TextView txCalculationtittle, @NonNull TextView txFindthese,
      @NonNull TextView txName, @NonNull TextView txNowwant, @NonNull TextView txPipei,
      @NonNull TextView txXsd) {
    this.rootView = rootView;
    this.ivShareappp = ivShareappp;
    this.ivSharepyq = ivSharepyq;
    this.ivSharesina = ivSharesina;
    this.ivSharewechat = ivSharewechat;
    this.ll1aa = ll1aa;
    this.llPipei = llPipei;
    this.llSame = llSame;
    this.sclv = sclv;
    this.tt = tt;
    this.tx1 = tx1;
    this.txCalculationcontent = txCalculationcontent;
    this.txCalculationtittle = txCalculationtittle;
    this.txFindthese = txFindthese;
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
  public static ActivitycalculationinappresultBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitycalculationinappresultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so any given parent only decides the root's layout parameters,
    // then calls addView itself when attachToParent is true; that path requires a non-null parent.
    View root = inflater.inflate(R.layout.activitycalculationinappresult, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitycalculationinappresultBinding bind(@NonNull View rootView) {
    // Each lookup sets id first so a missing view can be named in the exception.
    int id;
    // Each break jumps past the return to the throw, leaving id at the lookup that failed. If the
    // four ImageViews are found but ll1aa is absent, id is R.id.ll1aa and only that name is
    // reported.
    missingId: {
      id = R.id.iv_shareappp;
      // findViewById searches the root and its descendants; a view found under this id but of
      // another class makes the cast throw ClassCastException instead of the missing-view error.
      ImageView ivShareappp = (ImageView) rootView.findViewById(id);
      if (ivShareappp == null) {
        break missingId;
      }

      id = R.id.iv_sharepyq;
      ImageView ivSharepyq = (ImageView) rootView.findViewById(id);
      if (ivSharepyq == null) {
        break missingId;
      }

      id = R.id.iv_sharesina;
      ImageView ivSharesina = (ImageView) rootView.findViewById(id);
      if (ivSharesina == null) {
        break missingId;
      }

      id = R.id.iv_sharewechat;
      ImageView ivSharewechat = (ImageView) rootView.findViewById(id);
      if (ivSharewechat == null) {
        break missingId;
      }

      id = R.id.ll1aa;
      LinearLayout ll1aa = (LinearLayout) rootView.findViewById(id);
      if (ll1aa == null) {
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

      id = R.id.sclv;
      ScrollView sclv = (ScrollView) rootView.findViewById(id);
      if (sclv == null) {
        break missingId;
      }

      // If the layout repeats an id, findViewById returns the first match in its search order, so
      // only one of the duplicates is bound.
      id = R.id.tt;
      TextView tt = (TextView) rootView.findViewById(id);
      if (tt == null) {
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

      id = R.id.tx_findthese;
      TextView txFindthese = (TextView) rootView.findViewById(id);
      if (txFindthese == null) {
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

      // This is the last lookup; reaching the return means all seventeen ids resolved.
      id = R.id.tx_xsd;
      TextView txXsd = (TextView) rootView.findViewById(id);
      if (txXsd == null) {
        break missingId;
      }

      // The cast needs the outermost layout view to be a RelativeLayout; the view fields keep the
      // types they were cast to above.
      return new ActivitycalculationinappresultBinding((RelativeLayout) rootView, ivShareappp,
          ivSharepyq, ivSharesina, ivSharewechat, ll1aa, llPipei, llSame, sclv, tt, tx1,
          txCalculationcontent, txCalculationtittle, txFindthese, txName, txNowwant, txPipei, txXsd);
    }
    // getResourceName gives the id's full package:type/entry name, which is appended to the fixed
    // prefix to form the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
