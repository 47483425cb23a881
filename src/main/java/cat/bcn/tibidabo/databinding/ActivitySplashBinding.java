/*
 * Binds the activity_splash layout, whose root is a ConstraintLayout, into a holder with typed
 * references to an image, two guidelines and a nested loading-view binding. Inflation hands the
 * new root to bind, which finds each child by id and stops at the first one missing. Every child
 * here is required, so a successful bind never leaves a field null.
 */
package cat.bcn.tibidabo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cat.bcn.tibidabo.R;

public final class ActivitySplashBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ImageView cityHall;

    @NonNull
    public final Guideline horizontalGuideline;

    @NonNull
    public final ElementLoadingViewBinding loadingView;

    @NonNull
    public final Guideline verticalGuideline;

    /**
     * Private: instances come only from bind, after every reference has been checked.
     */
    private ActivitySplashBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView cityHall,
            @NonNull Guideline horizontalGuideline, @NonNull ElementLoadingViewBinding loadingView,
            @NonNull Guideline verticalGuideline) {
        this.rootView = rootView;
        this.cityHall = cityHall;
        this.horizontalGuideline = horizontalGuideline;
        this.loadingView = loadingView;
        this.verticalGuideline = verticalGuideline;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivitySplashBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * The parent only supplies layout params during inflation; addView attaches the root
     * afterwards, which needs a non-null parent when attachToParent is true.
     */
    @NonNull
    public static ActivitySplashBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.activity_splash, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Throws NullPointerException naming the first missing child in the order city_hall,
     * horizontal_guideline, loading_view, vertical_guideline.
     */
    @NonNull
    public static ActivitySplashBinding bind(@NonNull View rootView) {
        // Breaks out with the id of the first missing required view.
        int id;
        missingId: {
            id = R.id.city_hall;
            ImageView cityHall = ViewBindings.findChildViewById(rootView, id);
            if (cityHall == null) {
                break missingId;
            }

            id = R.id.horizontal_guideline;
            Guideline horizontalGuideline = ViewBindings.findChildViewById(rootView, id);
            if (horizontalGuideline == null) {
                break missingId;
            }

            // The loading view is found as a plain View and is wrapped only once it has passed the
            // null check.
            id = R.id.loading_view;
            View loadingView = ViewBindings.findChildViewById(rootView, id);
            if (loadingView == null) {
                break missingId;
            }
            ElementLoadingViewBinding binding_loadingView = ElementLoadingViewBinding.bind(loadingView);

            id = R.id.vertical_guideline;
            Guideline verticalGuideline = ViewBindings.findChildViewById(rootView, id);
            if (verticalGuideline == null) {
                break missingId;
            }

            // The root is cast only after every lookup has succeeded, so a missing child is
            // reported before any ClassCastException from the cast.
            return new ActivitySplashBinding((ConstraintLayout) rootView, cityHall,
                    horizontalGuideline, binding_loadingView, verticalGuideline);
        }
        // Example: if horizontal_guideline is absent, id still holds R.id.horizontal_guideline, so
        // the message names that guideline and vertical_guideline is never checked.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
