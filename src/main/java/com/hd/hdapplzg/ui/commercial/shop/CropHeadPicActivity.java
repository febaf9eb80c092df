/*
 * Lets the user crop a chosen image and make it the shop logo. initView decodes the file named by
 * the "path" extra at reduced size into the ClipImageLayout. Confirming clips it and starts an
 * asynchronous chain: fetch an upload token, encode the bitmap as JPEG and upload it to Qiniu,
 * then send the returned key to one of two store update calls picked by category type. On success
 * the new logo URL is stored on the shared user and the screen finishes with result 120 and
 * ifhuan="true".
 */
package com.hd.hdapplzg.ui.commercial.shop;

import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Log;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.hd.hdapplzg.R;
import com.hd.hdapplzg.base.BaseActivity;
import com.hd.hdapplzg.bean.yzxbean.FindGoodsById;
import com.hd.hdapplzg.bean.yzxbean.getToken;
import com.hd.hdapplzg.bean.yzxbean.updateStore;
import com.hd.hdapplzg.callback.ResultCallback;
import com.hd.hdapplzg.api.ApiClient;
import com.hd.hdapplzg.utils.BitmapUtils;
import com.hd.hdapplzg.utils.ClipImageLayout;
import com.hd.hdapplzg.utils.LoadingDialog;
import com.qiniu.android.http.ResponseInfo;
import com.qiniu.android.storage.UpCompletionHandler;
import com.qiniu.android.storage.UploadManager;

import java.io.ByteArrayOutputStream;
import java.io.IOException;

import org.json.JSONException;
import org.json.JSONObject;

public class CropHeadPicActivity extends BaseActivity {

