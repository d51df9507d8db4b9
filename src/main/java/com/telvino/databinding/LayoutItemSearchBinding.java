/*
 * Holds typed references to every view of the search result item layout, so callers can reach them
 * without repeated lookups. Both inflate methods end in bind, and a caller may also pass an
 * already inflated view straight to bind. bind treats the root as the card, then finds seventeen
 * children in a fixed order. It builds the object only when all of them are found; otherwise it
 * throws and names the first id that was absent.
 */
package com.telvino.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

import com.telvino.R;

import androidx.viewbinding.ViewBindings;

/**
 * Instances come only from bind through the private constructor, so every field is non-null once a
 * caller holds one.
 */
public final class LayoutItemSearchBinding implements ViewBinding {
  /**
   * This is the same object as cvItemSearchMain, because bind passes the root view for both.
   */
  @NonNull
  private final CardView rootView;

  /**
   * No lookup fills this field. It is the root itself cast to CardView, because
   * ViewBindings.findChildViewById only searches the root's children and never matches the root.
   */
  @NonNull
  public final CardView cvItemSearchMain;

  @NonNull
  public final LinearLayout llResultPhotos;

  @NonNull
  public final LinearLayout llResultRating;

  @NonNull
  public final LinearLayout llResultReviews;

  @NonNull
  public final RatingBar rbSearchResultListRating;

  @NonNull
  public final RelativeLayout rlReviewDesc;

  @NonNull
  public final RelativeLayout rlSearchResultListCounts;

  @NonNull
  public final RelativeLayout rlSearchResultListRating;

  @NonNull
  public final TextView tvPhotosCount;

  @NonNull
  public final TextView tvSearchResultListAddress;

  @NonNull
  public final TextView tvSearchResultListCat;

  @NonNull
  public final TextView tvSearchResultListName;

  @NonNull
  public final TextView tvSearchResultListRating;

  @NonNull
  public final TextView tvSearchResultListRatingInfo;

  @NonNull
  public final TextView tvSearchResultListReviewDatetime;

  @NonNull
  public final TextView tvSearchResultListReviewText;

  @NonNull
  public final TextView tvSearchResultListReviews;

  @NonNull
  public final TextView tvStatus;

  /**
   * The constructor only stores references. All null checks happen in bind before it is called.
   */
  private LayoutItemSearchBinding(@NonNull CardView rootView, @NonNull CardView cvItemSearchMain,
      @NonNull LinearLayout llResultPhotos, @NonNull LinearLayout llResultRating,
      @NonNull LinearLayout llResultReviews, @NonNull RatingBar rbSearchResultListRating,
      @NonNull RelativeLayout rlReviewDesc, @NonNull RelativeLayout rlSearchResultListCounts,
      @NonNull RelativeLayout rlSearchResultListRating, @NonNull TextView tvPhotosCount,
      @NonNull TextView tvSearchResultListAddress, @NonNull TextView tvSearchResultListCat,
      @NonNull TextView tvSearchResultListName, @NonNull TextView tvSearchResultListRating,
      @NonNull TextView tvSearchResultListRatingInfo,
      @NonNull TextView tvSearchResultListReviewDatetime,
      @NonNull TextView tvSearchResultListReviewText, @NonNull TextView tvSearchResultListReviews,
      @NonNull TextView tvStatus) {
    this.rootView = rootView;
    this.cvItemSearchMain = cvItemSearchMain;
    this.llResultPhotos = llResultPhotos;
    this.llResultRating = llResultRating;
    this.llResultReviews = llResultReviews;
    this.rbSearchResultListRating = rbSearchResultListRating;
    this.rlReviewDesc = rlReviewDesc;
    this.rlSearchResultListCounts = rlSearchResultListCounts;
    this.rlSearchResultListRating = rlSearchResultListRating;
    this.tvPhotosCount = tvPhotosCount;
    this.tvSearchResultListAddress = tvSearchResultListAddress;
    this.tvSearchResultListCat = tvSearchResultListCat;
    this.tvSearchResultListName = tvSearchResultListName;
    this.tvSearchResultListRating = tvSearchResultListRating;
    this.tvSearchResultListRatingInfo = tvSearchResultListRatingInfo;
    this.tvSearchResultListReviewDatetime = tvSearchResultListReviewDatetime;
    this.tvSearchResultListReviewText = tvSearchResultListReviewText;
    this.tvSearchResultListReviews = tvSearchResultListReviews;
    this.tvStatus = tvStatus;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    // Returns the same CardView instance that cvItemSearchMain holds.
    return rootView;
  }

