/*
 * Handles the result of loading the client configuration for the main activity. With a
 * configuration, it stores it in AdConfigProvider and saves the banner, ad unit and support center
 * settings as JSON in the ad preferences. When no root fragment exists yet, it also preloads
 * native ads for every configured ad unit id, adds a NavHostFragment for nav_root and passes the
 * launch intent's data string on as a deep link. With no configuration, it removes an existing nav
 * host fragment. Either way, it then shows the API error view only when the configuration is null
 * and hides the landing page.
 */
package app.activity.inject;

import android.app.Application;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.navigation.fragment.NavHostFragment;

import com.zentevia.calritia.R;
import com.zentevia.calritia.activity.MainActivity;
import com.zentevia.calritia.api.model.AdConfiguration;
import com.zentevia.calritia.api.model.AdUnit;
import com.zentevia.calritia.api.model.Banner;
import com.zentevia.calritia.api.model.ClientConfiguration;
import com.zentevia.calritia.api.model.ServiceCenterConfiguration;
import com.google.gson.Gson;

import app.config.AdConfigProvider;
import app.config.AppPreferencesProvider;
import app.config.AppServiceLocator;

import app.nativead.NativeAdLoader;

import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import kotlin.Pair;
import kotlin.Unit;

import kotlin.collections.CollectionsKt;
import kotlin.collections.MapsKt;

