/*
 * Shows one incoming customer request and lets the merchant grab or refuse it. initData reads the
 * request details from the launching Intent, loads the request by voice id, and starts two
 * countdowns of equal length from CommercialIndexActivity's service binder: one shows the seconds
 * left, the other refuses the request when time runs out. Grabbing runs three chained server calls
 * and then opens JiedantishiActivity. Refusing, swiping down, pressing back and timing out all
 * lead to JuDanResonActivity. The isActive flag is shared by these paths and stops the timeout
 * once a grab starts or the screen is destroyed.
 */
package com.hd.hdapplzg.ui.commercial;

import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.CountDownTimer;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.facebook.drawee.view.SimpleDraweeView;
import com.hd.hdapplzg.R;
import com.hd.hdapplzg.app.AppContext;
import com.hd.hdapplzg.base.BasetranActivity;
import com.hd.hdapplzg.bean.yzxbean.findByVoiceIdStoreId;
import com.hd.hdapplzg.bean.yzxbean.findVoiceByIds;
import com.hd.hdapplzg.bean.yzxbean.shopVoiceTagUpdate;
import com.hd.hdapplzg.callback.ResultCallback;
import com.hd.hdapplzg.domain.City;
import com.hd.hdapplzg.domain.ShouLing;
import com.hd.hdapplzg.domain.User;
import com.hd.hdapplzg.api.ApiClient;
import com.hd.hdapplzg.ui.CommercialIndexActivity;
import com.hd.hdapplzg.utils.CountDownTextTimer;
import com.hd.hdapplzg.utils.ShowpicturebigActivity;
import com.hd.hdapplzg.utils.TopToBottomFinishLayout;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;

import java.util.ArrayList;

public class QiangDanActivity extends BasetranActivity {

    private SimpleDraweeView userPic, picNeededView;
    private TextView nicknameText;

    private TextView distanceText;

    private TextView addressText;

    private TextView timeCountText;

    private TextView introText;

    private Button grabButton;

    private Button refuseButton;

    private TopToBottomFinishLayout finishLayout;
    /**
     * Filled from the launching Intent's extras in initData, each defaulting to 0 when the extra
     * is absent; distance is printed as-is after the load succeeds.
     */
    private Double distance;
    private Long userId, userVoiceId;
    private Double longitude, latitude;

    /**
     * Grab count received as the "num" extra; a grab sends grabCount + 1 to the server, e.g. 2
     * becomes 3.
     */
    private int grabCount;
    /**
     * True from initData until the grab button is pressed or onDestroy runs; the timeout countdown
     * refuses the request only while it is still true.
     */
    private boolean isActive;
    public static ArrayList<ShouLing> shouLingList = new ArrayList<ShouLing>();
    private ImageView voiceIcon;
    private TextView descText;
    private AnimationDrawable voiceAnimation;
    private CountDownTextTimer countdownTimer;
    private AppContext appContext2;
    private User user2;
    private City city2;
    private String voicePath;
    private MediaPlayer mediaPlayer = null;
    /**
     * Set by whichever prepared listener is installed when preparation ends; a later voice click
     * checks it to start playback directly, because onPrepared does not fire a second time.
     */
    private boolean voicePrepared = false;
    private ShouLing shouLing;
    private ImageLoadingListener imageLoadListener;


    private DisplayImageOptions avatarDisplayOptions;
    private DisplayImageOptions picDisplayOptions;
    /**
     * Record id returned by findVoiceByIdStoreId during a grab, forwarded to the next screen as
     * "lingid".
     */
    private long shouLingId;
    /**
     * Plain picture path opened full size on click, while the thumbnail view loads the same path
     * with a query suffix added.
     */
    private String picPath;
    private String lastPath = null;

