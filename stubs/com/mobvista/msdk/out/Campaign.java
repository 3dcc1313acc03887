// Stand-in for the Mobvista SDK's Campaign: an ad's app name, description and call to action.
package com.mobvista.msdk.out;

public class Campaign {
    private final String appName;
    private final String appDesc;
    private final String adCall;

    public Campaign(String appName, String appDesc, String adCall) {
        this.appName = appName;
        this.appDesc = appDesc;
        this.adCall = adCall;
    }

    public String getAppName() {
        return appName;
    }

    public String getAppDesc() {
        return appDesc;
    }

    public String getAdCall() {
        return adCall;
    }
}
