// Stand-in for the ad library's load error (lib.ads.base.core.AdError).
package lib.ads.base.core;

public class AdError {

    private final String message;

    public AdError(String message) {
        this.message = message;
    }

    @Override
    public String toString() {
        return message;
    }
}
