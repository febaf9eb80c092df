/*
 * Lets the user take a goods photo with the camera or pick one from the gallery, then passes the
 * image path to CropHeadPicActivitygoods. Before launching the capture, the camera path writes the
 * timestamped file name to the "userSetting" preferences, and onActivityResult reads the name back
 * from there. A gallery pick is resolved to a file path through MediaStore and is accepted only
 * with a jpg, jpeg or png ending. When the crop screen returns result code 110, its "names" extra
 * is passed on with RESULT_OK and this activity finishes.
 */
package com.hd.hdapplzg.ui.commercial.commodity;

import android.content.ActivityNotFoundException;
import android.content.ContentResolver;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.Toast;

import com.hd.hdapplzg.R;
import com.hd.hdapplzg.app.AppContext;
import com.hd.hdapplzg.base.BasetranActivity;
import com.hd.hdapplzg.domain.User;
import com.hd.hdapplzg.ui.commercial.shop.CropHeadPicActivitygoods;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Calendar;

public class CommercialGoodsUploadPaizhaoActivity extends BasetranActivity
        implements View.OnClickListener {

    private Button takePhotoButton;
    private Button pickAlbumButton;

    /**
     * Path of the last gallery pick, or null when the pick was rejected or failed.
     */
    private String pickedPath = null;
    private String imageName = null;

    /**
     * Camera files are named SHOT_PREFIX + timestamp + ".jpg" in the external storage root.
     */
    public static final String SHOT_PREFIX = "sht_";

    public static final int REQUEST_PICK_IMAGE = 0xa0;
    public static final int REQUEST_CAMERA = 0xa1;

    private SharedPreferences prefs;
    private String imagePath;
    static String unusedPath = null;
    private String unusedName = null;
    public static int cropWidth = 200;
    public static int cropHeight = 200;
    public static final int REQUEST_CROP = 0xa2;
    private User currentUser;
    private AppContext appContext12;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_commercial_goods_upload_paizhao;
    }

    @Override
    protected void initView() {
        takePhotoButton = (Button) findViewById(R.id.paizhao);
        pickAlbumButton = (Button) findViewById(R.id.xiangce);
        takePhotoButton.setOnClickListener(this);
        pickAlbumButton.setOnClickListener(this);
    }

    @Override
    protected void initData() {
        appContext12 = (AppContext) getApplicationContext();
        currentUser = appContext12.getLoginUser();
        // When started with isNotification set to true, the screen closes without offering either
        // choice.
        if (getIntent().getBooleanExtra("isNotification", false)) {
            finish();
        }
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

    /**
     * Activity.onTouchEvent only gets touches that no view consumed, so a tap outside the two
     * buttons closes the screen.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        finish();
        return super.onTouchEvent(event);
    }

    private void takePhoto() {
        /** 照片保存为当前时间戳 */
        imageName = new SimpleDateFormat("yyyyMMddHHmmss").format(Calendar
                .getInstance().getTime());
        // The name is committed here and read back from preferences in onActivityResult, not from
        // the field.
        prefs = getSharedPreferences("userSetting", MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();
        editor.putString("imageName", imageName);
        editor.commit();
        // With EXTRA_OUTPUT set, the camera app writes the full image to that file instead of
        // returning it in the result.
        Intent intent = new Intent("android.media.action.IMAGE_CAPTURE");
        /** 检测是否有SD卡 */
        if (isSdCardMounted()) {
            intent.putExtra(MediaStore.EXTRA_OUTPUT,
                    Uri.fromFile(new File(Environment
                            .getExternalStorageDirectory(), SHOT_PREFIX
                            + imageName + ".jpg")));
            startActivityForResult(intent, REQUEST_CAMERA);
        } else {
            Toast.makeText(getApplication(), "检测到您没有SD卡",
                    Toast.LENGTH_SHORT).show();
        }
    }

    private void pickFromAlbum() {
        try {
            // If no app handles a bare image type, the second attempt names the external images
            // collection as the data.
            Intent intent = new Intent(Intent.ACTION_PICK, null);
            intent.setType("image/*");
            startActivityForResult(intent, REQUEST_PICK_IMAGE);
        } catch (ActivityNotFoundException e) {
            e.printStackTrace();
            try {
                Intent intent = new Intent(Intent.ACTION_PICK, null);
                intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
                startActivityForResult(intent, REQUEST_PICK_IMAGE);
            } catch (Exception e2) {
                e.printStackTrace();
            }

        }
    }

    private boolean isSdCardMounted() {
        // 先判断SD卡存在并可用
        return Environment.getExternalStorageState().equals(
                Environment.MEDIA_MOUNTED);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        String nam = null;
        // A cancel from any launched screen is ignored.
        if (resultCode != RESULT_CANCELED) {
            // Result 110 forwards "names" and finishes. The crop screen is started with request
            // code 0x14d, which matches no case below, so the switch then does nothing more for
            // it.
            if (resultCode == 110) {
                nam = data.getStringExtra("names");
                Intent intent1 = new Intent();
                intent1.putExtra("names", nam);
                setResult(RESULT_OK, intent1);
                finish();
            }
            switch (requestCode) {
                case REQUEST_PICK_IMAGE:// 相册选取
                    // The content URI is queried for its DATA column to get a file path.
                    Uri image = data.getData();
                    try {
                        String[] pojo = {MediaStore.Images.Media.DATA};
                        ContentResolver resolver = getContentResolver();
                        Cursor cursor = resolver.query(image, pojo, null, null,
                                null);
                        if (cursor != null) {
                            ContentResolver cr = getContentResolver();
                            int colunm_index = cursor
                                    .getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
                            cursor.moveToFirst();
                            String path = cursor.getString(colunm_index);
                            // Only endings jpg, jpeg and png, all lower case or all upper case,
                            // pass. For example, a .gif path, or a mixed-case ending such as .Jpg,
                            // sets pickedPath to null and shows a toast.
                            if (!path.endsWith("jpg") && !path.endsWith("JPG")
                                    && !path.endsWith("png")
                                    && !path.endsWith("PNG")
                                    && !path.endsWith("jpeg")
                                    && !path.endsWith("JPEG")) {
                                pickedPath = null;
                                Toast.makeText(CommercialGoodsUploadPaizhaoActivity.this, "不支持的照片格式", Toast.LENGTH_SHORT).show();
                            } else {
                                pickedPath = path;
                            }
                        } else {
                            // With no cursor, the URI's own path is used as the file path.
                            pickedPath = image.getPath();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        pickedPath = null;
                    }
                    // imagePath only changes when a path was accepted. After a rejected pick, the
                    // crop screen is not opened.
                    if (pickedPath != null) {
                        imagePath = pickedPath;
                        Intent pic4pickIntent = new Intent(this, CropHeadPicActivitygoods.class);
                        pic4pickIntent.putExtra("path", imagePath);
                        startActivityForResult(pic4pickIntent, 0x14d);
                    }

                    break;
                case REQUEST_CAMERA:
                    if (isSdCardMounted()) {
                        /** 转向裁剪界面 */
                        prefs = getSharedPreferences("userSetting", MODE_PRIVATE);
                        // The name comes from preferences, so a missing entry shows the retry
                        // toast instead of building a path.
                        String tempName = prefs.getString("imageName", null);
                        imageName = tempName;
                        if (imageName != null) {
                            final String path = Environment.getExternalStorageDirectory()
                                    + "/" + SHOT_PREFIX + imageName + ".jpg";

                            Intent takePhoIntent = new Intent(this, CropHeadPicActivitygoods.class);
                            takePhoIntent.putExtra("path", path);
                            // Camera shots are sent with nocrop set to true, while gallery picks
                            // leave that extra out.
                            takePhoIntent.putExtra("nocrop", true);
                            startActivityForResult(takePhoIntent, 0x14d);
                        } else {
                            Toast.makeText(this, "未能获取到照片，请重试",
                                    Toast.LENGTH_SHORT).show();
                        }
                    } else {
                        Toast.makeText(getApplication(), "没有SD卡",
                                Toast.LENGTH_SHORT).show();
                    }

                    break;
                default:
                    break;
            }
        }
    }
}
