/*
 * Runs the app's start-up path under Robolectric. LoadingActivity is built from the package's
 * launch intent, and the main looper's clock is moved on so its delayed work runs. The activity it
 * started is then read back from the shadow application, and that intent builds MainActivity.
 * MainActivity's bottom navigation is cycled through all four tabs and recreated, to check that
 * the chosen tab and its visibility come back. The second test checks that skip starts
 * MainActivity at once and only once, and that back leaves without starting it.
 */
package com.elmevo.fskn.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import com.elmevo.fskn.AppTest;
import com.elmevo.fskn.R;
import com.google.android.material.bottomnavigation.BottomNavigationView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;

/** Job 1: the launcher, on to MainActivity and its four tabs. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {
    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void launcherGoesOnToMainWhoseTabsKeepTheirStateAndPosition() {
        AppTest.start(null);
        assertTrue(app instanceof MyApplication);
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        LoadingActivity loading = Robolectric.buildActivity(LoadingActivity.class, launch).setup().get();
        assertEquals(LoadingActivity.class.getName(), launch.getComponent().getClassName());
        // Moves the main looper's clock on by two seconds so the delayed work LoadingActivity
        // posted has run; without it the activity would not yet be finishing.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertTrue(loading.isFinishing());
        // getNextStartedActivity takes the intent off Robolectric's record, so a later call
        // returns only activities started after this one.
        Intent next = shadowOf(app).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());

        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class, next).setup();
        MainActivity main = controller.get();
        FirstPageFragment home = main.firstPageFragment;
        // The same count of five is checked again after the tab round, to show that switching tabs
        // neither reloaded nor cleared the home list.
        AppTest.await(() -> home.newsList.size() == 5);
        BottomNavigationView nav = main.findViewById(R.id.nav_view);
        for (int id : new int[]{R.id.careForFragment, R.id.contractFragment, R.id.myFragment, R.id.firstPageFragment}) {
            nav.setSelectedItemId(id);
            // Idling after each selection lets the tab change's fragment work run before the next
            // tab is chosen.
            shadowOf(Looper.getMainLooper()).idle();
        }
        AppTest.await(() -> main.careForFragment.tabLayout.getTabCount() == 3);
        // Same instance: the tabs are hidden and shown, not replaced.
        assertSame(home, main.firstPageFragment);
        assertFalse(home.isHidden());
        assertEquals("the home tab kept its list", 5, home.newsList.size());
        assertTrue(main.careForFragment.isHidden() && main.contractFragment.isHidden() && main.myFragment.isHidden());

        nav.setSelectedItemId(R.id.myFragment);
        shadowOf(Looper.getMainLooper()).idle();
        // recreate() goes through saving and restoring instance state, so the assertions below
        // show that the selected tab survives a configuration change.
        controller.recreate();
        MainActivity again = controller.get();
        assertEquals(3, again.position);
        assertEquals(R.id.myFragment, ((BottomNavigationView) again.findViewById(R.id.nav_view)).getSelectedItemId());
        assertFalse(again.myFragment.isHidden());
        assertTrue(again.firstPageFragment.isHidden());
    }

    @Test
    public void skipGoesOnAtOnceAndBackLeavesWithoutMain() {
        AppTest.start(null);
        LoadingActivity loading = Robolectric.buildActivity(LoadingActivity.class).setup().get();
        loading.findViewById(R.id.tv_loading_close).performClick();
        assertTrue(loading.isFinishing());
        assertEquals(MainActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
        // Three seconds is past the two the first test needed, so a delayed start still pending
        // after the skip would show up here.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertNull("the timer does not open a second one", shadowOf(app).getNextStartedActivity());

        // Back is pressed on a fresh LoadingActivity, and even after its delay no MainActivity may
        // have been started.
        Robolectric.buildActivity(LoadingActivity.class).setup().get().onBackPressed();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertNull(shadowOf(app).getNextStartedActivity());
    }
}
