// Stand-in for the ad library's debug switch: off unless set.
package lib.ads.core;

public class AdDebug {
    public static boolean debug = false;
}
