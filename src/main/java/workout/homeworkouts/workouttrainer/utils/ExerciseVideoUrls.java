/*
 * Stores the default video links for each workout's exercises, groups them into ordered arrays
 * keyed by category name in urlsByCategory, and opens a chosen link in a viewer. One instance is
 * created lazily through getInstance. Its constructor first registers the built-in arrays. It then
 * reads a JSON string from RemoteConfig and, when that string holds a "url" object, replaces
 * individual links and rebuilds every array from the updated fields. An array keeps the string
 * values it was built with, so only that rebuild makes an override show up in the map. watchVideo
 * gets the link to open from ExerciseNameAtLoader and launches it, trying the YouTube app first
 * and then any app that can view the link.
 */
package workout.homeworkouts.workouttrainer.utils;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import workout.homeworkouts.workouttrainer.database.Prefs;
import workout.homeworkouts.workouttrainer.database.RemoteConfig;
import workout.homeworkouts.workouttrainer.utils.loaders.ExerciseNameAtLoader;

/**
 * The constructor is private, so getInstance is the only way to get an object. Nothing in this
 * class changes urlsByCategory after the constructor returns.
 */
public class ExerciseVideoUrls {

    /**
     * Keys are the URLS_* constants, plus those constants with "_stretch" appended. Values are
     * ordered link arrays, and the same link may appear at neighbouring positions, as upperBody21
     * does at the start of the upper body 2 list. The constructor fills this map in full before
     * getInstance hands out the instance.
     */
    HashMap<String, String[]> urlsByCategory = new HashMap<>();

    /**
     * These links are shared by several categories. For example, url1 appears in full body 1, full
     * body 2 and the challenge list. Each can be replaced by the key "url_1" to "url_12" inside
     * the remote "url" object.
     */
    private String url1 = "https://www.youtube.com/watch?v=yDSMdd8hiFg";
    private String url2 = "https://www.youtube.com/watch?v=M5MKJ4T4e2k";
    private String url3 = "https://www.youtube.com/watch?v=Eh00_rniF8E";
    private String url4 = "https://www.youtube.com/watch?v=_M2Etme-tfE";
    private String url5 = "https://www.youtube.com/watch?v=ay-MtjfYtwo";
    private String url6 = "https://www.youtube.com/watch?v=xDpB8pWEjhk";
    private String url7 = "https://www.youtube.com/watch?v=tKjcgfu44sI";
    private String url8 = "https://www.youtube.com/watch?v=pSHjTRCQxIw";
    private String url9 = "https://www.youtube.com/watch?v=kMFv3Alg-Gc";
    private String url10 = "https://www.youtube.com/watch?v=Z2n58m2i4jg";
    private String url11 = "https://www.youtube.com/watch?v=iu3VptPuikY";
    private String url12 = "https://www.youtube.com/watch?v=NXr4Fw8q60o";
    /**
     * The constructor reads no override key for this field, so full body 3 always uses this link
     * at its sixth position.
     */
    private String fullBody3Video = "https://www.youtube.com/watch?v=gijGpRSA9FI";
    /**
     * Override keys are "absUrl_2" to "absUrl_13". absUrl2 also seeds urlReverseCrunch when the
     * fields are initialised, but it only copies the string value.
     */
    private String absUrl2 = "https://www.youtube.com/watch?v=hyv14e2QDq0";
    private String absUrl3 = "https://www.youtube.com/watch?v=zL0YEtJulBs";
    private String absUrl4 = "https://www.youtube.com/watch?v=wkD8rjkodUI";
    private String absUrl5 = "https://www.youtube.com/watch?v=tE_CXIZvpF8";
    private String absUrl6 = "https://www.youtube.com/watch?v=JZQA08SlJnM";
    private String absUrl7 = "https://www.youtube.com/watch?v=3fDjzzfovZE";
    private String absUrl8 = "https://www.youtube.com/watch?v=nYJNZwm1tPY";
    private String absUrl9 = "https://www.youtube.com/watch?v=kvV6Mfchga4";
    private String absUrl10 = "https://www.youtube.com/watch?v=mK_VURuFYyQ";
    private String absUrl11 = "https://www.youtube.com/watch?v=DyeZM-_VnRc";
    private String absUrl12 = "https://www.youtube.com/watch?v=NCStg202rLU";
    private String absUrl13 = "https://www.youtube.com/watch?v=1we3bh9uhqY";
    /**
     * Override keys are "assUrl_N" for the same N as the field name. assUrl5 and assUrl7 each fill
     * two neighbouring positions in the lower body 2 and challenge lists.
     */
    private String assUrl2 = "https://www.youtube.com/watch?v=yxNSqAS4sm4";
    private String assUrl3 = "https://www.youtube.com/watch?v=Z2n58m2i4jg";
    private String assUrl4 = "https://www.youtube.com/watch?v=NCStg202rLU";
    private String assUrl5 = "https://www.youtube.com/watch?v=SJ1Xuz9D-ZQ";
    private String assUrl6 = "https://www.youtube.com/watch?v=AMfbdugbcL8";
    private String assUrl7 = "https://www.youtube.com/watch?v=La3xYT8MGks";
    private String assUrl9 = "https://www.youtube.com/watch?v=hdiRghh0BTg";
    private String assUrl11 = "https://www.youtube.com/watch?v=QWgISh-t4W0";

