// Stand-in for the ZBar scanner (not served for this build): the camera is a device, so instead
// of scanning, the code's text is typed into a field; the button returns it as the "QR_CODE"
// string extra with RESULT_OK and closes the screen. Views are built in code.
package com.zbar.lib;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

public class CaptureActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LinearLayout layout = new LinearLayout(this);
        layout.setOrientation(LinearLayout.VERTICAL);
        final EditText code = new EditText(this);
        code.setHint("QR code text");
        layout.addView(code);
        Button done = new Button(this);
        done.setText(android.R.string.ok);
        done.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setResult(RESULT_OK, new Intent().putExtra("QR_CODE", code.getText().toString()));
                finish();
            }
        });
        layout.addView(done);
        setContentView(layout);
    }
}
