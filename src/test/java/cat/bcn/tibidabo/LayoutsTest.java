/*
 * Robolectric tests that inflate the app's layouts under the app theme and check how they behave.
 * The first test turns each layout resource name into a binding class name. It looks for that
 * class in three packages' databinding and calls its static inflate, collecting every failure
 * before asserting. The other two tests inflate single layouts and drive them through
 * BottomActionBarView and InfoView. Each asserts what a tap reports back through the listener it
 * registered.
 */
package cat.bcn.tibidabo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.os.Looper;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.View;

import cat.bcn.tibidabo.base.presentation.views.BottomActionBarView;
import cat.bcn.tibidabo.base.presentation.views.InfoView;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The layouts against the views their binding classes record and the code looks up. */
@RunWith(RobolectricTestRunner.class)
public class LayoutsTest {

    /**
     * Layouts inflated by every test resolve their theme attributes against AppTheme.NoActionBar,
     * not the bare application context.
     */
    private final Context context =
            new ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme_NoActionBar);
    private final LayoutInflater inflater = LayoutInflater.from(context);

    @Test
    public void everyBindingClassInflatesItsLayout() throws Exception {
        List<String> failures = new ArrayList<>();
        int count = 0;
        // Each public static field of R.layout is one layout name.
        for (Field layout : R.layout.class.getFields()) {
            String name = layout.getName();
            StringBuilder binding = new StringBuilder();
            // Builds the class name from the layout name, for example element_bottom_action_bar
            // gives ElementBottomActionBar, and Binding is appended below; empty parts from
            // doubled underscores add nothing.
            for (String part : name.split("_")) {
                if (!part.isEmpty()) binding.append(Character.toUpperCase(part.charAt(0))).append(part.substring(1));
            }
            // A layout is tried in all three packages, and every binding class found there is
            // counted and inflated.
            for (String pkg : new String[] {"cat.bcn.tibidabo", "com.melbebex.morpho", "com.melbebex.narciso"}) {
                Class<?> type;
                try {
                    type = Class.forName(pkg + ".databinding." + binding + "Binding");
                } catch (ClassNotFoundException notBound) {
                    // A layout with no binding class in this package is skipped and not counted.
                    continue;
                }
                count++;
                try {
                    // Static method, so the receiver is null; Method.invoke wraps whatever inflate
                    // throws in an InvocationTargetException.
                    type.getMethod("inflate", LayoutInflater.class).invoke(null, inflater);
                } catch (Exception e) {
                    // Unwraps the exception thrown by inflate itself; a reflective error with no
                    // cause, such as a missing inflate method, is reported as it is.
                    Throwable cause = e.getCause() != null ? e.getCause() : e;
                    failures.add(type.getName() + ": " + cause);
                }
            }
        }
        // Fixes the number of binding classes found, so a layout rename or a change to the name
        // rule fails here rather than quietly testing fewer layouts.
        assertEquals(60, count);
        // All failures are joined one per line into the message, so a single run shows every
        // layout that did not inflate.
        assertTrue(String.join("\n", failures), failures.isEmpty());
    }

    @Test
    public void bottomBarOpensItsMenuAndReportsTheEntryTapped() {
        View bar = inflater.inflate(R.layout.element_bottom_action_bar, null);
        // Attached to a window, since view animations start only on attached views.
        Robolectric.buildActivity(Activity.class).setup().get().setContentView(bar);
        BottomActionBarView view = new BottomActionBarView(context, bar);
        // One-element array so the lambda can write the reported element.
        int[] tapped = {0};
        view.addOnActionBarElementClickListener((clicked, element) -> tapped[0] = element);

        view.changeMenuVisibility(null);
        // Moves the main looper's clock one second so the menu's animation has run before its
        // visibility is read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertTrue(view.isMenuVisible());

        bar.findViewById(R.id.restaurants_items).performClick();
        assertEquals(BottomActionBarView.RESTAURANTS_ICON, tapped[0]);
    }

    @Test
    public void everyIdTheScreensReadTheInfoPanelUnderOpensAPanelThatCarriesItsTag() {
        View main = inflater.inflate(R.layout.activity_main, null);
        // Twelve ids, each looked up in activity_main and wrapped in its own InfoView, with the
        // same show, tap and hide sequence checked for each.
        int[] ids = {R.id.info_container, R.id.info_view, R.id.info, R.id.main_content, R.id.coordinator,
                R.id.snackbar, R.id.layoutMain, R.id.frameLayoutInfoContainer, R.id.home_info,
                R.id.infoContainer, R.id.info_overlay, R.id.info_main_layout};
        for (int id : ids) {
            View panel = main.findViewById(id);
            InfoView infoView = new InfoView(panel);
            Object[] tag = {null};
            // Records the tag of the clicked view; the assertion below needs it to equal the
            // string passed to show.
            infoView.setOnClickListener(clicked -> tag[0] = clicked.getTag());

            infoView.show("https://park.example/page");
            assertTrue(infoView.isVisible());
            // Tapping the panel's action must both report the tag and hide the panel.
            panel.findViewById(R.id.info_action).performClick();

            assertEquals("https://park.example/page", tag[0]);
            assertFalse(infoView.isVisible());
        }
    }
}
