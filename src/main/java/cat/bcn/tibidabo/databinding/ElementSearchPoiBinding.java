/*
 * Gives typed access to the element_search_poi layout, a RelativeLayout holding a search header
 * and a view named transparent. The header is not kept as a plain view: bind wraps it in an
 * ElementSearchBinding, so its four inner views are checked and exposed through searchHeader as
 * well. A missing id at either level ends binding with a NullPointerException naming that id.
 */
package cat.bcn.tibidabo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cat.bcn.tibidabo.R;

public final class ElementSearchPoiBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Nested binding over the search_header view; its getRoot is that header view, not this layout's
   * root.
   */
  @NonNull
  public final ElementSearchBinding searchHeader;

  @NonNull
  public final View transparent;

  private ElementSearchPoiBinding(@NonNull RelativeLayout rootView,
      @NonNull ElementSearchBinding searchHeader, @NonNull View transparent) {
    this.rootView = rootView;
    this.searchHeader = searchHeader;
    this.transparent = transparent;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ElementSearchPoiBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ElementSearchPoiBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.element_search_poi, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ElementSearchPoiBinding bind(@NonNull View rootView) {
    // id keeps the view being looked up so a missing one can be reported below.
    int id;
    missingId: {
      id = R.id.search_header;
      View searchHeader = ViewBindings.findChildViewById(rootView, id);
      if (searchHeader == null) {
        break missingId;
      }
      // Calling the nested bind here means an absent inner view throws from
      // ElementSearchBinding.bind before transparent is ever looked up.
      ElementSearchBinding binding_searchHeader = ElementSearchBinding.bind(searchHeader);

      id = R.id.transparent;
      View transparent = ViewBindings.findChildViewById(rootView, id);
      if (transparent == null) {
        break missingId;
      }

      // The cast fails with ClassCastException unless the root is a RelativeLayout.
      return new ElementSearchPoiBinding((RelativeLayout) rootView, binding_searchHeader,
          transparent);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