    /**
     * Override keys are "legUrl_1" to "legUrl_13". legUrl1 is the fifth warm-up link. legUrl2 is a
     * short-link form, which Uri.parse in watchVideo accepts like the long form.
     */
    private String legUrl1 = "https://www.youtube.com/watch?v=z__UzseazqA";
    private String legUrl2 = "https://youtu.be/MUKzbODTURg";
    private String legUrl3 = "https://www.youtube.com/watch?v=b2t5oTCch-0";
    private String legUrl4 = "https://www.youtube.com/watch?v=zCG7YcjggVo";
    private String legUrl5 = "https://www.youtube.com/watch?v=iJsqhnRvAVE";
    /**
     * This copies legUrl3's string at field initialisation and does not stay linked to it. An
     * override of "legUrl_3" leaves legUrl6 unchanged; legUrl6 changes only through its own key
     * "legUrl_6". The same holds for the other legUrl aliases below.
     */
    private String legUrl6 = legUrl3;
    private String legUrl7 = "https://www.youtube.com/watch?v=9a8r12qqFHs";
    private String legUrl8 = legUrl7;
    private String legUrl9 = legUrl5;
    private String legUrl10 = "https://www.youtube.com/watch?v=5f_NWe3QGkA";
    private String legUrl11 = legUrl10;
    private String legUrl12 = "https://www.youtube.com/watch?v=0_bTYQCxgMg";
    private String legUrl13 = legUrl12;

    /**
     * Override keys are "warm_up_1" to "warm_up_5". warmUp5 is also reused as the second stretch
     * link for lower body 1 and lower body 3.
     */
    private String warmUp1 = "https://www.youtube.com/watch?v=HFPOsyg-xsQ";
    private String warmUp2 = "https://www.youtube.com/watch?v=ww0r9xZunDM";
    private String warmUp3 = "https://www.youtube.com/watch?v=iF1tqIaWT5Q";
    private String warmUp4 = "https://www.youtube.com/watch?v=6Cid2sZGz6g";
    private String warmUp5 = "https://www.youtube.com/watch?v=UV8HKZoxMRE";

    /**
     * Override keys are "stretch_1" to "stretch_9". Besides the general stretch list, these fill
     * most of the per-workout "_stretch" lists built in the constructor.
     */
    private String stretch1 = "https://www.youtube.com/watch?v=GTGMeddgkOo";
    private String stretch2 = "https://www.youtube.com/watch?v=rT7rgXQtDcI";
    private String stretch3 = "https://www.youtube.com/watch?v=kqnua4rHVVA";
    private String stretch4 = "https://www.youtube.com/watch?v=6m963n-PW0U";
    private String stretch5 = "https://www.youtube.com/watch?v=eqVMAPM00DM";
    private String stretch6 = "https://www.youtube.com/watch?v=R8RO-nzCYjg";
    private String stretch7 = "https://www.youtube.com/watch?v=4DUaXUtmCNo";
    private String stretch8 = "https://www.youtube.com/watch?v=CZBKSOtyssM";
    private String stretch9 = "https://www.youtube.com/watch?v=ANue9qDFg90";

    /**
     * Override keys follow the field digits, for example "full_body_3_1" for fullBody31.
     */
    private String fullBody31 = "https://www.youtube.com/watch?v=NzDnpOIomh0";
    private String fullBody33 = "https://www.youtube.com/watch?v=W-5q50TkMio";
    private String fullBody34 = "https://www.youtube.com/watch?v=SKPab2YC8BE";
    private String fullBody35 = "https://www.youtube.com/watch?v=SzoEjquXxIg";

    private String fullBody37 = "https://www.youtube.com/watch?v=Q_JxQ1sD8fA";
    /**
     * This starts with the same link as fullBody37, but the two fields have separate override
     * keys, so the remote config can give them different links.
     */
    private String fullBody38 = "https://www.youtube.com/watch?v=Q_JxQ1sD8fA";
    private String fullBody39 = "https://www.youtube.com/watch?v=IBAaFYILUns";
    /**
     * Override keys are "full_body_4_2" to "full_body_4_10". fullBody44 is shared by full body 4,
     * abs 1 and upper body 2.
     */
    private String fullBody42 = "https://www.youtube.com/watch?v=rVSzwnGs4g8";
    private String fullBody43 = "https://www.youtube.com/watch?v=Ao9dq9liTS8";
    private String fullBody44 = "https://www.youtube.com/watch?v=L4oFJRDAU4Q";
    private String fullBody46 = "https://www.youtube.com/watch?v=0CZLos-i1PM";
    private String fullBody47 = "https://www.youtube.com/watch?v=q4iZhYpVOOA";
    private String fullBody48 = "https://www.youtube.com/watch?v=q4iZhYpVOOA";
    private String fullBody49 = "https://www.youtube.com/watch?v=OG1fMQ7yXIE";
    private String fullBody410 = "https://www.youtube.com/watch?v=z6PJMT2y8GQ";

    /**
     * Override keys are "abs_1_4", "abs_1_5" and "abs_1_7".
     */
    private String abs14 = "https://www.youtube.com/watch?v=e3YMG2OGBBI";
    private String abs15 = "https://www.youtube.com/watch?v=o20fHvlyREg";
    private String abs17 = "https://www.youtube.com/watch?v=eazQpjRjy2U";

    /**
     * Override keys are "upper_body_1_5" to "upper_body_2_6", following the field digits.
     */
    private String upperBody15 = "https://www.youtube.com/watch?v=8BaS28MG7mw";
    private String upperBody16 = "https://www.youtube.com/watch?v=m711wcrFJWU";
    private String upperBody17 = "https://www.youtube.com/watch?v=Z0bRiVhnO8Q";
    private String upperBody21 = "https://www.youtube.com/watch?v=6KPD7Mr7Yjk";
    private String upperBody23 = "https://www.youtube.com/watch?v=s3Mppxwx1o8";
    private String upperBody24 = "https://www.youtube.com/watch?v=gNywcYw-YSM";
    private String upperBody26 = "https://www.youtube.com/watch?v=z45Bhzinm60";

