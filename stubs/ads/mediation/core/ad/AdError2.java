// Stand-in for the ad mediation library's error: a message.
package ads.mediation.core.ad;

public class AdError2 {
    private final String message;

    public AdError2(String message) {
        this.message = message;
    }

    @Override
    public String toString() {
        return message;
    }
}
