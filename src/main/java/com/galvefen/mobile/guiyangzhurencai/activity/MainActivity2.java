/*
 * Runs the app's main screen: a four-tab bottom bar that switches fragments in one container, plus
 * startup setup of the shared page-address data in MyBean. onCreate may gray the window and may
 * open an advertisement screen. It makes sure MyBean holds an H5Bean with default addresses,
 * re-finds tagged fragments after recreation, then builds the bar. Each tab selection runs one
 * transaction that hides every created tab fragment, then adds the chosen one on first use or
 * shows it. The fourth tab depends on MyConstants.isLogin and a stored privacy-consent flag, and
 * the login result comes back through onActivityResult. onResume reads a "mode" extra to jump to a
 * tab, and Back must be pressed twice within two seconds to exit.
 */
package com.galvefen.mobile.guiyangzhurencai.activity;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.widget.Toast;

import com.ashokvarma.bottomnavigation.BottomNavigationBar;
import com.ashokvarma.bottomnavigation.BottomNavigationItem;
import com.ashokvarma.bottomnavigation.ShapeBadgeItem;
import com.galvefen.mobile.guiyangzhurencai.Bean.H5Bean;
import com.galvefen.mobile.guiyangzhurencai.Bean.MyBean;
import com.galvefen.mobile.guiyangzhurencai.Bean.MyString;
import com.galvefen.mobile.guiyangzhurencai.Constants.MyConstants;
import com.galvefen.mobile.guiyangzhurencai.R;
import com.galvefen.mobile.guiyangzhurencai.activity.base.BaseAppCompatActivity;
import com.galvefen.mobile.guiyangzhurencai.activity.login.LoginActivity;
import com.galvefen.mobile.guiyangzhurencai.fragment.bottom.BottomFragment2;
import com.galvefen.mobile.guiyangzhurencai.fragment.bottom.BottomFragment2_1;
import com.galvefen.mobile.guiyangzhurencai.fragment.bottom.BottomFragment2_2;
import com.galvefen.mobile.guiyangzhurencai.fragment.bottom.BottomFragment4;
import com.galvefen.mobile.guiyangzhurencai.http.URLConfig;
import com.galvefen.mobile.guiyangzhurencai.utils.GrayManager;
import com.galvefen.mobile.guiyangzhurencai.utils.SpUtils;
import com.galvefen.mobile.guiyangzhurencai.view.PrivacyPolicyDialog;

import java.util.ArrayList;
import java.util.List;

