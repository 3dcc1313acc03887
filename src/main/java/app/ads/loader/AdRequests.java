/*
 * Each public position method names its position key, wraps its per-network ids in holder objects
 * and hands them to one of three private builders. buildBannerAds serves the banner;
 * buildMainPageAds serves the main page, funny index, random native and recipe native positions;
 * buildInterstitialAds serves recipe index, interstitial and splash. A builder creates one
 * AdConfig per network and level, fills its bundle with layout, id and position extras, and
 * appends AdEntry objects in a fixed default order. It then calls the matching AdOrderFilter
 * method with the caller's key if given, otherwise with the order AdSettings stores for the
 * position key.
 */
package app.ads.loader;

import android.content.Context;
import android.text.TextUtils;

import app.ads.core.model.AdConfig;
import app.ads.core.model.AdEntry;
import app.ads.core.util.AdSettings;
import app.ads.loader.payload.BannerAdIds;
import app.ads.loader.payload.BannerPlacementId;
import app.ads.loader.payload.InterstitialAdIds;
import app.ads.loader.payload.InterstitialPlacementId;
import app.ads.loader.payload.InterstitialSlotId;
import app.ads.loader.payload.NativeAdIds;
import app.ads.loader.payload.NativePlacementId;
import app.ads.loader.payload.NativeSlotId;
import app.ads.loader.payload.PositionKey;
import ads.admob.AdNetworkConstants;
import app.ads.AudienceNetworkSupport;
import ads.nativeads.VkNetworkConstants;
import ads.resources.CommonNetworkConstants;

import java.util.ArrayList;

/**
 * Builds the ad entry lists for each ad position and orders them with AdOrderFilter.
 */
public class AdRequests {
    /**
     * Chooses by AdSettings.getPlatformType: 1 and 2 pick their own string, while 0 or any other
     * value falls through to the first one.
     */
    public static String getPublisherId(Context context) {
        switch (AdSettings.getPlatformType(context)) {
            case 0:
            default:
                return "YOUR_PUBLISHER_ID_1";

            case 1:
                return "YOUR_PUBLISHER_ID_2";

            case 2:
                return "YOUR_PUBLISHER_ID_3";

        }
    }


    // --------------------------------------------------
    // Banner


    public static ArrayList<AdEntry> bannerAds(Context context, int layoutId, int nativeLayoutId, String key) {


        // This key is the name under which AdSettings is asked for the stored order and the
        // no-click area, so it must match how those settings are saved.
        PositionKey keyHolder =  new PositionKey("AD_BANNER");


        NativeAdIds appIdKeyHarbor = new NativeAdIds(
                 "",
                 "",
                 "");


        BannerAdIds appIdKeyHarbor2 = new BannerAdIds(
                "",
                "",
                "");


        BannerPlacementId holder = new BannerPlacementId("YOUR_PLACEMENT_ID_BANNER");
        NativeAdIds appIdKeyHarbor3 = new NativeAdIds(
                "",
                "",
                "");


        NativeSlotId keyHolder4 = new NativeSlotId("YOUR_VK_SLOT_ID_BANNER");


        NativeAdIds appIdKeyHarbor5 = new NativeAdIds(
                "",
                "",
                "");

        // Arguments are positional. The first NativeAdIds feeds the native banner "h" entry, the
        // BannerAdIds the banner "h" entry, and the next two NativeAdIds the "m" and "r" native
        // banner entries. Swapping arguments moves ids between levels.
        return buildBannerAds(context, layoutId, nativeLayoutId, key, keyHolder, appIdKeyHarbor, appIdKeyHarbor2, holder, appIdKeyHarbor3, keyHolder4, appIdKeyHarbor5);
    }

