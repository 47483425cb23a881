/*
 * Wraps the element_item_service layout so callers reach its seven child views through typed final
 * fields instead of repeated id lookups. Both inflate methods end in bind, and bind can also take
 * a view that is already inflated. bind resolves every child before it builds the object, so a
 * binding either exists with all fields set or is never created.
 */
package cat.bcn.tibidabo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cat.bcn.tibidabo.R;

import com.melbebex.jano.RoundedImageView;

/**
 * The constructor is private, so instances come only from bind, and the views a binding holds
 * never change once it is built.
 */
public final class ElementItemServiceBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView additionalInfo;

  @NonNull
  public final TextView description;

  @NonNull
  public final LinearLayout iconContainer;

  @NonNull
  public final RoundedImageView image;

  @NonNull
  public final AppCompatTextView maintenanceMessage;

  @NonNull
  public final ImageView share;

  @NonNull
  public final TextView title;

  private ElementItemServiceBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView additionalInfo, @NonNull TextView description,
      @NonNull LinearLayout iconContainer, @NonNull RoundedImageView image,
      @NonNull AppCompatTextView maintenanceMessage, @NonNull ImageView share,
      @NonNull TextView title) {
    this.rootView = rootView;
    this.additionalInfo = additionalInfo;
    this.description = description;
    this.iconContainer = iconContainer;
    this.image = image;
    this.maintenanceMessage = maintenanceMessage;
    this.share = share;
    this.title = title;
  }

  /**
   * Returns the same view that bind received, typed as ConstraintLayout to match the cast made
   * there.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ElementItemServiceBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent and no attachment, so the root is inflated without layout params from any
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ElementItemServiceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with false and adding the view by hand lets the parent supply layout params while
    // the caller's flag alone decides attachment. When attachToParent is true, parent must be
    // non-null or addView throws a NullPointerException.
    View root = inflater.inflate(R.layout.element_item_service, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ElementItemServiceBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a failed lookup reports which view is missing.
    int id;
    // Any null lookup breaks out of this labeled block before the constructor runs. Control
    // reaches the code after the block only on failure, because success returns from inside.
    missingId: {
      id = R.id.additional_info;
      TextView additionalInfo = ViewBindings.findChildViewById(rootView, id);
      if (additionalInfo == null) {
        break missingId;
      }

      id = R.id.description;
      TextView description = ViewBindings.findChildViewById(rootView, id);
      if (description == null) {
        break missingId;
      }

      id = R.id.icon_container;
      LinearLayout iconContainer = ViewBindings.findChildViewById(rootView, id);
      if (iconContainer == null) {
        break missingId;
      }

      id = R.id.image;
      RoundedImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.maintenance_message;
      AppCompatTextView maintenanceMessage = ViewBindings.findChildViewById(rootView, id);
      if (maintenanceMessage == null) {
        break missingId;
      }

      id = R.id.share;
      ImageView share = ViewBindings.findChildViewById(rootView, id);
      if (share == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The cast assumes the layout root is a ConstraintLayout; any other root type would raise
      // ClassCastException here.
      return new ElementItemServiceBinding((ConstraintLayout) rootView, additionalInfo,
          description, iconContainer, image, maintenanceMessage, share, title);
    }
    // Turns the last recorded int id into its full resource name, such as package:id/title, so the
    // message names the view that was missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
