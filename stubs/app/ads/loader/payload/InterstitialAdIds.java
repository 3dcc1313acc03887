// Stand-in for the ad loader's id holder: three ad ids (default, hk, sg).
package app.ads.loader.payload;

public class InterstitialAdIds {
    private final String first;
    private final String second;
    private final String third;

    public InterstitialAdIds(String first, String second, String third) {
        this.first = first;
        this.second = second;
        this.third = third;
    }

    public String getFirst() {
        return first;
    }

    public String getSecond() {
        return second;
    }

    public String getThird() {
        return third;
    }
}
