package cat.bcn.tibidabo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import cat.bcn.tibidabo.R;

/**
 * Binds the element_poi_image layout, whose root is itself an ImageView with no child views to
 * look up. bind therefore only checks the view for null and casts it.
 */
public final class ElementPoiImageBinding implements ViewBinding {
  @NonNull
  private final ImageView rootView;

  private ElementPoiImageBinding(@NonNull ImageView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ImageView getRoot() {
    return rootView;
  }

  @NonNull
  public static ElementPoiImageBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ElementPoiImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A true attach flag needs a non-null parent for addView.
    View root = inflater.inflate(R.layout.element_poi_image, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ElementPoiImageBinding bind(@NonNull View rootView) {
    // With no children to search, this null check is the only validation bind does.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException if the inflated root is not an ImageView.
    return new ElementPoiImageBinding((ImageView) rootView);
  }
}
