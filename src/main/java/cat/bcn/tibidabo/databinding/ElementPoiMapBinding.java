/*
 * Gives typed access to the views of the element_poi_map layout: a ConstraintLayout root with a
 * background view, two images, two texts and three guidelines. Both inflate overloads inflate that
 * layout and hand its root to bind, which also accepts a view inflated elsewhere. bind looks up
 * each child id in a fixed order and builds the object only when all eight are present. The first
 * absent id ends the lookup with a NullPointerException naming that id's resource, so no partly
 * filled binding is returned.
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
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cat.bcn.tibidabo.R;

public final class ElementPoiMapBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View background;

  @NonNull
  public final ImageView favourite;

  @NonNull
  public final Guideline middleGuide;

  @NonNull
  public final ImageView poiIcon;

  @NonNull
  public final TextView timeToWait;

  @NonNull
  public final TextView title;

  @NonNull
  public final Guideline upperGuide;

  @NonNull
  public final Guideline yGuide;

  /**
   * Private, so bind is the only way to create one, and bind calls it only after every lookup has
   * succeeded.
   */
  private ElementPoiMapBinding(@NonNull ConstraintLayout rootView, @NonNull View background,
      @NonNull ImageView favourite, @NonNull Guideline middleGuide, @NonNull ImageView poiIcon,
      @NonNull TextView timeToWait, @NonNull TextView title, @NonNull Guideline upperGuide,
      @NonNull Guideline yGuide) {
    this.rootView = rootView;
    this.background = background;
    this.favourite = favourite;
    this.middleGuide = middleGuide;
    this.poiIcon = poiIcon;
    this.timeToWait = timeToWait;
    this.title = title;
    this.upperGuide = upperGuide;
    this.yGuide = yGuide;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ElementPoiMapBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and does not attach, so the root comes back detached and its own
    // layout_ attributes get no parent to build LayoutParams from.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ElementPoiMapBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachToRoot false but still passes parent, so the root's LayoutParams
    // are built for that parent. Attaching is then done by addView, which needs a non-null parent
    // when attachToParent is true.
    View root = inflater.inflate(R.layout.element_poi_map, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ElementPoiMapBinding bind(@NonNull View rootView) {
    // id keeps the view being looked up so a missing one can be reported below.
    int id;
    // A failed lookup breaks out of this block, skips the constructor and falls through to the
    // throw with id still set to the absent view.
    missingId: {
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

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.upper_guide;
      Guideline upperGuide = ViewBindings.findChildViewById(rootView, id);
      if (upperGuide == null) {
        break missingId;
      }

      id = R.id.y_guide;
      Guideline yGuide = ViewBindings.findChildViewById(rootView, id);
      if (yGuide == null) {
        break missingId;
      }

      // The cast requires the root itself to be a ConstraintLayout; any other root type fails here
      // with ClassCastException.
      return new ElementPoiMapBinding((ConstraintLayout) rootView, background, favourite,
          middleGuide, poiIcon, timeToWait, title, upperGuide, yGuide);
    }
    // getResourceName turns the numeric id into its full resource name, so a layout without
    // favourite, for example, reports that name rather than a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
