package app.listener;

import android.net.Uri;
import android.os.Looper;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import com.google.android.exoplayer2.DefaultRenderersFactory;
import com.google.android.exoplayer2.MediaItem;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.extractor.DefaultExtractorsFactory;
import com.google.android.exoplayer2.source.ProgressiveMediaSource;
import com.google.android.exoplayer2.upstream.BandwidthMeter;
import com.google.android.exoplayer2.upstream.DefaultBandwidthMeter;
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory;

import com.hgnis.dorvovex.activity.ChatingPage;
import com.hgnis.dorvovex.activity.ChatingPage$4;

import java.io.File;
import java.util.ArrayList;

/**
 * Plays a downloaded chat video in its message row; a new player is built for each load and stored
 * on the page, replacing the previous one.
 */
public class ChatVideoLoadCallback implements b.h.a.d.a<File> {
    public final ChatingPage.MessageHolder holder;

    public final ChatingPage$4 loader;

    public ChatVideoLoadCallback(final ChatingPage$4 loader,final ChatingPage.MessageHolder holder) {
        this.loader = loader;
        this.holder = holder;
    }
    @Override
    public void b(final b.h.a.g.a request, final b.h.a.f.b_2<File> response) {
        final File file = response.a;
        holder.loadingText.setVisibility(View.GONE);
        Log.i(loader.val$k,"onLoad: "+file.getAbsolutePath());
        Uri uri=Uri.parse(String.valueOf(file));

        ChatingPage page = loader.this$0;
        Looper looper = Looper.myLooper();
        // The player's callbacks need a looper; the main looper is used when the current thread
        // has none.
        Looper playerLooper = looper == null ? Looper.getMainLooper() : looper;
        // shared bandwidth meter, created once
        BandwidthMeter bandwidthMeter = DefaultBandwidthMeter.getSingletonInstance(page);
        page.player=new SimpleExoPlayer.Builder(page,new DefaultRenderersFactory(page)).setTrackSelector(page.trackSelector).setLoadControl(page.loadControl).setBandwidthMeter(bandwidthMeter).setLooper(playerLooper).build();

        page.mediaSource=new ProgressiveMediaSource.Factory(new DefaultDataSourceFactory(page,"ua"),new DefaultExtractorsFactory()).createMediaSource(MediaItem.fromUri(uri));

        holder.playerView.setPlayer(loader.this$0.player);

        holder.playerView.setKeepScreenOn(true);

        // prepare the player with the new media source
        // The steps below hand the new media source to the player: release the old source, detach
        // its listeners, reset position and state, then ask the internal thread to prepare.
        page.player.setMediaSource(page.mediaSource);
        page.player.prepare();
            // Copied into a new list because the loop body removes entries from the list it would
            // otherwise be iterating.
            // Audio focus is requested only when playback is set to start on its own.
        // Counted before the prepare message is posted, so the state update can be matched with
        // that pending request.

        // The player is left paused after preparing; playback starts only from the player
        // controls.
        page.player.setPlayWhenReady(false);

    }
    @Override
    public void a(final b.h.a.g.a request, final Throwable error) {
        // The loading label stays visible and changes to an error text.
        holder.loadingText.setText("ERROR ");
        Toast.makeText(loader.this$0, error.getLocalizedMessage(), Toast.LENGTH_SHORT).show();
    }
}
