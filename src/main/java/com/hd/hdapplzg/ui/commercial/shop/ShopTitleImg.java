/*
 * Shows the store's front photo from the user's back_img1 and lets the user replace it. The flow
 * is: pick an image from the gallery, downscale and JPEG-encode it, fetch an upload token, upload
 * the bytes with the storage SDK, then save the returned key to the store record. Each step runs
 * only inside the previous step's callback. The loading dialog shown before the token fetch is
 * dismissed by whichever step ends the chain. On success, back_img1 becomes the user's image host
 * prefix plus the key, and the photo is shown again.
 */
package com.hd.hdapplzg.ui.commercial.shop;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.facebook.drawee.view.SimpleDraweeView;
import com.hd.hdapplzg.R;
import com.hd.hdapplzg.api.ApiClient;
import com.hd.hdapplzg.api2.MallApi;
import com.hd.hdapplzg.base.BaseActivity;
import com.hd.hdapplzg.bean.yzxbean.FindGoodsById;
import com.hd.hdapplzg.bean.yzxbean.getToken;
import com.hd.hdapplzg.bean.yzxbean.updateStore;
import com.hd.hdapplzg.callback.ResultCallback;
import com.hd.hdapplzg.utils.BitmapUtils;
import com.qiniu.android.http.ResponseInfo;
import com.qiniu.android.storage.UpCompletionHandler;
import com.qiniu.android.storage.UploadManager;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;

import org.json.JSONObject;

/**
 * 店铺门头照：查看门头照，从相册选一张上传后替换（存为店铺的 backImg1）
 */
public class ShopTitleImg extends BaseActivity {

    /**
     * Lets onActivityResult tell the gallery pick apart from other results.
     */
    private static final int REQUEST_PICK_IMAGE = 1;
    private SimpleDraweeView titleImage;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_shop_title_img;
    }

    @Override
    protected void initView() {
        findViewById(R.id.iv_back).setOnClickListener(this);
        TextView titleText = (TextView) findViewById(R.id.tv_head_name);
        titleText.setText("门头照");
        titleText.setOnClickListener(this);
        titleImage = (SimpleDraweeView) findViewById(R.id.shop_title_img);
        findViewById(R.id.re_change_title_img).setOnClickListener(this);
    }

    @Override
    protected void initData() {
        showTitleImg();
    }

    /**
     * An empty stored URL leaves the view showing whatever it already has.
     */
    private void showTitleImg() {
        if (!TextUtils.isEmpty(user.getBack_img1())) {
            titleImage.setImageURI(user.getBack_img1());
        }
    }

    @Override
    public void onHDClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
            case R.id.tv_head_name:
                finish();
                break;
            case R.id.re_change_title_img:
                Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                intent.setType("image/*");
                startActivityForResult(intent, REQUEST_PICK_IMAGE);
                break;
            default:
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled pick, or one that returns no URI, is ignored without a message.
        if (requestCode == REQUEST_PICK_IMAGE && resultCode == RESULT_OK && data != null && data.getData() != null) {
            byte[] bytes = readJpeg(data.getData());
            if (bytes == null) {
                Toast.makeText(this, "图片读取失败", Toast.LENGTH_SHORT).show();
            } else {
                // Stays shown through the token, upload and save steps until onSaved or a failure
                // branch dismisses it.
                loadingDialog.show();
                fetchToken(bytes);
            }
        }
    }

    /**
     * The picked picture, scaled down to about 800 wide and encoded as JPEG; null if it cannot be
     * read.
     */
    private byte[] readJpeg(Uri uri) {
        try {
            InputStream in = getContentResolver().openInputStream(uri);
            BitmapFactory.Options options = new BitmapFactory.Options();
            // The first pass reads only the dimensions, so the full-size bitmap is never decoded.
            // The stream is opened again for the second pass because the first one consumed it.
            options.inJustDecodeBounds = true;
            BitmapFactory.decodeStream(in, null, options);
            in.close();
            int srcWidth = options.outWidth, srcHeight = options.outHeight;
            int sampleSize = BitmapUtils.calculateInSampleSize(srcWidth, srcHeight, 800, 600);
            options.inSampleSize = sampleSize;
            options.inJustDecodeBounds = false;
            in = getContentResolver().openInputStream(uri);
            Bitmap bitmap = BitmapFactory.decodeStream(in, null, options);
            in.close();
            // decodeStream yields null for data it cannot decode, which the caller reports as a
            // read failure.
            if (bitmap == null) {
                return null;
            }
            Bitmap scaled = BitmapUtils.scaleBitmap(bitmap, srcWidth / sampleSize, srcHeight / sampleSize);
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            // Quality 90 JPEG, encoded in memory so the bytes can go straight to the uploader.
            scaled.compress(Bitmap.CompressFormat.JPEG, 90, out);
            return out.toByteArray();
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    private void fetchToken(final byte[] bytes) {
        ApiClient.getToken(null, new ResultCallback<getToken>() {
            @Override
            public void onResult(getToken result) {
                // Both status 1 and a non-null token are needed before uploading; otherwise the
                // dialog is closed here.
                if (result.getStatus() == 1 && result.getData() != null) {
                    upload(bytes, result.getData());
                } else {
                    loadingDialog.dismiss();
                    Toast.makeText(ShopTitleImg.this, "网络繁忙，请稍后再试", Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    /**
     * A null key lets the storage service name the file; the name comes back in "key".
     */
    private void upload(byte[] bytes, String token) {
        new UploadManager().put(bytes, null, token, new UpCompletionHandler() {
            @Override
            public void complete(String s, ResponseInfo responseInfo, JSONObject jsonObject) {
                // The key is read only when the upload succeeded and returned JSON. optString
                // falls back to null, so a missing key takes the failure branch.
                String key = responseInfo.isOK() && jsonObject != null ? jsonObject.optString("key", null) : null;
                if (key != null) {
                    saveTitleImg(key);
                } else {
                    loadingDialog.dismiss();
                    Toast.makeText(ShopTitleImg.this, "服务器忙，请稍后再试", Toast.LENGTH_SHORT).show();
                }
            }
        }, null);
    }

    /**
     * Category 3 stores save through the service-store call, the others resend category, grab
     * flag and grab with the new picture, as the logo screen does.
     */
    private void saveTitleImg(final String key) {
        if (user.getCategory_type() == 3) {
            ApiClient.updateGoodsStoreBackImg(user.getStore_id(), key, new ResultCallback<FindGoodsById>() {
                @Override
                public void onResult(FindGoodsById result) {
                    // This call has no server message to pass on, so a failure shows the generic
                    // text.
                    onSaved(result.getStatus() == 1, key, null);
                }
            });
        } else {
            MallApi.updateStoreInfo(user.getCategory_type(), user.getStore_id(), user.getIsgrab(), user.getGrab(), key,
                    new ResultCallback<updateStore>() {
                        @Override
                        public void onResult(updateStore result) {
                            onSaved(result.getStatus() == 1, key, result.getMsg());
                        }
                    });
        }
    }

    private void onSaved(boolean ok, String key, String msg) {
        loadingDialog.dismiss();
        if (ok) {
            // Stores the full URL (host prefix + key) so showTitleImg and other readers of
            // back_img1 see the new photo.
            user.setBack_img1(user.getGetImgurl() + key);
            showTitleImg();
            Toast.makeText(this, "修改成功", Toast.LENGTH_SHORT).show();
        } else {
            // The server's message is preferred when the store-info call supplies one.
            Toast.makeText(this, msg != null ? msg : "修改失败", Toast.LENGTH_SHORT).show();
        }
    }
}
