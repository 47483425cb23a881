/*
 * Binds the content_main layout, a FrameLayout with no children bound, so the holder carries only
 * its root.
 */
package cat.bcn.tibidabo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import cat.bcn.tibidabo.R;

public final class ContentMainBinding implements ViewBinding {

    @NonNull
    private final FrameLayout rootView;

    private ContentMainBinding(@NonNull FrameLayout rootView) {
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ContentMainBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * With attachToParent true the root is added to parent, which must then be non-null.
     */
    @NonNull
    public static ContentMainBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.content_main, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Unlike the other bind methods, this one does no id lookups. It throws NullPointerException
     * with message rootView for a null argument, then casts, which throws ClassCastException for a
     * root that is not a FrameLayout.
     */
    @NonNull
    public static ContentMainBinding bind(@NonNull View rootView) {
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }
        return new ContentMainBinding((FrameLayout) rootView);
    }
}
