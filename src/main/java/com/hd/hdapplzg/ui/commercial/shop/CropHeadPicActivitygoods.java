/*
 * Decodes the image file named by the "path" extra and shows it in a ClipImageLayout, then uploads
 * a JPEG of it to Qiniu and returns the stored key. On confirm, the clipped region replaces
 * croppedBitmap. initDialog then fetches an upload token, and its callback stores the token in the
 * token field before calling uploadBitmap, so uploadBytes always reads a token that has already
 * been set. When the "nocrop" extra is true, the token fetch and upload start directly from
 * initView with the downsampled bitmap, and no tap is needed. A successful upload finishes with
 * result code 110 and the key in the "names" extra.
 */
package com.hd.hdapplzg.ui.commercial.shop;

import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.hd.hdapplzg.R;
import com.hd.hdapplzg.api.ApiClient;
import com.hd.hdapplzg.base.BaseActivity;
import com.hd.hdapplzg.bean.yzxbean.getToken;
import com.hd.hdapplzg.callback.ResultCallback;
import com.hd.hdapplzg.utils.BitmapUtils;
import com.hd.hdapplzg.utils.ClipImageLayout;
import com.qiniu.android.http.ResponseInfo;
import com.qiniu.android.storage.UpCompletionHandler;
import com.qiniu.android.storage.UploadManager;

import java.io.ByteArrayOutputStream;
import java.io.IOException;

import org.json.JSONException;
import org.json.JSONObject;

public class CropHeadPicActivitygoods extends BaseActivity {
    private ClipImageLayout clipLayout;
    private TextView cancelText, confirmText;
    /**
     * Holds the downsampled bitmap after initView and the clipped bitmap after confirm;
     * uploadBitmap reads whichever is current.
     */
    private Bitmap croppedBitmap;
    private ProgressDialog progressDialog;
    /**
     * Set only inside the token callback, immediately before the upload that reads it.
     */
    private String token = null;
    private RelativeLayout hiddenLayout;
    @Override
    protected int getLayoutId() {
        return R.layout.activity_crop_head_pic2;
    }

    @Override
    protected void initView() {
        hiddenLayout = (RelativeLayout) findViewById(R.id.rl_inviserbleimg);
        cancelText = (TextView) findViewById(R.id.tv_cancel);
        confirmText = (TextView) findViewById(R.id.tv_confirm);
        confirmText.setOnClickListener(this);
        cancelText.setOnClickListener(this);
        clipLayout = (ClipImageLayout) findViewById(R.id.id_clipImageLayout);
        String path = getIntent().getStringExtra("path");
        try {
            // 按比例缩小图片，限制在 600x700 以内
            BitmapFactory.Options options = new BitmapFactory.Options();
            // With inJustDecodeBounds set, this first decode fills only outWidth and outHeight and
            // allocates no pixels.
            options.inJustDecodeBounds = true;
            BitmapFactory.decodeFile(path, options);
            int fullWidth = options.outWidth;
            int fullHeight = options.outHeight;
            // Asks for a sample size that fits the image within 600x700.
            int sampleSize = BitmapUtils.calculateInSampleSize(fullWidth, fullHeight, 600, 700);
            // The second decode reads real pixels at the chosen sample size.
            options.inJustDecodeBounds = false;
            options.inSampleSize = sampleSize;
            Bitmap bitmap = BitmapFactory.decodeFile(path, options);
            // Uses integer division, so a 2400x2800 file with a sample size of 4 is scaled to
            // 600x700.
            croppedBitmap = BitmapUtils.scaleBitmap(bitmap, fullWidth / sampleSize, fullHeight / sampleSize);
        } catch (Exception | OutOfMemoryError e) {
            finish();
        }
        clipLayout.getZoomImageView().setImageBitmap(croppedBitmap);

        // With "nocrop" set, the clip controls are hidden and the upload starts at once, without a
        // confirm tap.
        boolean is = getIntent().getBooleanExtra("nocrop", false);
        if (is) {
            this.hiddenLayout.setVisibility(View.INVISIBLE);

            initDialog();
        }
    }

    @Override
    protected void initData() {

    }

    @Override
    public void onHDClick(View v) {
        switch (v.getId()) {
            case R.id.tv_cancel:
                finish();
                break;
            case R.id.tv_confirm:
                try {
                    // The clipped bitmap replaces the downsampled one, so only the selected region
                    // is uploaded.
                    croppedBitmap = clipLayout.clip();
                } catch (Exception e) {
                    finish();
                }
                Toast.makeText(this, "正在上传...", Toast.LENGTH_SHORT).show();
                initDialog();
                break;
        }
    }
    private void initDialog() {
        ApiClient.getToken(null, new ResultCallback<getToken>() {
            @Override
            public void onResult(getToken result) {
                // Any status other than 1 shows the server's message and leaves the screen open
                // with nothing uploaded.
                if (result.getStatus() == 1) {
                    token = result.getData();
                    if (token != null) {
                        uploadBitmap(croppedBitmap);
                    } else {
                        if (progressDialog != null) {
                            progressDialog.dismiss();
                        }
                        Toast.makeText(CropHeadPicActivitygoods.this, "网络繁忙，请稍后再试", Toast.LENGTH_SHORT).show();
                        finish();
                    }
                } else {
                    Toast.makeText(CropHeadPicActivitygoods.this, "" + result.getMsg(), Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    /**
     * A null bitmap is skipped quietly: nothing is uploaded and the activity stays open.
     */
    private void uploadBitmap(Bitmap bitmap) {
        if (bitmap != null) {
            byte[] bytes = compressBitmap(bitmap);
            uploadBytes(bytes, bitmap);
        }
    }

    private void uploadBytes(byte[] bytes, Bitmap bitmap) {
        // 设置七牛云的 token

        String tokens = token;
        System.out.println("token"+tokens);
        UploadManager uploadManager = new UploadManager();
        // Passes a null key and a null options argument, so the stored key is taken from the
        // server's response below.
        uploadManager.put(bytes, null, tokens, new UpCompletionHandler() {
            @Override
            public void complete(String key, ResponseInfo info, JSONObject response) {
                if (info.isOK()) {
                    //上传的二进制文件
                    try {
                        // Reads the "key" field of the upload response; if it is missing, the
                        // JSONException is only printed and the screen stays open.
                        String path = response.getString("key");
                        Intent intent = new Intent();
                        intent.putExtra("names", path);
                        // Result code 110 with the "names" extra carries the uploaded key back to
                        // the caller.
                        setResult(110, intent);
                        finish();
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                } else {
                    finish();
                    Toast.makeText(CropHeadPicActivitygoods.this, "服务器忙，请稍后再试", Toast.LENGTH_SHORT).show();
                }
            }
        }, null);

    }


    /**
     * Encodes the bitmap as a JPEG at quality 100. If encoding throws, the method returns null.
     */
    private byte[] compressBitmap(Bitmap bitmap) {
        byte[] bytc = null;
        if (bitmap != null) {
            ByteArrayOutputStream stream = null;
            try {
                stream = new ByteArrayOutputStream();
                // 最高质量压缩
                bitmap.compress(Bitmap.CompressFormat.JPEG, 100, stream);

                stream.flush();
                stream.close();

                // ByteArrayOutputStream keeps its buffer after close(), so reading the bytes here
                // still works.
                bytc = stream.toByteArray();
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                if (stream != null) {
                    try {
                        stream.flush();
                        stream.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }
        }
        return bytc;
    }
}
