/*
 * Stand-in for a media object of the WeChat share message (the WeChat open SDK's message types under the
 * name the first commit gives them; the real SDK names its types and fields otherwise). It only holds what the
 * app's share tasks (app.delayed.launch) put in it; with no WeChat here nothing reads it back.
 */
package app.message;

/** A message made from one text (the request's title). */
public class RecordItemBinding {
    private final String value;

    public RecordItemBinding(String value) {
        this.value = value;
    }
}
