/*
 * Binds the element_calendar_day_month layout into a holder with a background view, a day-of-month
 * label, two guidelines and the root ConstraintLayout, which is also exposed as dayContainer. bind
 * resolves each child by id beneath the root and fails at the first one missing, so a returned
 * instance has every field set.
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

public final class ElementCalendarDayMonthBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final View background;

    /**
     * The root itself, not a separate child; bind reuses the cast root for it.
     */
    @NonNull
    public final ConstraintLayout dayContainer;

    @NonNull
    public final TextView dayOfMonth;

    @NonNull
    public final Guideline guidelineX;

    @NonNull
    public final Guideline guidelineY;

    private ElementCalendarDayMonthBinding(@NonNull ConstraintLayout rootView,
            @NonNull View background, @NonNull ConstraintLayout dayContainer,
            @NonNull TextView dayOfMonth, @NonNull Guideline guidelineX,
            @NonNull Guideline guidelineY) {
        this.rootView = rootView;
        this.background = background;
        this.dayContainer = dayContainer;
        this.dayOfMonth = dayOfMonth;
        this.guidelineX = guidelineX;
        this.guidelineY = guidelineY;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ElementCalendarDayMonthBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Inflates with parent only for layout params, then adds the root by hand when attachToParent
     * is true, which needs a non-null parent.
     */
    @NonNull
    public static ElementCalendarDayMonthBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.element_calendar_day_month, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Checks background, day_of_month, guideline_x and guideline_y in that order.
     * ClassCastException comes from the root cast when the root is not a ConstraintLayout, or from
     * a lookup whose view has a different type.
     */
    @NonNull
    public static ElementCalendarDayMonthBinding bind(@NonNull View rootView) {
        // Breaks out with the id of the first missing required view.
        int id;
        missingId: {
            id = R.id.background;
            View background = ViewBindings.findChildViewById(rootView, id);
            if (background == null) {
                break missingId;
            }

            // The cast comes right after background is found, so a wrong root type is detected
            // only when background exists.
            ConstraintLayout dayContainer = (ConstraintLayout) rootView;

            id = R.id.day_of_month;
            TextView dayOfMonth = ViewBindings.findChildViewById(rootView, id);
            if (dayOfMonth == null) {
                break missingId;
            }

            id = R.id.guideline_x;
            Guideline guidelineX = ViewBindings.findChildViewById(rootView, id);
            if (guidelineX == null) {
                break missingId;
            }

            id = R.id.guideline_y;
            Guideline guidelineY = ViewBindings.findChildViewById(rootView, id);
            if (guidelineY == null) {
                break missingId;
            }

            return new ElementCalendarDayMonthBinding((ConstraintLayout) rootView, background,
                    dayContainer, dayOfMonth, guidelineX, guidelineY);
        }
        // Example: without guideline_y, the first three checks pass and id stays at
        // R.id.guideline_y, so the exception names it.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
