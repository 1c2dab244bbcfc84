/*
 * Splits a comma-separated string into push tags and submits them through TagAliasOperatorHelper
 * to set or delete. When the input is empty, only commas, or holds any tag failing
 * ExampleUtil.isValidTagAndAlias, it shows a toast and sends nothing.
 */
package com.brivenix.worker.jpush;

import android.content.Context;
import android.text.TextUtils;

import com.dream.life.library.utils.ToastUtil;

import java.util.LinkedHashSet;
import java.util.Set;

public class TagUtlis {


    public static void getTag(Context context, boolean ishave, String value) {
        Set<String> tag = getInPutTags(context, value);
        // null means getInPutTags has already shown the reason as a toast.
        if (tag == null) {
            return;
        }
        // 3 deletes the tags, 2 sets them
        int action;
        // Here true means delete, the reverse of the boolean in AlisaUtlis.
        if (ishave) {
            action = TagAliasOperatorHelper.ACTION_DELETE;
        } else {
            action = TagAliasOperatorHelper.ACTION_SET;
        }
        TagAliasOperatorHelper.TagAliasBean tagAliasBean = new TagAliasOperatorHelper.TagAliasBean();
        tagAliasBean.action = action;

        TagAliasOperatorHelper.sequence++;
        tagAliasBean.tags = tag;

        TagAliasOperatorHelper.getInstance().handleAction(context, TagAliasOperatorHelper.sequence, tagAliasBean);


    }

    private static Set<String> getInPutTags(Context context, String value) {
        if (TextUtils.isEmpty(value)) {
            ToastUtil.showShortToast(context, "tag不能为空");
            return null;
        }

        // split drops trailing empty strings, so "a,b," gives [a, b], while an empty middle item
        // as in "a,,b" still reaches the validator.
        String[] sArray = value.split(",");
        // LinkedHashSet keeps first-seen order and drops repeats, so "a,b,a" becomes [a, b].
        Set<String> tags = new LinkedHashSet<String>();
        for (String sTagItme : sArray) {
            if (!ExampleUtil.isValidTagAndAlias(sTagItme)) {

                ToastUtil.showShortToast(context, "格式不对");
                // One invalid tag rejects the whole input.
                return null;
            }
            tags.add(sTagItme);
        }

        // Reached when the input is only commas, e.g. "," splits into an empty array.
        if (tags.isEmpty()) {
            ToastUtil.showShortToast(context, "tag不能为空");
            return null;
        }

        return tags;
    }


}
