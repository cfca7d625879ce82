/*
 * Resolves ad settings by preferring the in-memory clientConfiguration and, when it lacks them,
 * reading JSON cached in the ad preferences through AppPreferencesProvider and Gson. getBanner
 * yields a Banner or null, while getAdUnitValue maps an ad unit key and an id key to an id string
 * and never returns null. clientConfiguration is shared static state, and
 * AppServiceLocator.application must be set for the preference fallback to work.
 */
package app.config;

import android.app.Application;
import android.content.SharedPreferences;

import com.zentevia.calritia.api.model.AdConfiguration;
import com.zentevia.calritia.api.model.AdUnit;
import com.zentevia.calritia.api.model.Banner;
import com.zentevia.calritia.api.model.ClientConfiguration;
import com.google.gson.Gson;

import java.lang.reflect.Type;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import kotlin.collections.CollectionsKt;
import kotlin.collections.MapsKt;
import kotlin.Pair;
import com.google.gson.reflect.TypeToken;

public final class AdConfigProvider {
	/**
	 * Assigned from outside this class; while it is null or has no ad configuration, both lookups
	 * read the preferences instead.
	 */
	public static ClientConfiguration clientConfiguration;

	public static Banner getBanner() {
		AdConfiguration adConfiguration;
		Banner value = null;
		if (clientConfiguration != null && (adConfiguration = clientConfiguration.getAdConfiguration()) != null) {
			value = adConfiguration.getBanner();
			if (value != null) {
				return value;
			}
		}
		// Fall back to the banner configuration cached in the preferences
		Application application = AppServiceLocator.application;
		AppPreferencesProvider provider = application != null ? new AppPreferencesProvider(application) : null;
		if (provider != null) {
			SharedPreferences preferences = provider.getAdPreferences();
			if (preferences != null) {
				String json = preferences.getString("KEY_BANNER_CONF", null);
				if (json != null) {
					try {
						Type type = new PairTypeToken().getType();
						// Any parse failure, such as malformed JSON, is swallowed below, and the
						// method then returns null.
						Object jsonPair = new Gson().fromJson(json, TypeToken.get(type));
						Pair pair = jsonPair instanceof Pair ? (Pair) jsonPair : null;
						// A parsed value that is not a Pair still yields a Banner, with both
						// fields null.
						value = new Banner(pair != null ? (Integer) pair.getFirst() : null, pair != null ? (String) pair.getSecond() : null);
					} catch (Exception unused) {
					}
				}
			}
		}
		return value;
	}

	public static String getAdUnitValue(String adUnitKey, String idKey) {
		Map keyMap;
		String found = null;
		AdConfiguration adConfiguration;
		List<AdUnit> adUnitKeyList;
		// When the configuration carries an ad unit list, the preferences are not read, even if
		// the requested key is absent from that list.
		if (clientConfiguration != null && (adConfiguration = clientConfiguration.getAdConfiguration()) != null
				&& (adUnitKeyList = adConfiguration.getAdUnitKeyList()) != null) {
			Iterable<AdUnit> iterable = adUnitKeyList;
			int capacity = MapsKt.mapCapacity(CollectionsKt.collectionSizeOrDefault(iterable, 10));
			// Capacity is raised to at least 16, and a later AdUnit with the same key replaces the
			// earlier id list.
			LinkedHashMap destination = new LinkedHashMap(capacity < 16 ? 16 : capacity);
			for (AdUnit next : iterable) {
				destination.put(next.getAdUnitKey(), next.getAdUnitIdList());
			}
			keyMap = destination;
		} else {
			Application application = AppServiceLocator.application;
			AppPreferencesProvider provider = application != null ? new AppPreferencesProvider(application) : null;
			SharedPreferences preferences;
			String json;
			if (provider != null && (preferences = provider.getAdPreferences()) != null
					&& (json = preferences.getString("KEY_AD_UNIT_KEY", null)) != null) {
				try {
					Type type = new MapListTypeToken().getType();
					Object fromJson = new Gson().fromJson(json, TypeToken.get(type));
					keyMap = fromJson instanceof Map ? (Map) fromJson : null;
				} catch (Exception unused) {
					keyMap = null;
				}
			} else {
				keyMap = null;
			}
		}
		String value = null;
		if (keyMap != null) {
			List<Map<String, String>> mapList = (List) keyMap.get(adUnitKey);
			if (mapList != null) {
				// Only the first map in the id list is searched; any later maps are ignored.
				Map<String, String> item = (Map) CollectionsKt.firstOrNull(mapList);
				if (item != null) {
					found = item.get(idKey);
				}
			}
		}
		if (found != null) {
			value = found;
		} else if (keyMap != null) {
			// Use the "default" entry when the requested id is missing
			List<Map<String, String>> mapList = (List) keyMap.get(adUnitKey);
			if (mapList != null) {
				Map<String, String> item = (Map) CollectionsKt.firstOrNull(mapList);
				if (item != null) {
					value = item.get("default");
				}
			}
		}
		// Example: with {"splash": [{"default": "d1"}]}, asking for ("splash", "x") falls back to
		// "d1", while an unknown ad unit key returns the empty string.
		if (value == null) {
			return "";
		}
		return value;
	}
}
