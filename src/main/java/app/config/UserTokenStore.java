/*
 * Persists the AccessToken in the private "pref_user" preferences. getAccessToken rebuilds it from
 * four keys, using null strings and an expiry of 0 when they are absent, and saveAccessToken
 * writes them along with a scheduled auto-refresh timestamp. Both methods return null or do
 * nothing when the context is null.
 */
package app.config;

import android.content.Context;
import android.content.SharedPreferences;

import com.zentevia.calritia.api.model.AccessToken;

public final class UserTokenStore {
	public final Context context;

	public UserTokenStore(Context context) {
		this.context = context;
	}

	public final SharedPreferences getUserPreferences() {
		Context context = this.context;
		if (context != null) {
			return context.getSharedPreferences("pref_user", 0);
		}
		return null;
	}

	public final AccessToken getAccessToken() {
		SharedPreferences preferences = getUserPreferences();
		if (preferences == null) {
			return null;
		}
		return new AccessToken(
				preferences.getString("ACCESS_TOKEN", null),
				preferences.getString("REFRESH_TOKEN", null),
				preferences.getString("PLAY_TOKEN", null),
				preferences.getInt("TOKEN_EXPIRES_IN", 0));
	}

	public final void saveAccessToken(AccessToken token) {
		SharedPreferences preferences = getUserPreferences();
		if (preferences != null) {
			SharedPreferences.Editor editor = preferences.edit();
			String refreshToken = token.getRefreshToken();
			// Without a non-empty refresh token, any stored refresh token and its refresh
			// timestamp are removed; the timestamp is written again below when it is positive.
			if (refreshToken != null && refreshToken.length() != 0) {
				editor.putString("ACCESS_TOKEN", token.getToken());
				editor.putString("REFRESH_TOKEN", token.getRefreshToken());
				editor.putString("PLAY_TOKEN", token.getPlayToken());
			} else {
				editor.remove("REFRESH_TOKEN");
				editor.remove("TOKEN_AUTO_REFRESH_TIMESTAMP");
				editor.putString("ACCESS_TOKEN", token.getToken());
				editor.putString("PLAY_TOKEN", token.getPlayToken());
			}

			editor.putInt("TOKEN_EXPIRES_IN", token.getExpiresIn());

			// 根據過期時間 2/3之處設定排程重整 accessToken
			long refreshTimestamp = (System.currentTimeMillis() + (token.getExpiresIn() * 2) / 3 * 1000);
			if (refreshTimestamp > 0) {
				editor.putLong("TOKEN_AUTO_REFRESH_TIMESTAMP", refreshTimestamp);
			} else {
				editor.remove("TOKEN_AUTO_REFRESH_TIMESTAMP");
			}

			editor.commit();
			editor.apply();
		}
	}
}
