/*
 * Holds the server hosts and API paths as static strings. The base URLs are built once when the
 * class loads, so later assignments to IP or IP_WWW do not change BASE_IP, BASE_URL or
 * policy_answer.
 */
package com.galvefen.mobile.guiyangzhurencai.http;

public class URLConfig {

	public static final boolean DEBUG = true;

	public static String IP = "app.talent.example";

	public static String IP_TEST = "test.talent.example";

	public static String IP_WWW = "www.talent.example";

	public static String IP_RCZF = "housing.example/";

	/**
	 * The system property talent.backend (e.g. http://127.0.0.1:8089) points the API hosts at the
	 * backend replacement in stubs/server; without it the given host stays.
	 */
	public static String BASE_IP = System.getProperty("talent.backend", "https://" + IP);
	public static String BASE_WWW_IP = "https://" + IP_WWW;
	/**
	 * BASE_URL already ends in /grapp/ and the path constants below begin with /grapp/, so joining
	 * one of them to BASE_URL would repeat that segment.
	 */
	public static String BASE_URL = BASE_IP + "/grapp/";
	/**
	 * IP_RCZF ends in a slash, so this URL ends in one too.
	 */
	public static String BASE_RCZF_URL = "https://" + IP_RCZF;

	public static final String SHARE = "/grapp/zx/xxzx/xxzxFx";

	public static final String TOPRAISE = "/grapp/zx/xxzx/xxzxDz";

	public static final String NOTICENEWSSORT = "/grapp/zx/xxzx/xxzxPx";// 资讯排序

	public static final String GETNEWSLISTDET = "/grapp/zx/xxzx/xxzxxqCx";
	public static final String GETNEWSPLIST = "/grapp/zx/xxzx/flxlbCx";
	public static final String GETNEWSLIST = "/grapp/zx/xxzx/xxzxlbCx";
	public static final String GETNEWSSLIST = "/grapp/zx/xxzx/zlxlbCx";
	public static final String GETNEWSLISTDETTALK = "/grapp/zx/xxzx/xxzxplCx";

	public static final String LIKELIST = "/grapp/zx/cnxh/cnxhzxlbCx";

	public static final String JOINTRAINING = "/grapp/zypx/zypx/pxtjCx";

	public static final String DOREPLAY = "/grapp/zx/xxzx/xxzxPl";// 评论
	public static final String DELETECOMMENT = "/grapp/zx/xxzx/xxzxplSc";// 删除评论

	/**
	 * Joined from BASE_IP at class load, so it follows the talent.backend property like the API
	 * hosts.
	 */
	public static final String policy_answer = BASE_IP + "/App/dafwBslc/#/policyAnswer"; // 政策速答

}
