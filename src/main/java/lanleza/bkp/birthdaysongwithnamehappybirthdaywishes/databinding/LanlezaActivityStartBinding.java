/*
 * Binds the start layout, which combines a Google Mobile Ads native ad block with the screen's own
 * views. The ad block is a UnifiedNativeAdView with advertiser, attribution, body, call-to-action,
 * headline, icon and star-rating views. The screen's own views are privacy, rate, share and start
 * images, a native-ads frame, a heading and a logo. Both inflate overloads route through bind,
 * which checks fifteen children in order and returns only when all exist. A layout missing any
 * single ad subview fails the whole bind.
 */
package lanleza.bkp.birthdaysongwithnamehappybirthdaywishes.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import lanleza.bkp.birthdaysongwithnamehappybirthdaywishes.R;

import com.google.android.gms.ads.formats.UnifiedNativeAdView;

public final class LanlezaActivityStartBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView adAdvertiser;

  @NonNull
  public final TextView adAttribution;

  @NonNull
  public final TextView adBody;

  @NonNull
  public final Button adCallToAction;

  @NonNull
  public final TextView adHeadline;

  @NonNull
  public final ImageView adIcon;

  @NonNull
  public final RatingBar adStars;

  /**
   * adView is found by id across the whole tree, like the other views. bind does not check that
   * the ad_* views sit inside it.
   */
  @NonNull
  public final UnifiedNativeAdView adView;

  @NonNull
  public final ImageView btnPrivacy;

  @NonNull
  public final ImageView btnRate;

  @NonNull
  public final ImageView btnShare;

  @NonNull
  public final ImageView btnStart;

  @NonNull
  public final FrameLayout flNativeAds;

  @NonNull
  public final ImageView heading;

  @NonNull
  public final ImageView logo;

  private LanlezaActivityStartBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView adAdvertiser, @NonNull TextView adAttribution, @NonNull TextView adBody,
      @NonNull Button adCallToAction, @NonNull TextView adHeadline, @NonNull ImageView adIcon,
      @NonNull RatingBar adStars, @NonNull UnifiedNativeAdView adView,
      @NonNull ImageView btnPrivacy, @NonNull ImageView btnRate, @NonNull ImageView btnShare,
      @NonNull ImageView btnStart, @NonNull FrameLayout flNativeAds, @NonNull ImageView heading,
      @NonNull ImageView logo) {
    this.rootView = rootView;
    this.adAdvertiser = adAdvertiser;
    this.adAttribution = adAttribution;
    this.adBody = adBody;
    this.adCallToAction = adCallToAction;
    this.adHeadline = adHeadline;
    this.adIcon = adIcon;
    this.adStars = adStars;
    this.adView = adView;
    this.btnPrivacy = btnPrivacy;
    this.btnRate = btnRate;
    this.btnShare = btnShare;
    this.btnStart = btnStart;
    this.flNativeAds = flNativeAds;
    this.heading = heading;
    this.logo = logo;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LanlezaActivityStartBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LanlezaActivityStartBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent true with a null parent makes the addView call below throw
    // NullPointerException.
    View root = inflater.inflate(R.layout.lanleza_activity_start, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LanlezaActivityStartBinding bind(@NonNull View rootView) {
    // Fifteen lookups follow. Each overwrites id before it searches, so the exception names the
    // earliest missing view in this sequence.
    int id;
    missingId: {
      id = R.id.ad_advertiser;
      TextView adAdvertiser = rootView.findViewById(id);
      if (adAdvertiser == null) {
        break missingId;
      }

      id = R.id.ad_attribution;
      TextView adAttribution = rootView.findViewById(id);
      if (adAttribution == null) {
        break missingId;
      }

      id = R.id.ad_body;
      TextView adBody = rootView.findViewById(id);
      if (adBody == null) {
        break missingId;
      }

      id = R.id.ad_call_to_action;
      Button adCallToAction = rootView.findViewById(id);
      if (adCallToAction == null) {
        break missingId;
      }

      id = R.id.ad_headline;
      TextView adHeadline = rootView.findViewById(id);
      if (adHeadline == null) {
        break missingId;
      }

      id = R.id.ad_icon;
      ImageView adIcon = rootView.findViewById(id);
      if (adIcon == null) {
        break missingId;
      }

      id = R.id.ad_stars;
      RatingBar adStars = rootView.findViewById(id);
      if (adStars == null) {
        break missingId;
      }

      id = R.id.ad_view;
      UnifiedNativeAdView adView = rootView.findViewById(id);
      if (adView == null) {
        break missingId;
      }

      id = R.id.btn_privacy;
      ImageView btnPrivacy = rootView.findViewById(id);
      if (btnPrivacy == null) {
        break missingId;
      }

      id = R.id.btn_rate;
      ImageView btnRate = rootView.findViewById(id);
      if (btnRate == null) {
        break missingId;
      }

      id = R.id.btn_share;
      ImageView btnShare = rootView.findViewById(id);
      if (btnShare == null) {
        break missingId;
      }

      id = R.id.btn_start;
      ImageView btnStart = rootView.findViewById(id);
      if (btnStart == null) {
        break missingId;
      }

      // This id is in camelCase, unlike the others, so its constant is R.id.flNativeAds. Renaming
      // the id in the layout requires changing this line.
      id = R.id.flNativeAds;
      FrameLayout flNativeAds = rootView.findViewById(id);
      if (flNativeAds == null) {
        break missingId;
      }

      id = R.id.heading;
      ImageView heading = rootView.findViewById(id);
      if (heading == null) {
        break missingId;
      }

      id = R.id.logo;
      ImageView logo = rootView.findViewById(id);
      if (logo == null) {
        break missingId;
      }

      // The argument order must match the private constructor's parameter order exactly. Several
      // neighbours share a type, such as the TextViews and ImageViews, so a swap would still
      // compile and would assign views to the wrong fields.
      return new LanlezaActivityStartBinding((ConstraintLayout) rootView, adAdvertiser,
          adAttribution, adBody, adCallToAction, adHeadline, adIcon, adStars, adView, btnPrivacy,
          btnRate, btnShare, btnStart, flNativeAds, heading, logo);
    }
    // Example: if every ad view and btn_privacy exist but btn_rate does not, the chain breaks at
    // btn_rate, and this line reports that id's full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