    /**
     * Created in initData and shown when the crop is confirmed, before the token request starts.
     */
    LoadingDialog loadingDialog;
    private ClipImageLayout clipImageLayout;
    private TextView confirmButton, cancelButton;
    /**
     * Holds the scaled source after initView and is replaced by the clipped result on confirm; the
     * token callback uploads whatever it holds at that moment.
     */
    private Bitmap croppedBitmap;
    private String uploadToken = null;
    private ProgressDialog progressDialog;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_crop_head_pic2;
    }

    @Override
    protected void initView() {
        cancelButton = (TextView) findViewById(R.id.tv_cancel);
        confirmButton = (TextView) findViewById(R.id.tv_confirm);
        confirmButton.setOnClickListener(this);
        cancelButton.setOnClickListener(this);
        clipImageLayout = (ClipImageLayout) findViewById(R.id.id_clipImageLayout);
        String path = getIntent().getStringExtra("path");
        Log.i("pathpathpathpathpath", path);
        try {
            BitmapFactory.Options options = new BitmapFactory.Options();
            // The first pass reads only the dimensions, so no pixels are allocated before the
            // sample size is known.
            options.inJustDecodeBounds = true;
            BitmapFactory.decodeFile(path, options);
            int srcWidth = options.outWidth;
            int srcHeight = options.outHeight;
            int sampleSize;
            // 500 by 600 is the target size passed to the helper that picks the subsampling
            // factor.
            sampleSize = BitmapUtils.calculateInSampleSize(srcWidth, srcHeight, 500, 600);
            options.inJustDecodeBounds = false;
            options.inSampleSize = sampleSize;
            Bitmap bitmap = android.graphics.BitmapFactory.decodeFile(path, options);//根据文件路径解析Bitmap
            // If decoding fails and returns null, this call throws, and the catch below closes the
            // screen.
            bitmap.getWidth();
            // Integer division gives the subsampled size: with a 2000 by 3000 source and a factor
            // of 4, the target is 500 by 750.
            croppedBitmap = BitmapUtils.scaleBitmap(bitmap, srcWidth / sampleSize, srcHeight / sampleSize);
            clipImageLayout.getZoomImageView().setImageBitmap(croppedBitmap);
        } catch (Exception e) {
            // Any failure while decoding, such as a missing or unreadable file, closes the screen
            // without setting a result.
            finish();
        }
    }

    @Override
    protected void initData() {
        loadingDialog = new LoadingDialog(this);

    }

    @Override
    public void onHDClick(View v) {
        switch (v.getId()) {
            case R.id.tv_cancel:
                finish();
                break;
            case R.id.tv_confirm:
                try {
                    // Replaces the displayed source with the region inside the clip frame, and
                    // that region is what gets uploaded.
                    croppedBitmap = clipImageLayout.clip();
                    loadingDialog.show();
                    initDialog();
                } catch (Exception e) {
                    finish();
                }
                break;

        }
    }

    private void initDialog() {
        ApiClient.getToken(null, new ResultCallback<getToken>() {
            @Override
            public void onResult(getToken getToken) {
                // A token is used only when the status is 1 and the data is non-null; otherwise
                // the dialog is dismissed and a message is shown.
                if (getToken.getStatus() == 1) {
                    uploadToken = getToken.getData();
                    if (uploadToken != null) {
                        uploadBitmap(croppedBitmap);
                    } else {
                        loadingDialog.dismiss();
                        Toast.makeText(CropHeadPicActivity.this, "网络繁忙，请稍后再试", Toast.LENGTH_SHORT).show();
                        finish();
                    }
                } else {
                    loadingDialog.dismiss();
                    Toast.makeText(CropHeadPicActivity.this, getToken.getMsg() + "", Toast.LENGTH_SHORT).show();
                }
            }
        });

    }

    private void uploadBitmap(Bitmap bitmap) {
        if (bitmap != null) {
            // Compressed at JPEG quality 100, so the upload keeps full quality apart from the loss
            // JPEG encoding itself brings.
            byte[] bytes = compressToJpeg(bitmap);
            uploadToQiniu(bytes, bitmap);
        }
    }

    private void uploadToQiniu(final byte[] bytes, final Bitmap bitmap) {
        final String token = uploadToken;
        UploadManager uploadManager = new UploadManager();
        // With no key given, the stored name is read back from the "key" field of the upload
        // response.
        final String key = null;
        // The trailing null means the upload uses default options.
        uploadManager.put(bytes, key, token, new UpCompletionHandler() {
            @Override
            public void complete(String s, ResponseInfo responseInfo, JSONObject jsonObject) {
                if (responseInfo.isOK()) {
                    Toast.makeText(CropHeadPicActivity.this, "正在上传", Toast.LENGTH_SHORT).show();
                    String key = null;
                    try {
                        key = jsonObject.getString("key");
                        Log.v("devuser", key);

                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    if (key != null) {
                        // The returned key is passed on without its host prefix; updateShopLogo
                        // adds the image base URL when it stores the logo locally.
                        updateShopLogo(key);
                    } else {
                        Toast.makeText(CropHeadPicActivity.this, "服务器忙，请稍后再试", Toast.LENGTH_SHORT).show();
                    }
                } else {
                    finish();
                    Toast.makeText(CropHeadPicActivity.this, "服务器忙，请稍后再试", Toast.LENGTH_SHORT).show();
                }
            }
        }, null);
    }

    private void updateShopLogo(final String key) {
        // Category 3 users update the logo by store id alone, while the other categories resend
        // category, grab flag and open status together with the new key.
        if (user.getCategory_type() == 3) {
            ApiClient.updateStoreLogo(user.getStore_id(), key, new ResultCallback<FindGoodsById>() {

                @Override
                public void onResult(FindGoodsById response) {
                    if (response.getStatus() == 1) {
                        loadingDialog.dismiss();
                        // The local logo becomes the image base URL plus the uploaded key, so the
                        // caller can show the new image without fetching the user again.
                        user.setLogo_img(user.getGetImgurl() + key);
                        Intent intent = new Intent();
                        intent.putExtra("ifhuan", "true");
                        setResult(120, intent);
                        Toast.makeText(CropHeadPicActivity.this, "修改成功", Toast.LENGTH_SHORT).show();
                        finish();
                    } else {
                        loadingDialog.dismiss();
                        Toast.makeText(CropHeadPicActivity.this, "服务器忙，请稍后再试", Toast.LENGTH_SHORT).show();
                    }
                }
            });

        } else {
            ApiClient.updateStore(user.getCategory_type(), user.getStore_id(), user.getIsgrab(), user.getOpen_status(), key, new ResultCallback<updateStore>() {
                @Override
                public void onResult(updateStore updateStore) {
                    if (updateStore.getStatus() == 1) {
                        loadingDialog.dismiss();
                        user.setLogo_img(user.getGetImgurl() + key);
                        Intent intent = new Intent();
                        intent.putExtra("ifhuan", "true");
                        setResult(120, intent);
                        Toast.makeText(CropHeadPicActivity.this, "修改成功", Toast.LENGTH_SHORT).show();
                        finish();
                    } else {
                        loadingDialog.dismiss();
                        Toast.makeText(CropHeadPicActivity.this, updateStore.getMsg() + "", Toast.LENGTH_SHORT).show();
                    }
                }
            });

        }
    }

    /**
     * Returns the JPEG bytes of the bitmap, or null when the bitmap is null or compressing throws.
     */
    private byte[] compressToJpeg(Bitmap bitmap) {
        byte[] result = null;
        if (bitmap != null) {
            ByteArrayOutputStream outputStream = null;
            try {
                outputStream = new ByteArrayOutputStream();
                bitmap.compress(Bitmap.CompressFormat.JPEG, 100, outputStream);
                outputStream.flush();
                outputStream.close();
                result = outputStream.toByteArray();
            } catch (Exception ex) {
                ex.printStackTrace();
            } finally {
                if (outputStream != null) {
                    try {
                        outputStream.flush();
                        outputStream.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }
        }
        return result;
    }
}
