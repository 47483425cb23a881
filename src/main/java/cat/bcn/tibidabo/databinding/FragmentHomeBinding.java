/*
 * Holds typed references to the views of the home screen layout, so callers reach them without
 * repeated id lookups. A caller either inflates R.layout.fragment_home through one of the inflate
 * overloads, which hand the new tree to bind, or passes an existing tree straight to bind. bind
 * resolves each id in turn and wraps the two included sub-layouts in their own binding types. Only
 * then does it call the private constructor, so a returned instance has a view in every field
 * except possibly upperCardIcons. Any other missing id ends in a NullPointerException naming that
 * id.
 */
package cat.bcn.tibidabo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cat.bcn.tibidabo.R;

import com.melbebex.jano.SquareLayout;

/**
 * Every field is final and set once in the constructor, so a binding always points at the views of
 * the tree it was bound from; a freshly inflated tree needs a new binding from inflate or bind.
 */
@SuppressWarnings("ALL")
public final class FragmentHomeBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot. bind casts the view it receives to ConstraintLayout
   * only after all lookups succeed, so a layout whose top element is some other type fails there
   * with a ClassCastException.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final SquareLayout accessibility;

  @NonNull
  public final TextView accessibilityText;

  /**
   * Typed as plain View, like attractions, restaurants and timetable, so only View methods are
   * reachable through it without a cast at the call site.
   */
  @NonNull
  public final View activities;

  @NonNull
  public final ConstraintLayout activitiesCont;

  @NonNull
  public final CardView activitiesContainer;

  @NonNull
  public final TextView activitiesTitle;

  @NonNull
  public final ImageView activityIcon;

  @NonNull
  public final TextView activityText;

  @NonNull
  public final TextView activityTitle;

  @NonNull
  public final View attractions;

  /**
   * A nested binding rather than a view. bind finds the included layout's root by id and passes it
   * to ElementBottomActionBarBinding.bind, so the inner views of that sub-layout are reached
   * through this field.
   */
  @NonNull
  public final ElementBottomActionBarBinding bottomActionBar;

  @NonNull
  public final Button buy;

  @NonNull
  public final ImageView clouds01;

  /**
   * Guidelines here and in the other X and Y fields are required like any other view: bind fails
   * if the layout lacks one, even though a guideline draws nothing on screen.
   */
  @NonNull
  public final Guideline clouds01X;

  @NonNull
  public final ImageView clouds02;

  @NonNull
  public final SquareLayout favourites;

  @NonNull
  public final ImageView favouritesImage;

  @NonNull
  public final TextView favouritesText;

  /**
   * Built the same way as bottomActionBar, but through ElementPagerBinding.bind on the view found
   * under R.id.highlights.
   */
  @NonNull
  public final ElementPagerBinding highlights;

  @NonNull
  public final TextView highlightsTitle;

  @NonNull
  public final CardView map;

  @NonNull
  public final TextView mapTitle;

  @NonNull
  public final ImageView menu;

  /**
   * This view is looked up with an id from com.melbebex.navigator.R, not this app's R, so the layout
   * must tag it with that id.
   */
  @NonNull
  public final ImageView message;

  @NonNull
  public final ImageView mountains;

  @NonNull
  public final ImageView noria;

  @NonNull
  public final Guideline noriaCenterX;

  @NonNull
  public final Guideline noriaCenterY;

  @NonNull
  public final SquareLayout panoramicArea;

  @NonNull
  public final ImageView panoramicAreaImage;

  @NonNull
  public final TextView panoramicAreaText;

  @NonNull
  public final SquareLayout parking;

  @NonNull
  public final TextView parkingText;

  @NonNull
  public final ImageView plane;

  @NonNull
  public final Guideline planeX;

  @NonNull
  public final ImageView puppets;

  @NonNull
  public final Guideline puppetsCenterX;

  @NonNull
  public final Guideline puppetsEndY;

  @NonNull
  public final Guideline puppetsStartY;

  @NonNull
  public final SquareLayout query;

  @NonNull
  public final TextView queryText;

  @NonNull
  public final View restaurants;

  @NonNull
  public final ImageView roller;

  @NonNull
  public final Guideline rollerX;

  @NonNull
  public final Guideline rollerY;

  @NonNull
  public final ImageView sky;

  @NonNull
  public final Guideline skyX;

  @NonNull
  public final View timetable;

  @NonNull
  public final TextView timetableText;

  @NonNull
  public final SquareLayout toGet;

  @NonNull
  public final TextView toGetText;

  @NonNull
  public final CardView upperCard;

  @NonNull
  public final Guideline upperCardGuideline;

  /**
   * The only nullable field. bind stores whatever its lookup returns, including null, so callers
   * must check it before each use.
   */
  @Nullable
  public final LinearLayout upperCardIcons;

  @NonNull
  public final ImageView upperCardTitle;

  /**
   * Private, so bind is the only way to build an instance. It performs no checks of its own and
   * relies on bind having rejected every null except upperCardIcons. Many neighbouring parameters
   * share a type (TextView, ImageView, Guideline), so swapping two arguments in the call from bind
   * would still compile but would put views in the wrong fields.
   */
  private FragmentHomeBinding(@NonNull ConstraintLayout rootView,
      @NonNull SquareLayout accessibility, @NonNull TextView accessibilityText,
      @NonNull View activities, @NonNull ConstraintLayout activitiesCont,
      @NonNull CardView activitiesContainer, @NonNull TextView activitiesTitle,
      @NonNull ImageView activityIcon, @NonNull TextView activityText,
      @NonNull TextView activityTitle, @NonNull View attractions,
      @NonNull ElementBottomActionBarBinding bottomActionBar, @NonNull Button buy,
      @NonNull ImageView clouds01, @NonNull Guideline clouds01X, @NonNull ImageView clouds02,
      @NonNull SquareLayout favourites, @NonNull ImageView favouritesImage,
      @NonNull TextView favouritesText, @NonNull ElementPagerBinding highlights,
      @NonNull TextView highlightsTitle, @NonNull CardView map, @NonNull TextView mapTitle,
      @NonNull ImageView menu, @NonNull ImageView message, @NonNull ImageView mountains,
      @NonNull ImageView noria, @NonNull Guideline noriaCenterX, @NonNull Guideline noriaCenterY,
      @NonNull SquareLayout panoramicArea, @NonNull ImageView panoramicAreaImage,
      @NonNull TextView panoramicAreaText, @NonNull SquareLayout parking,
      @NonNull TextView parkingText, @NonNull ImageView plane, @NonNull Guideline planeX,
      @NonNull ImageView puppets, @NonNull Guideline puppetsCenterX,
      @NonNull Guideline puppetsEndY, @NonNull Guideline puppetsStartY, @NonNull SquareLayout query,
      @NonNull TextView queryText, @NonNull View restaurants, @NonNull ImageView roller,
      @NonNull Guideline rollerX, @NonNull Guideline rollerY, @NonNull ImageView sky,
      @NonNull Guideline skyX, @NonNull View timetable, @NonNull TextView timetableText,
      @NonNull SquareLayout toGet, @NonNull TextView toGetText, @NonNull CardView upperCard,
      @NonNull Guideline upperCardGuideline, @Nullable LinearLayout upperCardIcons,
      @NonNull ImageView upperCardTitle) {
    this.rootView = rootView;
    this.accessibility = accessibility;
    this.accessibilityText = accessibilityText;
    this.activities = activities;
    this.activitiesCont = activitiesCont;
    this.activitiesContainer = activitiesContainer;
    this.activitiesTitle = activitiesTitle;
    this.activityIcon = activityIcon;
    this.activityText = activityText;
    this.activityTitle = activityTitle;
    this.attractions = attractions;
    this.bottomActionBar = bottomActionBar;
    this.buy = buy;
    this.clouds01 = clouds01;
    this.clouds01X = clouds01X;
    this.clouds02 = clouds02;
    this.favourites = favourites;
    this.favouritesImage = favouritesImage;
    this.favouritesText = favouritesText;
    this.highlights = highlights;
    this.highlightsTitle = highlightsTitle;
    this.map = map;
    this.mapTitle = mapTitle;
    this.menu = menu;
    this.message = message;
    this.mountains = mountains;
    this.noria = noria;
    this.noriaCenterX = noriaCenterX;
    this.noriaCenterY = noriaCenterY;
    this.panoramicArea = panoramicArea;
    this.panoramicAreaImage = panoramicAreaImage;
    this.panoramicAreaText = panoramicAreaText;
    this.parking = parking;
    this.parkingText = parkingText;
    this.plane = plane;
    this.planeX = planeX;
    this.puppets = puppets;
    this.puppetsCenterX = puppetsCenterX;
    this.puppetsEndY = puppetsEndY;
    this.puppetsStartY = puppetsStartY;
    this.query = query;
    this.queryText = queryText;
    this.restaurants = restaurants;
    this.roller = roller;
    this.rollerX = rollerX;
    this.rollerY = rollerY;
    this.sky = sky;
    this.skyX = skyX;
    this.timetable = timetable;
    this.timetableText = timetableText;
    this.toGet = toGet;
    this.toGetText = toGetText;
    this.upperCard = upperCard;
    this.upperCardGuideline = upperCardGuideline;
    this.upperCardIcons = upperCardIcons;
    this.upperCardTitle = upperCardTitle;
  }

  /**
   * Returns the same object bind received, narrowed from View to ConstraintLayout.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Shorthand for inflating with no parent: it passes null and false, so the root gets no
   * parent-derived layout params and is attached to nothing.
   */
  @NonNull
  public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates with attachToRoot false even when a parent is given, so the parent only serves to
   * build suitable layout params; attaching is done separately through addView. Passing
   * attachToParent as true requires a non-null parent, otherwise parent.addView throws a
   * NullPointerException.
   */
  @NonNull
  public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_home, parent, false);
    if (attachToParent) {
      // The view is added before bind runs, so if bind then throws for a missing id, the inflated
      // tree has already been added to parent.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Checks the required ids one after another inside the labelled block missingId. Each step
   * writes the id into the local id before looking it up, so a break leaves id holding exactly the
   * id that failed. Success returns from inside the block, so the code after it runs only on
   * failure.
   */
  @NonNull
  public static FragmentHomeBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Example: if both R.id.buy and R.id.map are absent, the buy lookup runs first and breaks,
      // so the exception names buy and map is never checked. Only one missing id is ever reported
      // per call.
      id = R.id.accessibility;
      SquareLayout accessibility = ViewBindings.findChildViewById(rootView, id);
      if (accessibility == null) {
        break missingId;
      }

      id = R.id.accessibility_text;
      TextView accessibilityText = ViewBindings.findChildViewById(rootView, id);
      if (accessibilityText == null) {
        break missingId;
      }

      id = R.id.activities;
      View activities = ViewBindings.findChildViewById(rootView, id);
      if (activities == null) {
        break missingId;
      }

      id = R.id.activities_cont;
      ConstraintLayout activitiesCont = ViewBindings.findChildViewById(rootView, id);
      if (activitiesCont == null) {
        break missingId;
      }

      id = R.id.activities_container;
      CardView activitiesContainer = ViewBindings.findChildViewById(rootView, id);
      if (activitiesContainer == null) {
        break missingId;
      }

      id = R.id.activities_title;
      TextView activitiesTitle = ViewBindings.findChildViewById(rootView, id);
      if (activitiesTitle == null) {
        break missingId;
      }

      id = R.id.activity_icon;
      ImageView activityIcon = ViewBindings.findChildViewById(rootView, id);
      if (activityIcon == null) {
        break missingId;
      }

      id = R.id.activity_text;
      TextView activityText = ViewBindings.findChildViewById(rootView, id);
      if (activityText == null) {
        break missingId;
      }

      id = R.id.activity_title;
      TextView activityTitle = ViewBindings.findChildViewById(rootView, id);
      if (activityTitle == null) {
        break missingId;
      }

      id = R.id.attractions;
      View attractions = ViewBindings.findChildViewById(rootView, id);
      if (attractions == null) {
        break missingId;
      }

      id = R.id.bottom_action_bar;
      View bottomActionBar = ViewBindings.findChildViewById(rootView, id);
      if (bottomActionBar == null) {
        break missingId;
      }
      // Reached only after the null check, so the nested bind always receives a real view. The
      // constructor stores the resulting binding, not the raw View found by the lookup.
      ElementBottomActionBarBinding binding_bottomActionBar = ElementBottomActionBarBinding.bind(bottomActionBar);

      id = R.id.buy;
      Button buy = ViewBindings.findChildViewById(rootView, id);
      if (buy == null) {
        break missingId;
      }

      id = R.id.clouds_01;
      ImageView clouds01 = ViewBindings.findChildViewById(rootView, id);
      if (clouds01 == null) {
        break missingId;
      }

      id = R.id.clouds_01_x;
      Guideline clouds01X = ViewBindings.findChildViewById(rootView, id);
      if (clouds01X == null) {
        break missingId;
      }

      id = R.id.clouds_02;
      ImageView clouds02 = ViewBindings.findChildViewById(rootView, id);
      if (clouds02 == null) {
        break missingId;
      }

      id = R.id.favourites;
      SquareLayout favourites = ViewBindings.findChildViewById(rootView, id);
      if (favourites == null) {
        break missingId;
      }

      id = R.id.favourites_image;
      ImageView favouritesImage = ViewBindings.findChildViewById(rootView, id);
      if (favouritesImage == null) {
        break missingId;
      }

      id = R.id.favourites_text;
      TextView favouritesText = ViewBindings.findChildViewById(rootView, id);
      if (favouritesText == null) {
        break missingId;
      }

      id = R.id.highlights;
      View highlights = ViewBindings.findChildViewById(rootView, id);
      if (highlights == null) {
        break missingId;
      }
      // Same pattern as bottomActionBar: check first, then wrap in ElementPagerBinding.
      ElementPagerBinding binding_highlights = ElementPagerBinding.bind(highlights);

      id = R.id.highlights_title;
      TextView highlightsTitle = ViewBindings.findChildViewById(rootView, id);
      if (highlightsTitle == null) {
        break missingId;
      }

      id = R.id.map;
      CardView map = ViewBindings.findChildViewById(rootView, id);
      if (map == null) {
        break missingId;
      }

      id = R.id.map_title;
      TextView mapTitle = ViewBindings.findChildViewById(rootView, id);
      if (mapTitle == null) {
        break missingId;
      }

      id = R.id.menu;
      ImageView menu = ViewBindings.findChildViewById(rootView, id);
      if (menu == null) {
        break missingId;
      }

      // Like the other steps, it sets id first, so a miss here is reported through the resource
      // name of this library id.
      id = com.melbebex.navigator.R.id.message;
      ImageView message = ViewBindings.findChildViewById(rootView, id);
      if (message == null) {
        break missingId;
      }

      id = R.id.mountains;
      ImageView mountains = ViewBindings.findChildViewById(rootView, id);
      if (mountains == null) {
        break missingId;
      }

      id = R.id.noria;
      ImageView noria = ViewBindings.findChildViewById(rootView, id);
      if (noria == null) {
        break missingId;
      }

      id = R.id.noria_center_x;
      Guideline noriaCenterX = ViewBindings.findChildViewById(rootView, id);
      if (noriaCenterX == null) {
        break missingId;
      }

      id = R.id.noria_center_y;
      Guideline noriaCenterY = ViewBindings.findChildViewById(rootView, id);
      if (noriaCenterY == null) {
        break missingId;
      }

      id = R.id.panoramic_area;
      SquareLayout panoramicArea = ViewBindings.findChildViewById(rootView, id);
      if (panoramicArea == null) {
        break missingId;
      }

      id = R.id.panoramic_area_image;
      ImageView panoramicAreaImage = ViewBindings.findChildViewById(rootView, id);
      if (panoramicAreaImage == null) {
        break missingId;
      }

      id = R.id.panoramic_area_text;
      TextView panoramicAreaText = ViewBindings.findChildViewById(rootView, id);
      if (panoramicAreaText == null) {
        break missingId;
      }

      id = R.id.parking;
      SquareLayout parking = ViewBindings.findChildViewById(rootView, id);
      if (parking == null) {
        break missingId;
      }

      id = R.id.parking_text;
      TextView parkingText = ViewBindings.findChildViewById(rootView, id);
      if (parkingText == null) {
        break missingId;
      }

      id = R.id.plane;
      ImageView plane = ViewBindings.findChildViewById(rootView, id);
      if (plane == null) {
        break missingId;
      }

      id = R.id.plane_x;
      Guideline planeX = ViewBindings.findChildViewById(rootView, id);
      if (planeX == null) {
        break missingId;
      }

      id = R.id.puppets;
      ImageView puppets = ViewBindings.findChildViewById(rootView, id);
      if (puppets == null) {
        break missingId;
      }

      id = R.id.puppets_center_x;
      Guideline puppetsCenterX = ViewBindings.findChildViewById(rootView, id);
      if (puppetsCenterX == null) {
        break missingId;
      }

      id = R.id.puppets_end_y;
      Guideline puppetsEndY = ViewBindings.findChildViewById(rootView, id);
      if (puppetsEndY == null) {
        break missingId;
      }

      id = R.id.puppets_start_y;
      Guideline puppetsStartY = ViewBindings.findChildViewById(rootView, id);
      if (puppetsStartY == null) {
        break missingId;
      }

      id = R.id.query;
      SquareLayout query = ViewBindings.findChildViewById(rootView, id);
      if (query == null) {
        break missingId;
      }

      id = R.id.query_text;
      TextView queryText = ViewBindings.findChildViewById(rootView, id);
      if (queryText == null) {
        break missingId;
      }

      id = R.id.restaurants;
      View restaurants = ViewBindings.findChildViewById(rootView, id);
      if (restaurants == null) {
        break missingId;
      }

      id = R.id.roller;
      ImageView roller = ViewBindings.findChildViewById(rootView, id);
      if (roller == null) {
        break missingId;
      }

      id = R.id.roller_x;
      Guideline rollerX = ViewBindings.findChildViewById(rootView, id);
      if (rollerX == null) {
        break missingId;
      }

      id = R.id.roller_y;
      Guideline rollerY = ViewBindings.findChildViewById(rootView, id);
      if (rollerY == null) {
        break missingId;
      }

      id = R.id.sky;
      ImageView sky = ViewBindings.findChildViewById(rootView, id);
      if (sky == null) {
        break missingId;
      }

      id = R.id.sky_x;
      Guideline skyX = ViewBindings.findChildViewById(rootView, id);
      if (skyX == null) {
        break missingId;
      }

      id = R.id.timetable;
      View timetable = ViewBindings.findChildViewById(rootView, id);
      if (timetable == null) {
        break missingId;
      }

      id = R.id.timetable_text;
      TextView timetableText = ViewBindings.findChildViewById(rootView, id);
      if (timetableText == null) {
        break missingId;
      }

      id = R.id.to_get;
      SquareLayout toGet = ViewBindings.findChildViewById(rootView, id);
      if (toGet == null) {
        break missingId;
      }

      id = R.id.to_get_text;
      TextView toGetText = ViewBindings.findChildViewById(rootView, id);
      if (toGetText == null) {
        break missingId;
      }

      id = R.id.upper_card;
      CardView upperCard = ViewBindings.findChildViewById(rootView, id);
      if (upperCard == null) {
        break missingId;
      }

      id = R.id.upper_card_guideline;
      Guideline upperCardGuideline = ViewBindings.findChildViewById(rootView, id);
      if (upperCardGuideline == null) {
        break missingId;
      }

      // Optional: not present in every layout variant
      LinearLayout upperCardIcons = ViewBindings.findChildViewById(rootView, R.id.upper_card_icons);

      id = R.id.upper_card_title;
      ImageView upperCardTitle = ViewBindings.findChildViewById(rootView, id);
      if (upperCardTitle == null) {
        break missingId;
      }

      // Every argument except upperCardIcons has passed its null check at this point. The cast is
      // the last step that can still fail.
      return new FragmentHomeBinding((ConstraintLayout) rootView, accessibility, accessibilityText,
          activities, activitiesCont, activitiesContainer, activitiesTitle, activityIcon,
          activityText, activityTitle, attractions, binding_bottomActionBar, buy, clouds01,
          clouds01X, clouds02, favourites, favouritesImage, favouritesText, binding_highlights,
          highlightsTitle, map, mapTitle, menu, message, mountains, noria, noriaCenterX,
          noriaCenterY, panoramicArea, panoramicAreaImage, panoramicAreaText, parking, parkingText,
          plane, planeX, puppets, puppetsCenterX, puppetsEndY, puppetsStartY, query, queryText,
          restaurants, roller, rollerX, rollerY, sky, skyX, timetable, timetableText, toGet,
          toGetText, upperCard, upperCardGuideline, upperCardIcons, upperCardTitle);
    }
    // Reached only through a break. getResourceName turns the numeric id into its full resource
    // name (package, type and entry) for the message. If that id has no entry in these Resources,
    // getResourceName throws Resources.NotFoundException instead.
    String missingId = rootView.getResources().getResourceName(id);
    // No partial binding is ever built, so a caller that catches this exception has no binding to
    // work with.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
