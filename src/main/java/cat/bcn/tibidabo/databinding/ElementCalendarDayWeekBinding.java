/*
 * Holds typed references to the views of the element_calendar_day_week layout, so callers do not
 * have to look up ids again. Either inflate overload builds the layout and hands its root to bind.
 * bind finds each child by id and is the only caller of the private constructor, so every instance
 * it returns holds non-null views. The ConstraintLayout root also serves as dayContainer. A
 * missing child stops binding with a NullPointerException that names its id.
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

public final class ElementCalendarDayWeekBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View background;

  @NonNull
  public final ConstraintLayout dayContainer;

  @NonNull
  public final TextView dayOfMonth;

  @NonNull
  public final TextView dayOfWeek;

  @NonNull
  public final Guideline guidelineY;

  private ElementCalendarDayWeekBinding(@NonNull ConstraintLayout rootView,
      @NonNull View background, @NonNull ConstraintLayout dayContainer,
      @NonNull TextView dayOfMonth, @NonNull TextView dayOfWeek, @NonNull Guideline guidelineY) {
    this.rootView = rootView;
    this.background = background;
    this.dayContainer = dayContainer;
    this.dayOfMonth = dayOfMonth;
    this.dayOfWeek = dayOfWeek;
    this.guidelineY = guidelineY;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ElementCalendarDayWeekBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ElementCalendarDayWeekBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed with attachToRoot false so the inflater can build layout params that
    // suit the parent's type, while still returning this layout's own root and not the parent.
    View root = inflater.inflate(R.layout.element_calendar_day_week, parent, false);
    // When attachToParent is true, parent must not be null, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ElementCalendarDayWeekBinding bind(@NonNull View rootView) {
    // On a missing view, break out with its id for the error message.
    int id;
    // The children are tried in the order below, and id keeps the one last tried. If several are
    // missing, only the first in this order is reported; with day_of_month and guideline_y both
    // absent, the message names day_of_month.
    missingId: {
      id = R.id.background;
      View background = ViewBindings.findChildViewById(rootView, id);
      if (background == null) {
        break missingId;
      }

      // dayContainer is the root itself, so it is taken by a cast and not looked up. A root that
      // is not a ConstraintLayout throws ClassCastException here, after background has been found.
      ConstraintLayout dayContainer = (ConstraintLayout) rootView;

      id = R.id.day_of_month;
      TextView dayOfMonth = ViewBindings.findChildViewById(rootView, id);
      if (dayOfMonth == null) {
        break missingId;
      }

      id = R.id.day_of_week;
      TextView dayOfWeek = ViewBindings.findChildViewById(rootView, id);
      if (dayOfWeek == null) {
        break missingId;
      }

      id = R.id.guideline_y;
      Guideline guidelineY = ViewBindings.findChildViewById(rootView, id);
      if (guidelineY == null) {
        break missingId;
      }

      return new ElementCalendarDayWeekBinding((ConstraintLayout) rootView, background,
          dayContainer, dayOfMonth, dayOfWeek, guidelineY);
    }
    // getResourceName returns the full package:type/entry form, so a missing day_of_week gives a
    // message ending in id/day_of_week.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
