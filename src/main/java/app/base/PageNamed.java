/*
 * Single-method interface through which an implementer supplies its page name.
 */
package app.base;

public interface PageNamed {
    String getPageName();
}
