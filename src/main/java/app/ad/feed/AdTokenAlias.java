/*
 * An empty public class in the feed package, with no fields or methods.
 */
package app.ad.feed;

public class AdTokenAlias {
}
