/*
 * Reorders and prunes a list of AdEntry objects using a JSON array of short string names. There is
 * one filter method per kind of position: banner, interstitial and native. Each filter parses the
 * array, maps each recognized name to a network constant and a level, and looks that entry up in
 * the current list with findAdEntry, collecting hits in array order. Only after the whole array is
 * processed is the caller's list cleared and refilled, so every lookup sees the original entries.
 * The list is changed in place and the same instance is returned, so callers may ignore the return
 * value.
 */
package app.ads.loader;

import android.text.TextUtils;

import app.ads.core.model.AdEntry;
import ads.admob.AdNetworkConstants;
import app.ads.AudienceNetworkSupport;
import ads.nativeads.VkNetworkConstants;
import ads.resources.CommonNetworkConstants;

import java.util.ArrayList;

import org.json.JSONArray;

public class AdOrderFilter {
    /**
     * Finds the entry of the given network whose level matches; an entry of level "n" matches any non-empty level.
     */
    public static AdEntry findAdEntry(String adNetwork,
                                      String adLevel,
                                      ArrayList<AdEntry> ads) {
        // Entries are scanned in list order and the first match wins, so an earlier entry can
        // shadow a later one of the same network. An empty adLevel matches only entries with an
        // empty type. A non-empty adLevel never matches an entry with an empty type.
        for (AdEntry ad : ads) {
            if (ad.getNetwork().equals(adNetwork)) {
                if (TextUtils.isEmpty(adLevel) && TextUtils.isEmpty(ad.getType())) {
                    return ad;
                } else if (!TextUtils.isEmpty(adLevel) && !TextUtils.isEmpty(ad.getType())) {
                    // Example: with entries [(N, "n"), (N, "h")], a lookup of (N, "h") returns the
                    // "n" entry because it comes first.
                    if (adLevel.equals(ad.getType()) || "n".equals(ad.getType())) {
                        return ad;
                    }
                }
            }
        }

        // Callers treat null as "no such entry" and skip the name.
        return null;
    }

    /**
     * Replaces the list's content with the entries named by the JSON array in key, in that order.
     */
    public static ArrayList<AdEntry> filterBannerOrder(String key,
                                                       ArrayList<AdEntry> ads) {
        // A null or empty key leaves the list untouched, in the order the caller built it.
        if (key == null || key.equals("")) {
            return ads;
        }

        try {
            JSONArray array = new JSONArray(key);
            ArrayList<AdEntry> result = new ArrayList<>();
            // Names outside the chain below leave entry null and are dropped. Example: ["vk",
            // "a-b-h", "zz"] yields the VkNetworkConstants.BANNER entry, then the
            // AdNetworkConstants.BANNER entry of level "h"; "zz" is ignored and every entry not
            // named is removed. Repeating a name adds the same entry object twice.
            for (int i = 0; i < array.length(); i++) {
                AdEntry entry = null;
                String name = array.getString(i);
                if (name.equals("a-b-h")) {
                    entry = findAdEntry(AdNetworkConstants.BANNER, "h", ads);
                } else if (name.equals("a-b-m")) {
                    entry = findAdEntry(AdNetworkConstants.BANNER, "m", ads);
                } else if (name.equals("a-b-r")) {
                    entry = findAdEntry(AdNetworkConstants.BANNER, "r", ads);
                } else if (name.equals("a-n-h")) {
                    entry = findAdEntry(AdNetworkConstants.NATIVE_BANNER, "h", ads);
                } else if (name.equals("a-n-m")) {
                    entry = findAdEntry(AdNetworkConstants.NATIVE_BANNER, "m", ads);
                } else if (name.equals("a-n-r")) {
                    entry = findAdEntry(AdNetworkConstants.NATIVE_BANNER, "r", ads);
                } else if (name.equals("f-b-h")) {
                    entry = findAdEntry(AudienceNetworkSupport.firstClassName, "h", ads);
                } else if (name.equals("f-b-r")) {
                    entry = findAdEntry(AudienceNetworkSupport.firstClassName, "r", ads);
                } else if (name.equals("f-n-h")) {
                    entry = findAdEntry(AudienceNetworkSupport.secondClassName, "h", ads);
                } else if (name.equals("f-n-r")) {
                    entry = findAdEntry(AudienceNetworkSupport.secondClassName, "r", ads);
                } else if (name.equals("vk")) {
                    entry = findAdEntry(VkNetworkConstants.BANNER, "n", ads);
                } else if (name.equals("s")) {
                    entry = findAdEntry(CommonNetworkConstants.PRIMARY, "n", ads);
                }

                if (entry != null)
                    result.add(entry);
            }
            // Clearing waits until after the loop because findAdEntry must still search the
            // original entries. If parsing throws before this point, the list keeps its previous
            // content.
            ads.clear();
            ads.addAll(result);
        } catch (Exception e) {
            // Any failure, such as a key that is not a JSON array, is logged and swallowed, and
            // the list is returned.
            e.printStackTrace();
        }

        return ads;
    }

