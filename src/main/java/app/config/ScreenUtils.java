/*
 * Measures screen and system bar sizes for an activity and keeps each result in a static cache, so
 * later calls skip the lookup. getNavigationBarHeight reads insets through getWindowInsetsCompat,
 * which takes the platform path on API 30 and later. This class never clears the caches, so a
 * value found once is returned even after the configuration changes.
 */
package app.config;

import android.content.res.Resources;
import android.graphics.Rect;
import android.os.Build;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.Window;
import android.view.WindowInsets;

import androidx.fragment.app.FragmentActivity;

import java.util.List;

import androidx.core.graphics.Insets;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;

import kotlin.Pair;
import kotlin.collections.ArraysKt;
import kotlin.collections.CollectionsKt;

public final class ScreenUtils {
	public static Integer statusBarInsetCache;
	public static Pair<Integer, Integer> screenSizeCache;
	public static Integer navigationBarHeightCache;
	public static Integer statusBarHeightCache;
	public static final ScreenUtils INSTANCE = new ScreenUtils();
	/**
	 * Arguments for Resources.getIdentifier when it locates the platform status bar height
	 * dimension.
	 */
	public static final String RESOURCE_TYPE_DIMEN;
	public static final String RESOURCE_STATUS_BAR_HEIGHT;
	public static final String PACKAGE_ANDROID;

	static {
		PACKAGE_ANDROID = "android";
		RESOURCE_TYPE_DIMEN = "dimen";
		RESOURCE_STATUS_BAR_HEIGHT = "status_bar_height";
	}

	public static int getNavigationBarHeight(FragmentActivity activity) {
		WindowInsetsCompat windowInsetsCompat = getWindowInsetsCompat(activity.getWindow());
		if (windowInsetsCompat != null) {
			WindowInsetsCompat insetsController = windowInsetsCompat;
			boolean isVisible = insetsController.isVisible(WindowInsetsCompat.Type.navigationBars());
			Logger.logDebug("ScreenUtils: navigationBars: isVisible: " + isVisible);
			// The height is cached only while the bar is visible; a hidden bar or missing insets
			// return 0 without caching, so a later call can still measure it.
			if (isVisible) {
				Number number = navigationBarHeightCache;
				if (number != null) {
					return number.intValue();
				}
				Insets insets = insetsController.getInsets(WindowInsetsCompat.Type.navigationBars());
				int top = insets.top;
				int bottom = insets.bottom;
				Logger.logDebug("ScreenUtils: navigationBars: insets.top:" + top + ", : insets.bottom:" + bottom);
				// Only the bottom inset counts as the height; the top inset is just logged.
				Integer valueOf = Integer.valueOf(bottom);
				navigationBarHeightCache = valueOf;
				return valueOf.intValue();
			}
			return 0;
		}
		return 0;
	}

	// Returns the screen size as (shorter side, longer side)
	public static Pair<Integer, Integer> getScreenSize(FragmentActivity activity) {
		// Both sides are sorted before caching, so the pair does not depend on orientation: a 2400
		// by 1080 window gives (1080, 2400) either way.
		if (screenSizeCache == null) {
			DisplayMetrics displayMetrics = new DisplayMetrics();
			List sortedValues;
			if (Build.VERSION.SDK_INT >= 30) {
				Rect rect = activity.getWindowManager().getCurrentWindowMetrics().getBounds();
				sortedValues = CollectionsKt.sorted((Iterable) ArraysKt.asList(new Integer[]{rect.right - rect.left,
						rect.bottom - rect.top}));
			} else {
				activity.getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
				sortedValues = CollectionsKt.sorted((Iterable) ArraysKt.asList(new Integer[]{displayMetrics.widthPixels,
						displayMetrics.heightPixels}));
			}
			screenSizeCache = new Pair(CollectionsKt.first(sortedValues), CollectionsKt.last(sortedValues));
		}
		Pair pair = screenSizeCache;
		return pair;
	}

	public static int getStatusBarHeight(FragmentActivity activity) {
		Number number = statusBarHeightCache;
		if (number != null) {
			return number.intValue();
		}
		Resources resources = activity.getResources();
		int identifier = resources.getIdentifier(RESOURCE_STATUS_BAR_HEIGHT, RESOURCE_TYPE_DIMEN, PACKAGE_ANDROID);
		// An identifier of 0 means the dimension was not found, and 0 is then cached like any real
		// height.
		Integer valueOf = identifier > 0 ? activity.getResources().getDimensionPixelSize(identifier) : 0;
		statusBarHeightCache = valueOf;
		return valueOf.intValue();
	}

	public static WindowInsetsCompat getWindowInsetsCompat(Window window) {
		WindowInsetsCompat insets;
		WindowInsetsCompat insetsCompat = null;
		if (Build.VERSION.SDK_INT >= 30) {
			// Root insets are null until the decor view is attached, so this method can return
			// null on either path.
			WindowInsets rootWindowInsets = window.getDecorView().getRootWindowInsets();
			if (rootWindowInsets != null) {
				insetsCompat = WindowInsetsCompat.toWindowInsetsCompat(rootWindowInsets, null);
			}
			return insetsCompat;
		}
		View decorView = window.getDecorView();
		insets = ViewCompat.getRootWindowInsets(decorView);
		return insets;
	}

	/** The theme's action bar height (actionBarSize) in pixels, or 0 when the theme has none. */
	public static int getActionBarHeight(FragmentActivity activity) {
		android.util.TypedValue value = new android.util.TypedValue();
		if (activity.getTheme().resolveAttribute(android.R.attr.actionBarSize, value, true)) {
			// Unlike the other sizes, this one is not cached; the attribute's complex dimension is
			// converted with the current display metrics.
			return android.util.TypedValue.complexToDimensionPixelSize(value.data, activity.getResources().getDisplayMetrics());
		}
		return 0;
	}
}
