/*
 * Holds typed references to the list_item_01 layout: a ConstraintLayout root and five views found
 * beneath it by id. Both inflate overloads inflate the layout and then call bind. bind is the only
 * path that builds an instance; it checks each required view in a fixed order and throws, naming
 * the first view it cannot find. A returned binding therefore never has a null field, and
 * foreground shares its object with the root.
 */
package com.melbebex.morpho.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melbebex.morpho.R;

public final class ListItem01Binding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView description;

  @NonNull
  public final View divider;

  /**
   * Same object as rootView; bind assigns the root to both.
   */
  @NonNull
  public final ConstraintLayout foreground;

  @NonNull
  public final ImageView logo;

  @NonNull
  public final TextView subtitle;

  @NonNull
  public final TextView title;

  private ListItem01Binding(@NonNull ConstraintLayout rootView, @NonNull TextView description,
      @NonNull View divider, @NonNull ConstraintLayout foreground, @NonNull ImageView logo,
      @NonNull TextView subtitle, @NonNull TextView title) {
    this.rootView = rootView;
    this.description = description;
    this.divider = divider;
    this.foreground = foreground;
    this.logo = logo;
    this.subtitle = subtitle;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListItem01Binding inflate(@NonNull LayoutInflater inflater) {
    // With no parent and no attaching, the root gets no layout parameters from a parent at
    // inflation.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListItem01Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false means the parent only supplies layout parameters. Attaching, when asked
    // for, is done by addView next, which needs a non-null parent.
    View root = inflater.inflate(R.layout.list_item_01, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItem01Binding bind(@NonNull View rootView) {
    // A missing view breaks out to the error below with its id.
    int id;
    missingId: {
      // Lookups run description, divider, logo, subtitle, title, and id always holds the last id
      // tried. For example, if description is found but divider is not, the block exits with id
      // set to R.id.divider and the message names that view.
      id = R.id.description;
      TextView description = ViewBindings.findChildViewById(rootView, id);
      if (description == null) {
        break missingId;
      }

      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      // foreground is the root itself, cast rather than searched for. A root that is not a
      // ConstraintLayout throws ClassCastException here, before logo is looked up.
      ConstraintLayout foreground = (ConstraintLayout) rootView;

      id = R.id.logo;
      ImageView logo = ViewBindings.findChildViewById(rootView, id);
      if (logo == null) {
        break missingId;
      }

      id = R.id.subtitle;
      TextView subtitle = ViewBindings.findChildViewById(rootView, id);
      if (subtitle == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      return new ListItem01Binding((ConstraintLayout) rootView, description, divider, foreground,
          logo, subtitle, title);
    }
    // getResourceName turns the numeric id into its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
