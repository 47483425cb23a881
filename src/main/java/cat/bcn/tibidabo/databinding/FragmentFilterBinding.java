/*
 * Binds the filter screen: an expandable list plus the shared upper action bar, the latter wrapped
 * as a nested ElementUpperActionBarBinding. inflate creates the layout and hands it to bind. bind
 * checks the list before the bar and stops at the first missing one.
 */
package cat.bcn.tibidabo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cat.bcn.tibidabo.R;

public final class FragmentFilterBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ExpandableListView expandableList;

  @NonNull
  public final ElementUpperActionBarBinding upperActionBar;

  /**
   * Private, so every instance holds a found list and a fully bound action bar.
   */
  private FragmentFilterBinding(@NonNull ConstraintLayout rootView,
      @NonNull ExpandableListView expandableList,
      @NonNull ElementUpperActionBarBinding upperActionBar) {
    this.rootView = rootView;
    this.expandableList = expandableList;
    this.upperActionBar = upperActionBar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentFilterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentFilterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params; the view is attached by hand only on request, which then
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_filter, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * If both views are missing, only expandable_list is reported, because its check runs first and
   * breaks out.
   */
  @NonNull
  public static FragmentFilterBinding bind(@NonNull View rootView) {
    // Breaks out with the ID of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.expandable_list;
      ExpandableListView expandableList = ViewBindings.findChildViewById(rootView, id);
      if (expandableList == null) {
        break missingId;
      }

      id = R.id.upper_action_bar;
      View upperActionBar = ViewBindings.findChildViewById(rootView, id);
      if (upperActionBar == null) {
        break missingId;
      }
      // The nested bind checks the bar's four children and requires the bar's root to be a
      // ConstraintLayout. A missing bar child is reported under its own ID rather than
      // upper_action_bar.
      ElementUpperActionBarBinding binding_upperActionBar = ElementUpperActionBarBinding.bind(upperActionBar);

      // rootView must be a ConstraintLayout, or this cast throws ClassCastException.
      return new FragmentFilterBinding((ConstraintLayout) rootView, expandableList,
          binding_upperActionBar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
