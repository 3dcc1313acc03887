/*
 * Sets up the Mobvista agent and shows its app wall, setting the agent up first when needed. A
 * static flag guards init, so repeated calls do nothing until release clears it. The config passes
 * the app id, key, wall unit id and tab colour strings read from resources, and colour resource
 * ids for the wall's title, tabs, navigation and status bar.
 */
package com.zj.lib.recipes.ads;

import android.content.Context;

import com.zj.lib.recipes.R;

import cc.promote.mobvista.MobvistaAgent;
import cc.promote.mobvista.MobvistaConfig;

public class MobvistaHelper {

    /**
     * Shared by init, release and showWall, and true from the end of an init call until release
     * runs.
     */
    private static boolean initialized = false;

    public static void init(final Context context) {
        if (!initialized) {
            // The anonymous config holds the context given to this init and reads resources
            // through it each time one of its methods is called.
            MobvistaAgent.init(context, new MobvistaConfig() {
                @Override
                public String getAppId() {
                    return context.getResources().getString(R.string.mobvista_app_id);
                }

                @Override
                public String getAppKey() {
                    return context.getResources().getString(R.string.mobvista_app_key);
                }

                @Override
                public String getPackageName() {
                    return context.getPackageName();
                }

                @Override
                public String getWallUnitId() {
                    return context.getResources().getString(R.string.mobvista_ad_unit_id_app_wall);
                }

                @Override
                public int getTitleBackgroundColor() {
                    // These return resource ids, not resolved colours, while the two tab-selection
                    // colours below are returned as strings read from resources.
                    return R.color.mobvista_wall_title_backgroud_color;
                }

                @Override
                public int getTabBackgroundColor() {
                    return R.color.mobvista_wall_tab_backgroud_color;
                }

                @Override
                public int getTabIndicatorColor() {
                    return R.color.mobvista_wall_tab_indicate_line_color;
                }

                @Override
                public int getNavigationColor() {
                    return R.color.mobvista_wall_navigation_color;
                }

                @Override
                public int getStatusBarColor() {
                    return R.color.mobvista_wall_status_bar_color;
                }

                @Override
                public String getTabSelectedColor() {
                    return context.getResources().getString(R.string.mobvista_wall_tab_selected_color);
                }

                @Override
                public String getTabUnselectedColor() {
                    return context.getResources().getString(R.string.mobvista_wall_tab_unselected_color);
                }
            });

            initialized = true;
        }
    }

    /**
     * The initialized flag is cleared on release. A later init or showWall therefore sets the
     * agent up again.
     */
    public static void release() {
        if (initialized) {
            MobvistaAgent.release();
            initialized = false;
        }
    }

    public static void showWall(Context context) {
        // Lets showWall be called without an earlier init, setting the agent up with the context
        // given here.
        if (!initialized) {
            init(context);
        }

        MobvistaAgent.showWall(context);
    }
}
