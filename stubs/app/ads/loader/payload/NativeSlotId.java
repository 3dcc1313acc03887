// Stand-in for the ad loader's value holder: one id or key string.
package app.ads.loader.payload;

public class NativeSlotId {
    private final String value;

    public NativeSlotId(String value) {
        this.value = value;
    }

    public String getValue() {
        return value;
    }
}
