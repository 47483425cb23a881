/*
 * Gives typed references to the fragment_capture_audio layout: a RecyclerView, a start-recording
 * image, a text, a Chronometer and a WaveformView under a ConstraintLayout root. The layout is
 * inflated through either inflate overload and then handed to bind, the only place instances are
 * built. bind checks files, start_recording, text, timer and wave_form in that order. When several
 * views are absent, the error names only the first.
 */
package com.melbebex.narciso.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Chronometer;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melbebex.narciso.R;
import com.melbebex.narciso.capturer.views.WaveformView;

public final class FragmentCaptureAudioBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView files;

  @NonNull
  public final ImageView startRecording;

  @NonNull
  public final TextView text;

  @NonNull
  public final Chronometer timer;

  @NonNull
  public final WaveformView waveForm;

  private FragmentCaptureAudioBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView files, @NonNull ImageView startRecording, @NonNull TextView text,
      @NonNull Chronometer timer, @NonNull WaveformView waveForm) {
    this.rootView = rootView;
    this.files = files;
    this.startRecording = startRecording;
    this.text = text;
    this.timer = timer;
    this.waveForm = waveForm;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCaptureAudioBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attaching, so the root's layout parameters are not produced
    // from any parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCaptureAudioBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout parameters here. addView attaches the view afterwards, which
    // needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_capture_audio, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCaptureAudioBinding bind(@NonNull View rootView) {
    // A missing view breaks out to the error below with its id.
    int id;
    missingId: {
      id = R.id.files;
      // Each lookup searches the views under rootView and returns null when the id is absent,
      // which sends control to the exception below.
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
      Chronometer timer = ViewBindings.findChildViewById(rootView, id);
      if (timer == null) {
        break missingId;
      }

      id = R.id.wave_form;
      // The view carrying wave_form must be a WaveformView, or this assignment throws
      // ClassCastException instead of the missing-view error.
      WaveformView waveForm = ViewBindings.findChildViewById(rootView, id);
      if (waveForm == null) {
        break missingId;
      }

      // All five lookups have succeeded at this point, so the constructor receives only non-null
      // views.
      return new FragmentCaptureAudioBinding((ConstraintLayout) rootView, files, startRecording,
          text, timer, waveForm);
    }
    // If a layout has the first three views but lacks timer, id is R.id.timer here. The message
    // names timer, and wave_form is never checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
