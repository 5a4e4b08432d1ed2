package com.galvefen.mobile.guiyangzhurencai.activity.login;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.widget.SeekBar;

import com.galvefen.mobile.guiyangzhurencai.AppRun;
import com.galvefen.mobile.guiyangzhurencai.R;
import com.google.gson.JsonObject;

import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

/** The user's side of the slider check (TPYMZActivity) and of the SMS code the phone receives. */
public final class Verify {

    private Verify() {
    }

    /**
     * Opens the slider screen the caller asked for, slides to the marked position plus offset and
     * hands the slider's result back to the caller.
     */
    public static void slide(Activity caller, int offset) {
        ShadowActivity.IntentForResult request = shadowOf(caller).getNextStartedActivityForResult();
        Activity slider = AppRun.start(request.intent);
        SeekBar bar = slider.findViewById(R.id.seekbar_tpymz);
        AppRun.until(bar::isEnabled);
        List<JsonObject> marks = AppRun.records("sliders");
        bar.setProgress(marks.get(marks.size() - 1).get("hkwz").getAsInt() + offset);
        shadowOf(bar).getOnSeekBarChangeListener().onStopTrackingTouch(bar);
        shadowOf(caller).receiveResult(request.intent, shadowOf(slider).getResultCode(), shadowOf(slider).getResultIntent());
    }

    /**
     * Waits for the SMS sent to the phone after {@code before} messages and for the screen to take
     * the reply, and returns the code.
     */
    public static String code(String phone, int before) {
        List<JsonObject> sms = AppRun.records("sms");
        AppRun.until(() -> sms.size() > before && "验证码获取成功".equals(ShadowToast.getTextOfLatestToast()));
        JsonObject last = sms.get(sms.size() - 1);
        org.junit.Assert.assertEquals(phone, last.get("sjh").getAsString());
        return last.get("yzm").getAsString();
    }
}
