/*
 * Wraps a layout whose only bound element is an included sub-layout, exposed as an
 * ElementNoInfoBinding rather than a raw view. inflate and bind follow one path: find R.id.no_info
 * under the root, wrap it, and throw a NullPointerException with its resource name if it is
 * absent.
 */
package cat.bcn.tibidabo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cat.bcn.tibidabo.R;

@SuppressWarnings("ALL")
public final class FragmentListAltBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ElementNoInfoBinding noInfo;

  private FragmentListAltBinding(@NonNull ConstraintLayout rootView,
      @NonNull ElementNoInfoBinding noInfo) {
    this.rootView = rootView;
    this.noInfo = noInfo;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentListAltBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentListAltBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_list_alt, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentListAltBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.no_info;
      View noInfo = ViewBindings.findChildViewById(rootView, id);
      if (noInfo == null) {
        break missingId;
      }
      // Runs only after the null check, so the nested bind always gets a real view. With a single
      // lookup, any failure message can only name no_info.
      ElementNoInfoBinding binding_noInfo = ElementNoInfoBinding.bind(noInfo);

      // Requires the root to be a ConstraintLayout, otherwise the cast throws a
      // ClassCastException.
      return new FragmentListAltBinding((ConstraintLayout) rootView, binding_noInfo);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
