/*
 * Binds the element_bottom_action_bar_menu layout, five required ImageViews under a
 * ConstraintLayout root, into an immutable holder. Inflation creates the root and passes it to
 * bind. bind looks up each image by id and either returns a fully populated binding or throws
 * naming the first one missing. ElementBottomActionBarBinding reaches this class by calling bind
 * with the view it found under the menu id.
 */
package cat.bcn.tibidabo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cat.bcn.tibidabo.R;

public final class ElementBottomActionBarMenuBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ImageView attractionsItems;

    @NonNull
    public final ImageView favouritesItems;

    @NonNull
    public final ImageView infoItems;

    @NonNull
    public final ImageView menuBackground;

    @NonNull
    public final ImageView restaurantsItems;

    /**
     * Private: only bind constructs it, so every field is non-null once an instance exists.
     */
    private ElementBottomActionBarMenuBinding(@NonNull ConstraintLayout rootView,
            @NonNull ImageView attractionsItems, @NonNull ImageView favouritesItems,
            @NonNull ImageView infoItems, @NonNull ImageView menuBackground,
            @NonNull ImageView restaurantsItems) {
        this.rootView = rootView;
        this.attractionsItems = attractionsItems;
        this.favouritesItems = favouritesItems;
        this.infoItems = infoItems;
        this.menuBackground = menuBackground;
        this.restaurantsItems = restaurantsItems;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ElementBottomActionBarMenuBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * The parent is used only for the root's layout params at inflation; attaching is a separate
     * addView, so attachToParent true needs a non-null parent.
     */
    @NonNull
    public static ElementBottomActionBarMenuBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.element_bottom_action_bar_menu, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Lookup order is attractions_items, favourites_items, info_items, menu_background,
     * restaurants_items. Each step sets id before its lookup, so the failure path knows which view
     * was sought; the root cast comes last, after all five are found.
     */
    @NonNull
    public static ElementBottomActionBarMenuBinding bind(@NonNull View rootView) {
        // Breaks out with the id of the first missing required view.
        int id;
        missingId: {
            id = R.id.attractions_items;
            ImageView attractionsItems = ViewBindings.findChildViewById(rootView, id);
            if (attractionsItems == null) {
                break missingId;
            }

            id = R.id.favourites_items;
            ImageView favouritesItems = ViewBindings.findChildViewById(rootView, id);
            if (favouritesItems == null) {
                break missingId;
            }

            id = R.id.info_items;
            ImageView infoItems = ViewBindings.findChildViewById(rootView, id);
            if (infoItems == null) {
                break missingId;
            }

            id = R.id.menu_background;
            ImageView menuBackground = ViewBindings.findChildViewById(rootView, id);
            if (menuBackground == null) {
                break missingId;
            }

            id = R.id.restaurants_items;
            ImageView restaurantsItems = ViewBindings.findChildViewById(rootView, id);
            if (restaurantsItems == null) {
                break missingId;
            }

            return new ElementBottomActionBarMenuBinding((ConstraintLayout) rootView,
                    attractionsItems, favouritesItems, infoItems, menuBackground,
                    restaurantsItems);
        }
        // Example: a menu layout without info_items exits with id equal to R.id.info_items, and
        // the thrown message ends with that entry's name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
