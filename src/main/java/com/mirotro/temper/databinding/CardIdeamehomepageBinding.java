/*
 * Holds typed references to the card_ideamehomepage layout, whose root is a LinearLayout. It
 * carries the same seven image include bindings and video include binding as CardIdeameBinding,
 * plus one RelativeLayout, but none of that card's action, user-info, tag or text views. inflate
 * builds the layout and passes its root to bind, and bind can also be used on an existing tree.
 * bind resolves the nine ids in order and wraps each include in its own binding. It either returns
 * a fully populated instance or throws naming the first id it could not find.
 */
package com.mirotro.temper.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.mirotro.temper.R;

public final class CardIdeamehomepageBinding implements ViewBinding {
  /**
   * The LinearLayout that bind received; getRoot returns it for attaching or displaying the whole
   * card.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final IncludeImageFiveBinding imageFive;

  @NonNull
  public final IncludeImageFourBinding imageFour;

  @NonNull
  public final IncludeImageMoreBinding imageMore;

  @NonNull
  public final IncludeImageNineBinding imageNine;

  @NonNull
  public final IncludeImageOneBinding imageOne;

  @NonNull
  public final IncludeImageSixBinding imageSix;

  @NonNull
  public final IncludeImageTwoBinding imageTwo;

  /**
   * The only plain view held directly; every other child is reached through an include binding.
   */
  @NonNull
  public final RelativeLayout rlContent;

  @NonNull
  public final IncludeVideoBinding video;

  /**
   * Called only from bind, once all lookups have succeeded.
   */
  private CardIdeamehomepageBinding(@NonNull LinearLayout rootView,
      @NonNull IncludeImageFiveBinding imageFive, @NonNull IncludeImageFourBinding imageFour,
      @NonNull IncludeImageMoreBinding imageMore, @NonNull IncludeImageNineBinding imageNine,
      @NonNull IncludeImageOneBinding imageOne, @NonNull IncludeImageSixBinding imageSix,
      @NonNull IncludeImageTwoBinding imageTwo, @NonNull RelativeLayout rlContent,
      @NonNull IncludeVideoBinding video) {
    this.rootView = rootView;
    this.imageFive = imageFive;
    this.imageFour = imageFour;
    this.imageMore = imageMore;
    this.imageNine = imageNine;
    this.imageOne = imageOne;
    this.imageSix = imageSix;
    this.imageTwo = imageTwo;
    this.rlContent = rlContent;
    this.video = video;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CardIdeamehomepageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates detached and attaches afterwards with addView, so bind always sees the finished tree;
   * a null parent with attachToParent true fails on the addView call.
   */
  @NonNull
  public static CardIdeamehomepageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.card_ideamehomepage, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * id is overwritten before each lookup and read only after a break, so the error names the first
   * missing view in this order: image_five through image_two, then rl_content, then video. For
   * example, a tree lacking only rl_content reaches the throw with id equal to R.id.rl_content,
   * after all seven image bindings were already built.
   */
  @NonNull
  public static CardIdeamehomepageBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.image_five;
      View imageFive = rootView.findViewById(id);
      if (imageFive == null) {
        break missingId;
      }
      IncludeImageFiveBinding binding_imageFive = IncludeImageFiveBinding.bind(imageFive);

      id = R.id.image_four;
      View imageFour = rootView.findViewById(id);
      if (imageFour == null) {
        break missingId;
      }
      IncludeImageFourBinding binding_imageFour = IncludeImageFourBinding.bind(imageFour);

      id = R.id.image_more;
      View imageMore = rootView.findViewById(id);
      if (imageMore == null) {
        break missingId;
      }
      IncludeImageMoreBinding binding_imageMore = IncludeImageMoreBinding.bind(imageMore);

      id = R.id.image_nine;
      View imageNine = rootView.findViewById(id);
      if (imageNine == null) {
        break missingId;
      }
      IncludeImageNineBinding binding_imageNine = IncludeImageNineBinding.bind(imageNine);

      id = R.id.image_one;
      View imageOne = rootView.findViewById(id);
      if (imageOne == null) {
        break missingId;
      }
      IncludeImageOneBinding binding_imageOne = IncludeImageOneBinding.bind(imageOne);

      id = R.id.image_six;
      View imageSix = rootView.findViewById(id);
      if (imageSix == null) {
        break missingId;
      }
      IncludeImageSixBinding binding_imageSix = IncludeImageSixBinding.bind(imageSix);

      id = R.id.image_two;
      View imageTwo = rootView.findViewById(id);
      if (imageTwo == null) {
        break missingId;
      }
      IncludeImageTwoBinding binding_imageTwo = IncludeImageTwoBinding.bind(imageTwo);

      id = R.id.rl_content;
      RelativeLayout rlContent = rootView.findViewById(id);
      if (rlContent == null) {
        break missingId;
      }

      id = R.id.video;
      View video = rootView.findViewById(id);
      if (video == null) {
        break missingId;
      }
      IncludeVideoBinding binding_video = IncludeVideoBinding.bind(video);

      // Casting to LinearLayout means bind rejects, with ClassCastException, any tree whose root
      // is another view type.
      return new CardIdeamehomepageBinding((LinearLayout) rootView, binding_imageFive,
          binding_imageFour, binding_imageMore, binding_imageNine, binding_imageOne, binding_imageSix,
          binding_imageTwo, rlContent, binding_video);
    }
    // getResourceName maps the int id back to its resource name so the exception text names the
    // view instead of a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
