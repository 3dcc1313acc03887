/*
 * Checks the list builders of AdRequests under Robolectric. A JSON order string of short entry
 * names picks and orders the ad entries, while an unparsable or empty string keeps a default list.
 * Each placement type maps the same names to its own networks and config keys.
 */
package app.ads.loader;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;

import ads.admob.AdNetworkConstants;
import ads.nativeads.VkNetworkConstants;
import ads.resources.CommonNetworkConstants;
import app.ads.AudienceNetworkSupport;
import app.ads.core.model.AdEntry;

@RunWith(RobolectricTestRunner.class)
public class AdRequestsTest {
    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void bannerOrderKeyKeepsTheNamedEntriesInItsOrder() {
        // Of the four names, "unknown" gets no entry, so three come back in the given order; 7
        // goes through as the layout id carried in the native banner's config bundle.
        ArrayList<AdEntry> ads = AdRequests.bannerAds(context, 7, 0, "[\"vk\",\"a-n-m\",\"unknown\",\"s\"]");

        assertEquals(3, ads.size());
        assertEquals(VkNetworkConstants.BANNER, ads.get(0).getNetwork());
        assertEquals(AdNetworkConstants.NATIVE_BANNER, ads.get(1).getNetwork());
        // The trailing letter of "a-n-m" appears as the entry type.
        assertEquals("m", ads.get(1).getType());
        assertEquals(CommonNetworkConstants.PRIMARY, ads.get(2).getNetwork());
        assertEquals(7, ads.get(1).getConfig().getBundle().getInt("layout_id"));
    }

    @Test
    public void noOrderOrABadOneKeepsTheDefaultOrder() {
        // "not json" cannot be parsed, so the default seven-entry banner list comes back, starting
        // with a native banner of type "h" and ending with the primary network.
        ArrayList<AdEntry> ads = AdRequests.bannerAds(context, 0, 0, "not json");

        assertEquals(7, ads.size());
        assertEquals(AdNetworkConstants.NATIVE_BANNER, ads.get(0).getNetwork());
        assertEquals("h", ads.get(0).getType());
        assertEquals(CommonNetworkConstants.PRIMARY, ads.get(6).getNetwork());
        // An empty string also falls back; the main-page default has six entries.
        assertEquals(6, AdRequests.mainPageAds(context, 0, "").size());
    }

    @Test
    public void nativeAndInterstitialPositionsUseTheirOwnNames() {
        // The same short name maps differently per placement: here "s" is the secondary network,
        // while in banners it was the primary.
        ArrayList<AdEntry> natives = AdRequests.mainPageAds(context, 0, "[\"s\",\"f-n-h\",\"vk\"]");
        assertEquals(CommonNetworkConstants.SECONDARY, natives.get(0).getNetwork());
        assertEquals(AudienceNetworkSupport.thirdClassName, natives.get(1).getNetwork());
        assertEquals(VkNetworkConstants.MAIN_PAGE, natives.get(2).getNetwork());

        ArrayList<AdEntry> interstitials = AdRequests.interstitialAds(context, "");
        assertEquals(5, interstitials.size());
        // Interstitial entries carry an adx_id key in their bundle and splash entries do not; an
        // explicit "a-i-m" splash entry gets the I_Splash position key.
        assertTrue(interstitials.get(0).getConfig().getBundle().containsKey("adx_id"));
        assertFalse(AdRequests.splashAds(context, "").get(0).getConfig().getBundle().containsKey("adx_id"));
        assertEquals("I_Splash", AdRequests.splashAds(context, "[\"a-i-m\"]").get(0).getConfig().getBundle().getString("ad_position_key"));
    }
}
