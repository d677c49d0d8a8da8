package app.listener;

import android.net.Uri;
import android.os.Looper;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import b.f.a.b.s0;
import b.f.a.b.t0;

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
        b.f.a.b.d1.l_2 trackSelector = page.trackSelector;
        b.f.a.b.t loadControl = page.loadControl;
        b.f.a.b.v renderersFactory = new b.f.a.b.v(page);
        Looper looper = Looper.myLooper();
        // The player's callbacks need a looper; the main looper is used when the current thread
        // has none.
        Looper playerLooper = looper == null ? Looper.getMainLooper() : looper;
        b.f.a.b.u0.a.a_2 analyticsFactory = new b.f.a.b.u0.a.a_2();
        b.f.a.b.f1.g_2 bandwidthMeter;
        // shared bandwidth meter, created once
        synchronized (b.e.a.b_2.class) {
            if (b.e.a.b_2.a_4 == null) {
                b.f.a.b.f1.p.a meterBuilder = new b.f.a.b.f1.p.a(page);
                b.e.a.b_2.a_4 = new b.f.a.b.f1.p(meterBuilder.a, meterBuilder.b_4, meterBuilder.c, meterBuilder.d, false);
            }
            bandwidthMeter = b.e.a.b_2.a_4;
        }
        page.player=new s0(page,renderersFactory,trackSelector,loadControl,null,bandwidthMeter,analyticsFactory,playerLooper);

        loader.this$0.mediaSource=new b.f.a.b.b1.n_2(uri,new b.f.a.b.f1.r(loader.this$0,"ua"),new b.f.a.b.y0.e_2(),null,null);

        holder.playerView.setPlayer(loader.this$0.player);

        holder.playerView.setKeepScreenOn(true);

        // prepare the player with the new media source
        s0 player = loader.this$0.player;
        b.f.a.b.b1.q source = loader.this$0.mediaSource;
        // The steps below hand the new media source to the player: release the old source, detach
        // its listeners, reset position and state, then ask the internal thread to prepare.
        player.M();
        b.f.a.b.b1.q previousSource = player.w;
        if (previousSource != null) {
            previousSource.g(player.m);
            b.f.a.b.u0.a collector = player.m;
            // Copied into a new list because the loop body removes entries from the list it would
            // otherwise be iterating.
            for (b.f.a.b.u0.a.b_2 info : new ArrayList<>(collector.j.a)) {
                collector.s(info.c, info.a);
            }
        }
        player.w = source;
        source.f(player.d, player.m);
        b.f.a.b.v0.k_2 audioFocus = player.n;
        boolean playWhenReady = player.h();
        int playerCommand;
        if (playWhenReady) {
            // Audio focus is requested only when playback is set to start on its own.
            if (audioFocus.d != 0) {
                audioFocus.a(true);
            }
            playerCommand = 1;
        } else {
            playerCommand = -1;
        }
        player.L(player.h(), playerCommand);
        b.f.a.b.y impl = player.c_3;
        impl.t = null;
        impl.k = source;
        impl.v = 0;
        impl.w = 0;
        impl.x = 0L;
        b.f.a.b.b1.q.a periodId = impl.u.d(impl.o, impl.a_4);
        b.f.a.b.i0 playbackInfo = new b.f.a.b.i0(t0.a_4, null, periodId, 0L, -9223372036854775807L, 2, false,
                b.f.a.b.b1.a0.j, impl.b_4, periodId, 0L, 0L, 0L);
        impl.q_2 = true;
        // Counted before the prepare message is posted, so the state update can be matched with
        // that pending request.
        impl.p++;
        impl.f.m.a.obtainMessage(0, 1, 1, source).sendToTarget();
        impl.M(playbackInfo, false, 4, 1, false);

        // The player is left paused after preparing; playback starts only from the player
        // controls.
        loader.this$0.player.b(false);

    }
    @Override
    public void a(final b.h.a.g.a request, final Throwable error) {
        // The loading label stays visible and changes to an error text.
        holder.loadingText.setText("ERROR ");
        Toast.makeText(loader.this$0, error.getLocalizedMessage(), Toast.LENGTH_SHORT).show();
    }
}
