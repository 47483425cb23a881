/*
 * Binds the element_attraction_data_content layout into a holder: four LinearLayout containers, a
 * title and a description, plus the root, also published as dataContent. bind resolves each child
 * by id beneath the root, in order, and exits at the first missing one, reporting it by resource
 * name. inflate only creates the root and delegates to bind.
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

public final class ElementAttractionDataContentBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final LinearLayout biContainer;

    @NonNull
    public final LinearLayout boContainer;

    @NonNull
    public final LinearLayout daContainer;

    /**
     * Same object as the root; it is not looked up by id.
     */
    @NonNull
    public final ConstraintLayout dataContent;

    @NonNull
    public final TextView description;

    @NonNull
    public final LinearLayout tiContainer;

    @NonNull
    public final TextView title;

    private ElementAttractionDataContentBinding(@NonNull ConstraintLayout rootView,
            @NonNull LinearLayout biContainer, @NonNull LinearLayout boContainer,
            @NonNull LinearLayout daContainer, @NonNull ConstraintLayout dataContent,
            @NonNull TextView description, @NonNull LinearLayout tiContainer,
            @NonNull TextView title) {
        this.rootView = rootView;
        this.biContainer = biContainer;
        this.boContainer = boContainer;
        this.daContainer = daContainer;
        this.dataContent = dataContent;
        this.description = description;
        this.tiContainer = tiContainer;
        this.title = title;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ElementAttractionDataContentBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * The parent gives the root matching layout params; when attachToParent is true the root is
     * then added to parent, which must not be null.
     */
    @NonNull
    public static ElementAttractionDataContentBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.element_attraction_data_content, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Required order is bi_container, bo_container, da_container, description, ti_container,
     * title. Each must sit beneath rootView with a matching view type, or the typed assignment of
     * the lookup result throws ClassCastException.
     */
    @NonNull
    public static ElementAttractionDataContentBinding bind(@NonNull View rootView) {
        // Breaks out with the id of the first missing required view.
        int id;
        missingId: {
            id = R.id.bi_container;
            LinearLayout biContainer = ViewBindings.findChildViewById(rootView, id);
            if (biContainer == null) {
                break missingId;
            }

            id = R.id.bo_container;
            LinearLayout boContainer = ViewBindings.findChildViewById(rootView, id);
            if (boContainer == null) {
                break missingId;
            }

            id = R.id.da_container;
            LinearLayout daContainer = ViewBindings.findChildViewById(rootView, id);
            if (daContainer == null) {
                break missingId;
            }

            // The cast happens after the three containers are found, so a root that is not a
            // ConstraintLayout then throws ClassCastException, not the missing-view exception.
            ConstraintLayout dataContent = (ConstraintLayout) rootView;

            id = R.id.description;
            TextView description = ViewBindings.findChildViewById(rootView, id);
            if (description == null) {
                break missingId;
            }

            id = R.id.ti_container;
            LinearLayout tiContainer = ViewBindings.findChildViewById(rootView, id);
            if (tiContainer == null) {
                break missingId;
            }

            id = R.id.title;
            TextView title = ViewBindings.findChildViewById(rootView, id);
            if (title == null) {
                break missingId;
            }

            return new ElementAttractionDataContentBinding((ConstraintLayout) rootView, biContainer,
                    boContainer, daContainer, dataContent, description, tiContainer, title);
        }
        // Example: a layout lacking only ti_container passes the first four checks and leaves id
        // at R.id.ti_container, so the exception message ends with that view's full resource name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
