/*
 * Gives typed access to the element_tibidabo_data_content layout: six AppCompatTextView items and
 * two Guidelines, left and right, inside a ConstraintLayout root. Both inflate overloads load that
 * layout and pass its root to bind, which also accepts a root inflated elsewhere. bind stores the
 * root itself as dataContent, then looks up the eight children in a fixed order and builds the
 * binding only when every one is found. The first absent id stops the lookup and is reported by a
 * NullPointerException carrying its resource name.
 */
package cat.bcn.tibidabo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cat.bcn.tibidabo.R;

public final class ElementTibidaboDataContentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Refers to the same ConstraintLayout as rootView, not to a separate child.
   */
  @NonNull
  public final ConstraintLayout dataContent;

  @NonNull
  public final AppCompatTextView environment;

  @NonNull
  public final AppCompatTextView funicular;

  @NonNull
  public final AppCompatTextView happy;

  @NonNull
  public final AppCompatTextView history;

  @NonNull
  public final Guideline left;

  @NonNull
  public final Guideline right;

  @NonNull
  public final AppCompatTextView social;

  @NonNull
  public final AppCompatTextView what;

  /**
   * Private; bind calls it only after all eight lookups succeed, so no public field is null.
   */
  private ElementTibidaboDataContentBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout dataContent, @NonNull AppCompatTextView environment,
      @NonNull AppCompatTextView funicular, @NonNull AppCompatTextView happy,
      @NonNull AppCompatTextView history, @NonNull Guideline left, @NonNull Guideline right,
      @NonNull AppCompatTextView social, @NonNull AppCompatTextView what) {
    this.rootView = rootView;
    this.dataContent = dataContent;
    this.environment = environment;
    this.funicular = funicular;
    this.happy = happy;
    this.history = history;
    this.left = left;
    this.right = right;
    this.social = social;
    this.what = what;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ElementTibidaboDataContentBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the root is returned detached and its layout_ attributes produce no
    // LayoutParams.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ElementTibidaboDataContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is passed only so the LayoutParams fit it; attachToRoot stays false and addView does
    // the attaching, which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.element_tibidabo_data_content, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ElementTibidaboDataContentBinding bind(@NonNull View rootView) {
    // id keeps the view being looked up so a missing one can be reported below.
    int id;
    // A null lookup breaks out with id on the absent view and skips the constructor.
    missingId: {
      ConstraintLayout dataContent = (ConstraintLayout) rootView;

      id = R.id.environment;
      AppCompatTextView environment = ViewBindings.findChildViewById(rootView, id);
      if (environment == null) {
        break missingId;
      }

      id = R.id.funicular;
      AppCompatTextView funicular = ViewBindings.findChildViewById(rootView, id);
      if (funicular == null) {
        break missingId;
      }

      id = R.id.happy;
      AppCompatTextView happy = ViewBindings.findChildViewById(rootView, id);
      if (happy == null) {
        break missingId;
      }

      id = R.id.history;
      AppCompatTextView history = ViewBindings.findChildViewById(rootView, id);
      if (history == null) {
        break missingId;
      }

      id = R.id.left;
      // findChildViewById is generic, so the assignment sets the type. A view with this id but
      // another type fails here with ClassCastException rather than coming back as null.
      Guideline left = ViewBindings.findChildViewById(rootView, id);
      if (left == null) {
        break missingId;
      }

      id = R.id.right;
      Guideline right = ViewBindings.findChildViewById(rootView, id);
      if (right == null) {
        break missingId;
      }

      id = R.id.social;
      AppCompatTextView social = ViewBindings.findChildViewById(rootView, id);
      if (social == null) {
        break missingId;
      }

      id = R.id.what;
      AppCompatTextView what = ViewBindings.findChildViewById(rootView, id);
      if (what == null) {
        break missingId;
      }

      return new ElementTibidaboDataContentBinding((ConstraintLayout) rootView, dataContent,
          environment, funicular, happy, history, left, right, social, what);
    }
    // getResourceName yields the full name of the absent id, for example the one for what when
    // only that last view is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
