/*
 * Assigns CommentDetalisAty's toolbar, reply layout and list view from the source view by ID, and
 * unbind sets all three back to null. The fields are unset until the constructor runs. A second
 * unbind throws because target is already cleared.
 */
package com.brivenix.worker.activities.mine.evamanger;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brivenix.worker.R;
import com.dream.life.library.widget.NListView;

public class CommentDetalisAty_ViewBinding<T extends CommentDetalisAty> implements Unbinder {
    protected T target;

    @UiThread
    public CommentDetalisAty_ViewBinding(T target, View source) {
        this.target = target;

        // Each lookup requires the ID to exist in source with the given view type; otherwise it
        // fails with a message naming the quoted field.
        target.mToolbar = Utils.findRequiredViewAsType(source, R.id.title_toolbar, "field 'mToolbar'", RelativeLayout.class);
        target.mReplyLayout = Utils.findRequiredViewAsType(source, R.id.comment_detalis_after_reply_layout, "field 'mReplyLayout'", LinearLayout.class);
        target.mListView = Utils.findRequiredViewAsType(source, R.id.comment_detalis_listview, "field 'mListView'", NListView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.mToolbar = null;
        target.mReplyLayout = null;
        target.mListView = null;

        // Clearing target marks the binding as released, and this is what the null check above
        // tests on a repeat call.
        this.target = null;
    }
}
