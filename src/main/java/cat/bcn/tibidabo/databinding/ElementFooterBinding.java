/*
 * Binds element_footer, whose ConstraintLayout root holds one TextView, version_title. inflate
 * creates the layout and bind checks for that child. If it is absent, bind throws a
 * NullPointerException with its resource name; otherwise it builds the holder.
 */
package cat.bcn.tibidabo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cat.bcn.tibidabo.R;

public final class ElementFooterBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView versionTitle;

  private ElementFooterBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView versionTitle) {
    this.rootView = rootView;
    this.versionTitle = versionTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ElementFooterBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ElementFooterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes layout params here; attachment is handled by addView below.
    View root = inflater.inflate(R.layout.element_footer, parent, false);
    // A true attachToParent requires a non-null parent for addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ElementFooterBinding bind(@NonNull View rootView) {
    // With a single child there is no labeled block: id is fixed and the null check throws
    // directly.
    int id = R.id.version_title;
    TextView versionTitle = ViewBindings.findChildViewById(rootView, id);
    if (versionTitle == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    // The root is cast to ConstraintLayout only after version_title has been found.
    return new ElementFooterBinding((ConstraintLayout) rootView, versionTitle);
  }
}
