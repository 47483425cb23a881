/*
 * Binds the Tibiclub list layout. inflate builds R.layout.fragment_tibiclub_list and passes the
 * root to bind. bind finds the no_info and puppets children under the ConstraintLayout root and
 * keeps them in one immutable holder. no_info is wrapped as an ElementNoInfoBinding, so callers
 * reach its inner views through that nested binding. A missing child makes bind throw a
 * NullPointerException that names its id.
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

public final class FragmentTibiclubListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ElementNoInfoBinding noInfo;

  @NonNull
  public final ImageView puppets;

  private FragmentTibiclubListBinding(@NonNull ConstraintLayout rootView,
      @NonNull ElementNoInfoBinding noInfo, @NonNull ImageView puppets) {
    this.rootView = rootView;
    this.noInfo = noInfo;
    this.puppets = puppets;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTibiclubListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTibiclubListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is only used for layout params here; attaching happens through addView, which
    // needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_tibiclub_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTibiclubListBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      View noInfo;
      id = R.id.no_info;
      noInfo = ViewBindings.findChildViewById(rootView, id);
      if (noInfo == null) {
        break missingId;
      }
      ElementNoInfoBinding binding_noInfo = ElementNoInfoBinding.bind(noInfo);

      id = R.id.puppets;
      // The generic lookup result is assigned to ImageView, so a view of another type under this
      // id fails here with ClassCastException.
      ImageView puppets = ViewBindings.findChildViewById(rootView, id);
      if (puppets == null) {
        break missingId;
      }

      // rootView is cast to ConstraintLayout, so binding a tree whose root is another type throws
      // ClassCastException.
      return new FragmentTibiclubListBinding((ConstraintLayout) rootView, binding_noInfo, puppets);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
