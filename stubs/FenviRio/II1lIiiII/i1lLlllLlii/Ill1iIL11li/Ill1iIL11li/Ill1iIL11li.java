// Stand-in for the app's hidden-string decoder FenviRio.II1lIiiII.i1lLlllLlii.Ill1iIL11li.Ill1iIL11li.Ill1iIL11li
// (the real one is missing from the first commit).
// It returns an opaque token (standin.hiddenstring.OpaqueToken), never decoded text.
package FenviRio.II1lIiiII.i1lLlllLlii.Ill1iIL11li.Ill1iIL11li;

import standin.hiddenstring.OpaqueToken;

public final class Ill1iIL11li {

    public static String Ill1iIL11li(byte[] encoded, int key) {
        return OpaqueToken.of(Ill1iIL11li.class, key, encoded);
    }
}
