/*
 * Bundles four untyped arguments with an integer selector so that one Runnable class can carry
 * several different deferred calls. run casts the arguments according to kind and makes exactly
 * one forwarding call. RewardedAdLoader submits kind 0 to an executor, and every kind other than
 * 0, 1 or 2 falls to the default branch.
 */
package ads.loader;

import android.content.Context;
import android.util.Pair;

import com.google.android.gms.internal.ads.b41;
import com.google.android.gms.internal.ads.dv0;
import com.google.android.gms.internal.ads.ef1;
import com.google.android.gms.internal.ads.fk2;
import com.google.android.gms.internal.ads.h00;
import com.google.android.gms.internal.ads.if2;
import com.google.android.gms.internal.ads.jx;
import com.google.android.gms.internal.ads.kk2;
import com.google.android.gms.internal.ads.nf1;
import com.google.android.gms.internal.ads.nk2;
import com.google.android.gms.internal.ads.t01;
import com.google.android.gms.internal.ads.vk2;
import com.google.android.gms.internal.ads.wk2;
import com.google.android.gms.internal.ads.z31;

import f9.e_2;

public final class AdLoadTask implements Runnable {
    /**
     * Chooses the branch in run and so fixes which concrete types arg0 to arg3 must hold; a
     * mismatch fails with ClassCastException when the task runs, not when it is built.
     */
    public final int kind;
    public final Object arg0;
    public final Object arg1;
    public final Object arg2;
    public final Object arg3;

    public AdLoadTask(Object arg0, Object arg1, Object arg2, Object arg3, int kind) {
        this.kind = kind;
        this.arg0 = arg0;
        this.arg1 = arg1;
        this.arg2 = arg2;
        this.arg3 = arg3;
    }

    @Override // java.lang.Runnable
    public final void run() {
        // The casts happen only inside the chosen branch, so arguments meant for another kind are
        // never checked.
        switch (this.kind) {
            case 0:
                Context context = (Context) this.arg0;
                String adUnitId = (String) this.arg1;
                e_2 adRequest = (e_2) this.arg2;
                dv0 loadCallback = (dv0) this.arg3;
                // Builds an h00 from the context and ad unit id and passes it the request's a
                // field together with the callback.
                try {
                    new h00(context, adUnitId).d(adRequest.a, loadCallback);
                    return;
                } catch (IllegalStateException e) {
                    jx.c(context).a("RewardedInterstitialAd.load", e);
                    return;
                }
            case 1:
                z31 source = (z31) this.arg0;
                nf1 target = (nf1) this.arg1;
                ef1 payload = (ef1) this.arg2;
                t01 handler = (t01) this.arg3;
                b41 delegate = source.d;
                // The call is made on b41 itself rather than through the delegate read from
                // source.
                b41.c(target, payload, handler);
                return;
            case 2:
                if2 forwarder = (if2) this.arg0;
                Pair pair = (Pair) this.arg1;
                fk2 loadInfo = (fk2) this.arg2;
                kk2 mediaData = (kk2) this.arg3;
                // pair.first must be an Integer and pair.second an nk2; the int is unboxed and
                // passed first, ahead of the load info and media data.
                forwarder.b.h.p(((Integer) pair.first).intValue(), (nk2) pair.second, loadInfo, mediaData);
                return;
            default:
                vk2 entry = (vk2) this.arg0;
                wk2 listener = (wk2) this.arg1;
                fk2 entryLoadInfo = (fk2) this.arg2;
                kk2 entryMediaData = (kk2) this.arg3;
                // Fixes the leading int at 0, where kind 2 takes it from its pair, and uses the
                // entry's a field in place of a pair's second value.
                listener.p(0, entry.a, entryLoadInfo, entryMediaData);
                return;
        }
    }
}
