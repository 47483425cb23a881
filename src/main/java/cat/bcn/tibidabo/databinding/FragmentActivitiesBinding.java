/*
 * Gathers the required views of the activities screen: a calendar area with its header, a month
 * title and selector, a list, an empty-state element and the upper action bar. Three children are
 * included layouts. bind finds the root view of each one and hands it to the matching element
 * binding, which collects that sub-layout's own children. The fragment then reaches every required
 * view, nested ones included, through fields of one object.
 */
package cat.bcn.tibidabo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cat.bcn.tibidabo.R;

import com.kizitonwose.calendarview.CalendarView;

public final class FragmentActivitiesBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RelativeLayout calendarContainer;

  @NonNull
  public final ElementCalendarHeaderBinding calendarHeader;

  @NonNull
  public final CalendarView calendarView;

  @NonNull
  public final ImageView monthSelector;

  @NonNull
  public final TextView monthTitle;

  @NonNull
  public final ElementNoInfoBinding noInfo;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final ElementUpperActionBarBinding upperActionBar;

  /**
   * Private, so instances exist only after bind has found every child and built the three nested
   * bindings.
   */
  private FragmentActivitiesBinding(@NonNull ConstraintLayout rootView,
      @NonNull RelativeLayout calendarContainer,
      @NonNull ElementCalendarHeaderBinding calendarHeader, @NonNull CalendarView calendarView,
      @NonNull ImageView monthSelector, @NonNull TextView monthTitle,
      @NonNull ElementNoInfoBinding noInfo, @NonNull RecyclerView recyclerView,
      @NonNull ElementUpperActionBarBinding upperActionBar) {
    this.rootView = rootView;
    this.calendarContainer = calendarContainer;
    this.calendarHeader = calendarHeader;
    this.calendarView = calendarView;
    this.monthSelector = monthSelector;
    this.monthTitle = monthTitle;
    this.noInfo = noInfo;
    this.recyclerView = recyclerView;
    this.upperActionBar = upperActionBar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentActivitiesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentActivitiesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params without receiving the view; the view is attached by hand
    // only when attachToParent is true, which then requires a non-null parent.
    View root = inflater.inflate(R.layout.fragment_activities, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Lookups run in field order, and the first null breaks out with id still naming that view. A
   * root missing both month_title and recycler_view is therefore reported as month_title only.
   */
  @NonNull
  public static FragmentActivitiesBinding bind(@NonNull View rootView) {
    // Breaks out with the ID of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.calendar_container;
      RelativeLayout calendarContainer = ViewBindings.findChildViewById(rootView, id);
      if (calendarContainer == null) {
        break missingId;
      }

      id = R.id.calendar_header;
      View calendarHeader = ViewBindings.findChildViewById(rootView, id);
      if (calendarHeader == null) {
        break missingId;
      }
      // The header is wrapped only after its root is found. Anything thrown inside the nested bind
      // is not caught here, so it reaches the caller unchanged rather than as this method's
      // missing-ID message.
      ElementCalendarHeaderBinding binding_calendarHeader = ElementCalendarHeaderBinding.bind(calendarHeader);

      id = R.id.calendar_view;
      CalendarView calendarView = ViewBindings.findChildViewById(rootView, id);
      if (calendarView == null) {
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

      id = R.id.no_info;
      View noInfo = ViewBindings.findChildViewById(rootView, id);
      if (noInfo == null) {
        break missingId;
      }
      // As with the header, the empty-state element is bound from its own root view, so its inner
      // views are checked by ElementNoInfoBinding rather than by this method.
      ElementNoInfoBinding binding_noInfo = ElementNoInfoBinding.bind(noInfo);

      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.upper_action_bar;
      View upperActionBar = ViewBindings.findChildViewById(rootView, id);
      if (upperActionBar == null) {
        break missingId;
      }
      // ElementUpperActionBarBinding.bind casts the included root to ConstraintLayout and checks
      // its four children. A missing child there is reported under that child's ID, such as
      // ":id/left", not ":id/upper_action_bar".
      ElementUpperActionBarBinding binding_upperActionBar = ElementUpperActionBarBinding.bind(upperActionBar);

      // The layout's top view must be a ConstraintLayout, or this cast throws ClassCastException
      // after every lookup has already succeeded.
      return new FragmentActivitiesBinding((ConstraintLayout) rootView, calendarContainer,
          binding_calendarHeader, calendarView, monthSelector, monthTitle, binding_noInfo,
          recyclerView, binding_upperActionBar);
    }
    // Reached only through a break, when id holds the ID whose lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
