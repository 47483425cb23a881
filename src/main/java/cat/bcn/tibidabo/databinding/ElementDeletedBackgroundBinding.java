/*
 * Binds the element_deleted_background layout: a RelativeLayout root that holds one ImageView,
 * iv_store. The root is exposed twice, through getRoot() and through the background field, and
 * both refer to the same object. inflate creates the layout and passes it to bind, the only
 * builder of instances. bind fails with a NullPointerException that names iv_store when that image
 * is absent.
 */
package cat.bcn.tibidabo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cat.bcn.tibidabo.R;

public final class ElementDeletedBackgroundBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout background;

  @NonNull
  public final ImageView ivStore;

  private ElementDeletedBackgroundBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout background, @NonNull ImageView ivStore) {
    this.rootView = rootView;
    this.background = background;
    this.ivStore = ivStore;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ElementDeletedBackgroundBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ElementDeletedBackgroundBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is only a source of layout params here; attachment, when asked for, happens through
    // addView below.
    View root = inflater.inflate(R.layout.element_deleted_background, parent, false);
    // A true attachToParent with a null parent fails on addView, so a parent is required in that
    // case.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ElementDeletedBackgroundBinding bind(@NonNull View rootView) {
    // On a missing view, break out with its id for the error message.
    RelativeLayout background = (RelativeLayout) rootView;

    // The background cast above runs before any lookup, so a root that is not a RelativeLayout
    // throws ClassCastException even when iv_store is present.
    int id;
    missingId: {
      id = R.id.iv_store;
      ImageView ivStore = ViewBindings.findChildViewById(rootView, id);
      if (ivStore == null) {
        break missingId;
      }

      // The same root object fills both rootView and background.
      return new ElementDeletedBackgroundBinding((RelativeLayout) rootView, background, ivStore);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
