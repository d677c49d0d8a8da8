/*
 * Fills the send-request page from a user's record. The name and status go to their text views,
 * and the dp value is kept in dpUrl and loaded into the profile image. The token is always copied
 * into receiverToken.
 */
package app.listener;

import android.util.Log;
import android.widget.Toast;

import com.hgnis.dorvovex.R;
import com.hgnis.dorvovex.activity.SendRequestPage;

import java.io.File;
import java.util.Objects;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.ValueEventListener;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;

public class SendRequestProfileListener implements ValueEventListener {

    public final SendRequestPage page;

    public SendRequestProfileListener(SendRequestPage page) {
        this.page = page;
    }


    @Override
    public void onCancelled(DatabaseError error) {
        // A cancelled listen shows the error text as a toast and changes nothing on the page.
        Toast.makeText(page, error.b_4, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onDataChange(DataSnapshot snapshot) {
        // Name, status and dp are each used only inside their own b() check, so a missing one
        // leaves that part of the page as it was.
        if (snapshot.a("name").b()) {
            page.binding.nameText.setText(snapshot.a("name").d().toString());
        }
        if (snapshot.a("status").b()) {
            page.binding.statusText.setText(snapshot.a("status").d().toString());
        }
        if (snapshot.a("dp").b()) {
            // dpUrl is set before the image request starts, so it holds the value even if the load
            // later fails.
            page.dpUrl = snapshot.a("dp").d().toString();
            b.h.a.c.a builder = new b.h.a.c.a(page);

            builder.h = false;
            builder.b_4 = snapshot.a("dp").d().toString();
            builder.c = "Mate";
            builder.d = 1;

            // b shows the returned file in profileImage, with the default icon as placeholder and
            // error image, and a shows the error message as a short toast.
            builder.a(new b.h.a.d.a<File>() {
                @Override
                public final void b(final b.h.a.g.a request, final b.h.a.f.b_2<File> response) {
                    final File file = response.a;
                    Log.i("TAG", "onLoad: " + file.getAbsolutePath());
                    RequestCreator creator = Picasso.get().load(file);
                    creator.placeholder(R.drawable.default_user_icon);
                    creator.error(R.drawable.default_user_icon);
                    creator.into(page.binding.profileImage, null);
                }

                @Override
                public final void a(final b.h.a.g.a request, final Throwable error) {
                    Toast.makeText(page, error.getLocalizedMessage(), Toast.LENGTH_SHORT).show();
                }
            });
        }

        // Unlike the other children, token has no b() check. requireNonNull throws a
        // NullPointerException whenever d() returns null, and in that case receiverToken keeps its
        // old value.
        page.receiverToken = Objects.requireNonNull(snapshot.a("token").d()).toString();
    }

}
