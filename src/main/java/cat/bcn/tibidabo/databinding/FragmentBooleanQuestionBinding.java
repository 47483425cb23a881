/*
 * Binds a yes/no question layout: a title, a radio group, and the two radio buttons for the
 * answers. Each one is kept as a typed field once bind confirms it exists. inflate builds the
 * layout and passes it to bind; bind on its own wraps a view inflated elsewhere.
 */
package cat.bcn.tibidabo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cat.bcn.tibidabo.R;

public final class FragmentBooleanQuestionBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RadioButton no;

  @NonNull
  public final RadioGroup responses;

  @NonNull
  public final TextView title;

  @NonNull
  public final RadioButton yes;

  /**
   * Private, so a binding only exists once all four views have been found.
   */
  private FragmentBooleanQuestionBinding(@NonNull ConstraintLayout rootView,
      @NonNull RadioButton no, @NonNull RadioGroup responses, @NonNull TextView title,
      @NonNull RadioButton yes) {
    this.rootView = rootView;
    this.no = no;
    this.responses = responses;
    this.title = title;
    this.yes = yes;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentBooleanQuestionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentBooleanQuestionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent false lets the parent supply layout params; the manual addView then needs a
    // non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_boolean_question, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Checks run in the order no, responses, title, yes. If only yes is missing, the first three are
   * found, id ends as R.id.yes, and the exception names yes. The assignment to each typed local
   * also throws ClassCastException if the found view has another class.
   */
  @NonNull
  public static FragmentBooleanQuestionBinding bind(@NonNull View rootView) {
    // Breaks out with the ID of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.no;
      RadioButton no = ViewBindings.findChildViewById(rootView, id);
      if (no == null) {
        break missingId;
      }

      id = R.id.responses;
      RadioGroup responses = ViewBindings.findChildViewById(rootView, id);
      if (responses == null) {
        break missingId;
      }

      id = androidx.media.R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.yes;
      RadioButton yes = ViewBindings.findChildViewById(rootView, id);
      if (yes == null) {
        break missingId;
      }

      // rootView must be a ConstraintLayout, or this cast fails even though all children were
      // found.
      return new FragmentBooleanQuestionBinding((ConstraintLayout) rootView, no, responses, title,
          yes);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
