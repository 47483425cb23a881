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
 * Binds the element_map_group_icon layout, a ConstraintLayout root with a required icon ImageView
 * and a size TextView. The inflate methods pass the new root to bind. bind looks up the icon and
 * then the size, and either returns both in a new binding or throws a NullPointerException naming
 * the first one missing.
 */
public final class ElementMapGroupIconBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView poiGroupIcon;

  @NonNull
  public final TextView poiGroupSize;

  private ElementMapGroupIconBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView poiGroupIcon, @NonNull TextView poiGroupSize) {
    this.rootView = rootView;
    this.poiGroupIcon = poiGroupIcon;
    this.poiGroupSize = poiGroupSize;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ElementMapGroupIconBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience form: inflates with a null parent and attachToParent false.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ElementMapGroupIconBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Layout params come from parent when it is given, while attaching is left to the flag below.
    // A true flag with a null parent fails at addView.
    View root = inflater.inflate(R.layout.element_map_group_icon, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ElementMapGroupIconBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a failed lookup reports which view is missing.
    int id;
    missingId: {
      // Looked up first, so if both children are absent the message names poi_group_icon.
      id = R.id.poi_group_icon;
      ImageView poiGroupIcon = ViewBindings.findChildViewById(rootView, id);
      if (poiGroupIcon == null) {
        break missingId;
      }

      id = R.id.poi_group_size;
      TextView poiGroupSize = ViewBindings.findChildViewById(rootView, id);
      if (poiGroupSize == null) {
        break missingId;
      }

      // Reached only when both lookups succeed; the root must be a ConstraintLayout for the cast
      // to pass.
      return new ElementMapGroupIconBinding((ConstraintLayout) rootView, poiGroupIcon, poiGroupSize);
    }
    // Uses whichever id was assigned last before the break.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
