/*
 * Holds app configuration in public static fields, read from the asset file sx_android_config.xml,
 * and stores a user-set gateway address in SharedPreferences under "IP_address". Most getters
 * cache lazily, using null, or 0 for ints, to mean "not loaded yet". When that happens they call
 * read, which parses the XML and returns the text of the first element with the given tag. The
 * gateway URL builders work differently. They prefer the stored address, fall back to the XML
 * gatewayurl when it is empty, and overwrite the shared GATEWAYURL on every call, so the last
 * builder called decides its value.
 */
package com.galvefen.mobile.guiyangzhurencai.db;

import android.content.Context;
import android.content.ContextWrapper;
import android.content.SharedPreferences;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

import java.io.File;
import java.io.InputStream;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;

public class Config {
    public static String START_LOCATION;
    public static String URL_LOCATION;
    public static int SNETWORKTIMEOUT;
    public static int RNETWORKTIMEOUT;
    //接口URL
    public static String GATEWAYURL;
    //接口的返回值编码
    public static String CHARSET;

    public static String DES_KEY;

    public static String DES_IV;
    public static String LOGINID;
    public static String LOGOUTID;
    public static int DELAY_LOCATION;
    public static int PERIOD_LOCATION;


    /**
     * Creates the editor only once and then reuses it; a null iPConfig throws NullPointerException
     * at trim.
     */
    public static void setIPConfig(String iPConfig, Context context) {
        contextWrapper = new ContextWrapper(context);
        if (editor == null) {
            mySharedPreferences = context.getSharedPreferences("CySgtSharePreferenc", Context.MODE_PRIVATE);
            editor = mySharedPreferences.edit();
        }
        editor.putString("IP_address", iPConfig.trim());
        // commit writes synchronously, and its boolean result is ignored.
        editor.commit();
    }

    public static String getIPConfig(Context context) {
        if (mySharedPreferences == null) {
            mySharedPreferences = context.getSharedPreferences("CySgtSharePreferenc", Context.MODE_PRIVATE);
        }
        // The default is "", so an empty result means no address was ever set; the XML gatewayurl
        // is then used, which is null if read fails.
        String string = mySharedPreferences.getString("IP_address", "");
        if (string == null || string.equals("")) {
            string = Config.read(context, "gatewayurl");
        }
        return string;
    }

    /**
     * 获取下载地址
     *
     * @param context context
     * @return 路径
     */
    public static String getBzdzkDownLoadUrl(Context context) {
        if (mySharedPreferences == null) {
            mySharedPreferences =
                    context.getSharedPreferences("CySgtSharePreferenc", Context.MODE_PRIVATE);
        }
        String string = mySharedPreferences.getString("IP_address", "");
        GATEWAYURL = "http://" + string + File.separator +
                Config.read(context, "interfaceName").split("/")[1];
        // The value built above is discarded when no address is stored and rebuilt from the XML
        // gatewayurl.
        if (string == null || string.equals("")) {
            GATEWAYURL = "http://" + Config.read(context, "gatewayurl") + File.separator
                    + Config.read(context, "interfaceName").split("/")[1];
        }
        return GATEWAYURL;
    }

    public static String getGATEWAYURL(Context context) {
        if (mySharedPreferences == null) {
            mySharedPreferences = context.getSharedPreferences("CySgtSharePreferenc", Context.MODE_PRIVATE);
        }
        String string = mySharedPreferences.getString("IP_address", "");
        GATEWAYURL = "http://" + string + Config.read(context, "interfaceName");
        if (string == null || string.equals("")) {
            GATEWAYURL = "http://" + Config.read(context, "gatewayurl") + Config.read(context, "interfaceName");
        }
        return GATEWAYURL;
    }

    public static String getSTART_LOCATION(Context context) {
        // Read once per process; if read returns null, the file is parsed again on the next call.
        // setSTART_LOCATION replaces the cached value.
        if (START_LOCATION == null) {
            START_LOCATION = read(context, "start_location");
        }
        return START_LOCATION;
    }