    /**
     * Override keys are "lower_body_1_1" to "lower_body_3_4", following the field digits. Some
     * defaults equal links held by other fields, for example lowerBody11 and assUrl11, but each
     * field is overridden on its own.
     */
    private String lowerBody11 = "https://www.youtube.com/watch?v=QWgISh-t4W0";
    private String lowerBody16 = "https://www.youtube.com/watch?v=yRNbfH48aMY";
    private String lowerBody25 = "https://www.youtube.com/watch?v=-ifBBmq-J1k";
    private String lowerBody31 = "http://=";
    private String lowerBody32 = "https://www.youtube.com/watch?v=NzDnpOIomh0";
    private String lowerBody33 = "https://www.youtube.com/watch?v=nWrHLhy41Yo";
    private String lowerBody34 = "https://www.youtube.com/watch?v=-dtvAxibgYQ";

    private String urlShoulderStretch = "https://www.youtube.com/watch?v=l4kQd9eWclE";
    /**
     * urlReverseCrunch takes absUrl2's default at initialisation and then has its own key,
     * "url_reverse_crunch". It is the fourth entry of the challenge list.
     */
    private String urlReverseCrunch = absUrl2;

    private String urlStretchA = "https://www.youtube.com/watch?v=jDwoBqPH0jk";
    private String urlStretchB = "https://www.youtube.com/watch?v=hMra-IHHEbY";
    private String urlStretchC = "https://www.youtube.com/watch?v=lkYUwiKSEmI";

    /**
     * These links are used by the challenge list, and urlCobraStretch is also used by the abs
     * stretch list and the stretch-before-sleep list. Each has a snake-case key such as
     * "url_punches" or "url_side_lunge".
     */
    private String urlPunches = "https://www.youtube.com/watch?v=Gw2DNZcXgXM";
    private String urlWallPushUps = "https://www.youtube.com/watch?v=a6YHbXD2XlU";
    private String urlBoxPushUps = "https://www.youtube.com/watch?v=3K8T3JSA2H8";
    private String urlBirdDog = "https://www.youtube.com/watch?v=zL0YEtJulBs";
    private String urlClappingCrunch = "https://www.youtube.com/watch?v=gNBEZSmCVno";
    private String urlCobraStretch = "https://www.youtube.com/watch?v=JDcdhTuycOI";
    private String urlScissors = "https://www.youtube.com/watch?v=wC7Lon6zHSY";
    private String urlSideLunge = "https://www.youtube.com/watch?v=zCG7YcjggVo";

    /**
     * Each of these fills two neighbouring positions in the stretch-before-sleep list. Their keys
     * are "url_kneeling_lunge_stretch", "url_calf_stretch", "url_triceps_stretch" and
     * "url_spine_lumbar_twist_stretch".
     */
    private String urlKneelingLungeStretch = "https://www.youtube.com/watch?v=wk-FCPrR9sw";
    private String urlCalfStretch = "https://www.youtube.com/watch?v=ZEXriW_Bx4E";
    private String urlTricepsStretch = "https://www.youtube.com/watch?v=yAvpW_zKJmI";
    private String urlSpineLumbarTwistStretch = "https://www.youtube.com/watch?v=BzYBkAvdCJY";

    /**
     * Field initialisers run in textual order, so these arrays take the default strings declared
     * above. Their contents are fixed at build time: reassigning a string field later does not
     * change them, which is why the constructor builds new arrays after overriding.
     */
    private String[] warmUpUrls = new String[]{warmUp1, warmUp2, warmUp3, warmUp4, legUrl1, warmUp5};
    private String[] stretchUrls = new String[]{stretch1, stretch2, stretch3, stretch4, stretch5, stretch6, stretch7, stretch8, stretch9};
    /**
     * This list has 13 entries. url12 fills both of the last two positions, and url9 appears in no
     * other list.
     */
    private String[] fullBody1Urls = new String[]{url1, url2, url3, url4, url5, url6, url7, url8, url9, url10, url11, url12, url12};
    private String[] fullBody2Urls = new String[]{url1, url3, absUrl13, assUrl3};
    private String[] fullBody3Urls = new String[]{fullBody31, url7, fullBody33, fullBody34, fullBody35, fullBody3Video, fullBody37, fullBody38, fullBody39, absUrl11};
    private String[] fullBody4Urls = new String[]{absUrl6, fullBody42, fullBody43, fullBody44, absUrl13, fullBody46, fullBody47, fullBody48, fullBody49, fullBody410};
    private String[] abs1Urls = new String[]{absUrl11, absUrl5, url8, url12, url12, lowerBody25, fullBody44};
    private String[] upperBody1Urls = new String[]{fullBody46, url7, url11, absUrl4, upperBody15, upperBody16, upperBody17};
    private String[] upperBody2Urls = new String[]{upperBody21, upperBody21, upperBody23, upperBody24, fullBody44, upperBody26, upperBody26};
    private String[] lowerBody1Urls = new String[]{lowerBody11, legUrl2, legUrl7, legUrl8, url10, lowerBody16};
    private String[] lowerBody2Urls = new String[]{assUrl4, assUrl5, assUrl5, assUrl9, lowerBody25, assUrl7, assUrl7};
    private String[] lowerBody3Urls = new String[]{lowerBody31, lowerBody32, lowerBody33, url2, lowerBody34};
    /**
     * This list has 26 entries, and their positions match the indexes in exerciseIndexes. For
     * example, "side_lunges" is 9 and position 9 is urlSideLunge, while "donkey_kick_l" 13 and
     * "donkey_kick_r" 14 both get assUrl5. Keep the length and order when editing, here and in the
     * rebuilt copy.
     */
    private String[] challengeUrls = new String[]{urlPunches, url1, absUrl11, urlReverseCrunch, url6, urlWallPushUps, urlBoxPushUps, absUrl4, url4, urlSideLunge, urlBirdDog, fullBody410, urlClappingCrunch, assUrl5, assUrl5, url10, absUrl13, assUrl7, assUrl7, urlScissors, assUrl4, url8, urlCobraStretch, stretch3, stretch7, stretch5};
    /**
     * This list has 11 entries. Each two-sided stretch takes two neighbouring positions, so the
     * kneeling lunge link is at 0 and 1 and the spine twist link is at 9 and 10.
     */
    private String[] stretchBeforeSleepUrls = new String[]{urlKneelingLungeStretch, urlKneelingLungeStretch, urlCalfStretch, urlCalfStretch, urlTricepsStretch, urlTricepsStretch, stretch3, urlCobraStretch, stretch5, urlSpineLumbarTwistStretch, urlSpineLumbarTwistStretch};

