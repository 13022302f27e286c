/*
 * Wraps the inflated activity_settiing layout, exposing its id-bearing image views, RelativeLayout
 * rows and text views, plus a nested TitleBarBinding for the view with id tb. Both inflate
 * overloads build the view tree and pass its root to bind. bind resolves each id in a fixed order
 * and constructs the binding only when none is missing; otherwise it throws with the first missing
 * id's resource name.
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
import androidx.viewbinding.ViewBinding;

import com.mirotro.temper.R;

public final class ActivitySettiingBinding implements ViewBinding {
  /**
   * The object bind received, cast to LinearLayout, and returned by getRoot.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView iva1;

  @NonNull
  public final ImageView iva2;

  @NonNull
  public final ImageView iva3;

  @NonNull
  public final RelativeLayout rlAbout;

  @NonNull
  public final RelativeLayout rlAge;

  @NonNull
  public final RelativeLayout rlBlacklist;

  @NonNull
  public final RelativeLayout rlCity;

  @NonNull
  public final RelativeLayout rlFeedback;

  @NonNull
  public final RelativeLayout rlId;

  @NonNull
  public final RelativeLayout rlNickname;

  @NonNull
  public final RelativeLayout rlTzgl;

  @NonNull
  public final TitleBarBinding tb;

  @NonNull
  public final TextView txAge;

  @NonNull
  public final TextView txCity;

  @NonNull
  public final TextView txCopy;

  @NonNull
  public final TextView txExit;

  @NonNull
  public final TextView txId;

  @NonNull
  public final TextView txNickName;

  /**
   * Only bind calls this, and it does so after every lookup has succeeded, so none of these final
   * fields can be null afterwards.
   */
  private ActivitySettiingBinding(@NonNull LinearLayout rootView, @NonNull ImageView iva1,
      @NonNull ImageView iva2, @NonNull ImageView iva3, @NonNull RelativeLayout rlAbout,
      @NonNull RelativeLayout rlAge, @NonNull RelativeLayout rlBlacklist,
      @NonNull RelativeLayout rlCity, @NonNull RelativeLayout rlFeedback,
      @NonNull RelativeLayout rlId, @NonNull RelativeLayout rlNickname,
      @NonNull RelativeLayout rlTzgl, @NonNull TitleBarBinding tb, @NonNull TextView txAge,
      @NonNull TextView txCity, @NonNull TextView txCopy, @NonNull TextView txExit,
      @NonNull TextView txId, @NonNull TextView txNickName) {
    this.rootView = rootView;
    this.iva1 = iva1;
    this.iva2 = iva2;
    this.iva3 = iva3;
    this.rlAbout = rlAbout;
    this.rlAge = rlAge;
    this.rlBlacklist = rlBlacklist;
    this.rlCity = rlCity;
    this.rlFeedback = rlFeedback;
    this.rlId = rlId;
    this.rlNickname = rlNickname;
    this.rlTzgl = rlTzgl;
    this.tb = tb;
    this.txAge = txAge;
    this.txCity = txCity;
    this.txCopy = txCopy;
    this.txExit = txExit;
    this.txId = txId;
    this.txNickName = txNickName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySettiingBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attaching, so the root's layout_* attributes are not
    // turned into LayoutParams.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySettiingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the return value as the layout root instead of the parent, and the
    // parent is used only for LayoutParams until the explicit addView below.
    View root = inflater.inflate(R.layout.activity_settiing, parent, false);
    if (attachToParent) {
      // Reached only when attachToParent is true, so a null parent here throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySettiingBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // Lookups run from iva1 to tx_nickName. The first null breaks out of the block, leaving id set
    // to that view's resource id for the message below.
    missingId: {
      id = R.id.iva1;
      ImageView iva1 = rootView.findViewById(id);
      if (iva1 == null) {
        break missingId;
      }

      id = R.id.iva2;
      ImageView iva2 = rootView.findViewById(id);
      if (iva2 == null) {
        break missingId;
      }

      id = R.id.iva3;
      ImageView iva3 = rootView.findViewById(id);
      if (iva3 == null) {
        break missingId;
      }

      id = R.id.rl_about;
      RelativeLayout rlAbout = rootView.findViewById(id);
      if (rlAbout == null) {
        break missingId;
      }

      id = R.id.rl_age;
      RelativeLayout rlAge = rootView.findViewById(id);
      if (rlAge == null) {
        break missingId;
      }

      id = R.id.rl_blacklist;
      RelativeLayout rlBlacklist = rootView.findViewById(id);
      if (rlBlacklist == null) {
        break missingId;
      }

      id = R.id.rl_city;
      RelativeLayout rlCity = rootView.findViewById(id);
      if (rlCity == null) {
        break missingId;
      }

      id = R.id.rl_feedback;
      RelativeLayout rlFeedback = rootView.findViewById(id);
      if (rlFeedback == null) {
        break missingId;
      }

      id = R.id.rl_id;
      RelativeLayout rlId = rootView.findViewById(id);
      if (rlId == null) {
        break missingId;
      }

      id = R.id.rl_nickname;
      RelativeLayout rlNickname = rootView.findViewById(id);
      if (rlNickname == null) {
        break missingId;
      }

      id = R.id.rl_tzgl;
      RelativeLayout rlTzgl = rootView.findViewById(id);
      if (rlTzgl == null) {
        break missingId;
      }

      id = R.id.tb;
      View tb = rootView.findViewById(id);
      if (tb == null) {
        break missingId;
      }
      // The nested binding is created before the six text-view lookups, so an exception from
      // TitleBarBinding.bind would surface before any of them are checked.
      TitleBarBinding binding_tb = TitleBarBinding.bind(tb);

      id = R.id.tx_age;
      TextView txAge = rootView.findViewById(id);
      if (txAge == null) {
        break missingId;
      }

      id = R.id.tx_city;
      TextView txCity = rootView.findViewById(id);
      if (txCity == null) {
        break missingId;
      }

      id = R.id.tx_copy;
      TextView txCopy = rootView.findViewById(id);
      if (txCopy == null) {
        break missingId;
      }

      id = R.id.tx_exit;
      TextView txExit = rootView.findViewById(id);
      if (txExit == null) {
        break missingId;
      }

      id = R.id.tx_id;
      TextView txId = rootView.findViewById(id);
      if (txId == null) {
        break missingId;
      }

      // The resource id keeps its mixed case, tx_nickName, while the field name drops the
      // underscore and capitalises the next letter, giving txNickName. The same rule maps rl_tzgl
      // to rlTzgl.
      id = R.id.tx_nickName;
      TextView txNickName = rootView.findViewById(id);
      if (txNickName == null) {
        break missingId;
      }

      // The cast to LinearLayout happens last, so a root of another class passes every lookup and
      // then throws ClassCastException.
      return new ActivitySettiingBinding((LinearLayout) rootView, iva1, iva2, iva3, rlAbout,
          rlAge, rlBlacklist, rlCity, rlFeedback, rlId, rlNickname, rlTzgl, binding_tb, txAge,
          txCity, txCopy, txExit, txId, txNickName);
    }
    // Example: if only rl_city is missing, iva1 through rl_blacklist pass, id equals R.id.rl_city,
    // and the message ends with "<package>:id/rl_city".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
