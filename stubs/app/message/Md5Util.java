/*
 * Stand-in for a media object of the WeChat share message (the WeChat open SDK's message types under the
 * name the first commit gives them; the real SDK names its types and fields otherwise). It only holds what the
 * app's share tasks (app.delayed.launch) put in it; with no WeChat here nothing reads it back.
 */
package app.message;

/** A text message. */
public class Md5Util {
    public String text;
}
