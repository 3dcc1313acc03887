/*
 * Holds static, process-wide settings for the recipes module: the host's intent and ad callbacks,
 * two randomly chosen funny-ad icons, and a locale that overrides the stored one. setRecipesData
 * must run before these fields are read, since they stay null or zero until then. startRecipes
 * seeds the thirty-day recipes on first launch before opening the main screen.
 */
package com.zj.lib.recipes;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import lib.ads.base.core.NativeAdList;

import com.zj.lib.recipes.config.RecipePrefs;

import java.util.Locale;
import java.util.Random;

public class RecipesConfig {

	public static Intent intent;

	/**
	 * setRecipesData passes null for both ad ID arrays, so these stay null after it.
	 */
	public static int[] primaryAdIds;

	public static int[] secondaryAdIds;

	public static int firstAdIcon;

	public static int secondAdIcon;

	public static NativeAdList onFinishCallback;

	public static NativeAdList onAdClickCallback;

	public static NativeAdList onShowCallback;

	public static boolean showFunnyAd = true;

	public static Locale localeOverride = null;

	public static int[] funnyAdIcons = {RecipeDrawableIds.ic_funnyad_0, RecipeDrawableIds.ic_funnyad_1, RecipeDrawableIds.ic_funnyad_2, RecipeDrawableIds.ic_funnyad_3,
	RecipeDrawableIds.ic_funnyad_4, RecipeDrawableIds.ic_funnyad_5, RecipeDrawableIds.ic_funnyad_6, RecipeDrawableIds.ic_funnyad_7, RecipeDrawableIds.ic_funnyad_8,
	RecipeDrawableIds.ic_funnyad_9, RecipeDrawableIds.ic_funnyad_10};

	public static boolean showCustomAd = true;


	public static void startRecipes(Activity activity) {
		// The flag is written only after the reset succeeds, so the thirty-day data is reset once
		// while the flag stays stored.
		boolean recipesSet = RecipePrefs.getBoolean2(activity, "IS_LOCAL_RECIPES", false);
		if (!recipesSet){
			RecipePrefs.resetThirtyDayRecipes(activity);
			RecipePrefs.putBoolean2(activity, "IS_LOCAL_RECIPES", true);
		}
		RecipesMainActivity.start(activity);
	}

	public static void initRecipes(Context context){
		RecipePrefs.clearAll(context);
	}

	public static void reload(Context context) {
		localeOverride = RecipePrefs.getLocale(context);
	}

	public static void setLocale(Context context, Locale locale) {
		localeOverride = locale;
		RecipePrefs.setLocale(context, locale);
	}

	/**
	 * The in-memory override wins; otherwise the stored locale is read on every call, and reload
	 * copies that stored value into the override.
	 */
	public static Locale getLocale(Context context) {
		if (localeOverride != null) {
			return localeOverride;
		}
		return RecipePrefs.getLocale(context);
	}

	public static void setRecipesData(Intent postkey,
									  boolean showFunnyAd,
									  NativeAdList onFinishCallback,
									  NativeAdList onAdClickCallback,
									  NativeAdList onShowCallback) {
		// Through this entry point custom ads are always enabled and both ad ID arrays are null.
		saveConfig(postkey,null , null, showFunnyAd, true, onFinishCallback, onAdClickCallback, onShowCallback);
	}

	private static void saveConfig(Intent postKey,
									   int[] primaryAdIds,
									   int[] secondaryAdIds,
									   boolean funnyAd,
									   boolean showCustomAd,
									   NativeAdList onFinishCallback,
									   NativeAdList onAdClickCallback,
									   NativeAdList onShowCallback) {
		RecipesConfig.intent = postKey;
		RecipesConfig.primaryAdIds = primaryAdIds;
		RecipesConfig.secondaryAdIds = secondaryAdIds;
		// Each icon is an independent pick from the eleven funny-ad icons, since nextInt(11)
		// returns 0 to 10, so both picks may be the same icon.
		RecipesConfig.firstAdIcon = funnyAdIcons[new Random().nextInt(funnyAdIcons.length)];
		RecipesConfig.secondAdIcon = funnyAdIcons[new Random().nextInt(funnyAdIcons.length)];
		RecipesConfig.setShowFunnyAd(funnyAd);
		RecipesConfig.showCustomAd = showCustomAd;
		RecipesConfig.onFinishCallback = onFinishCallback;
		RecipesConfig.onAdClickCallback = onAdClickCallback;
		RecipesConfig.onShowCallback = onShowCallback;
	}

	public static void setShowFunnyAd(boolean showAd) {
		showFunnyAd = showAd;
	}
}