  @NonNull
  public static LayoutItemSearchBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater builds no LayoutParams from a container, so the root's own
    // layout size attributes are not applied and the view stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutItemSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build matching LayoutParams. Attaching is done
    // separately, because inflate with attach set to true returns the parent rather than the
    // item's root.
    View root = inflater.inflate(R.layout.layout_item_search, parent, false);
    // The parent must be non-null whenever attachToParent is true, or the addView call fails.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutItemSearchBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be reported.
    int id;
    // Any failed lookup breaks out of this labelled block to the error path below, with id still
    // holding the id that failed. The block's only normal exit is the return at its end.
    missingId: {
      // The cast runs first, so a root that is not a CardView throws ClassCastException before any
      // child lookup.
      CardView cvItemSearchMain = (CardView) rootView;

      // The lookup order decides which id gets reported. For example, if both ll_result_rating and
      // tv_status are absent, the second check breaks first and only ll_result_rating is named.
      id = R.id.ll_result_photos;
      LinearLayout llResultPhotos = ViewBindings.findChildViewById(rootView, id);
      if (llResultPhotos == null) {
        break missingId;
      }

      id = R.id.ll_result_rating;
      LinearLayout llResultRating = ViewBindings.findChildViewById(rootView, id);
      if (llResultRating == null) {
        break missingId;
      }

      id = R.id.ll_result_reviews;
      LinearLayout llResultReviews = ViewBindings.findChildViewById(rootView, id);
      if (llResultReviews == null) {
        break missingId;
      }

      id = R.id.rb_search_result_list_rating;
      // The generic lookup is cast at this assignment, so a view with this id that is not a
      // RatingBar throws ClassCastException instead of returning null.
      RatingBar rbSearchResultListRating = ViewBindings.findChildViewById(rootView, id);
      if (rbSearchResultListRating == null) {
        break missingId;
      }

      id = R.id.rl_review_desc;
      RelativeLayout rlReviewDesc = ViewBindings.findChildViewById(rootView, id);
      if (rlReviewDesc == null) {
        break missingId;
      }

      id = R.id.rl_search_result_list_counts;
      RelativeLayout rlSearchResultListCounts =
          ViewBindings.findChildViewById(rootView, id);
      if (rlSearchResultListCounts == null) {
        break missingId;
      }

      id = R.id.rl_search_result_list_rating;
      RelativeLayout rlSearchResultListRating =
          ViewBindings.findChildViewById(rootView, id);
      if (rlSearchResultListRating == null) {
        break missingId;
      }

      id = R.id.tv_photos_count;
      TextView tvPhotosCount = ViewBindings.findChildViewById(rootView, id);
      if (tvPhotosCount == null) {
        break missingId;
      }

      id = R.id.tv_search_result_list_address;
      TextView tvSearchResultListAddress = ViewBindings.findChildViewById(rootView, id);
      if (tvSearchResultListAddress == null) {
        break missingId;
      }

      id = R.id.tv_search_result_list_cat;
      TextView tvSearchResultListCat = ViewBindings.findChildViewById(rootView, id);
      if (tvSearchResultListCat == null) {
        break missingId;
      }

      id = R.id.tv_search_result_list_name;
      TextView tvSearchResultListName = ViewBindings.findChildViewById(rootView, id);
      if (tvSearchResultListName == null) {
        break missingId;
      }

      id = R.id.tv_search_result_list_rating;
      TextView tvSearchResultListRating = ViewBindings.findChildViewById(rootView, id);
      if (tvSearchResultListRating == null) {
        break missingId;
      }

      id = R.id.tv_search_result_list_rating_info;
      TextView tvSearchResultListRatingInfo =
          ViewBindings.findChildViewById(rootView, id);
      if (tvSearchResultListRatingInfo == null) {
        break missingId;
      }

      id = R.id.tv_search_result_list_review_datetime;
      TextView tvSearchResultListReviewDatetime =
          ViewBindings.findChildViewById(rootView, id);
      if (tvSearchResultListReviewDatetime == null) {
        break missingId;
      }

      id = R.id.tv_search_result_list_review_text;
      TextView tvSearchResultListReviewText =
          ViewBindings.findChildViewById(rootView, id);
      if (tvSearchResultListReviewText == null) {
        break missingId;
      }

      id = R.id.tv_search_result_list_reviews;
      TextView tvSearchResultListReviews = ViewBindings.findChildViewById(rootView, id);
      if (tvSearchResultListReviews == null) {
        break missingId;
      }

      id = R.id.tv_status;
      TextView tvStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvStatus == null) {
        break missingId;
      }

      // The root is passed twice, once as the binding root and once as cvItemSearchMain.
      return new LayoutItemSearchBinding((CardView) rootView, cvItemSearchMain, llResultPhotos,
          llResultRating, llResultReviews, rbSearchResultListRating, rlReviewDesc,
          rlSearchResultListCounts, rlSearchResultListRating, tvPhotosCount,
          tvSearchResultListAddress, tvSearchResultListCat, tvSearchResultListName,
          tvSearchResultListRating, tvSearchResultListRatingInfo, tvSearchResultListReviewDatetime,
          tvSearchResultListReviewText, tvSearchResultListReviews, tvStatus);
    }
    // Only a break reaches this line, and each break follows an assignment to id, so id always
    // names the failed lookup. getResourceName expands it to the package:type/entry form, such as
    // a name ending in id/tv_status.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing here, instead of returning null, means no caller ever receives a partly filled
    // binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
