/*
 * Full-screen, looping video player driven by the extras of the intent that launched it. onCreate
 * reads the media Uri, source type and start position, builds a player fed by a cache-backed media
 * source, binds it to the layout's player view and starts playback. onStart and onStop resume and
 * pause that same player, and onDestroy releases it, so one player lives from onCreate to
 * onDestroy. A missing bundle, Uri or source type throws before any player is built.
 */
package com.galtero.app.android.activities;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.exoplayer2.BasePlayer;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.source.MediaSource;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector;
import com.google.android.exoplayer2.ui.PlayerView;
import com.galtero.app.android.managers.CacheManager;
import com.galtero.app.android.media.MediaSourceFactory;
import com.galtero.app.android.media.MediaSourceType;
import com.galtero.app.android.utilities.MiscUtilsKt;
import com.galtero.app.preview.R;
import app.ui.binding.BasePlayerBinding;

public final class VideoPlayerActivity extends LoggingActivity {
  /**
   * This instance's player, built in onCreate from its own intent's media, so a second player
   * activity plays what it was started with and is not paused by the first one's onStop.
   */
  private SimpleExoPlayer player;

  static {
    // Creates a Companion and discards it; the instance is not stored anywhere.
    new Companion(null);
  }

  @Override
  public String getLogTag() {
    return MiscUtilsKt.tagFor(this);
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    // The binding is cast to BasePlayerBinding, so the video_player layout must produce that
    // binding type or the cast fails.
    ViewDataBinding binding = DataBindingUtil.setContentView(this, R.layout.video_player);

    BasePlayerBinding playerBinding = (BasePlayerBinding)binding;

    View view = playerBinding.getRoot();
    // immersive fullscreen
    view.setSystemUiVisibility(4870);

    Uri source;
    MediaSourceType sourceType;
    long startingPosition;

    //if the player was already created, don't create a new one
    if(player == null) {
      //process incoming data
      Intent data = getIntent();
      Bundle bundle = data.getExtras();
      if (bundle == null) {
        throw new IllegalStateException("Must include intent with Bundle of non-null value");
      } else {
        // Extras keys: "lk" holds the required media Uri, "mst" the required MediaSourceType, and
        // "sp" the optional start position, which defaults to 0.
        source = (Uri) bundle.getParcelable("lk");
        if (source == null) {
          throw new IllegalArgumentException("Must include bundle with Uri value");
        } else {
          sourceType = (MediaSourceType) bundle.getParcelable("mst");

          if (sourceType == null) {
            throw new IllegalArgumentException("Must include bundle with MediaSourceType value");
          } else {
            startingPosition = bundle.getLong("sp", 0);

            //create player
            player = new SimpleExoPlayer.Builder(this).setTrackSelector(new DefaultTrackSelector(this)).build();

            //append media to player
            MediaSourceFactory mediaSourceFactory = MediaSourceFactory.INSTANCE;
            // The source type picks how the Uri is parsed. The data source factory reads through
            // the shared CacheManager cache, so media that is already cached need not be fetched
            // again.
            MediaSource mediaSource = mediaSourceFactory.createMediaSource(sourceType, mediaSourceFactory.createCacheDataSourceFactory(this, CacheManager.instance.getCache()), source);
            if (player != null) {
              player.prepare(mediaSource);
            }

            if (player != null) {
              // Repeating the single item makes the video loop until the activity is stopped.
              player.setRepeatMode(Player.REPEAT_MODE_ONE);
            }

            //seek to starting position from bundle
            BasePlayer basePlayer = player;
            if (basePlayer != null) {
              // The position is in milliseconds; with no "sp" extra, playback starts at 0.
              basePlayer.seekTo(startingPosition);
            }
          }
        }
      }
    }

    //bind player to playerView
    PlayerView playerView = playerBinding.playerView;
    // The view must be attached before playback starts so that frames have a surface to render on.
    playerView.setPlayer(player);

    //start playing
    if(player != null){
      player.setPlayWhenReady(true);
    }
    if(player != null) {
      // 0.8 sets playback at 80 percent of the player's full volume.
      player.setVolume(0.8F);
    }
  }

  @Override
  protected void onDestroy() {
    // Releases the player and clears the reference; onStop only pauses it.
    releasePlayer();
    player = null;
    super.onDestroy();
  }

  @Override
  protected void onStart() {
    super.onStart();
    // Resumes the player that onStop paused, when returning from the background.
    if (player != null) {
      player.setPlayWhenReady(true);
    }
  }

  @Override
  protected void onStop() {
    super.onStop();
    // Pauses without releasing, so the buffered media and position survive until onStart.
    if (player != null) {
      player.setPlayWhenReady(false);
    }
  }

  private void releasePlayer() {
      BasePlayer basePlayer = player;
      if (basePlayer != null) {
          // Stops playback first, then frees the player's resources. The field itself is cleared
          // in onDestroy.
          basePlayer.stop();
      }

      if (player != null) {
          player.release();
      }


  }

  public static final class Companion {
    private Companion() {
    }

    public Companion(kotlin.jvm.internal.DefaultConstructorMarker constructorMarker) {
      this();
    }
  }
}
