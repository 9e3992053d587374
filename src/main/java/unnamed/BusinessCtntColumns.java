/*
 * Column-name constants for the business_ctnt table that BusinessCtntTable creates. Through
 * BaseColumns it also inherits the _ID and _COUNT names, which that table does not define.
 */
package unnamed;

import android.provider.BaseColumns;

public final class BusinessCtntColumns implements BaseColumns {
    /**
     * 关注人帐号
     */
    public static final String ACCOUNT = "account";
    /**
     * 商户信息条目索引号
     */
    public static final String CTNT_INDEX = "ctnt_index";
    /**
     * 商户文字信息
     */
    public static final String CTNT = "ctnt";
    /**
     * 商户图片URL
     */
    public static final String CTNT_URL = "ctnt_url";
    /**
     * 商户图片本地路径
     */
    public static final String LOCALPATH = "localpath";
}
