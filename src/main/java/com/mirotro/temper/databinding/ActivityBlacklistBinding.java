/*
 * Holds references into the activity_blacklist layout: its root LinearLayout, a RecyclerView, a
 * second LinearLayout, a SmartRefreshLayout and a nested binding for the view with id tb. inflate
 * builds the view tree and hands it to bind. bind finds each child by id in order, throws on the
 * first id that is absent, and wraps the tb view in its own TitleBarBinding.
 */
package com.mirotro.temper.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.mirotro.temper.R;

public final class ActivityBlacklistBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView rcv;

  @NonNull
  public final LinearLayout rlNodata;

  @NonNull
  public final SmartRefreshLayout smrv;

  @NonNull
  public final TitleBarBinding tb;

  /**
   * Private and reached only from bind after all four lookups pass, so no field is null.
   */
  private ActivityBlacklistBinding(@NonNull LinearLayout rootView, @NonNull RecyclerView rcv,
      @NonNull LinearLayout rlNodata, @NonNull SmartRefreshLayout smrv, @NonNull TitleBarBinding tb) {
    this.rootView = rootView;
    this.rcv = rcv;
    this.rlNodata = rlNodata;
    this.smrv = smrv;
    this.tb = tb;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityBlacklistBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityBlacklistBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is handled by addView below, so bind receives the layout root, not the parent. A
    // null parent with attachToParent true fails at addView.
    View root = inflater.inflate(R.layout.activity_blacklist, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityBlacklistBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.rcv;
      RecyclerView rcv = rootView.findViewById(id);
      if (rcv == null) {
        break missingId;
      }

      id = R.id.rl_nodata;
      LinearLayout rlNodata = rootView.findViewById(id);
      if (rlNodata == null) {
        break missingId;
      }

      id = R.id.smrv;
      SmartRefreshLayout smrv = rootView.findViewById(id);
      if (smrv == null) {
        break missingId;
      }

      id = R.id.tb;
      // Looked up as a plain View because it is handed to TitleBarBinding.bind, which deals with
      // that view's own children. The null check here covers only the tb view itself.
      View tb = rootView.findViewById(id);
      if (tb == null) {
        break missingId;
      }
      TitleBarBinding binding_tb = TitleBarBinding.bind(tb);

      // Throws ClassCastException if rootView is not a LinearLayout.
      return new ActivityBlacklistBinding((LinearLayout) rootView, rcv, rlNodata, smrv, binding_tb);
    }
    // Reached only through a break, with id holding the resource id of the lookup that returned
    // null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
