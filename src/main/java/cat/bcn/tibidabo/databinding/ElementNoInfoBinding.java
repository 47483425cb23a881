package cat.bcn.tibidabo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cat.bcn.tibidabo.R;

/**
 * Binds the element_no_info layout, a ConstraintLayout root with a required icon ImageView and a
 * text TextView. The inflate methods hand the root to bind, which finds noInfoIcon and then
 * noInfoText, returning a binding only when both exist and otherwise throwing with the missing
 * id's name.
 */
public final class ElementNoInfoBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView noInfoIcon;

  @NonNull
  public final TextView noInfoText;

  private ElementNoInfoBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView noInfoIcon,
      @NonNull TextView noInfoText) {
    this.rootView = rootView;
    this.noInfoIcon = noInfoIcon;
    this.noInfoText = noInfoText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ElementNoInfoBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached, with no parent to supply layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ElementNoInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params during inflation; a true flag with a null parent
    // fails at addView.
    View root = inflater.inflate(R.layout.element_no_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ElementNoInfoBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a failed lookup reports which view is missing.
    int id;
    missingId: {
      // Looked up before noInfoText, so with both absent the reported id is noInfoIcon.
      id = R.id.noInfoIcon;
      ImageView noInfoIcon = ViewBindings.findChildViewById(rootView, id);
      if (noInfoIcon == null) {
        break missingId;
      }

      id = R.id.noInfoText;
      TextView noInfoText = ViewBindings.findChildViewById(rootView, id);
      if (noInfoText == null) {
        break missingId;
      }

      // Runs only when both lookups succeeded; the root must be a ConstraintLayout for the cast.
      return new ElementNoInfoBinding((ConstraintLayout) rootView, noInfoIcon, noInfoText);
    }
    // Reached only through a break, so id holds the failed lookup.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
