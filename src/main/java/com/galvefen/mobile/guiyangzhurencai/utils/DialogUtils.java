/*
 * Builds and shows the app's dialogs and pickers: static helpers raise a two-button
 * CommonDialogFragment for confirmations and login prompts, and also a bottom date popup, while
 * instance methods build AlertDialog, picker and progress dialogs on the Context given to the
 * constructor. Results go back by writing into a caller's TextView, into holders the caller owns
 * (a String array slot, a StringBuffer, a bean), or through MyInterface.onPicked. The instance
 * pickers start from the Calendar taken when the instance is created and keep the last pick in the
 * mYear to mMinute fields. A static flag stops the login prompt that takes a FragmentManager from
 * stacking copies.
 */
package com.galvefen.mobile.guiyangzhurencai.utils;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.app.TimePickerDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.AppCompatEditText;
import android.support.v7.widget.AppCompatTextView;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.DatePicker;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.TimePicker;

import com.galvefen.mobile.guiyangzhurencai.R;
import com.galvefen.mobile.guiyangzhurencai.activity.login.LoginActivity;
import com.galvefen.mobile.guiyangzhurencai.http.NetZHB;
import com.galvefen.mobile.guiyangzhurencai.view.CommonDialogFragment;

import java.text.DecimalFormat;
import java.util.Calendar;
import java.util.Date;

public class DialogUtils {
    private static final String TAG = "DialogUtils";
    /**
     * Set once the FragmentManager variant of logDialog shows its prompt, and cleared only by that
     * prompt's two button handlers, so later calls do nothing while it is up.
     */
    private static boolean isExist = false;

    public ProgressDialog mProgressDialog;
    private static DialogUtils ourInstance;
    /**
     * Taken when the instance is built, so the date and time pickers start from the construction
     * time rather than the moment a picker opens.
     */
    final Calendar c = Calendar.getInstance();

    public Context context;
    /**
     * The mYear to mMinute fields hold the initial values seeded from c, then whatever the user
     * last picked in a date or time dialog.
     */
    private int mYear;
    private int mMonth;
    private int mDay;
    private int mHour;
    private int mMinute;


    public DialogUtils(Context context) {

        this.context = context;
    }


    /**
     * Callback for choice dialogs: it receives a list index or, from initWarningDialog, the button
     * id the platform passes.
     */
    public interface MyInterface {

        void onPicked(int which);
    }

    /**
     * The activity must also implement DialogCallBack; otherwise the cast throws
     * ClassCastException before any dialog is built.
     */
    public static void alarmDialog(AppCompatActivity context, String result, String resultDetails, String leftButtonStr, String rightButtonStr) {
        final DialogCallBack callBack = (DialogCallBack) context;
        CommonDialogFragment commonDialogFragment = CommonDialogFragment.newInstance("2");
        commonDialogFragment.setResult(result)
                .setResultDetails(resultDetails)
                .setLeftButtonStr(leftButtonStr)
                .setRightButtonStr(rightButtonStr);
        commonDialogFragment.setOnButtonClickListener(new CommonDialogFragment.OnButtonClickListener() {
            @Override
            public void onLeftButtonClick(View view) {

                commonDialogFragment.dismiss();
            }

            @Override
            public void onRightButtonClick(View view) {
                // The callback runs before dismiss, so the activity reacts while the fragment is
                // still attached.
                callBack.onConfirmed();
                commonDialogFragment.dismiss();
            }
        });
        commonDialogFragment.show(context.getSupportFragmentManager(), "通用");

    }

    /**
     * Each call builds a fresh instance, so the calendar and picker fields are never shared
     * between callers.
     */
    public static DialogUtils getInstance(Context context) {


        return new DialogUtils(context);
    }

