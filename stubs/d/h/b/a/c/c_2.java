// Stand-in for the ad library's show-result callback holder (obfuscated d.h.b.a.c.c_2; a_2.a(shown)).
package d.h.b.a.c;

public class c_2 {

    public interface a_2 {
        void a(boolean shown);
    }
}
