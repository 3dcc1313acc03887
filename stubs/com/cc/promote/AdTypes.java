// Stand-in for the promote library's ad types.
package com.cc.promote;

public class AdTypes {
    public enum AdType {
        MOBVISTA_NATIVE
    }
}
