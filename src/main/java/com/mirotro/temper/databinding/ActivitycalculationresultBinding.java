/*
 * Binds the activitycalculationresult layout, rooted in a RelativeLayout, to a holder of ten
 * required children: two LinearLayouts and eight TextViews. inflate creates the tree and passes
 * the root to bind. bind resolves each id in order and constructs the holder only after all ten
 * are found. The first missing id throws a NullPointerException naming it.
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
import androidx.viewbinding.ViewBinding;

import com.mirotro.temper.R;

/**
 * The private constructor makes bind the only way in, so no instance holds a null view.
 */
public final class ActivitycalculationresultBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout llPipei;

  @NonNull
  public final LinearLayout llSame;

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
   * Stores the ten views unchanged, in the order bind found them.
   */
  private ActivitycalculationresultBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout llPipei, @NonNull LinearLayout llSame, @NonNull TextView tx1,
      @NonNull TextView txCalculationcontent, @NonNull TextView txCalculationtittle,
      @NonNull TextView txFindthese, @NonNull TextView txName, @NonNull TextView txNowwant,
      @NonNull TextView txPipei, @NonNull TextView txXsd) {
    this.rootView = rootView;
    this.llPipei = llPipei;
    this.llSame = llSame;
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
  public static ActivitycalculationresultBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitycalculationresultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates unattached so the parent only shapes layout parameters, then adds the root itself
    // when attachToParent is true; that case needs a non-null parent.
    View root = inflater.inflate(R.layout.activitycalculationresult, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitycalculationresultBinding bind(@NonNull View rootView) {
    // Each lookup sets id first so a missing view can be named in the exception.
    int id;
    // A break carries id, still set to the failed lookup, past the return to the throw. If
    // ll_pipei and ll_same are found but tx1 is not, id is R.id.tx1 and the seven later ids go
    // unchecked.
    missingId: {
      id = R.id.ll_pipei;
      // A view under this id of a different class makes the cast throw ClassCastException instead
      // of the missing-view error.
      LinearLayout llPipei = (LinearLayout) rootView.findViewById(id);
      if (llPipei == null) {
        break missingId;
      }

      id = R.id.ll_same;
      LinearLayout llSame = (LinearLayout) rootView.findViewById(id);
      if (llSame == null) {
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

      // This is the final lookup; getting past it means all ten ids resolved.
      id = R.id.tx_xsd;
      TextView txXsd = (TextView) rootView.findViewById(id);
      if (txXsd == null) {
        break missingId;
      }

      // The outermost layout view must be a RelativeLayout, or this cast throws
      // ClassCastException.
      return new ActivitycalculationresultBinding((RelativeLayout) rootView, llPipei, llSame, tx1,
          txCalculationcontent, txCalculationtittle, txFindthese, txName, txNowwant, txPipei,
          txXsd);
    }
    // getResourceName returns the id's full package:type/entry name, which is appended to the
    // message prefix.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