    /**
     * Follows the same procedure as filterBannerOrder for interstitial lists. Recognized names map
     * to AdNetworkConstants.INTERSTITIAL levels, AudienceNetworkSupport.fourthClassName and
     * VkNetworkConstants.INTERSTITIAL. No name maps to an empty-slot entry, so "s" is dropped like
     * any unknown name.
     */
    public static ArrayList<AdEntry> filterInterstitialOrder(String key,
                                                             ArrayList<AdEntry> ads) {
        if (key == null || key.equals("")) {
            return ads;
        }

        try {
            JSONArray array = new JSONArray(key);
            ArrayList<AdEntry> result = new ArrayList<>();
            for (int i = 0; i < array.length(); i++) {
                AdEntry entry = null;
                String name = array.getString(i);
                if (name.equals("a-i-h")) {
                    entry = findAdEntry(AdNetworkConstants.INTERSTITIAL, "h", ads);
                } else if (name.equals("a-i-m")) {
                    entry = findAdEntry(AdNetworkConstants.INTERSTITIAL, "m", ads);
                } else if (name.equals("a-i-r")) {
                    entry = findAdEntry(AdNetworkConstants.INTERSTITIAL, "r", ads);
                } else if (name.equals("f-i-h")) {
                    entry = findAdEntry(AudienceNetworkSupport.fourthClassName, "h", ads);
                } else if (name.equals("f-i-r")) {
                    entry = findAdEntry(AudienceNetworkSupport.fourthClassName, "r", ads);
                } else if (name.equals("vk")) {
                    entry = findAdEntry(VkNetworkConstants.INTERSTITIAL, "n", ads);
                }

                if (entry != null) {
                    result.add(entry);
                }
            }
            ads.clear();
            ads.addAll(result);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return ads;
    }

    /**
     * Follows the same procedure for native lists, with "s" mapping to
     * CommonNetworkConstants.SECONDARY. Here "a-n-*" and "f-n-*" resolve to
     * AdNetworkConstants.NATIVE and AudienceNetworkSupport.thirdClassName, not the networks
     * filterBannerOrder uses. One order string therefore selects different entries depending on
     * which filter reads it.
     */
    public static ArrayList<AdEntry> filterNativeOrder(String key,
                                                       ArrayList<AdEntry> ads) {
        if (key == null || key.equals("")) {
            return ads;
        }

        try {
            JSONArray array = new JSONArray(key);
            ArrayList<AdEntry> result = new ArrayList<>();
            for (int i = 0; i < array.length(); i++) {
                AdEntry entry = null;
                String name = array.getString(i);
                if (name.equals("a-n-h")) {
                    entry = findAdEntry(AdNetworkConstants.NATIVE, "h", ads);
                } else if (name.equals("a-n-m")) {
                    entry = findAdEntry(AdNetworkConstants.NATIVE, "m", ads);
                } else if (name.equals("a-n-r")) {
                    entry = findAdEntry(AdNetworkConstants.NATIVE, "r", ads);
                } else if (name.equals("f-n-h")) {
                    entry = findAdEntry(AudienceNetworkSupport.thirdClassName, "h", ads);
                } else if (name.equals("f-n-r")) {
                    entry = findAdEntry(AudienceNetworkSupport.thirdClassName, "r", ads);
                } else if (name.equals("vk")) {
                    entry = findAdEntry(VkNetworkConstants.MAIN_PAGE, "n", ads);
                } else if (name.equals("s")) {
                    entry = findAdEntry(CommonNetworkConstants.SECONDARY, "n", ads);
                }

                if (entry != null)
                    result.add(entry);
            }
            ads.clear();
            ads.addAll(result);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return ads;
    }
}