    /**
     * Configures the banner position's ad entries and orders them.
     */
    private static ArrayList<AdEntry> buildBannerAds(Context context, int layoutId, int nativeLayoutId, String key, PositionKey keyHolder, NativeAdIds appIdKeyHarbor, BannerAdIds appIdKeyHarbor2, BannerPlacementId holder, NativeAdIds appIdKeyHarbor3, NativeSlotId keyHolder4, NativeAdIds appIdKeyHarbor5) {
        // Seven entries are appended in this default order: native banner "h", banner "h",
        // AudienceNetworkSupport.secondClassName "h", native banner "m", VK banner "n", native
        // banner "r" and the PRIMARY slot. The filter call at the end may then reorder or drop
        // them.
        ArrayList<AdEntry> ads = new ArrayList<>();


        AdConfig config;


        config = new AdConfig(appIdKeyHarbor.getFirst());
        // layout_id is put only for a non-zero id, so 0 leaves the key absent from the bundle
        // rather than storing 0.
        if (layoutId != 0)
            config.getBundle().putInt("layout_id", layoutId);
        // The holder's first value becomes the AdConfig id, and the second and third go under
        // "hk_id" and "sg_id". The same pattern repeats for every ids holder below.
        config.getBundle().putString("hk_id", appIdKeyHarbor.getSecond());
        config.getBundle().putString("sg_id", appIdKeyHarbor.getThird());
        ads.add(new AdEntry(AdNetworkConstants.NATIVE_BANNER, "h", config));


        config = new AdConfig(appIdKeyHarbor2.getFirst());
        config.getBundle().putString("hk_id", appIdKeyHarbor2.getSecond());
        config.getBundle().putString("sg_id", appIdKeyHarbor2.getThird());

        ads.add(new AdEntry(AdNetworkConstants.BANNER, "h", config));


        // Example: nativeLayoutId 0 and layoutId 7 store 7. nativeLayoutId 3 stores 3 whatever
        // layoutId is. Both 0 store nothing.
        config = new AdConfig(holder.getValue());
        if (nativeLayoutId != 0) {
            // The dedicated native layout takes precedence over the shared one
            config.getBundle().putInt("layout_id", nativeLayoutId);
        } else if (layoutId != 0) {
            config.getBundle().putInt("layout_id", layoutId);
        }

        // The no-click area is read once, when the list is built, so a later change to that
        // setting only reaches lists built afterwards.
        config.getBundle().putString("no_click_area", AdSettings.getNoClickArea(context, keyHolder.getValue()));
        // filterBannerOrder reaches this secondClassName entry through the name "f-n-h".
        ads.add(new AdEntry(AudienceNetworkSupport.secondClassName, "h", config));


        config = new AdConfig(appIdKeyHarbor3.getFirst());
        if (layoutId != 0)
            config.getBundle().putInt("layout_id", layoutId);
        config.getBundle().putString("hk_id", appIdKeyHarbor3.getSecond());
        config.getBundle().putString("sg_id", appIdKeyHarbor3.getThird());
        ads.add(new AdEntry(AdNetworkConstants.NATIVE_BANNER, "m", config));


        // VK
        config = new AdConfig(keyHolder4.getValue());
        if (layoutId != 0)
            config.getBundle().putInt("layout_id", layoutId);
        // filterBannerOrder finds this entry through the name "vk" with level "n".
        ads.add(new AdEntry(VkNetworkConstants.BANNER, "n", config));


        config = new AdConfig(appIdKeyHarbor5.getFirst());
        if (layoutId != 0)
            config.getBundle().putInt("layout_id", layoutId);
        config.getBundle().putString("hk_id", appIdKeyHarbor5.getSecond());
        config.getBundle().putString("sg_id", appIdKeyHarbor5.getThird());
        ads.add(new AdEntry(AdNetworkConstants.NATIVE_BANNER, "r", config));


        // Empty slot
        config = new AdConfig("");
        if (layoutId != 0)
            config.getBundle().putInt("layout_id", layoutId);
        // Reached by the name "s" in filterBannerOrder. Its config has no id, only the optional
        // layout.
        ads.add(new AdEntry(CommonNetworkConstants.PRIMARY, "n", config));


        // An explicit order wins over the stored order of this position
        if (TextUtils.isEmpty(key)) {
            // The return value is ignored because the filter reorders ads in place. A null or
            // empty stored order keeps the default order above.
            AdOrderFilter.filterBannerOrder(AdSettings.getBannerOrder(context, keyHolder.getValue()), ads);
        } else {
            AdOrderFilter.filterBannerOrder(key, ads);
        }

        return ads;
    }




    // --------------------------------------------------
    // MainPage


    public static ArrayList<AdEntry> mainPageAds(Context context, int layoutId, String key) {


        // Shares buildMainPageAds with the other native positions; only the key and ids differ.
        PositionKey keyHolder =  new PositionKey("R_N_MainPage");


        NativeAdIds appIdKeyHarbor = new NativeAdIds(
                "",
                "",
                "");

        NativePlacementId holder = new NativePlacementId("YOUR_PLACEMENT_ID_MAIN_PAGE");

        NativeAdIds appIdKeyHarbor2 = new NativeAdIds(
                "",
                "",
                "");

        // VK.
        NativeSlotId keyHolder3 = new NativeSlotId("YOUR_VK_SLOT_ID_MAIN_PAGE");


        NativeAdIds appIdKeyHarbor3 = new NativeAdIds(
                "",
                "",
                "");

        // Arguments are positional. The three NativeAdIds feed the "h", "m" and "r" native entries
        // in that order, the placement id the thirdClassName entry and the slot id the
        // VkNetworkConstants.MAIN_PAGE entry.
        return buildMainPageAds(context, layoutId, key, keyHolder, appIdKeyHarbor, holder, appIdKeyHarbor2, keyHolder3, appIdKeyHarbor3);
    }

