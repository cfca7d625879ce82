/*
 * Runs one of several deferred callbacks chosen by caseId, casting payload and target to the types
 * that branch expects. Case 0 finishes a sign-in attempt: it checks both connection results,
 * builds an account accessor from the returned binder, hands it and the scopes to the callback
 * handler, and disconnects the sign-in client. Case 1 forwards a map as a named event, case 2
 * reports event data through a collector, and case 3 stores or removes a measurement property. Any
 * other id looks up the current session id and delivers it, or null, to the target.
 */
package api.internal.connection;

import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;
import android.util.Log;

import com.google.android.gms.common.internal.g1_2;
import com.google.android.gms.internal.ads.b60;
import com.google.android.gms.internal.ads.eg2;
import com.google.android.gms.internal.ads.eh2;
import com.google.android.gms.internal.ads.j40;
import com.google.android.gms.internal.ads.ke2;
import com.google.android.gms.internal.ads.le1;
import com.google.android.gms.internal.ads.ne2;
import com.google.android.gms.internal.ads.od2;
import com.google.android.gms.internal.ads.og2;
import com.google.android.gms.internal.ads.sr;
import com.google.android.gms.internal.measurement.bd_2;
import com.google.android.gms.internal.measurement.cd_2;
import com.google.android.gms.internal.measurement.l1_2;

import java.util.Map;
import java.util.Set;

import common.ConnectionResult;
import dispatch.DispatchTask;
import measurement.AppInfo;
import measurement.ConsentSettings;
import measurement.Flags;
import measurement.Logger;
import measurement.MeasurementApp;
import measurement.MeasurementComponent;
import measurement.MeasurementManager;
import measurement.MeasurementServiceImpl;
import measurement.MeasurementUtils;
import measurement.PersistedState;
import measurement.PropertyUpdate;
import measurement.SessionManager;
import remote.SignInResponse;

public final class CallbackRunnable implements Runnable {

    /**
     * Selects the branch of run; any value other than 0 to 3 falls to the session-id branch.
     */
    public final int caseId;
    /**
     * Its type depends on caseId: SignInClient for 0, a Map for 1, od2 for 2,
     * MeasurementServiceImpl for 3, MeasurementComponent otherwise.
     */
    public final Object payload;
    /**
     * Its type depends on caseId: SignInResponse for 0, j40 for 1, eh2 for 2, PropertyUpdate for
     * 3, l1_2 otherwise.
     */
    public final Object target;

    public CallbackRunnable(int caseId, Object payload, Object target) {
        this.caseId = caseId;
        this.payload = payload;
        this.target = target;
    }

    /**
     * Takes the same three values as the other constructor in a different order, so callers pick
     * the overload by where the int sits.
     */
    public CallbackRunnable(Object target, Object payload, int caseId) {
        this.caseId = caseId;
        this.target = target;
        this.payload = payload;
    }