    /**
     * These are the map keys for the category lists. Appending "_stretch" to a workout key gives
     * the key of that workout's stretch list, for example "urls_full_body_1_stretch".
     */
    public static final String URLS_WARM_UP = "urls_warm_up";
    public static final String URLS_STRETCH = "urls_stretch";
    public static final String URLS_FULL_BODY_1 = "urls_full_body_1";
    public static final String URLS_FULL_BODY_2 = "urls_full_body_2";
    public static final String URLS_FULL_BODY_3 = "urls_full_body_3";
    public static final String URLS_FULL_BODY_4 = "urls_full_body_4";
    public static final String URLS_ABS_1 = "urls_abs_1";
    public static final String URLS_UPPER_BODY_1 = "urls_upper_body_1";
    public static final String URLS_UPPER_BODY_2 = "urls_upper_body_2";
    public static final String URLS_LOWER_BODY_1 = "urls_lower_body_1";
    public static final String URLS_LOWER_BODY_2 = "urls_lower_body_2";
    public static final String URLS_LOWER_BODY_3 = "urls_lower_body_3";
    public static final String URLS_21_DAYS_CHALLENGE = "urls_21_days_challenge";
    public static final String URLS_STRETCH_BEFORE_SLEEP = "urls_stretch_before_sleep";


    /**
     * This maps 26 exercise keys to positions 0 to 25, one key per position of challengeUrls;
     * "cobra_stretch" is 22, which holds urlCobraStretch. It is static and filled once by the
     * block below when the class loads.
     */
    private static Map<String, Integer> exerciseIndexes = new HashMap<>();
    static {
        exerciseIndexes.put("punches", 0);
        exerciseIndexes.put("jumping_jacks", 1);
        exerciseIndexes.put("mountain_climber", 2);
        exerciseIndexes.put("reverse_crunch", 3);
        exerciseIndexes.put("squat", 4);
        exerciseIndexes.put("wall_push_ups", 5);
        exerciseIndexes.put("box_push_ups", 6);
        exerciseIndexes.put("russian_twist", 7);
        exerciseIndexes.put("abd_crunch", 8);
        exerciseIndexes.put("side_lunges", 9);
        exerciseIndexes.put("bird_dog", 10);
        exerciseIndexes.put("superman", 11);
        exerciseIndexes.put("clapping_crunch", 12);
        exerciseIndexes.put("donkey_kick_l", 13);
        exerciseIndexes.put("donkey_kick_r", 14);
        exerciseIndexes.put("alternating_forward_lunge", 15);
        exerciseIndexes.put("bicycle_crunch", 16);
        exerciseIndexes.put("fire_hydrant_l", 17);
        exerciseIndexes.put("fire_hydrant_r", 18);
        exerciseIndexes.put("scissors", 19);
        exerciseIndexes.put("butt_bridge", 20);
        exerciseIndexes.put("plank", 21);
        exerciseIndexes.put("cobra_stretch", 22);
        exerciseIndexes.put("cat_cow", 23);
        exerciseIndexes.put("torso_stretch", 24);
        exerciseIndexes.put("childs_pose", 25);
    }

    /**
     * This stays null until the first getInstance call builds the object, and after that it is
     * returned on every call.
     */
    private static ExerciseVideoUrls instance = null;

