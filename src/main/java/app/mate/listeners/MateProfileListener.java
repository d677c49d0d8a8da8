/*
 * Fills one row of the request list from a profile read: name, status and picture, each only when
 * its key check passes. It also copies the profile's token onto the fragment, where
 * MateRequestSendClick and RequestSendClick read it when a request is accepted or rejected. A
 * failed picture download shows the error as a toast, and a cancelled read changes nothing.
 */
package app.mate.listeners;

import android.content.Context;
import android.util.Log;
import android.widget.Toast;

import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;

import com.hgnis.dorvovex.R;
import com.hgnis.dorvovex.fragments.RequestFrag;
import com.hgnis.dorvovex.fragments.RequestFrag$1;

import java.io.File;
import java.util.Map;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.ValueEventListener;

public class MateProfileListener implements ValueEventListener {
    public final RequestFrag.RequestViewHolder holder;
    public final RequestFrag$1 owner;

    @Override
    public void onCancelled(DatabaseError databaseError) {

    }

    @Override
    public void onDataChange(DataSnapshot dataSnapshot) {
        if (dataSnapshot.a("name").b()) {
            holder.nameView.setText(dataSnapshot.a("name").d().toString());
            // userToken is one field on the fragment, not one per row, so its value at click time
            // is the token of whichever profile arrived last.
            owner.this$0.userToken = dataSnapshot.a("token").d().toString();
        }
        if (dataSnapshot.a("status").b()) {
            holder.statusView.setText(dataSnapshot.a("status").d().toString());
        }
        // Unlike the mate rows, there is no fallback icon here: a profile without "dp" leaves the
        // image view as it was.
        if (dataSnapshot.a("dp").b()) {
            Context context = owner.this$0.m();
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
                    Toast.makeText(owner.this$0.m(), e.getLocalizedMessage(), Toast.LENGTH_SHORT).show();
                }
            });
        }
    }

    public MateProfileListener(RequestFrag$1 requestFrag$1, RequestFrag.RequestViewHolder viewHolder) {
        this.owner = requestFrag$1;
        this.holder = viewHolder;
    }
}
