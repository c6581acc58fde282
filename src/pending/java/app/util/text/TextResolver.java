/*
 * Returns whatever ConfigLookup.lookup gives for the passed text.
 */
package app.util.text;

import app.asset.crypto.ConfigLookup;

public class TextResolver {
    public static String resolve(String text) {
        return ConfigLookup.lookup(text);
    }
}