    /**
     * Configures a native position's ad entries and orders them.
     */
    private static ArrayList<AdEntry> buildMainPageAds(Context context, int layoutId, String key, PositionKey keyHolder, NativeAdIds appIdKeyHarbor, NativePlacementId holder, NativeAdIds appIdKeyHarbor2, NativeSlotId keyHolder3, NativeAdIds appIdKeyHarbor3) {
        // Up to six entries are built in this default order: native "h", thirdClassName "h" when a
        // placement id is set, native "m", VK main page "n", native "r" and the SECONDARY slot. A
        // single layout id is applied to every entry when non-zero.
        ArrayList<AdEntry> ads = new ArrayList<>();

        AdConfig config;

        config = new AdConfig(appIdKeyHarbor.getFirst());
        if (layoutId != 0)
            config.getBundle().putInt("layout_id", layoutId);
        config.getBundle().putString("hk_id", appIdKeyHarbor.getSecond());
        config.getBundle().putString("sg_id", appIdKeyHarbor.getThird());
        ads.add(new AdEntry(AdNetworkConstants.NATIVE, "h", config));


        // Only added when a placement id is set
        if (!TextUtils.isEmpty(holder.getValue())) {
            config = new AdConfig(holder.getValue());
            if (layoutId != 0)
                config.getBundle().putInt("layout_id", layoutId);
            config.getBundle().putString("no_click_area", AdSettings.getNoClickArea(context, keyHolder.getValue()));
            // When this entry is skipped, "f-n-h" in the order finds nothing and is dropped.
            // "f-n-r" matches nothing either, since no level "r" entry of this network is ever
            // built.
            ads.add(new AdEntry(AudienceNetworkSupport.thirdClassName, "h", config));
        }


        config = new AdConfig(appIdKeyHarbor2.getFirst());
        if (layoutId != 0)
            config.getBundle().putInt("layout_id", layoutId);
        config.getBundle().putString("hk_id", appIdKeyHarbor2.getSecond());
        config.getBundle().putString("sg_id", appIdKeyHarbor2.getThird());
        ads.add(new AdEntry(AdNetworkConstants.NATIVE, "m", config));


        // VK.
        config = new AdConfig(keyHolder3.getValue());
        if (layoutId != 0)
            config.getBundle().putInt("layout_id", layoutId);
        ads.add(new AdEntry(VkNetworkConstants.MAIN_PAGE, "n", config));


        config = new AdConfig(appIdKeyHarbor3.getFirst());
        if (layoutId != 0)
            config.getBundle().putInt("layout_id", layoutId);
        config.getBundle().putString("hk_id", appIdKeyHarbor3.getSecond());
        config.getBundle().putString("sg_id", appIdKeyHarbor3.getThird());
        ads.add(new AdEntry(AdNetworkConstants.NATIVE, "r", config));


        // Empty slot
        config = new AdConfig("");
        if (layoutId != 0)
            config.getBundle().putInt("layout_id", layoutId);
        // Reached by the name "s" in filterNativeOrder.
        ads.add(new AdEntry(CommonNetworkConstants.SECONDARY, "n", config));


        // As in the banner builder, an explicit key replaces the order stored under the position
        // key.
        if (TextUtils.isEmpty(key)) {
            AdOrderFilter.filterNativeOrder(AdSettings.getNativeOrder(context, keyHolder.getValue()), ads);
        } else {
            AdOrderFilter.filterNativeOrder(key, ads);
        }

        return ads;
    }

    /**
     * Passes a layout id of 0 to the builder, so none of this position's entries carry layout_id.
     */
    public static ArrayList<AdEntry> funnyIndexAds(Context context, String key) {


        PositionKey stringHolderG =  new PositionKey("R_N_FunnyIndex");


        NativeAdIds appIdKeyHarbor_b = new NativeAdIds(
                "",
                "",
                "");


        NativePlacementId stringHolderF = new NativePlacementId("YOUR_PLACEMENT_ID_FUNNY_INDEX");


        NativeAdIds appIdKeyHarbor7 = new NativeAdIds(
                "",
                "",
                "");


        // VK.
        NativeSlotId publicStringHolderI = new NativeSlotId("YOUR_VK_SLOT_ID_FUNNY_INDEX");


        NativeAdIds appIdKeyHarbor_r = new NativeAdIds(
                "",
                "",
                "");

        return buildMainPageAds(context, 0, key, stringHolderG, appIdKeyHarbor_b, stringHolderF, appIdKeyHarbor7, publicStringHolderI, appIdKeyHarbor_r);
    }

