/*
 * Runs a single form that either creates a shop member or shows and edits an existing one,
 * depending on the "member" intent extra read in initData. In add mode it fetches the image base
 * URL and the next member number. The submit row then reads every field from its view and posts
 * them through ApiClient.addLeaguer, but only once a verification code has been typed. In details
 * mode it loads the member by id, and each row opens a separate editor screen; onActivityResult
 * switches on that screen's result code to update one field or refetch everything. The memberX
 * fields hold loaded or returned values and feed the editors' extras, while the submitX fields are
 * read from the views only at submit time.
 */
package com.hd.hdapplzg.ui.commercial.member;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import com.facebook.drawee.view.SimpleDraweeView;
import com.hd.hdapplzg.R;
import com.hd.hdapplzg.base.BaseActivity;
import com.hd.hdapplzg.bean.yzxbean.LeaguerAddAgo;
import com.hd.hdapplzg.bean.yzxbean.getImgUrl;
import com.hd.hdapplzg.bean.yzxbean.leaguer;
import com.hd.hdapplzg.bean.yzxbean.leaguerAdd;
import com.hd.hdapplzg.bean.yzxbean.phonecode;
import com.hd.hdapplzg.bean.zqbean.TestNewBean;
import com.hd.hdapplzg.callback.ResultCallback;
import com.hd.hdapplzg.api.ApiClient;
import com.hd.hdapplzg.utils.CodeCountDownTimer;
import com.hd.hdapplzg.utils.LoadingDialog;
import com.hd.hdapplzg.utils.PhoneUtils;

/**
 * The store and region ids and the member-number prefix come from the user object, which this
 * class does not declare and so inherits from BaseActivity.
 */
public class AddmemberAcitvity extends BaseActivity {
    private RelativeLayout wangchengRow;
    private TextView professionText;
    private TextView qqText;
    private RelativeLayout xuexingRow;
    /**
     * Created in initData with 61000L, 1000L and the verify-code button as arguments. It is
     * started only from the verify-code click, after the phone text passes both checks.
     */
    private CodeCountDownTimer countDownTimer;
    private View phoneCodeView;
    private TextView heightText;
    /**
     * Holds "add" or "details" as sent by the caller. initData branches on it once, and the points
     * row checks it again on every tap.
     */
    private String mode;
    private RelativeLayout shopLogoRow;
    /**
     * Set only in add mode, from the inherited user, and sent with the new member.
     */
    private Long regionId;
    /**
     * Set only in details mode, from the passed bean. In add mode it stays null, so every editor
     * screen receives a null "id" extra.
     */
    private Long memberId;
    private TextView emailText;
    private TextView titleText;
    private RelativeLayout nameRow;
    private RelativeLayout shenggaoRow;
    private TextView pointsText;
    private TextView marriageText;
    private RelativeLayout sexRow;
    private RelativeLayout youxiangRow;
    private RelativeLayout QQRow;
    private String memberName;
    private TextView levelText;
    private LoadingDialog loadingDialog6;
    private TextView birthdayText;
    /**
     * Filled asynchronously by initDialog. Result 120 prefixes it to the returned file name, so a
     * result that arrives before the callback builds a string that begins with "null".
     */
    private String imgBaseUrl;
    private RelativeLayout dizhiRow;
    private String memberBirthday;
    private String memberSmoking;
    private String memberDrinking;
    private String memberBloodType;
    /**
     * Height last loaded or returned by result 114. It is passed to the height editor, while the
     * submitted heightValue is parsed from the view instead.
     */
    private int height;
    private TextView bloodTypeText;
    private String memberProfession;
    private EditText verifyCodeEdit;
    private RelativeLayout tizhongRow;
    private RelativeLayout hunyinRow;
    private ImageView backButton;
    private RelativeLayout yinjiuRow;
    private RelativeLayout levelRow;
    private TextView sexText;
    private RelativeLayout professionRow;
    private RelativeLayout emailRow;
    private RelativeLayout pointsRow;
    private String submitName;
    private RelativeLayout xiyanRow;
    /**
     * Parsed from the points view at submit time. The addLeaguer call is given the points field,
     * not this value.
     */
    private int pointsValue;
    private String memberAddress;
    private String submitPhone;
    private RelativeLayout verifyCodeRow;
    private int weightValue;
    private TextView nameText;
    private Long storeId;
    private String submitAddress;
    private int levelValue;
    private LinearLayout extraInfoLayout;
    private String memberEmail;
    private ScrollView scrollView;
    /**
     * List position taken from the "i" extra, 0 when absent. It is forwarded unchanged to the
     * delete screen, and result 102 hands it back to this screen's caller.
     */
    private int deleteIndex;
    private String submitProfession;
    private TextView search;
    private TextView verifyCodeButton;
    private RelativeLayout phoneRow;
    /**
     * Built on the first showDeletePopup call and reused on every later call.
     */
    private PopupWindow deletePopup;
    private View popupView;
    private RelativeLayout deleteButton;
    private String memberNote;
    private String memberQq;
    private String memberMarriage;
    private String submitQq;
    private String memberPhone;
    private TextView addressText;
    /**
     * File name returned by the avatar picker under result 120. It stays null when no picture was
     * picked and is sent to addLeaguer as it is.
     */
    private String submitAvatarName;
    /**
     * Serializable bean from the "data" extra in details mode; only its id is read.
     */
    leaguer.DataBean memberData;
    private SimpleDraweeView avatarView;
    /**
     * Numeric sex code as text, filled by the member load or by result 107. When it is non-empty
     * it overrides sexCode at submit time, so it starts empty for add mode.
     */
    private String sexCodeText = "";
    private String submitSexText;
    private RelativeLayout tagRow;
    private String submitMarriage;
    private String pendingText;
    /**
     * Becomes true only after refreshMemberDetails succeeds, never after the first
     * loadMemberDetails. Both back paths read it to decide whether to send result 103.
     */
    private boolean dataLoaded;
    /**
     * Points sent to addLeaguer. It is set by result 113 or by the member load.
     */
    private int points;
    private RelativeLayout birthdayRow;
    private TextView noteText;
    private String submitBloodType;
    private String submitBirthday;
    private String submitNote;
    private String submitDrinking;
    private String submitSmoking;
    private String submitEmail;
    private TextView weightText;


