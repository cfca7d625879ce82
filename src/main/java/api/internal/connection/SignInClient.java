/*
 * Serves both as the sign-in callback binder and as a connection callback for its SignInApiClient.
 * Scopes come from the client settings, and the options are always the default. Once connected it
 * starts sign-in with itself as the callback; a failed connection is passed to the
 * SignInCallbackHandler, and a suspension disconnects the client.
 */
package api.internal.connection;

import android.content.Context;
import android.os.Handler;

import java.util.Set;

import common.ConnectionResult;
import remote.SignInCallbacksStub;
import signin.SignInApi;
import signin.SignInApiClient;
import signin.SignInOptions;

public final class SignInClient extends SignInCallbacksStub implements
      com.google.android.gms.common.api.e_2.a_2, com.google.android.gms.common.api.e_2.b_2 {
   public static final SignInOptions DEFAULT_SIGN_IN_OPTIONS = SignInApi.DEFAULT_OPTIONS;

   public final Context context;
   public final Handler handler;
   public final SignInOptions signInOptions;
   public final com.google.android.gms.common.internal.c_2 clientSettings;
   public final Set scopes;
   /**
    * client and callbacks are not set in the constructor, so both must be assigned before c,
    * onConnectionFailed or onConnectionSuspended runs, since each one dereferences one of them.
    */
   public SignInApiClient client;
   public SignInCallbacks callbacks;

   public SignInClient(Context context, Handler handler,
         com.google.android.gms.common.internal.c_2 clientSettings) {
      // Registers this object under the callbacks descriptor, so queryLocalInterface with that
      // descriptor returns this object in-process.
      attachInterface(this, "com.google.android.gms.signin.internal.ISignInCallbacks");
      this.context = context;
      this.handler = handler;
      this.clientSettings = clientSettings;
      this.scopes = clientSettings.b;
      this.signInOptions = DEFAULT_SIGN_IN_OPTIONS;
   }

   /** Starts sign-in once connected. */
   @Override
   public final void c() {
      client.signIn(this);
   }

   @Override
   public final void onConnectionFailed(ConnectionResult result) {
      ((SignInCallbackHandler) callbacks).onSignInFailed(result);
   }

   @Override
   public final void onConnectionSuspended(int reason) {
      client.disconnect();
   }

}
