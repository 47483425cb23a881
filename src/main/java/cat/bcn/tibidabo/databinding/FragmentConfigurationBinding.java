/*
 * Binds the language settings screen. It holds three radio buttons, each paired with an icon, plus
 * their radio group, a heading, and the shared upper action bar, which is wrapped as a nested
 * ElementUpperActionBarBinding. inflate creates the layout and always hands it to bind. bind
 * checks each required view in turn and stops at the first one missing. The fragment then reads
 * the buttons and icons through these fields instead of searching the view tree.
 */
package cat.bcn.tibidabo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatRadioButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cat.bcn.tibidabo.R;

public final class FragmentConfigurationBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Typed as AppCompatRadioButton, so the view found under R.id.catalan must be that class or a
   * subclass, or the assignment in bind throws ClassCastException. The same holds for english and
   * spanish.
   */
  @NonNull
  public final AppCompatRadioButton catalan;

  @NonNull
  public final ImageView catalanIcon;

  @NonNull
  public final AppCompatRadioButton english;

  @NonNull
  public final ImageView englishIcon;

  @NonNull
  public final RadioGroup languageOptions;

  @NonNull
  public final TextView languageTitle;

  @NonNull
  public final AppCompatRadioButton spanish;

  @NonNull
  public final ImageView spanishIcon;

  @NonNull
  public final ElementUpperActionBarBinding upperActionBar;

  /**
   * Private, so instances come only from bind, with all nine children already found.
   */
  private FragmentConfigurationBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatRadioButton catalan, @NonNull ImageView catalanIcon,
      @NonNull AppCompatRadioButton english, @NonNull ImageView englishIcon,
      @NonNull RadioGroup languageOptions, @NonNull TextView languageTitle,
      @NonNull AppCompatRadioButton spanish, @NonNull ImageView spanishIcon,
      @NonNull ElementUpperActionBarBinding upperActionBar) {
    this.rootView = rootView;
    this.catalan = catalan;
    this.catalanIcon = catalanIcon;
    this.english = english;
    this.englishIcon = englishIcon;
    this.languageOptions = languageOptions;
    this.languageTitle = languageTitle;
    this.spanish = spanish;
    this.spanishIcon = spanishIcon;
    this.upperActionBar = upperActionBar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentConfigurationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentConfigurationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here, because the view is added by hand when
    // attachToParent is true; that path needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_configuration, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * id is updated before each search, so when the block breaks, id names the first view in the
   * order below that was null. For example, a layout without spanish_icon but with every earlier
   * view yields a message ending in ":id/spanish_icon".
   */
  @NonNull
  public static FragmentConfigurationBinding bind(@NonNull View rootView) {
    // Breaks out with the ID of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.catalan;
      AppCompatRadioButton catalan = ViewBindings.findChildViewById(rootView, id);
      if (catalan == null) {
        break missingId;
      }

      id = R.id.catalan_icon;
      ImageView catalanIcon = ViewBindings.findChildViewById(rootView, id);
      if (catalanIcon == null) {
        break missingId;
      }

      id = R.id.english;
      AppCompatRadioButton english = ViewBindings.findChildViewById(rootView, id);
      if (english == null) {
        break missingId;
      }

      id = R.id.english_icon;
      ImageView englishIcon = ViewBindings.findChildViewById(rootView, id);
      if (englishIcon == null) {
        break missingId;
      }

      id = R.id.language_options;
      RadioGroup languageOptions = ViewBindings.findChildViewById(rootView, id);
      if (languageOptions == null) {
        break missingId;
      }

      id = R.id.language_title;
      TextView languageTitle = ViewBindings.findChildViewById(rootView, id);
      if (languageTitle == null) {
        break missingId;
      }

      id = R.id.spanish;
      AppCompatRadioButton spanish = ViewBindings.findChildViewById(rootView, id);
      if (spanish == null) {
        break missingId;
      }

      id = R.id.spanish_icon;
      ImageView spanishIcon = ViewBindings.findChildViewById(rootView, id);
      if (spanishIcon == null) {
        break missingId;
      }

      id = R.id.upper_action_bar;
      View upperActionBar = ViewBindings.findChildViewById(rootView, id);
      if (upperActionBar == null) {
        break missingId;
      }
      // The bar's own children are checked inside ElementUpperActionBarBinding.bind. A missing bar
      // child is reported under that child's ID, and that bind also requires the included root to
      // be a ConstraintLayout.
      ElementUpperActionBarBinding binding_upperActionBar = ElementUpperActionBarBinding.bind(upperActionBar);

      // rootView must be a ConstraintLayout, or this cast throws ClassCastException after all
      // lookups have passed.
      return new FragmentConfigurationBinding((ConstraintLayout) rootView, catalan, catalanIcon,
          english, englishIcon, languageOptions, languageTitle, spanish, spanishIcon,
          binding_upperActionBar);
    }
    // getResourceName turns the numeric ID into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
