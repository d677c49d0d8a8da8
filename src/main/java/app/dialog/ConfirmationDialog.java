/*
 * A bottom sheet that shows a message with two icons and, on the yes icon, runs the operation
 * named by action. onCreateView inflates confirmation_dialog and keeps its views in binding.
 * onViewCreated needs that binding: it fills in the message and makes the dialog itself the click
 * handler for both icons. onClick dismisses on no. On yes it matches action against three exact
 * strings, starts a Firebase task and hands completion to ActionTaskListener with kind 0, 1 or 2,
 * which dismisses on success. An action matching none of the strings leaves the dialog open.
 */
package app.dialog;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.util.AppUtils;
import app.dorvovex.FirebaseRefs;
import app.ui.bindings.TextRowBinding;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskExecutors;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

import com.google.firebase.auth.FirebaseAuth;
import com.hgnis.dorvovex.R;

import java.util.concurrent.Executor;

public final class ConfirmationDialog extends BottomSheetDialogFragment implements View.OnClickListener {
    public final String message;
    /**
     * Must equal "Clear All Chats", "delete chat" or "delete account" exactly, case included, for
     * the yes icon to do anything.
     */
    public final String action;
    /**
     * Read only by the "delete chat" branch, where it is the extra key passed to k under the
     * user's path.
     */
    public final String data;
    /**
     * Null until onCreateView runs; onViewCreated dereferences it without a check.
     */
    public TextRowBinding binding;

    public ConfirmationDialog(String message, String action, Context context, String data) {
        this.message = message;
        this.action = action;
        this.data = data;
    }

    /** getContext(), under the name its callers use. */
    public Context m() {
        return getContext();
    }

    /** getLayoutInflater(), under the name its callers use. */
    public LayoutInflater q() {
        return getLayoutInflater();
    }

    /** dismiss(), under the name its callers use. */
    public void m0() {
        dismiss();
    }

    /** startActivity(intent), under the name its callers use. */
    public void g0(Intent intent) {
        startActivity(intent);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        LayoutInflater layoutInflater = q();
        // attachToRoot is false because the fragment attaches the returned view itself.
        View inflate = layoutInflater.inflate(R.layout.confirmation_dialog, container, false);
        // i always holds the id being checked, so the exception below names the first missing
        // view. For example, with message present but no absent, i is R.id.no.
        int i = R.id.message;
        TextView message = (TextView) inflate.findViewById(R.id.message);
        if (message != null) {
            i = R.id.no;
            ImageView no = (ImageView) inflate.findViewById(R.id.no);
            if (no != null) {
                i = R.id.yes;
                ImageView yes = (ImageView) inflate.findViewById(R.id.yes);
                if (yes != null) {
                    // The layout's root must be a LinearLayout, or this cast throws.
                    TextRowBinding item_receiver2 = new TextRowBinding((LinearLayout) inflate, message, no, yes);
                    binding = item_receiver2;
                    LinearLayout root = item_receiver2.root;
                    return root;
                }
            }
        }
        String resourceName = inflate.getResources().getResourceName(i);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        TextRowBinding textRowBinding = this.binding;
        TextView message = textRowBinding.titleText;
        message.setText(this.message);
        ImageView imageView = textRowBinding.rightIcon;
        // Both icons share this listener, so onClick tells them apart by view id.
        imageView.setOnClickListener(this);

        ImageView imageView2 = textRowBinding.leftIcon;
        imageView2.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // A null view yields a null num; it enters the outer branch but fails the yes check, so
        // nothing happens.
        Integer num = v != null ? Integer.valueOf(v.getId()) : null;
        if (num == null || num.intValue() != R.id.no) {
            if (num != null && num.intValue() == R.id.yes) {
                String str = this.action;
                // The hash picks a case and equals confirms it; a different string with an equal
                // hash reaches a break and does nothing.
                switch (str.hashCode()) {
                    case -1392447895:
                        if (str.equals("Clear All Chats")) {
                            ConfirmationDialog this_ = this;
                            // Builds a task from chatsRef through k with the value of c(), then
                            // m(). Kind 2 refreshes and dismisses once it succeeds.
                            FirebaseRefs.chatsRef.k(String.valueOf(FirebaseAuth.getInstance().c())).m().addOnCompleteListener(new ActionTaskListener<>(2, this_));
                            break;
                        }
                        break;
                    case -1180512083:
                        if (str.equals("delete chat")) {
                            ConfirmationDialog this_2 = this;
                            // Same path as the clear branch plus k(data) before m(). Kind 1 gives
                            // the same refresh and dismiss on success.
                            FirebaseRefs.chatsRef.k(String.valueOf(FirebaseAuth.getInstance().c())).k(this.data).m().addOnCompleteListener(new ActionTaskListener<>(1, this_2));
                            break;
                        }
                        break;
                    case 935383224:
                        if (str.equals("delete account")) {
                            Log.i("ContentValues", "onClick: ------------- Delete YES");

                            FirebaseAuth instance = FirebaseAuth.getInstance();

                            FirebaseRefs.usersRef.k(String.valueOf(FirebaseAuth.getInstance().c())).m();
                            FirebaseRefs.friendsRef.k(String.valueOf(FirebaseAuth.getInstance().c())).m();
                            // Assumes a signed-in user; if instance.f is null this throws before
                            // any deletion request is sent.
                            // request that deletes the signed-in user's account
                            Task<Void> deleteTask = instance.f.delete();
                            // With kind 0, success starts WelcomePage and dismisses.
                            ActionTaskListener listener = new ActionTaskListener<>(0, this);
                            // Both listeners run on the main thread, as dismiss, startActivity and
                            // showing a message need.
                            Executor executor = TaskExecutors.MAIN_THREAD;
                            deleteTask.addOnCompleteListener(executor, listener);
                            // The complete listener also fires on failure but ignores it, so only
                            // this handler reacts: it dismisses and shows the exception's
                            // localized message.
                            deleteTask.addOnFailureListener(executor, new OnFailureListener() {
                                @Override
                                public final void onFailure(Exception e) {
                                    ConfirmationDialog.this.m0();
                                    AppUtils.showMessage(ConfirmationDialog.this.m(), e.getLocalizedMessage());

                                    Log.e("ContentValues", "Ocurrio un error durante la eliminación del usuario", e);
                                }
                            });
                            break;
                        }
                        break;
                }
            }
        } else {
            // The no icon only dismisses; no task is started.
            m0();
        }
    }
}
