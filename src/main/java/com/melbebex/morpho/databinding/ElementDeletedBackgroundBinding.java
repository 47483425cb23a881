/*
 * Wraps the element_deleted_background layout and hands out its root and one ImageView as typed
 * fields. Both inflate overloads inflate the layout and pass the result to bind. Instances are
 * created only in bind, which looks the child up by id and builds the binding.
 */
package com.melbebex.morpho.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melbebex.morpho.R;

public final class ElementDeletedBackgroundBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Same object as rootView, because bind fills both from the root it is given.
   */
  @NonNull
  public final RelativeLayout background;

  @NonNull
  public final ImageView ivStore;

  private ElementDeletedBackgroundBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout background, @NonNull ImageView ivStore) {
    this.rootView = rootView;
    this.background = background;
    this.ivStore = ivStore;
  }

  /**
   * Returns the view that was passed to bind, typed as RelativeLayout.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ElementDeletedBackgroundBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ElementDeletedBackgroundBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing attachToRoot false lets the parent supply layout parameters without adding the view.
    // Attaching is left to addView below, so attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.element_deleted_background, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ElementDeletedBackgroundBinding bind(@NonNull View rootView) {
    // A missing view breaks out to the error below with its id.
    int id;
    missingId: {
      // The root itself is cast here rather than looked up, so a root of another type throws
      // ClassCastException before any child lookup.
      RelativeLayout background = (RelativeLayout) rootView;

      id = R.id.iv_store;
      ImageView ivStore = ViewBindings.findChildViewById(rootView, id);
      if (ivStore == null) {
        break missingId;
      }

      return new ElementDeletedBackgroundBinding((RelativeLayout) rootView, background, ivStore);
    }
    // id still holds R.id.iv_store, the only lookup in this binding, and getResourceName turns it
    // into the full resource name used in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
