package com.galvefen.mobile.guiyangzhurencai.view;

import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import com.galvefen.mobile.guiyangzhurencai.R;

/**
 * The app's common prompt: a title (result), a scrolling text (result details) and one or two
 * buttons. Flag "1" shows only the right button, flag "2" both; newInstance gives the first flag
 * and setFlag may change it before the dialog is shown. The setters return the dialog so that
 * they can be chained. Only the buttons close it; a copy the system restores closes at once.
 */
public class CommonDialogFragment extends DialogFragment {

    public interface OnButtonClickListener {
        void onLeftButtonClick(View view);

        void onRightButtonClick(View view);
    }

    private String flag;
    private String result;
    private String resultDetails;
    private String leftButtonStr;
    private String rightButtonStr;
    private Integer resultDetailsColor;
    private boolean center = true;
    private boolean nrBold;
    private int width;
    private int height;
    private OnButtonClickListener onButtonClickListener;

    public static CommonDialogFragment newInstance(String flag) {
        CommonDialogFragment fragment = new CommonDialogFragment();
        fragment.flag = flag;
        return fragment;
    }

    public CommonDialogFragment setFlag(String flag) {
        this.flag = flag;
        return this;
    }

    public CommonDialogFragment setResult(String result) {
        this.result = result;
        return this;
    }

    public CommonDialogFragment setResultDetails(String resultDetails) {
        this.resultDetails = resultDetails;
        return this;
    }

    public CommonDialogFragment setResultDetailsColor(int color) {
        this.resultDetailsColor = color;
        return this;
    }

    public CommonDialogFragment setLeftButtonStr(String leftButtonStr) {
        this.leftButtonStr = leftButtonStr;
        return this;
    }

    public CommonDialogFragment setRightButtonStr(String rightButtonStr) {
        this.rightButtonStr = rightButtonStr;
        return this;
    }

    /** false: the details are left-aligned (long agreement texts); centred by default. */
    public CommonDialogFragment isCenter(boolean center) {
        this.center = center;
        return this;
    }

    /** true: the details ("内容") are bold. */
    public CommonDialogFragment isNrBold(boolean nrBold) {
        this.nrBold = nrBold;
        return this;
    }

    /** Dialog width in pixels; 3/4 of the screen when not set. */
    public CommonDialogFragment setWidth(int width) {
        this.width = width;
        return this;
    }

    /** Dialog height in pixels; as tall as its content when not set. */
    public CommonDialogFragment setHeight(int height) {
        this.height = height;
        return this;
    }

    public CommonDialogFragment setOnButtonClickListener(OnButtonClickListener listener) {
        this.onButtonClickListener = listener;
        return this;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(STYLE_NO_TITLE, 0);
        setCancelable(false);
        if (savedInstanceState != null) {
            // A copy the system restores (after a rotation) has lost its texts and listener.
            dismiss();
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_common_fragment, container, false);
        TextView tvResult = view.findViewById(R.id.tv_common_dialog_result);
        TextView tvDetails = view.findViewById(R.id.tv_common_dialog_details);
        TextView tvLeft = view.findViewById(R.id.tv_common_dialog_left);
        TextView tvRight = view.findViewById(R.id.tv_common_dialog_right);
        tvResult.setText(result);
        tvResult.setVisibility(result == null || result.isEmpty() ? View.GONE : View.VISIBLE);
        tvDetails.setText(resultDetails);
        tvDetails.setGravity(center ? Gravity.CENTER : Gravity.START);
        if (nrBold) {
            tvDetails.setTypeface(Typeface.DEFAULT_BOLD);
        }
        if (resultDetailsColor != null) {
            tvDetails.setTextColor(resultDetailsColor);
        }
        tvLeft.setText(leftButtonStr);
        tvRight.setText(rightButtonStr);
        if ("1".equals(flag)) {
            tvLeft.setVisibility(View.GONE);
            view.findViewById(R.id.v_common_dialog_divider).setVisibility(View.GONE);
        }
        tvLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onButtonClickListener.onLeftButtonClick(v);
            }
        });
        tvRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onButtonClickListener.onRightButtonClick(v);
            }
        });
        return view;
    }

    @Override
    public void onStart() {
        super.onStart();
        Window window = getDialog().getWindow();
        window.setBackgroundDrawable(new ColorDrawable(0));
        window.setLayout(width > 0 ? width : getResources().getDisplayMetrics().widthPixels * 3 / 4,
                height > 0 ? height : ViewGroup.LayoutParams.WRAP_CONTENT);
    }
}