    @Override
    public final void run() {
        // Stays null unless the resolve response carries a binder, and a null accessor later makes
        // the handler report a failure.
        com.google.android.gms.common.internal.i_2 accountAccessor = null;
        int caseId = this.caseId;
        Object target = this.target;
        Object payload = this.payload;
        switch (caseId) {
            case 0:
                SignInClient signInClient = (SignInClient) payload;
                SignInResponse response = (SignInResponse) target;
                ConnectionResult connectionResult = response.connectionResult;
                // Error code 0 means the sign-in connection succeeded; any other code goes
                // straight to onSignInFailed with that result.
                if (connectionResult.errorCode == 0) {
                    com.google.android.gms.common.internal.e0_2 resolveAccountResponse =
                            response.resolveAccountResponse;
                    com.google.android.gms.common.internal.n_2.i(resolveAccountResponse);
                    ConnectionResult resolveResult = resolveAccountResponse.x;
                    // Sign-in can succeed while account resolution fails; that case is logged,
                    // reported and disconnected here, and the early return keeps the disconnect
                    // below from running a second time.
                    if (resolveResult.errorCode != 0) {
                        String valueOf = String.valueOf(resolveResult);
                        Exception exc = new Exception();
                        Log.wtf(
                                "SignInCoordinator",
                                "Sign-in succeeded with resolve account failure: ".concat(valueOf),
                                exc);
                        ((SignInCallbackHandler) signInClient.callbacks).onSignInFailed(resolveResult);
                        signInClient.client.disconnect();
                        return;
                    }
                    SignInCallbacks signInCallbacks = signInClient.callbacks;
                    IBinder iBinder = resolveAccountResponse.w;
                    if (iBinder != null) {
                        int stubMarker = com.google.android.gms.common.internal.i_2.a_2.v;
                        // queryLocalInterface returns the local object when the binder lives in
                        // this process; otherwise a proxy is wrapped around the binder with the
                        // same descriptor.
                        IInterface queryLocalInterface =
                                iBinder.queryLocalInterface("com.google.android.gms.common.internal.IAccountAccessor");
                        accountAccessor =
                                queryLocalInterface instanceof com.google.android.gms.common.internal.i_2
                                        ? (com.google.android.gms.common.internal.i_2) queryLocalInterface
                                        : new g1_2(iBinder, "com.google.android.gms.common.internal.IAccountAccessor");
                    }
                    SignInCallbackHandler signInCallbackHandler = (SignInCallbackHandler) signInCallbacks;
                    signInCallbackHandler.getClass();
                    Set set = signInClient.scopes;
                    // Both the accessor and the scopes are required; if either is missing the
                    // handler is failed with ConnectionResult(4) instead.
                    if (accountAccessor != null && set != null) {
                        signInCallbackHandler.accountAccessor = accountAccessor;
                        signInCallbackHandler.scopes = set;
                        // When the handler is not ready, the accessor and scopes are only stored
                        // on it and getRemoteService is not called here.
                        if (signInCallbackHandler.ready) {
                            signInCallbackHandler.client.getRemoteService(accountAccessor, set);
                        }
                    } else {
                        Log.wtf("GoogleApiManager", "Received null response from onSignInSuccess", new Exception());
                        signInCallbackHandler.onSignInFailed(new ConnectionResult(4));
                    }
                } else {
                    ((SignInCallbackHandler) signInClient.callbacks).onSignInFailed(connectionResult);
                }
                // Reached on success and on a failed connection result, so each case-0 path ends
                // with the sign-in client disconnected.
                signInClient.client.disconnect();
                return;
            case 1:
                sr srVar = (j40) target;
                Map map = (Map) payload;
                int staticInit = b60.Q;
                // Passes the map under the fixed event name onGcacheInfoEvent.
                srVar.S(map, "onGcacheInfoEvent");
                return;
            case 2:
                eh2 eventSource = (eh2) target;
                od2 eventData = (od2) payload;
                eventSource.getClass();
                int loaderInit = le1.a_5;
                // The listener is reached through eventSource, then its player, then the player's
                // collector, which builds the event info used below.
                ke2 listener = (ke2) eventSource.b;
                listener.getClass();
                int playerInit = ne2.X;
                ne2 player = listener.v;
                player.getClass();
                og2 collector = player.p;
                eg2 eventInfo = collector.G();
                // Reports under code 1007 with a DispatchTask of kind 8 that carries both the
                // event info and the event data.
                collector.D(eventInfo, 1007, new DispatchTask(8, eventInfo, eventData));
                return;
            case 3:
                MeasurementServiceImpl service = (MeasurementServiceImpl) payload;
                // The manager is made ready before any app info is read from it below.
                service.manager.ensureReady();
                PropertyUpdate update = (PropertyUpdate) target;
                Object obj = update.property.getValue();
                MeasurementManager manager = service.manager;
                // A null property value removes the property and a non-null value stores it; in
                // both branches an app id with no AppInfo makes the update a no-op.
                if (obj == null) {
                    manager.getClass();
                    String str = update.appId;
                    com.google.android.gms.common.internal.n_2.i(str);
                    AppInfo appInfo = manager.getAppInfo(str);
                    if (appInfo != null) {
                        manager.removeProperty(update, appInfo);
                    }
                } else {
                    manager.getClass();
                    String str2 = update.appId;
                    com.google.android.gms.common.internal.n_2.i(str2);
                    AppInfo appInfo2 = manager.getAppInfo(str2);
                    if (appInfo2 != null) {
                        manager.setProperty(update, appInfo2);
                    }
                }
                return;
            default:
                MeasurementComponent component = (MeasurementComponent) payload;
                SessionManager sessionManager = component.getSessionManager();
                ((bd_2) cd_2.w.get()).zza();
                Long sessionId = null;
                // The session id is looked up only when the flag is on and analytics storage
                // consent is granted; otherwise sessionId stays null and a debug line says why.
                if (sessionManager.app.config.isEnabled(null, Flags.SESSION_ID_ENABLED)) {
                    if (!sessionManager.getState().getConsent().isGranted(ConsentSettings.Type.ANALYTICS_STORAGE)) {
                        sessionManager.getLogger().debug.log("Analytics storage consent denied; will not get session id");
                    } else {
                        PersistedState state = sessionManager.getState();
                        sessionManager.app.clock.getClass();
                        // An expired session or a stored id of 0 is treated as having no session,
                        // so null is delivered.
                        if (!state.isSessionExpired(System.currentTimeMillis())
                                && sessionManager.getState().sessionId.get() != 0L) {
                            sessionId = sessionManager.getState().sessionId.get();
                        }
                    }
                } else {
                    sessionManager.getLogger().debug.log("getSessionId has been disabled.");
                }
                // A found id is sent as a long through the app utilities; otherwise y(null) is
                // called on the target, and a RemoteException from that call is logged, not
                // thrown.
                if (sessionId != null) {
                    MeasurementUtils utils = component.app.utils;
                    MeasurementApp.checkInitialized(utils);
                    utils.sendLong((l1_2) target, sessionId);
                    return;
                }
                try {
                    ((l1_2) target).y(null);
                    return;
                } catch (RemoteException e) {
                    Logger logger = component.app.logger;
                    MeasurementApp.checkActive(logger);
                    logger.error.logWith(e, "getSessionId failed with exception");
                    return;
                }
        }
    }
}
