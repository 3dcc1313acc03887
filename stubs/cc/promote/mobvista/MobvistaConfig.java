// Stand-in for the Mobvista app-wall settings (cc.promote.mobvista.MobvistaConfig).
package cc.promote.mobvista;

public interface MobvistaConfig {
    String getAppId();

    String getAppKey();

    String getPackageName();

    String getWallUnitId();

    int getTitleBackgroundColor();

    int getTabBackgroundColor();

    int getTabIndicatorColor();

    int getNavigationColor();

    int getStatusBarColor();

    String getTabSelectedColor();

    String getTabUnselectedColor();
}
