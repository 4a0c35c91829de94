/*
 * Plays the onboarding video in a fragment. When the video ends or the skip text is tapped, it
 * records in shared preferences that the tutorial was seen and asks an OnboardContainer host to
 * move on. onCreate builds the media source once from the lazily parsed asset Uri. onStart creates
 * a fresh player, prepares that source, restores any saved position and attaches the player to the
 * view. onStop saves the position and the play-when-ready state, then releases the player. Views
 * are looked up through a per-fragment cache that is emptied in onDestroyView.
 */
package com.galtero.app.android.fragments;

import android.os.Handler;
import android.view.View;
import android.widget.ProgressBar;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import app.ui.binding.VideoTutorialBinding;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.ui.PlayerView;
import com.galtero.app.preview.R;

import java.util.HashMap;

public final class TutorialVideoFragment extends Fragment implements View.OnClickListener {
    public static final Companion companion = new Companion();
    /**
     * Shared by every instance, so the asset Uri is parsed once, on the first getValue().
     */
    private static final kotlin.Lazy videoUriLazy = kotlin.LazyKt.lazy(OnboardingVideoUriFactory.instance);
    /**
     * Maps view ids to views found under getView(). findCachedViewById fills it on demand and
     * onDestroyView empties it.
     */
    private HashMap findViewCache;
    /**
     * -1 means no saved position. onStop stores the player's position and the next onStart seeks
     * to it, then resets the field to -1.
     */
    private long playbackPosition = -1;
    /**
     * Carried from onStop to onStart, so a video paused before the fragment was stopped stays
     * paused when it comes back.
     */
    private boolean playWhenReady = true;
    /**
     * Built once in onCreate and prepared again by every player that onStart creates.
     */
    private com.google.android.exoplayer2.source.MediaSource mediaSource;
    /**
     * Non-null only between onStart and onStop.
     */
    private SimpleExoPlayer player;

    /**
     * Does nothing when the fragment has no context. Otherwise it logs the flag's previous value,
     * sets HAS_SEEN_TUTORIAL_VIDEO to true in the "User_Data" preferences, and asks the host to
     * route to the next screen only when the host is an OnboardContainer.
     */
    private final void markTutorialSeen() {
        android.content.Context context = getContext();
        if (context != null) {
            android.content.SharedPreferences sharedPreferences = context.getApplicationContext().getSharedPreferences("User_Data", 0);
            android.util.Log.d("TUTORIAL WATCH", String.valueOf(sharedPreferences.getBoolean(com.galtero.app.android.utilities.UserFlag.HAS_SEEN_TUTORIAL_VIDEO.toString(), false)));
            android.content.SharedPreferences.Editor edit = sharedPreferences.edit();
            edit.putBoolean(com.galtero.app.android.utilities.UserFlag.HAS_SEEN_TUTORIAL_VIDEO.toString(), true);
            edit.apply();
            edit.commit();
            // A host of any other type becomes null here, so the routing call below is skipped.
            FragmentActivity activity = getActivity();
            if (!(activity instanceof com.galtero.app.android.activities.OnboardContainer)) {
                activity = null;
            }
            com.galtero.app.android.activities.OnboardContainer container = (com.galtero.app.android.activities.OnboardContainer) activity;
            if (container != null) {
                container.routeToNextScreen();
            }
        }
    }

    @Override
    public void onClick(android.view.View view) {
        // Any non-null view counts as a skip. The fragment is registered as the click listener
        // only on the skip text.
        if (view != null) {
            markTutorialSeen();
        }
    }

    @Override
    public void onCreate(android.os.Bundle bundle) {
        super.onCreate(bundle);
        android.content.Context context = getContext();
        if (context != null) {
            // The factory gives the media source an AssetDataSource, so the video is read from the
            // app's assets through the Uri held in the companion.
            this.mediaSource = com.galtero.app.android.media.MediaSourceFactory.INSTANCE.createMediaSource(com.galtero.app.android.media.MediaSourceType.STANDARD, new ContextDataSourceFactory(context), companion.resolveVideoUri());
            return;
        }
        // Reached only without a context, so mediaSource is always set once onCreate returns
        // normally.
        throw new IllegalStateException("Context cannot be null");
    }

