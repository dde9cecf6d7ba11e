/*
 * Wraps the splash layout, exposing its GifImageView from the pl.droidsonroids gif library plus
 * the heading and logo images. inflate builds the tree and delegates to bind. bind resolves gif,
 * heading and logo in that order and returns an instance only if all three are found.
 */
package lanleza.bkp.birthdaysongwithnamehappybirthdaywishes.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import lanleza.bkp.birthdaysongwithnamehappybirthdaywishes.R;

import pl.droidsonroids.gif.GifImageView;

public final class LanlezaActivitySplashScreenBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final GifImageView gif;

  @NonNull
  public final ImageView heading;

  @NonNull
  public final ImageView logo;

  private LanlezaActivitySplashScreenBinding(@NonNull ConstraintLayout rootView,
      @NonNull GifImageView gif, @NonNull ImageView heading, @NonNull ImageView logo) {
    this.rootView = rootView;
    this.gif = gif;
    this.heading = heading;
    this.logo = logo;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LanlezaActivitySplashScreenBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LanlezaActivitySplashScreenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.lanleza_activity_splash_screen, parent, false);
    // With attachToParent true the caller must pass a parent; a null parent makes addView throw
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LanlezaActivitySplashScreenBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.gif;
      // findViewById infers GifImageView from the variable type. A view of another type under this
      // id throws ClassCastException here instead of reaching the missing-view path.
      GifImageView gif = rootView.findViewById(id);
      if (gif == null) {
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

      return new LanlezaActivitySplashScreenBinding((ConstraintLayout) rootView, gif, heading,
          logo);
    }
    // Reached only through a break. For example, with gif present and heading absent, id is
    // R.id.heading and the message names heading.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
