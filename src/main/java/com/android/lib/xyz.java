/*
 * Holds build-wide switches and payment credentials as static fields. The two final flags and the
 * final ids are fixed. The mutable payment switches keep their initial false unless other code
 * changes them, since init never touches them. init compares Config.version branch by branch and
 * fills the credential group for the matching version, so it must run before those fields are
 * read.
 */
package com.android.lib;

import com.raldato.shoot.Config;

public class xyz {
    // 是否使用Skymobi自定义ui界面
    static final public boolean IS_SKYMOBI_CUSTOM_UI = true;

    // 是否使用UMeng游戏统计
    static final public boolean UMENG_GAME_SDK_SUPPORT = true;

    // 是否使用Skymobi支付
    static public boolean PAYMENT_SKYMOBI_SUPPORT = false;

    // 是否使用UPay支付
    static public boolean PAYMENT_UPAY_SUPPORT = false;

    // 是否使用移动Mmbilling计费
    static public boolean PAYMENT_MM_SUPPORT = false;
    // 是否使用短信计费
    static public boolean PAYMENT_MMSMS_SUPPORT = false;

    // 是否使用ZZSDK支付
    static public boolean PAYMENT_ZZSDK_SUPPORT = false;

    // 是否使用UUCUN支付
    static public boolean PAYMENT_UUCUN_SUPPORT = false;

    // 是否使用华为支付
    static public boolean PAYMENT_HUAWEI_SUPPORT = false;

    // 是否使用RayPay支付
    static public boolean PAYMENT_RAYPAY_SUPPORT = false;

    // Mogo
    static final public String MOGO_APPID = "YOUR_MOGO_APPID";
    /**
     * A fixed count; no branch of init changes it.
     */
    static final public int MOGO_OFFER_COUNT = 5;

    // Skymobi
    static final public String SKYMOBI_GAMETYPE = "0";
    static final public String SKYMOBI_PAYTYPE = "1";
    static final public String SKYMOBI_SYSTEMID = "300024";
    /**
     * These defaults equal the first branch of init, so that version sees the same values whether
     * or not init has run.
     */
    static public String SKYMOBI_MERCHANT_ID = "YOUR_SKYMOBI_MERCHANT_ID_1";
    static public String SKYMOBI_MERCHANT_PWD = "YOUR_SKYMOBI_MERCHANT_PWD_1";
    static public String SKYMOBI_APPID = "YOUR_SKYMOBI_APPID_1";

    // UUCUN
    static private String UUCUN_APPKEY;
    /**
     * Being private, these can only be set by init, and only for the one matching version;
     * otherwise they stay null.
     */
    static private String UUCUN_SECRETKEY;

    // 移动MM计费
    static public String MMBILLING_APPID;
    /**
     * These start as null, unlike the empty-string defaults below, and are filled by one of seven
     * branches in init.
     */
    static public String MMBILLING_APPKEY;

    // ATET
    static public String ATET_APPID = "";
    static public String ATET_APPKEY = "";
    static public String ATET_MERCHANT_ID = "";
    /**
     * Orientation codes 1 and 2. The orientation starts at 1, and only one branch of init switches
     * it to 2.
     */
    static int ATET_UI_PORTRAIT = 1;
    static int ATET_UI_LANDSCAPE = 2;
    static public int ATET_UI_ORIENTATION = ATET_UI_PORTRAIT;

    // Debug
    static final public String LOG_TAG = "shoot";

