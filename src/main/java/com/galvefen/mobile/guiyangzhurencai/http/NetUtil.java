/*
 * Wraps xUtils HTTP and image loading for the app. Each JSON request method stamps the same
 * timeouts and parameters onto the caller's RequestParams and sends it. The reply goes either to
 * an OnResultListener or, for the Handler overloads, as a JSONObject posted in a Message. Success
 * and error replies pass through shared handlers that parse the body, add a "state" key and open
 * the login dialog on return codes -2 and -4. The single instance holds one context, set by the
 * methods that take one or by setContext, which both the offline dialog and the login dialog use,
 * so doGet and upLoad rely on whichever context was stored last.
 */
package com.galvefen.mobile.guiyangzhurencai.http;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Handler;
import android.os.Message;
import android.provider.Settings;
import android.util.Log;
import android.widget.ImageView;

import com.galvefen.mobile.guiyangzhurencai.Bean.MyBean;
import com.galvefen.mobile.guiyangzhurencai.Bean.MyString;
import com.galvefen.mobile.guiyangzhurencai.R;
import com.galvefen.mobile.guiyangzhurencai.utils.DialogUtils;
import com.galvefen.mobile.guiyangzhurencai.utils.ToastUtils;
import com.blankj.utilcode.util.AppUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.common.Callback;
import org.xutils.common.util.DensityUtil;
import org.xutils.ex.HttpException;
import org.xutils.http.HttpMethod;
import org.xutils.http.RequestParams;
import org.xutils.image.ImageOptions;
import org.xutils.x;

public class NetUtil {

	/**
	 * Scratch object for the reply being handled; every handler call replaces it, so it only ever
	 * holds the most recent reply.
	 */
	private JSONObject jo;
	/**
	 * Context for the offline and login dialogs; each call that takes a context replaces it, and
	 * it stays stored after the call ends.
	 */
	private Context context;
	public static List<Callback.Cancelable> cancelableList = new ArrayList<>();
	private static NetUtil single = null;

	private NetUtil() {

	}

	/**
	 * Creates the instance on first call and returns the same one afterwards, so every caller
	 * shares its context and jo fields.
	 */
	public static NetUtil getNetUtil() {
		if (single == null) {
			single = new NetUtil();
		}
		return single;
	}

	/**
	 * Asks the stored context for the active network; any exception, including the one raised by a
	 * null context, counts as connected, so no settings dialog follows.
	 */
	private boolean isNetworkConnected() {
		try {
			ConnectivityManager mgr = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
			NetworkInfo ni = mgr.getActiveNetworkInfo();
			return ni != null && ni.isConnected();
		} catch (Exception e) {
			return true;
		}
	}

	public static void setNetCircleImage(ImageView image, String url, boolean iscir) {
		// Loads a circle-cropped or plain image with the default avatar shown while loading and on
		// failure; FIT_XY stretches the decoded image to the view's bounds.
		ImageOptions.Builder options = new ImageOptions.Builder()
				// 图片缩放模式
				.setImageScaleType(ImageView.ScaleType.FIT_XY)
				.setIgnoreGif(false)
				// 是否显示圆形图片
				.setCircular(iscir).setCrop(true).setLoadingDrawableId(R.mipmap.touxiang_moren)
				.setFailureDrawableId(R.mipmap.touxiang_moren);

		x.image().bind(image, url, options.build()); // 异步加载

	}

	/**
	 * Only a failure drawable is set here, so the view shows nothing of its own while the image
	 * loads.
	 */
	public static void setNetImage(ImageView image, String url) {
		ImageOptions.Builder options = new ImageOptions.Builder()
				// 图片缩放模式
				.setImageScaleType(ImageView.ScaleType.FIT_XY)
				.setIgnoreGif(false)
				.setFailureDrawableId(R.mipmap.touxiang_moren);

		x.image().bind(image, url, options.build()); // 异步加载

	}

