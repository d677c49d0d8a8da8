package app.listener;

import android.view.View;

import app.common.AppUtils;
import app.dorvovex.FirebaseRefs;

import com.hgnis.dorvovex.activity.search;
import com.hgnis.dorvovex.activity.search$1;
import com.hgnis.dorvovex.modelClass.USERs;

public final class SearchClickListener implements View.OnClickListener {
    @Override
    public final void onClick(View view) {
        search owner = this.owner;

        // Does nothing while offline.
        if (AppUtils.isOnline(owner)) {
            StringBuilder sb = new StringBuilder();
            sb.append(owner.binding.countryPicker.getSelectedCountryCodeWithPlus());
            sb.append(owner.binding.phoneInput.getText().toString());
            String phone = sb.toString();
            // The check uses the raw input, because the built phone string always contains the
            // country code and is never empty.
            if (owner.binding.phoneInput.getText().toString().isEmpty()) {
                AppUtils.showInfo(owner.binding.rootLayout, "Invalid Input");
                return;
            }
            // phone numbers starting with the input, limited to the first 20 matches
            b.f.d.s.m_2 query = FirebaseRefs.usersRef.f("phone").h(phone).b(phone + "\uf8ff");
            if (query.c.h()) {
                throw new IllegalArgumentException("Can't call limitToLast on query with previously set limit!");
            }
            b.f.d.s.s.o_2 repo = query.a_4;
            b.f.d.s.s.m_2 path = query.b_4;
            b.f.d.s.s.a1.j_2 params = query.c.a();
            // Limit 20 anchored LEFT, i.e. the first 20 matches; the check above rejects a query
            // that already has a limit.
            params.a_4 = 20;
            params.b_4 = b.f.d.s.s.a1.j_2.a.LEFT;
            b.f.d.s.m_2 limitedQuery = new b.f.d.s.m_2(repo, path, params, query.d_4);
            b.d.a.b.b_2 parser = new b.d.a.b.b_2<>(USERs.class);
            {
                b.d.a.b.c array = new b.d.a.b.c<>(limitedQuery, parser);
                b.d.a.b.d options = new b.d.a.b.d<>(array, null, null);
                search$1 adapter = new search$1(owner, options);
                owner.binding.resultList.setAdapter(adapter);
                // The adapter listens from now on; each new search replaces the previous adapter.
                adapter.startListening();
                adapter.g_4.b();
            }
        }

    }

    public SearchClickListener(search owner) {
        this.owner = owner;
    }

    public final search owner;
}
