/*
 * Sets or deletes a push alias by filling a TagAliasBean and passing it, with a fresh sequence
 * number, to the shared TagAliasOperatorHelper singleton.
 */
package com.brivenix.worker.jpush;

import android.content.Context;
import android.text.TextUtils;

public class AlisaUtlis {


    public static void getAlisaData(Context context, String value, boolean ishaveCode) {
        // A null or empty value sends no request at all.
        if (!TextUtils.isEmpty(value)) {
            // 2 sets the alias, 3 deletes it
            int action;
            if (ishaveCode) {
                action = TagAliasOperatorHelper.ACTION_SET;
            } else {
                action = TagAliasOperatorHelper.ACTION_DELETE;
            }
            TagAliasOperatorHelper.TagAliasBean tagAliasBean = new TagAliasOperatorHelper.TagAliasBean();
            tagAliasBean.action = action;

            // The static sequence is bumped before use, so each request carries a new number, and
            // that same number is passed to handleAction.
            TagAliasOperatorHelper.sequence++;
            tagAliasBean.alias = value;
            // Marks the bean as an alias operation rather than a tag one.
            tagAliasBean.isAliasAction = true;
            TagAliasOperatorHelper.getInstance().handleAction(context, TagAliasOperatorHelper.sequence, tagAliasBean);

        }
    }
}
