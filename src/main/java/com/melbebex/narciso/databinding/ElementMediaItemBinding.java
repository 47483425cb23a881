/*
 * Binds the element_media_item layout: a RelativeLayout root holding a RoundedImageView and a
 * TextView found by id. inflate inflates the layout and passes the view to bind. bind looks up
 * image and then text, and either builds the binding or throws, naming the first missing id.
 */
package com.melbebex.narciso.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melbebex.jano.RoundedImageView;
import com.melbebex.narciso.R;

public final class ElementMediaItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Looked up as RoundedImageView, so the view with this id must be of that class or bind throws
   * ClassCastException.
   */
  @NonNull
  public final RoundedImageView image;

  @NonNull
  public final TextView text;

  private ElementMediaItemBinding(@NonNull RelativeLayout rootView,
      @NonNull RoundedImageView image, @NonNull TextView text) {
    this.rootView = rootView;
    this.image = image;
    this.text = text;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ElementMediaItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ElementMediaItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false keeps the inflater from attaching the view. With attachToParent true,
    // addView below does it and needs a non-null parent.
    View root = inflater.inflate(R.layout.element_media_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ElementMediaItemBinding bind(@NonNull View rootView) {
    // A missing view breaks out to the error below with its id.
    int id;
    missingId: {
      // Once image is found, id moves on to R.id.text. A failure there leaves id naming text, not
      // image.
      id = R.id.image;
      RoundedImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.text;
      TextView text = ViewBindings.findChildViewById(rootView, id);
      if (text == null) {
        break missingId;
      }

      // The root is cast to RelativeLayout only here, so a root of another type throws
      // ClassCastException even when both children exist.
      return new ElementMediaItemBinding((RelativeLayout) rootView, image, text);
    }
    // getResourceName turns the failing id into the resource name shown in the exception.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