public class MainActivity2 extends BaseAppCompatActivity implements
        BottomNavigationBar.OnTabSelectedListener {


	/**
	 * Set to this in the constructor and used as the Context for the advertisement Intent in
	 * onCreate.
	 */
	private Context mContext;
	private BottomNavigationBar mBotNavBar;
	private BottomNavigationItem bottomNavigationItem1;
	private BottomNavigationItem bottomNavigationItem2;
	private BottomNavigationItem bottomNavigationItem3;
	private BottomNavigationItem bottomNavigationItem4;
	private ShapeBadgeItem badgeItem1;

	/**
	 * One fragment manager shared by onTabSelected, onActivityResult and the tag lookups in
	 * onCreate.
	 */
	private FragmentManager fm = getSupportFragmentManager();
	/**
	 * Holds the transaction being built; onTabSelected and onActivityResult each begin a new one
	 * and commit it before returning.
	 */
	private FragmentTransaction fragmentTransaction;

	/**
	 * Request code for every LoginActivity launch; onActivityResult acts only on this code.
	 */
	private final static int LOG_REQUESTCODE = 200;
	private Intent intent;

	/**
	 * Tab fragments are created lazily on first selection and tagged "tab0" to "tab3" so onCreate
	 * can find them again; null means that tab was never added.
	 */
	private BottomFragment2_1 bottomFragment21;
	private BottomFragment2_2 bottomFragment22;
	private BottomFragment2 bottomFragment23;
	private BottomFragment4 bottomFragment24;

	private List<Fragment> mFragmentList = new ArrayList<Fragment>();
	/**
	 * Time of the last Back press that showed the exit toast; starting at 0 makes the first press
	 * always show the toast.
	 */
	private long mExitTime;

	public MainActivity2(){
		mContext = this;
	}

	/**
	 * 隐藏所有fragmeng
	 */
	private void hideFragment(FragmentTransaction ft) {
		// Only records hide operations in ft, and the caller must commit. The null checks skip
		// tabs that were never created, so this also works before any fragment exists.
		if (null != bottomFragment21)
			ft.hide(bottomFragment21);
		if (null != bottomFragment22)
			ft.hide(bottomFragment22);
		if (null != bottomFragment23)
			ft.hide(bottomFragment23);
		if (null != bottomFragment24)
			ft.hide(bottomFragment24);
	}

	private void initEvent() {
		// Items must be added before initialise() at the end, which builds the tab views from
		// them.
		mBotNavBar.setMode(BottomNavigationBar.MODE_FIXED);
		mBotNavBar.setBackgroundStyle(BottomNavigationBar.BACKGROUND_STYLE_STATIC);
		mBotNavBar.setBarBackgroundColor(R.color.colorBottomBar);

		badgeItem1 = new ShapeBadgeItem()
				.setShape(0)
				.setSizeInDp(MainActivity2.this, 10, 10)
				.setShapeColor(Color.RED);

		bottomNavigationItem1 = new BottomNavigationItem(R.mipmap.icon_sy_x, "首页")
				.setInactiveIcon(getResources().getDrawable(R.mipmap.icon_sy_n));
		bottomNavigationItem2 = new BottomNavigationItem(R.mipmap.icon_hd_x, "服务大厅")
				.setInactiveIcon(getResources().getDrawable(R.mipmap.icon_hd_n));
		bottomNavigationItem3 = new BottomNavigationItem(R.mipmap.icon_zx_x, "资讯")
				.setInactiveIcon(getResources().getDrawable(R.mipmap.icon_zx_n));
		bottomNavigationItem4 = new BottomNavigationItem(R.mipmap.icon_wd_x, "我的")
				.setInactiveIcon(getResources().getDrawable(R.mipmap.icon_wd_n));

		mBotNavBar.addItem(bottomNavigationItem1)
				.addItem(bottomNavigationItem2)
				.addItem(bottomNavigationItem3)
				.addItem(bottomNavigationItem4);

		// Later colour calls here replace the bar background set by setBarBackgroundColor above.
		mBotNavBar.setActiveColor(R.color.activeBottomBar)
				.setInActiveColor("#ff999999")
				.setBarBackgroundColor("#f7f7f7");

		// The listener is registered only after initialisation, so the home content is loaded by
		// the direct onTabSelected(0) call rather than by a bar callback.
		mBotNavBar.setFirstSelectedPosition(0).initialise();
		onTabSelected(0);
		mBotNavBar.setTabSelectedListener(this);
	}

	/**
	 * Must run after setContentView, since it looks up the bar in the inflated layout.
	 */
	private void initView() {
		mBotNavBar = (BottomNavigationBar) findViewById(R.id.bottom_navigation_bar);
	}

	@Override
	public void onTabReselected(int position) {

	}

	@Override
	public void onTabUnselected(int position) {

	}

	@Override
	public void onTabSelected(int position) {
		// For example, picking tab 1 first hides tab0 and adds a new BottomFragment2_2 tagged
		// "tab1". Returning to tab 0 then hides both fragments and shows tab0 again.
		fragmentTransaction = fm.beginTransaction();
		hideFragment(fragmentTransaction);

		switch (position) {
			case 0:   //首页
				// Every selection of the home tab scrolls it to the top. Both calls run before
				// this transaction is committed.
				if (null == bottomFragment21) {
					bottomFragment21 = new BottomFragment2_1();
					fragmentTransaction.add(R.id.layFrame, bottomFragment21, "tab0");
				} else {
					fragmentTransaction.show(bottomFragment21);
				}
				//回到顶部
				bottomFragment21.scrolltotop();
				//获取消息提示信息
				if (MyConstants.isLogin) {
					// Message info is requested only for a logged-in user.
					bottomFragment21.getMessage();
				}

				break;

			case 1:
				if (null == bottomFragment22) {
					bottomFragment22 = new BottomFragment2_2();
					fragmentTransaction.add(R.id.layFrame, bottomFragment22, "tab1");
				} else {
					fragmentTransaction.show(bottomFragment22);
				}
				break;
			case 2:
				if (null == bottomFragment23) {
					bottomFragment23 = new BottomFragment2();
					fragmentTransaction.add(R.id.layFrame, bottomFragment23, "tab2");
				} else {
					fragmentTransaction.show(bottomFragment23);
				}
				break;
			case 3:
				// The "mine" tab needs a login. Without one, the commit below hides every fragment
				// and shows none until onActivityResult shows this tab or tab 0 is selected again.
				if (MyConstants.isLogin) {
					// Same add-or-show step as the other tabs, reached only when logged in.
					if (null == bottomFragment24) {
						bottomFragment24 = new BottomFragment4();
						fragmentTransaction.add(R.id.layFrame, bottomFragment24, "tab3");
					} else {
						fragmentTransaction.show(bottomFragment24);
					}
				} else {
					// Consent is stored under "agree_privacy_policy" and defaults to false. So the
					// first visit without login shows a confirmation dialog instead of the login
					// screen.
					if (SpUtils.getBoolean(this, "agree_privacy_policy", false)) {
						//Activity跳转，用户登录
						startActivityForResult(new Intent(MainActivity2.this, LoginActivity.class), LOG_REQUESTCODE);
					} else {
						// The dialog cannot be dismissed by Back or an outside tap, so the user
						// must choose OK, which opens PrivacyPolicyDialog, or Cancel, which
						// returns to the home tab.
						AlertDialog.Builder alertDialog = new AlertDialog.Builder(MainActivity2.this);
						alertDialog.setTitle("提示")
								.setMessage("此服务需要您同意隐私政策，您确定要查看并决定是否同意隐私政策吗？")
								.setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
									@Override
									public void onClick(DialogInterface dialogInterface, int i) {
										PrivacyPolicyDialog privacyPolicyDialog = new PrivacyPolicyDialog();
										privacyPolicyDialog.setOnDialogListener(new PrivacyPolicyDialog.OnDialogListener() {
											@Override
											public void onDialogClick(String tag) {
												// Only "agree" stores consent and opens the login
												// screen. "un_agree" stores false, shows a
												// notice and returns to the home tab. Any other
												// tag does nothing.
												if (tag.equals("agree")) {   //同意
													SpUtils.putBoolean(MainActivity2.this, "agree_privacy_policy", true);
													Intent intent = new Intent(MainActivity2.this, LoginActivity.class);
													startActivityForResult(intent, LOG_REQUESTCODE);
												} else if (tag.equals("un_agree")) {   //不同意
													SpUtils.putBoolean(MainActivity2.this, "agree_privacy_policy", false);
													Toast.makeText(MainActivity2.this, "我们将无法为您提供需要注册和登录后才能享受的功能及服务！", Toast.LENGTH_LONG).show();
													// selectTab fires the bar listener, so
													// onTabSelected(0) runs again and shows the home
													// fragment instead of the empty container.
													mBotNavBar.selectTab(0);
												}
											}
										});
										// Shown through the support fragment manager under the tag
										// "tipDialog".
										privacyPolicyDialog.show(getSupportFragmentManager(), "tipDialog");
									}
								})
								.setNegativeButton(android.R.string.cancel, new DialogInterface.OnClickListener() {
									@Override
									public void onClick(DialogInterface dialogInterface, int i) {
										//取消
										mBotNavBar.selectTab(0);
									}
								})
								.setCancelable(false)
								.create().show();
					}
				}
				break;

			default:
				break;
		}
		// 提交事务
		fragmentTransaction.commit();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);

		// Only login results are handled. A successful login repeats the add-or-show step of tab 3
		// so the "mine" content appears. A failed or cancelled login moves the bar back to home.
		switch (requestCode) {
			case LOG_REQUESTCODE:
				if (MyConstants.isLogin) {
					// 此时已是登录状态
					fragmentTransaction = fm.beginTransaction();
					hideFragment(fragmentTransaction);

					if (null == bottomFragment24) {
						bottomFragment24 = new BottomFragment4();
						fragmentTransaction.add(R.id.layFrame, bottomFragment24, "tab3");
					} else {
						fragmentTransaction.show(bottomFragment24);
					}

					// 提交事务
					fragmentTransaction.commit();

				} else {
					mBotNavBar.selectTab(0);
				}

				break;

			default:
				break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		//是否变灰
		boolean isGrayedOut = SpUtils.getBoolean(this,"isGrayedOut",false);
		if (isGrayedOut){
			GrayManager.getInstance().setLayerGrayType(getWindow().getDecorView());
		}
		// Any exception while reading the H5 data, such as a missing bean, is swallowed, so the
		// advertisement launch is best-effort and never stops startup.
		try {
			H5Bean.ReturnDataBean.DtljsBean dtljs = MyBean.getH5Bean().getReturnData().getDtljs();
			// The advertisement screen opens only when MyString.IsLogout is false and the "rchd"
			// address is non-empty. That address and its id are passed as the "url" and "id"
			// extras.
			if (MyString.IsLogout == false){
				if (!TextUtils.isEmpty(dtljs.getRchd())) {
					Intent intent = new Intent(mContext, AdvertisementActivity.class);
					intent.putExtra("url", dtljs.getRchd());
					intent.putExtra("id", dtljs.getRchd_id());
					MyString.IsLogout = false;
					startActivity(intent);
				}
			}

		} catch (Exception e) {

		}


		// Probes the full getter chain. If any step throws, MyBean gets a fresh H5Bean whose
		// address fields are filled with defaults, most of them built on URLConfig.BASE_IP.
		try {
			String qnrcgy = MyBean.getH5Bean().getReturnData().getDtljs().getQnrcgy();
			Log.e("aaaaaa",qnrcgy);
		}catch (Exception e) {
			H5Bean h5Bean = new H5Bean();
			H5Bean.ReturnDataBean returnData = new H5Bean.ReturnDataBean();
			H5Bean.ReturnDataBean.DtljsBean dtljsBean = new H5Bean.ReturnDataBean.DtljsBean();
			dtljsBean.setGjrcgy(URLConfig.BASE_IP+"/App/apartment/SeniorTalentApartment.html");
			dtljsBean.setDqrcgy(URLConfig.BASE_IP+"/App/apartment/ShortTermApartment.html");
			dtljsBean.setRclk(URLConfig.BASE_IP+"/App/apartment/TalentGreenCard.html");
			dtljsBean.setRcfwLxwm(URLConfig.BASE_IP+"/App/apartment/contactUsRcfw.html");
			dtljsBean.setQnrcgy("http://c.sailapartment.com/app/index.html#/home");
			dtljsBean.setZmyz("https://compus.gzkwai.com:8643/refm-01n7yO00jFUD_01XGHObO/index.html");
			dtljsBean.setXlrz(URLConfig.BASE_IP+"/App/#/");
			dtljsBean.setXczp(URLConfig.BASE_IP+"/App/apartment/localeFair.html");
			dtljsBean.setWszp(URLConfig.BASE_IP+"/App/apartment/onlineFair.html");
			dtljsBean.setJyjx(URLConfig.BASE_IP+"/App/apartment/graduate.html");
			dtljsBean.setJyfwLxwm(URLConfig.BASE_IP+"/App/apartment/contactUsJyfw.html");
			dtljsBean.setDafwLxwm(URLConfig.BASE_IP+"/App/apartment/contactUsGgfw.html");
			dtljsBean.setCxzj(URLConfig.BASE_IP+"/App/apartment/agencyNew.html");
			dtljsBean.setGyzj(URLConfig.BASE_IP+"/App/apartment/agency.html");
			dtljsBean.setWblj(URLConfig.BASE_IP+"/App/apartment/friendlyLink.html");
			dtljsBean.setTstd(URLConfig.BASE_IP+"/App/apartment/contactUsZjgl.html");
			returnData.setDtljs(dtljsBean);
			h5Bean.setReturnData(returnData);
			MyBean.setH5Bean(h5Bean);
		}

		// Handles the case where the chain succeeds but the qnrcgy field is null or empty. The
		// same default bean is installed, so every later read of these addresses finds values.
		String qnrcgy = MyBean.getH5Bean().getReturnData().getDtljs().getQnrcgy();
		if (TextUtils.isEmpty(qnrcgy)){
			H5Bean h5Bean = new H5Bean();
			H5Bean.ReturnDataBean returnData = new H5Bean.ReturnDataBean();
			H5Bean.ReturnDataBean.DtljsBean dtljsBean = new H5Bean.ReturnDataBean.DtljsBean();
			dtljsBean.setGjrcgy(URLConfig.BASE_IP+"/App/apartment/SeniorTalentApartment.html");
			dtljsBean.setDqrcgy(URLConfig.BASE_IP+"/App/apartment/ShortTermApartment.html");
			dtljsBean.setRclk(URLConfig.BASE_IP+"/App/apartment/TalentGreenCard.html");
			dtljsBean.setRcfwLxwm(URLConfig.BASE_IP+"/App/apartment/contactUsRcfw.html");
			dtljsBean.setQnrcgy("http://c.sailapartment.com/app/index.html#/home");
			dtljsBean.setZmyz("https://compus.gzkwai.com:8643/refm-01n7yO00jFUD_01XGHObO/index.html");
			dtljsBean.setXlrz(URLConfig.BASE_IP+"/App/#/");
			dtljsBean.setXczp(URLConfig.BASE_IP+"/App/apartment/localeFair.html");
			dtljsBean.setWszp(URLConfig.BASE_IP+"/App/apartment/onlineFair.html");
			dtljsBean.setJyjx(URLConfig.BASE_IP+"/App/apartment/graduate.html");
			dtljsBean.setJyfwLxwm(URLConfig.BASE_IP+"/App/apartment/contactUsJyfw.html");
			dtljsBean.setDafwLxwm(URLConfig.BASE_IP+"/App/apartment/contactUsGgfw.html");
			dtljsBean.setCxzj(URLConfig.BASE_IP+"/App/apartment/agencyNew.html");
			dtljsBean.setGyzj(URLConfig.BASE_IP+"/App/apartment/agency.html");
			dtljsBean.setWblj(URLConfig.BASE_IP+"/App/apartment/friendlyLink.html");
			dtljsBean.setTstd(URLConfig.BASE_IP+"/App/apartment/contactUsZjgl.html");
			returnData.setDtljs(dtljsBean);
			h5Bean.setReturnData(returnData);
			MyBean.setH5Bean(h5Bean);
		}

		setContentView(R.layout.activity_main);

		// After recreation the fragment manager restores the tab fragments by itself. Re-finding
		// them by tag lets hideFragment hide them and keeps onTabSelected from adding a second
		// copy.
		if (savedInstanceState != null) {
			bottomFragment21 = (BottomFragment2_1) fm.findFragmentByTag("tab0");
			bottomFragment22 = (BottomFragment2_2) fm.findFragmentByTag("tab1");
			bottomFragment23 = (BottomFragment2) fm.findFragmentByTag("tab2");
			bottomFragment24 = (BottomFragment4) fm.findFragmentByTag("tab3");
		}

		// initView must come before initEvent, which configures the bar it finds.
		initView();
		initEvent();

		getIntent().getStringExtra("newsId");
	}

	//重写onKeyDown(),监控Back键动作，实现“再按一次退出”提示
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back键被点击且第一次按
		if (keyCode == KeyEvent.KEYCODE_BACK
				&& event.getRepeatCount() == 0) {
			exit();
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	/**
	 * Example: a press at 10000 ms shows the toast and stores 10000. A press at 11500 ms
	 * (difference 1500, not over 2000) finishes and ends the process. A press at 12500 ms instead
	 * (difference 2500) shows the toast again and resets the time.
	 */
	public void exit() {
		if (System.currentTimeMillis() - mExitTime > 2000) {
			Toast.makeText(MainActivity2.this, "再按一次退出程序", Toast.LENGTH_SHORT)
					.show();
			mExitTime = System.currentTimeMillis();
		} else {
			finish();
			System.exit(0);
		}
	}

	public BottomFragment2_1 getFirstFragment(){
		return bottomFragment21;
	}

	public BottomFragment2_2 getSeccondFragment(){
		return bottomFragment22;
	}

	/**
	 * Touches that reach the activity itself are always reported as not handled.
	 */
	@Override
	public boolean onTouchEvent(MotionEvent event) {
		return false;
	}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		// Replacing the stored intent lets the following onResume read the new "mode" extra
		// instead of the one from launch.
		setIntent(intent);
	}

	@Override
	protected void onResume() {
		super.onResume();
		// A non-empty "mode" picks a tab and is then reset to "" so later resumes don't switch
		// again. "mine" opens tab 3 only when logged in and otherwise home. "new" opens tab 2, and
		// any other value opens home.
		intent = getIntent();
		if (!TextUtils.isEmpty(intent.getStringExtra("mode"))){
			if (intent.getStringExtra("mode").equalsIgnoreCase("mine")){
				intent.putExtra("mode","");
				if (MyConstants.isLogin) {
					toFour();
				} else {
					//选择首页
					mBotNavBar.selectTab(0);
				}
			}else if (intent.getStringExtra("mode").equalsIgnoreCase("home")){
				intent.putExtra("mode","");
				mBotNavBar.selectTab(0);
			}else if (intent.getStringExtra("mode").equalsIgnoreCase("new")){
				intent.putExtra("mode","");
				mBotNavBar.selectTab(2);
			} else if (TextUtils.isEmpty(intent.getStringExtra("mode"))){
				intent.putExtra("mode","");
				//选择首页
				mBotNavBar.selectTab(0);
			}else {
				intent.putExtra("mode","");
				//选择首页
				mBotNavBar.selectTab(0);
			}
		}
	}

	/**
	 * 去我的
	 */
	public void toFour(){
		// Goes through the bar listener, so the login and consent checks in onTabSelected still
		// apply.
		mBotNavBar.selectTab(3);
	}

	/**
	 * 去资讯
	 */
	public void toThree(){
		mBotNavBar.selectTab(2);
	}

	/**
	 * 去服务大厅并切换到指定列表位置
	 */
	public void toTwo(int position){
		// Relies on the tab-1 selection having created bottomFragment22 before changeListPosition
		// is called on it.
		mBotNavBar.selectTab(1);
		bottomFragment22.changeListPosition(position);
	}

}