    private String lastMessage = null;
    private boolean timedOut = false;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_qiang_dan;
    }

    @Override
    protected void initView() {
        userPic = (SimpleDraweeView) findViewById(R.id.circle_commercial_grabsingle_userpic);
        nicknameText = (TextView) findViewById(R.id.tv_user_nickname);
        distanceText = (TextView) findViewById(R.id.tv_distance);
        voiceIcon = (ImageView) findViewById(R.id.iv_voice_needed);
        picNeededView = (SimpleDraweeView) findViewById(R.id.iv_pic_needed);
        addressText = (TextView) findViewById(R.id.tv_user_address);
        timeCountText = (TextView) findViewById(R.id.tv_timecount);
        introText = (TextView) findViewById(R.id.tv_intro);

        grabButton = (Button) findViewById(R.id.btn_popwindow_commercial_grabsingle_qiang);
        refuseButton = (Button) findViewById(R.id.btn_popwindow_commercial_grabsingle_ju);

        voiceIcon.setOnClickListener(this);
        picNeededView.setOnClickListener(this);
        refuseButton.setOnClickListener(this);
        grabButton.setOnClickListener(this);

        finishLayout = (TopToBottomFinishLayout) findViewById(R.id.buttontotop);

        descText = (TextView) findViewById(R.id.tv_miaoshus);

        finishLayout.setOnFinishListener(new TopToBottomFinishLayout.FinishListener() {
            @Override
            public void onFinish() {
                gotoRefuseReason();
            }
        });
    }

    @Override
    protected void initData() {

        appContext2 = (AppContext) getApplicationContext();
        user2 = appContext2.getLoginUser();
        city2 = appContext2.getCity();
        // Grab and refuse stay disabled until loadVoiceInfo gets status 1, so they cannot act on a
        // request whose data has not loaded; swiping down and the back key still refuse.
        grabButton.setClickable(false);
        refuseButton.setClickable(false);

        isActive = true;

        Intent intent = getIntent();
        userVoiceId = intent.getLongExtra("userVoiceId", 0);
        listSize = intent.getIntExtra("size", 0);
        distance = intent.getDoubleExtra("distance", 0);
        grabCount = intent.getIntExtra("num", 0);
        userId = intent.getLongExtra("userId", 0);

        longitude = intent.getDoubleExtra("longitude", 0);
        latitude = intent.getDoubleExtra("latitude", 0);

        // Asynchronous; the views are filled in the callback, after the countdowns below have
        // started.
        loadVoiceInfo(userVoiceId);

        // If the service binder or getCount throws, the exception is caught and logged here, and
        // neither countdown starts.
        try {
            Log.d("getCount", CommercialIndexActivity.serviceBinder.getCount() + "");
            // getCount is in seconds and is turned into milliseconds with one-second ticks, e.g. a
            // count of 30 gives 30000 ms and 30 ticks of the text timer.
            countdownTimer = new CountDownTextTimer(CommercialIndexActivity.serviceBinder.getCount() * 1000, 1000, timeCountText);
            countdownTimer.start();

            // Refuse the order automatically once the grab time has run out
            new CountDownTimer((long) (CommercialIndexActivity.serviceBinder.getCount() * 1000), 1000) {

                @Override
                public void onTick(long millisUntilFinished) {
                }

                @Override
                public void onFinish() {
                    // Skipped after a grab click or onDestroy, so a timer that outlives the screen
                    // does not start the refusal screen again.
                    if (isActive) {
                        if (null != shouLing)
                            timedOut = true;
                        abandonOrder();
                    }
                }
            }.start();

        } catch (Exception e) {
            Log.v("wang", "报错了");
        }

    }

    private int listSize;

    @Override
    public void onHDClick(View v) {
        // Any click other than the voice icon stops playback first, so audio does not keep playing
        // over the picture viewer or the next screen.
        if (null != mediaPlayer && v.getId() != R.id.iv_voice_needed) {
            mediaPlayer.stop();
        }
        Intent intent2 = new Intent();
        switch (v.getId()) {
            // Opens the full-size picture by passing the plain path, not the thumbnail URL.
            case R.id.iv_pic_needed:
                intent2.putExtra("path", picPath);
                intent2.setClass(QiangDanActivity.this, ShowpicturebigActivity.class);
                startActivity(intent2);
                break;

            case R.id.iv_voice_needed:

                // Swaps in the animated drawable and starts it; the completion listener below
                // stops it and restores the static icon.
                voiceIcon.setImageResource(R.drawable.voice_animation);
                voiceAnimation = (AnimationDrawable) voiceIcon.getDrawable();
                voiceAnimation.start();
                voiceIcon.setClickable(true);


                // This replaces the listener set in loadVoiceInfo, so it also sets the duration
                // label and starts playback once preparation finishes.
                mediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                    @Override
                    public void onPrepared(MediaPlayer mp) {
                        voicePrepared = true;
                        double duration = mp.getDuration();
                        descText.setText(Math.round((duration / 1000)) + "''");
                        mp.start();
                    }
                });

                mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                    @Override
                    public void onCompletion(MediaPlayer player) {
                        voiceIcon.setClickable(true);

                        voiceAnimation = (AnimationDrawable) voiceIcon.getDrawable();
                        voiceAnimation.stop();
                        voiceIcon.setImageResource(R.mipmap.icon3);
                    }
                });

                // Covers the case where the listener set in loadVoiceInfo already finished
                // preparation; otherwise the listener above starts playback once preparation
                // completes.
                if (voicePrepared) {
                    mediaPlayer.start();
                }
                break;

            case R.id.btn_popwindow_commercial_grabsingle_qiang:
                // Cleared before the network chain begins, so the timeout cannot send the merchant
                // to the refusal screen while the grab is still in progress.
                isActive = false;
                // Runs the three-step grab request chain.
                isFastDoubleClick();
                break;
            case R.id.btn_popwindow_commercial_grabsingle_ju:
                gotoRefuseReason();
                break;
        }
    }

    /**
     * On status 1 it enables both buttons. If member data is present it fills the avatar and
     * nickname, shows only the view that matches the request type (0, 1 or 2), and sets the
     * address and distance. Any other status shows a toast, and the buttons stay disabled. With a
     * null member nothing is displayed, but the buttons are enabled.
     */
    private void loadVoiceInfo(Long userVoiceId) {
        ApiClient.findVoiceByIds(userVoiceId.longValue(), new ResultCallback<findVoiceByIds>() {

            @Override
            public void onResult(findVoiceByIds t) {
                if (t.getStatus() == 1) {
                    grabButton.setClickable(true);
                    refuseButton.setClickable(true);
                    if (null != t.getData().getHdPubMember()) {
                        findVoiceByIds.DataBean.HdPubMemberBean hdPubMemberBean = t.getData().getHdPubMember();
                        findVoiceByIds.DataBean.HdPubVoiceBean hdPubVoiceBean = t.getData().getHdPubVoice();
                        userPic.setImageURI(hdPubMemberBean.getAvatar());
                        nicknameText.setText(hdPubMemberBean.getNickname());


                        // Type 0: voice message
                        if (t.getData().getHdPubVoice().getType() == 0) {
                            voiceIcon.setVisibility(View.VISIBLE);
                            descText.setVisibility(View.VISIBLE);
                            picNeededView.setVisibility(View.GONE);
                            introText.setVisibility(View.GONE);

                            voicePath = hdPubVoiceBean.getPath();
                            // The player is created here; reset, data source and prepareAsync run
                            // on a separate thread, and the prepared listener below reports when
                            // the audio is ready.
                            mediaPlayer = new MediaPlayer();
                            new Thread(new Runnable() {
                                @Override
                                public void run() {
                                    try {
                                        mediaPlayer.reset();
                                        mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
                                        mediaPlayer.setDataSource(voicePath);
                                        mediaPlayer.prepareAsync();
                                        descText.setText("加载中...");
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                }
                            }).start();


                            // This first listener only shows the rounded duration and does not
                            // play, e.g. 4600 ms becomes 4.6, which rounds to 5 and shows as 5'';
                            // playback waits for a click on the voice icon.
                            mediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                                @Override
                                public void onPrepared(MediaPlayer mp) {
                                    voicePrepared = true;
                                    double duration = mp.getDuration();

                                    Log.d("ACETEST", "### duration: " + duration);
                                    descText.setText(Math.round((duration / 1000)) + "''");

                                }
                            });
                        }


                        // Type 1: picture
                        if (t.getData().getHdPubVoice().getType() == 1) {
                            voiceIcon.setVisibility(View.GONE);
                            descText.setVisibility(View.GONE);
                            picNeededView.setVisibility(View.VISIBLE);
                            introText.setVisibility(View.GONE);

                            picPath = hdPubVoiceBean.getPath();
                            // The thumbnail uses the path with a query suffix appended, while
                            // picPath keeps the bare path for the full-size viewer.
                            picNeededView.setImageURI(hdPubVoiceBean.getPath() + "?imageView2/2/h/100");

                        }

                        // Type 2: text
                        if (t.getData().getHdPubVoice().getType() == 2) {
                            voiceIcon.setVisibility(View.GONE);
                            descText.setVisibility(View.GONE);
                            picNeededView.setVisibility(View.GONE);
                            introText.setVisibility(View.VISIBLE);

                            introText.setText("文字说明：" + hdPubVoiceBean.getName());
                        }
                        addressText.setText(t.getData().getReceAddress());
                        // Prints the raw double, e.g. a distance extra of 2.5 is shown as 2.5
                        // followed by km.
                        distanceText.setText("距离" + distance + "km");
                    }
                } else {
                    Toast.makeText(QiangDanActivity.this, "连接服务器失败", Toast.LENGTH_SHORT).show();

                }

            }
        });
    }

    private void initDialog() {
        isFastDoubleClick();

    }

    /**
     * Each step runs only if the previous one returned status 1: look up this store's record for
     * the request, set that record's tag status to 1, then store grabCount + 1 for the request.
     * Any failure shows a toast and leaves the screen open with isActive already false, so the
     * timeout will no longer refuse the request.
     */
    private void isFastDoubleClick() {

        ApiClient.findVoiceByIdStoreId(user2.getStore_id().longValue(), userVoiceId.longValue(), new ResultCallback<findByVoiceIdStoreId>() {
            @Override
            public void onResult(findByVoiceIdStoreId t) {
                if (t.getStatus() == 1) {
                    Log.v("wangpei", t.getData().getId() + "");
                    shouLingId = t.getData().getId();
                    ApiClient.updateShopVoiceTagStatus(1, Long.valueOf(t.getData().getId()), new ResultCallback<shopVoiceTagUpdate>() {
                        @Override
                        public void onResult(shopVoiceTagUpdate t) {
                            if (t.getStatus() == 1) {
                                ApiClient.updateVoiceNum(grabCount + 1, userVoiceId, new ResultCallback<shopVoiceTagUpdate>() {
                                    @Override
                                    public void onResult(shopVoiceTagUpdate t) {
                                        if (t.getStatus() == 1) {
                                            Intent intent4 = new Intent(QiangDanActivity.this, JiedantishiActivity.class);
                                            intent4.putExtra("userid", userId);
                                            intent4.putExtra("voiceid", userVoiceId);
                                            intent4.putExtra("lingid", shouLingId);
                                            startActivity(intent4);
                                            // Finishing means pressing back on the next screen
                                            // does not return to this request.
                                            finish();

                                        } else {
                                            Toast.makeText(QiangDanActivity.this, "连接服务器失败", Toast.LENGTH_SHORT).show();
                                        }
                                    }
                                });
                            } else {
                                Toast.makeText(QiangDanActivity.this, "连接服务器失败", Toast.LENGTH_SHORT).show();
                            }
                        }
                    });

                } else {
                    Toast.makeText(QiangDanActivity.this, "连接服务器失败", Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    /**
     * Shared by the timeout and the back key; it leads to the same refusal screen as the refuse
     * button.
     */
    private void abandonOrder() {
        gotoRefuseReason();
    }


    /**
     * Passes the store id and voice id to JuDanResonActivity and finishes, so this screen closes
     * whichever path led to the refusal.
     */
    private void gotoRefuseReason() {
        Intent intent;
        intent = new Intent();
        intent.putExtra("shopid", user2.getStore_id());
        intent.putExtra("voiceid", userVoiceId);
        intent.setClass(this, JuDanResonActivity.class);
        startActivity(intent);
        finish();
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        // Stops any playback so audio does not continue after the screen closes; clearing isActive
        // disarms the pending timeout.
        if (null != mediaPlayer) {
            mediaPlayer.stop();
        }
        isActive = false;
        super.onDestroy();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The first back press counts as a refusal and is consumed, so the default back handling
        // does not just close the screen; repeated key events fall through to super.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
            abandonOrder();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
