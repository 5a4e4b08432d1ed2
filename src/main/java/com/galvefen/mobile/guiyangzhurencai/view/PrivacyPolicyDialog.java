/*
 * Shows the privacy-policy consent prompt as a fixed-size dialog and reports the user's answer.
 * onCreate drops the title and blocks cancelling. onCreateView wires the policy link and the two
 * tagged buttons. onStart then sizes the window. A tap on a button goes through onClick, so
 * setOnDialogListener has to be called before the dialog can be answered.
 */
package com.galvefen.mobile.guiyangzhurencai.view;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import com.galvefen.mobile.guiyangzhurencai.R;
import com.galvefen.mobile.guiyangzhurencai.activity.PrivacyPolicyActivity;

/**
 * Asks for consent to the privacy policy. The policy itself opens in PrivacyPolicyActivity. The
 * two buttons carry the tags "agree" and "un_agree"; a tap closes the dialog and hands the tag to
 * the listener, which stores the choice.
 */
public class PrivacyPolicyDialog extends DialogFragment implements View.OnClickListener {

    public interface OnDialogListener {
        void onDialogClick(String tag);
    }

    private OnDialogListener onDialogListener;

    public void setOnDialogListener(OnDialogListener onDialogListener) {
        this.onDialogListener = onDialogListener;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Theme 0 keeps the default dialog theme and only removes the title area.
        setStyle(STYLE_NO_TITLE, 0);
        // Back and outside taps cannot dismiss the dialog, so it ends only through one of the two
        // tagged buttons.
        setCancelable(false);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_privacy_policy, container, false);
        view.findViewById(R.id.tv_privacy_policy_link).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(getActivity(), PrivacyPolicyActivity.class));
            }
        });
        // findViewWithTag compares tags with equals, so the layout must carry exactly these
        // strings; onClick later casts the same tag back to String.
        view.findViewWithTag("agree").setOnClickListener(this);
        view.findViewWithTag("un_agree").setOnClickListener(this);
        return view;
    }

    @Override
    public void onStart() {
        super.onStart();
        Window window = getDialog().getWindow();
        // The transparent window background lets the layout's own background show instead of the
        // default dialog frame.
        window.setBackgroundDrawable(new ColorDrawable(0));
        // Multiplying before dividing keeps integer precision; a 1080 px wide screen gives 1080 *
        // 4 / 5 = 864 px, and the height follows the content.
        window.setLayout(getResources().getDisplayMetrics().widthPixels * 4 / 5, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    @Override
    public void onClick(View v) {
        // The dialog closes before the listener runs, so the listener sees it already dismissed.
        dismiss();
        onDialogListener.onDialogClick((String) v.getTag());
    }
}
