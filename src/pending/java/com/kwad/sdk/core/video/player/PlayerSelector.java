/*
 * Picks and builds the video player for one playback request and reports how the choice was made.
 * createPlayer returns a MediaPlayerImpl only when the player feature is on, the caller asks for
 * first play, and the shared first-play flag is true. Otherwise, or when building that player
 * throws, it returns a DefaultPlayer. Each call records the chosen type in playerType and builds a
 * bit mask of its inputs and outcome, which is reported only when it differs from the last
 * reported mask.
 */
package com.kwad.sdk.core.video.player;

import app.crypt.strings.StringDecoder;

import android.content.Context;

import androidx.annotation.NonNull;

import com.jni.strings.NativeStringDecoder;
import com.kwad.framework.config.FrameworkConfig;
import com.kwad.sdk.core.log.Logger;
import com.kwad.sdk.core.report.ReportData;
import com.kwad.sdk.core.report.ReportSender;
import com.kwad.sdk.service.ExceptionCollector;
import com.kwad.sdk.service.ServiceProvider;
import com.kwad.sdk.service.api.ContextService;
import com.kwad.sdk.utils.PlayerStateUtils;

import java.util.concurrent.atomic.AtomicBoolean;

public final class PlayerSelector {
   private static final AtomicBoolean decodeEnabled;
   private static final AtomicBoolean forceFlag;
   private static int lastReportedType = -1;
   private static boolean exceptionReported;
   private static int playerType;
   private static AtomicBoolean firstPlayFlag;

   /**
    * Either the forced flag or the framework setting turns the player on; the forced flag starts
    * false in the static block.
    */
   public static boolean isPlayerEnabled() {
      return forceFlag.get() || FrameworkConfig.playerEnabled;
   }

   /**
    * Holds the choice of the latest createPlayer call: 2 for MediaPlayerImpl, 1 for DefaultPlayer,
    * 0 before any call.
    */
   public static int getPlayerType() {
      return playerType;
   }

   // Lazily created; defaults to true on first access.
   public static boolean checkFirstPlay() {
      if(firstPlayFlag != null) {
         return firstPlayFlag.get();
      } else {
         firstPlayFlag = new AtomicBoolean(true);
         return firstPlayFlag.get();
      }
   }

   public static VideoPlayer createPlayer(@NonNull Context context, boolean onlyBufSlice, boolean firstPlay, boolean isPrefetchVideoModel, int exoPlayerStartDelay) {
      BasePlayer player = null;
      boolean hasException = false;

      try {
         // All three must hold; for example, with the player on but firstPlay false, the
         // DefaultPlayer branch runs and playerType becomes 1.
         if(isPlayerEnabled() && firstPlay && checkFirstPlay()) {
            Logger.i(NativeStringDecoder.decodeString(new byte[]{}, 135), NativeStringDecoder.decodeString(new byte[]{}, 54));
            MediaPlayerImpl mediaPlayer = new MediaPlayerImpl(exoPlayerStartDelay);
            playerType = 2;
            player = mediaPlayer;
            // This runs after player is set, so if it throws, the catch replaces the player with a
            // DefaultPlayer.
            mediaPlayer.setOnlyBufSlice(onlyBufSlice);
         } else {
            Logger.i(NativeStringDecoder.decodeString(new byte[]{}, 236), StringDecoder.decodeAndDecrypt(new byte[]{}, 115));
            DefaultPlayer defaultPlayer = new DefaultPlayer();
            playerType = 1;
            player = defaultPlayer;
         }
      } catch (Throwable throwable) {
         Logger.e(NativeStringDecoder.decodeString(new byte[]{}, 208), StringDecoder.decodeAndDecrypt(new byte[]{}, 0), throwable);
         // Only the first failure is sent to the collector; later failures are only logged.
         if(!exceptionReported) {
            exceptionReported = true;
            ExceptionCollector.gatherException(throwable);
         }

         DefaultPlayer fallbackPlayer = new DefaultPlayer();
         playerType = 1;
         player = fallbackPlayer;
         hasException = true;
      }

      // A missing ContextService counts as ads not available.
      boolean isAdAvailable1 = ServiceProvider.get(ContextService.class) != null && ServiceProvider.get(ContextService.class).isAdAvailable();
      // checkFirstPlay runs again here, so the flag exists even when the condition above
      // short-circuited before reaching it.
      int playerMask = PlayerStateUtils.buildPlayerMask(isPlayerEnabled(), isAdAvailable1, firstPlay, checkFirstPlay(), hasException, isPrefetchVideoModel, player.getMediaPlayerType());
      Logger.debug(StringDecoder.decodeAndDecrypt(new byte[]{}, 39), (new StringBuilder(StringDecoder.decodeAndDecrypt(new byte[]{}, 127))).append(Integer.toBinaryString(playerMask)).toString());
      // Only report when the selection mask changes.
      if(lastReportedType != playerMask) {
         // The stored mask starts at -1, so the first call reports any mask other than -1.
         lastReportedType = playerMask;
         reportPlayerType(playerMask);
      }

      return player;
   }

   private static void reportPlayerType(int type) {
      ReportData data = new ReportData(10212L);
      data.playerMask = type;
      ReportSender.report(data);
   }

   static {
      decodeEnabled = new AtomicBoolean(false);
      forceFlag = new AtomicBoolean(false);
   }
}
