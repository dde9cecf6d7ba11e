/*
 * Binds the password text input layout, a frame-layout root with one EditText. bind looks up that
 * single field directly and throws with its resource name if it is absent, so input is always set
 * on a constructed binding.
 */
package lanleza.bkp.birthdaysongwithnamehappybirthdaywishes.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.UiThread;
import androidx.viewbinding.ViewBinding;

import lanleza.bkp.birthdaysongwithnamehappybirthdaywishes.R;

@UiThread
public final class LanlezaTextInpuPasswordBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * The EditText inside the root frame; the field is final, so the same widget is used for the
   * binding's lifetime.
   */
  @NonNull
  public final EditText input;

  private LanlezaTextInpuPasswordBinding(@NonNull FrameLayout rootView,
      @NonNull EditText input) {
    this.rootView = rootView;
    this.input = input;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LanlezaTextInpuPasswordBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflating with a null parent gives the root no parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LanlezaTextInpuPasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.lanleza_text_inpu_password, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LanlezaTextInpuPasswordBinding bind(@NonNull View rootView) {
    // Throws ClassCastException if the view with this id is not an EditText; a null result is
    // handled below.
    EditText input = (EditText) rootView.findViewById(R.id.input);
    if (input == null) {
      String missingId = rootView.getResources().getResourceName(R.id.input);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // The root must be a FrameLayout.
    return new LanlezaTextInpuPasswordBinding((FrameLayout) rootView, input);
  }
}
