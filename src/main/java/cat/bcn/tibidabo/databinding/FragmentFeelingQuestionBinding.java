/*
 * Binds a mood question layout made of a title and three image views, held as typed fields once
 * bind has found them. inflate creates the layout and passes it to bind, and bind alone wraps a
 * view already inflated. A missing view ends in a NullPointerException that names it.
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

public final class FragmentFeelingQuestionBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView happy;

  @NonNull
  public final ImageView normal;

  @NonNull
  public final ImageView sad;

  @NonNull
  public final TextView title;

  /**
   * Private, so a binding exists only after all four views have been found non-null.
   */
  private FragmentFeelingQuestionBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView happy, @NonNull ImageView normal, @NonNull ImageView sad,
      @NonNull TextView title) {
    this.rootView = rootView;
    this.happy = happy;
    this.normal = normal;
    this.sad = sad;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentFeelingQuestionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentFeelingQuestionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params without attaching the view. With attachToParent true,
    // parent must be non-null, since addView is called on it.
    View root = inflater.inflate(R.layout.fragment_feeling_question, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The search order is happy, normal, sad, then title, and the first null wins. For example, a
   * layout lacking both sad and title is reported as sad. The normal and title IDs are read from
   * androidx R classes, and id keeps whichever was tried last.
   */
  @NonNull
  public static FragmentFeelingQuestionBinding bind(@NonNull View rootView) {
    // Breaks out with the ID of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.happy;
      ImageView happy = ViewBindings.findChildViewById(rootView, id);
      if (happy == null) {
        break missingId;
      }

      id = androidx.core.R.id.normal;
      ImageView normal = ViewBindings.findChildViewById(rootView, id);
      if (normal == null) {
        break missingId;
      }

      id = R.id.sad;
      ImageView sad = ViewBindings.findChildViewById(rootView, id);
      if (sad == null) {
        break missingId;
      }

      id = androidx.media.R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // rootView must be a ConstraintLayout, or this cast throws ClassCastException.
      return new FragmentFeelingQuestionBinding((ConstraintLayout) rootView, happy, normal, sad,
          title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
