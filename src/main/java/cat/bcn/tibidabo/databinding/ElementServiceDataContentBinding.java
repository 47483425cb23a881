/*
 * Gives typed access to the element_service_data_content layout, which holds a title and a
 * description text inside a ConstraintLayout root. inflate loads the layout and delegates to bind.
 * bind takes the root itself as dataContent, then looks up the two children. It builds the binding
 * only when both exist and otherwise throws a NullPointerException naming the absent id.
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

public final class ElementServiceDataContentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Same object as rootView; bind casts the root into it rather than searching for a child.
   */
  @NonNull
  public final ConstraintLayout dataContent;

  @NonNull
  public final TextView description;

  @NonNull
  public final TextView title;

  private ElementServiceDataContentBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout dataContent, @NonNull TextView description,
      @NonNull TextView title) {
    this.rootView = rootView;
    this.dataContent = dataContent;
    this.description = description;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ElementServiceDataContentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ElementServiceDataContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.element_service_data_content, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ElementServiceDataContentBinding bind(@NonNull View rootView) {
    // id keeps the view being looked up so a missing one can be reported below.
    int id;
    missingId: {
      // This cast runs before any lookup, so a root of another type fails with ClassCastException
      // even when both children exist.
      ConstraintLayout dataContent = (ConstraintLayout) rootView;

      id = R.id.description;
      TextView description = ViewBindings.findChildViewById(rootView, id);
      if (description == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      return new ElementServiceDataContentBinding((ConstraintLayout) rootView, dataContent,
          description, title);
    }
    // If description is absent, title is never searched and the message names description's
    // resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
