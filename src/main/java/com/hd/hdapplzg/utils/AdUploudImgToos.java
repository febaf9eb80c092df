package com.hd.hdapplzg.utils;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Toast;

import com.hd.hdapplzg.R;
import com.hd.hdapplzg.base.BasetranActivity;
import com.hd.hdapplzg.ui.commercial.shop.CropHeadPicActivitygoods;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Calendar;

/**
 * 选择图片并上传（拍照 相册）
 * The photo taken or picked is uploaded uncropped by CropHeadPicActivitygoods, and the stored key
 * it returns goes back to the caller under "names" with RESULT_OK. A cancelled camera, album or
 * upload leaves this screen open; a touch outside the buttons closes it.
 */
public class AdUploudImgToos extends BasetranActivity {
    private static final int REQUEST_PICK_IMAGE = 160;
    private static final int REQUEST_TAKE_PHOTO = 161;
    private static final int REQUEST_UPLOAD = 162;
    private static final String PHOTO_PREFIX = "sht_";

    @Override
    protected int getLayoutId() {
        return R.layout.activity_ad_upload_img;
    }

    @Override
    protected void initView() {
        findViewById(R.id.paizhao).setOnClickListener(this);
        findViewById(R.id.xiangce).setOnClickListener(this);
    }

    @Override
    protected void initData() {
    }

    @Override
    public void onHDClick(View v) {
        switch (v.getId()) {
            case R.id.paizhao:
                takePhoto();
                break;
            case R.id.xiangce:
                pickFromAlbum();
                break;
            default:
                break;
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        finish();
        return super.onTouchEvent(event);
    }

    private void takePhoto() {
        if (!isSdCardMounted()) {
            Toast.makeText(this, "检测到您没有SD卡", Toast.LENGTH_SHORT).show();
            return;
        }
        // The name is kept in prefs so the path can be rebuilt if this activity is recreated
        // while the camera is open.
        String imageName = new SimpleDateFormat("yyyyMMddHHmmss").format(Calendar.getInstance().getTime());
        SharedPreferences.Editor editor = getSharedPreferences("userSetting", MODE_PRIVATE).edit();
        editor.putString("imageName", imageName);
        editor.commit();
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(new File(
                Environment.getExternalStorageDirectory(), PHOTO_PREFIX + imageName + ".jpg")));
        try {
            startActivityForResult(intent, REQUEST_TAKE_PHOTO);
        } catch (Exception e) {
            Toast.makeText(this, "没有相关权限", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Tries a type-only pick first and, if no app handles it, the MediaStore images URI.
     */
    private void pickFromAlbum() {
        try {
            Intent intent = new Intent(Intent.ACTION_PICK, null);
            intent.setType("image/*");
            startActivityForResult(intent, REQUEST_PICK_IMAGE);
        } catch (ActivityNotFoundException e) {
            try {
                Intent intent = new Intent(Intent.ACTION_PICK, null);
                intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
                startActivityForResult(intent, REQUEST_PICK_IMAGE);
            } catch (Exception e2) {
                Toast.makeText(this, "没有相关权限", Toast.LENGTH_SHORT).show();
            }
        }
    }

    private boolean isSdCardMounted() {
        return Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState());
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_UPLOAD) {
            // CropHeadPicActivitygoods answers 110 with the stored key once the upload succeeds.
            if (resultCode == 110 && data != null) {
                Intent result = new Intent();
                result.putExtra("names", data.getStringExtra("names"));
                setResult(RESULT_OK, result);
                finish();
            }
            return;
        }
        if (resultCode != RESULT_OK) {
            return;
        }
        String path = null;
        if (requestCode == REQUEST_PICK_IMAGE && data != null && data.getData() != null) {
            path = getImagePath(data.getData());
        } else if (requestCode == REQUEST_TAKE_PHOTO) {
            String imageName = getSharedPreferences("userSetting", MODE_PRIVATE).getString("imageName", null);
            if (imageName != null) {
                path = Environment.getExternalStorageDirectory() + "/" + PHOTO_PREFIX + imageName + ".jpg";
            } else {
                Toast.makeText(this, "未能获取到照片，请重试", Toast.LENGTH_SHORT).show();
            }
        }
        if (path != null) {
            Intent intent = new Intent(this, CropHeadPicActivitygoods.class);
            intent.putExtra("path", path);
            intent.putExtra("nocrop", true);
            startActivityForResult(intent, REQUEST_UPLOAD);
        }
    }

    /**
     * Resolves a picked content URI to a file path. Only jpg, jpeg and png files are accepted;
     * others give a toast and null. Without a cursor the URI's own path is used.
     */
    private String getImagePath(Uri uri) {
        String path = null;
        Cursor cursor = null;
        try {
            String[] projection = {MediaStore.Images.Media.DATA};
            cursor = getContentResolver().query(uri, projection, null, null, null);
            if (cursor != null) {
                if (cursor.moveToFirst()) {
                    path = cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA));
                }
            } else {
                path = uri.getPath();
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        if (path != null) {
            String lower = path.toLowerCase();
            if (lower.endsWith("jpg") || lower.endsWith("jpeg") || lower.endsWith("png")) {
                return path;
            }
        }
        Toast.makeText(this, "不支持的照片格式", Toast.LENGTH_SHORT).show();
        return null;
    }
}
