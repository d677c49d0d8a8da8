package app.listener;

import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.google.firebase.auth.FirebaseAuth;
import com.hgnis.dorvovex.R;
import com.hgnis.dorvovex.activity.ChatingPage;

import app.util.AppUtils;

import java.io.File;
import java.util.Objects;
import androidx.appcompat.app.AlertDialog;
import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.ValueEventListener;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;

/**
 * Listens for changes to the chat partner's user record and fills the header: picture, name,
 * last-seen text, the phone and token used by the page, and the dorvovex badge or request dialog.
 */
public class ChatUserDataListener implements ValueEventListener {
    public final ChatingPage page;
    /** The request dialog last built, while the partner's request is unanswered. */
    public AlertDialog requestDialog;

    @Override
    public void onCancelled(DatabaseError error) {
        AppUtils.showViewMessage(page.binding.rootLayout, error.b_4);
    }

    public ChatUserDataListener(ChatingPage page) {
        this.page = page;
    }

    @Override
    public void onDataChange(DataSnapshot snapshot) {
        // The picture is fetched only when a "dp" value exists; otherwise the image view keeps
        // whatever it showed before.
        if (snapshot.a("dp").b()) {

            b.h.a.c.a builder = new b.h.a.c.a(page);

            builder.h = false;
            builder.b_4 = snapshot.a("dp").d().toString();
            builder.c = "Mate";
            builder.d = 1;

            builder.a(new b.h.a.d.a<File>() {
                @Override
                public final void b(final b.h.a.g.a request, final b.h.a.f.b_2<File> response) {
                    final File file = response.a;
                    Log.i("TAG", "onLoad: " + file.getAbsolutePath());
                    RequestCreator creator = Picasso.get().load(file);
                    creator.placeholder(R.drawable.default_user_icon);
                    creator.error(R.drawable.default_user_icon);
                    creator.into(page.profileImage, null);

                }
                @Override
                public final void a(final b.h.a.g.a request, final Throwable error) {
                    Toast.makeText(page, error.getLocalizedMessage(), Toast.LENGTH_SHORT).show();
                }
            });
        }
        // Unlike "dp" and "lastSeen", the name is read without an existence check, so the record
        // is expected to always carry "name".
        page.nameText.setText(snapshot.a("name").d().toString());

        if(snapshot.a("lastSeen").b()){

            // A stored value equal to AppUtils.onlineStatus() means the partner is online; any
            // other value is shown as the last-seen time.
            if(snapshot.a("lastSeen").d().toString().equals(AppUtils.getCurrentTime()))
                page.lastSeenText.setText("Online");
            else
                page.lastSeenText.setText("Last seen on "+snapshot.a("lastSeen").d().toString());

        }


        // Phone and token are also read without existence checks, so both must be present on every
        // user record.
        page.phone = snapshot.a("phone").d().toString();
        page.receiverToken = snapshot.a("token").d().toString();

        if (snapshot.a("dorvovex").b()) {
            // The record's "dorvovex" value is compared with the signed-in user's id, so this
            // branch runs only when the partner points at this user.
            if (Objects.requireNonNull(snapshot.a("dorvovex").d()).toString().equals(FirebaseAuth.getInstance().f.W0())) {
                // If the locally saved dorvovex already matches this partner, the pair is
                // confirmed and only the badge is shown; otherwise the partner's pointer is an
                // unanswered request.
                if(page.prefs.getMyDorvoVexID().equals(page.receiverId)){
                    page.binding.dorvovexBadge.setVisibility(View.VISIBLE);
                }
                else {
                    // One request dialog at a time, however often the partner's record changes.
                    if (requestDialog != null && requestDialog.isShowing()) return;
                    final MaterialAlertDialogBuilder dialogBuilder = new MaterialAlertDialogBuilder(page);
                    View v = page.getLayoutInflater().inflate(R.layout.confirmation, null);
                    dialogBuilder.setView(v);
                    dialogBuilder.setCancelable(true);
                    final AlertDialog m = dialogBuilder.create();
                    requestDialog = m;
                    // The dialog is not shown while the activity is finishing.
                    if (!page.isFinishing())
                        m.show();
                    final TextView mTitle = v.findViewById(R.id.message);
                    mTitle.setText("Received DorvoVex Request From " + snapshot.a("name").d() + " !\n Do You Want To Add As A DorvoVex ?");
                    final ImageView mStartDiscovery = v.findViewById(R.id.no);
                    final ImageView mAllChats = v.findViewById(R.id.yes);

                    mStartDiscovery.setOnClickListener(new DismissClickListener(m));
                    mAllChats.setOnClickListener(new ChatSendListener(this,m));
                }
            }
        }

    }
}
