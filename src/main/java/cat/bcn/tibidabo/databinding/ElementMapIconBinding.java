package cat.bcn.tibidabo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cat.bcn.tibidabo.R;

/**
 * Binds the element_map_icon layout, a ConstraintLayout root with six required children: a
 * background view, two ImageViews, a TextView and two Guidelines. Both inflate methods end in
 * bind, which resolves the children in a fixed order and throws a NullPointerException naming the
 * first one missing. A returned binding therefore has every field set.
 */
public final class ElementMapIconBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Typed as plain View, so only View methods are available on it without a cast.
   */
  @NonNull
  public final View background;

  @NonNull
  public final ImageView favourite;

  /**
   * Guidelines are views too, so they must be present in the layout like any other child, or bind
   * fails.
   */
  @NonNull
  public final Guideline middleGuide;

  @NonNull
  public final ImageView poiIcon;

  @NonNull
  public final TextView timeToWait;

  @NonNull
  public final Guideline upperGuide;

  private ElementMapIconBinding(@NonNull ConstraintLayout rootView, @NonNull View background,
      @NonNull ImageView favourite, @NonNull Guideline middleGuide, @NonNull ImageView poiIcon,
      @NonNull TextView timeToWait, @NonNull Guideline upperGuide) {
    this.rootView = rootView;
    this.background = background;
    this.favourite = favourite;
    this.middleGuide = middleGuide;
    this.poiIcon = poiIcon;
    this.timeToWait = timeToWait;
    this.upperGuide = upperGuide;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ElementMapIconBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ElementMapIconBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // When attachToParent is true, parent must be non-null, since addView is called on it after
    // inflation.
    View root = inflater.inflate(R.layout.element_map_icon, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ElementMapIconBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a failed lookup reports which view is missing.
    int id;
    missingId: {
      // Lookups run in the order background, favourite, middle_guide, poi_icon, time_to_wait,
      // upper_guide. For example, a layout lacking both poi_icon and upper_guide reports poi_icon.
      id = R.id.background;
      View background = ViewBindings.findChildViewById(rootView, id);
      if (background == null) {
        break missingId;
      }

      id = R.id.favourite;
      ImageView favourite = ViewBindings.findChildViewById(rootView, id);
      if (favourite == null) {
        break missingId;
      }

      id = R.id.middle_guide;
      Guideline middleGuide = ViewBindings.findChildViewById(rootView, id);
      if (middleGuide == null) {
        break missingId;
      }

      id = R.id.poi_icon;
      ImageView poiIcon = ViewBindings.findChildViewById(rootView, id);
      if (poiIcon == null) {
        break missingId;
      }

      id = R.id.time_to_wait;
      TextView timeToWait = ViewBindings.findChildViewById(rootView, id);
      if (timeToWait == null) {
        break missingId;
      }

      id = R.id.upper_guide;
      Guideline upperGuide = ViewBindings.findChildViewById(rootView, id);
      if (upperGuide == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout, or this cast throws ClassCastException.
      return new ElementMapIconBinding((ConstraintLayout) rootView, background, favourite,
          middleGuide, poiIcon, timeToWait, upperGuide);
    }
    // The name comes from the id recorded just before the failing lookup.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
