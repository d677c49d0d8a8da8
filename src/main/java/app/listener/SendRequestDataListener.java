package app.listener;

import com.hgnis.dorvovex.activity.SendRequestPage;

import app.util.AppUtils;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.ValueEventListener;

/**
 * Copies the signed-in user's current dorvovex id onto the page and into preferences.
 */
public class SendRequestDataListener implements ValueEventListener {

    public final SendRequestPage page;

    public SendRequestDataListener(SendRequestPage page) {
        this.page = page;
    }

    @Override
    public void onCancelled(DatabaseError error) {
        AppUtils.showMessage(page,error.b_4);
    }

    @Override
    public void onDataChange(DataSnapshot snapshot) {
        // With no dorvovex set, both the page field and the stored id keep their previous values.
        if (snapshot.a("dorvovex").b()) {
            page.dorvovexId = snapshot.a("dorvovex").d().toString();
            page.prefs.setMyDorvoVexID(page.dorvovexId);
        }


    }
}