    /**
     * The context is used only to read the stored config JSON. Defaults go into the map before the
     * config is read, so every key is present even when the JSON is empty, has no "url" object or
     * cannot be parsed.
     */
    private ExerciseVideoUrls(Context context){

        // arrays with video links for all exercises

        urlsByCategory.put(URLS_WARM_UP, warmUpUrls);
        urlsByCategory.put(URLS_STRETCH, stretchUrls);
        urlsByCategory.put(URLS_FULL_BODY_1, fullBody1Urls);
        urlsByCategory.put(URLS_FULL_BODY_2, fullBody2Urls);
        urlsByCategory.put(URLS_FULL_BODY_3, fullBody3Urls);
        urlsByCategory.put(URLS_FULL_BODY_4, fullBody4Urls);
        urlsByCategory.put(URLS_ABS_1, abs1Urls);
        urlsByCategory.put(URLS_UPPER_BODY_1, upperBody1Urls);
        urlsByCategory.put(URLS_UPPER_BODY_2, upperBody2Urls);
        urlsByCategory.put(URLS_LOWER_BODY_1, lowerBody1Urls);
        urlsByCategory.put(URLS_LOWER_BODY_2, lowerBody2Urls);
        urlsByCategory.put(URLS_LOWER_BODY_3, lowerBody3Urls);
        urlsByCategory.put(URLS_21_DAYS_CHALLENGE, challengeUrls);
        urlsByCategory.put(URLS_STRETCH_BEFORE_SLEEP, stretchBeforeSleepUrls);
        // Each workout's stretch list is made with a new inline array and no field. The rebuild
        // step below must list the same links in the same order, or a list would change shape only
        // when an override arrives.
        urlsByCategory.put(URLS_FULL_BODY_1+"_stretch", new String[]{stretch3, stretch4});
        urlsByCategory.put(URLS_FULL_BODY_2+"_stretch", new String[]{stretch7, stretch4, stretch6});
        urlsByCategory.put(URLS_FULL_BODY_3+"_stretch", new String[]{stretch1, stretch3, stretch6});
        urlsByCategory.put(URLS_FULL_BODY_4+"_stretch", new String[]{stretch1, stretch2, stretch6});
        urlsByCategory.put(URLS_ABS_1+"_stretch", new String[]{urlCobraStretch, stretch7});
        urlsByCategory.put(URLS_UPPER_BODY_1+"_stretch", new String[]{stretch1, stretch5});
        urlsByCategory.put(URLS_UPPER_BODY_2+"_stretch", new String[]{stretch1, stretch2});
        urlsByCategory.put(URLS_LOWER_BODY_1+"_stretch", new String[]{stretch9, warmUp5});
        urlsByCategory.put(URLS_LOWER_BODY_2+"_stretch", new String[]{stretch8, stretch4});
        urlsByCategory.put(URLS_LOWER_BODY_3+"_stretch", new String[]{stretch8, warmUp5});

        // the stored config JSON may override the default links
        String video_urls = RemoteConfig.getVideoUrls(context);
        try {
            // An empty config string skips parsing, and the defaults registered above stay in
            // place.
            if (!video_urls.equals("")) {
                // The JSONObject constructor is the only call in this block that declares
                // JSONException. A malformed string therefore throws before any field is changed,
                // so the map holds either all defaults or the fully rebuilt set.
                JSONObject jsonObject = new JSONObject(video_urls);
                if (jsonObject.has("url")) {
                    // optJSONObject returns null when "url" is present but is not an object, for
                    // example a string. That case skips all overrides.
                    JSONObject urls = jsonObject.optJSONObject("url");
                    if (urls != null) {
                        // Each override checks has() first and passes the current value as the
                        // optString fallback, so an absent key keeps the default. With
                        // {"url":{"url_1":"X"}}, url1 becomes "X", and after the rebuild "X" sits
                        // at position 0 of full body 1, position 0 of full body 2 and position 1
                        // of the challenge list.
                        if (urls.has("url_1")) url1 = urls.optString("url_1", url1);
                        if (urls.has("url_2")) url2 = urls.optString("url_2", url2);
                        if (urls.has("url_3")) url3 = urls.optString("url_3", url3);
                        if (urls.has("url_4")) url4 = urls.optString("url_4", url4);
                        if (urls.has("url_5")) url5 = urls.optString("url_5", url5);
                        if (urls.has("url_6")) url6 = urls.optString("url_6", url6);
                        if (urls.has("url_7")) url7 = urls.optString("url_7", url7);
                        if (urls.has("url_8")) url8 = urls.optString("url_8", url8);
                        if (urls.has("url_9")) url9 = urls.optString("url_9", url9);
                        if (urls.has("url_10")) url10 = urls.optString("url_10", url10);
                        if (urls.has("url_11")) url11 = urls.optString("url_11", url11);
                        if (urls.has("url_12")) url12 = urls.optString("url_12", url12);

                        if (urls.has("absUrl_2")) absUrl2 = urls.optString("absUrl_2", absUrl2);
                        if (urls.has("absUrl_3")) absUrl3 = urls.optString("absUrl_3", absUrl3);
                        if (urls.has("absUrl_4")) absUrl4 = urls.optString("absUrl_4", absUrl4);
                        if (urls.has("absUrl_5")) absUrl5 = urls.optString("absUrl_5", absUrl5);
                        if (urls.has("absUrl_6")) absUrl6 = urls.optString("absUrl_6", absUrl6);
                        if (urls.has("absUrl_7")) absUrl7 = urls.optString("absUrl_7", absUrl7);
                        if (urls.has("absUrl_8")) absUrl8 = urls.optString("absUrl_8", absUrl8);
                        if (urls.has("absUrl_9")) absUrl9 = urls.optString("absUrl_9", absUrl9);
                        if (urls.has("absUrl_10")) absUrl10 = urls.optString("absUrl_10", absUrl10);
                        if (urls.has("absUrl_11")) absUrl11 = urls.optString("absUrl_11", absUrl11);
                        if (urls.has("absUrl_12")) absUrl12 = urls.optString("absUrl_12", absUrl12);
                        if (urls.has("absUrl_13")) absUrl13 = urls.optString("absUrl_13", absUrl13);

                        if (urls.has("assUrl_2")) assUrl2 = urls.optString("assUrl_2", assUrl2);
                        if (urls.has("assUrl_3")) assUrl3 = urls.optString("assUrl_3", assUrl3);
                        if (urls.has("assUrl_4")) assUrl4 = urls.optString("assUrl_4", assUrl4);
                        if (urls.has("assUrl_5")) assUrl5 = urls.optString("assUrl_5", assUrl5);
                        if (urls.has("assUrl_6")) assUrl6 = urls.optString("assUrl_6", assUrl6);
                        if (urls.has("assUrl_7")) assUrl7 = urls.optString("assUrl_7", assUrl7);
                        if (urls.has("assUrl_9")) assUrl9 = urls.optString("assUrl_9", assUrl9);
                        if (urls.has("assUrl_11")) assUrl11 = urls.optString("assUrl_11", assUrl11);

                        if (urls.has("legUrl_1")) legUrl1 = urls.optString("legUrl_1", legUrl1);
                        if (urls.has("legUrl_2")) legUrl2 = urls.optString("legUrl_2", legUrl2);
                        // legUrl3 is not placed in any list here. Only the aliases copied from
                        // other legUrl fields, such as legUrl7 and legUrl8 in lower body 1, reach
                        // the map.
                        if (urls.has("legUrl_3")) legUrl3 = urls.optString("legUrl_3", legUrl3);
                        if (urls.has("legUrl_4")) legUrl4 = urls.optString("legUrl_4", legUrl4);
                        if (urls.has("legUrl_5")) legUrl5 = urls.optString("legUrl_5", legUrl5);
                        if (urls.has("legUrl_6")) legUrl6 = urls.optString("legUrl_6", legUrl6);
                        if (urls.has("legUrl_7")) legUrl7 = urls.optString("legUrl_7", legUrl7);
                        if (urls.has("legUrl_8")) legUrl8 = urls.optString("legUrl_8", legUrl8);
                        if (urls.has("legUrl_9")) legUrl9 = urls.optString("legUrl_9", legUrl9);
                        if (urls.has("legUrl_10")) legUrl10 = urls.optString("legUrl_10", legUrl10);
                        if (urls.has("legUrl_11")) legUrl11 = urls.optString("legUrl_11", legUrl11);
                        if (urls.has("legUrl_12")) legUrl12 = urls.optString("legUrl_12", legUrl12);
                        if (urls.has("legUrl_13")) legUrl13 = urls.optString("legUrl_13", legUrl13);

                        if (urls.has("warm_up_1")) warmUp1 = urls.optString("warm_up_1", warmUp1);
                        if (urls.has("warm_up_2")) warmUp2 = urls.optString("warm_up_2", warmUp2);
                        if (urls.has("warm_up_3")) warmUp3 = urls.optString("warm_up_3", warmUp3);
                        if (urls.has("warm_up_4")) warmUp4 = urls.optString("warm_up_4", warmUp4);
                        if (urls.has("warm_up_5")) warmUp5 = urls.optString("warm_up_5", warmUp5);

                        if (urls.has("stretch_1")) stretch1 = urls.optString("stretch_1", stretch1);
                        if (urls.has("stretch_2")) stretch2 = urls.optString("stretch_2", stretch2);
                        if (urls.has("stretch_3")) stretch3 = urls.optString("stretch_3", stretch3);
                        if (urls.has("stretch_4")) stretch4 = urls.optString("stretch_4", stretch4);
                        if (urls.has("stretch_5")) stretch5 = urls.optString("stretch_5", stretch5);
                        if (urls.has("stretch_6")) stretch6 = urls.optString("stretch_6", stretch6);
                        if (urls.has("stretch_7")) stretch7 = urls.optString("stretch_7", stretch7);
                        if (urls.has("stretch_8")) stretch8 = urls.optString("stretch_8", stretch8);
                        if (urls.has("stretch_9")) stretch9 = urls.optString("stretch_9", stretch9);

                        if (urls.has("full_body_3_1")) fullBody31 = urls.optString("full_body_3_1", fullBody31);
                        if (urls.has("full_body_3_3")) fullBody33 = urls.optString("full_body_3_3", fullBody33);
                        if (urls.has("full_body_3_4")) fullBody34 = urls.optString("full_body_3_4", fullBody34);
                        if (urls.has("full_body_3_5")) fullBody35 = urls.optString("full_body_3_5", fullBody35);

                        if (urls.has("full_body_3_7")) fullBody37 = urls.optString("full_body_3_7", fullBody37);
                        if (urls.has("full_body_3_8")) fullBody38 = urls.optString("full_body_3_8", fullBody38);
                        if (urls.has("full_body_3_9")) fullBody39 = urls.optString("full_body_3_9", fullBody39);

                        if (urls.has("full_body_4_2")) fullBody42 = urls.optString("full_body_4_2", fullBody42);
                        if (urls.has("full_body_4_3")) fullBody43 = urls.optString("full_body_4_3", fullBody43);
                        if (urls.has("full_body_4_4")) fullBody44 = urls.optString("full_body_4_4", fullBody44);
                        if (urls.has("full_body_4_6")) fullBody46 = urls.optString("full_body_4_6", fullBody46);
                        if (urls.has("full_body_4_7")) fullBody47 = urls.optString("full_body_4_7", fullBody47);
                        if (urls.has("full_body_4_8")) fullBody48 = urls.optString("full_body_4_8", fullBody48);
                        if (urls.has("full_body_4_9")) fullBody49 = urls.optString("full_body_4_9", fullBody49);
                        if (urls.has("full_body_4_10")) fullBody410 = urls.optString("full_body_4_10", fullBody410);

                        if (urls.has("abs_1_4")) abs14 = urls.optString("abs_1_4", abs14);
                        if (urls.has("abs_1_5")) abs15 = urls.optString("abs_1_5", abs15);
                        if (urls.has("abs_1_7")) abs17 = urls.optString("abs_1_7", abs17);

                        if (urls.has("upper_body_1_5")) upperBody15 = urls.optString("upper_body_1_5", upperBody15);
                        if (urls.has("upper_body_1_6")) upperBody16 = urls.optString("upper_body_1_6", upperBody16);
                        if (urls.has("upper_body_1_7")) upperBody17 = urls.optString("upper_body_1_7", upperBody17);
                        if (urls.has("upper_body_2_1")) upperBody21 = urls.optString("upper_body_2_1", upperBody21);
                        if (urls.has("upper_body_2_3")) upperBody23 = urls.optString("upper_body_2_3", upperBody23);
                        if (urls.has("upper_body_2_4")) upperBody24 = urls.optString("upper_body_2_4", upperBody24);
                        if (urls.has("upper_body_2_6")) upperBody26 = urls.optString("upper_body_2_6", upperBody26);
                        if (urls.has("upper_body_2_7")) upperBody26 = urls.optString("upper_body_2_7", upperBody26);

                        if (urls.has("lower_body_1_1")) lowerBody11 = urls.optString("lower_body_1_1", lowerBody11);
                        if (urls.has("lower_body_1_6")) lowerBody16 = urls.optString("lower_body_1_6", lowerBody16);
                        if (urls.has("lower_body_2_5")) lowerBody25 = urls.optString("lower_body_2_5", lowerBody25);
                        if (urls.has("lower_body_3_1")) lowerBody31 = urls.optString("lower_body_3_1", lowerBody31);
                        if (urls.has("lower_body_3_2")) lowerBody32 = urls.optString("lower_body_3_2", lowerBody32);
                        if (urls.has("lower_body_3_3")) lowerBody33 = urls.optString("lower_body_3_3", lowerBody33);
                        if (urls.has("lower_body_3_4")) lowerBody34 = urls.optString("lower_body_3_4", lowerBody34);
                        if (urls.has("lower_body_3_5")) lowerBody34 = urls.optString("lower_body_3_5", lowerBody34);

                        if (urls.has("url_reverse_crunch")) urlReverseCrunch = urls.optString("url_reverse_crunch", urlReverseCrunch);

                        if (urls.has("url_punches")) urlPunches = urls.optString("url_punches", urlReverseCrunch);
                        if (urls.has("url_wall_push_ups")) urlWallPushUps = urls.optString("url_wall_push_ups", urlReverseCrunch);
                        if (urls.has("url_box_push_ups")) urlBoxPushUps = urls.optString("url_box_push_ups", urlReverseCrunch);
                        if (urls.has("url_bird_dog")) urlBirdDog = urls.optString("url_bird_dog", urlReverseCrunch);
                        if (urls.has("url_clapping_crunch")) urlClappingCrunch = urls.optString("url_clapping_crunch", urlReverseCrunch);
                        if (urls.has("url_cobra_stretch")) urlCobraStretch = urls.optString("url_cobra_stretch", urlReverseCrunch);
                        if (urls.has("url_scissors")) urlScissors = urls.optString("url_scissors", urlReverseCrunch);
                        if (urls.has("url_side_lunge")) urlSideLunge = urls.optString("url_side_lunge", urlReverseCrunch);

                        if (urls.has("url_kneeling_lunge_stretch")) urlKneelingLungeStretch = urls.optString("url_kneeling_lunge_stretch", urlKneelingLungeStretch);
                        if (urls.has("url_calf_stretch")) urlCalfStretch = urls.optString("url_calf_stretch", urlCalfStretch);
                        if (urls.has("url_triceps_stretch")) urlTricepsStretch = urls.optString("url_triceps_stretch", urlTricepsStretch);
                        if (urls.has("url_spine_lumbar_twist_stretch")) urlSpineLumbarTwistStretch = urls.optString("url_spine_lumbar_twist_stretch", urlSpineLumbarTwistStretch);

                        // These locals shadow the fields of the same names, so the field arrays
                        // keep their default contents. Only the map entries receive the arrays
                        // built from the updated strings, and each put replaces the default array
                        // for that key.
                        String[] warmUpUrls = new String[]{warmUp1, warmUp2, warmUp3, warmUp4, legUrl1, warmUp5};
                        urlsByCategory.put(URLS_WARM_UP, warmUpUrls);

                        String[] stretchUrls = new String[]{stretch1, stretch2, stretch3, stretch4, stretch5, stretch6, stretch7, stretch8, stretch9};
                        urlsByCategory.put(URLS_STRETCH, stretchUrls);

                        // Every rebuilt list must match its field initialiser entry for entry. For
                        // example, this one still has 13 entries with url12 twice, so the list is
                        // the same shape with or without an override.
                        String[] fullBody1Urls = new String[]{url1, url2, url3, url4, url5, url6, url7, url8, url9, url10, url11, url12, url12};
                        urlsByCategory.put(URLS_FULL_BODY_1, fullBody1Urls);

                        String[] fullBody2Urls = new String[]{url1, url3, absUrl13, assUrl3};
                        urlsByCategory.put(URLS_FULL_BODY_2, fullBody2Urls);

                        String[] fullBody3Urls = new String[]{fullBody31, url7, fullBody33, fullBody34, fullBody35, fullBody3Video, fullBody37, fullBody38, fullBody39, absUrl11};
                        urlsByCategory.put(URLS_FULL_BODY_3, fullBody3Urls);

                        String[] fullBody4Urls = new String[]{absUrl6, fullBody42, fullBody43, fullBody44, absUrl13, fullBody46, fullBody47, fullBody48, fullBody49, fullBody410};
                        urlsByCategory.put(URLS_FULL_BODY_4, fullBody4Urls);

                        // Abs 1 mixes links from other groups, such as url8, url12, lowerBody25
                        // and fullBody44, so overriding any of those keys also changes this list.
                        String[] abs1Urls = new String[]{absUrl11, absUrl5, url8, url12, url12, lowerBody25, fullBody44};
                        urlsByCategory.put(URLS_ABS_1, abs1Urls);

                        String[] upperBody1Urls = new String[]{fullBody46, url7, url11, absUrl4, upperBody15, upperBody16, upperBody17};
                        urlsByCategory.put(URLS_UPPER_BODY_1, upperBody1Urls);

                        String[] upperBody2Urls = new String[]{upperBody21, upperBody21, upperBody23, upperBody24, fullBody44, upperBody26, upperBody26};
                        urlsByCategory.put(URLS_UPPER_BODY_2, upperBody2Urls);

                        String[] lowerBody1Urls = new String[]{lowerBody11, legUrl2, legUrl7, legUrl8, url10, lowerBody16};
                        urlsByCategory.put(URLS_LOWER_BODY_1, lowerBody1Urls);

                        String[] lowerBody2Urls = new String[]{assUrl4, assUrl5, assUrl5, assUrl9, lowerBody25, assUrl7, assUrl7};
                        urlsByCategory.put(URLS_LOWER_BODY_2, lowerBody2Urls);

                        // Lower body 3 reuses url2 at position 3, so the "url_2" key changes both
                        // full body 1 and this list.
                        String[] lowerBody3Urls = new String[]{lowerBody31, lowerBody32, lowerBody33, url2, lowerBody34};
                        urlsByCategory.put(URLS_LOWER_BODY_3, lowerBody3Urls);

                        // These rebuild the eleven "_stretch" lists from the possibly overridden
                        // stretch fields, plus urlCobraStretch and warmUp5, in the same order as
                        // the defaults registered above.
                        String[] stretchUrls1 = new String[]{stretch3, stretch4};
                        urlsByCategory.put(URLS_FULL_BODY_1+"_stretch", stretchUrls1);
                        String[] stretchUrls2 = new String[]{stretch7, stretch4, stretch6};
                        urlsByCategory.put(URLS_FULL_BODY_2+"_stretch", stretchUrls2);
                        String[] stretchUrls3 = new String[]{stretch1, stretch3, stretch6};
                        urlsByCategory.put(URLS_FULL_BODY_3+"_stretch", stretchUrls3);
                        String[] stretchUrls4 = new String[]{stretch1, stretch2, stretch6};
                        urlsByCategory.put(URLS_FULL_BODY_4+"_stretch", stretchUrls4);
                        String[] stretchUrls5 = new String[]{urlCobraStretch, stretch7};
                        urlsByCategory.put(URLS_ABS_1+"_stretch", stretchUrls5);
                        String[] stretchUrls6 = new String[]{stretch1, stretch5};
                        urlsByCategory.put(URLS_UPPER_BODY_1+"_stretch", stretchUrls6);
                        String[] stretchUrls7 = new String[]{stretch1, stretch2};
                        urlsByCategory.put(URLS_UPPER_BODY_2+"_stretch", stretchUrls7);
                        String[] stretchUrls8 = new String[]{stretch9, warmUp5};
                        urlsByCategory.put(URLS_LOWER_BODY_1+"_stretch", stretchUrls8);
                        String[] stretchUrls9 = new String[]{stretch8, stretch4};
                        urlsByCategory.put(URLS_LOWER_BODY_2+"_stretch", stretchUrls9);
                        String[] stretchUrls10 = new String[]{stretch8, warmUp5};
                        urlsByCategory.put(URLS_LOWER_BODY_3+"_stretch", stretchUrls10);

                        // This is rebuilt with the same 26 positions, so the indexes in
                        // exerciseIndexes still match after an override.
                        String[] challengeUrls = new String[]{urlPunches, url1, absUrl11, urlReverseCrunch, url6, urlWallPushUps, urlBoxPushUps, absUrl4, url4, urlSideLunge, urlBirdDog, fullBody410, urlClappingCrunch, assUrl5, assUrl5, url10, absUrl13, assUrl7, assUrl7, urlScissors, assUrl4, url8, urlCobraStretch, stretch3, stretch7, stretch5};
                        urlsByCategory.put(URLS_21_DAYS_CHALLENGE, challengeUrls);

                        // The paired positions are kept, so an override such as "url_calf_stretch"
                        // changes positions 2 and 3 together.
                        String[] stretchBeforeSleepUrls = new String[]{urlKneelingLungeStretch, urlKneelingLungeStretch, urlCalfStretch, urlCalfStretch, urlTricepsStretch, urlTricepsStretch, stretch3, urlCobraStretch, stretch5, urlSpineLumbarTwistStretch, urlSpineLumbarTwistStretch};
                        urlsByCategory.put(URLS_STRETCH_BEFORE_SLEEP, stretchBeforeSleepUrls);
                    }
                }
            }
        } catch (JSONException e) {
            // A parse failure is only printed. The object is still built, and the map keeps the
            // default arrays registered at the top of the constructor.
            e.printStackTrace();
        }
    }

