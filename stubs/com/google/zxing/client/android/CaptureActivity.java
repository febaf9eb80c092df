/*
 * Stand-in for the ZXing barcode scanner screen (com.google.zxing.client.android.CaptureActivity):
 * the camera is a device that can't be had here. The merchant types what the camera would have read
 * and ticks whether it is a QR code; 完成 returns RESULT_OK with "SCAN_RESULT" (the text) and
 * "SCAN_RESULT_FORMAT" ("QR_CODE", else "EAN_13" for a product barcode), as the scanner does.
 * Back returns RESULT_CANCELED.
 */
package com.google.zxing.client.android;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;

public class CaptureActivity extends Activity {
    private EditText contentsEdit;
    private CheckBox qrCodeBox;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LinearLayout layout = new LinearLayout(this);
        layout.setOrientation(LinearLayout.VERTICAL);
        contentsEdit = new EditText(this);
        contentsEdit.setHint("扫描到的内容");
        qrCodeBox = new CheckBox(this);
        qrCodeBox.setText("二维码");
        Button doneButton = new Button(this);
        doneButton.setText("完成");
        // The starting intent's extras, such as SCAN_FORMATS, are ignored, and only two extras
        // come back, where ZXing's scanner also adds SCAN_RESULT_BYTES and others when it has
        // them.
        doneButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent result = new Intent();
                result.putExtra("SCAN_RESULT", contentsEdit.getText().toString());
                result.putExtra("SCAN_RESULT_FORMAT", qrCodeBox.isChecked() ? "QR_CODE" : "EAN_13");
                setResult(RESULT_OK, result);
                finish();
            }
        });
        layout.addView(contentsEdit);
        layout.addView(qrCodeBox);
        layout.addView(doneButton);
        setContentView(layout);
    }
}
