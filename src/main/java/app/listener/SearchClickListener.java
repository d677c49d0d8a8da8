/*
 * Runs a phone-number search for the search screen, but only when AppUtils reports network;
 * otherwise a click does nothing. It joins the picker's country code with the typed text, rejects
 * empty input, and queries usersRef for phones starting with that text. The results feed a
 * FirebaseArray of USERs inside FirebaseRecyclerOptions. A new search$1 adapter built on them
 * replaces the old one on resultList.
 */
package app.listener;

import android.view.View;

import app.util.AppUtils;
import app.dorvovex.FirebaseRefs;

import com.firebase.ui.database.ClassSnapshotParser;
import com.firebase.ui.database.FirebaseArray;
import com.firebase.ui.database.FirebaseRecyclerOptions;
import com.google.firebase.database.Query;

import com.hgnis.dorvovex.activity.search;
import com.hgnis.dorvovex.activity.search$1;
import com.hgnis.dorvovex.modelClass.USERs;

public final class SearchClickListener implements View.OnClickListener {
    @Override
    public final void onClick(View view) {
        search owner = this.owner;

        if (AppUtils.isNetworkAvailable(owner)) {
            StringBuilder sb = new StringBuilder();
            sb.append(owner.binding.countryPicker.getSelectedCountryCodeWithPlus());
            sb.append(owner.binding.phoneInput.getText().toString());
            String phone = sb.toString();
            // The check reads the raw input, since phone always carries the country code. A lone
            // "+44" would otherwise match every number with that code.
            if (owner.binding.phoneInput.getText().toString().isEmpty()) {
                AppUtils.showViewMessage(owner.binding.rootLayout, "Invalid Input");
                return;
            }
            // phone numbers starting with the input, limited to the first 20 matches
            Query query = FirebaseRefs.usersRef.orderByChild("phone").startAt(phone).endAt(phone + "\uf8ff");
            Query limitedQuery = query.limitToFirst(20);
            // Each child snapshot is turned into a USERs object.
            ClassSnapshotParser<USERs> parser = new ClassSnapshotParser<>(USERs.class);
            {
                FirebaseArray<USERs> array = new FirebaseArray<>(limitedQuery, parser);
                FirebaseRecyclerOptions<USERs> options = new FirebaseRecyclerOptions.Builder<USERs>().setSnapshotArray(array).build();
                search$1 adapter = new search$1(owner, options);
                // The previous search's adapter stops listening before this one replaces it.
                if (owner.binding.resultList.getAdapter() != null)
                    ((search$1) owner.binding.resultList.getAdapter()).stopListening();
                owner.binding.resultList.setAdapter(adapter);
                // The new adapter only starts receiving query results once listening begins.
                adapter.startListening();
                adapter.notifyDataSetChanged();
            }
        }

    }

    public SearchClickListener(search owner) {
        this.owner = owner;
    }

    public final search owner;
}
