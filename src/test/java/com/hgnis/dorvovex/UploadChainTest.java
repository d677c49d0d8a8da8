/*
 * Calls the two upload listeners directly with tasks that are already finished, so no upload takes
 * place. The profile-picture listener gets a failed task and the avatar listener a successful one
 * naming a stored file that does not exist. Each must report by toast and write nothing at the
 * checked paths.
 */
package com.hgnis.dorvovex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.content.Context;

import com.google.android.gms.tasks.Tasks;

import app.dorvovex.AvatarUploadListener;
import app.dorvovex.DpUploadListener;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** The error paths of the upload chains: a failed upload or a missing stored file is reported. */
public class UploadChainTest extends AppTest {

    @Test
    public void failedUploadOrMissingFileShowsTheErrorAndWritesNothing() {
        Context context = RuntimeEnvironment.getApplication();
        new DpUploadListener("u1", context).onComplete(Tasks.forException(new Exception("upload failed")));
        idle();
        assertEquals("upload failed", ShadowToast.getTextOfLatestToast());
        assertNull(value("USERs/u1/dp"));

        // The expected toast is the storage error for an absent object, and no CHATs node may
        // appear.
        new AvatarUploadListener("no-such-file", "image", "u1", "u2", "Ann", "t2", context).onComplete(Tasks.forResult(null));
        idle();
        assertEquals("Object does not exist at location.", ShadowToast.getTextOfLatestToast());
        assertNull(value("CHATs"));
    }
}