    /**
     * This is synchronized so that two threads calling at the same time cannot each build an
     * instance. Only the first caller's context reaches the constructor. Later contexts are
     * ignored, and this instance never sees config changes made after it is built.
     */
    public static synchronized ExerciseVideoUrls getInstance(Context context) {
        if (instance == null) {
            instance = new ExerciseVideoUrls(context);
        }
        return instance;
    }

    /**
     * index and type are passed straight to ExerciseNameAtLoader, and the string it returns is
     * used as the link. A null context returns at once without logging or opening anything.
     */
    public void watchVideo(Context context, int index, int type) {
        if (context == null) return;
        // The empty default means that any failure below leads to opening nothing, because the
        // emptiness check skips the launch.
        String videoLink = "";
        try {
            videoLink = new ExerciseNameAtLoader(index).loadExerciseName(context, type);
        } catch (Exception e){
            // This records the call's inputs together with the warm-up setting from Prefs, so a
            // failed lookup can be matched to the conditions that caused it. The exception itself
            // is logged next.
            CrashReporter.getInstance().logMessage("watchVideo"
                    +",index="+index
                    +",type="+type
                    +",doWarmUp="+ Prefs.isWarmUpEnabled(context)
            );
            CrashReporter.getInstance().logException(e);
            videoLink = "";
        }

        // TextUtils.isEmpty treats null and "" alike, so a null link from the loader also opens
        // nothing.
        if (!TextUtils.isEmpty(videoLink)) {
            Intent intent = new Intent(Intent.ACTION_VIEW);
            try {
                // Setting the package limits resolution to the YouTube app. If that app is missing
                // or disabled, startActivity throws ActivityNotFoundException, and the catch below
                // handles it.
                intent.setPackage("com.google.android.youtube");
                intent.setData(Uri.parse(videoLink));
                // FLAG_ACTIVITY_NEW_TASK lets startActivity work when the context is not an
                // Activity, for example an application context. Without it, Android throws for
                // non-Activity contexts.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(intent);
            } catch (Exception e) {
                // YouTube app not available, open the link with any viewer
                try {
                    // A new intent without a package lets any app that can view the URI handle it,
                    // such as a browser. The first intent cannot be reused, because it stays tied
                    // to the YouTube package.
                    intent = new Intent(Intent.ACTION_VIEW);
                    intent.setData(Uri.parse(videoLink));
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    context.startActivity(intent);
                    e.printStackTrace();
                } catch (Exception e1){
                    // If no app at all can open the link, the error is only printed and the user
                    // sees nothing happen.
                    e1.printStackTrace();
                }
            }
        }
    }
}
