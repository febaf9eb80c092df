/*
 * Lets the user pick a shop avatar by taking a photo or choosing one from the gallery, then passes
 * the image file path to CropHeadPicActivity. The camera path saves a timestamped file name in the
 * userSetting preferences before launching the capture intent, and onActivityResult reads it back
 * to rebuild the file path. The gallery path resolves the returned URI to a file path and filters
 * it by extension. When the crop screen replies with result code 120, its ifhuan extra is
 * forwarded to the caller with result code 122 and this screen closes.
 */
package com.hd.hdapplzg.ui.commercial.shop;

import android.content.ActivityNotFoundException;
import android.content.ContentResolver;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.Toast;

import com.hd.hdapplzg.R;
import com.hd.hdapplzg.base.BasetranActivity;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Calendar;

/**
 * 店铺专用头像选择（照相 相册）
 */
public class CircleCommercialCameraselection extends BasetranActivity {


    private Button btnCamera;//照相
    private Button btnAlbum;//相册

    public static final int REQUEST_PICK_IMAGE = 160;// 相册选照片
    public static final int REQUEST_TAKE_PHOTO = 161;// 照片
    public static final int REQUEST_CROP = 162;

    private SharedPreferences prefs;
    private String imagePath = null;

    public static final String PHOTO_PREFIX = "sht_";
    public static int outputWidth = 200;
    public static int outputHeight = 200;
    static String photoPath = null;
    private String imageName = null;
    private String selectedPath = null;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_circle_commercial_dianpuxiangqing;
    }

    @Override
    protected void initView() {
        btnCamera = (Button) findViewById(R.id.paizhao);
        btnAlbum = (Button) findViewById(R.id.xiangce);

        btnCamera.setOnClickListener(this);
        btnAlbum.setOnClickListener(this);
    }

    @Override
    protected void initData() {
        // When launched with isNotification set, the screen closes at once without offering a
        // choice.
        if (getIntent().getBooleanExtra("isNotification", false)) {
            finish();
        }
    }

    @Override
    public void onHDClick(View v) {
        switch (v.getId()) {

            // Both cases wrap the launch in a try, so a failure such as a missing permission shows
            // a toast instead of ending the activity.
            case R.id.paizhao:
                // 拍照
                try {
                    //启动相机程序
                    initDialog();
                } catch (Exception e) {
                    Toast.makeText(CircleCommercialCameraselection.this, "没有相关权限", Toast.LENGTH_SHORT).show();
                    e.printStackTrace();
                }
                break;
            case R.id.xiangce:
                try {
                    // isFastDoubleClick launches the gallery picker with REQUEST_PICK_IMAGE.
                    isFastDoubleClick();
                } catch (Exception e) {
                    Toast.makeText(CircleCommercialCameraselection.this, "没有相关权限", Toast.LENGTH_SHORT).show();
                    e.printStackTrace();
                }
                break;
            default:
                break;
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Any touch that reaches the activity itself, meaning no child view consumed it, closes
        // the screen.
        finish();
        return super.onTouchEvent(event);
    }



    /****
     * 拍照
     */
    private void initDialog() {
        // Names are unique per second. For example, two captures within the same second get the
        // same 14-digit name and so the same file.
        SimpleDateFormat formatter = new SimpleDateFormat("yyyyMMddHHmmss");
        imageName = formatter.format(Calendar.getInstance().getTime());
        // The name is committed synchronously to userSetting so that onActivityResult can rebuild
        // the path from storage rather than from this instance's fields.
        prefs = getSharedPreferences("userSetting", 0);
        SharedPreferences.Editor editor = prefs.edit();
        editor.putString("imageName", imageName);
        editor.commit();

        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        if (isSdCardMounted()) {
            // The camera app writes the photo to sht_ plus the timestamp plus .jpg in the external
            // storage root, and onActivityResult rebuilds this same path.
            intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(new File(
                    Environment.getExternalStorageDirectory(), PHOTO_PREFIX
                    + imageName + ".jpg")));
            startActivityForResult(intent, REQUEST_TAKE_PHOTO);
        } else {
            Toast.makeText(getApplication(), "检测到您没有SD卡", Toast.LENGTH_SHORT)
                    .show();
        }
    }

    /***
     * 相册
     */
    private void isFastDoubleClick() {
        try {
            // The first attempt sets only the image MIME type. If no app handles it, the fallback
            // also supplies the external images content URI. A failure of the fallback is only
            // logged, so the tap has no visible effect.
            Intent i = new Intent(Intent.ACTION_PICK, null);
            i.setType("image/*");
            startActivityForResult(i, REQUEST_PICK_IMAGE);

        } catch (ActivityNotFoundException e) {
            // once failed, try a different way
            e.printStackTrace();
            try {
                Intent i = new Intent(Intent.ACTION_PICK, null);
                i.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                        "image/*");
                startActivityForResult(i, REQUEST_PICK_IMAGE);
            } catch (Exception e2) {
                e2.printStackTrace();
            }
        }
    }

    private boolean isSdCardMounted() {
        return Environment.getExternalStorageState().equals(
                Environment.MEDIA_MOUNTED);
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Result code 0 is Activity.RESULT_CANCELED, so a cancelled camera, gallery or crop does
        // nothing, and super is not called in that case.
        if (resultCode == 0) {

        } else {
            // A result code of 120 is taken as the crop screen's reply, and its ifhuan string is
            // forwarded with result code 122. finish does not return, so the switch below still
            // runs; a request code of 120 matches no case there.
            if (resultCode == 120) {
                String ifhuan = data.getStringExtra("ifhuan");
                Intent intent = new Intent();
                intent.putExtra("ifhuan", ifhuan);
                setResult(122, intent);
                Log.v("dev_user", ifhuan + "");
                finish();
            }

            switch (requestCode) {
                case REQUEST_PICK_IMAGE:
                    // The picker's URI is queried for the file path column. If the provider
                    // returns no cursor, the URI's own path is used as the file path.
                    Uri uri = data.getData();
                    Log.v("dev_user", "uri   " + uri);
                    try {
                        String[] pojo = {MediaStore.Images.Media.DATA};
                        Log.v("dev_user", "pojo   " + pojo);
                        Cursor cursor = getContentResolver().query(uri, pojo,
                                null, null, null);
                        Log.v("dev_user", "cursor   " + cursor);
                        if (cursor != null) {
                            ContentResolver cr = getContentResolver();
                            int colunm_index = cursor
                                    .getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
                            cursor.moveToFirst();
                            String path = cursor.getString(colunm_index);
                            /***
                             * 这里加这样一个判断主要是为了第三方的软件选择，比如：使用第三方的文件管理器的话，你选择的文件就不一定是图片了，这样的话，我们判断文件的后缀名
                             * 如果是图片格式的话，那么才可以
                             */
                            if (path.endsWith("jpg") || path.endsWith("JPG")
                                    || path.endsWith("png") || path.endsWith("PNG")
                                    || path.endsWith("jpeg") || path.endsWith("JPEG")) {
                                // Each spelling is checked separately, so only the six listed
                                // suffixes pass. For example, photo.Jpg is rejected with a toast
                                // and imagePath becomes null.
                                imagePath = path;
                            } else {
                                imagePath = null;

                                Toast.makeText(this, "不支持的照片格式",
                                        Toast.LENGTH_SHORT).show();
                            }
                        } else {
                            imagePath = uri.getPath();

                        }
                    } catch (Exception e) {
                        // If the query throws, the exception is logged and imagePath keeps
                        // whatever value it held before.
                        e.printStackTrace();
                    }
                    // Only a resolved path moves on to cropping. The crop screen is started with
                    // request code 120, and its reply is handled by the result-code-120 branch
                    // above.
                    if (imagePath != null) {
                        Intent intent = new Intent(this, CropHeadPicActivity.class);
                        intent.putExtra("path", imagePath);
                        startActivityForResult(intent, 120);

                    }
                    break;

                case REQUEST_TAKE_PHOTO:

                    if (isSdCardMounted()) {

                        // The stored name is read back from preferences. null means no capture
                        // name was ever saved, so the user is asked to retry.
                        prefs = getSharedPreferences("userSetting", 0);
                        imageName = prefs.getString("imageName", null);

                        if (imageName != null) {
                            // This is the same path that was given to EXTRA_OUTPUT: the external
                            // storage root, a slash, the sht_ prefix, the timestamp and .jpg.
                            String path = Environment.getExternalStorageDirectory()
                                    + "/" + PHOTO_PREFIX + imageName + ".jpg";

                            Intent intent = new Intent(this, CropHeadPicActivity.class);
                            intent.putExtra("path", path);
                            startActivityForResult(intent, 120);

                        } else {
                            Toast.makeText(CircleCommercialCameraselection.this, "未能获取到照片，请重试",
                                    Toast.LENGTH_SHORT).show();
                        }

                    } else {
                        Toast.makeText(getApplication(), "没有SD卡", Toast.LENGTH_SHORT)
                                .show();
                    }
                    break;
                default:
                    break;
            }

            // super is reached for every result that was not cancelled.
            super.onActivityResult(requestCode, resultCode, data);
        }
    }


}
