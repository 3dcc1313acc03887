// Stand-in for the ad loader's id holder: three ad ids (default, hk, sg).
package app.ads.loader.payload;

public class BannerAdIds {
    private final String first;
    private final String second;
    private final String third;

    public BannerAdIds(String first, String second, String third) {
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
