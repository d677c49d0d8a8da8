package app.mate.listeners;

import android.content.Context;
import android.view.View;

import app.util.AppUtils;

import com.google.firebase.auth.FirebaseAuth;
import androidx.appcompat.app.AlertDialog;
import com.hgnis.dorvovex.fragments.mates$3;

/**
 * Final "yes" step of the add-dorvovex flow: closes both dialogs, drops any current dorvovex, then
 * links the chosen mate.
 */
public final class ConfirmDorvovexClick implements View.OnClickListener {
    public final AddDorvovexClick parent;
    public final AlertDialog progressDialog;
    public final AlertDialog dialog;
    public final int position;

    @Override
    public final void onClick(View view) {
        progressDialog.dismiss();
        dialog.dismiss();
        // Kept before the stored ID is overwritten so the catch block can put it back.
        String myDorvoVexID = parent.parent.owner.fragment.prefs.getMyDorvoVexID();
        // An ID shorter than two characters counts as no dorvovex, so nothing is removed in that
        // case.
        if (parent.parent.owner.fragment.prefs.getMyDorvoVexID().length() >= 2) {
            // unlink the current dorvovex before linking the new one
            AppUtils.removeDorvovex(FirebaseAuth.getInstance().f.W0(), myDorvoVexID, parent.parent.owner.fragment.mateImage, parent.parent.owner.fragment.m(),
                    parent.parent.owner.fragment.prefs.getMyName());
        }
        // The new ID is saved in prefs before addDorvovex runs; if any step throws, the old ID is
        // restored, but the earlier removeDorvovex call stays in effect.
        try {
            mates$3 adapter = parent.parent.owner;
            adapter.fragment.prefs.setMyDorvoVexID(adapter.j.h(position).b_4.l());
            String uid = FirebaseAuth.getInstance().f.W0();
            String mateId = parent.parent.owner.j.h(position).b_4.l();
            Context context = parent.parent.owner.fragment.m();
            MatesFragment fragment = parent.parent.owner.fragment;
            AppUtils.sendChatRequest(uid, mateId, context, parent.parent.token, fragment.prefs.getMyName());
        } catch (Exception e) {
            AppUtils.showMessage(parent.parent.owner.fragment.m(), "Try again after sometime");
            parent.parent.owner.fragment.prefs.setMyDorvoVexID(myDorvoVexID);
        }
    }

    public ConfirmDorvovexClick(AddDorvovexClick parent, AlertDialog progressDialog, AlertDialog dialog, int position) {
        this.parent = parent;
        this.progressDialog = progressDialog;
        this.dialog = dialog;
        this.position = position;
    }
}
