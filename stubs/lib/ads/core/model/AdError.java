// Stand-in for the ad library's AdError: a message.
package lib.ads.core.model;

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