    public static void setSTART_LOCATION(String start_location) {
        START_LOCATION = start_location;
    }

    public static String getURL_LOCATION(Context context) {
        if (URL_LOCATION == null) {
            URL_LOCATION = read(context, "url_location");
        }
        return URL_LOCATION;
    }

    public static int getSNETWORKTIMEOUT(Context context) {
        // 0 is the not-loaded marker, so a configured 0 is re-parsed on every call; a missing or
        // non-numeric value throws NumberFormatException.
        if (SNETWORKTIMEOUT == 0) {
            SNETWORKTIMEOUT = Integer.parseInt(read(context, "snetworktimeout"));
        }
        return SNETWORKTIMEOUT;
    }


    public static int getRNETWORKTIMEOUT(Context context) {
        if (RNETWORKTIMEOUT == 0) {
            RNETWORKTIMEOUT = Integer.parseInt(read(context, "rnetworktimeout"));
        }
        return RNETWORKTIMEOUT;
    }


    public static String getCHARSET(Context context) {
        if (CHARSET == null) {
            CHARSET = read(context, "charset");
        }
        return CHARSET;
    }

    public static String getDES_KEY(Context context) {
        // The DES key and IV come from the asset file and are cached like the other strings.
        if (DES_KEY == null) {
            DES_KEY = read(context, "des_key");
        }
        return DES_KEY;
    }

    public static String getDES_IV(Context context) {
        if (DES_IV == null) {
            DES_IV = read(context, "des_iv");
        }
        return DES_IV;
    }

    public static String getLOGIN_ID(Context context) {
        if (LOGINID == null) {
            LOGINID = read(context, "login_id");
        }
        return LOGINID;
    }

    public static String getLOGOUT_ID(Context context) {
        if (LOGOUTID == null) {
            LOGOUTID = read(context, "logout_id");
        }
        return LOGOUTID;
    }


    public static int getDELAY_LOCATION(Context context) {
        if (DELAY_LOCATION == 0) {
            DELAY_LOCATION = Integer.parseInt(read(context, "delay_location"));
        }
        return DELAY_LOCATION;
    }


    public static int getPERIOD_LOCATION(Context context) {
        if (PERIOD_LOCATION == 0) {
            PERIOD_LOCATION = Integer.parseInt(read(context, "period_location"));
        }
        return PERIOD_LOCATION;
    }

    public static void setPERIOD_LOCATION(int period_location) {
        // Setting 0 makes the next getPERIOD_LOCATION read period_location from the XML again.
        PERIOD_LOCATION = period_location;
    }

    //获取配置信息
    public static String read(Context context, String NodeName) {
        //获取Asset文件夹下sx_android_config.xml输入流进行解析
        // The whole file is parsed on every call, so the getters cache their results.
        try (InputStream ins = context.getAssets().open("sx_android_config.xml")) {
            //创建DocumentBuilderFactory
            DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
            //创建DocumentBuilder
            DocumentBuilder builder = factory.newDocumentBuilder();
            //创建文档
            Document doc = builder.parse(ins);
            Element rootElement = doc.getDocumentElement();
            // getElementsByTagName searches all descendants, not only direct children of the root.
            NodeList childNode = rootElement.getElementsByTagName(NodeName);
            Node item = childNode.item(0);
            // With no matching element, item(0) is null and the resulting NullPointerException is
            // caught, so read returns null; a missing asset or a parse error also returns null.
            return item.getTextContent();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }


    /**
     * Shared by every method; whichever method runs first creates it from the same preferences
     * file.
     */
    static SharedPreferences mySharedPreferences;
    /**
     * Created only by setIPConfig and then reused by its later calls.
     */
    public static SharedPreferences.Editor editor;
    public static ContextWrapper contextWrapper;
}
