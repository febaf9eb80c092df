/*
 * Shows the update prompt. When the launching intent says an update is needed, it downloads the
 * new APK from Common.downloadAppUrl to external storage on a background thread while a horizontal
 * progress dialog fills, then hands the file to the system installer. When no update is needed,
 * the confirm button just closes the screen with a slide animation. initData must run before any
 * click, since it sets needUpdate. isFastDoubleClick must run before installApk, since it picks
 * apkFileName.
 */
package com.hd.hdapplzg.ui.commercial.set;

import android.app.ProgressDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import com.hd.hdapplzg.R;
import com.hd.hdapplzg.base.BasetranActivity;
import com.hd.hdapplzg.common.Common;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.text.SimpleDateFormat;
import java.util.Date;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;

public class CheckVersionActivity extends BasetranActivity {

    private TextView suggestionView;

    private Button confirmButton11;

    private ProgressDialog progressDialog;

    /**
     * Read once from the "isneedupdate" extra, defaulting to false; it decides whether the button
     * downloads or closes.
     */
    private Boolean needUpdate;

    /**
     * Static, so it spans every instance of this activity. It is set before a download starts and
     * cleared on success or on either caught exception, so a second tap gets a toast instead of a
     * parallel download.
     */
    public static Boolean isUpdating = false;

    /**
     * Chosen at the start of each download and reused by installApk to rebuild the same path.
     */
    private String apkFileName;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_check_version;
    }

    @Override
    protected void initView(){
        suggestionView = (TextView) findViewById(R.id.tv_suggestion);
        confirmButton11= (Button) findViewById(R.id.btn_confirm);
        confirmButton11.setOnClickListener(this);
    }

    @Override
    protected void initData(){
        initDialog();
    }

    @Override
    public void onHDClick(View v) {
        switch (v.getId()) {
            case R.id.btn_confirm:
                if (needUpdate) {
                    // The APK is written to external storage, so nothing starts unless that
                    // storage is mounted; otherwise the prompt turns gray and explains why.
                    if (Environment.getExternalStorageState().equals(
                            Environment.MEDIA_MOUNTED)) {
                        if(!isUpdating){
                            // Set here on the UI thread before the worker starts, so a quick
                            // second tap already sees it as true.
                            isUpdating = true;
                            isFastDoubleClick();
                        }else {
                            Toast.makeText(CheckVersionActivity.this,"正在后台更新中，请稍后",Toast.LENGTH_SHORT).show();
                        }
                    } else {
                        suggestionView.setText("SD卡不可用，请插入SD卡");
                        suggestionView.setTextColor(getResources().getColor(
                                R.color.gray));
                        Toast.makeText(CheckVersionActivity.this, "SD卡不可用，请插入SD卡",
                                Toast.LENGTH_SHORT).show();
                    }
                } else {
                    finish();
                    overridePendingTransition(R.anim.inleft,R.anim.outright);
                }
                break;
        }
    }

    private void initDialog() {
        needUpdate = getIntent().getBooleanExtra("isneedupdate",false);
        if(needUpdate) {
        suggestionView.setText("新的安装包已经准备就绪\n请选择安装\n*修复了已知问题");
        confirmButton11.setText("立即安装");
        }
    }
    //app以外点击退出
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Any touch that no child view consumes closes the screen with the same animation as the
        // confirm button.
        finish();
        overridePendingTransition(R.anim.inleft,R.anim.outright);
        return super.onTouchEvent(event);
    }

    // Downloads the new APK with a progress dialog, then starts the installer
    private void isFastDoubleClick() {
        progressDialog = new ProgressDialog(CheckVersionActivity.this);
        progressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
        progressDialog.setTitle("正在更新中");
        progressDialog.setMessage("请稍后...");
        progressDialog.setProgress(0);
        progressDialog.show();
        // The pattern gives ten digits of month, day, hour, minute and second, so downloads
        // started in different seconds get different names of the form LZG_MMddHHmmss.apk.
        SimpleDateFormat pretime = new SimpleDateFormat("MMddHHmmss");
        String curtime = pretime.format(new java.util.Date(System.currentTimeMillis()));
        apkFileName=  "LZG_"+curtime + ".apk";

        new Thread() {
            @Override
            public void run() {
                HttpClient client = new DefaultHttpClient();
                HttpGet get = new HttpGet(Common.downloadAppUrl);
                HttpResponse response;
                try {
                    response = client.execute(get);
                    HttpEntity entity = response.getEntity();
                    // The byte count becomes the bar maximum, so the running byte totals passed to
                    // setProgress reach it at the end.
                    int length = (int) entity.getContentLength();
                    progressDialog.setMax(length); // 设置进度的总长度

                    InputStream is = entity.getContent();
                    FileOutputStream fileOutputStream = null;
                    if (is != null) {
                        File file = new File(
                                Environment.getExternalStorageDirectory(),
                                apkFileName
                        );
                        fileOutputStream = new FileOutputStream(file);
                        // Copies in 1024-byte chunks; read returns how many bytes it filled, or -1
                        // at end of stream, and only that count is written.
                        byte[] buf = new byte[1024];
                        int ch = -1;
                        int process = 0;
                        while ((ch = is.read(buf)) != -1) {
                            fileOutputStream.write(buf, 0, ch);
                            process += ch;
                            //更新进度
                            progressDialog.setProgress(process);
                            // Shows megabytes with one decimal: after 1572864 of 5242880 bytes the
                            // label reads 1.5M/5.0M.
                            progressDialog.setProgressNumberFormat(String.format("%.1fM/%.1fM"
                                    , process / 1024f / 1024f
                                    , length / 1024f / 1024f));
                        }

                    }
                    // The stream is only opened when the entity gave content, so it can still be
                    // null here.
                    if (fileOutputStream != null) {
                        fileOutputStream.flush();
                        fileOutputStream.close();
                    }
                    progressDialog.cancel();//下载完成
                    // Cleared before installing so that a later tap can download again.
                    isUpdating = false;
                    installApk();
                } catch (ClientProtocolException e) {
                    e.printStackTrace();
                    // On failure the dialog closes and the flag clears, but installApk is never
                    // reached, so the installer does not start.
                    progressDialog.cancel();
                    isUpdating = false;
                } catch (IOException e) {
                    e.printStackTrace();
                    progressDialog.cancel();
                    isUpdating = false;
                }
            }
        }.start();

    }

    private void installApk() {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        // A file Uri with the APK MIME type lets the system package installer open the file just
        // written under the same name.
        intent.setDataAndType(
                Uri.fromFile(
                        new File(
                                Environment
                                 .getExternalStorageDirectory(),
                                apkFileName
                        )
                ),
                "application/vnd.android.package-archive"
        );
        Log.i("updateapp",Environment
                .getExternalStorageState());
        startActivity(intent);
    }
}
