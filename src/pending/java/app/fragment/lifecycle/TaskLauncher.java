/*
 * Completes the given request at once through RequestCompleter, with no delay or thread change.
 */
package app.fragment.lifecycle;

import app.crypt.strings.codec.StringDecoder;

public class TaskLauncher
{
    public static void launchTask(final UriRequest uriRequest) {
        RequestCompleter.complete(uriRequest, StringDecoder.decodeAndDecrypt(new byte[]{}, 24));
    }
}
