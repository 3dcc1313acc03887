// TEMPORARY bootstrap copy: only the member BaseActivity needs, until the real utils/AdConfig comes into the build.
// Delete this file when src/main/java/.../utils/AdConfig.java comes into the build (the duplicate class fails the build).
package workout.homeworkouts.workouttrainer.utils;

public class AdConfig {
    public static String bannerAdsConfig = "";

    public static String getBannerAdsConfig() {
        return "[]".equals(bannerAdsConfig) ? null : bannerAdsConfig;
    }
}
