/*
 * Fills the musicServiceConnection field of a DialogStillListening from a Provider. The static
 * helper writes that field directly, so it can also set a value obtained elsewhere, and it needs
 * the field to be reachable from this package.
 */
package com.landetor.classes.ui.dialog;

import com.landetor.core.exoplayer.foregroundplayer.MusicServiceConnection;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class DialogStillListening_MembersInjector implements MembersInjector<DialogStillListening> {
  private final Provider<MusicServiceConnection> musicServiceConnectionProvider;

  public DialogStillListening_MembersInjector(
      Provider<MusicServiceConnection> musicServiceConnectionProvider) {
    this.musicServiceConnectionProvider = musicServiceConnectionProvider;
  }

  public static MembersInjector<DialogStillListening> create(
      Provider<MusicServiceConnection> musicServiceConnectionProvider) {
    return new DialogStillListening_MembersInjector(musicServiceConnectionProvider);
  }

  @Override
  public void injectMembers(DialogStillListening instance) {
    // get is called on each injection, so each instance receives whatever the provider returns at
    // that moment.
    injectMusicServiceConnection(instance, musicServiceConnectionProvider.get());
  }

  public static void injectMusicServiceConnection(DialogStillListening instance,
      MusicServiceConnection musicServiceConnection) {
    instance.musicServiceConnection = musicServiceConnection;
  }
}
