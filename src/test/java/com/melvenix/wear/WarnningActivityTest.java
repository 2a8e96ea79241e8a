/*
 * Follows one alarm from the WARNNING broadcast to the close button. The broadcast leads to
 * WarnningActivity being started with the title and content extras. The activity holds a wake
 * lock, disables the keyguard, and plays a beep through a new MediaPlayer each time playback ends.
 * Closing and destroying the activity releases all three.
 */
package com.melvenix.wear;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.KeyguardManager;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Looper;
import android.os.PowerManager;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowPowerManager;
import org.robolectric.shadows.util.DataSource;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;

public class WarnningActivityTest extends StubServerTest {

    @Test
    public void aBroadcastOpensTheAlarmWhichRingsUntilClosed() {
        // Declares the beep as 300 ms long, so idling 400 ms later runs past its end and triggers
        // the next play.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource("android.resource://com.melvenix.wear/" + R.raw.beep),
                new ShadowMediaPlayer.MediaInfo(300, 0));
        RuntimeEnvironment.getApplication().sendBroadcast(new Intent("com.melvenix.wear.action.WARNNING")
                .putExtra("title", "体温异常").putExtra("content", "当前体温:39℃"));
        shadowOf(Looper.getMainLooper()).idle();
        Intent alarm = nextStarted();
        assertEquals(WarnningActivity.class.getName(), alarm.getComponent().getClassName());
        ActivityController<WarnningActivity> controller = Robolectric.buildActivity(WarnningActivity.class, alarm).setup();
        WarnningActivity warnning = controller.get();
        assertEquals("体温异常", text(warnning, R.id.tvTitle));
        assertEquals("当前体温:39℃", text(warnning, R.id.tvContent));

        PowerManager.WakeLock wakeLock = ShadowPowerManager.getLatestWakeLock();
        assertTrue(wakeLock.isHeld());
        // mKeyguardLock and mMediaPlayer are read by field name through ReflectionHelpers.
        KeyguardManager.KeyguardLock keyguardLock = ReflectionHelpers.getField(warnning, "mKeyguardLock");
        assertFalse(shadowOf(keyguardLock).isEnabled());
        MediaPlayer first = ReflectionHelpers.getField(warnning, "mMediaPlayer");
        assertTrue(first.isPlaying());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400));
        MediaPlayer again = ReflectionHelpers.getField(warnning, "mMediaPlayer");
        // A different player after 400 ms, with the first one in END, shows that each round uses a
        // new MediaPlayer.
        assertNotSame(first, again);
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(first).getState());
        assertTrue(again.isPlaying());

        click(warnning, R.id.btnClose);
        assertTrue(warnning.isFinishing());
        // The releases are checked only after destroy, which follows the finish that the close
        // button caused.
        controller.pause().stop().destroy();
        assertFalse(wakeLock.isHeld());
        assertTrue(shadowOf(keyguardLock).isEnabled());
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(again).getState());
    }
}