    @Override
    protected int getLayoutId() {
        return R.layout.activity_huiyuanxiangqingye;
    }
    /**
     * Next member number fetched by isFastDoubleClick. It is null until that callback succeeds and
     * is passed to addLeaguer as it is.
     */
    private Long nextMemberNumber;
    /**
     * Binds each row and value view. Most rows use the activity itself as click listener, while
     * avatarView, the code row and the value TextViews are only ever written to.
     */
    @Override
    protected void initView() {

        this.backButton = (ImageView) findViewById(R.id.iv_cpmmercial_goodsmanage_back);
        this.backButton.setOnClickListener(this);
        this.search = (TextView) findViewById(R.id.btn_shangpin_sousuo);
        this.search.setOnClickListener(this);
        this.titleText = (TextView) findViewById(R.id.tv_commercial_goodsmanage_title);
        this.titleText.setOnClickListener(this);
        this.extraInfoLayout = (LinearLayout) findViewById(R.id.wangcheng1);
        this.nameRow = (RelativeLayout) findViewById(R.id.xingming);
        this.nameRow.setOnClickListener(this);
        this.phoneCodeView = findViewById(R.id.phonecode_view);
        this.phoneRow = (RelativeLayout) findViewById(R.id.shoujihao);
        this.phoneRow.setOnClickListener(this);
        this.birthdayRow = (RelativeLayout) findViewById(R.id.chushengriqi);
        this.birthdayRow.setOnClickListener(this);
        this.scrollView = (ScrollView) findViewById(R.id.scrollView);
        // 131072 is ViewGroup.FOCUS_BEFORE_DESCENDANTS. Together with the two focusable calls
        // below, it lets the scroll view take focus ahead of its children, instead of an EditText
        // grabbing it when the screen opens.
        this.scrollView.setDescendantFocusability(131072);
        this.scrollView.setFocusable(true);
        this.scrollView.setFocusableInTouchMode(true);
        // Any touch pulls focus onto the scroll view, which moves it off an edited field.
        // Returning false leaves the event unconsumed, so scrolling still works.
        this.scrollView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                v.requestFocusFromTouch();
                return false;
            }
        });
        this.verifyCodeButton = (TextView) findViewById(R.id.tv_get_verifycode);
        this.verifyCodeButton.setOnClickListener(this);
        this.sexRow = (RelativeLayout) findViewById(R.id.xingbie);
        this.sexRow.setOnClickListener(this);
        this.shopLogoRow = (RelativeLayout) findViewById(R.id.dianpulogo);
        this.shopLogoRow.setOnClickListener(this);
        this.professionRow = (RelativeLayout) findViewById(R.id.zhiye);
        this.professionRow.setOnClickListener(this);
        this.levelRow = (RelativeLayout) findViewById(R.id.huiyuanjibie);
        this.levelRow.setOnClickListener(this);
        this.tagRow = (RelativeLayout) findViewById(R.id.huiyuanbiaoqian);
        this.tagRow.setOnClickListener(this);
        this.QQRow = (RelativeLayout) findViewById(R.id.QQ);
        this.QQRow.setOnClickListener(this);
        this.wangchengRow = (RelativeLayout) findViewById(R.id.wangcheng);
        this.wangchengRow.setOnClickListener(this);
        this.emailRow = (RelativeLayout) findViewById(R.id.youxiang);
        this.emailRow.setOnClickListener(this);
        this.pointsRow = (RelativeLayout) findViewById(R.id.chushijifen);
        this.pointsRow.setOnClickListener(this);
        this.shenggaoRow = (RelativeLayout) findViewById(R.id.shenggao);
        this.shenggaoRow.setOnClickListener(this);
        this.tizhongRow = (RelativeLayout) findViewById(R.id.tizhong);
        this.tizhongRow.setOnClickListener(this);
        this.xuexingRow = (RelativeLayout) findViewById(R.id.xuexing);
        this.xuexingRow.setOnClickListener(this);
        this.avatarView = (SimpleDraweeView) findViewById(R.id.circle_commercial_shop_touxiang);
        this.xiyanRow = (RelativeLayout) findViewById(R.id.xiyan);
        this.xiyanRow.setOnClickListener(this);
        this.yinjiuRow = (RelativeLayout) findViewById(R.id.yinjiu);
        this.yinjiuRow.setOnClickListener(this);
        this.hunyinRow = (RelativeLayout) findViewById(R.id.hunyin);
        this.hunyinRow.setOnClickListener(this);
        this.dizhiRow = (RelativeLayout) findViewById(R.id.dizhi);
        this.dizhiRow.setOnClickListener(this);
        // The code row gets no click listener; initData only shows it in add mode, and the code
        // itself is typed into verifyCodeEdit.
        this.verifyCodeRow = (RelativeLayout) findViewById(R.id.yanzhengma);
        this.memberNumberText = (TextView) findViewById(R.id.tv_huiyuanhao);
        this.nameText = (TextView) findViewById(R.id.tv_xingming);
        this.phoneText = (TextView) findViewById(R.id.tv_shoujihao);
        this.addressText = (TextView) findViewById(R.id.tv_dizhi);
        this.birthdayText = (TextView) findViewById(R.id.tv_chushengriqi);
        this.sexText = (TextView) findViewById(R.id.tv_xingbie);
        this.professionText = (TextView) findViewById(R.id.tv_zhiye);
        this.levelText = (TextView) findViewById(R.id.tv_huiyuanjibie);
        this.noteText = (TextView) findViewById(R.id.tv_huiyuanbiaoqian);
        this.qqText = (TextView) findViewById(R.id.tv_QQ);
        this.emailText = (TextView) findViewById(R.id.tv_youxiang);
        this.pointsText = (TextView) findViewById(R.id.tv_chushijifen);
        this.heightText = (TextView) findViewById(R.id.tv_shenggao);
        this.weightText = (TextView) findViewById(R.id.tv_tizhong);
        this.bloodTypeText = (TextView) findViewById(R.id.tv_xuexing);
        this.smokingText = (TextView) findViewById(R.id.tv_xiyan);
        this.drinkingText = (TextView) findViewById(R.id.tv_yinjiu);
        this.marriageText = (TextView) findViewById(R.id.tv_hunyin);
        this.verifyCodeEdit = (EditText) findViewById(R.id.et_yanzhenma);
    }

    /**
     * The network calls started here finish later, so imgBaseUrl and nextMemberNumber stay null
     * until their callbacks have run.
     */
    @Override
    protected void initData() {
        // The dialog has to exist before loadMemberDetails runs, because that method shows it
        // straight away.
        this.loadingDialog6 = new LoadingDialog(this);
        this.dataLoaded = false;
        // The image base URL is requested in both modes, before the mode is read.
        initDialog();
        // 0 is View.VISIBLE. The points row shows in both modes, but a tap on it in details mode
        // only shows a toast.
        this.pointsRow.setVisibility(0);
        // A missing extra leaves mode null, and the equals call below then throws
        // NullPointerException. Any other unknown value skips both branches.
        this.mode = getIntent().getStringExtra("member");
        if (this.mode.equals("add")) {
            this.titleText.setText("");
            // 8 is View.GONE, which hides the delete entry point while adding.
            this.search.setVisibility(8);
            this.verifyCodeRow.setVisibility(0);
            this.phoneCodeView.setVisibility(0);
            this.extraInfoLayout.setVisibility(0);
            this.regionId = this.user.getRegion_id();
            this.storeId = this.user.getStore_id();
            // Requests the next member number for storeId. Submitting before this reply arrives
            // sends a null number.
            isFastDoubleClick();
        } else if (this.mode.equals("details")) {
            this.titleText.setText("");
            this.search.setVisibility(0);
            // Details mode expects a leaguer.DataBean under "data"; getId is called on it straight
            // away.
            this.memberData = (leaguer.DataBean) getIntent().getSerializableExtra("data");
            this.memberId = this.memberData.getId();
            this.deleteIndex = getIntent().getIntExtra("i", 0);
            loadMemberDetails();
        }
        // The timer is built after the mode branches, so it exists in both modes even though the
        // code row is only shown when adding.
        this.countDownTimer = new CodeCountDownTimer(61000L, 1000L, this.verifyCodeButton);
    }

    /**
     * Each editor row starts a child screen with the member id and, for some rows, the current
     * value. The request code passed (101, 102 or 103) is never inspected, because
     * onActivityResult switches on the child's result code.
     */
    @Override
    public void onHDClick(View viewClick) {
        switch (viewClick.getId()) {
            case R.id.shoujihao:
                startActivityForResult(new Intent(this, HyshoujihaoAcitvity.class).putExtra("id", this.memberId).putExtra("phone", this.memberPhone), 103);
                return;
            case R.id.dizhi:
                startActivityForResult(new Intent(this, HydizhiAcitvity.class).putExtra("id", this.memberId).putExtra("address", this.memberAddress), 101);
                return;
            case R.id.xiyan:
                startActivityForResult(new Intent(this, HyxiyanAcitvity.class).putExtra("id", this.memberId), 101);
                return;
            case R.id.dianpulogo:
                startActivityForResult(new Intent(this, CircleCommercialCameraselection_member.class).putExtra("id", this.memberId), 101);
                return;
            case R.id.chushengriqi:
                startActivityForResult(new Intent(this, HychushengriqiAcitvity.class).putExtra("id", this.memberId).putExtra("birthday", this.memberBirthday), 103);
                return;
            case R.id.zhiye:
                startActivityForResult(new Intent(this, HyzhiyeAcitvity.class).putExtra("id", this.memberId).putExtra("professional", this.memberProfession), 101);
                return;
            case R.id.tv_get_verifycode:
                // The phone text is checked first for being empty and then against
                // PhoneUtils.isPhoneNumber. Only a number that passes both starts the countdown
                // and sends the code request, so the timer and the request always begin together.
                if (TextUtils.isEmpty(this.phoneText.getText())) {
                    Toast.makeText(this, "请先输入手机号码", 0).show();
                } else if (PhoneUtils.isPhoneNumber(this.phoneText.getText().toString())) {
                    this.countDownTimer.start();
                    requestPhoneCode();
                } else {
                    Toast.makeText(this, "手机格式不正确", 0).show();
                }
                Toast.makeText(this, "", 0).show();
                return;
            case R.id.hunyin:
                startActivityForResult(new Intent(this, HyhunyinAcitvity.class).putExtra("id", this.memberId), 101);
                return;
            case R.id.QQ:
                startActivityForResult(new Intent(this, HyQQAcitvity.class).putExtra("id", this.memberId).putExtra("qq", this.memberQq), 101);
                return;
            case R.id.huiyuanbiaoqian:
                startActivityForResult(new Intent(this, HyhuiyuanbiaoqianAcitvity.class).putExtra("id", this.memberId), 101);
                return;
            case R.id.huiyuanjibie:
                startActivityForResult(new Intent(this, HyhuiyuanjibieAcitvity.class).putExtra("id", this.memberId), 101);
                return;
            case R.id.youxiang:
                startActivityForResult(new Intent(this, HyyouxiangAcitvity.class).putExtra("id", this.memberId).putExtra("email", this.memberEmail), 101);
                return;
            case R.id.shenggao:
                startActivityForResult(new Intent(this, HyshenggaoAcitvity.class).putExtra("id", this.memberId).putExtra("height", this.height), 101);
                return;
            // The back icon and the title share this path with onBackPressed. The caller receives
            // 103 only after this screen has reloaded the member successfully.
            case R.id.iv_cpmmercial_goodsmanage_back:
            case R.id.tv_commercial_goodsmanage_title:
                if (this.dataLoaded) {
                    setResult(103);
                    finish();
                } else {
                    finish();
                }
                return;
            case R.id.tizhong:
                startActivityForResult(new Intent(this, HytizhongAcitvity.class).putExtra("id", this.memberId).putExtra("weight", this.weight), 101);
                return;
            case R.id.wangcheng:
                // Every value is read fresh from the views at submit time, so input from the
                // editors reaches the request only through what their results wrote into these
                // TextViews.
                this.submitName = this.nameText.getText().toString();
                this.submitPhone = this.phoneText.getText().toString();
                this.submitAddress = this.addressText.getText().toString();
                this.submitPhone = this.phoneText.getText().toString();
                this.submitVerifyCode = this.verifyCodeEdit.getText().toString();
                this.submitBirthday = this.birthdayText.getText().toString();
                this.submitSexText = this.sexText.getText().toString();
                // The code is derived from the sex label text: "1" gives 1, "0" gives 0 and
                // anything else gives 2. It only matters when sexCodeText is empty, as the
                // addLeaguer argument shows.
                if (this.submitSexText.equals("1")) {
                    this.sexCode = 1;
                } else if (this.submitSexText.equals("0")) {
                    this.sexCode = 0;
                } else {
                    this.sexCode = 2;
                }
                this.submitProfession = this.professionText.getText().toString();
                // Level, points, height and weight are parsed as int, and empty text gives 0. For
                // example "170" in the height view gives heightValue 170, while non-numeric text
                // throws NumberFormatException and ends the click handler.
                if (!"".equals(this.levelText.getText().toString())) {
                    this.levelValue = Integer.parseInt(this.levelText.getText().toString());
                } else {
                    this.levelValue = 0;
                }
                this.submitNote = this.noteText.getText().toString();
                this.submitQq = this.qqText.getText().toString();
                this.submitEmail = this.emailText.getText().toString();
                if (!"".equals(this.pointsText.getText().toString())) {
                    this.pointsValue = Integer.parseInt(this.pointsText.getText().toString());
                } else {
                    this.pointsValue = 0;
                }
                if (!"".equals(this.heightText.getText().toString())) {
                    this.heightValue = Integer.parseInt(this.heightText.getText().toString());
                } else {
                    this.heightValue = 0;
                }
                if (!"".equals(this.weightText.getText().toString())) {
                    this.weightValue = Integer.parseInt(this.weightText.getText().toString());
                } else {
                    this.weightValue = 0;
                }
                this.submitBloodType = this.bloodTypeText.getText().toString();
                // A blank or whitespace-only code stops the submit here with a toast, before any
                // network call is made.
                if (TextUtils.isEmpty(this.verifyCodeEdit.getText().toString().trim())) {
                    Toast.makeText(this, "", 0).show();
                    return;
                } else {
                    // The sex argument prefers sexCodeText, so "1" sends 1 whatever the label
                    // says, and an empty sexCodeText falls back to sexCode. nextMemberNumber,
                    // submitAvatarName and the smoking, drinking and marriage values stay null if
                    // their callbacks or editors never ran.
                    ApiClient.addLeaguer(this.storeId, this.regionId, this.nextMemberNumber, this.submitName, this.submitPhone, this.submitVerifyCode, this.submitAddress, this.submitAvatarName, this.submitBirthday, TextUtils.isEmpty(this.sexCodeText) ? this.sexCode : Integer.valueOf(this.sexCodeText).intValue(), this.submitProfession, this.levelValue, this.submitNote, this.submitQq, this.submitEmail, this.points, this.heightValue, this.weightValue, this.submitBloodType, this.submitSmoking, this.submitDrinking, this.submitMarriage, new ResultCallback<leaguerAdd>() {
                        @Override
                        public void onResult(leaguerAdd leaguerAdd) {
                            // Status 1 means the member was created, and result 103 tells the
                            // caller before this screen closes. Any other status shows the server
                            // message and keeps the form open for another attempt.
                            if (leaguerAdd.getStatus() == 1) {
                                AddmemberAcitvity.this.setResult(103);
                                AddmemberAcitvity.this.finish();
                                Toast.makeText(AddmemberAcitvity.this, "", 0).show();
                                return;
                            }
                            Toast.makeText(AddmemberAcitvity.this, "" + leaguerAdd.getMsg(), 0).show();
                        }
                    });
                    return;
                }
            case R.id.xuexing:
                startActivityForResult(new Intent(this, HyxuexingAcitvity.class).putExtra("id", this.memberId), 101);
                return;
            case R.id.xingming:
                startActivityForResult(new Intent(this, HyxingmingAcitvity.class).putExtra("id", this.memberId).putExtra("name", this.memberName), 102);
                return;
            case R.id.xingbie:
                startActivityForResult(new Intent(this, HyxingbieAcitvity.class).putExtra("id", this.memberId).putExtra("", this.sexCodeText), 101);
                return;
            case R.id.yinjiu:
                startActivityForResult(new Intent(this, HyyinjiuAcitvity.class).putExtra("id", this.memberId), 101);
                return;
            case R.id.btn_shangpin_sousuo:
                // The delete screen gets the id, name and list index. If it answers with result
                // 102, the index is passed on to this screen's caller.
                startActivityForResult(new Intent(this, HydeleteActivity.class).putExtra("id", this.memberId).putExtra("name", this.memberName).putExtra("i", this.deleteIndex), 101);
                return;
            case R.id.chushijifen:
                // Points can only be set while adding; in details mode a toast says they cannot be
                // changed.
                if (this.mode.equals("details")) {
                    Toast.makeText(this, "会员积分无法修改", 0).show();
                    return;
                } else {
                    startActivityForResult(new Intent(this, HychushijifenAcitvity.class).putExtra("id", this.memberId).putExtra("points", this.points), 101);
                    return;
                }
            default:
                return;
        }
    }
    /**
     * Fetches the image base URL. On status 1 it is stored for the avatar result, and otherwise
     * the server message is shown and imgBaseUrl stays null.
     */
    private void initDialog() {
        ApiClient.getImgUrl("", new ResultCallback<getImgUrl>() {
            @Override
            public void onResult(getImgUrl getImgUrl) {
                if (getImgUrl.getStatus() == 1) {
                    AddmemberAcitvity.this.imgBaseUrl = getImgUrl.getData();
                    Log.v("wangpei", AddmemberAcitvity.this.imgBaseUrl);
                    return;
                }
                Toast.makeText(AddmemberAcitvity.this, "" + getImgUrl.getMsg(), 0).show();
            }
        });
    }
    /**
     * Asks the server for the next member number of storeId. On status 1 the number is kept for
     * submission and displayed after the store id by plain concatenation, so store id 12 with
     * number 5 shows "125". On any other status the message is shown and nextMemberNumber stays
     * null.
     */
    private void isFastDoubleClick() {
        ApiClient.leaguerAddAgo(this.storeId, new ResultCallback<LeaguerAddAgo>() {
            @Override
            public void onResult(LeaguerAddAgo leaguerAddAgo) {
                if (leaguerAddAgo.getStatus() == 1) {
                    AddmemberAcitvity.this.nextMemberNumber = leaguerAddAgo.getData();
                    Log.v("member", "" + String.valueOf(AddmemberAcitvity.this.nextMemberNumber));
                    AddmemberAcitvity.this.memberNumberText.setText("" + AddmemberAcitvity.this.user.getStore_id() + String.valueOf(AddmemberAcitvity.this.nextMemberNumber));
                    return;
                }
                Toast.makeText(AddmemberAcitvity.this, "" + leaguerAddAgo.getMsg(), 0).show();
            }
        });
    }
    /**
     * Initial fetch for details mode. It shows the loading dialog, requests the member by memberId
     * and, on status 1, copies each value into both its memberX field and its view. The dialog is
     * dismissed on both outcomes. Unlike refreshMemberDetails, it appends a fixed query suffix to
     * the avatar path and leaves dataLoaded false.
     */
    private void loadMemberDetails() {
        this.loadingDialog6.show();
        ApiClient.fetchTestBean(this.memberId, new ResultCallback<TestNewBean>() {
            @Override
            public void onResult(TestNewBean testNewBean) {
                if (testNewBean.getStatus() == 1) {
                    TestNewBean.DataBean data1 = testNewBean.getData();
                    AddmemberAcitvity.this.memberNumberText.setText("" + data1.getMemberNumber());
                    AddmemberAcitvity.this.memberNumberText.setText("" + AddmemberAcitvity.this.memberNumberText.getText().toString());
                    AddmemberAcitvity.this.avatarView.setImageURI(data1.getHeadpath() + "?imageView2/2/h/100");
                    AddmemberAcitvity.this.memberName = data1.getName();
                    AddmemberAcitvity.this.nameText.setText(data1.getName());
                    AddmemberAcitvity.this.memberPhone = data1.getPhone();
                    AddmemberAcitvity.this.phoneText.setText(data1.getPhone());
                    AddmemberAcitvity.this.memberAddress = data1.getAddress();
                    AddmemberAcitvity.this.addressText.setText(data1.getAddress());
                    AddmemberAcitvity.this.memberBirthday = "" + data1.getBirthday();
                    AddmemberAcitvity.this.birthdayText.setText(data1.getBirthday());
                    // Sex, smoking, drinking and marriage arrive as codes. The raw code is kept as
                    // text, which is what lets sexCodeText later override the label-based sex code
                    // at submit time.
                    AddmemberAcitvity.this.sexCodeText = "" + data1.getSex();
                    if (AddmemberAcitvity.this.sexCodeText.equals("1")) {
                        AddmemberAcitvity.this.sexText.setText("");
                    } else if (AddmemberAcitvity.this.sexCodeText.equals("0")) {
                        AddmemberAcitvity.this.sexText.setText("");
                    } else {
                        AddmemberAcitvity.this.sexText.setText("");
                    }
                    AddmemberAcitvity.this.memberProfession = data1.getProfessional();
                    AddmemberAcitvity.this.professionText.setText(data1.getProfessional());
                    AddmemberAcitvity.this.levelText.setText("" + data1.getLevel());
                    AddmemberAcitvity.this.memberNote = data1.getNote();
                    AddmemberAcitvity.this.noteText.setText(data1.getNote());
                    AddmemberAcitvity.this.memberQq = data1.getQq();
                    AddmemberAcitvity.this.qqText.setText(data1.getQq());
                    AddmemberAcitvity.this.memberEmail = data1.getEmail();
                    AddmemberAcitvity.this.emailText.setText(data1.getEmail());
                    // Points, height and weight are kept as ints, so the editors get numbers
                    // rather than the displayed text.
                    AddmemberAcitvity.this.points = data1.getPoints();
                    AddmemberAcitvity.this.pointsText.setText("" + data1.getPoints());
                    AddmemberAcitvity.this.height = data1.getHeight();
                    AddmemberAcitvity.this.weight = data1.getWeight();
                    AddmemberAcitvity.this.heightText.setText(data1.getHeight() + "");
                    AddmemberAcitvity.this.weightText.setText(data1.getWeight() + "");
                    AddmemberAcitvity.this.memberBloodType = "" + data1.getBloodtype();
                    if (AddmemberAcitvity.this.memberBloodType.equals("")) {
                        AddmemberAcitvity.this.bloodTypeText.setText("");
                    } else if (AddmemberAcitvity.this.memberBloodType.equals("")) {
                        AddmemberAcitvity.this.bloodTypeText.setText("");
                    } else if (AddmemberAcitvity.this.memberBloodType.equals("")) {
                        AddmemberAcitvity.this.bloodTypeText.setText("");
                    } else if (AddmemberAcitvity.this.memberBloodType.equals("")) {
                        AddmemberAcitvity.this.bloodTypeText.setText("");
                    } else {
                        AddmemberAcitvity.this.bloodTypeText.setText("");
                    }
                    AddmemberAcitvity.this.memberSmoking = "" + data1.getSmoking();
                    if (AddmemberAcitvity.this.memberSmoking.equals("1")) {
                        AddmemberAcitvity.this.smokingText.setText("");
                    } else if (AddmemberAcitvity.this.memberSmoking.equals("0")) {
                        AddmemberAcitvity.this.smokingText.setText("");
                    } else {
                        AddmemberAcitvity.this.smokingText.setText("");
                    }
                    AddmemberAcitvity.this.memberDrinking = "" + data1.getDrinking();
                    if (AddmemberAcitvity.this.memberDrinking.equals("1")) {
                        AddmemberAcitvity.this.drinkingText.setText("");
                    } else if (AddmemberAcitvity.this.memberDrinking.equals("0")) {
                        AddmemberAcitvity.this.drinkingText.setText("");
                    } else {
                        AddmemberAcitvity.this.drinkingText.setText("");
                    }
                    AddmemberAcitvity.this.memberMarriage = "" + data1.getMarriage();
                    if (AddmemberAcitvity.this.memberMarriage.equals("2")) {
                        AddmemberAcitvity.this.marriageText.setText("");
                    } else if (AddmemberAcitvity.this.memberMarriage.equals("1")) {
                        AddmemberAcitvity.this.marriageText.setText("");
                    } else if (AddmemberAcitvity.this.memberMarriage.equals("3")) {
                        AddmemberAcitvity.this.marriageText.setText("");
                    } else {
                        AddmemberAcitvity.this.marriageText.setText("");
                    }
                    AddmemberAcitvity.this.loadingDialog6.dismiss();
                } else {
                    AddmemberAcitvity.this.loadingDialog6.dismiss();
                    Toast.makeText(AddmemberAcitvity.this, "" + testNewBean.getMsg(), 0).show();
                }
            }
        });
    }
    /**
     * Sends the trimmed phone text to the code service. Statuses 3, 4 and 5 report a bad format, a
     * phone that is already registered and a phone that is not registered. Statuses outside 1 to 5
     * show nothing, and the countdown keeps running whatever comes back.
     */
    private void requestPhoneCode() {
        ApiClient.sendPhoneCode(this.phoneText.getText().toString().trim(), new ResultCallback<phonecode>() {
            @Override
            public void onResult(phonecode phonecode) {
                Log.v("wangpei", "" + phonecode);
                if (phonecode.getStatus() == 1) {
                    Toast.makeText(AddmemberAcitvity.this, "", 0).show();
                } else if (phonecode.getStatus() == 2) {
                    Toast.makeText(AddmemberAcitvity.this, "", 0).show();
                } else if (phonecode.getStatus() == 3) {
                    Toast.makeText(AddmemberAcitvity.this, "手机号格式不正确", 0).show();
                } else if (phonecode.getStatus() == 4) {
                    Toast.makeText(AddmemberAcitvity.this, "手机号已存在", 0).show();
                } else if (phonecode.getStatus() == 5) {
                    Toast.makeText(AddmemberAcitvity.this, "手机号不存在", 0).show();
                }
            }
        });
    }
    /**
     * Shows a delete popup below the given view. The popup, its layout and the delete button are
     * inflated only once, and the button sends its clicks to this activity.
     */
    private void showDeletePopup(View view) {
        if (this.deletePopup == null) {
            this.popupView = ((LayoutInflater) getSystemService("layout_inflater")).inflate(R.layout.shanchul, null);
            // The popup is 200 by 100 pixels, and the offset below uses that width of 200.
            this.deletePopup = new PopupWindow(this.popupView, 200, 100);
            this.deleteButton = (RelativeLayout) this.popupView.findViewById(R.id.deltet);
            this.deleteButton.setOnClickListener(this);
        }
        this.deletePopup.setFocusable(true);
        this.deletePopup.setOutsideTouchable(true);
        this.deletePopup.setBackgroundDrawable(new BitmapDrawable());
        // Center the popup horizontally on the screen
        int xPos = ((WindowManager) getSystemService("window")).getDefaultDisplay().getWidth() / 2 - this.deletePopup.getWidth() / 2;
        // On a 1080-pixel-wide display the offset is 1080 / 2 - 200 / 2 = 440. showAsDropDown
        // applies it from the anchor view's left edge, not from the screen edge.
        Log.i("coder", "xPos:" + xPos);
        this.deletePopup.showAsDropDown(view, xPos, 0);
    }

    private TextView phoneText;
    /**
     * Fallback sex code worked out from the label at submit time: 1, 0 or 2.
     */
    private int sexCode;
    private TextView drinkingText;
    private String submitVerifyCode;
    private TextView smokingText;
    private TextView memberNumberText;

    /**
     * Dispatches on the child's result code, not on the request code. Result 101 refetches the
     * whole member, and 102 forwards the delete index to the caller and closes. Codes 103 to 120
     * each carry a single value, which is written into its field and view without contacting the
     * server.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        switch (resultCode) {
            case 101:
                refreshMemberDetails();
                break;
            case 102:
                // data must be non-null for this branch, and the "i" extra defaults to 0.
                setResult(102, new Intent().putExtra("i", data.getIntExtra("i", 0)));
                finish();
                break;
            // Here 103 is the name editor's reply; the same number is also this screen's own
            // result to its caller.
            case 103:
                this.memberName = data.getStringExtra("name");
                this.nameText.setText(data.getStringExtra("name"));
                break;
            case 104:
                this.memberPhone = data.getStringExtra("phone");
                this.phoneText.setText(data.getStringExtra("phone"));
                break;
            case 105:
                this.memberAddress = data.getStringExtra("address");
                this.addressText.setText(data.getStringExtra("address"));
                break;
            case 106:
                this.memberBirthday = data.getStringExtra("birthday");
                this.birthdayText.setText(data.getStringExtra("birthday"));
                break;
            case 107:
                // Sex comes back as an int (0 when absent) and is stored as text, so it takes over
                // the submitted code through sexCodeText.
                this.sexCodeText = "" + data.getIntExtra("sex", 0);
                if (this.sexCodeText.equals("1")) {
                    this.sexText.setText("");
                } else if (this.sexCodeText.equals("0")) {
                    this.sexText.setText("");
                } else {
                    this.sexText.setText("");
                }
                break;
            case 108:
                this.memberProfession = data.getStringExtra("");
                this.professionText.setText(data.getStringExtra(""));
                break;
            case 109:
                this.levelText.setText("" + data.getIntExtra("Level", 0));
                break;
            case 110:
                this.noteText.setText(data.getStringExtra("note"));
                break;
            case 111:
                this.memberQq = data.getStringExtra("qq");
                this.qqText.setText(data.getStringExtra("qq"));
                break;
            case 112:
                this.memberEmail = data.getStringExtra("email");
                this.emailText.setText(data.getStringExtra("email"));
                break;
            case 113:
                // Points, height and weight come back as ints (0 when absent). Each updates both
                // the field passed to its editor and the view that is parsed at submit time.
                this.points = data.getIntExtra("points", 0);
                this.pointsText.setText("" + this.points);
                break;
            case 114:
                this.height = data.getIntExtra("height", 0);
                this.heightText.setText("" + this.height);
                break;
            case 115:
                this.weight = data.getIntExtra("weight", 0);
                this.weightText.setText("" + this.weight);
                break;
            case 116:
                // The blood type is read under the key "blootype", so the editor has to reply
                // under that same key.
                this.memberBloodType = data.getStringExtra("blootype");
                if (this.memberBloodType.equals("")) {
                    this.bloodTypeText.setText("");
                } else if (this.memberBloodType.equals("")) {
                    this.bloodTypeText.setText("");
                } else if (this.memberBloodType.equals("")) {
                    this.bloodTypeText.setText("");
                } else if (this.memberBloodType.equals("")) {
                    this.bloodTypeText.setText("");
                } else {
                    this.bloodTypeText.setText("");
                }
                break;
            // Smoking, drinking and marriage results set only the submitX value used by addLeaguer
            // and display the returned text; their memberX fields are left as they were.
            case 117:
                if (data.getStringExtra("").equals("")) {
                    this.submitSmoking = "";
                } else if (data.getStringExtra("").equals("")) {
                    this.submitSmoking = "";
                }
                this.smokingText.setText(data.getStringExtra(""));
                break;
            case 118:
                if (data.getStringExtra("").equals("")) {
                    this.submitDrinking = "";
                } else if (data.getStringExtra("").equals("")) {
                    this.submitDrinking = "";
                }
                this.drinkingText.setText(data.getStringExtra(""));
                break;
            case 119:
                if (data.getStringExtra("hunyin").equals("")) {
                    this.submitMarriage = "";
                } else if (data.getStringExtra("hunyin").equals("")) {
                    this.submitMarriage = "";
                } else if (data.getStringExtra("hunyin").equals("")) {
                    this.submitMarriage = "";
                }
                this.marriageText.setText(data.getStringExtra("hunyin"));
                break;
            case 120:
                // The returned file name is kept for submission and displayed by prefixing
                // imgBaseUrl from initDialog.
                this.submitAvatarName = data.getStringExtra("name");
                this.avatarView.setImageURI(this.imgBaseUrl + data.getStringExtra("name"));
                break;
        }
        // super runs after every branch, including 102, which has already called finish.
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Weight last loaded or returned by result 115 and passed to the weight editor. The submitted
     * weightValue is parsed from the view instead.
     */
    private int weight;
    /**
     * Height parsed from the view at submit time; the height editor receives height instead.
     */
    private int heightValue;
    /**
     * Refetch run after an editor returns 101. It repeats the copying done by loadMemberDetails
     * without the loading dialog and without the avatar query suffix, then sets dataLoaded so that
     * leaving sends 103. A failed status shows the server message and leaves dataLoaded unchanged.
     */
    private void refreshMemberDetails() {
        ApiClient.fetchTestBean(this.memberId, new ResultCallback<TestNewBean>() {
            @Override
            public void onResult(TestNewBean testNewBean) {
                if (testNewBean.getStatus() == 1) {
                    TestNewBean.DataBean data1 = testNewBean.getData();
                    AddmemberAcitvity.this.memberNumberText.setText("" + data1.getMemberNumber());
                    AddmemberAcitvity.this.memberNumberText.setText("" + AddmemberAcitvity.this.memberNumberText.getText().toString());
                    AddmemberAcitvity.this.avatarView.setImageURI(data1.getHeadpath());
                    AddmemberAcitvity.this.memberName = data1.getName();
                    AddmemberAcitvity.this.nameText.setText(data1.getName());
                    AddmemberAcitvity.this.memberPhone = data1.getPhone();
                    AddmemberAcitvity.this.phoneText.setText(data1.getPhone());
                    AddmemberAcitvity.this.memberAddress = data1.getAddress();
                    AddmemberAcitvity.this.addressText.setText(data1.getAddress());
                    AddmemberAcitvity.this.memberBirthday = "" + data1.getBirthday();
                    AddmemberAcitvity.this.birthdayText.setText(data1.getBirthday());
                    AddmemberAcitvity.this.sexCodeText = "" + data1.getSex();
                    if (AddmemberAcitvity.this.sexCodeText.equals("1")) {
                        AddmemberAcitvity.this.sexText.setText("");
                    } else if (AddmemberAcitvity.this.sexCodeText.equals("0")) {
                        AddmemberAcitvity.this.sexText.setText("");
                    } else {
                        AddmemberAcitvity.this.sexText.setText("");
                    }
                    AddmemberAcitvity.this.memberProfession = data1.getProfessional();
                    AddmemberAcitvity.this.professionText.setText(data1.getProfessional());
                    AddmemberAcitvity.this.levelText.setText("" + data1.getLevel());
                    AddmemberAcitvity.this.memberNote = data1.getNote();
                    AddmemberAcitvity.this.noteText.setText(data1.getNote());
                    AddmemberAcitvity.this.memberQq = data1.getQq();
                    AddmemberAcitvity.this.qqText.setText(data1.getQq());
                    AddmemberAcitvity.this.memberEmail = data1.getEmail();
                    AddmemberAcitvity.this.emailText.setText(data1.getEmail());
                    AddmemberAcitvity.this.points = data1.getPoints();
                    AddmemberAcitvity.this.pointsText.setText("" + data1.getPoints());
                    AddmemberAcitvity.this.height = data1.getHeight();
                    AddmemberAcitvity.this.weight = data1.getWeight();
                    AddmemberAcitvity.this.heightText.setText(data1.getHeight() + "");
                    AddmemberAcitvity.this.weightText.setText(data1.getWeight() + "");
                    AddmemberAcitvity.this.memberBloodType = "" + data1.getBloodtype();
                    if (AddmemberAcitvity.this.memberBloodType.equals("")) {
                        AddmemberAcitvity.this.bloodTypeText.setText("");
                    } else if (AddmemberAcitvity.this.memberBloodType.equals("")) {
                        AddmemberAcitvity.this.bloodTypeText.setText("");
                    } else if (AddmemberAcitvity.this.memberBloodType.equals("")) {
                        AddmemberAcitvity.this.bloodTypeText.setText("");
                    } else if (AddmemberAcitvity.this.memberBloodType.equals("")) {
                        AddmemberAcitvity.this.bloodTypeText.setText("");
                    } else {
                        AddmemberAcitvity.this.bloodTypeText.setText("");
                    }
                    AddmemberAcitvity.this.memberSmoking = "" + data1.getSmoking();
                    if (AddmemberAcitvity.this.memberSmoking.equals("1")) {
                        AddmemberAcitvity.this.smokingText.setText("");
                    } else if (AddmemberAcitvity.this.memberSmoking.equals("0")) {
                        AddmemberAcitvity.this.smokingText.setText("");
                    } else {
                        AddmemberAcitvity.this.smokingText.setText("");
                    }
                    AddmemberAcitvity.this.memberDrinking = "" + data1.getDrinking();
                    if (AddmemberAcitvity.this.memberDrinking.equals("1")) {
                        AddmemberAcitvity.this.drinkingText.setText("");
                    } else if (AddmemberAcitvity.this.memberDrinking.equals("0")) {
                        AddmemberAcitvity.this.drinkingText.setText("");
                    } else {
                        AddmemberAcitvity.this.drinkingText.setText("");
                    }
                    AddmemberAcitvity.this.memberMarriage = "" + data1.getMarriage();
                    if (AddmemberAcitvity.this.memberMarriage.equals("2")) {
                        AddmemberAcitvity.this.marriageText.setText("");
                    } else if (AddmemberAcitvity.this.memberMarriage.equals("1")) {
                        AddmemberAcitvity.this.marriageText.setText("");
                    } else if (AddmemberAcitvity.this.memberMarriage.equals("3")) {
                        AddmemberAcitvity.this.marriageText.setText("");
                    } else {
                        AddmemberAcitvity.this.marriageText.setText("");
                    }
                    // This is the only place where dataLoaded becomes true.
                    AddmemberAcitvity.this.dataLoaded = true;
                    return;
                }
                Toast.makeText(AddmemberAcitvity.this, "" + testNewBean.getMsg(), 0).show();
            }
        });
    }
    /**
     * Mirrors the back icon: result 103 is sent only when refreshMemberDetails has succeeded at
     * least once. finish is called before super.onBackPressed.
     */
    @Override
    public void onBackPressed() {
        if (this.dataLoaded) {
            setResult(103);
            finish();
        } else {
            finish();
        }
        super.onBackPressed();
    }
}
