package app.mate.listeners;

import android.content.Context;
import android.util.Log;
import android.widget.Toast;

import app.util.AppUtils;

import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;

import com.hgnis.dorvovex.R;

import java.io.File;
import java.util.Map;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.ValueEventListener;

/**
 * Fills the dorvovex card from the dorvovex's profile; errors are shown as a message.
 */
public class ProfileListener implements ValueEventListener {
    public final MatesFragment owner;

    @Override
    public void onCancelled(DatabaseError databaseError) {
        AppUtils.showMessage(owner.m(), databaseError.b_4);
    }

    @Override
    public void onDataChange(DataSnapshot dataSnapshot) {
        if (dataSnapshot.a("name").b()) {
            owner.binding.dorvovexName.setText(dataSnapshot.a("name").d().toString());
            // mateImage holds the dorvovex's "token" value despite its name and is only set when
            // "name" exists.
            // A profile without "token" leaves it as it was.
            if (dataSnapshot.a("token").b()) owner.mateImage = dataSnapshot.a("token").d().toString();
        }
        if (dataSnapshot.a("dp").b()) {
            Context context = owner.m();
            Map<b.h.a.g.a, Boolean> cache = b.h.a.b_2.c;
            b.h.a.c.a request = new b.h.a.c.a(context);
            String url = dataSnapshot.a("dp").d().toString();
            // Same download setup as the mate rows; the result goes into the dorvovex image view.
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
                    creator.into(owner.binding.dorvovexImage, null);
                }

                @Override
                public void a(b.h.a.g.a key, Throwable e) {
                    Toast.makeText(owner.m(), e.getLocalizedMessage(), Toast.LENGTH_SHORT).show();
                }
            });
        }
    }

    public ProfileListener(MatesFragment matesFragment) {
        this.owner = matesFragment;
    }
}
