/*
 * Builds the mates tab. It inflates the layout and fills the binding with the DorvoVex section's
 * views. It then registers DorvovexStatusListener on the signed-in user's record in usersRef and
 * binds a mates$3 adapter to that user's friendsRef branch, filtered by status. The remove button
 * opens a confirmation dialog whose yes click goes to DorvovexConfirmClick with this fragment. The
 * public fields are state shared with the listeners and the adapter, because each of them is
 * constructed with this fragment.
 */
package app.mate.listeners;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.firebase.ui.database.FirebaseRecyclerOptions;
import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.google.firebase.auth.FirebaseAuth;
import com.hgnis.dorvovex.R;
import com.hgnis.dorvovex.fragments.mates$3;
import com.hgnis.dorvovex.modelClass.AppSharePreference;

import app.dorvovex.FirebaseRefs;

/**
 * The mates tab: the DorvoVex card and the list of mates (status MATE or DORVOVEX).
 */
public class MatesFragment extends Fragment {
    /**
     * Views of the DorvoVex section; its fields stay null until onCreateView has run.
     */
    public final Binding binding = new Binding();
    public Activity activity;
    public AppSharePreference prefs;
    /** The DorvoVex's uid. */
    public String chatUid;
    /** The DorvoVex's token. */
    public String mateImage;

    public static class Binding {
        public View dorvovexLabel, dorvovexSection, dorvovexCard;
        public TextView dorvovexName;
        public ImageView dorvovexImage;
    }

    /** getContext(), under the name its callers use. */
    public Context m() {
        return getContext();
    }

    /** getLayoutInflater(), under the name its callers use. */
    public LayoutInflater q() {
        return getLayoutInflater();
    }

    /** startActivity(intent), under the name its callers use. */
    public void g0(Intent intent) {
        startActivity(intent);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_mates, container, false);
        binding.dorvovexLabel = view.findViewById(R.id.dorvovexLabel);
        binding.dorvovexSection = view.findViewById(R.id.dorvovexSection);
        binding.dorvovexCard = view.findViewById(R.id.dorvovexCard);
        binding.dorvovexName = view.findViewById(R.id.dorvovexName);
        binding.dorvovexImage = view.findViewById(R.id.dorvovexImage);
        view.findViewById(R.id.removeDorvovex).setOnClickListener(v -> confirmRemoveDorvovex());
        activity = getActivity();
        prefs = new AppSharePreference(getContext());
        // Needs a signed-in user; every reference below is keyed by this uid.
        String uid = FirebaseAuth.getInstance().getCurrentUser().getUid();
        // The listener stays registered on the user's record and runs again on each change to it.
        FirebaseRefs.usersRef.child(uid).addValueEventListener(new DorvovexStatusListener(this));
        // Ordering by status with the inclusive range DORVOVEX to MATE keeps only strings that
        // sort between them: MATE and DORVOVEX pass, while RECEIVED and SENT sort after MATE and
        // are left out. The parser keeps only each child's key, so the adapter's items are the
        // friend entries' keys. The lifecycle owner makes FirebaseUI start and stop listening with
        // this fragment.
        mates$3 adapter = new mates$3(this, new FirebaseRecyclerOptions.Builder<String>()
                .setQuery(FirebaseRefs.friendsRef.child(uid).orderByChild("status").startAt("DORVOVEX").endAt("MATE"), snapshot -> snapshot.getKey())
                .setLifecycleOwner(this).build());
        RecyclerView list = view.findViewById(R.id.matesList);
        list.setLayoutManager(new LinearLayoutManager(getContext()));
        list.setAdapter(adapter);
        return view;
    }

    private void confirmRemoveDorvovex() {
        // Inflated without a parent because the dialog supplies the container; the message text
        // can be set after show() because the views already exist in this layout.
        View layout = getLayoutInflater().inflate(R.layout.confirmation, null);
        AlertDialog dialog = new MaterialAlertDialogBuilder(getContext()).setView(layout).create();
        dialog.show();
        ((TextView) layout.findViewById(R.id.message)).setText("Remove From DorvoVex ?");
        layout.findViewById(R.id.no).setOnClickListener(new DismissClick(dialog));
        // Each button handler is handed the dialog it belongs to, and the yes handler also gets
        // this fragment.
        layout.findViewById(R.id.yes).setOnClickListener(new DorvovexConfirmClick(this, dialog));
    }

    /** A mate row, on the views MateViewHolder looks up. */
    public static class MateHolder extends MateViewHolder {
        public final TextView nameView;
        public final ImageView imageView;

        /**
         * Copies the superclass's name and image views into final fields, taking whatever
         * MateViewHolder set in its constructor.
         */
        public MateHolder(View itemView) {
            super(itemView);
            nameView = name;
            imageView = image;
        }
    }
}
