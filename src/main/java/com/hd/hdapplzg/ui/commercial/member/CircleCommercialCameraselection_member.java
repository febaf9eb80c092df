/*
 * Lets the user get a photo from the camera or the gallery and turns it into a file path. That
 * path, with the "id" extra, goes to CropHeadPicActivity_member, and the crop screen's result is
 * relayed back to whoever launched this screen. Before the camera starts, the capture name (a
 * timestamp) is saved in the "userSetting" preferences, so onActivityResult can rebuild the same
 * file path from storage. onActivityResult first checks the result codes coming back from the crop
 * screen and then dispatches on the request code. Touches that no child view handles close the
 * screen.
 */
package com.hd.hdapplzg.ui.commercial.member;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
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
import java.util.Date;

public class CircleCommercialCameraselection_member extends BasetranActivity {
    /**
     * Request codes for startActivityForResult, matched in onActivityResult. The crop screen is
     * started with request code 120 instead.
     */
    public static final int REQUEST_PICK = 160;
    public static final int REQUEST_CAPTURE = 161;
    public static final int REQUEST_CROP = 162;
    public static int outputWidth = 200;
    public static int outputHeight = 200;
    static String tempPath = null;
    public static final String PHOTO_NAME_PREFIX = "sht_";
    private Button btn_camera;
    private Button btn_gallery;
    /**
     * Gallery path that passed the extension check, or null. Only a non-null value is sent to the
     * crop screen.
     */
    private String pick_path = null;
    private String imageName = null;
    private String cropPath = null;
    private SharedPreferences sp;
    private Long id;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_circle_commercial_dianpuxiangqing_member;
    }

    @Override
    protected void initView() {

        btn_camera = (Button) findViewById(R.id.paizhao);

        btn_gallery = (Button) findViewById(R.id.xiangce);
        btn_camera.setOnClickListener(this);
        btn_gallery.setOnClickListener(this);
    }

    @Override
    protected void initData() {
        // finish() only schedules closing, so execution goes on and still reads the id below.
        if (getIntent().getBooleanExtra("isNotification", false)) {
            finish();
        }
        id = getIntent().getLongExtra("id", 0);
    }

    @Override
    public void onHDClick(View v) {
        switch (v.getId()) {
            case R.id.paizhao:
                // Any exception while starting the camera or the gallery is reported with the same
                // permission toast.
                try {
                    takePhoto();
                } catch (Exception e) {
                    Toast.makeText(this, "没有相关权限", Toast.LENGTH_SHORT).show();
                }
                break;
            case R.id.xiangce:
                try {
                    pickFromGallery();
                } catch (Exception e) {
                    Toast.makeText(this, "没有相关权限", Toast.LENGTH_SHORT).show();
                }
                break;
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        finish();
        return super.onTouchEvent(event);
    }


    private void takePhoto() {
        // 时间戳作为图片的名字
        SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMddHHmmss");

        // The format yields a 14-digit name. For example, a capture at 14:30:05 gives a name
        // ending in 143005, and the file becomes sht_<name>.jpg in the external storage root.
        Date currentTime = Calendar.getInstance().getTime();
        imageName = sdf.format(currentTime);
        sp = getSharedPreferences("userSetting", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        editor.putString("imageName", imageName);
        // commit() writes synchronously, so the name is stored before the camera app takes over.
        editor.commit();

        // 调用相机
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        if (isSdCardMounted()) {
            File file = new File(Environment.getExternalStorageDirectory(), PHOTO_NAME_PREFIX + imageName + ".jpg");
            // Through EXTRA_OUTPUT the camera writes the photo straight to this file. For that
            // reason the capture branch of onActivityResult rebuilds the path rather than reading
            // the result intent.
            intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(file));
            startActivityForResult(intent, REQUEST_CAPTURE);
        } else {
            Toast.makeText(getApplication(), "检测到您没有SD卡", Toast.LENGTH_SHORT)
                    .show();
        }
    }

    private void pickFromGallery() {
        // 发起系统相册，选取图片

        try {
            // The first attempt filters by MIME type only. If no activity handles it, the fallback
            // names the external images content URI explicitly.
            Intent intent = new Intent(Intent.ACTION_PICK, null);
            intent.setType("image/*");
            startActivityForResult(intent, REQUEST_PICK);

        } catch (ActivityNotFoundException e) {
            e.printStackTrace();

            try {
                Intent intent = new Intent(Intent.ACTION_PICK, null);
                intent.setDataAndType(
                        MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
                startActivityForResult(intent, REQUEST_PICK);
            } catch (Exception e1) {
                e.printStackTrace();
            }
        }

    }

    /**
     * 判断sdcard是否被挂载
     */
    private boolean isSdCardMounted() {
        // A read-only mount reports a different state string, so it counts as not mounted.
        return Environment.getExternalStorageState()
                .equals(Environment.MEDIA_MOUNTED);

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Cancelled results are ignored entirely, including the call to super.
        if (resultCode != Activity.RESULT_CANCELED) {
            // Result codes 120 and 105 come back from screens started here. Each is forwarded to
            // this screen's caller with a new code: 120 becomes 101 carrying "ifhuan", and 105
            // becomes 120 carrying "name". The screen then finishes, but the switch below still
            // runs in the same call.
            if (resultCode == 120) {
                String str = data.getStringExtra("ifhuan");
                Intent intent = new Intent();
                intent.putExtra("ifhuan", str);
                setResult(101, intent);
                Log.v("chenhao", "" + str);
                finish();
            } else if (resultCode == 105) {

                Intent intent = new Intent();
                intent.putExtra("name", data.getStringExtra("name"));
                setResult(120, intent);
                finish();
            }

            switch (requestCode) {

                case REQUEST_PICK:


                    // The gallery returns a content URI. Its DATA column is queried to get a file
                    // path on disk.
                    Uri uri = data.getData();
                    Log.v("chenhao", "uri   " + uri);

                    String[] proj = {new String(
                            MediaStore.Images.Media.DATA)};
                    Log.v("chenhao", "pojo   " + proj);
                    try {
                        Cursor cursor = this.getContentResolver().query(uri, proj, null,
                                null, null);
                        Log.v("chenhao", "cursor   " + cursor);
                        if (cursor != null) {
                            int column_index = cursor
                                    .getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
                            cursor.moveToFirst();
                            String path = cursor.getString(column_index);
                            // Only these six spellings of the extension are accepted. For example,
                            // photo.Jpg is rejected: pick_path is reset to null and no crop screen
                            // opens.
                            if (path.endsWith("jpg") || path.endsWith("JPG")
                                    || path.endsWith("png")
                                    || path.endsWith("PNG")
                                    || path.endsWith("jpeg")
                                    || path.endsWith("JPEG")) {
                                pick_path = path;
                            } else {
                                pick_path = null;

                                Toast.makeText(this, "不支持的照片格式", Toast.LENGTH_SHORT)
                                        .show();
                            }

                        } else {
                            // Without a cursor, the URI's own path is used as is, skipping the
                            // extension check.
                            pick_path = uri.getPath();

                        }
                    } catch (Exception e) {

                        // A failed query, such as a missing DATA column, leaves pick_path at
                        // whatever it held before.
                        e.printStackTrace();
                    }
                    if (pick_path != null) {
                        Intent intent = new Intent(this, CropHeadPicActivity_member.class);
                        intent.putExtra("id", id);
                        intent.putExtra("path", pick_path);
                        // The crop screen's result (code 120 or 105) returns through this same
                        // method and is relayed by the checks at its top.
                        startActivityForResult(intent, 120);
                    }

                    break;
                case REQUEST_CAPTURE:


                    if (isSdCardMounted()) {
                        sp = getSharedPreferences("userSetting",
                                Context.MODE_PRIVATE);
                        // The name is read back from preferences, not from the field, because the
                        // activity may have been recreated while the camera app was in front.
                        imageName = sp.getString("imageName", null);
                        if (imageName != null) {

                            String path = Environment.getExternalStorageDirectory()
                                    + "/" + CircleCommercialCameraselection_member.PHOTO_NAME_PREFIX + imageName + ".jpg";
                            Intent intent = new Intent(this, CropHeadPicActivity_member.class);
                            intent.putExtra("id", id);

                            intent.putExtra("path", path);
                            startActivityForResult(intent, 120);

                        } else {
                            Toast.makeText(this, "未能获取到照片，请重试", Toast.LENGTH_SHORT).show();
                        }
                    } else {
                        Toast.makeText(getApplication(), "没有SD卡", Toast.LENGTH_SHORT)
                                .show();

                    }

                    break;

            }

            super.onActivityResult(requestCode, resultCode, data);
        }
    }


}