    /**
     * Configures an interstitial position's ad entries and orders them.
     */
    private static ArrayList<AdEntry> buildInterstitialAds(Context context, String key, PositionKey stringHolderG, InterstitialAdIds appIdKeyHarbor, InterstitialPlacementId stringHolderD, InterstitialAdIds appIdKeyHarbor2, InterstitialSlotId publicStringHolderH, InterstitialAdIds appIdKeyHarbor3) {
        // Five entries are built in this default order: interstitial "h",
        // AudienceNetworkSupport.fourthClassName "h", interstitial "m", VK interstitial "n" and
        // interstitial "r". No layout ids are set and there is no empty slot, matching
        // filterInterstitialOrder, which has no name for one.
        ArrayList<AdEntry> ads = new ArrayList<>();



        AdConfig config;

        config = new AdConfig(appIdKeyHarbor.getFirst());
        config.getBundle().putString("hk_id", appIdKeyHarbor.getSecond());
        config.getBundle().putString("sg_id", appIdKeyHarbor.getThird());
        // The AdNetworkConstants.INTERSTITIAL entries and the fourthClassName entry carry the
        // position key as ad_position_key; the VK entry does not.
        config.getBundle().putString("ad_position_key", stringHolderG.getValue());
        // adx_id is added only for the "AD_INTERSTITIAL" position. interstitialAds gets it, while
        // recipeIndexAds and splashAds do not.
        if (stringHolderG.getValue().equals("AD_INTERSTITIAL"))
            config.getBundle().putString("adx_id", "");
        ads.add(new AdEntry(AdNetworkConstants.INTERSTITIAL, "h", config));


        config = new AdConfig(stringHolderD.getValue());
        // Identifies the ad position
        config.getBundle().putString("ad_position_key", stringHolderG.getValue());
        ads.add(new AdEntry(AudienceNetworkSupport.fourthClassName, "h", config));


        config = new AdConfig(appIdKeyHarbor2.getFirst());
        config.getBundle().putString("hk_id", appIdKeyHarbor2.getSecond());
        config.getBundle().putString("sg_id", appIdKeyHarbor2.getThird());
        config.getBundle().putString("ad_position_key", stringHolderG.getValue());
        ads.add(new AdEntry(AdNetworkConstants.INTERSTITIAL, "m", config));


        // VK
        config = new AdConfig(publicStringHolderH.getValue());
        // This config carries only the slot id, with no hk_id, sg_id or position extras.
        ads.add(new AdEntry(VkNetworkConstants.INTERSTITIAL, "n", config));



        config = new AdConfig(appIdKeyHarbor3.getFirst());
        config.getBundle().putString("hk_id", appIdKeyHarbor3.getSecond());
        config.getBundle().putString("sg_id", appIdKeyHarbor3.getThird());
        config.getBundle().putString("ad_position_key", stringHolderG.getValue());
        ads.add(new AdEntry(AdNetworkConstants.INTERSTITIAL, "r", config));


        // Stored interstitial orders come from AdSettings.getInterstitialOrder, read with the same
        // position key the entries carry.
        if (TextUtils.isEmpty(key)) {
            AdOrderFilter.filterInterstitialOrder(AdSettings.getInterstitialOrder(context, stringHolderG.getValue()), ads);
        } else {
            AdOrderFilter.filterInterstitialOrder(key, ads);
        }

        return ads;
    }

    // --------------------------------------------------
    // Random native
    public static ArrayList<AdEntry> randomNativeAds(Context context, int layoutId, String key) {


        // Unlike funnyIndexAds, this position forwards the caller's layout id to buildMainPageAds.
        PositionKey stringHolderG =  new PositionKey("AD_R_N");


        NativeAdIds appIdKeyHarbor = new NativeAdIds(
                "",
                "",
                "");

        NativePlacementId stringHolderF = new NativePlacementId("YOUR_PLACEMENT_ID_RANDOM_NATIVE");

        NativeAdIds appIdKeyHarbor2 = new NativeAdIds(
                "",
                "",
                "");

        // VK
        NativeSlotId publicStringHolderI = new NativeSlotId("YOUR_VK_SLOT_ID_RANDOM_NATIVE");

        NativeAdIds appIdKeyHarbor7 = new NativeAdIds(
                "",
                "",
                "");


        return buildMainPageAds(context, layoutId, key, stringHolderG, appIdKeyHarbor, stringHolderF, appIdKeyHarbor2, publicStringHolderI, appIdKeyHarbor7);

    }


