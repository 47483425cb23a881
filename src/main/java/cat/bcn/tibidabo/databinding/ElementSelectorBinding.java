/*
 * Gives typed access to the element_selector layout: list and map tab text views, a background
 * view for the tabs and a centerY guideline under a ConstraintLayout root. inflate loads that
 * layout and hands its root to bind, which also serves callers that already hold an inflated root.
 * bind checks the four child ids in order and constructs the binding only if each is found. The
 * first absent id is reported by a NullPointerException carrying its resource name.
 */
package cat.bcn.tibidabo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cat.bcn.tibidabo.R;

public final class ElementSelectorBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * A Guideline draws nothing, yet bind still requires it to be present in the layout.
   */
  @NonNull
  public final Guideline centerY;

  @NonNull
  public final TextView listTab;

  @NonNull
  public final TextView mapTab;

  @NonNull
  public final View tabBackground;

  private ElementSelectorBinding(@NonNull ConstraintLayout rootView, @NonNull Guideline centerY,
      @NonNull TextView listTab, @NonNull TextView mapTab, @NonNull View tabBackground) {
    this.rootView = rootView;
    this.centerY = centerY;
    this.listTab = listTab;
    this.mapTab = mapTab;
    this.tabBackground = tabBackground;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ElementSelectorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ElementSelectorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false, so attaching happens only through addView below, which
    // needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.element_selector, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ElementSelectorBinding bind(@NonNull View rootView) {
    // id keeps the view being looked up so a missing one can be reported below.
    int id;
    missingId: {
      id = R.id.center_y;
      Guideline centerY = ViewBindings.findChildViewById(rootView, id);
      if (centerY == null) {
        break missingId;
      }

      id = R.id.list_tab;
      TextView listTab = ViewBindings.findChildViewById(rootView, id);
      if (listTab == null) {
        break missingId;
      }

      id = R.id.map_tab;
      TextView mapTab = ViewBindings.findChildViewById(rootView, id);
      if (mapTab == null) {
        break missingId;
      }

      id = R.id.tab_background;
      View tabBackground = ViewBindings.findChildViewById(rootView, id);
      if (tabBackground == null) {
        break missingId;
      }

      // Reached only after all four lookups succeed; the cast needs a ConstraintLayout root.
      return new ElementSelectorBinding((ConstraintLayout) rootView, centerY, listTab, mapTab,
          tabBackground);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
