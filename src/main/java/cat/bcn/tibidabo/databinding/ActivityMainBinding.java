/*
 * Wraps the views of the activity_main layout in typed fields, so callers reach them without
 * repeated id lookups. Both inflate variants build the view tree and hand its root to bind. bind
 * resolves each child by id, wraps included layouts through their own binding classes and builds
 * the immutable holder. Three children are optional and come back null when absent, while a
 * missing info message or left container stops binding with an exception.
 */
package cat.bcn.tibidabo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Guideline;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cat.bcn.tibidabo.R;

public final class ActivityMainBinding implements ViewBinding {

    @NonNull
    private final DrawerLayout rootView;
    /**
     * Null when the inflated layout has no fragment_guideline view; bind never rejects its
     * absence.
     */
    @Nullable
    public final Guideline fragmentGuideline;
    @NonNull
    public final ElementInfoMessageViewBinding infoMessage;
    @NonNull
    public final ContentMainBinding leftContainer;
    /**
     * Null when no loading_view is present; otherwise it wraps that view through
     * ElementLoadingViewBinding.bind.
     */
    @Nullable
    public final ElementLoadingViewBinding loadingView;
    /**
     * Same object as the root: bind reuses the cast root instead of looking it up by id.
     */
    @NonNull
    public final DrawerLayout mainContainer;
    /**
     * Null when no right_container exists, unlike leftContainer, which bind requires.
     */
    @Nullable
    public final ContentMainBinding rightContainer;

    private ActivityMainBinding(@NonNull DrawerLayout rootView, @Nullable Guideline fragmentGuideline, @NonNull ElementInfoMessageViewBinding infoMessage, @NonNull ContentMainBinding leftContainer, @Nullable ElementLoadingViewBinding loadingView, @NonNull DrawerLayout mainContainer, @Nullable ContentMainBinding rightContainer) {
        this.rootView = rootView;
        this.fragmentGuideline = fragmentGuideline;
        this.infoMessage = infoMessage;
        this.leftContainer = leftContainer;
        this.loadingView = loadingView;
        this.mainContainer = mainContainer;
        this.rightContainer = rightContainer;
    }

    @Override
    @NonNull
    public DrawerLayout getRoot() {
        return rootView;
    }

    /**
     * Passes no parent, so nothing is attached and the root gets no layout params from a parent.
     */
    @NonNull
    public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * The parent goes to LayoutInflater only so the root gets layout params that suit it;
     * attaching happens separately below, so attachToParent true needs a non-null parent.
     */
    @NonNull
    public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.activity_main, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Throws ClassCastException if rootView is not a DrawerLayout, and NullPointerException naming
     * info_message or left_container if either is missing, in that order.
     */
    @NonNull
    public static ActivityMainBinding bind(@NonNull View rootView) {
        // Breaks out with the id of the first missing required view.
        int id;
        missingId: {
            id = R.id.fragment_guideline;
            // No null check here, so a missing guideline leaves the field null and the next step
            // simply overwrites id.
            Guideline fragmentGuideline = ViewBindings.findChildViewById(rootView, id);

            id = R.id.info_message;
            View infoMessage = ViewBindings.findChildViewById(rootView, id);
            if (infoMessage == null) {
                break missingId;
            }
            ElementInfoMessageViewBinding binding_infoMessage = ElementInfoMessageViewBinding.bind(infoMessage);

            id = R.id.left_container;
            View leftContainer = ViewBindings.findChildViewById(rootView, id);
            if (leftContainer == null) {
                break missingId;
            }
            ContentMainBinding binding_leftContainer = ContentMainBinding.bind(leftContainer);

            id = R.id.loading_view;
            View loadingView = ViewBindings.findChildViewById(rootView, id);
            ElementLoadingViewBinding binding_loadingView = loadingView != null
                    ? ElementLoadingViewBinding.bind(loadingView)
                    : null;

            DrawerLayout mainContainer = (DrawerLayout) rootView;

            id = R.id.right_container;
            View rightContainer = ViewBindings.findChildViewById(rootView, id);
            ContentMainBinding binding_rightContainer = rightContainer != null
                    ? ContentMainBinding.bind(rightContainer)
                    : null;

            return new ActivityMainBinding((DrawerLayout) rootView, fragmentGuideline,
                    binding_infoMessage, binding_leftContainer, binding_loadingView, mainContainer,
                    binding_rightContainer);
        }
        // getResourceName turns the numeric id into its full package:type/entry name, so a layout
        // lacking left_container fails with a message ending in id/left_container instead of a
        // bare number.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
