/*
 * Binds the element_bottom_action_bar layout into a holder: two image buttons, a main image, two
 * plain views and a nested menu binding, all required. bind finds each by id beneath the root, in
 * a fixed order. For the menu, it passes the found view to ElementBottomActionBarMenuBinding.bind
 * so the menu's own children are resolved too. The first missing child stops binding with an
 * exception that names it.
 */
package cat.bcn.tibidabo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cat.bcn.tibidabo.R;

public final class ElementBottomActionBarBinding implements ViewBinding {

    @NonNull
    private final ConstraintLayout rootView;
    @NonNull
    public final View actionBar;
    @NonNull
    public final ImageButton leftAction;
    @NonNull
    public final ImageView mainAction;
    /**
     * Holds the nested binding rather than the raw view; the menu's root is reachable through its
     * getRoot.
     */
    @NonNull
    public final ElementBottomActionBarMenuBinding menu;
    @NonNull
    public final ImageButton rightAction;
    @NonNull
    public final View shadow;

    private ElementBottomActionBarBinding(@NonNull ConstraintLayout rootView, @NonNull View actionBar, @NonNull ImageButton leftAction, @NonNull ImageView mainAction, @NonNull ElementBottomActionBarMenuBinding menu, @NonNull ImageButton rightAction, @NonNull View shadow) {
        this.rootView = rootView;
        this.actionBar = actionBar;
        this.leftAction = leftAction;
        this.mainAction = mainAction;
        this.menu = menu;
        this.rightAction = rightAction;
        this.shadow = shadow;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ElementBottomActionBarBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * The parent only shapes the layout params of the new root; with attachToParent true the root
     * is added to a parent that must then be non-null.
     */
    @NonNull
    public static ElementBottomActionBarBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.element_bottom_action_bar, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Checks action_bar, left_action, main_action, menu, right_action and shadow in that order.
     * rootView is cast only after all six are found, so a root that is not a ConstraintLayout
     * fails after the lookups.
     */
    @NonNull
    public static ElementBottomActionBarBinding bind(@NonNull View rootView) {
        // Breaks out with the id of the first missing required view.
        int id;
        missingId: {
            id = R.id.action_bar;
            View actionBar = ViewBindings.findChildViewById(rootView, id);
            if (actionBar == null) {
                break missingId;
            }

            id = R.id.left_action;
            ImageButton leftAction = ViewBindings.findChildViewById(rootView, id);
            if (leftAction == null) {
                break missingId;
            }

            id = R.id.main_action;
            ImageView mainAction = ViewBindings.findChildViewById(rootView, id);
            if (mainAction == null) {
                break missingId;
            }

            id = R.id.menu;
            View menu = ViewBindings.findChildViewById(rootView, id);
            if (menu == null) {
                break missingId;
            }
            // If the nested bind throws, the exception propagates from here, before right_action
            // and shadow are checked.
            ElementBottomActionBarMenuBinding binding_menu = ElementBottomActionBarMenuBinding.bind(menu);

            id = R.id.right_action;
            ImageButton rightAction = ViewBindings.findChildViewById(rootView, id);
            if (rightAction == null) {
                break missingId;
            }

            id = R.id.shadow;
            View shadow = ViewBindings.findChildViewById(rootView, id);
            if (shadow == null) {
                break missingId;
            }

            return new ElementBottomActionBarBinding((ConstraintLayout) rootView, actionBar, leftAction, mainAction, binding_menu, rightAction, shadow);
        }
        // Example: with right_action absent, id still holds R.id.right_action, so the message
        // names it and shadow stays unchecked.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
