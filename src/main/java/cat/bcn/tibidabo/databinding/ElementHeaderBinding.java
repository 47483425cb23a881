/*
 * Binds element_header, a ConstraintLayout root holding two ImageViews, header_action and plane.
 * Both inflate overloads end in bind, the only place instances are built. bind looks up
 * header_action and then plane. It throws a NullPointerException that names the first of the two
 * it cannot find.
 */
package cat.bcn.tibidabo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cat.bcn.tibidabo.R;

public final class ElementHeaderBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView headerAction;

  @NonNull
  public final ImageView plane;

  private ElementHeaderBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView headerAction, @NonNull ImageView plane) {
    this.rootView = rootView;
    this.headerAction = headerAction;
    this.plane = plane;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ElementHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached and with no parent, so no parent-derived layout params apply.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ElementHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the returned view is this layout's root even when a parent is
    // given.
    View root = inflater.inflate(R.layout.element_header, parent, false);
    // Attaching requires a non-null parent, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ElementHeaderBinding bind(@NonNull View rootView) {
    // On a missing view, break out with its id for the error message.
    int id;
    // id records the lookup in progress. If both children are missing, only header_action is
    // reported, because it is tried first.
    missingId: {
      id = R.id.header_action;
      ImageView headerAction = ViewBindings.findChildViewById(rootView, id);
      if (headerAction == null) {
        break missingId;
      }

      id = R.id.plane;
      ImageView plane = ViewBindings.findChildViewById(rootView, id);
      if (plane == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout only after both images are found; any other root type
      // throws ClassCastException.
      return new ElementHeaderBinding((ConstraintLayout) rootView, headerAction, plane);
    }
    // getResourceName gives the package:type/entry form of the missing id for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
