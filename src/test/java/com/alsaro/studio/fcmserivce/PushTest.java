/*
 * Tests the push side of the app under Robolectric by building each Firebase service with its
 * action intent, running onStartCommand and then idling the main looper so that work posted there
 * finishes. The message tests read back the notification stored under id 123 by the shadow
 * NotificationManager, and the token test reads ShadowLog instead.
 */
package com.alsaro.studio.fcmserivce;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import com.alsaro.studio.NewActivityHome;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class PushTest {

    /**
     * Arguments come in key, value pairs that become string extras of a MESSAGING_EVENT intent; an
     * odd count would index past the end at data[i + 1]. Returns whatever sits under notification
     * id 123, or null when nothing was posted there.
     */
    private Notification deliver(String... data) {
        Intent message = new Intent("com.google.firebase.MESSAGING_EVENT");
        for (int i = 0; i < data.length; i += 2) {
            message.putExtra(data[i], data[i + 1]);
        }
        Robolectric.buildService(MyFirebaseMessagingService.class, message).create().startCommand(0, 1);
        // Without this idle, work the service hands to the main looper would not have run when the
        // notification manager is read.
        shadowOf(Looper.getMainLooper()).idle();
        NotificationManager manager = (NotificationManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.NOTIFICATION_SERVICE);
        // The shadow returns null for an id with nothing posted, which is what the lacking-key
        // test asserts on.
        return shadowOf(manager).getNotification(123);
    }

    @Test
    public void aMessageWithTitleAndTextPostsANotificationThatOpensHome() throws Exception {
        Notification notification = deliver("AlsaroTitle", "Sale", "AlsaroMessage", "New stickers");
        assertEquals("Sale", shadowOf(notification).getContentTitle().toString());
        assertEquals("New stickers", shadowOf(notification).getContentText().toString());
        // getSavedIntent gives the Intent wrapped by the content PendingIntent, so the check is on
        // the screen a tap would open.
        Intent opened = shadowOf(notification.contentIntent).getSavedIntent();
        assertEquals(NewActivityHome.class.getName(), opened.getComponent().getClassName());
    }

    @Test
    public void aMessageLackingEitherKeyPostsNone() {
        // A title alone and a message alone must each leave id 123 empty.
        assertNull(deliver("AlsaroTitle", "Sale"));
        assertNull(deliver("AlsaroMessage", "New stickers"));
    }

    @Test
    public void aTokenRefreshRunsThroughTheService() {
        // Cleared first so only log lines written by this service start can satisfy the match
        // below.
        ShadowLog.clear();
        Robolectric.buildService(MyFirebaseInstanceIDService.class,
                new Intent("com.google.firebase.INSTANCE_ID_EVENT")).create().startCommand(0, 1);
        shadowOf(Looper.getMainLooper()).idle();
        // The match is on the exact message text under that tag, so any change to either string
        // breaks this test.
        assertTrue(ShadowLog.getLogsForTag("MyFirebaseIIDService").stream()
                .anyMatch(log -> log.msg.equals("Refreshed token")));
    }
}
