/*
 * Wraps the download dialog layout, whose LinearLayout root is also exposed as downloadDialog and
 * must contain the views with ids iv_download, pb and progress. Either inflate overload builds the
 * layout detached, attaches it to the parent when asked, then passes the root to bind. bind checks
 * the children in order and throws a NullPointerException naming the first missing id.
 */
package lanleza.bkp.birthdaysongwithnamehappybirthdaywishes.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import lanleza.bkp.birthdaysongwithnamehappybirthdaywishes.R;

public final class LanlezaDownloadDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout downloadDialog;

  @NonNull
  public final ImageView ivDownload;

  @NonNull
  public final ProgressBar pb;

  @NonNull
  public final TextView progress;

  private LanlezaDownloadDialogBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout downloadDialog, @NonNull ImageView ivDownload, @NonNull ProgressBar pb,
      @NonNull TextView progress) {
    this.rootView = rootView;
    this.downloadDialog = downloadDialog;
    this.ivDownload = ivDownload;
    this.pb = pb;
    this.progress = progress;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LanlezaDownloadDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LanlezaDownloadDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false here and calling addView below means the inflater never returns the parent, so
    // bind always sees this layout's own root.
    View root = inflater.inflate(R.layout.lanleza_download_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LanlezaDownloadDialogBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The root doubles as downloadDialog without an id lookup, so it can never be reported as
      // missing, but a root that is not a LinearLayout throws ClassCastException.
      LinearLayout downloadDialog = (LinearLayout) rootView;

      // id is set before each lookup so that, after a break, it still names the view that was not
      // found.
      id = R.id.iv_download;
      ImageView ivDownload = (ImageView) rootView.findViewById(id);
      if (ivDownload == null) {
        break missingId;
      }

      id = R.id.pb;
      ProgressBar pb = (ProgressBar) rootView.findViewById(id);
      if (pb == null) {
        break missingId;
      }

      id = R.id.progress;
      TextView progress = (TextView) rootView.findViewById(id);
      if (progress == null) {
        break missingId;
      }

      // downloadDialog and the root passed here are the same object.
      return new LanlezaDownloadDialogBinding((LinearLayout) rootView, downloadDialog,
          ivDownload, pb, progress);
    }
    // For example, a layout without the pb view leaves id equal to R.id.pb, and the message names
    // that id in "package:id/name" form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
