/*
 * Keeps each shared value in a private static field reached through a static getter and setter
 * pair, so any reader of a getter sees the last value any setter stored. No setter validates or
 * copies; each stores exactly the reference passed, null included. UDID and UNITTYPE start as
 * empty strings, while every other reference field starts as null, so callers must handle null
 * until the matching setter has run.
 */
package com.galvefen.mobile.guiyangzhurencai.Bean;

import android.graphics.Bitmap;

import java.util.List;

/**
 * The signed-in user's values and other state the screens share, held in memory while the process
 * lives. Nothing here is stored on disk.
 */
public class MyString {

    /** Set by logging out in settings; while set, MainActivity2 does not open the advertisement. */
    public static boolean IsLogout = false;

    /**
     * getUDID returns an empty string rather than null until set, unless setUDID is called with
     * null.
     */
    private static String UDID = ""; // 设备标识，每个请求都带上（同意隐私政策前为空）
    private static String UNITTYPE = ""; // 厂商-型号
    /**
     * From here down the fields have no initializer, so each getter returns null until its setter
     * runs. Nothing here resets them, so a value stays until a setter overwrites it or the process
     * ends.
     */
    private static String YhId; // 登录用户id
    private static String SJH; // 手机号
    private static String SFZHM; // 身份证号
    private static String YhXm; // 姓名
    private static String NC; // 昵称
    private static String YHM; // 用户名
    private static String YX; // 邮箱
    /**
     * XXTS and MsgNum have separate setters; setting one leaves the other unchanged, so the two
     * can differ.
     */
    private static String XXTS; // 未读消息数
    private static String MsgNum; // 未读消息数（消息中心）
    private static String TXSCLJ; // 头像上传路径
    private static String TXFWDMC; // 头像服务端名称
    private static String TXKHDMC; // 头像客户端名称
    private static String BKTXLJ; // 报考照片地址
    /**
     * A static field holds a strong reference, so the Bitmap stays in memory for the life of the
     * process until setXT replaces it or sets it to null.
     */
    private static Bitmap XT; // 报考照片
    private static String GrjlId; // 当前简历id
    private static String JLMC; // 当前简历名称
    private static String GgnrlxSp; // 启动广告内容类型
    /**
     * CookieNames and CookieValues are separate lists, and nothing here ties their lengths or
     * orders together. Pairing a name with a value by position depends on callers setting both
     * consistently.
     */
    private static List<String> CookieNames; // 登录后的cookie名
    private static List<String> CookieValues; // 登录后的cookie值

    public static String getUDID() {
        return UDID;
    }

    public static void setUDID(String udid) {
        MyString.UDID = udid;
    }

    public static String getUNITTYPE() {
        return UNITTYPE;
    }

    public static void setUNITTYPE(String unittype) {
        MyString.UNITTYPE = unittype;
    }

    public static String getYhId() {
        return YhId;
    }

    public static void setYhId(String yhId) {
        MyString.YhId = yhId;
    }

    public static String getSJH() {
        return SJH;
    }

    public static void setSJH(String sjh) {
        MyString.SJH = sjh;
    }

    public static String getSFZHM() {
        return SFZHM;
    }

    public static void setSFZHM(String sfzhm) {
        MyString.SFZHM = sfzhm;
    }

    public static String getYhXm() {
        return YhXm;
    }

    public static void setYhXm(String yhXm) {
        MyString.YhXm = yhXm;
    }

    public static String getNC() {
        return NC;
    }

    public static void setNC(String nc) {
        MyString.NC = nc;
    }

    public static String getYHM() {
        return YHM;
    }

    public static void setYHM(String yhm) {
        MyString.YHM = yhm;
    }

    public static String getYX() {
        return YX;
    }

    public static void setYX(String yx) {
        MyString.YX = yx;
    }

    public static String getXXTS() {
        return XXTS;
    }

    public static void setXXTS(String xxts) {
        MyString.XXTS = xxts;
    }

    public static String getMsgNum() {
        return MsgNum;
    }

    public static void setMsgNum(String msgNum) {
        MyString.MsgNum = msgNum;
    }

    public static String getTXSCLJ() {
        return TXSCLJ;
    }

    public static void setTXSCLJ(String txsclj) {
        MyString.TXSCLJ = txsclj;
    }

    public static String getTXFWDMC() {
        return TXFWDMC;
    }

    public static void setTXFWDMC(String txfwdmc) {
        MyString.TXFWDMC = txfwdmc;
    }

    public static String getTXKHDMC() {
        return TXKHDMC;
    }

    public static void setTXKHDMC(String txkhdmc) {
        MyString.TXKHDMC = txkhdmc;
    }

    public static String getBKTXLJ() {
        return BKTXLJ;
    }

    public static void setBKTXLJ(String bktxlj) {
        MyString.BKTXLJ = bktxlj;
    }

    public static Bitmap getXT() {
        return XT;
    }

    /**
     * Stores the Bitmap reference itself, so recycling that Bitmap elsewhere leaves this field
     * pointing at a recycled image.
     */
    public static void setXT(Bitmap xt) {
        MyString.XT = xt;
    }

    public static String getGrjlId() {
        return GrjlId;
    }

    public static void setGrjlId(String grjlId) {
        MyString.GrjlId = grjlId;
    }

    public static String getJLMC() {
        return JLMC;
    }

    public static void setJLMC(String jlmc) {
        MyString.JLMC = jlmc;
    }

    public static String getGgnrlxSp() {
        return GgnrlxSp;
    }

    public static void setGgnrlxSp(String ggnrlxSp) {
        MyString.GgnrlxSp = ggnrlxSp;
    }

    public static List<String> getCookieNames() {
        return CookieNames;
    }

    /**
     * Stores the caller's list object, not a copy, so later changes to that list show through
     * getCookieNames; the same holds for setCookieValues.
     */
    public static void setCookieNames(List<String> cookieNames) {
        MyString.CookieNames = cookieNames;
    }

    public static List<String> getCookieValues() {
        return CookieValues;
    }

    public static void setCookieValues(List<String> cookieValues) {
        MyString.CookieValues = cookieValues;
    }
}