    /**
     * Each branch is an else-if on Config.version, so at most one runs. A version that matches
     * none leaves every field as initialised, and fields outside the matching branch keep whatever
     * values they already hold.
     */
    public static void init() {
        if (Config.version == Config.SHOOT_VERSION.VER_SKYMOBI) {
            SKYMOBI_MERCHANT_ID = "YOUR_SKYMOBI_MERCHANT_ID_1";
            SKYMOBI_MERCHANT_PWD = "YOUR_SKYMOBI_MERCHANT_PWD_1";
            SKYMOBI_APPID = "YOUR_SKYMOBI_APPID_1";
        } else if (Config.version == Config.SHOOT_VERSION.VER_SKYMOBI_2) {
            // Shares the merchant id and password with the first version and differs only in app
            // id.
            SKYMOBI_MERCHANT_ID = "YOUR_SKYMOBI_MERCHANT_ID_1";
            SKYMOBI_MERCHANT_PWD = "YOUR_SKYMOBI_MERCHANT_PWD_1";
            SKYMOBI_APPID = "YOUR_SKYMOBI_APPID_2";
        } else if (Config.version == Config.SHOOT_VERSION.VER_SKYMOBI_TINYGAME) {
            // From here on, each version uses its own merchant id, password and app id.
            SKYMOBI_MERCHANT_ID = "YOUR_SKYMOBI_MERCHANT_ID_2";
            SKYMOBI_MERCHANT_PWD = "YOUR_SKYMOBI_MERCHANT_PWD_2";
            SKYMOBI_APPID = "YOUR_SKYMOBI_APPID_3";
        }
        else if (Config.version == Config.SHOOT_VERSION.VER_SKYMOBI_TIANXU) {
            SKYMOBI_MERCHANT_ID = "YOUR_SKYMOBI_MERCHANT_ID_3";
            SKYMOBI_MERCHANT_PWD = "YOUR_SKYMOBI_MERCHANT_PWD_3";
            SKYMOBI_APPID = "YOUR_SKYMOBI_APPID_4";
        }
        else if (Config.version == Config.SHOOT_VERSION.VER_SKYMOBI_SHMOPU) {
            SKYMOBI_MERCHANT_ID = "YOUR_SKYMOBI_MERCHANT_ID_4";
            SKYMOBI_MERCHANT_PWD = "YOUR_SKYMOBI_MERCHANT_PWD_4";
            SKYMOBI_APPID = "YOUR_SKYMOBI_APPID_5";
        }
        else if (Config.version == Config.SHOOT_VERSION.VER_UUCUN) {
            UUCUN_APPKEY = "YOUR_UUCUN_APPKEY";
            UUCUN_SECRETKEY = "YOUR_UUCUN_SECRETKEY";
        }
        else if (Config.version == Config.SHOOT_VERSION.VER_ATET_TIANXU) {
            ATET_APPID = "YOUR_ATET_APPID";
            ATET_APPKEY = "YOUR_ATET_APPKEY";
            ATET_MERCHANT_ID = "YOUR_ATET_MERCHANT_ID";
            // This is the only branch that changes orientation. It also fills the three id, key
            // and merchant fields, which otherwise stay empty.
            ATET_UI_ORIENTATION = ATET_UI_LANDSCAPE;
        }
        // MM SMS
        else if (Config.version == Config.SHOOT_VERSION.VER_MM_SMS) {
            MMBILLING_APPID = "YOUR_MMBILLING_APPID_1";
            MMBILLING_APPKEY = "YOUR_MMBILLING_APPKEY_1";
        }
        else if (Config.version == Config.SHOOT_VERSION.VER_MM_SMS_CRAZY) {
            MMBILLING_APPID = "YOUR_MMBILLING_APPID_2";
            MMBILLING_APPKEY = "YOUR_MMBILLING_APPKEY_2";
        }
        else if (Config.version == Config.SHOOT_VERSION.VER_MM_SMS_NEWYEAR) {
            MMBILLING_APPID = "YOUR_MMBILLING_APPID_3";
            MMBILLING_APPKEY = "YOUR_MMBILLING_APPKEY_3";
        }
        else if (Config.version == Config.SHOOT_VERSION.VER_MM_SMS_TIANXU) {
            MMBILLING_APPID = "YOUR_MMBILLING_APPID_4";
            MMBILLING_APPKEY = "YOUR_MMBILLING_APPKEY_4";
        }
        else if (Config.version == Config.SHOOT_VERSION.VER_MM_SMS_TIANXU_NEWYEAR) {
            MMBILLING_APPID = "YOUR_MMBILLING_APPID_5";
            MMBILLING_APPKEY = "YOUR_MMBILLING_APPKEY_5";
        }
        else if (Config.version == Config.SHOOT_VERSION.VER_MM_SMS_TIANXU_BOSS) {
            MMBILLING_APPID = "YOUR_MMBILLING_APPID_6";
            MMBILLING_APPKEY = "YOUR_MMBILLING_APPKEY_6";
        }
        else if (Config.version == Config.SHOOT_VERSION.VER_MM_SMS_TIANXU_CRAZY) {
            MMBILLING_APPID = "YOUR_MMBILLING_APPID_7";
            MMBILLING_APPKEY = "YOUR_MMBILLING_APPKEY_7";
        }
    }
}
