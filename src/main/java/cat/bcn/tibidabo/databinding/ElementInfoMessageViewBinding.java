/*
 * Binds element_info_message_view: a ConstraintLayout root holding a Button action, the ImageViews
 * icon and left, and a TextView message. inflate builds the layout and passes its root to bind.
 * bind looks each child up by id in field order and is the only caller of the private constructor.
 * The first missing child ends binding with a NullPointerException that names it.
 */
package cat.bcn.tibidabo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cat.bcn.tibidabo.R;

public final class ElementInfoMessageViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button action;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final ImageView left;

  @NonNull
  public final TextView message;

  private ElementInfoMessageViewBinding(@NonNull ConstraintLayout rootView, @NonNull Button action,
      @NonNull ImageView icon, @NonNull ImageView left, @NonNull TextView message) {
    this.rootView = rootView;
    this.action = action;
    this.icon = icon;
    this.left = left;
    this.message = message;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ElementInfoMessageViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ElementInfoMessageViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the parent only supplies layout params, and the returned view is
    // this layout's own root.
    View root = inflater.inflate(R.layout.element_info_message_view, parent, false);
    // attachToParent true requires a non-null parent for addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ElementInfoMessageViewBinding bind(@NonNull View rootView) {
    // On a missing view, break out with its id for the error message.
    int id;
    // The ids are tried as action, icon, left, message, and id keeps the one last tried. With left
    // and message both missing, the error names left.
    missingId: {
      id = R.id.action;
      // The Button type comes from this assignment to the generic lookup. A view with this id but
      // of another class throws ClassCastException instead of breaking out.
      Button action = ViewBindings.findChildViewById(rootView, id);
      if (action == null) {
        break missingId;
      }

      id = R.id.icon;
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.left;
      ImageView left = ViewBindings.findChildViewById(rootView, id);
      if (left == null) {
        break missingId;
      }

      id = R.id.message;
      TextView message = ViewBindings.findChildViewById(rootView, id);
      if (message == null) {
        break missingId;
      }

      // The ConstraintLayout cast of the root happens only after all four children are found.
      return new ElementInfoMessageViewBinding((ConstraintLayout) rootView, action, icon, left,
          message);
    }
    // The message carries the full package:type/entry name of the missing child.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
