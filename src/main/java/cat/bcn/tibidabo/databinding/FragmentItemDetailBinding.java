/*
 * Binds the item detail screen, whose root is a NestedScrollView, to four required children: a
 * LinearLayout, a TabLayout, an ImageButton and a ViewPager. inflate creates the tree from
 * R.layout.fragment_item_detail and passes it to bind. bind looks up each id in turn and throws a
 * NullPointerException naming the first one missing, so no field of a returned binding is null.
 */
package cat.bcn.tibidabo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import cat.bcn.tibidabo.R;

import com.google.android.material.tabs.TabLayout;

@SuppressWarnings("ALL")
public final class FragmentItemDetailBinding implements ViewBinding {
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final LinearLayout dataContainer;

  @NonNull
  public final TabLayout dots;

  @NonNull
  public final ImageButton favourites;

  @NonNull
  public final ViewPager imageContainer;

  private FragmentItemDetailBinding(@NonNull NestedScrollView rootView,
      @NonNull LinearLayout dataContainer, @NonNull TabLayout dots,
      @NonNull ImageButton favourites, @NonNull ViewPager imageContainer) {
    this.rootView = rootView;
    this.dataContainer = dataContainer;
    this.dots = dots;
    this.favourites = favourites;
    this.imageContainer = imageContainer;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentItemDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentItemDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_item_detail, parent, false);
    // A true attachToParent needs a non-null parent, otherwise addView throws a
    // NullPointerException; the parent is otherwise used only for layout params.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentItemDetailBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Checked in the order data_container, dots, favourites, image_container. If dots and
      // favourites are both missing, the message names dots.
      id = R.id.data_container;
      LinearLayout dataContainer = ViewBindings.findChildViewById(rootView, id);
      if (dataContainer == null) {
        break missingId;
      }

      id = R.id.dots;
      TabLayout dots = ViewBindings.findChildViewById(rootView, id);
      if (dots == null) {
        break missingId;
      }

      id = R.id.favourites;
      ImageButton favourites = ViewBindings.findChildViewById(rootView, id);
      if (favourites == null) {
        break missingId;
      }

      id = R.id.image_container;
      ViewPager imageContainer = ViewBindings.findChildViewById(rootView, id);
      if (imageContainer == null) {
        break missingId;
      }

      // Fails with ClassCastException if the layout's top element is not a NestedScrollView.
      return new FragmentItemDetailBinding((NestedScrollView) rootView, dataContainer, dots,
          favourites, imageContainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
