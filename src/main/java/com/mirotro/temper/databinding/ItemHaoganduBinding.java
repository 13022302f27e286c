/*
 * Binds the item_haogandu layout, a RelativeLayout root with two TextViews, tx_content and
 * tx_fenzhi, exposed as final fields. Callers either go through inflate, which inflates detached,
 * attaches on request and then calls bind, or call bind on an existing root. The binding holds the
 * same view objects for its whole life.
 */
package com.mirotro.temper.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.mirotro.temper.R;

public final class ItemHaoganduBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView txContent;

  @NonNull
  public final TextView txFenzhi;

  private ItemHaoganduBinding(@NonNull RelativeLayout rootView, @NonNull TextView txContent,
      @NonNull TextView txFenzhi) {
    this.rootView = rootView;
    this.txContent = txContent;
    this.txFenzhi = txFenzhi;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemHaoganduBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemHaoganduBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_haogandu, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemHaoganduBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Each lookup searches the whole subtree under rootView, including rootView itself. The
      // first null breaks out with id left at the id that failed, for example R.id.tx_fenzhi when
      // only tx_content is present.
      id = R.id.tx_content;
      TextView txContent = rootView.findViewById(id);
      if (txContent == null) {
        break missingId;
      }

      id = R.id.tx_fenzhi;
      TextView txFenzhi = rootView.findViewById(id);
      if (txFenzhi == null) {
        break missingId;
      }

      return new ItemHaoganduBinding((RelativeLayout) rootView, txContent, txFenzhi);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
