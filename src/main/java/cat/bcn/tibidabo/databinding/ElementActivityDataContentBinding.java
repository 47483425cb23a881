/*
 * Binds the element_activity_data_content layout into a holder of eight text views plus the root
 * itself. Inflation passes the new root to bind, which looks up each text view by id in a fixed
 * order and stops at the first one missing, so a returned binding always has every field set. The
 * root is exposed twice: as rootView through getRoot and as the public dataContent field, both the
 * same ConstraintLayout.
 */
package cat.bcn.tibidabo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cat.bcn.tibidabo.R;

public final class ElementActivityDataContentBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final TextView ageTitle;

    @NonNull
    public final TextView ageValue;

    /**
     * Refers to the root view itself, not a child; bind fills it with the cast root.
     */
    @NonNull
    public final ConstraintLayout dataContent;

    @NonNull
    public final TextView dateTitle;

    @NonNull
    public final TextView dateValue;

    @NonNull
    public final TextView description;

    @NonNull
    public final TextView timetableTitle;

    @NonNull
    public final TextView timetableValue;

    @NonNull
    public final TextView title;

    /**
     * Private: bind is the only caller, and it passes references it has already checked for null.
     */
    private ElementActivityDataContentBinding(@NonNull ConstraintLayout rootView,
            @NonNull TextView ageTitle, @NonNull TextView ageValue,
            @NonNull ConstraintLayout dataContent, @NonNull TextView dateTitle,
            @NonNull TextView dateValue, @NonNull TextView description,
            @NonNull TextView timetableTitle, @NonNull TextView timetableValue,
            @NonNull TextView title) {
        this.rootView = rootView;
        this.ageTitle = ageTitle;
        this.ageValue = ageValue;
        this.dataContent = dataContent;
        this.dateTitle = dateTitle;
        this.dateValue = dateValue;
        this.description = description;
        this.timetableTitle = timetableTitle;
        this.timetableValue = timetableValue;
        this.title = title;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ElementActivityDataContentBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * The root is created unattached, with parent used only for layout params, then added by
     * addView when attachToParent is true; parent must then be non-null.
     */
    @NonNull
    public static ElementActivityDataContentBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.element_activity_data_content, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Lookup order is age_title, age_value, date_title, date_value, description, timetable_title,
     * timetable_value, title. The reported id is the first one missing in that order, even if
     * later views are missing too.
     */
    @NonNull
    public static ElementActivityDataContentBinding bind(@NonNull View rootView) {
        // Breaks out with the id of the first missing required view.
        int id;
        missingId: {
            id = R.id.age_title;
            TextView ageTitle = ViewBindings.findChildViewById(rootView, id);
            if (ageTitle == null) {
                break missingId;
            }

            id = R.id.age_value;
            TextView ageValue = ViewBindings.findChildViewById(rootView, id);
            if (ageValue == null) {
                break missingId;
            }

            // The cast sits between lookups, so a root that is not a ConstraintLayout throws
            // ClassCastException only after both age views were found; a missing age view is
            // reported first.
            ConstraintLayout dataContent = (ConstraintLayout) rootView;

            id = R.id.date_title;
            TextView dateTitle = ViewBindings.findChildViewById(rootView, id);
            if (dateTitle == null) {
                break missingId;
            }

            id = R.id.date_value;
            TextView dateValue = ViewBindings.findChildViewById(rootView, id);
            if (dateValue == null) {
                break missingId;
            }

            id = R.id.description;
            TextView description = ViewBindings.findChildViewById(rootView, id);
            if (description == null) {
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

            return new ElementActivityDataContentBinding((ConstraintLayout) rootView, ageTitle,
                    ageValue, dataContent, dateTitle, dateValue, description, timetableTitle,
                    timetableValue, title);
        }
        // Example: with both date views absent, id holds R.id.date_title when the block exits, and
        // the exception names date_title only.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
