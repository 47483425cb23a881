/*
 * Binds the fragment_capture_image layout. It exposes a camera container, flash and switch images,
 * a RecyclerView, a SquareImageView, a take-photo image and a text under a ConstraintLayout root.
 * inflate inflates the layout and delegates to bind. bind resolves seven children by id in a fixed
 * order and leaves the labeled block at the first null, so id still names that view. Otherwise it
 * casts the root and builds the binding, whose fields are set once in the private constructor.
 */
package com.melbebex.narciso.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melbebex.jano.SquareImageView;
import com.melbebex.narciso.R;

public final class FragmentCaptureImageBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout cameraContainer;

  @NonNull
  public final ImageView cameraFlash;

  @NonNull
  public final ImageView changeCamera;

  @NonNull
  public final RecyclerView files;

  @NonNull
  public final SquareImageView grill;

  @NonNull
  public final ImageView takePhoto;

  @NonNull
  public final TextView text;

  /**
   * Called only from bind, after every lookup has returned a non-null view, so no field is ever
   * null.
   */
  private FragmentCaptureImageBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout cameraContainer, @NonNull ImageView cameraFlash,
      @NonNull ImageView changeCamera, @NonNull RecyclerView files, @NonNull SquareImageView grill,
      @NonNull ImageView takePhoto, @NonNull TextView text) {
    this.rootView = rootView;
    this.cameraContainer = cameraContainer;
    this.cameraFlash = cameraFlash;
    this.changeCamera = changeCamera;
    this.files = files;
    this.grill = grill;
    this.takePhoto = takePhoto;
    this.text = text;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the view given to bind, typed as ConstraintLayout.
    return rootView;
  }

  @NonNull
  public static FragmentCaptureImageBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, nothing is attached and the root's layout parameters come from no
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCaptureImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false uses the parent only for layout parameters. addView then
    // attaches the view, so attachToParent true requires a non-null parent.
    View root = inflater.inflate(R.layout.fragment_capture_image, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCaptureImageBinding bind(@NonNull View rootView) {
    // A missing view breaks out to the error below with its id.
    int id;
    missingId: {
      // Lookups run camera_container, camera_flash, change_camera, files, grill, take_photo, then
      // text. The order only decides which id the error reports when several are missing.
      id = R.id.camera_container;
      FrameLayout cameraContainer = ViewBindings.findChildViewById(rootView, id);
      if (cameraContainer == null) {
        break missingId;
      }

      id = R.id.camera_flash;
      ImageView cameraFlash = ViewBindings.findChildViewById(rootView, id);
      if (cameraFlash == null) {
        break missingId;
      }

      id = R.id.change_camera;
      ImageView changeCamera = ViewBindings.findChildViewById(rootView, id);
      if (changeCamera == null) {
        break missingId;
      }

      id = R.id.files;
      RecyclerView files = ViewBindings.findChildViewById(rootView, id);
      if (files == null) {
        break missingId;
      }

      id = R.id.grill;
      // grill must be a SquareImageView in the layout; a view of another class under this id
      // throws ClassCastException.
      SquareImageView grill = ViewBindings.findChildViewById(rootView, id);
      if (grill == null) {
        break missingId;
      }

      id = R.id.take_photo;
      ImageView takePhoto = ViewBindings.findChildViewById(rootView, id);
      if (takePhoto == null) {
        break missingId;
      }

      // text is the last lookup. Reaching the return below means all seven children were found.
      id = R.id.text;
      TextView text = ViewBindings.findChildViewById(rootView, id);
      if (text == null) {
        break missingId;
      }

      // The root is cast only after every child lookup, so a missing child is reported ahead of a
      // root of the wrong type.
      return new FragmentCaptureImageBinding((ConstraintLayout) rootView, cameraContainer,
          cameraFlash, changeCamera, files, grill, takePhoto, text);
    }
    // For example, if camera_flash is absent, id is R.id.camera_flash here and its full resource
    // name ends up in the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
