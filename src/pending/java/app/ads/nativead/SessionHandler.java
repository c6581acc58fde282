/*
 * Declares a two-method contract: a boolean accept2 over a request, overlay host and logger, plus
 * close.
 */
package app.ads.nativead;

import app.descriptor.table.TaskRequest;
import app.ads.nativeview.holder.OverlayHost;
import app.log.worker.channel.TaggedLogger;

public interface SessionHandler {
  boolean accept2(TaskRequest adRequest,
                  OverlayHost adResolutionParams,
                  TaggedLogger logger);

  void close();
}
