/*
 * Exercises the settings list, the drawer's route into it, the forum page's link handling and
 * text-to-speech engine and voice choices. Rows are found by title through rowOf, because their
 * positions depend on how the list is built. Clicks go straight to the list's item-click listener.
 * Preferences are then read to confirm what was stored. For text to speech, the test registers
 * fake engine services and a French voice with Robolectric's shadows. It calls the engine's init
 * listener itself, then checks the engine's language and everything it spoke.
 */
package workout.homeworkouts.workouttrainer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.content.pm.ServiceInfo;
import android.speech.tts.TextToSpeech;
import android.speech.tts.Voice;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ListView;

import com.google.android.material.navigation.NavigationView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowTextToSpeech;

import java.util.Arrays;
import java.util.Collections;
import java.util.Locale;

import workout.homeworkouts.workouttrainer.database.Prefs;
import workout.homeworkouts.workouttrainer.database.WorkoutSessionCache;
import workout.homeworkouts.workouttrainer.model.ExerciseProgress;

@RunWith(RobolectricTestRunner.class)
public class SettingScreenTest {

    /**
     * Scans the adapter for an ExerciseProgress item whose title equals the given string resource.
     * It returns -1 when there is none, so a missing row fails at the click or assert that
     * follows.
     */
    private static int rowOf(SettingActivity settings, ListView list, int titleId) {
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            Object item = list.getAdapter().getItem(i);
            if (item instanceof ExerciseProgress && settings.getString(titleId).equals(((ExerciseProgress) item).getTitle())) {
                return i;
            }
        }
        return -1;
    }

    /** "Remove ads" with no store on the device: the purchase fails, the failure dialog shows and ads stay. */
    @Test
    public void removeAdsWithoutStoreStaysUnpaid() {
        SettingActivity settings = Robolectric.buildActivity(SettingActivity.class).setup().get();
        ListView list = settings.findViewById(R.id.setting_list);
        int row = rowOf(settings, list, R.string.remove_ad);
        // The view argument is null and the id equals the position, so the item-click listener
        // runs directly without a laid-out row.
        list.performItemClick(null, row, row);
        ShadowLooper.idleMainLooper();
        android.app.Dialog dialog = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        // A showing dialog is the failure message when no store is present. The remove_ads flag
        // must stay false.
        assertEquals(true, dialog != null && dialog.isShowing());
        assertFalse(Prefs.getBoolPref(settings, "remove_ads", false));
    }

    /** Drawer "Settings" opens the settings list; a tap on "Keep the screen on" turns it off and stores it. */
    @Test
    public void drawerOpensSettingsAndKeepScreenOnToggles() {
        // The drawer's settings action starts SettingActivity and finishes MainActivity.
        MainActivity main = AppStartTest.startApp();
        ((NavigationView) main.findViewById(R.id.navigation_view)).getMenu()
                .performIdentifierAction(R.id.drawer_action_settings, 0);
        Intent opened = Shadows.shadowOf(main).getNextStartedActivity();
        assertEquals(SettingActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals(true, main.isFinishing());

        SettingActivity settings = Robolectric.buildActivity(SettingActivity.class, opened).setup().get();
        ShadowLooper.idleMainLooper();
        ListView list = settings.findViewById(R.id.setting_list);
        int row = rowOf(settings, list, R.string.screen_on);
        list.performItemClick(null, row, row);
        // keep_screen_on defaults to true, so one tap stores false.
        assertFalse(Prefs.getBoolPref(settings, "keep_screen_on", true));
    }

    /** A forum link to a store page over plain http opens the store app, not the WebView. */
    @Test
    public void forumOpensPlainHttpStoreLinkInTheStore() {
        ForumActivity forum = Robolectric.buildActivity(ForumActivity.class).setup().get();
        WebView web = (WebView) ((ViewGroup) forum.findViewById(R.id.webview_layout)).getChildAt(0);
        Shadows.shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, "http://play.google.com/store/apps/details?id=a.b");
        Intent store = Shadows.shadowOf(forum).getNextStartedActivity();
        assertEquals("market://details?id=a.b", store.getDataString());
    }

    /**
     * The select-engine restart with two engines installed: the pick shows in its row and the engine, once ready, speaks the
     * confirmation. The voice guide row turns off and on; a voice-language pick switches the engine's language and speaks
     * the test text once.
     */
    @Test
    public void voiceGuideSwitchAndVoiceLanguagePick() {
        // Two engine services, A then B, are registered under the TTS service intent, so the
        // engine-selection dialog lists two entries and index 1 is Engine B.
        for (String engine : new String[] {"A", "B"}) {
            ResolveInfo info = new ResolveInfo();
            info.serviceInfo = new ServiceInfo();
            info.serviceInfo.packageName = "com.example.tts" + engine;
            info.serviceInfo.name = "TtsService";
            info.serviceInfo.nonLocalizedLabel = "Engine " + engine;
            Shadows.shadowOf(RuntimeEnvironment.getApplication().getPackageManager())
                    .addResolveInfoForIntent(new Intent(TextToSpeech.Engine.INTENT_ACTION_TTS_SERVICE), info);
        }
        // A fr-FR voice is added so the voice-language dialog has a French entry.
        ShadowTextToSpeech.addVoice(new Voice("fr-FR", Locale.FRANCE, Voice.QUALITY_NORMAL, Voice.LATENCY_NORMAL, false, Collections.<String>emptySet()));
        // The "tag_from" extra set to "tag_select_tts" makes the activity open the
        // engine-selection dialog as it starts.
        Intent restart = new Intent(RuntimeEnvironment.getApplication(), SettingActivity.class).putExtra("tag_from", "tag_select_tts");
        SettingActivity settings = Robolectric.buildActivity(SettingActivity.class, restart).setup().get();
        Shadows.shadowOf((AlertDialog) ShadowDialog.getLatestDialog()).clickOnItem(1);
        ShadowTextToSpeech engine = Shadows.shadowOf(ShadowTextToSpeech.getLastTextToSpeechInstance());
        // Robolectric does not call the engine's init listener by itself, so the test reports
        // SUCCESS here. After that the engine is ready to speak the confirmation.
        engine.getOnInitListener().onInit(TextToSpeech.SUCCESS);
        ListView list = settings.findViewById(R.id.setting_list);
        assertEquals("Engine B", ((ExerciseProgress) list.getAdapter().getItem(rowOf(settings, list, R.string.select_tts))).getSubtitle());

        int voice = rowOf(settings, list, R.string.tts_voice);
        // Each tap on the voice guide row flips its enabled state: the first turns it off, the
        // second turns it back on.
        list.performItemClick(null, voice, voice);
        assertFalse(((ExerciseProgress) list.getAdapter().getItem(voice)).isEnabled());
        list.performItemClick(null, voice, voice);
        assertTrue(((ExerciseProgress) list.getAdapter().getItem(voice)).isEnabled());

        int language = rowOf(settings, list, R.string.tts_name);
        list.performItemClick(null, language, language);
        // Picking the first language entry is expected to select the French voice added above.
        Shadows.shadowOf((AlertDialog) ShadowDialog.getLatestDialog()).clickOnItem(0);
        ShadowLooper.idleMainLooper();
        assertEquals(Locale.FRANCE, engine.getCurrentLanguage());
        // The spoken list must be exactly the confirmation tip followed by the cache's test text.
        // The list comparison fails if anything else was spoken or the order differs.
        assertEquals(Arrays.asList(settings.getString(R.string.test_result_tip), WorkoutSessionCache.getInstance(settings).testVoiceText),
                engine.getSpokenTextList());
    }
}
