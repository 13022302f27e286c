/*
 * Binds the location selection layout, exposing an EditText, a RecyclerView and an included title
 * bar under a LinearLayout root. The inflate overloads load activity_news_select_location and pass
 * the root to bind. bind finds et_c, rcv and tb in that order before constructing the instance.
 */
package com.mirotro.temper.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.mirotro.temper.R;

public final class ActivityNewsSelectLocationBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText etC;

  @NonNull
  public final RecyclerView rcv;

  @NonNull
  public final TitleBarBinding tb;

  /**
   * Private, so every instance comes from bind with all three children already checked for null.
   */
  private ActivityNewsSelectLocationBinding(@NonNull LinearLayout rootView, @NonNull EditText etC,
      @NonNull RecyclerView rcv, @NonNull TitleBarBinding tb) {
    this.rootView = rootView;
    this.etC = etC;
    this.rcv = rcv;
    this.tb = tb;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityNewsSelectLocationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityNewsSelectLocationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_news_select_location, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityNewsSelectLocationBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.et_c;
      EditText etC = rootView.findViewById(id);
      if (etC == null) {
        break missingId;
      }

      id = R.id.rcv;
      RecyclerView rcv = rootView.findViewById(id);
      if (rcv == null) {
        break missingId;
      }

      id = R.id.tb;
      View tb = rootView.findViewById(id);
      if (tb == null) {
        break missingId;
      }
      // The tb lookup only confirms that the included view exists; the field keeps the
      // TitleBarBinding built from it, not the view itself.
      TitleBarBinding binding_tb = TitleBarBinding.bind(tb);

      return new ActivityNewsSelectLocationBinding((LinearLayout) rootView, etC, rcv,
          binding_tb);
    }
    // Example: with et_c present and rcv absent, the break leaves id as R.id.rcv, and the message
    // carries that id's resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
