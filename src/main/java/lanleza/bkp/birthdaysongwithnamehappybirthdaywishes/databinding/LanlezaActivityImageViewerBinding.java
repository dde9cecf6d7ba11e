/*
 * Inflates or wraps the image viewer layout: a ConstraintLayout root holding a FrameLayout, three
 * ImageViews, a LinearLayout and a ViewPager2. Both inflate overloads pass the inflated root to
 * bind. bind stops at the first id it cannot find and throws with that id's resource name.
 * Otherwise it returns a binding exposing each view as a public final field and the root through
 * getRoot.
 */
package lanleza.bkp.birthdaysongwithnamehappybirthdaywishes.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;

import lanleza.bkp.birthdaysongwithnamehappybirthdaywishes.R;

/**
 * Holds the six views of R.layout.lanleza_activity_image_viewer. An instance exists only
 * after every one was found, so no field is ever null.
 */
public final class LanlezaActivityImageViewerBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout adViewContainer;

  @NonNull
  public final ImageView back;

  @NonNull
  public final ImageView ivDelete;

  @NonNull
  public final ImageView ivShare;

  @NonNull
  public final LinearLayout llBottom;

  @NonNull
  public final ViewPager2 vp;

  /**
   * Called only from bind once all six lookups have succeeded. The argument order must match that
   * call.
   */
  private LanlezaActivityImageViewerBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout adViewContainer, @NonNull ImageView back, @NonNull ImageView ivDelete,
      @NonNull ImageView ivShare, @NonNull LinearLayout llBottom, @NonNull ViewPager2 vp) {
    this.rootView = rootView;
    this.adViewContainer = adViewContainer;
    this.back = back;
    this.ivDelete = ivDelete;
    this.ivShare = ivShare;
    this.llBottom = llBottom;
    this.vp = vp;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LanlezaActivityImageViewerBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent means no container layout params and no attaching; the caller adds getRoot to the
    // window or a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LanlezaActivityImageViewerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the returned view equal to the layout root. The manual addView then attaches it
    // only on request. attachToParent true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.lanleza_activity_image_viewer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Lookups run in field order: ad_view_container, back, iv_delete, iv_share, ll_bottom, vp. A
   * view whose class differs from its cast throws ClassCastException rather than the missing-view
   * exception.
   */
  @NonNull
  public static LanlezaActivityImageViewerBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block so its resource name can be reported.
    int id;
    missingId: {
      id = R.id.ad_view_container;
      FrameLayout adViewContainer = (FrameLayout) rootView.findViewById(id);
      if (adViewContainer == null) {
        break missingId;
      }

      id = R.id.back;
      ImageView back = (ImageView) rootView.findViewById(id);
      if (back == null) {
        break missingId;
      }

      id = R.id.iv_delete;
      ImageView ivDelete = (ImageView) rootView.findViewById(id);
      if (ivDelete == null) {
        break missingId;
      }

      id = R.id.iv_share;
      ImageView ivShare = (ImageView) rootView.findViewById(id);
      if (ivShare == null) {
        break missingId;
      }

      id = R.id.ll_bottom;
      LinearLayout llBottom = (LinearLayout) rootView.findViewById(id);
      if (llBottom == null) {
        break missingId;
      }

      id = R.id.vp;
      // Checked last. If every other view is present and vp is not, id still holds R.id.vp, and
      // the message ends with ":id/vp".
      ViewPager2 vp = (ViewPager2) rootView.findViewById(id);
      if (vp == null) {
        break missingId;
      }

      // The cast requires rootView itself to be a ConstraintLayout, even after every child was
      // found.
      return new LanlezaActivityImageViewerBinding((ConstraintLayout) rootView, adViewContainer,
          back, ivDelete, ivShare, llBottom, vp);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // Names only the first absent id in lookup order.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
