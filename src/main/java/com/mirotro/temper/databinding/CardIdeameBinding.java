/*
 * Holds typed references to the views of the card_ideame layout. The root is a ConstraintLayout
 * holding seven image-group includes, a video include, two more includes, a tag image, two
 * RelativeLayouts and two TextViews. Callers either call inflate, which builds the layout and
 * passes its root to bind, or call bind on a view tree they already have. bind looks up each of
 * the fifteen ids under the root and wraps every included layout in its own binding. It constructs
 * this object only when every lookup succeeds, and otherwise throws naming the first id it could
 * not find.
 */
package com.mirotro.temper.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.utils.widget.ImageFilterView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.mirotro.temper.R;

public final class CardIdeameBinding implements ViewBinding {
  /**
   * The view that bind was given, kept as its concrete ConstraintLayout type; getRoot hands it
   * back so the card can be attached or displayed.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Nested bindings for included layouts: each was built by calling that layout's own bind on the
   * view found under this root's id, so the include's children are reached through it rather than
   * through this class.
   */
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

  @NonNull
  public final IncludeIdeaActionBinding includeEvent;

  @NonNull
  public final IncludeIdeaUserInfo2Binding includeInfo;

  @NonNull
  public final ImageFilterView ivTag;

  @NonNull
  public final RelativeLayout rlBacktag;

  @NonNull
  public final RelativeLayout rlContent;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView txTag;

  @NonNull
  public final IncludeVideoBinding video;

  /**
   * Only bind calls this, after every lookup has succeeded, which is what lets every field be
   * declared non-null.
   */
  private CardIdeameBinding(@NonNull ConstraintLayout rootView, @NonNull IncludeImageFiveBinding imageFive,
      @NonNull IncludeImageFourBinding imageFour, @NonNull IncludeImageMoreBinding imageMore,
      @NonNull IncludeImageNineBinding imageNine, @NonNull IncludeImageOneBinding imageOne,
      @NonNull IncludeImageSixBinding imageSix, @NonNull IncludeImageTwoBinding imageTwo,
      @NonNull IncludeIdeaActionBinding includeEvent, @NonNull IncludeIdeaUserInfo2Binding includeInfo,
      @NonNull ImageFilterView ivTag, @NonNull RelativeLayout rlBacktag,
      @NonNull RelativeLayout rlContent, @NonNull TextView tvContent, @NonNull TextView txTag,
      @NonNull IncludeVideoBinding video) {
    this.rootView = rootView;
    this.imageFive = imageFive;
    this.imageFour = imageFour;
    this.imageMore = imageMore;
    this.imageNine = imageNine;
    this.imageOne = imageOne;
    this.imageSix = imageSix;
    this.imageTwo = imageTwo;
    this.includeEvent = includeEvent;
    this.includeInfo = includeInfo;
    this.ivTag = ivTag;
    this.rlBacktag = rlBacktag;
    this.rlContent = rlContent;
    this.tvContent = tvContent;
    this.txTag = txTag;
    this.video = video;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates without a parent, so the new root gets no layout params from a container and is not
   * attached anywhere.
   */
  @NonNull
  public static CardIdeameBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Always inflates with attachToParent false and attaches afterwards with addView, so bind runs
   * on the same finished tree either way; passing parent still lets the inflater build layout
   * params from it. parent must be non-null when attachToParent is true, since addView is called
   * on it directly.
   */
  @NonNull
  public static CardIdeameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.card_ideame, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Walks the ids in a fixed order and stores each id in the shared local before its lookup, so a
   * break out of the labeled block leaves id naming the view that was not found. Each include's
   * own bind is called right after its view is found, before later ids are checked.
   */
  @NonNull
  public static CardIdeameBinding bind(@NonNull View rootView) {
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

      id = R.id.include_event;
      View includeEvent = rootView.findViewById(id);
      if (includeEvent == null) {
        break missingId;
      }
      IncludeIdeaActionBinding binding_includeEvent = IncludeIdeaActionBinding.bind(includeEvent);

      id = R.id.include_info;
      View includeInfo = rootView.findViewById(id);
      if (includeInfo == null) {
        break missingId;
      }
      IncludeIdeaUserInfo2Binding binding_includeInfo = IncludeIdeaUserInfo2Binding.bind(includeInfo);

      id = R.id.iv_tag;
      // Plain views need no wrapping: findViewById's generic result is assigned straight to the
      // declared type.
      ImageFilterView ivTag = rootView.findViewById(id);
      if (ivTag == null) {
        break missingId;
      }

      id = R.id.rl_backtag;
      RelativeLayout rlBacktag = rootView.findViewById(id);
      if (rlBacktag == null) {
        break missingId;
      }

      id = R.id.rl_content;
      RelativeLayout rlContent = rootView.findViewById(id);
      if (rlContent == null) {
        break missingId;
      }

      id = R.id.tv_content;
      TextView tvContent = rootView.findViewById(id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.tx_tag;
      TextView txTag = rootView.findViewById(id);
      if (txTag == null) {
        break missingId;
      }

      id = R.id.video;
      View video = rootView.findViewById(id);
      if (video == null) {
        break missingId;
      }
      IncludeVideoBinding binding_video = IncludeVideoBinding.bind(video);

      // The cast requires the view given to bind to be a ConstraintLayout; any other root type
      // fails here with ClassCastException even when every id was found.
      return new CardIdeameBinding((ConstraintLayout) rootView, binding_imageFive, binding_imageFour,
          binding_imageMore, binding_imageNine, binding_imageOne, binding_imageSix, binding_imageTwo,
          binding_includeEvent, binding_includeInfo, ivTag, rlBacktag, rlContent, tvContent, txTag,
          binding_video);
    }
    // Reached only through a break; getResourceName turns the stored int into a readable resource
    // name, so a tree lacking only tx_tag yields a message ending in id/tx_tag.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
