/*
 * Wraps the crop activity layout, whose root is itself the crop view, so the holder's only field
 * and its root are the same object. Both inflate overloads funnel into bind, which checks the root
 * for null and casts it.
 */
package lanleza.bkp.birthdaysongwithnamehappybirthdaywishes.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import lanleza.bkp.birthdaysongwithnamehappybirthdaywishes.R;
import lanleza.bkp.birthdaysongwithnamehappybirthdaywishes.myImageCropperView.LANLEZA_CropImageView;

public final class LanlezaCropImageActivityBinding implements ViewBinding {
  @NonNull
  private final LANLEZA_CropImageView rootView;

  @NonNull
  public final LANLEZA_CropImageView cropImageView;

  private LanlezaCropImageActivityBinding(@NonNull LANLEZA_CropImageView rootView,
      @NonNull LANLEZA_CropImageView cropImageView) {
    this.rootView = rootView;
    this.cropImageView = cropImageView;
  }

  @Override
  @NonNull
  public LANLEZA_CropImageView getRoot() {
    return rootView;
  }

  @NonNull
  public static LanlezaCropImageActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LanlezaCropImageActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated without attaching so that bind always receives the layout root; a true
    // attachToParent with a null parent fails at addView.
    View root = inflater.inflate(R.layout.lanleza_crop_image_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LanlezaCropImageActivityBinding bind(@NonNull View rootView) {
    // The root is the only view used, so a null check replaces the id-lookup block the other
    // holders use, and the message names the argument rather than a resource id.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }
      // Throws ClassCastException unless the layout root is a LANLEZA_CropImageView.
      LANLEZA_CropImageView cropImageView = (LANLEZA_CropImageView) rootView;

      // Both constructor arguments are the same cast root, so getRoot and cropImageView return the
      // same view.
      return new LanlezaCropImageActivityBinding((LANLEZA_CropImageView) rootView, cropImageView);
  }
}