    public static void logDialog(AppCompatActivity mContext) {
        CommonDialogFragment commonDialogFragment = CommonDialogFragment.newInstance("2");
        commonDialogFragment
                .setResult("提示")
                .setResultDetails("您还未登录")
                .setLeftButtonStr("取消")
                .setRightButtonStr("去登录");
        commonDialogFragment.setOnButtonClickListener(new CommonDialogFragment.OnButtonClickListener() {
            @Override
            public void onLeftButtonClick(View view) {

                commonDialogFragment.dismiss();
            }

            @Override
            public void onRightButtonClick(View view) {
                mContext.startActivity(new Intent(mContext, LoginActivity.class));
                commonDialogFragment.dismiss();
            }
        });
        commonDialogFragment.show(mContext.getSupportFragmentManager(), "通用");

    }
    /**
     * Same prompt as logDialog, but it starts LoginActivity for a result, so the answer arrives in
     * this activity's onActivityResult with request code 1001.
     */
    public static void logDialogForResult(AppCompatActivity mContext) {
        CommonDialogFragment commonDialogFragment = CommonDialogFragment.newInstance("2");
        commonDialogFragment
                .setResult("提示")
                .setResultDetails("您还未登录")
                .setLeftButtonStr("取消")
                .setRightButtonStr("去登录");
        commonDialogFragment.setOnButtonClickListener(new CommonDialogFragment.OnButtonClickListener() {
            @Override
            public void onLeftButtonClick(View view) {

                commonDialogFragment.dismiss();
            }

            @Override
            public void onRightButtonClick(View view) {
                Intent intent = new Intent(mContext, LoginActivity.class);
                intent.putExtra("where","555");
                mContext.startActivityForResult(intent,1001);
                commonDialogFragment.dismiss();
            }
        });
        commonDialogFragment.show(mContext.getSupportFragmentManager(), "通用");

    }

    /**
     * Shows a full-width date picker anchored to the bottom of the screen, limited to
     * minDate..maxDate in epoch milliseconds, and reports the pick through mDateSetListener with a
     * zero-based month.
     */
    public static void showPopuDate(Activity context, View view, String title, DatePickerDialog.OnDateSetListener mDateSetListener,boolean showDay ,
                                    long minDate, long maxDate) {

        // 获取当前时间
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(new Date());
        // 引入弹出窗口布局
        final PopupWindow popupWindow = new PopupWindow(context, null, R.style.my_popu);
        popupWindow.setOutsideTouchable(true);

        // A non-null background lets the outside-touch setting dismiss the popup on older platform
        // versions.
        popupWindow.setBackgroundDrawable(new BitmapDrawable());


        final View contentView = View.inflate(context, R.layout.dialog_date_item, null);
        final DatePicker mDatePicker = contentView.findViewById(R.id.date_picker);
        //设置最小日期（参数long类型）
        mDatePicker.setMinDate(minDate);
        //设置最大日期（参数long类型）
        mDatePicker.setMaxDate(maxDate);

        // 设置弹出窗口最外层视图
        popupWindow.setContentView(contentView);

        //设置弹窗的宽度为屏幕的宽度
        DisplayMetrics metrics = new DisplayMetrics();
        WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        windowManager.getDefaultDisplay().getMetrics(metrics);

        // Width comes from the display metrics, so the popup spans the whole screen width whatever
        // the anchor view's size.
        popupWindow.setWidth(metrics.widthPixels);
        popupWindow.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);

        // 获取Window对象（窗口管理器）
        Window window = context.getWindow();
        // 获取布局控件
        TextView text = (TextView) contentView.findViewById(R.id.tv_title);
        text.setText(title);
        // 不显示日期选择器中的第三列
        if (!showDay){

            ((ViewGroup) ((ViewGroup)mDatePicker.getChildAt(0)).getChildAt(0)).getChildAt(2).setVisibility(View.GONE);
        }


