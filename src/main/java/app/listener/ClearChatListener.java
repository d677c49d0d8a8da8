package app.listener;

import app.common.AppUtils;
import b.f.a.c.n.e_2;
import b.f.a.c.n.j_2;

import com.hgnis.dorvovex.activity.ChatingPage$ClearClickListener;

public final class ClearChatListener implements e_2 {
    @Override
    public final void a(j_2 task) {
        ChatingPage$ClearClickListener owner = this.owner;
        if (task.q()) {
            AppUtils.showInfo(owner.page.binding.rootLayout, "CLEARED");
        } else {
            AppUtils.showError(owner.page.binding.rootLayout, task.l().getLocalizedMessage());
        }
    }

    public ClearChatListener(ChatingPage$ClearClickListener owner) {
        this.owner = owner;
    }

    public final ChatingPage$ClearClickListener owner;
}
