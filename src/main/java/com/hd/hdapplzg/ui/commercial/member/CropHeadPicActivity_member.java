/*
 * Loads a picture from the "path" extra into a crop view. On confirm it clips it, gets an upload
 * token, JPEG-encodes the clip and uploads it with the Qiniu UploadManager. The key returned by
 * the upload is either sent back to the caller (member id 0, result 105) or saved as that member's
 * picture through an API call (result 120). The token request must finish before the upload, and
 * the upload before the API call; each step starts from the previous step's callback.
 */
package com.hd.hdapplzg.ui.commercial.member;

import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Log;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.hd.hdapplzg.R;
import com.hd.hdapplzg.api.ApiClient;
import com.hd.hdapplzg.base.BaseActivity;
import com.hd.hdapplzg.bean.yzxbean.getToken;
import com.hd.hdapplzg.bean.zqbean.TestNewBean;
import com.hd.hdapplzg.callback.ResultCallback;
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

public class CropHeadPicActivity_member extends BaseActivity {

    private ClipImageLayout clipLayout;
    private ProgressDialog progressDialog;
    /**
     * First holds the downscaled preview; on confirm it is replaced by the clipped image that gets
     * uploaded.
     */
    private Bitmap croppedBitmap;//要裁剪的bitmap
    private TextView confirmButton, cancelButton;
    /**
     * Set from the token response in initDialog and read by uploadBytes.
     */
    private String uploadToken = null;
    /**
     * Read from the "id" extra with default 0; 0 means the key is only returned to the caller and
     * not saved on the server.
     */
    private Long memberId;
    private LoadingDialog loadingDialog;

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

        clipLayout = (ClipImageLayout) findViewById(R.id.id_clipImageLayout);

        // 获取要裁剪的图片路径
        String path = getIntent().getStringExtra("path");

