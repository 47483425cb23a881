/*
 * Binds the Tibiclub user-data form. inflate builds R.layout.fragment_tibiclub_user_data, and bind
 * collects its fifteen children into one holder whose root is a NestedScrollView. Address,
 * locality, mobile, phone and postal code are each an EditText paired with a title TextView. The
 * province is a Spinner with its own title, and the edit button, privacy message and puppets image
 * complete the set. Callers read and fill the form through these public final fields; the holder
 * keeps no other state. A missing child makes bind throw a NullPointerException that names its id.
 */
package cat.bcn.tibidabo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cat.bcn.tibidabo.R;

public final class FragmentTibiclubUserDataBinding implements ViewBinding {
  /**
   * Returned by getRoot; its NestedScrollView type lets callers scroll the form without a cast.
   */
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final EditText address;

  @NonNull
  public final TextView addressTitle;

  @NonNull
  public final Button edit;

  @NonNull
  public final EditText locality;

  @NonNull
  public final TextView localityTitle;

  @NonNull
  public final EditText mobile;

  @NonNull
  public final TextView mobileTitle;

  @NonNull
  public final EditText phone;

  @NonNull
  public final TextView phoneTitle;

  @NonNull
  public final EditText postalCode;

  @NonNull
  public final TextView postalCodeTitle;

  @NonNull
  public final TextView privacyMessage;

  /**
   * This is a Spinner, unlike the other inputs, so its value comes from a selected item rather
   * than typed text.
   */
  @NonNull
  public final Spinner province;

  @NonNull
  public final TextView provinceTitle;

  @NonNull
  public final ImageView puppets;

  private FragmentTibiclubUserDataBinding(@NonNull NestedScrollView rootView,
      @NonNull EditText address, @NonNull TextView addressTitle, @NonNull Button edit,
      @NonNull EditText locality, @NonNull TextView localityTitle, @NonNull EditText mobile,
      @NonNull TextView mobileTitle, @NonNull EditText phone, @NonNull TextView phoneTitle,
      @NonNull EditText postalCode, @NonNull TextView postalCodeTitle,
      @NonNull TextView privacyMessage, @NonNull Spinner province,
      @NonNull TextView provinceTitle, @NonNull ImageView puppets) {
    this.rootView = rootView;
    this.address = address;
    this.addressTitle = addressTitle;
    this.edit = edit;
    this.locality = locality;
    this.localityTitle = localityTitle;
    this.mobile = mobile;
    this.mobileTitle = mobileTitle;
    this.phone = phone;
    this.phoneTitle = phoneTitle;
    this.postalCode = postalCode;
    this.postalCodeTitle = postalCodeTitle;
    this.privacyMessage = privacyMessage;
    this.province = province;
    this.provinceTitle = provinceTitle;
    this.puppets = puppets;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTibiclubUserDataBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent, so the root gets no parent-derived layout params and is never
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTibiclubUserDataBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params; attaching happens through addView, which requires
    // a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_tibiclub_user_data, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTibiclubUserDataBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Fifteen lookups run in field order, and each assigns id first, so a break still carries the
    // id that was not found.
    missingId: {
      id = R.id.address;
      EditText address = ViewBindings.findChildViewById(rootView, id);
      if (address == null) {
        break missingId;
      }

      id = R.id.address_title;
      TextView addressTitle = ViewBindings.findChildViewById(rootView, id);
      if (addressTitle == null) {
        break missingId;
      }

      id = R.id.edit;
      Button edit = ViewBindings.findChildViewById(rootView, id);
      if (edit == null) {
        break missingId;
      }

      id = R.id.locality;
      EditText locality = ViewBindings.findChildViewById(rootView, id);
      if (locality == null) {
        break missingId;
      }

      id = R.id.locality_title;
      TextView localityTitle = ViewBindings.findChildViewById(rootView, id);
      if (localityTitle == null) {
        break missingId;
      }

      id = R.id.mobile;
      EditText mobile = ViewBindings.findChildViewById(rootView, id);
      if (mobile == null) {
        break missingId;
      }

      id = R.id.mobile_title;
      TextView mobileTitle = ViewBindings.findChildViewById(rootView, id);
      if (mobileTitle == null) {
        break missingId;
      }

      id = R.id.phone;
      EditText phone = ViewBindings.findChildViewById(rootView, id);
      if (phone == null) {
        break missingId;
      }

      id = R.id.phone_title;
      TextView phoneTitle = ViewBindings.findChildViewById(rootView, id);
      if (phoneTitle == null) {
        break missingId;
      }

      id = R.id.postal_code;
      EditText postalCode = ViewBindings.findChildViewById(rootView, id);
      if (postalCode == null) {
        break missingId;
      }

      id = R.id.postal_code_title;
      TextView postalCodeTitle = ViewBindings.findChildViewById(rootView, id);
      if (postalCodeTitle == null) {
        break missingId;
      }

      id = R.id.privacy_message;
      TextView privacyMessage = ViewBindings.findChildViewById(rootView, id);
      if (privacyMessage == null) {
        break missingId;
      }

      id = R.id.province;
      // A view under the province id that is not a Spinner fails this assignment with
      // ClassCastException instead of the NullPointerException below.
      Spinner province = ViewBindings.findChildViewById(rootView, id);
      if (province == null) {
        break missingId;
      }

      id = R.id.province_title;
      TextView provinceTitle = ViewBindings.findChildViewById(rootView, id);
      if (provinceTitle == null) {
        break missingId;
      }

      id = R.id.puppets;
      ImageView puppets = ViewBindings.findChildViewById(rootView, id);
      if (puppets == null) {
        break missingId;
      }

      // Casting rootView to NestedScrollView means bind accepts only trees rooted in that type;
      // all fifteen children are non-null here.
      return new FragmentTibiclubUserDataBinding((NestedScrollView) rootView, address,
          addressTitle, edit, locality, localityTitle, mobile, mobileTitle, phone, phoneTitle,
          postalCode, postalCodeTitle, privacyMessage, province, provinceTitle, puppets);
    }
    // With every child but puppets present, id equals R.id.puppets here, and the message ends with
    // that resource's package:id/puppets name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
