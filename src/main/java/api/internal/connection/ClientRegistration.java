/*
 * Immutable record tying an ApiCall feature to a request code and an API key, all fixed in the
 * constructor.
 */
package api.internal.connection;

public final class ClientRegistration {

   public final ApiCall feature;

   public final int requestCode;

   public final com.google.android.gms.common.api.d_2 apiKey;

   public ClientRegistration(ApiCall feature, int requestCode, com.google.android.gms.common.api.d_2 apiKey) {
      this.feature = feature;
      this.requestCode = requestCode;
      this.apiKey = apiKey;
   }
}
