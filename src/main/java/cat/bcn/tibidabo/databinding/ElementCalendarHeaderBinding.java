/*
 * Gives typed access to the seven day-label TextViews of the element_calendar_header layout, whose
 * root is a LinearLayout. inflate builds the layout and passes its root to bind. bind finds every
 * label by id and is the only caller of the private constructor, so an instance exists only when
 * all seven were found. Lookups and constructor arguments follow the alphabetical field order
 * first, five, four, second, seven, six, third, not the order of the days.
 */
package cat.bcn.tibidabo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cat.bcn.tibidabo.R;

public final class ElementCalendarHeaderBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView firstDay;

  @NonNull
  public final TextView fiveDay;

  @NonNull
  public final TextView fourDay;

  @NonNull
  public final TextView secondDay;

  @NonNull
  public final TextView sevenDay;

  @NonNull
  public final TextView sixDay;

  @NonNull
  public final TextView thirdDay;

  private ElementCalendarHeaderBinding(@NonNull LinearLayout rootView, @NonNull TextView firstDay,
      @NonNull TextView fiveDay, @NonNull TextView fourDay, @NonNull TextView secondDay,
      @NonNull TextView sevenDay, @NonNull TextView sixDay, @NonNull TextView thirdDay) {
    this.rootView = rootView;
    this.firstDay = firstDay;
    this.fiveDay = fiveDay;
    this.fourDay = fourDay;
    this.secondDay = secondDay;
    this.sevenDay = sevenDay;
    this.sixDay = sixDay;
    this.thirdDay = thirdDay;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ElementCalendarHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ElementCalendarHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater create layout params that match the
    // parent, and it returns the header's root and not the parent.
    View root = inflater.inflate(R.layout.element_calendar_header, parent, false);
    // attachToParent true requires a non-null parent, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ElementCalendarHeaderBinding bind(@NonNull View rootView) {
    // On a missing view, break out with its id for the error message.
    int id;
    // id holds the label being tried, so the reported id is the first missing one in alphabetical
    // field order. For example, with six_day and five_day both absent, the message names five_day,
    // because five_day is tried second and six_day sixth.
    missingId: {
      id = R.id.first_day;
      TextView firstDay = ViewBindings.findChildViewById(rootView, id);
      if (firstDay == null) {
        break missingId;
      }

      id = R.id.five_day;
      TextView fiveDay = ViewBindings.findChildViewById(rootView, id);
      if (fiveDay == null) {
        break missingId;
      }

      id = R.id.four_day;
      TextView fourDay = ViewBindings.findChildViewById(rootView, id);
      if (fourDay == null) {
        break missingId;
      }

      id = R.id.second_day;
      TextView secondDay = ViewBindings.findChildViewById(rootView, id);
      if (secondDay == null) {
        break missingId;
      }

      id = R.id.seven_day;
      TextView sevenDay = ViewBindings.findChildViewById(rootView, id);
      if (sevenDay == null) {
        break missingId;
      }

      id = R.id.six_day;
      TextView sixDay = ViewBindings.findChildViewById(rootView, id);
      if (sixDay == null) {
        break missingId;
      }

      id = R.id.third_day;
      TextView thirdDay = ViewBindings.findChildViewById(rootView, id);
      if (thirdDay == null) {
        break missingId;
      }

      // The root is cast to LinearLayout only after all seven labels are found, so a root of the
      // wrong type shows up as a ClassCastException and not as a missing-id error.
      return new ElementCalendarHeaderBinding((LinearLayout) rootView, firstDay, fiveDay, fourDay,
          secondDay, sevenDay, sixDay, thirdDay);
    }
    // The message carries the full resource name of the missing label, taken from the root's
    // Resources.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