        // 设置弹出窗口的显示位置
        popupWindow.showAtLocation(view, Gravity.BOTTOM, 0, 0);
        // 设置窗口的透明度
        WindowManager.LayoutParams lp = window.getAttributes();
        // Dimming the activity window to half alpha marks the popup as modal; the dismiss listener
        // below sets alpha back to 1 on every close path, whether by button or outside touch.
        lp.alpha = 0.5f;
        window.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        window.setAttributes(lp);
        // 弹出窗口关闭时恢复屏幕其它区域的透明度
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                Window window = context.getWindow();
                WindowManager.LayoutParams lp = window.getAttributes();
                lp.alpha = 1f;
                window.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
                window.setAttributes(lp);
            }

        });

        contentView.findViewById(R.id.btn_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
            }
        });
        contentView.findViewById(R.id.btn_ok).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
                // Clearing focus commits any value typed into a spinner field, so the getters
                // below read what the user entered rather than the last scrolled value.
                mDatePicker.clearFocus();
                mDateSetListener.onDateSet(mDatePicker, mDatePicker.getYear(), mDatePicker.getMonth(), mDatePicker.getDayOfMonth());
            }
        });

    }

    /**
     * Date dialog that writes the pick into textView as year-MM-dd; the month gets +1 because
     * DatePicker months are zero-based, so year Y, month index 2, day 5 shows Y-03-05.
     */
    public void initInputDateDialog(final TextView textView) {
//获取date的信息
        mYear = c.get(Calendar.YEAR);
        mMonth = c.get(Calendar.MONTH);
        mDay = c.get(Calendar.DAY_OF_MONTH);

        mHour = c.get(Calendar.HOUR_OF_DAY);
        mMinute = c.get(Calendar.MINUTE);

        final DecimalFormat mFormat = new DecimalFormat("00");

        final DatePickerDialog datePickerDialog = new DatePickerDialog(context, new DatePickerDialog.OnDateSetListener() {
            //year,month,day表示你选择的时间。
            @Override
            public void onDateSet(DatePicker view, int year, int month, int day) {
                mYear = year;
                mMonth = month;
                mDay = day;

                textView.setText(mYear + "-"
                        + mFormat.format(mMonth + 1) + "-"
                        + mFormat.format(mDay));
            }
        }, mYear, mMonth, mDay);

        // Caps the picker at the current instant, so future dates cannot be chosen.
        datePickerDialog.getDatePicker().setMaxDate(System.currentTimeMillis());


        datePickerDialog.show();

    }

    /**
     * Picks a day of the month for a monthly reminder; only the day is used, shown padded as 每月05日
     * while remind_day[0] gets the unpadded "5".
     */
    public void initInputDayDialog(final TextView textView, String[] remind_day) {

        //获取date的信息
        mYear = c.get(Calendar.YEAR);
        mMonth = c.get(Calendar.MONTH);
        mDay = c.get(Calendar.DAY_OF_MONTH);

        mHour = c.get(Calendar.HOUR_OF_DAY);
        mMinute = c.get(Calendar.MINUTE);

        //remind_day传给服务器的日期的值
        remind_day[0]= "";

        final DecimalFormat mFormat = new DecimalFormat("00");
        DatePickerDialog datePickerDialog = new DatePickerDialog(context, new DatePickerDialog.OnDateSetListener() {
            //year,month,day表示你选择的时间。
            @Override
            public void onDateSet(DatePicker view, int year, int month, int day) {
                mYear = year;
                mMonth = month;
                mDay = day;

                remind_day[0] = day + "";
                textView.setText("每月" + mFormat.format(mDay) + "日");
            }
        }, mYear, mMonth, mDay);

        datePickerDialog.show();

    }

    /**
     * Shows the shared input layout with a transparent window background; both buttons only cancel
     * the dialog.
     */
    public void initInputDialog(final TextView textView, final String title, int inputType, int gravity) {

        LinearLayout inflate = (LinearLayout) LayoutInflater.from(context).inflate(R.layout.dialog_input, null);
        final AppCompatTextView textView_title = (AppCompatTextView) inflate.findViewById(R.id.textView_title);
        AppCompatTextView textView_cancel = (AppCompatTextView) inflate.findViewById(R.id.textView_cancel);
        AppCompatTextView textView_ok = (AppCompatTextView) inflate.findViewById(R.id.textView_ok);
        final AlertDialog alertDialog = new AlertDialog.Builder(context).setTitle("修改" + title).setView(inflate).create();
        //去除系统自带标题
        Window dialogWindow = alertDialog.getWindow();
        // Feature id 1 is Window.FEATURE_NO_TITLE, which hides the system title bar so only the
        // layout's own title row shows.
        alertDialog.requestWindowFeature(1);
        //设置系统背景颜色透明
        dialogWindow.setBackgroundDrawableResource(android.R.color.transparent);
        alertDialog.show();
        textView_title.setText(title);

        textView_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                alertDialog.cancel();
            }
        });
        textView_ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                alertDialog.cancel();
            }
        });
    }

    /**
     * 方法描述：按标题编辑对应的单个字段
     */
    public void initInputDzzxxDialog(final TextView textView, final String title, final NetZHB.DzzxxBjBcBean dzzxxBjBcBean) {

        LinearLayout inflate = (LinearLayout) LayoutInflater.from(context).inflate(R.layout.dialog_input, null);
        final AppCompatTextView textView_title = (AppCompatTextView) inflate.findViewById(R.id.textView_title);
        AppCompatTextView textView_cancel = (AppCompatTextView) inflate.findViewById(R.id.textView_cancel);
        AppCompatTextView textView_ok = (AppCompatTextView) inflate.findViewById(R.id.textView_ok);
        final AppCompatEditText editText_input =  inflate.findViewById(R.id.editText_input);
        // Titles matching no case leave the input empty and, on OK, change neither the bean nor
        // textView.
        switch (title){
            case "QQ":
                editText_input.setText(dzzxxBjBcBean.getQq());
                break;
            case "户口所在地派出所":
                editText_input.setText(dzzxxBjBcBean.getHkszdpcs());
                break;
            case "居住地":
                editText_input.setText(dzzxxBjBcBean.getXjzd());
                break;
            case "单位名称":
                editText_input.setText(dzzxxBjBcBean.getDwmc());
                break;
            case "所属岗位":
                editText_input.setText(dzzxxBjBcBean.getSsgw());
                break;


        }
        final AlertDialog alertDialog = new AlertDialog.Builder(context).setTitle("修改" + title).setView(inflate).create();
        //去除系统自带标题
        Window dialogWindow = alertDialog.getWindow();
        alertDialog.requestWindowFeature(1);
        //设置系统背景颜色透明
        dialogWindow.setBackgroundDrawableResource(android.R.color.transparent);
        alertDialog.show();
        textView_title.setText(title);

        textView_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                alertDialog.cancel();
            }
        });
        textView_ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                switch (title){
                    case "QQ":
                        // The bean is updated first and textView is then filled from its getter,
                        // so the screen shows exactly what the bean now holds.
                        dzzxxBjBcBean.setQq(editText_input.getText().toString());
                        textView.setText(dzzxxBjBcBean.getQq());
                        break;
                    case "户口所在地派出所":
                        dzzxxBjBcBean.setHkszdpcs(editText_input.getText().toString());
                        textView.setText(dzzxxBjBcBean.getHkszdpcs());
                        break;
                    case "居住地":
                        dzzxxBjBcBean.setXjzd(editText_input.getText().toString());
                        textView.setText(dzzxxBjBcBean.getXjzd());
                        break;
                    case "单位名称":
                        dzzxxBjBcBean.setDwmc(editText_input.getText().toString());
                        textView.setText(dzzxxBjBcBean.getDwmc());
                        break;
                    case "所属岗位":
                        dzzxxBjBcBean.setSsgw(editText_input.getText().toString());
                        textView.setText(dzzxxBjBcBean.getSsgw());
                        break;


                }

                Log.e(TAG, "onClick: "+ editText_input.getText().toString() );
                alertDialog.cancel();
            }
        });
    }

    /**
     * 24-hour time dialog; DecimalFormat "00" pads both parts, so hour 9 and minute 5 show as
     * 09:05.
     */
    public void initInputTimeDialog(final TextView textView) {
        //获取date的信息
        mYear = c.get(Calendar.YEAR);
        mMonth = c.get(Calendar.MONTH);
        mDay = c.get(Calendar.DAY_OF_MONTH);

        mHour = c.get(Calendar.HOUR_OF_DAY);
        mMinute = c.get(Calendar.MINUTE);

        final DecimalFormat mFormat = new DecimalFormat("00");

        TimePickerDialog timePickerDialog = new TimePickerDialog(context, new TimePickerDialog.OnTimeSetListener() {
            @Override
            public void onTimeSet(TimePicker view, int hourOfDay, int minute) {
                mHour = hourOfDay;
                mMinute = minute;
                textView.setText(mFormat.format(mHour)+":"+mFormat.format(mMinute));

            }
        }, mHour, mMinute, true);
        timePickerDialog.show();

    }

    /**
     * Multi-choice weekday dialog that shows picks such as 每周一、三 in textView and appends 1-based
     * day numbers, comma-separated, to the caller's request_week_check.
     */
    public void initInputWeekDialog(final TextView textView, final StringBuffer request_week_check) {
        String[] week_   = {"每周一", "每周二", "每周三","每周四","每周五","每周六","每周日"};
        final String[] week = {"一", "二", "三","四","五","六","日"};
        // The platform dialog writes each tick into this array as the user toggles items, which is
        // how the OK handler sees the choices.
        final boolean[] isCheck = {false, false, false, false, false, false, false};

        Dialog dialog = new AlertDialog
                .Builder(context)
                .setTitle("重复星期")
                .setMultiChoiceItems(week_, isCheck, new DialogInterface.OnMultiChoiceClickListener() {
                     
                    @Override
                    public void onClick(DialogInterface di, int which, boolean isChecked) {
                        
                        System.out.println("选择了第几项1:" + which);
                         
                    }
                }).setPositiveButton(R.string.dialog_ok, new DialogInterface.OnClickListener() {
                     
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        boolean noneChecked =true;
                        StringBuffer stringBuffer = new StringBuffer("每周");

                        // Ticking Monday and Wednesday appends 一、 and 三、 to the label and 1,3, to
                        // the buffer; the trailing separators are removed below.
                        for (int i = 0; i <isCheck.length ; i++) {
                            if (isCheck[i]){
                                noneChecked=false;
                                stringBuffer.append(week[i] +"、");
                                // Appends to the caller's buffer without clearing it first, so
                                // whatever it held before OK stays in front.
                                request_week_check.append((i+1)+",");
                            }
                        }
                        // With no day ticked, the label is blanked and the buffer is left
                        // untouched.
                        if (noneChecked){
                            textView.setText("");
                        } else {
                            stringBuffer.deleteCharAt(stringBuffer.length()-1);
                            request_week_check.deleteCharAt(request_week_check.length()-1);
                            textView.setText(stringBuffer);
                        }
                    }
                }).create();
        //设置点击屏幕Dialog不消失
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();

    }

    /**
     * Returns the dialog without showing it; the caller must show it and later dismiss it, since
     * neither the back key nor an outside touch can close it.
     */
    public ProgressDialog initProgressDialog(String title, String message) {

        ProgressDialog progressDialog = new ProgressDialog(context);

        progressDialog.setTitle(title);//标题

        progressDialog.setMessage(message);//情况


        //设置点击屏幕Dialog不消失
        progressDialog.setCanceledOnTouchOutside(false);

        //设置点击返回键Dialog不消失
        progressDialog.setCancelable(false);
        return progressDialog;
    }

    /**
     * Single-choice dialog over a string-array resource, preselecting the entry equal to
     * textView's current text.
     */
    public void initSingleChoiceDialog(final TextView textView, int arrayResId, String title, final MyInterface myInterface) {
        // arrayResId is a string-array resource id.
        final String[] single = context.getResources().getStringArray(arrayResId);
        //设置默认选项
        int checkId = 0;
        // If several entries match, the last one wins; with no match the first entry (index 0) is
        // preselected. For the array A, B, C and text B, checkId becomes 1.
        for (int j = 0; j<single.length; j++){
            if (textView.getText().toString().equals(single[j])){
                checkId = j;
            }
        }
        // A one-element array lets the anonymous listeners update the chosen index while keeping
        // the captured variable final.
        final int[] tmpcheckId = {checkId};

        Dialog dialog = new AlertDialog
                .Builder(context)
                .setTitle(title)
                .setSingleChoiceItems(single, checkId , new DialogInterface.OnClickListener() {
                     
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                         
                        System.out.println("选择了第几项1:" + which);
                         
                        tmpcheckId[0] = which;
                         
                    }
                }).setPositiveButton(R.string.dialog_ok, new DialogInterface.OnClickListener() {
                     
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                         
                        System.out.println("选择了第几项2:" + which);
                        // Uses the last tapped index, not the button's which value, so pressing OK
                        // without tapping keeps the preselected entry.
                        textView.setText(single[  tmpcheckId[0]]);
                        myInterface.onPicked( tmpcheckId[0]);
                         
                    }
                }).setNegativeButton(R.string.dialog_cancel,
                        new DialogInterface.OnClickListener() {
                             
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                 
                                System.out.println("选择了第几项3:" + which);
                                 
                            }
                        }).create();
        dialog.show();

    }

    /**
     * OK passes the platform's which value to onPicked, which is DialogInterface.BUTTON_POSITIVE
     * (-1), not a list index; Cancel just closes the dialog.
     */
    public void initWarningDialog(final MyInterface myInterface, String title, String message) {
        
        AlertDialog.Builder tBuilder = new AlertDialog.Builder(context);
        tBuilder.setIcon(android.R.drawable.ic_dialog_info);
        tBuilder.setTitle(title);
        tBuilder.setMessage(message);
        tBuilder.setPositiveButton(R.string.dialog_ok,
                new DialogInterface.OnClickListener() {
                     
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        myInterface.onPicked(which);
                    }
                });
        tBuilder.setNegativeButton(R.string.dialog_cancel,
                new DialogInterface.OnClickListener() {
                     
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                         
                    }
                });
         
        tBuilder.show();
    }
    /**
     * One-button dialog that can only be closed with OK, and always reports 0 to onPicked.
     */
    public void initYesDialog(String title, String message, final MyInterface myInterface) {
        Dialog dialog = new AlertDialog
                .Builder(context)
                .setTitle(title)
                .setMessage(message)
                .setPositiveButton(R.string.dialog_ok, new DialogInterface.OnClickListener() {
                     
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        myInterface.onPicked(0);
                         
                    }
                }).create();

        //设置点击屏幕Dialog不消失
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);


        dialog.show();
    }

    /**
     * Login prompt that takes a separate FragmentManager; the static isExist check keeps repeated
     * calls from stacking prompts.
     */
    public static void logDialog(Context mContext, FragmentManager fragmentManager) {
        if (!isExist){
            CommonDialogFragment commonDialogFragment = CommonDialogFragment.newInstance("2");
            commonDialogFragment
                    .setResult("提示")
                    .setResultDetails("您还未登录")
                    .setLeftButtonStr("取消")
                    .setRightButtonStr("去登录");
            commonDialogFragment.setOnButtonClickListener(new CommonDialogFragment.OnButtonClickListener() {
                @Override
                public void onLeftButtonClick(View view) {

                            isExist = false;
                    commonDialogFragment.dismiss();


                }

                @Override
                public void onRightButtonClick(View view) {
                    isExist = false;
                    mContext.startActivity(new Intent(mContext, LoginActivity.class));
                    commonDialogFragment.dismiss();
                }
            });
            commonDialogFragment.show(fragmentManager, "通用");
            // Set after show, so a second call made while this prompt is up skips the block
            // entirely.
            isExist = true;
        }

    }

    /**
     * Overload for a FragmentActivity: the same prompt, without the guard against duplicates.
     */
    public static void logDialog(FragmentActivity mContext) {

        CommonDialogFragment commonDialogFragment = CommonDialogFragment.newInstance("2");
        commonDialogFragment
                .setResult("提示")
                .setResultDetails("您还未登录")
                .setLeftButtonStr("取消")
                .setRightButtonStr("去登录");
        commonDialogFragment.setOnButtonClickListener(new CommonDialogFragment.OnButtonClickListener() {
            @Override
            public void onLeftButtonClick(View view) {
                commonDialogFragment.dismiss();


            }

            @Override
            public void onRightButtonClick(View view) {

                mContext.startActivity(new Intent(mContext, LoginActivity.class));
                commonDialogFragment.dismiss();
            }
        });
        commonDialogFragment.show(mContext.getSupportFragmentManager(), "通用");



    }
}
