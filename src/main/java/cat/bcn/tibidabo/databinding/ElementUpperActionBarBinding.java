/*
 * Holds typed references to the four children of the upper action bar layout: two icons and two
 * text views. Fragments that include this bar call bind with the included root view, and inflate
 * creates the layout and then passes it to bind as well. bind searches the view tree once, so
 * later access to a child is a plain field read.
 */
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

public final class ElementUpperActionBarBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView left;

  @NonNull
  public final ImageView right;

  @NonNull
  public final TextView rightTitle;

  @NonNull
  public final TextView title;

  /**
   * Private, so every instance comes from bind, and only after all four children have been found
   * non-null.
   */
  private ElementUpperActionBarBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView left, @NonNull ImageView right, @NonNull TextView rightTitle,
      @NonNull TextView title) {
    this.rootView = rootView;
    this.left = left;
    this.right = right;
    this.rightTitle = rightTitle;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ElementUpperActionBarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ElementUpperActionBarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed in but attachToParent is false here, so the parent can supply layout
    // params while the root stays unattached. The view is added by hand only when asked, which
    // means attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.element_upper_action_bar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Each ID is stored in id before its lookup, so a null result leaves id naming the missing view.
   * For example, if right is absent, left is found, id becomes R.id.right, and the message ends in
   * ":id/right". rootView must be a ConstraintLayout, or the cast on return throws
   * ClassCastException.
   */
  @NonNull
  public static ElementUpperActionBarBinding bind(@NonNull View rootView) {
    // Breaks out with the ID of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.left;
      ImageView left = ViewBindings.findChildViewById(rootView, id);
      if (left == null) {
        break missingId;
      }

      id = R.id.right;
      ImageView right = ViewBindings.findChildViewById(rootView, id);
      if (right == null) {
        break missingId;
      }

      id = R.id.right_title;
      TextView rightTitle = ViewBindings.findChildViewById(rootView, id);
      if (rightTitle == null) {
        break missingId;
      }

      id = androidx.media.R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      return new ElementUpperActionBarBinding((ConstraintLayout) rootView, left, right, rightTitle,
          title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
