/*
 * Binds the five TextViews of the chatmoreoperoterdialog layout to typed fields so callers can
 * reach them without doing their own lookups. Callers get an instance in one of two ways. They can
 * use an inflate overload, which builds the view tree and hands it to bind, or they can call bind
 * directly on a tree that already exists. bind resolves each id in a fixed order and builds the
 * object only when every view is found; otherwise it throws, naming the first id it could not
 * find. The fields are final and set once in the private constructor, so a binding always refers
 * to the views of the one tree it was made from.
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

import com.mirotro.temper.R;

/**
 * A view binding for the {@code chatmoreoperoterdialog.xml} layout.
 */
public final class ChatmoreoperoterdialogBinding implements ViewBinding {
  /**
   * Top view of the layout, returned by getRoot; bind casts the view it is given to LinearLayout,
   * so a root of any other type fails with ClassCastException before any field is set.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView txAddblacklist;

  @NonNull
  public final TextView txClearmessagecontents;

  @NonNull
  public final TextView txGotoinfodetail;

  @NonNull
  public final TextView txJiechuguanxi;

  @NonNull
  public final TextView txJubao;

  private ChatmoreoperoterdialogBinding(@NonNull LinearLayout rootView,
      @NonNull TextView txAddblacklist, @NonNull TextView txClearmessagecontents,
      @NonNull TextView txGotoinfodetail, @NonNull TextView txJiechuguanxi,
      @NonNull TextView txJubao) {
    this.rootView = rootView;
    this.txAddblacklist = txAddblacklist;
    this.txClearmessagecontents = txClearmessagecontents;
    this.txGotoinfodetail = txGotoinfodetail;
    this.txJiechuguanxi = txJiechuguanxi;
    this.txJubao = txJubao;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ChatmoreoperoterdialogBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflater has nothing to build layout params from, so the root's
    // layout_ attributes are not applied until the caller places the view in a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChatmoreoperoterdialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.chatmoreoperoterdialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChatmoreoperoterdialogBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.tx_addblacklist;
      TextView txAddblacklist = rootView.findViewById(id);
      if (txAddblacklist == null) {
        break missingId;
      }

      id = R.id.tx_clearmessagecontents;
      TextView txClearmessagecontents = rootView.findViewById(id);
      if (txClearmessagecontents == null) {
        break missingId;
      }

      id = R.id.tx_gotoinfodetail;
      TextView txGotoinfodetail = rootView.findViewById(id);
      if (txGotoinfodetail == null) {
        break missingId;
      }

      id = R.id.tx_jiechuguanxi;
      TextView txJiechuguanxi = rootView.findViewById(id);
      if (txJiechuguanxi == null) {
        break missingId;
      }

      id = R.id.tx_jubao;
      TextView txJubao = rootView.findViewById(id);
      if (txJubao == null) {
        break missingId;
      }

      return new ChatmoreoperoterdialogBinding((LinearLayout) rootView, txAddblacklist,
          txClearmessagecontents, txGotoinfodetail, txJiechuguanxi, txJubao);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
