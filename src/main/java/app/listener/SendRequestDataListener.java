package app.listener;

import com.hgnis.dorvovex.activity.SendRequestPage;

import app.util.AppUtils;

/**
 * Copies the signed-in user's current dorvovex id onto the page and into preferences.
 */
public class SendRequestDataListener implements b.f.d.s.o_2 {

    public final SendRequestPage page;

    public SendRequestDataListener(SendRequestPage page) {
        this.page = page;
    }

    @Override
    public void c(b.f.d.s.c error) {
        AppUtils.showMessage(page,error.b_4);
    }

    @Override
    public void d(b.f.d.s.b_2 snapshot) {
        // With no dorvovex set, both the page field and the stored id keep their previous values.
        if (snapshot.a("dorvovex").b()) {
            page.dorvovexId = snapshot.a("dorvovex").d().toString();
            page.prefs.setMyDorvoVexID(page.dorvovexId);
        }


    }
}
