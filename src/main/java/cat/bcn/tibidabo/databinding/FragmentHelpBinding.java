/*
 * Binds the help screen: an empty-state element, the shared upper action bar, a version text and a
 * container for web content. The two included layouts are wrapped as nested bindings built from
 * their root views. The other two are kept as plain views. inflate creates the layout and passes
 * it to bind, which stops at the first missing view and reports its resource name.
 */
package cat.bcn.tibidabo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cat.bcn.tibidabo.R;

public final class FragmentHelpBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ElementNoInfoBinding noInfo;

  @NonNull
  public final ElementUpperActionBarBinding upperActionBar;

  @NonNull
  public final TextView versionTitle;

  /**
   * A LinearLayout, so the fragment can add views into it at run time; bind only checks that it
   * exists.
   */
  @NonNull
  public final LinearLayout webviewContainer;

  /**
   * Private, so instances come only from bind after both nested bindings are built.
   */
  private FragmentHelpBinding(@NonNull ConstraintLayout rootView,
      @NonNull ElementNoInfoBinding noInfo, @NonNull ElementUpperActionBarBinding upperActionBar,
      @NonNull TextView versionTitle, @NonNull LinearLayout webviewContainer) {
    this.rootView = rootView;
    this.noInfo = noInfo;
    this.upperActionBar = upperActionBar;
    this.versionTitle = versionTitle;
    this.webviewContainer = webviewContainer;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentHelpBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentHelpBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent false lets the parent supply layout params; the manual addView then needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.fragment_help, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Included layouts are checked first: no_info, then upper_action_bar, then the plain views. A
   * layout missing only webview_container passes the first three checks and is reported with id =
   * R.id.webview_container.
   */
  @NonNull
  public static FragmentHelpBinding bind(@NonNull View rootView) {
    // Breaks out with the ID of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.no_info;
      View noInfo = ViewBindings.findChildViewById(rootView, id);
      if (noInfo == null) {
        break missingId;
      }
      // Built before the later lookups run, so an exception thrown by this nested bind reaches the
      // caller before the remaining views are checked.
      ElementNoInfoBinding binding_noInfo = ElementNoInfoBinding.bind(noInfo);

      id = R.id.upper_action_bar;
      View upperActionBar = ViewBindings.findChildViewById(rootView, id);
      if (upperActionBar == null) {
        break missingId;
      }
      ElementUpperActionBarBinding binding_upperActionBar = ElementUpperActionBarBinding.bind(upperActionBar);

      id = R.id.version_title;
      TextView versionTitle = ViewBindings.findChildViewById(rootView, id);
      if (versionTitle == null) {
        break missingId;
      }

      id = R.id.webview_container;
      LinearLayout webviewContainer = ViewBindings.findChildViewById(rootView, id);
      if (webviewContainer == null) {
        break missingId;
      }

      // rootView must be a ConstraintLayout, or this cast throws ClassCastException after every
      // lookup succeeded.
      return new FragmentHelpBinding((ConstraintLayout) rootView, binding_noInfo,
          binding_upperActionBar, versionTitle, webviewContainer);
    }
    // Reached only by a break, with id naming the view that was null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