    // --------------------------------------------------
    // Recipe index

    public static ArrayList<AdEntry> recipeIndexAds(Context context, String key) {



        // Built with buildInterstitialAds, so "I_Recipes" selects a stored interstitial order.
        PositionKey stringHolderG =  new PositionKey("I_Recipes");


        InterstitialAdIds appIdKeyHarbor_b = new InterstitialAdIds(
                "",
                "",
                "");


        InterstitialPlacementId holderD = new InterstitialPlacementId("YOUR_PLACEMENT_ID_RECIPE_INDEX");


        InterstitialAdIds appIdKeyHarbor_b8 = new InterstitialAdIds(
                "",
                "",
                "");


        // VK
        InterstitialSlotId categoryHarborI = new InterstitialSlotId("YOUR_VK_SLOT_ID_RECIPE_INDEX");


        InterstitialAdIds appIdKeyHarbor_r = new InterstitialAdIds(
                "",
                "",
                "");

        return buildInterstitialAds(context, key, stringHolderG, appIdKeyHarbor_b, holderD, appIdKeyHarbor_b8, categoryHarborI, appIdKeyHarbor_r);
    }


    // --------------------------------------------------
    // Recipe details

    public static ArrayList<AdEntry> recipeNativeAds(Context context, int layoutId, String key) {



        // Builds the same native entry set as mainPageAds, under its own position key.
        PositionKey stringHolderG =  new PositionKey("R_N_Recipes");


        NativeAdIds appIdKeyHarbor = new NativeAdIds(
                "",
                "",
                "");


        NativePlacementId holderF = new NativePlacementId("YOUR_PLACEMENT_ID_RECIPES");


        NativeAdIds appIdKeyHarbor_final2 = new NativeAdIds(
                "",
                "",
                "");


        // VK
        NativeSlotId keyHolder = new NativeSlotId("YOUR_VK_SLOT_ID_RECIPES");


        NativeAdIds appIdKeyHarbor_b2 = new NativeAdIds(
                "",
                "",
                "");

        return buildMainPageAds(context, layoutId, key, stringHolderG, appIdKeyHarbor, holderF, appIdKeyHarbor_final2, keyHolder, appIdKeyHarbor_b2);
    }

    // --------------------------------------------------
    // Interstitial

    public static ArrayList<AdEntry> interstitialAds(Context context, String key) {


        // "AD_INTERSTITIAL" is the key that makes buildInterstitialAds add adx_id to the level "h"
        // entry.
        PositionKey stringHolderG =  new PositionKey("AD_INTERSTITIAL");


        InterstitialAdIds appIdKeyHarbor = new InterstitialAdIds(
                "",
                "",
                "");


        InterstitialPlacementId holderD = new InterstitialPlacementId("YOUR_PLACEMENT_ID_INTERSTITIAL");


        InterstitialAdIds appIdKeyHarbor_b8 = new InterstitialAdIds(
                "",
                "",
                "");

        // VK
        InterstitialSlotId keyHolder = new InterstitialSlotId("YOUR_VK_SLOT_ID_INTERSTITIAL");


        InterstitialAdIds appIdKeyHarbor_b3 = new InterstitialAdIds(
                "",
                "",
                "");

        return buildInterstitialAds(context, key, stringHolderG, appIdKeyHarbor, holderD, appIdKeyHarbor_b8, keyHolder, appIdKeyHarbor_b3);

    }

    // --------------------------------------------------
    // Splash

    public static ArrayList<AdEntry> splashAds(Context context, String key) {



        // Splash uses the interstitial builder, so its list holds interstitial entries ordered by
        // filterInterstitialOrder.
        PositionKey stringHolderG =  new PositionKey("I_Splash");


        InterstitialAdIds appIdKeyHarbor0 = new InterstitialAdIds(
                "",
                "",
                "");


        InterstitialPlacementId holderD = new InterstitialPlacementId("YOUR_PLACEMENT_ID_SPLASH");


        InterstitialAdIds appIdKeyHarbor7 = new InterstitialAdIds(
                "",
                "",
                "");


        // VK
        InterstitialSlotId keyHolder = new InterstitialSlotId("YOUR_VK_SLOT_ID_SPLASH");


        InterstitialAdIds appIdKeyHarbor8 = new InterstitialAdIds(
                "",
                "",
                "");

        return buildInterstitialAds(context, key, stringHolderG, appIdKeyHarbor0, holderD, appIdKeyHarbor7, keyHolder, appIdKeyHarbor8);

    }
}
