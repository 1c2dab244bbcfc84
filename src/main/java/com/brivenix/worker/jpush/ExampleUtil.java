/*
 * Checks a push tag or alias against one allowed character set. Null is rejected before matching.
 */
package com.brivenix.worker.jpush;

import java.util.regex.Pattern;

public class ExampleUtil {

    /**
     * 标签/别名只能是字母、数字、下划线、汉字和 @!#$&*+=.| ; 空串无效
     */
    private static final Pattern TAG_ALIAS = Pattern.compile("^[\\u4E00-\\u9FA5\\w@!#$&*+=.|]+$");

    public static boolean isValidTagAndAlias(String s) {
        return s != null && TAG_ALIAS.matcher(s).matches();
    }
}
