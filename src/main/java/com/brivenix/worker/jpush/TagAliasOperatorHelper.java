/*
 * Forwards a push alias or tag request to JPushInterface through one shared instance. The caller
 * fills a TagAliasBean with the action, the alias or tags, and isAliasAction, and handleAction
 * picks one of four JPush calls. The sequence argument reaches JPush unchanged; the static
 * sequence field is only a shared counter for callers.
 */
package com.brivenix.worker.jpush;

import android.content.Context;

import com.dream.life.library.utils.LogUtil;

import java.util.Set;

import cn.jpush.android.api.JPushInterface;

/**
 * 极光推送 别名/标签 操作: action 2 设置, 3 删除; isAliasAction 区分别名与标签
 */
public class TagAliasOperatorHelper {

    public static String TAG = "TagAliasOperatorHelper";

    public static final int ACTION_SET = 2;
    public static final int ACTION_DELETE = 3;

    /**
     * Shared request number; callers bump it before each handleAction.
     */
    public static int sequence = 1;

    public static TagAliasOperatorHelper getInstance() {
        return Holder.holder;
    }

    private TagAliasOperatorHelper() {
    }

    /**
     * The sequence parameter shadows the static field, so the value the caller passes is the one
     * used.
     */
    public void handleAction(Context context, int sequence, TagAliasBean tagAliasBean) {
        // A null context or bean is ignored silently, and no JPush call is made.
        if (context == null || tagAliasBean == null) {
            return;
        }
        switch (tagAliasBean.action) {
            case ACTION_SET:
                if (tagAliasBean.isAliasAction) {
                    JPushInterface.setAlias(context, sequence, tagAliasBean.alias);
                } else {
                    JPushInterface.setTags(context, sequence, tagAliasBean.tags);
                }
                break;
            case ACTION_DELETE:
                if (tagAliasBean.isAliasAction) {
                    // Deleting an alias needs no alias value; only action and isAliasAction are
                    // read.
                    JPushInterface.deleteAlias(context, sequence);
                } else {
                    JPushInterface.deleteTags(context, sequence, tagAliasBean.tags);
                }
                break;
            // Any other action, including 0 from a bean whose action was never set, only logs an
            // error.
            default:
                LogUtil.e(TAG, "不支持的操作: " + tagAliasBean.action);
                break;
        }
    }

    public static class TagAliasBean {
        public int action;
        public String alias;
        public Set<String> tags;
        public boolean isAliasAction;
    }

    /**
     * Holder idiom: the instance is created when getInstance first touches Holder, and class
     * initialization makes that happen only once.
     */
    private static class Holder {
        static TagAliasOperatorHelper holder = new TagAliasOperatorHelper();
    }
}
