/*
 * Declares the hook through which a ForegroundMusicService receives its injected fields.
 */
package com.landetor.core.exoplayer.foregroundplayer;

public interface ForegroundMusicService_GeneratedInjector {
  void injectForegroundMusicService(ForegroundMusicService fgService);
}
