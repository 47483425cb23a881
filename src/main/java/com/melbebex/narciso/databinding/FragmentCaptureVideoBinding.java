/*
 * Binds the fragment_capture_video layout. It exposes a camera container, flash and switch images,
 * a RecyclerView, a start-recording image, a text and a Chronometer under a ConstraintLayout root.
 * Either inflate overload inflates the layout and calls bind, which alone creates instances. bind
 * finds seven children by id in a fixed order and stops at the first one missing, keeping its id
 * for the error. If all are present, bind casts the root and passes everything to the private
 * constructor, which sets each final field once.
 */
package com.melbebex.narciso.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Chronometer;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melbebex.narciso.R;

public final class FragmentCaptureVideoBinding implements ViewBinding {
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
  public final ImageView startRecording;

  @NonNull
  public final TextView text;

  @NonNull
  public final Chronometer timer;

  /**
   * Reached only from bind after all seven lookups succeeded, so every field is non-null.
   */
  private FragmentCaptureVideoBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout cameraContainer, @NonNull ImageView cameraFlash,
      @NonNull ImageView changeCamera, @NonNull RecyclerView files,
      @NonNull ImageView startRecording, @NonNull TextView text, @NonNull Chronometer timer) {
    this.rootView = rootView;
    this.cameraContainer = cameraContainer;
    this.cameraFlash = cameraFlash;
    this.changeCamera = changeCamera;
    this.files = files;
    this.startRecording = startRecording;
    this.text = text;
    this.timer = timer;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the ConstraintLayout passed to bind.
    return rootView;
  }

  @NonNull
  public static FragmentCaptureVideoBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attaching, so the root is inflated without layout parameters from any
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCaptureVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout parameters at inflation. addView attaches the view when
    // attachToParent is true, and a null parent cannot be used then.
    View root = inflater.inflate(R.layout.fragment_capture_video, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCaptureVideoBinding bind(@NonNull View rootView) {
    // A missing view breaks out to the error below with its id.
    int id;
    missingId: {
      // Order of lookups: camera_container, camera_flash, change_camera, files, start_recording,
      // text, timer. id always holds the one being tried, so a failure reports exactly that view.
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

      id = R.id.start_recording;
      ImageView startRecording = ViewBindings.findChildViewById(rootView, id);
      if (startRecording == null) {
        break missingId;
      }

      id = R.id.text;
      TextView text = ViewBindings.findChildViewById(rootView, id);
      if (text == null) {
        break missingId;
      }

      id = R.id.timer;
      // timer must be a Chronometer; a view of another class with this id throws
      // ClassCastException rather than the missing-view error.
      Chronometer timer = ViewBindings.findChildViewById(rootView, id);
      if (timer == null) {
        break missingId;
      }

      // The root cast happens here, after the lookups, so a root that is not a ConstraintLayout
      // throws ClassCastException only when every child exists.
      return new FragmentCaptureVideoBinding((ConstraintLayout) rootView, cameraContainer,
          cameraFlash, changeCamera, files, startRecording, text, timer);
    }
    // If the first six views exist but timer does not, id is R.id.timer here. getResourceName then
    // gives its full name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
