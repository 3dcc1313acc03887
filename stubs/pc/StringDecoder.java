// Stand-in for the string hider's decoder (pc.StringDecoder): decodes nothing, the hidden text stays hidden; it hands back the payload as given.
package pc;

public final class StringDecoder {
    public static String decode(String payload, String key) {
        return payload;
    }
}
