/*
 * Checks the screen that switches the launcher icon, run under Robolectric. Tapping one of six
 * icon frames must move the single visible tick, leave exactly one launcher alias enabled, show a
 * toast and store the chosen index. Index i ties ALIASES[i], ICONS[i] and TICKS[i] together, so
 * the three arrays must stay in the same order. The stored index is read back each time the screen
 * opens, and tapping the icon already chosen changes nothing.
 */
package com.zenvilio.photo.video.hide.locker;

import android.app.Application;
import android.content.ComponentName;
import android.content.pm.PackageManager;
import android.view.View;

import com.zenvilio.photo.video.hide.locker.activity.ZenviLioIconChangeActivity;
import com.zenvilio.photo.video.hide.locker.helpers.Prefs;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.*;

@RunWith(RobolectricTestRunner.class)
public class IconChangeTest {
    private static final String[] ALIASES = {"clock", "calc1", "calc2", "virus", "weather", "music"};
    private static final int[] ICONS = {R.id.flIcon0, R.id.flIcon1, R.id.flIcon2, R.id.flIcon3, R.id.flIcon4, R.id.flIcon5};
    private static final int[] TICKS = {R.id.ivTick0, R.id.ivTick1, R.id.ivTick2, R.id.ivTick3, R.id.ivTick4, R.id.ivTick5};
    private final Application app = RuntimeEnvironment.getApplication();

    private List<Integer> ticks(ZenviLioIconChangeActivity a) {
        List<Integer> shown = new ArrayList<>();
        // Collects the indexes whose tick view is visible. A correct screen yields exactly one
        // index, e.g. [3] after tapping the fourth frame.
        for (int i = 0; i < 6; i++) if (a.findViewById(TICKS[i]).getVisibility() == View.VISIBLE) shown.add(i);
        return shown;
    }

    // the aliases the launcher lists
    private List<String> launchers() {
        List<String> on = new ArrayList<>();
        PackageManager pm = app.getPackageManager();
        for (String name : ALIASES) {
            ComponentName c = new ComponentName(app, "com.zenvilio.photo.video.hide.locker.activity.PasswordInputActivity_" + name);
            int state = pm.getComponentEnabledSetting(c);
            // A component that was never touched reports DEFAULT, which this helper counts as
            // enabled only for "clock", the alias that is on before any choice. An explicit
            // ENABLED counts for any alias.
            boolean enabled = state == PackageManager.COMPONENT_ENABLED_STATE_DEFAULT ? "clock".equals(name) : state == PackageManager.COMPONENT_ENABLED_STATE_ENABLED;
            if (enabled) on.add(name);
        }
        return on;
    }

    @Test
    public void choosingIconEnablesOnlyItsAlias() {
        ZenviLioIconChangeActivity a = Robolectric.buildActivity(ZenviLioIconChangeActivity.class).setup().get();
        // With no index stored, a fresh screen ticks the first icon.
        assertEquals(Arrays.asList(0), ticks(a));
        a.findViewById(ICONS[3]).performClick();
        assertEquals(Arrays.asList(3), ticks(a));
        assertEquals(Arrays.asList("virus"), launchers());
        // The package's launch intent must follow the switch and now resolve to the virus alias.
        assertEquals("com.zenvilio.photo.video.hide.locker.activity.PasswordInputActivity_virus",
                app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()).getComponent().getClassName());
        assertEquals("App Icon Changed. Please read 'Note'", ShadowToast.getTextOfLatestToast());
        assertEquals(3, Prefs.getInt(app, Prefs.ICON_POSITION));
    }

    @Test
    public void tickFollowsStoredChoiceAndSameIconIsNoOp() {
        // Each stored index from 0 to 5 must reopen with only its own tick shown, so a new
        // activity is built for each value.
        for (int i = 0; i < 6; i++) {
            Prefs.putInt(app, Prefs.ICON_POSITION, i);
            ZenviLioIconChangeActivity a = Robolectric.buildActivity(ZenviLioIconChangeActivity.class).setup().get();
            assertEquals(Arrays.asList(i), ticks(a));
        }
        Prefs.putInt(app, Prefs.ICON_POSITION, 0);
        ZenviLioIconChangeActivity a = Robolectric.buildActivity(ZenviLioIconChangeActivity.class).setup().get();
        a.findViewById(ICONS[0]).performClick();
        // Tapping the icon that is already chosen posts no toast and leaves the aliases as they
        // were.
        assertNull(ShadowToast.getLatestToast());
        assertEquals(Arrays.asList("clock"), launchers());
        a.findViewById(ICONS[5]).performClick();
        // After two switches only the last one counts: tick, enabled alias and stored index all
        // say 1.
        a.findViewById(ICONS[1]).performClick();
        assertEquals(Arrays.asList(1), ticks(a));
        assertEquals(Arrays.asList("calc1"), launchers());
        assertEquals(1, Prefs.getInt(app, Prefs.ICON_POSITION));
        a.findViewById(R.id.ivBack).performClick();
        assertTrue(a.isFinishing());
    }
}
