/*
 * Binds the Tibiclub menu layout. inflate builds R.layout.fragment_tibiclub_menu and passes the
 * root to bind, which finds eight children and keeps them with the root in one immutable holder.
 * These are a close-session button, two title texts, the discounts and user-data containers, their
 * open icons and the puppets image. The root is held as a plain View, so getRoot returns View and
 * bind casts nothing. bind checks the children in a fixed order and stops at the first missing
 * one, throwing a NullPointerException that names it.
 */
package cat.bcn.tibidabo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cat.bcn.tibidabo.R;

public final class FragmentTibiclubMenuBinding implements ViewBinding {
  /**
   * Typed as View rather than a layout class, so a root of any type binds, and getRoot offers no
   * layout-specific API.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final Button closeSession;

  @NonNull
  public final TextView discountTitle;

  @NonNull
  public final ConstraintLayout discounts;

  @NonNull
  public final TextView emailTitle;

  @NonNull
  public final ImageView openDiscounts;

  @NonNull
  public final ImageView openUserData;

  @NonNull
  public final ImageView puppets;

  @NonNull
  public final ConstraintLayout userData;

  private FragmentTibiclubMenuBinding(@NonNull View rootView, @NonNull Button closeSession,
      @NonNull TextView discountTitle, @NonNull ConstraintLayout discounts,
      @NonNull TextView emailTitle, @NonNull ImageView openDiscounts,
      @NonNull ImageView openUserData, @NonNull ImageView puppets,
      @NonNull ConstraintLayout userData) {
    this.rootView = rootView;
    this.closeSession = closeSession;
    this.discountTitle = discountTitle;
    this.discounts = discounts;
    this.emailTitle = emailTitle;
    this.openDiscounts = openDiscounts;
    this.openUserData = openUserData;
    this.puppets = puppets;
    this.userData = userData;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTibiclubMenuBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTibiclubMenuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params during inflation; attaching is done by addView, which
    // needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_tibiclub_menu, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTibiclubMenuBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Lookup order decides which id is reported: if both discounts and user_data are missing, id
    // still holds discounts when the break runs, so only that name appears.
    missingId: {
      id = R.id.close_session;
      Button closeSession = ViewBindings.findChildViewById(rootView, id);
      if (closeSession == null) {
        break missingId;
      }

      id = R.id.discount_title;
      TextView discountTitle = ViewBindings.findChildViewById(rootView, id);
      if (discountTitle == null) {
        break missingId;
      }

      id = R.id.discounts;
      ConstraintLayout discounts = ViewBindings.findChildViewById(rootView, id);
      if (discounts == null) {
        break missingId;
      }

      id = R.id.email_title;
      TextView emailTitle = ViewBindings.findChildViewById(rootView, id);
      if (emailTitle == null) {
        break missingId;
      }

      id = R.id.open_discounts;
      ImageView openDiscounts = ViewBindings.findChildViewById(rootView, id);
      if (openDiscounts == null) {
        break missingId;
      }

      id = R.id.open_user_data;
      ImageView openUserData = ViewBindings.findChildViewById(rootView, id);
      if (openUserData == null) {
        break missingId;
      }

      id = R.id.puppets;
      ImageView puppets = ViewBindings.findChildViewById(rootView, id);
      if (puppets == null) {
        break missingId;
      }

      id = R.id.user_data;
      ConstraintLayout userData = ViewBindings.findChildViewById(rootView, id);
      if (userData == null) {
        break missingId;
      }

      // rootView is passed uncast to match the View field; all eight children are known non-null
      // by this point.
      return new FragmentTibiclubMenuBinding(rootView, closeSession, discountTitle, discounts,
          emailTitle, openDiscounts, openUserData, puppets, userData);
    }
    // getResourceName turns the int id into package:type/entry text for the message; the local
    // missingId does not clash with the block label because Java keeps labels in their own
    // namespace.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