        //加载裁剪图片的默认尺寸，并赋值给裁剪的bitmap
        int width = 500;
        int height = 600;
        try {
            Log.i("path", path);
            // Reads only the image size first (inJustDecodeBounds), so the sample size can be
            // picked before any pixels are loaded.
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inJustDecodeBounds = true;
            BitmapFactory.decodeFile(path, options);
            int srcWidth = options.outWidth;
            int srcHeight = options.outHeight;
            int hightsize = BitmapUtils.calculateInSampleSize(srcWidth, srcHeight, width, height);
            options.inJustDecodeBounds = false;
            options.inSampleSize = hightsize;
            Bitmap source = BitmapFactory.decodeFile(path, options);
            // Scales to source size divided by the sample, e.g. a 2000×2400 source with sample 4
            // becomes 500×600.
            croppedBitmap = BitmapUtils.scaleBitmap(source, srcWidth / hightsize, srcHeight / hightsize);
            clipLayout.getZoomImageView().setImageBitmap(croppedBitmap);
        } catch (Exception e) {
            this.finish();
        }
    }

    @Override
    protected void initData() {
        loadingDialog = new LoadingDialog(this);
        memberId = getIntent().getLongExtra("id", 0);
    }

    @Override
    public void onHDClick(View v) {
        switch (v.getId()) {
            case R.id.tv_cancel:
                finish();
                break;
            case R.id.tv_confirm:
                try {
                    // Clips what is currently framed in the view; the loading dialog stays up
                    // until a later step dismisses it.
                    croppedBitmap = clipLayout.clip();
                    loadingDialog.show();
                    initDialog();
                } catch (Exception e) {
                    finish();
                }
                break;
        }
    }


    /**
     * 获取上传图片的凭证
     */
    private void initDialog() {
        // Status 1 with a token starts the upload; status 1 without a token shows a message and
        // closes; any other status shows the server message and leaves the screen open.
        ApiClient.INSTANCE.getToken(null, new ResultCallback<getToken>() {
            @Override
            public void onResult(getToken result) {
                if (result.getStatus() == 1) {
                    uploadToken = result.getData();
                    if (uploadToken != null) {
                        uploadBitmap(croppedBitmap);
                    } else {
                        loadingDialog.dismiss();
                        Toast.makeText(CropHeadPicActivity_member.this, "网络繁忙，请稍后再试", Toast.LENGTH_SHORT).show();
                        finish();
                    }
                } else {
                    loadingDialog.dismiss();
                    Toast.makeText(CropHeadPicActivity_member.this, "" + result.getMsg(), Toast.LENGTH_SHORT).show();

                }
            }
        });

    }

    /**
     * 压缩并上传图片
     */
    private void uploadBitmap(final Bitmap bitmap) {
        if (bitmap != null) {
            uploadBytes(compressBitmap(bitmap), bitmap);
        }
    }

    private void uploadBytes(final byte[] data, Bitmap bitmap) {
        String token = uploadToken;
        // No key is given to put, so the stored key is read from the response's "key" field.
        UploadManager uploadManager = new UploadManager();
        uploadManager.put(data, null, token,
                new UpCompletionHandler() {
                    @Override
                    public void complete(String key, ResponseInfo info, JSONObject response) {
                        if (info.isOK()) {
                            Toast.makeText(CropHeadPicActivity_member.this, "正在上传", Toast.LENGTH_SHORT).show();
                            String pick_name = null;
                            try {
                                pick_name = response.getString("key");
                                Log.v("uploader", pick_name);
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }

                            // A member id of 0 returns the key, which may be null if "key" could
                            // not be read, with result code 105; otherwise the key is saved for
                            // the member only when present.
                            if (memberId == 0) {
                                setResult(105, new Intent().putExtra("name", pick_name));
                                finish();
                            } else {
                                if (pick_name != null) {
                                    updateAvatar(pick_name);
                                } else {
                                    Toast.makeText(CropHeadPicActivity_member.this, "服务器忙，请稍后再试", Toast.LENGTH_SHORT).show();
                                }
                            }
                        } else {
                            // A failed upload closes the screen; the toast is still shown because
                            // it uses this activity as context.
                            finish();
                            Toast.makeText(CropHeadPicActivity_member.this, "服务器忙，请稍后再试", Toast.LENGTH_SHORT).show();
                        }
                    }
                }, null);
    }

    /**
     * Sends the member id and uploaded key; on status 1 it returns result code 120 with "ifhuan"
     * set to "true", otherwise it shows the server message and stays open.
     */
    private void updateAvatar(String pickName) {
        ApiClient.INSTANCE.fetchTestBeanByEmail(memberId, pickName, new ResultCallback<TestNewBean>() {
            @Override
            public void onResult(TestNewBean result) {
                if (result.getStatus() == 1) {
                    loadingDialog.dismiss();
                    Intent intent = new Intent();
                    intent.putExtra("ifhuan", "true");
                    setResult(120, intent);
                    Toast.makeText(CropHeadPicActivity_member.this, "修改成功", Toast.LENGTH_SHORT).show();
                    finish();
                } else {
                    loadingDialog.dismiss();
                    Toast.makeText(CropHeadPicActivity_member.this, "" + result.getMsg(), Toast.LENGTH_SHORT).show();

                }
            }
        });
    }

    /**
     * Encodes at JPEG quality 100 and returns null for a null bitmap or on failure; reading the
     * bytes after close works because closing a ByteArrayOutputStream does not discard its buffer.
     */
    private byte[] compressBitmap(Bitmap bitmap) {
        byte[] bytes = null;
        ByteArrayOutputStream os = null;
        if (bitmap != null) {
            try {
                os = new ByteArrayOutputStream();
                bitmap.compress(Bitmap.CompressFormat.JPEG, 100,
                        os);
                os.flush();
                os.close();
                bytes = os.toByteArray();
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                if (os != null) {
                    try {
                        os.flush();
                        os.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }
        }
        return bytes;
    }
}
