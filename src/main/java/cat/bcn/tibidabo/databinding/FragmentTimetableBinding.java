/*
 * Binds the timetable screen. inflate builds R.layout.fragment_timetable, and bind resolves
 * seventeen children under a ConstraintLayout root into one immutable holder. Two of them,
 * calendar_header and upper_action_bar, are handed to their own binding classes, so callers reach
 * their inner views through nested bindings. The others include a calendar container with a
 * com.kizitonwose CalendarView, a month title and selector, a divider, and a timetable card with a
 * date text. The park and the panoramic each get a title, state, description and info button. bind
 * checks the children in a fixed order and throws a NullPointerException that names the first id
 * it cannot find.
 */
package cat.bcn.tibidabo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cat.bcn.tibidabo.R;

import com.kizitonwose.calendarview.CalendarView;

public final class FragmentTimetableBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RelativeLayout calendarContainer;

  /**
   * This is a nested binding for the calendar header, not a raw View; its own fields give access
   * to the header's views.
   */
  @NonNull
  public final ElementCalendarHeaderBinding calendarHeader;

  @NonNull
  public final CalendarView calendarView;

  /**
   * Typed as plain View, so any widget under the divider id satisfies bind.
   */
  @NonNull
  public final View divider;

  @NonNull
  public final ImageView monthSelector;

  @NonNull
  public final TextView monthTitle;

  @NonNull
  public final TextView panoramicDescription;

  @NonNull
  public final Button panoramicInfo;

  @NonNull
  public final TextView panoramicState;

  @NonNull
  public final TextView panoramicTitle;

  @NonNull
  public final TextView parkDescription;

  @NonNull
  public final Button parkInfo;

  @NonNull
  public final TextView parkState;

  @NonNull
  public final TextView parkTitle;

  @NonNull
  public final CardView timetable;

  @NonNull
  public final TextView timetableDate;

  /**
   * This is a nested binding built from the view found under upper_action_bar, not that view
   * itself.
   */
  @NonNull
  public final ElementUpperActionBarBinding upperActionBar;

  private FragmentTimetableBinding(@NonNull ConstraintLayout rootView,
      @NonNull RelativeLayout calendarContainer, @NonNull ElementCalendarHeaderBinding calendarHeader,
      @NonNull CalendarView calendarView, @NonNull View divider, @NonNull ImageView monthSelector,
      @NonNull TextView monthTitle, @NonNull TextView panoramicDescription,
      @NonNull Button panoramicInfo, @NonNull TextView panoramicState,
      @NonNull TextView panoramicTitle, @NonNull TextView parkDescription,
      @NonNull Button parkInfo, @NonNull TextView parkState, @NonNull TextView parkTitle,
      @NonNull CardView timetable, @NonNull TextView timetableDate,
      @NonNull ElementUpperActionBarBinding upperActionBar) {
    this.rootView = rootView;
    this.calendarContainer = calendarContainer;
    this.calendarHeader = calendarHeader;
    this.calendarView = calendarView;
    this.divider = divider;
    this.monthSelector = monthSelector;
    this.monthTitle = monthTitle;
    this.panoramicDescription = panoramicDescription;
    this.panoramicInfo = panoramicInfo;
    this.panoramicState = panoramicState;
    this.panoramicTitle = panoramicTitle;
    this.parkDescription = parkDescription;
    this.parkInfo = parkInfo;
    this.parkState = parkState;
    this.parkTitle = parkTitle;
    this.timetable = timetable;
    this.timetableDate = timetableDate;
    this.upperActionBar = upperActionBar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTimetableBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent, so the root gets no parent-derived layout params and is never
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTimetableBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params during inflation; addView attaches it afterwards and
    // needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_timetable, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTimetableBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Lookups follow field order, and id is updated before each search, so the exception below
    // names the first missing view; e.g. with calendar_container absent, nothing after it is
    // searched.
    missingId: {
      id = R.id.calendar_container;
      RelativeLayout calendarContainer = ViewBindings.findChildViewById(rootView, id);
      if (calendarContainer == null) {
        break missingId;
      }

      id = R.id.calendar_header;
      // Fetched as plain View because it is only input to ElementCalendarHeaderBinding.bind; the
      // holder stores that result, not this View.
      View calendarHeader = ViewBindings.findChildViewById(rootView, id);
      if (calendarHeader == null) {
        break missingId;
      }
      ElementCalendarHeaderBinding binding_calendarHeader = ElementCalendarHeaderBinding.bind(calendarHeader);

      id = R.id.calendar_view;
      // CalendarView here is the com.kizitonwose.calendarview class, not Android's; a view of
      // another class under this id fails with ClassCastException.
      CalendarView calendarView = ViewBindings.findChildViewById(rootView, id);
      if (calendarView == null) {
        break missingId;
      }

      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.month_selector;
      ImageView monthSelector = ViewBindings.findChildViewById(rootView, id);
      if (monthSelector == null) {
        break missingId;
      }

      id = R.id.month_title;
      TextView monthTitle = ViewBindings.findChildViewById(rootView, id);
      if (monthTitle == null) {
        break missingId;
      }

      id = R.id.panoramic_description;
      TextView panoramicDescription = ViewBindings.findChildViewById(rootView, id);
      if (panoramicDescription == null) {
        break missingId;
      }

      id = R.id.panoramic_info;
      Button panoramicInfo = ViewBindings.findChildViewById(rootView, id);
      if (panoramicInfo == null) {
        break missingId;
      }

      id = R.id.panoramic_state;
      TextView panoramicState = ViewBindings.findChildViewById(rootView, id);
      if (panoramicState == null) {
        break missingId;
      }

      id = R.id.panoramic_title;
      TextView panoramicTitle = ViewBindings.findChildViewById(rootView, id);
      if (panoramicTitle == null) {
        break missingId;
      }

      id = R.id.park_description;
      TextView parkDescription = ViewBindings.findChildViewById(rootView, id);
      if (parkDescription == null) {
        break missingId;
      }

      id = R.id.park_info;
      Button parkInfo = ViewBindings.findChildViewById(rootView, id);
      if (parkInfo == null) {
        break missingId;
      }

      id = R.id.park_state;
      TextView parkState = ViewBindings.findChildViewById(rootView, id);
      if (parkState == null) {
        break missingId;
      }

      id = R.id.park_title;
      TextView parkTitle = ViewBindings.findChildViewById(rootView, id);
      if (parkTitle == null) {
        break missingId;
      }

      id = R.id.timetable;
      CardView timetable = ViewBindings.findChildViewById(rootView, id);
      if (timetable == null) {
        break missingId;
      }

      id = R.id.timetable_date;
      TextView timetableDate = ViewBindings.findChildViewById(rootView, id);
      if (timetableDate == null) {
        break missingId;
      }

      id = R.id.upper_action_bar;
      // Same pattern as calendar_header: the found View is only an input to
      // ElementUpperActionBarBinding.bind, which runs after the null check, so it never receives
      // null.
      View upperActionBar = ViewBindings.findChildViewById(rootView, id);
      if (upperActionBar == null) {
        break missingId;
      }
      ElementUpperActionBarBinding binding_upperActionBar = ElementUpperActionBarBinding.bind(upperActionBar);

      // The cast to ConstraintLayout matches getRoot's return type; a root of a different class
      // throws ClassCastException.
      return new FragmentTimetableBinding((ConstraintLayout) rootView, calendarContainer,
          binding_calendarHeader, calendarView, divider, monthSelector, monthTitle,
          panoramicDescription, panoramicInfo, panoramicState, panoramicTitle, parkDescription,
          parkInfo, parkState, parkTitle, timetable, timetableDate, binding_upperActionBar);
    }
    // Example: a layout lacking timetable_date leaves id at R.id.timetable_date, so
    // getResourceName yields its package:id/timetable_date name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