    @Override
    public android.view.View onCreateView(android.view.LayoutInflater layoutInflater, android.view.ViewGroup viewGroup, android.os.Bundle bundle) {
        // attachToRoot is false because the fragment's container adds the returned root view
        // itself.
        ViewDataBinding inflate = DataBindingUtil.inflate(layoutInflater, R.layout.tutorial_video, viewGroup, false);
        VideoTutorialBinding tutorialVideoBinding = (VideoTutorialBinding) inflate;
        // Taps on the skip text reach onClick, which finishes the tutorial.
        tutorialVideoBinding.skipText.setOnClickListener(this);
        return tutorialVideoBinding.getRoot();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onDestroyView() {
        ((androidx.appcompat.widget.AppCompatTextView) findCachedViewById(R.id.tutorialVideoSkip)).setOnClickListener(null);
        super.onDestroyView();
        clearFindViewByIdCache();
    }

    @Override
    public void onStart() {
        super.onStart();
        // A new player on each start pairs with the release in onStop, so each player lives only
        // from start to stop.
        this.player = new SimpleExoPlayer.Builder(getContext()).build();
        SimpleExoPlayer current = this.player;
        if (current != null) {
            // The listener is attached before prepare, so it receives the state changes that
            // preparing causes, such as READY hiding the progress bar.
            current.addListener(this.playerListener);
        }
        current = this.player;
        if (current != null) {
            current.setPlayWhenReady(this.playWhenReady);
        }
        current = this.player;
        if (current != null) {
            current.prepare(this.mediaSource);
        }
        // Example: the fragment stopped at 12000 ms, so onStop stored 12000. The new player seeks
        // to 12000 and the field goes back to -1, so a later start with no stop in between does
        // not seek again.
        if (this.playbackPosition != -1) {
            com.google.android.exoplayer2.BasePlayer seekablePlayer = this.player;
            if (seekablePlayer != null) {
                seekablePlayer.seekTo(this.playbackPosition);
            }
            this.playbackPosition = -1;
        }
        // findCachedViewById returns null when the fragment has no view, and the player is then
        // left unattached.
        PlayerView playerView = (PlayerView) findCachedViewById(R.id.tutorialVideoPlayerView);
        if (playerView != null) {
            playerView.setPlayer(this.player);
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        // Detached first, so the view no longer holds the player that is released below.
        PlayerView playerView = (PlayerView) findCachedViewById(R.id.tutorialVideoPlayerView);
        if (playerView != null) {
            playerView.setPlayer(null);
        }
        SimpleExoPlayer current = this.player;
        if (current != null) {
            current.removeListener(this.playerListener);
        }
        current = this.player;
        // Position and play-when-ready are captured before release. With no player, the defaults
        // -1 and true are kept for the next start.
        this.playbackPosition = current != null ? current.getCurrentPosition() : -1;
        current = this.player;
        this.playWhenReady = current != null ? current.getPlayWhenReady() : true;
        current = this.player;
        if (current != null) {
            current.release();
        }
        this.player = null;
    }

    /**
     * Static holder through which the fragment reaches the lazily created video Uri.
     */
    public static final class Companion {
        private Companion() {
        }

        private final android.net.Uri resolveVideoUri() {
            return (android.net.Uri) TutorialVideoFragment.videoUriLazy.getValue();
        }
    }

    /**
     * Returns the cached view for an id, or finds it under getView() and caches it. It returns
     * null when there is no view. A lookup that finds nothing caches null, which the next call
     * treats as a miss and searches again.
     */
    public View findCachedViewById(int i) {
        if (this.findViewCache == null) {
            this.findViewCache = new HashMap();
        }
        View view = (View) this.findViewCache.get(Integer.valueOf(i));
        if (view == null) {
            View rootView = getView();
            if (rootView == null) {
                return null;
            }
            view = rootView.findViewById(i);
            this.findViewCache.put(Integer.valueOf(i), view);
        }
        return view;
    }

    public void clearFindViewByIdCache() {
        HashMap hashMap = this.findViewCache;
        if (hashMap != null) {
            hashMap.clear();
        }
    }

    /**
     * Added in onStart and removed in onStop. It reacts only to the READY and ENDED states.
     */
    private final Player.EventListener playerListener = new Player.EventListener() {
        @Override
        public void onPlayerStateChanged(boolean playWhenReady, int playbackState) {
            // STATE_READY hides the progress bar, STATE_ENDED finishes the tutorial shortly after
            if (playbackState != Player.STATE_READY) {
                if (playbackState == Player.STATE_ENDED) {
                    // Waits 350 ms after STATE_ENDED before finishing. The Handler posts to the looper
                    // of the thread that runs the callback.
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public final void run() {
                            markTutorialSeen();
                        }
                    }, 350L);
                }
            } else {
                ProgressBar progressBar = (ProgressBar) findCachedViewById(R.id.tutorialVideoProgress);
                progressBar.setVisibility(View.GONE);
            }
        }
    };
}
