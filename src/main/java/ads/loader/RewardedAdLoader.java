/*
 * Starts a load from a context, ad unit id, request and callback, and declares the getAd and show
 * methods that a loaded ad implements. load checks its inputs on the calling thread, then either
 * posts an AdLoadTask to k20.b or runs the same load inline.
 */
package ads.loader;

import android.app.Activity;
import android.content.Context;

import com.google.android.gms.common.internal.Preconditions;
import com.google.android.gms.internal.ads.dv0;
import com.google.android.gms.internal.ads.h00;
import com.google.android.gms.internal.ads.k20;
import com.google.android.gms.internal.ads.oj_2;
import com.google.android.gms.internal.ads.wk;

import f9.e_2;
import f9.o_2;

import m9.r_2;

public abstract class RewardedAdLoader {
    public static void load(Context context, String adUnitId, e_2 adRequest, dv0 loadCallback) {
        if (context == null) {
            throw new NullPointerException("Context cannot be null.");
        }
        if (adUnitId == null) {
            throw new NullPointerException("AdUnitId cannot be null.");
        }
        // Runs after the null checks, so a null argument reports its own NullPointerException
        // whatever thread the call comes from.
        Preconditions.checkMainThread("#008 Must be called on the main UI thread.");
        oj_2.b(context);
        // Both flags must be true for the background path; if either is false the load runs
        // synchronously on the main thread.
        if (((Boolean) wk.k.e()).booleanValue() && ((Boolean) r_2.d.c.a(oj_2.G8)).booleanValue()) {
            k20.b.execute(new AdLoadTask(context, adUnitId, adRequest, loadCallback, 0));
        } else {
            // Unlike the AdLoadTask path, an IllegalStateException thrown here reaches the caller.
            new h00(context, adUnitId).d(adRequest.a, loadCallback);
        }
    }

    public abstract o_2 getAd();

    public abstract void show(Activity activity);
}