	/**
	 * The given drawable is shown both while loading and when loading fails.
	 */
	public static void setNetImage(ImageView image, String url, int default_drawable_id) {
		ImageOptions.Builder options = new ImageOptions.Builder()
				// 图片缩放模式
				.setImageScaleType(ImageView.ScaleType.FIT_XY)
				.setIgnoreGif(false)
				.setFailureDrawableId(default_drawable_id).setLoadingDrawableId(default_drawable_id);

		x.image().bind(image, url, options.build()); // 异步加载

	}

	/**
	 * roundpx is in dp and is converted to pixels before the corners are rounded, e.g. 8 on a
	 * density-2 screen gives a 16 px radius.
	 */
	public static void setNetRadiusImage(ImageView image, String url, int roundpx) {
		ImageOptions.Builder options = new ImageOptions.Builder()
				// 图片缩放模式
				.setImageScaleType(ImageView.ScaleType.FIT_XY)
				.setRadius(DensityUtil.dip2px(roundpx)).setIgnoreGif(false)
				.setCrop(true).setFailureDrawableId(R.mipmap.touxiang_moren).setLoadingDrawableId(R.mipmap.touxiang_moren);

		x.image().bind(image, url, options.build()); // 异步加载

	}

	/**
	 * 设置网络
	 */
	private void showSetNetworkDialog() {
		// Without a stored context, or with one whose screen is finishing or destroyed, no dialog is
		// shown, so an offline error then only reaches the listener or handler.
		if (context == null || (context instanceof Activity
				&& (((Activity) context).isFinishing() || ((Activity) context).isDestroyed())))
			return;
		AlertDialog.Builder builder = new AlertDialog.Builder(context);
		AlertDialog dialog = null;
		builder.setTitle("设置网络");
		builder.setMessage("网络错误，请检查网络状态");
		// Back presses and outside taps do not close the dialog; one of the two buttons must be
		// chosen.
		builder.setCancelable(false);
		builder.setPositiveButton("设置网络", new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {

				// Opens the system data roaming settings screen, started from the stored context.
				Intent intent = new Intent();
				intent.setAction(Settings.ACTION_DATA_ROAMING_SETTINGS);
				context.startActivity(intent);

			}
		});
		builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				dialog.dismiss();
			}
		});

		dialog = builder.create();
		dialog.show();
	}

	/**
	 * Stores no context, so the offline dialog and the login dialog use whatever an earlier call
	 * left in the field.
	 */
	public void doGet(final RequestParams params, final OnResultListener<String, JSONObject> listener) {
		// 设置contentType-->application/json
		params.setAsJsonContent(true);
		// 10 * 60 * 1000 = 600000 ms, ten minutes to connect; the read timeout of 30000 ms is 30
		// seconds.
		params.setConnectTimeout(10 * 60 * 1000);
		params.setReadTimeout(30000);
		// Each JSON and upload request from this class carries these three values: MyString's UDID
		// and UNITTYPE and the app's version name under "bb".
		params.addBodyParameter("udid", MyString.getUDID());
		params.addBodyParameter("unittype", MyString.getUNITTYPE());
		params.addBodyParameter("bb", AppUtils.getAppVersionName());

		x.http().get(params, new Callback.CacheCallback<String>() {

			@Override
			public boolean onCache(String result) {

				// Returning false rejects the cached string, so the result that reaches onSuccess
				// comes from the network.
				return false;
			}

			@Override
			public void onCancelled(CancelledException cex) {
			}

			@Override
			public void onError(Throwable ex, boolean isOnCallback) {
                // The dialog only appears when offline, but the listener gets the parsed error
                // either way.
                if (!isNetworkConnected()){
                	showSetNetworkDialog();
                }

				NetUtil.this.handleErrorCallbackData(listener, ex);

			}

			@Override
			public void onFinished() {
			}

			@Override
			public void onSuccess(String result) {
				NetUtil.this.handleSuccessCallBackData(result, listener);
			}
		});

	}

	/**
	 * Stores the context first, so a -2 or -4 reply to this request opens the login dialog on it.
	 */
	public void doPost(final RequestParams params, final Context context, final OnResultListener<String, JSONObject> listener) {
		this.context = context;
		// 设置contentType-->application/json
		params.setAsJsonContent(true);
		params.setConnectTimeout(10 * 60 * 1000);
		params.setReadTimeout(30000);
		params.addBodyParameter("udid", MyString.getUDID());
		params.addBodyParameter("unittype", MyString.getUNITTYPE());
		params.addBodyParameter("bb", AppUtils.getAppVersionName());

		x.http().post(params, new Callback.CacheCallback<String>() {

			@Override
			public boolean onCache(String result) {

				return false;
			}

			@Override
			public void onCancelled(CancelledException cex) {
				Log.i("KY_TEST", cex.getMessage());

			}

			@Override
			public void onError(Throwable ex, boolean isOnCallback) {

				if (!isNetworkConnected()){
					showSetNetworkDialog();
				}
				NetUtil.this.handleErrorCallbackData(listener, ex);

			}

			@Override
			public void onFinished() {
				Log.i("KY_TEST", "post==finished");
			}

			@Override
			public void onSuccess(String result) {
				NetUtil.this.handleSuccessCallBackData(result, listener);
			}
		});

	}

	/**
	 * Same handling as doPost, but sent with HTTP PUT through the generic request call.
	 */
	public void doPut(final RequestParams params, final Context context, final OnResultListener<String, JSONObject> listener) {
		this.context = context;
		// 设置contentType-->application/json
		params.setAsJsonContent(true);
		params.setConnectTimeout(10 * 60 * 1000);
		params.setReadTimeout(30000);
		params.addBodyParameter("udid", MyString.getUDID());
		params.addBodyParameter("unittype", MyString.getUNITTYPE());
		params.addBodyParameter("bb", AppUtils.getAppVersionName());

		x.http().request(HttpMethod.PUT, params, new Callback.CacheCallback<String>() {

			@Override
			public boolean onCache(String result) {

				return false;
			}

			@Override
			public void onCancelled(CancelledException cex) {
				Log.i("KY_TEST", cex.getMessage());

			}

			@Override
			public void onError(Throwable ex, boolean isOnCallback) {

				if (!isNetworkConnected()){
					showSetNetworkDialog();
				}
				NetUtil.this.handleErrorCallbackData(listener, ex);

			}

			@Override
			public void onFinished() {
				Log.i("KY_TEST", "post==finished");
			}

			@Override
			public void onSuccess(String result) {
				NetUtil.this.handleSuccessCallBackData(result, listener);
			}
		});

	}

	public void setContext(Context context) {
		this.context = context;
	}

	/**
	 * Saves the response at savefile behind a horizontal progress dialog, then passes the file to
	 * the installer; none of the shared parameters or timeouts are added.
	 */
	public void downloadFile(final Context context, String downurl, String savefile) {
		final ProgressDialog down = new ProgressDialog(context);
		RequestParams params = new RequestParams(downurl);
		params.setSaveFilePath(savefile);

		x.http().get(params, new Callback.ProgressCallback<File>() {

			@Override
			public void onCancelled(CancelledException cex) {

			}

			@Override
			public void onError(Throwable ex, boolean isOnCallback) {
				// On failure the toast points at network and SD card, and the progress dialog
				// closes.
				ex.printStackTrace();
				ToastUtils.showToast(context, "下载失败，请检查网络和SD卡");
				down.dismiss();

			}

			@Override
			public void onFinished() {

			}

			@Override
			public void onLoading(long total, long current, boolean isDownloading) {
				// Style and message are set and show() is called on every progress tick; the first
				// tick opens the dialog and later ones only update it. Byte counts are cast to int
				// for the bar.
				down.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
				down.setMessage("亲，努力下载中。。。");
				down.show();
				down.setMax((int) total);
				down.setProgress((int) current);

			}

			@Override
			public void onStarted() {

			}

			@Override
			public void onSuccess(File file) {
				ToastUtils.showToast(context, "下载成功");
				down.dismiss();
				// The saved file goes to the system installer, as the start screen's update download
				// hands its file on.
				AppUtils.installApp(file.getAbsolutePath());

			}

			@Override
			public void onWaiting() {
			}

		});
	}

	/**
	 * Returns the integer versionCode as text, or "" when the package lookup fails.
	 */
	public String getVersionCode(Context context) {
		String versionCode = "";
		PackageManager manager = context.getPackageManager();

		try {
			PackageInfo info = manager.getPackageInfo(context.getPackageName(), 0);
			versionCode = info.versionCode + "";
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}

		return versionCode;
	}

	/**
	 * Posts a fixed error object with state "error", a message and code "000", so the handler
	 * still receives a reply when the real one cannot be read. obj is set before the puts, which
	 * still land because it refers to the same object.
	 */
	public void handleBadMessage(Handler handler, Exception e) {
		e.printStackTrace();
		try {

			Message msg = Message.obtain();

			jo = new JSONObject();
			msg.obj = jo;
			jo.put("state", "error");
			jo.put("msg", "网络连接失败");
			jo.put("code", "000");
			handler.sendMessage(msg);

		} catch (JSONException e1) {
			e1.printStackTrace();

		}
	}

	/**
	 * Expects ex to be an HttpException whose result body is JSON; the listener then gets code 0,
	 * message "error" and that body with state "error". Any other throwable or a non-JSON body
	 * reaches the catch, which passes the exception's message and jo, null when no object was
	 * parsed.
	 */
	public void handleErrorCallbackData(OnResultListener<String, JSONObject> listener, Throwable ex){
		jo = null;
		try {
			HttpException t = (HttpException) ex;
			jo = new JSONObject(t.getResult());
			jo.put("state", "error");
			listener.onResultCallback(0, "error", jo);
		} catch (Exception e) {
			listener.onResultCallback(0, e.getMessage(), jo);
		}
	}
	
	/**
	 * Handler counterpart of handleErrorCallbackData: an HttpException with a JSON body is posted
	 * with state "error", and a failed cast, log or parse falls back to handleBadMessage's fixed
	 * object.
	 */
	public void handleErrorMessage(Handler handler, Throwable ex) {
		try {
			HttpException t = (HttpException) ex;
			Log.i("HttpException_result", t.getResult());
			Message msg = Message.obtain();

			jo = new JSONObject(t.getResult());
			jo.put("state", "error");
			msg.obj = jo;
			handler.sendMessage(msg);

		} catch (Exception e1) {
			handleBadMessage(handler, e1);
		}
	}
	
	/**
	 * Branches on returnCode as text. "-2" or "-4" opens the login dialog on the stored context
	 * and calls nothing. "1" adds state "success" and reports code 1. Any other value, including a
	 * missing one (optString gives ""), reports code 0 with the reply. E.g.
	 * {"returnCode":"1","data":[]} reaches the listener as (1, "success", that object plus
	 * "state":"success"). A body that is not JSON gives code 0 and a null object.
	 */
	public void handleSuccessCallBackData(String result, OnResultListener<String, JSONObject> listener) {
		jo = null;
		try {

			jo = new JSONObject(result);

			if (jo.optString("returnCode").equalsIgnoreCase("-2") || jo.optString("returnCode").equalsIgnoreCase("-4")) {

				DialogUtils.logDialog(context, MyBean.getManager());
				return;
			} else if (jo.optString("returnCode").equalsIgnoreCase("1")) {
				jo.put("state", "success");

				listener.onResultCallback(1, "success", jo);

			} else {
				listener.onResultCallback(0, "请求失败，请稍后再试", jo);
			}

		} catch (Exception e1) {
			listener.onResultCallback(0, "数据异常，请联系管理员", jo);
		}
	}
	
	/**
	 * Unlike the listener path, only -2 and -4 count as errors here: they open the login dialog on
	 * the passed context and still post the reply with state "error". Every other returnCode, even
	 * a missing one, is posted with state "success". A parse failure posts handleBadMessage's
	 * object.
	 */
	public void handleSuccessMessage(Handler handler, String result,Context context) {
		try {
			Message msg = Message.obtain();
			jo = new JSONObject(result);

			if (jo.optString("returnCode").equalsIgnoreCase("-2") || jo.optString("returnCode").equalsIgnoreCase("-4")) {

				DialogUtils.logDialog(context, MyBean.getManager());
				jo.put("state", "error");
				msg.obj = jo;
				handler.sendMessage(msg);

			} else {
				jo.put("state", "success");
				msg.obj = jo;
				handler.sendMessage(msg);
			}

		} catch (Exception e1) {
			handleBadMessage(handler, e1);
		}
	}


	/**
	 * Raw-string variant: success hands over the unparsed body with code 1, so there is no
	 * returnCode check and no login dialog; errors pass the throwable's message with code 0.
	 */
	public void sendGet(final RequestParams params, final OnResultListener<String,String> resultListener) {
		// 设置contentType-->application/json
		params.setAsJsonContent(true);
		params.setConnectTimeout(10 * 60 * 1000);
		params.setReadTimeout(30000);
		params.addBodyParameter("udid", MyString.getUDID());
		params.addBodyParameter("unittype", MyString.getUNITTYPE());
		params.addBodyParameter("bb", AppUtils.getAppVersionName());

		x.http().get(params, new Callback.CacheCallback<String>() {

			@Override
			public boolean onCache(String result) {

				return false;
			}

			@Override
			public void onCancelled(CancelledException cex) {
			}

			@Override
			public void onError(Throwable ex, boolean isOnCallback) {
				if (!isNetworkConnected()) {
					showSetNetworkDialog();
					// Both branches call the listener the same way, the offline one only adding
					// the dialog; a listener that throws is called once more with that exception's
					// message.
					try {
						resultListener.onResultCallback(0, "error", ex.getMessage());
					} catch (Exception e1) {
						resultListener.onResultCallback(0, "error", e1.getMessage());
					}
				} else {
					try {
						resultListener.onResultCallback(0, "error", ex.getMessage());
					} catch (Exception e1) {
						resultListener.onResultCallback(0, "error", e1.getMessage());
					}
				}
			}

			@Override
			public void onFinished() {
			}

			@Override
			public void onSuccess(String result) {
				Log.i("default_post_result", result);
				resultListener.onResultCallback(1, "success", result);
			}
		});

	}

	/**
	 * Stores the context and sets only the ten-minute connect timeout, with no read timeout;
	 * replies go through handleSuccessMessage and handleErrorMessage.
	 */
	public void sendGet(final Handler handler, final RequestParams params, final Context context) {
		this.context = context;
		// 设置contentType-->application/json
		params.setAsJsonContent(true);
		params.setConnectTimeout(10 * 60 * 1000);
		params.addBodyParameter("udid", MyString.getUDID());
		params.addBodyParameter("unittype", MyString.getUNITTYPE());
		params.addBodyParameter("bb", AppUtils.getAppVersionName());
		
		x.http().get(params, new Callback.CacheCallback<String>() {

			@Override
			public boolean onCache(String result) {
				return false;
			}

			@Override
			public void onCancelled(CancelledException cex) {
			}

			@Override
			public void onError(Throwable ex, boolean isOnCallback) {
				if (!isNetworkConnected()) {
					showSetNetworkDialog();
					try {
						handleErrorMessage(handler, ex);
					} catch (Exception e) {
						handleBadMessage(handler,e);
					}
				}else {
					try {
						handleErrorMessage(handler, ex);
					} catch (Exception e) {
						handleBadMessage(handler,e);
					}
				}
			}

			@Override
			public void onFinished() {
			}

			@Override
			public void onSuccess(String result) {
				Log.i("default_post_result", result);
				handleSuccessMessage(handler, result, context);
				
			}
		});

	}

	/**
	 * POST twin of the raw-string sendGet, with the same 30-second read timeout.
	 */
	public void sendPost(final RequestParams params, final OnResultListener<String,String> resultListener) {
		// 设置contentType-->application/json
		params.setAsJsonContent(true);
		params.setConnectTimeout(10 * 60 * 1000);
		params.setReadTimeout(30000);
		params.addBodyParameter("udid", MyString.getUDID());
		params.addBodyParameter("unittype", MyString.getUNITTYPE());
		params.addBodyParameter("bb", AppUtils.getAppVersionName());

		x.http().post(params, new Callback.CacheCallback<String>() {

			@Override
			public boolean onCache(String result) {

				return false;
			}

			@Override
			public void onCancelled(CancelledException cex) {
				Log.i("KY_TEST", cex.getMessage());

			}

			@Override
			public void onError(Throwable ex, boolean isOnCallback) {

				if (!isNetworkConnected()) {
					showSetNetworkDialog();
					try {
						resultListener.onResultCallback(0, "error", ex.getMessage());
					} catch (Exception e1) {
						resultListener.onResultCallback(0, "error", e1.getMessage());
					}
				} else {
					try {
						resultListener.onResultCallback(0, "error", ex.getMessage());
					} catch (Exception e1) {
						resultListener.onResultCallback(0, "error", e1.getMessage());
					}
				}
			}

			@Override
			public void onFinished() {
				Log.i("KY_TEST", "post==finished");
			}

			@Override
			public void onSuccess(String result) {
				Log.i("default_post_result", result);
				resultListener.onResultCallback(1, "success", result);
			}
		});

	}

	/**
	 * POST twin of the Handler sendGet, storing the context the same way.
	 */
	public void sendPost(final Handler handler, final RequestParams params, final Context context) {
		this.context = context;
		// 设置contentType-->application/json
		params.setAsJsonContent(true);
		params.setConnectTimeout(10 * 60 * 1000);
		params.addBodyParameter("udid", MyString.getUDID());
		params.addBodyParameter("unittype", MyString.getUNITTYPE());
		params.addBodyParameter("bb", AppUtils.getAppVersionName());
		
		x.http().post(params, new Callback.CacheCallback<String>() {
			
			@Override
			public boolean onCache(String result) {
				
				return false;
			}
			
			@Override
			public void onCancelled(CancelledException cex) {
				cex.getMessage();
				
			}
			
			@Override
			public void onError(Throwable ex, boolean isOnCallback) {
				
				if (!isNetworkConnected()) {
					showSetNetworkDialog();
					try {
						handleErrorMessage(handler, ex);
					} catch (Exception e) {
						handleBadMessage(handler, e);
					}
				}else{
					try {
						handleErrorMessage(handler, ex);
					} catch (Exception e) {
						handleBadMessage(handler, e);
					}
				}
			}
			
			@Override
			public void onFinished() {
				
			}
			
			@Override
			public void onSuccess(String result) {
				Log.i("default_post_result", result);
				handleSuccessMessage(handler, result, context);
				
			}
		});
		
	}

	/**
	 * Leaves the content type as the caller set it instead of forcing JSON, and uses a 30000 ms
	 * (30 s) connect timeout. No context is stored, so dialogs use whatever was set before.
	 * Replies go through the same listener handlers as doPost.
	 */
	public void upLoad(final RequestParams params, final OnResultListener<String, JSONObject> listener) {
		params.setConnectTimeout(30000);
		params.addBodyParameter("udid", MyString.getUDID());
		params.addBodyParameter("unittype", MyString.getUNITTYPE());
		params.addBodyParameter("bb", AppUtils.getAppVersionName());

		x.http().post(params, new Callback.CacheCallback<String>() {

			@Override
			public boolean onCache(String result) {

				return false;
			}

			@Override
			public void onCancelled(CancelledException cex) {
				cex.getMessage();

			}

			@Override
			public void onError(Throwable ex, boolean isOnCallback) {
				if (!isNetworkConnected()) {
					NetUtil.this.showSetNetworkDialog();
				}
				NetUtil.this.handleErrorCallbackData(listener, ex);

			}

			@Override
			public void onFinished() {
			}

			@Override
			public void onSuccess(String result) {
				NetUtil.this.handleSuccessCallBackData(result, listener);

			}
		});

	}
}
