/*
 * Abstract base whose subclasses bind to an Activity and expose an AdController, with a static
 * load entry point. load rejects a null context or ad unit ID, requires the main UI thread, then
 * either hands an AdLoadTask to k20.b.execute and returns, or passes the request payload and
 * callback to a new a00 on the calling thread.
 */
package ads;

import android.app.Activity;
import android.content.Context;

import com.google.android.gms.common.internal.Preconditions;
import com.google.android.gms.internal.ads.a00;
import com.google.android.gms.internal.ads.cv0;
import com.google.android.gms.internal.ads.k20;
import com.google.android.gms.internal.ads.oj_2;
import com.google.android.gms.internal.ads.s20;
import com.google.android.gms.internal.ads.wk;

import admodel.AdController;
import admodel.AdRequest;

import adconfig.AdSettings;

public abstract class AdLoader
{
    public abstract
    void bindActivity(Activity activity);

    public abstract
    AdController getAdView();

    public static
    void load(Context ctx, String id, AdRequest p, cv0 callback) {
        if (ctx == null) {
            throw new NullPointerException("Context cannot be null.");
        }

        if (id == null) {
            throw new NullPointerException("AdUnitId cannot be null.");
        }

        Preconditions.checkMainThread("#008 Must be called on the main UI thread.");
        oj_2.b(ctx);
        // The deferred path needs both flag checks to be true; if either is false the load runs
        // inline below.
        if ((Boolean) wk.k.e() && (Boolean) AdSettings.instance.flags.get(oj_2.G8)) {
            k20.b.execute(new AdLoadTask(ctx, id, p, callback, 0));
            return;
        }
        s20.b("Loading on UI thread");
        (new a00(ctx, id)).d(p.payload, callback);
    }

}
