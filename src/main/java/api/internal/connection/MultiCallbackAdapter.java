/*
 * Holds two untyped fields, primary and secondary, whose meaning depends on which constructor
 * built the instance. Each method casts them to the types it needs, so a method only works on an
 * instance made by the matching constructor: the String and Map pair for zzb, yg.f_2 for a, and
 * qm2 with int[] for b. The class resolution method recurses through klass.t() before falling back
 * to a package lookup. The track method derives a pixel threshold from the constraints and the
 * group's formats, then tags each format against it.
 */
package api.internal.connection;

import android.app.AlertDialog;
import android.graphics.Point;

import com.google.android.gms.internal.ads.bn2;
import com.google.android.gms.internal.ads.cn2;
import com.google.android.gms.internal.ads.d3_2;
import com.google.android.gms.internal.ads.fg2;
import com.google.android.gms.internal.ads.le1;
import com.google.android.gms.internal.ads.nd0;
import com.google.android.gms.internal.ads.nq1;
import com.google.android.gms.internal.ads.o60;
import com.google.android.gms.internal.ads.pr1;
import com.google.android.gms.internal.ads.qm2;
import com.google.android.gms.internal.ads.qq1;
import com.google.android.gms.internal.ads.qr1;
import com.google.android.gms.internal.ads.sr;
import com.google.android.gms.internal.ads.sy0;
import com.google.android.gms.internal.ads.vt1;
import com.google.android.gms.internal.ads.wm2;

import java.util.Map;

public final class MultiCallbackAdapter implements vt1, sy0, wm2 {
    public final Object secondary;
    public final Object primary;

    /**
     * The order is reversed from the parameters: the dialog becomes primary and the callback
     * secondary.
     */
    public MultiCallbackAdapter(DialogOwner callback, AlertDialog dialog) {
        this.secondary = callback;
        this.primary = dialog;
    }

    @Override
    public final void zza(Object response) {
        fg2 value = (fg2) response;
    }

    public MultiCallbackAdapter(Object primary, Object secondary) {
        this.primary = primary;
        this.secondary = secondary;
    }

    @Override
    public final void zza(Throwable th) {
    }

    /**
     * The name is fixed as "sendMessageToNativeJs" with the map as secondary; zzb depends on this
     * pairing.
     */
    public MultiCallbackAdapter(Map map) {
        this.primary = "sendMessageToNativeJs";
        this.secondary = map;
    }

    public MultiCallbackAdapter(yg.f_2 packageProvider) {
        this.primary = packageProvider;
        this.secondary = wg.h_2.a;
    }

    /**
     * Recursion ends at a klass whose t() is null, and every level returns null when its lookup
     * finds nothing.
     */
    public final mg.e_2 a(ch.g_2 klass) {
        lh.c_2 containingClassId = klass.c();
        if (containingClassId != null) {
            klass.L();
        }
        sg.r_2 containingClass = klass.t();
        if (containingClass != null) {
            mg.e_2 containingDeclarationDescriptor = a(containingClass);
            vh.l_2 containingDeclarationMemberScope;
            if (containingDeclarationDescriptor != null) {
                containingDeclarationMemberScope = containingDeclarationDescriptor.F0();
            } else {
                containingDeclarationMemberScope = null;
            }
            mg.h_2 descriptor;
            if (containingDeclarationMemberScope != null) {
                descriptor = containingDeclarationMemberScope.g(klass.getName(), ug.c_2.FROM_JAVA_LOADER);
            } else {
                descriptor = null;
            }
            // A lookup result that is not an mg.e_2 also yields null rather than a wrong type.
            if (descriptor instanceof mg.e_2) {
                return (mg.e_2) descriptor;
            }
            return null;
        }
        // With neither t() nor c() available there is nothing to look up.
        if (containingClassId == null) {
            return null;
        }
        // The cast throws ClassCastException unless this instance came from the yg.f_2
        // constructor.
        yg.f_2 packageProvider = (yg.f_2) this.primary;
        lh.c_2 parentName = containingClassId.e();
        // The provider is queried for the parent of c()'s value; when a0 gives null there is no
        // fragment to search.
        zg.m_2 packageFragment = lf.ListUtils.a0(packageProvider.a(parentName));
        if (packageFragment != null) {
            zg.n_2 classesScope = packageFragment.F.d;
            return classesScope.w(klass.getName(), klass);
        } else {
            return null;
        }
    }

