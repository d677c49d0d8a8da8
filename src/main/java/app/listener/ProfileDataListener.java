/*
 * Fills the profile page from a database record, using only the name, status and dp children that
 * pass their b() check. The name is also saved to preferences along with the user id. The dp value
 * is given to a b.h.a.c.a built with the page, and that object's callback puts the resulting file
 * into the profile image through Picasso.
 */
package app.listener;

import android.util.Log;
import android.widget.Toast;

import com.google.firebase.auth.FirebaseAuth;
import com.hgnis.dorvovex.R;
import com.hgnis.dorvovex.activity.ProfilePage;

import app.util.AppUtils;

import java.io.File;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.ValueEventListener;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;

public class ProfileDataListener implements ValueEventListener {

    public final ProfilePage page;

    public ProfileDataListener(ProfilePage page) {
        this.page = page;
    }

    @Override
    public void onCancelled(DatabaseError error) {
        // A cancelled listen only shows the error text on the root layout, and the page keeps what
        // it last showed.
        AppUtils.showViewMessage(page.binding.rootLayout,error.b_4);
    }

    @Override
    public void onDataChange(DataSnapshot snapshot) {
        // Each child is read only inside its own b() check, so a record lacking one leaves just
        // that view untouched.
        if (snapshot.a("name").b()) {
            page.binding.nameText.setText(snapshot.a("name").d().toString());
            page.prefs.setMyName(snapshot.a("name").d().toString());
            // The uid is saved only in this branch, so it is not stored when the name check fails.
            page.prefs.setMyUid(FirebaseAuth.getInstance().f.W0());
        }
        if (snapshot.a("status").b()) {
            page.binding.statusText.setText(snapshot.a("status").d().toString());
        }
        if (snapshot.a("dp").b()) {

            b.h.a.c.a builder = new b.h.a.c.a(page);

            builder.h = false;
            builder.b_4 = snapshot.a("dp").d().toString();
            builder.c = "Mate";
            builder.d = 1;

            // b shows the returned file in profileImage, with the default icon as placeholder and
            // error image, and a shows the error message as a short toast.
            builder.a(new b.h.a.d.a<File>() {
                @Override
                public final void b(final b.h.a.g.a request,  final b.h.a.f.b_2<File> response) {
                    final File file = response.a;
                    Log.i("TAG","onLoad: "+file.getAbsolutePath());
                    RequestCreator creator = Picasso.get().load(file);
                    creator.placeholder(R.drawable.default_user_icon);
                    creator.error(R.drawable.default_user_icon);
                    // The null callback means nothing further runs once the image is set.
                    creator.into(page.binding.profileImage, null);

                }
                @Override
                public final void a(final b.h.a.g.a request, final Throwable error) {
                    Toast.makeText(page, error.getLocalizedMessage(), Toast.LENGTH_SHORT).show();
                }
            });
        }
    }

}
