/*
 * When run, and only if the access$3800 check on c with the name onServiceConnected passes, it
 * builds a MediaBrowserCompat.g from binder b and wraps c.this$0.e in a new Messenger, which is
 * also handed to e.a. It then sets g to 1 and calls i.a; a RemoteException from that call is only
 * logged.
 */
package android.support.v4.media;

import android.content.ComponentName;
import android.os.IBinder;
import android.os.Messenger;
import android.os.RemoteException;
import android.util.Log;

class i implements Runnable {

    final ComponentName a_4;

    final IBinder b;

    final MediaBrowserCompat.f.a c;

    i(MediaBrowserCompat.f.a connection, ComponentName componentName, IBinder binder) {
        this.c = connection;
        this.a_4 = componentName;
        this.b = binder;
    }

    @Override
    public void run() {
        if (((MediaBrowserCompat.f.a) null).access$3800(c, "onServiceConnected")) {
            c.this$0.i = new MediaBrowserCompat.g(this.b);
            c.this$0.j = new Messenger(c.this$0.e);
            c.this$0.e.a(c.this$0.j);
            c.this$0.g = 1;

            try {
                c.this$0.i.a(c.this$0.a, c.this$0.d, c.this$0.j);
            } catch (RemoteException e) {
                Log.w("MediaBrowserCompat", (new StringBuilder()).append("RemoteException during connect for ").append(c.this$0.b).toString());
            }
        }
    }
}
