// Stand-in for Firebase Storage's upload: wraps the upload's Task (not a Task itself); see the README.
package com.google.firebase.storage;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

public class UploadTask {
    private final Task<TaskSnapshot> task;

    UploadTask(Task<TaskSnapshot> task) {
        this.task = task;
    }

    /**
     * Returns the inner Task; Firebase returns this.
     */
    public Task<TaskSnapshot> addOnCompleteListener(OnCompleteListener<TaskSnapshot> listener) {
        return task.addOnCompleteListener(listener);
    }

    /** Old call sites' name for addOnCompleteListener, taking a raw listener. */
    @SuppressWarnings({"rawtypes", "unchecked"})
    public Task<TaskSnapshot> t(OnCompleteListener listener) {
        return addOnCompleteListener(listener);
    }

    public static class TaskSnapshot {
    }
}
