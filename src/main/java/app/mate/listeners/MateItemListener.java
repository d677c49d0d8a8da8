/*
 * Fills one mate row once its profile read returns. It sets the name, keeps the row's token, loads
 * the picture through the download request or falls back to the default icon, and then attaches
 * click and long-click handlers. Tapping opens ChatingPage for the mate at this position.
 * Long-pressing starts the options dialog, which reaches this instance through
 * MateLongClickListener so later steps can use its owner, position and token. A cancelled read
 * changes nothing.
 */
package app.mate.listeners;

import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;

import com.hgnis.dorvovex.R;
import com.hgnis.dorvovex.activity.ChatingPage;
import com.hgnis.dorvovex.fragments.mates$3;

import java.io.File;
import java.util.Map;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.ValueEventListener;

public class MateItemListener implements ValueEventListener {
    public final mates$3 owner;
    public final MatesFragment.MateHolder holder;
    /**
     * Adapter position captured at bind time; the click handlers and the dialogs they open all use
     * this value rather than rereading the holder.
     */
    public final int position;
    /** This row's mate's token. */
    public String token;

    @Override
    public void onCancelled(DatabaseError databaseError) {

    }

    @Override
    public void onDataChange(DataSnapshot dataSnapshot) {
        if (dataSnapshot.a("name").b()) {
            holder.nameView.setText(dataSnapshot.a("name").d().toString());
            // The row keeps its own mate's token, when the profile has one; ConfirmDorvovexClick
            // passes that one on.
            if (dataSnapshot.a("token").b()) token = dataSnapshot.a("token").d().toString();
        } else {
            // A profile without "name" shows a placeholder and leaves the row's token as it was.
            holder.nameView.setText("No Name");
        }
        // Each download callback touches only this row's holder. A failure shows the error text as
        // a toast and leaves the image as it was.
        if (dataSnapshot.a("dp").b()) {
            Context context = owner.fragment.m();
            Map<b.h.a.g.a, Boolean> cache = b.h.a.b_2.c;
            b.h.a.c.a request = new b.h.a.c.a(context);
            String url = dataSnapshot.a("dp").d().toString();
            request.h = false;
            request.b_4 = url;
            request.c = "Mate";
            request.d = 1;
            request.a(new b.h.a.d.a<File>() {
                @Override
                public void b(b.h.a.g.a key, b.h.a.f.b_2<File> value) {
                    File file = value.a;
                    Log.i("TAG", "onLoad: " + file.getAbsolutePath());
                    RequestCreator creator = Picasso.get().load(file);
                    creator.placeholder(R.drawable.default_user_icon);
                    creator.error(R.drawable.default_user_icon);
                    creator.into(holder.imageView, null);
                }

                @Override
                public void a(b.h.a.g.a key, Throwable e) {
                    Toast.makeText(owner.fragment.m(), e.getLocalizedMessage(), Toast.LENGTH_SHORT).show();
                }
            });
        } else {
            // With no picture the default icon is loaded, so the row shows that icon rather than
            // an earlier picture.
            RequestCreator creator = Picasso.get().load(R.drawable.default_user_icon);
            creator.placeholder(R.drawable.default_user_icon);
            creator.error(R.drawable.default_user_icon);
            creator.into(holder.imageView, null);
        }
        // Handlers are set on every data change, and each set call replaces the previous listener,
        // so repeated updates do not stack.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(owner.fragment.m(), ChatingPage.class);
                intent.putExtra("GotUID", owner.x(position).l());
                owner.fragment.g0(intent);
            }
        });
        holder.itemView.setOnLongClickListener(new MateLongClickListener(this, position));
    }

    public MateItemListener(mates$3 adapter, MatesFragment.MateHolder mateHolder, int i) {
        this.owner = adapter;
        this.holder = mateHolder;
        this.position = i;
    }
}
