/*
 * Gives typed access to the views of the element_restaurant_data_content layout: a title, a
 * description, title and value texts for price, timetable and wifi, and a food title with a
 * LinearLayout food container. inflate loads that layout and passes its root to bind, which may
 * also be given a root inflated elsewhere. bind checks ten child ids in a fixed order and
 * constructs the binding only when every one is found. Otherwise the first absent id is reported
 * through a NullPointerException carrying its resource name.
 */
package cat.bcn.tibidabo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cat.bcn.tibidabo.R;

public final class ElementRestaurantDataContentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Same object as rootView: bind casts the root itself into this field instead of looking up a
   * child.
   */
  @NonNull
  public final ConstraintLayout dataContent;

  @NonNull
  public final TextView description;

  @NonNull
  public final LinearLayout foodContainer;

  @NonNull
  public final TextView foodTitle;

  @NonNull
  public final TextView priceTitle;

  @NonNull
  public final TextView priceValue;

  @NonNull
  public final TextView timetableTitle;

  @NonNull
  public final TextView timetableValue;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView wifiTitle;

  @NonNull
  public final TextView wifiValue;

  /**
   * Private; only bind calls it, after all ten lookups have succeeded, so every public field is
   * non-null.
   */
  private ElementRestaurantDataContentBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout dataContent, @NonNull TextView description,
      @NonNull LinearLayout foodContainer, @NonNull TextView foodTitle,
      @NonNull TextView priceTitle, @NonNull TextView priceValue, @NonNull TextView timetableTitle,
      @NonNull TextView timetableValue, @NonNull TextView title, @NonNull TextView wifiTitle,
      @NonNull TextView wifiValue) {
    this.rootView = rootView;
    this.dataContent = dataContent;
    this.description = description;
    this.foodContainer = foodContainer;
    this.foodTitle = foodTitle;
    this.priceTitle = priceTitle;
    this.priceValue = priceValue;
    this.timetableTitle = timetableTitle;
    this.timetableValue = timetableValue;
    this.title = title;
    this.wifiTitle = wifiTitle;
    this.wifiValue = wifiValue;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ElementRestaurantDataContentBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout_ attributes are not turned into LayoutParams and nothing
    // is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ElementRestaurantDataContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false gives the root LayoutParams suited to parent without
    // adding it. addView below does the attaching and needs parent to be non-null when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.element_restaurant_data_content, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ElementRestaurantDataContentBinding bind(@NonNull View rootView) {
    // id keeps the view being looked up so a missing one can be reported below.
    int id;
    // Each break leaves this block with id naming the absent view and skips the constructor.
    missingId: {
      // The root is used directly, so this cast fails with ClassCastException unless the root is a
      // ConstraintLayout, and it runs before any lookup.
      ConstraintLayout dataContent = (ConstraintLayout) rootView;

      id = R.id.description;
      // Lookups run in this order, so when several views are absent only the first of them is
      // named in the exception (here description).
      TextView description = ViewBindings.findChildViewById(rootView, id);
      if (description == null) {
        break missingId;
      }

      id = R.id.foodContainer;
      LinearLayout foodContainer = ViewBindings.findChildViewById(rootView, id);
      if (foodContainer == null) {
        break missingId;
      }

      id = R.id.food_title;
      TextView foodTitle = ViewBindings.findChildViewById(rootView, id);
      if (foodTitle == null) {
        break missingId;
      }

      id = R.id.price_title;
      TextView priceTitle = ViewBindings.findChildViewById(rootView, id);
      if (priceTitle == null) {
        break missingId;
      }

      id = R.id.price_value;
      TextView priceValue = ViewBindings.findChildViewById(rootView, id);
      if (priceValue == null) {
        break missingId;
      }

      id = R.id.timetable_title;
      TextView timetableTitle = ViewBindings.findChildViewById(rootView, id);
      if (timetableTitle == null) {
        break missingId;
      }

      id = R.id.timetable_value;
      TextView timetableValue = ViewBindings.findChildViewById(rootView, id);
      if (timetableValue == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.wifi_title;
      TextView wifiTitle = ViewBindings.findChildViewById(rootView, id);
      if (wifiTitle == null) {
        break missingId;
      }

      id = R.id.wifi_value;
      TextView wifiValue = ViewBindings.findChildViewById(rootView, id);
      if (wifiValue == null) {
        break missingId;
      }

      return new ElementRestaurantDataContentBinding((ConstraintLayout) rootView, dataContent,
          description, foodContainer, foodTitle, priceTitle, priceValue, timetableTitle,
          timetableValue, title, wifiTitle, wifiValue);
    }
    // getResourceName gives the full name of the absent id. For example, when only wifi_value is
    // missing the message carries that entry's name, not a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
