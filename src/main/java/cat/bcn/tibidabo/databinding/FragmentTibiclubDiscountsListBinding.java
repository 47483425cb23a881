/*
 * Binds the discounts-list layout. inflate builds the view tree from
 * R.layout.fragment_tibiclub_discounts_list and hands its root to bind. bind looks up the no_info
 * and title children and keeps them, with the root, in an immutable holder. The no_info child is
 * stored as an ElementNoInfoBinding rather than a raw View. If a child is missing, bind ends with
 * a NullPointerException that names that id.
 */
package cat.bcn.tibidabo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cat.bcn.tibidabo.R;

public final class FragmentTibiclubDiscountsListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ElementNoInfoBinding noInfo;

  @NonNull
  public final TextView title;

  private FragmentTibiclubDiscountsListBinding(@NonNull ConstraintLayout rootView,
      @NonNull ElementNoInfoBinding noInfo, @NonNull TextView title) {
    this.rootView = rootView;
    this.noInfo = noInfo;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTibiclubDiscountsListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTibiclubDiscountsListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent with attach set to false lets parent supply layout params, while
    // addView alone decides attachment; attachToParent true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.fragment_tibiclub_discounts_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTibiclubDiscountsListBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is set before each lookup, so when a break leaves this block it still holds the id that
    // was not found; e.g. with no_info present but title absent, the message names title.
    missingId: {
      View noInfo;
      id = R.id.no_info;
      noInfo = ViewBindings.findChildViewById(rootView, id);
      if (noInfo == null) {
        break missingId;
      }
      ElementNoInfoBinding binding_noInfo = ElementNoInfoBinding.bind(noInfo);

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      return new FragmentTibiclubDiscountsListBinding((ConstraintLayout) rootView, binding_noInfo,
          title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