import state.ScreenState;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class ClientConfigHandler extends Lambda<Unit> implements Function1<ClientConfiguration, Unit> {
    public final MainActivity activity;

    public ClientConfigHandler(MainActivity activity) {
        // super(1) records an arity of one for the Kotlin Lambda base class.
        super(1);
        this.activity = activity;
    }

    @Override
    public final Unit invoke(ClientConfiguration obj) {
        // A null value skips all the saving and instead takes the nav host removal branch at the
        // end.
        ClientConfiguration clientConfig = (ClientConfiguration) obj;
        MainActivity activity = this.activity;
        if (clientConfig != null) {
            // The static field is overwritten by each non-null result, and is left unchanged by a
            // null one.
            AdConfigProvider.clientConfiguration = clientConfig;
            // Persist banner, ad unit and support center settings for later launches
            if (clientConfig.getAdConfiguration() != null) {
                // getClass() only forces a null check on INSTANCE. The application comes from a
                // static field and may be null, in which case no preferences are written but
                // navigation setup still runs.
                AppServiceLocator.INSTANCE.getClass();
                Application application = AppServiceLocator.application;
                AppPreferencesProvider appPreferenceProvider = application != null ? new AppPreferencesProvider(application) : null;
                if (appPreferenceProvider != null) {
                    AdConfiguration adConfiguration = clientConfig.getAdConfiguration();
                    if (adConfiguration != null) {
                        Banner banner = adConfiguration.getBanner();
                        if (banner != null) {
                            SharedPreferences prefs = appPreferenceProvider.getAdPreferences();
                            if (prefs != null) {
                                SharedPreferences.Editor edit = prefs.edit();
                                Intrinsics.checkNotNullExpressionValue(edit, "editor");
                                // The banner is stored as a Kotlin Pair of display value and ad
                                // unit id, which Gson writes as an object with first and second
                                // fields; for example, 3 and an id become
                                // {"first":3,"second":"<id>"}.
                                Pair<Integer, String> value = new Pair<>(banner.getVideoPageDisplay(), banner.getVideoPageAdUnitId());
                                String json = new Gson().toJson(value);
                                edit.putString("KEY_BANNER_CONF", json);
                                edit.apply();
                                edit.apply();
                            }
                        }
                    }
                    AdConfiguration adConfiguration2 = clientConfig.getAdConfiguration();
                    if (adConfiguration2 != null) {
                        List<AdUnit> adUnitList = adConfiguration2.getAdUnitKeyList();
                        if (adUnitList != null) {
                            // Sizes the map from the list size with room for the default load
                            // factor, never below 16. For example, 30 units give 30 + 30/3 = 40,
                            // while 5 units give 6, which is raised to 16.
                            int capacity = MapsKt.mapCapacity(CollectionsKt.collectionSizeOrDefault(adUnitList, 10));
                            if (capacity < 16) {
                                capacity = 16;
                            }
                            // LinkedHashMap keeps the keys in list order in the JSON. A repeated
                            // key keeps its first position, but its value is the later unit's id
                            // list.
                            Map<String, List<Map<String,String>>> adUnits = new LinkedHashMap<>(capacity);
                            for (AdUnit it : adUnitList) {
                                adUnits.put(it.getAdUnitKey(), it.getAdUnitIdList());
                            }
                            SharedPreferences prefs = appPreferenceProvider.getAdPreferences();
                            if (prefs != null) {
                                SharedPreferences.Editor edit = prefs.edit();
                                Intrinsics.checkNotNullExpressionValue(edit, "editor");
                                // The result is stored under KEY_AD_UNIT_KEY as a JSON object from
                                // each ad unit key to its list of id maps.
                                String json = new Gson().toJson(adUnits);
                                edit.putString("KEY_AD_UNIT_KEY", json);
                                edit.apply();
                                edit.apply();
                            }
                        }
                    }
                    // supportCenter stays null when no service center configuration is sent, and
                    // putString with a null value removes the stored key.
                    String supportCenter = null;
                    ServiceCenterConfiguration serviceCenterConfiguration = clientConfig.getServiceCenterConfiguration();
                    if (serviceCenterConfiguration != null) {
                        supportCenter = serviceCenterConfiguration.getSupportCenter();
                    }

                    SharedPreferences prefs = appPreferenceProvider.getAdPreferences();
                    if (prefs != null) {
                        SharedPreferences.Editor edit = prefs.edit();
                        Intrinsics.checkNotNullExpressionValue(edit, "editor");
                        edit.putString("KEY_SUPPORT_CENTER", supportCenter);
                        edit.apply();
                        edit.apply();
                    }
                }
            }
            // A null root fragment means no nav host has been added yet, so this flag is true
            // exactly when this call builds one.
            boolean navHostBuilt = MainActivity.getRootFragment(activity) == null;
            // When a nav host already exists and the screen state is Login, refreshLogin is posted
            // true instead of building anything.
            if (navHostBuilt) {
                AdConfiguration conf = clientConfig.getAdConfiguration();
                List<AdUnit> units = conf != null ? conf.getAdUnitKeyList() : null;
                ArrayList<String> adUnitIds = null;
                // Flattens every unit's list of maps into one id list, taking map values and
                // ignoring keys. For example, units with [{a:1},{b:2,c:3}] and with a null list
                // give [1,2,3].
                if (units != null) {
                    adUnitIds = new ArrayList<>();
                    for (AdUnit adUnit : units) {
                        List<Map<String, String>> adIds = adUnit.getAdUnitIdList();
                        Collection values;
                        if (adIds != null) {
                            ArrayList<String> idValues = new ArrayList<>();
                            for (Map<String, String> map : adIds)
                                idValues.addAll(map.values());
                            values = idValues;
                        } else {
                            values = CollectionsKt.emptyList();
                        }
                        adUnitIds.addAll(values);
                    }
                }

                // Preload native ads for every configured ad unit id
                if (adUnitIds != null)
                    for (String id : adUnitIds) {
                        // nativeAdsRepository is a late-initialized field filled by injection;
                        // reading it before it is set throws instead of loading.
                        NativeAdLoader nativeAdLoader = activity.nativeAdsRepository;
                        if (nativeAdLoader == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("nativeAdsRepository");
                            throw null;
                        }
                        nativeAdLoader.loadAd(id);
                    }

                Bundle arguments = new Bundle();
                // NavHostFragment reads its navigation graph from this argument key, so the host
                // inflates nav_root when it is created.
                arguments.putInt("android-support-nav:fragment:graphId", R.navigation.nav_root);
                NavHostFragment navFragment = new NavHostFragment();
                navFragment.setArguments(arguments);
                FragmentManager beginTransaction = activity.getSupportFragmentManager();
                beginTransaction.getClass();
                FragmentTransaction fragmentTransaction = beginTransaction.beginTransaction();
                fragmentTransaction.add(R.id.nav_host_fragment, navFragment, null);
                // As the primary navigation fragment, the host receives back presses before the
                // activity handles them.
                fragmentTransaction.setPrimaryNavigationFragment(navFragment);
                fragmentTransaction.commit();
            } else if (activity.getViewModel().screenState.getValue() == ScreenState.Login)
                activity.getViewModel().refreshLogin.postValue(true);

            // The deep link is forwarded after the nav host exists, so it can be routed.
            // Only with a new nav host: a recreated activity's stacks and later loads don't follow it again.
            Intent intent = activity.getIntent();
            if (intent != null && navHostBuilt) {
                String data = intent.getDataString();
                // getDataString returns null when the intent carries no data URI, and then no deep
                // link value is set.
                if (data != null)
                    activity.getViewModel().deepLink.setValue(data);
            }
        } else if (MainActivity.getRootFragment(activity) != null) {
            // The fragment is looked up by the same container id it was added to when the nav host
            // was built.
            Fragment navHostFragment = activity.getSupportFragmentManager().findFragmentById(R.id.nav_host_fragment);
            if (navHostFragment != null) {
                FragmentManager childFragmentManager = activity.getSupportFragmentManager();
                childFragmentManager.getClass();
                FragmentTransaction fragmentTransaction = childFragmentManager.beginTransaction();
                fragmentTransaction.remove(navHostFragment);
                fragmentTransaction.commit();
            }
        }

        // This runs for both outcomes: the error view is visible only when clientConfig is null,
        // and the landing page is hidden in either case.
        MainActivity.setApiErrorVisibility(activity, clientConfig == null);
        MainActivity.hideLandingPage(activity);

        return Unit.INSTANCE;
    }
}
