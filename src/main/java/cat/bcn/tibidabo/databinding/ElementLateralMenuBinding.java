/*
 * Binds the element_lateral_menu layout, whose FrameLayout root must hold one HermesLateralMenu
 * child. Both inflate methods feed bind, and bind either returns a complete binding or throws with
 * the name of the missing id.
 */
package cat.bcn.tibidabo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cat.bcn.tibidabo.R;

import com.melbebex.hestia.HermesLateralMenu;

public final class ElementLateralMenuBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final HermesLateralMenu lateralMenu;

  private ElementLateralMenuBinding(@NonNull FrameLayout rootView,
      @NonNull HermesLateralMenu lateralMenu) {
    this.rootView = rootView;
    this.lateralMenu = lateralMenu;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ElementLateralMenuBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root gets no container layout params and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ElementLateralMenuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToParent true, parent must be non-null, because addView is called on it directly.
    View root = inflater.inflate(R.layout.element_lateral_menu, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ElementLateralMenuBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a failed lookup reports which view is missing.
    int id;
    missingId: {
      // The only required lookup, so any failure here reports lateral_menu.
      id = R.id.lateral_menu;
      HermesLateralMenu lateralMenu = ViewBindings.findChildViewById(rootView, id);
      if (lateralMenu == null) {
        break missingId;
      }

      // Requires the inflated root to be a FrameLayout; any other root makes the cast fail.
      return new ElementLateralMenuBinding((FrameLayout) rootView, lateralMenu);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
