/*
 * When run, and only if the access$3800 check on b with the name onServiceDisconnected passes, it
 * clears b.this$0's i and j, passes null to e.a, sets g to 3 and calls onConnectionSuspended on c.
 */
package android.support.v4.media;

import android.content.ComponentName;

class j implements Runnable {

    final ComponentName a_4;

    final MediaBrowserCompat.f.a b;

    j(MediaBrowserCompat.f.a connection, ComponentName componentName) {
        this.b = connection;
        this.a_4 = componentName;
    }

    @Override
    public void run() {
        if (((MediaBrowserCompat.f.a) null).access$3800(b, "onServiceDisconnected")) {
            b.this$0.i = null;
            b.this$0.j = null;
            b.this$0.e.a(null);
            b.this$0.g = 3;
            b.this$0.c.onConnectionSuspended();
        }
    }
}
