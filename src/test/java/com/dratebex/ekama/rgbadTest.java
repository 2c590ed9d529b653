/*
 * Robolectric tests for rgbad.checkSignature: a package signed with an unexpected signature gets a
 * delayed task posted to the main looper, while a package with no signatures gets none.
 */
package com.dratebex.ekama;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.Signature;
import android.os.Looper;
import android.os.SystemClock;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class rgbadTest {
    // The main looper is never run past the posted task: it calls System.exit.
    @Test
    public void foreignSignatureSchedulesExit() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
        // A single arbitrary signature replaces the real ones, and reinstalling the package makes
        // the package manager return it.
        info.signatures = new Signature[] {new Signature("0102")};
        shadowOf(context.getPackageManager()).installPackage(info);
        rgbad.checkSignature(context);
        // The scheduled time minus the current uptime gives the posted delay, which must fall
        // within two to six seconds.
        long delay = shadowOf(Looper.getMainLooper()).getNextScheduledTaskTime().toMillis() - SystemClock.uptimeMillis();
        assertTrue(delay >= 2000 && delay <= 6000);
    }

    @Test
    public void noSignaturesSchedulesNothing() {
        rgbad.checkSignature(RuntimeEnvironment.getApplication());
        // A zero time means the main looper's queue holds no task.
        assertEquals(Duration.ZERO, shadowOf(Looper.getMainLooper()).getNextScheduledTaskTime());
    }
}