    @Override
    public final void zzb(Object response) {
        sr target = (o60) response;
        String str = (String) this.primary;
        // zzb calls S on the response, cast to o60, with the stored map and the fixed name.
        Map map = (Map) this.secondary;
        target.S(map, str);
    }

    @Override
    public final qr1 b(int index, nd0 group, int[] supports) {
        nq1 builder = qq1.o();
        // b requires an instance built with a qm2 and an int[].
        qm2 constraints = (qm2) this.primary;
        int[] values = (int[]) this.secondary;
        pr1 defaultOrdering = cn2.j;
        int selectedValue = values[index];
        int selectedWidth = constraints.a;
        int selectedHeight;
        int minPixelsToDownmix = Integer.MAX_VALUE;
        // The threshold is computed only when both a and b are bounded; otherwise it stays
        // MAX_VALUE and every format passes at 454.
        if (selectedWidth != Integer.MAX_VALUE && (selectedHeight = constraints.b) != Integer.MAX_VALUE) {
            int i = 0;
            while (true) {
                // Every format of the group is examined.
                if (i >= group.c.length) {
                    break;
                }
                d3_2 format = group.c[i];
                int width = format.p;
                // Formats with a non-positive width or height are skipped.
                if (width > 0) {
                    int height = format.q;
                    if (height > 0) {
                        int viewportHeight;
                        int viewportWidth;
                        // with rotation allowed, the viewport is turned to match the format's orientation
                        if (constraints.c && (width > height) != (selectedWidth > selectedHeight)) {
                            // Example: with rotation allowed, a 1920x1080 viewport and a 720x1280
                            // portrait format give viewportWidth 1080 and viewportHeight 1920.
                            viewportHeight = selectedWidth;
                            viewportWidth = selectedHeight;
                        } else {
                            viewportWidth = selectedWidth;
                            viewportHeight = selectedHeight;
                        }
                        int scaledWidth = width * viewportHeight;
                        int scaledHeight = height * viewportWidth;
                        Point point;
                        // Example: a 1280x720 format in a 1920x1080 viewport gives 1382400 on both
                        // sides, so the first branch sets point.x to 1920.
                        if (scaledWidth >= scaledHeight) {
                            point = new Point(viewportWidth, le1.o(scaledHeight, width));
                        } else {
                            point = new Point(le1.o(scaledWidth, height), viewportHeight);
                        }
                        int formatWidth = format.p;
                        int pixels = formatWidth * height;
                        // A format qualifies when each side reaches at least 98% of point,
                        // truncated (1920 gives 1881), and its pixel count beats the smallest so
                        // far.
                        if (formatWidth >= (int) (point.x * 0.98F) && height >= (int) (point.y * 0.98F) && pixels < minPixelsToDownmix) {
                            minPixelsToDownmix = pixels;
                        }
                    }
                }
                i++;
            }
        }
        int trackIndex = 0;
        while (true) {
            if (trackIndex >= group.c.length) {
                return builder.Q();
            }
            int formatSupport = group.c[trackIndex].a();
            // A format is within constraints when there is no threshold, or when its a() is not -1
            // and no larger than the threshold.
            boolean isWithinConstraints = minPixelsToDownmix == Integer.MAX_VALUE
                    || formatSupport != -1 && formatSupport <= minPixelsToDownmix;
            // supports is indexed per format, so it needs at least as many entries as group.c.
            builder.M(new bn2(index, group, trackIndex, constraints, supports[trackIndex], isWithinConstraints));
            trackIndex++;
        }
    }
}
