/*
 * Edits one store administrator's permissions. On start it fetches the admin's granted permission
 * ids for the current store and for the username passed in the intent, then shows a check image
 * for each granted id. The user can toggle the nine permission rows, and the selection is
 * submitted as a comma-joined id string. The selectedPowerIds list is the state shared by loading,
 * toggling and submitting, and loadPowerUpdate fills it asynchronously after initView has bound
 * the views. The header's right text opens a bottom dialog whose action deletes the admin; a
 * successful save or delete closes the screen, and any other status shows the server message.
 */
package com.hd.hdapplzg.ui.commercial.shop;

import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.hd.hdapplzg.R;
import com.hd.hdapplzg.base.BaseActivity;
import com.hd.hdapplzg.bean.PowerUpdateBean;
import com.hd.hdapplzg.bean.zqbean.ResultColed;
import com.hd.hdapplzg.callback.ResultCallback;
import com.hd.hdapplzg.dialog.ActionDialog;
import com.hd.hdapplzg.domain.User;
import com.hd.hdapplzg.api2.MallApi;
import com.hd.hdapplzg.ui.commercial.commodity.StoreInfo;

import java.util.ArrayList;
import java.util.List;

/**
 *
 * 描述：编辑管理员
 *
 */

public class ShopPowerUpdateActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Size of both view arrays; it must match the nine rows wired by hand in initView, because
     * every index there is assigned explicitly.
     */
    private int permissionCount = 9;
    private TextView titleView, rightView, usernameView;
    private LinearLayout[] permissionLayouts;
    private RelativeLayout addButtonLayout;
    private ImageView[] permissionImages;
    private ActionDialog deleteDialog;
    private String username, unusedText;
    /**
     * Rows returned by the permission query; each row carries one power id, and the first row also
     * supplies the username shown on screen.
     */
    private List<PowerUpdateBean.PowerUpdateDetailBean> powerDetails;
    /**
     * Permission ids held as decimal strings such as "4"; toggles add and remove them, and submit
     * joins them in list order, so the order sent is the loaded order followed by the click order.
     */
    private List<String> selectedPowerIds, savedPowerIds; //已选择权限,已存储权限
    private int unusedCode, unusedIndex;
    /**
     * Its store id scopes every load, save and delete request.
     */
    private User user;
    private String unusedLabel;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_shop_power_update;
    }

    @Override
    protected void initView() {
        // Both arrays are indexed by row position on screen, not by permission id.
        permissionLayouts = new LinearLayout[permissionCount];
        permissionImages = new ImageView[permissionCount];
        selectedPowerIds = new ArrayList<>();
        savedPowerIds = new ArrayList<>();
        usernameView = (TextView) findViewById(R.id.addglyphone);
        // Array index follows row position, not permission id: indices 0 to 2 hold ids 1 to 3,
        // indices 3 to 5 hold ids 5 to 7, index 6 holds id 4, and indices 7 and 8 hold ids 8 and
        // 9. The click handler and the load callback both rely on this mapping.
        permissionLayouts[0] = (LinearLayout) findViewById(R.id.permission_setting_layout); //权限 1
        permissionLayouts[0].setOnClickListener(this);
        permissionLayouts[1] = (LinearLayout) findViewById(R.id.permission_scan_layout); //权限 2
        permissionLayouts[1].setOnClickListener(this);
        permissionLayouts[2] = (LinearLayout) findViewById(R.id.permission_goods_layout); //权限 3
        permissionLayouts[2].setOnClickListener(this);
        permissionLayouts[3] = (LinearLayout) findViewById(R.id.permission_customer_layout); //权限 5
        permissionLayouts[3].setOnClickListener(this);
        permissionLayouts[4] = (LinearLayout) findViewById(R.id.permission_finance_layout); //权限 6
        permissionLayouts[4].setOnClickListener(this);
        permissionLayouts[5] = (LinearLayout) findViewById(R.id.permission_purchase_layout); //权限 7
        permissionLayouts[5].setOnClickListener(this);
        permissionLayouts[6] = (LinearLayout) findViewById(R.id.permission_marketing_layout); //权限 4
        permissionLayouts[6].setOnClickListener(this);
        permissionLayouts[7] = (LinearLayout) findViewById(R.id.permission_token_layout); //权限 8
        permissionLayouts[7].setOnClickListener(this);
        permissionLayouts[8] = (LinearLayout) findViewById(R.id.permission_order_layout); //权限 9
        permissionLayouts[8].setOnClickListener(this);
        // Each image is the check mark for the row at the same index; its visibility mirrors
        // whether that row's id is in selectedPowerIds.
        permissionImages[0] = (ImageView) findViewById(R.id.permission_setting_img);
        permissionImages[1] = (ImageView) findViewById(R.id.permission_scan_img);
        permissionImages[2] = (ImageView) findViewById(R.id.permission_goods_img);
        permissionImages[3] = (ImageView) findViewById(R.id.permission_customer_img);
        permissionImages[4] = (ImageView) findViewById(R.id.permission_finance_img);
        permissionImages[5] = (ImageView) findViewById(R.id.permission_purchase_img);
        permissionImages[6] = (ImageView) findViewById(R.id.permission_marketing_img);
        permissionImages[7] = (ImageView) findViewById(R.id.permission_token_img);
        permissionImages[8] = (ImageView) findViewById(R.id.permission_order_img);
        addButtonLayout = (RelativeLayout) findViewById(R.id.addglybutton);
        addButtonLayout.setOnClickListener(this);
        findViewById(R.id.iv_back).setOnClickListener(this);
        titleView = (TextView) findViewById(R.id.tv_head_name);
        rightView = (TextView) findViewById(R.id.tv_head_right);
        titleView.setText("编辑管理员");
        titleView.setOnClickListener(this);
        rightView.setText("删除");
        rightView.setOnClickListener(this);
        // Both values are read here, before initData starts the first request that needs them.
        user = StoreInfo.getUser();
        // The username arrives as the "username" intent extra and identifies the admin in the
        // load, save and delete calls.
        username = getIntent().getStringExtra("username");
    }

    @Override
    protected void initData() {
        loadPowerUpdate();
    }

    @Override
    public void onHDClick(View v) {
        // The back arrow and the title both close the screen without saving. Each permission row
        // flips its id in or out of selectedPowerIds and shows or hides the matching check image,
        // which keeps the list and the images in step.
        switch (v.getId()) {
            case R.id.iv_back:
            case R.id.tv_head_name:
                finish();
                break;
            case R.id.tv_head_right:
                initDialog();
                break;
            case R.id.permission_setting_layout:
                if (selectedPowerIds.contains("1")) {
                    selectedPowerIds.remove("1");
                    permissionImages[0].setVisibility(View.GONE);
                } else {
                    selectedPowerIds.add("1");
                    permissionImages[0].setVisibility(View.VISIBLE);
                }
                break;
            case R.id.permission_scan_layout:
                if (selectedPowerIds.contains("2")) {
                    selectedPowerIds.remove("2");
                    permissionImages[1].setVisibility(View.GONE);
                } else {
                    selectedPowerIds.add("2");
                    permissionImages[1].setVisibility(View.VISIBLE);
                }
                break;
            case R.id.permission_goods_layout:
                if (selectedPowerIds.contains("3")) {
                    selectedPowerIds.remove("3");
                    permissionImages[2].setVisibility(View.GONE);
                } else {
                    selectedPowerIds.add("3");
                    permissionImages[2].setVisibility(View.VISIBLE);
                }
                break;
            case R.id.permission_customer_layout:
                if (selectedPowerIds.contains("5")) {
                    selectedPowerIds.remove("5");
                    permissionImages[3].setVisibility(View.GONE);
                } else {
                    selectedPowerIds.add("5");
                    permissionImages[3].setVisibility(View.VISIBLE);
                }
                break;
            case R.id.permission_finance_layout:
                if (selectedPowerIds.contains("6")) {
                    selectedPowerIds.remove("6");
                    permissionImages[4].setVisibility(View.GONE);
                } else {
                    selectedPowerIds.add("6");
                    permissionImages[4].setVisibility(View.VISIBLE);
                }
                break;
            case R.id.permission_purchase_layout:
                if (selectedPowerIds.contains("7")) {
                    selectedPowerIds.remove("7");
                    permissionImages[5].setVisibility(View.GONE);
                } else {
                    selectedPowerIds.add("7");
                    permissionImages[5].setVisibility(View.VISIBLE);
                }
                break;
            // The marketing row sits at index 6 but toggles id "4". Ids are strings, so contains
            // and remove compare the text with equals.
            case R.id.permission_marketing_layout:
                if (selectedPowerIds.contains("4")) {
                    selectedPowerIds.remove("4");
                    permissionImages[6].setVisibility(View.GONE);
                } else {
                    selectedPowerIds.add("4");
                    permissionImages[6].setVisibility(View.VISIBLE);
                }
                break;
            case R.id.permission_token_layout:
                if (selectedPowerIds.contains("8")) {
                    selectedPowerIds.remove("8");
                    permissionImages[7].setVisibility(View.GONE);
                } else {
                    selectedPowerIds.add("8");
                    permissionImages[7].setVisibility(View.VISIBLE);
                }
                break;
            case R.id.permission_order_layout:
                if (selectedPowerIds.contains("9")) {
                    selectedPowerIds.remove("9");
                    permissionImages[8].setVisibility(View.GONE);
                } else {
                    selectedPowerIds.add("9");
                    permissionImages[8].setVisibility(View.VISIBLE);
                }
                break;
            case R.id.addglybutton:
                submitPowerUpdate();
                break;
            default:
                break;
        }
    }
    /**
     * Builds the delete dialog on first use, placed at the bottom with the given style and factor
     * 1f, and keeps it in deleteDialog so that later taps call show on the same instance.
     */
    private void initDialog() {
        if (deleteDialog == null) {
            deleteDialog = new ActionDialog(this, "删除");
            deleteDialog.initWindow(true, Gravity.BOTTOM, R.style.my_dialog_style, 1f);
            deleteDialog.setOnActionListener(new ActionDialog.OnActionListener() {//点击删除按钮
                @Override
                public void onAction() {
                    // Confirming in the dialog runs the delete request.
                    deleteAdmin();
                }
            });
        } else {
            deleteDialog.show();
        }
    }
    private void deleteAdmin() {
        // Sends the store id and the username. Status 1 toasts success and closes the screen; any
        // other status shows the returned message and leaves the screen open.
        MallApi.saveResultByString(user.getStore_id(), username, new ResultCallback<ResultColed>() {
            @Override
            public void onResult(ResultColed response) {
                if (response.getStatus() == 1) {
                    Toast.makeText(ShopPowerUpdateActivity.this, "删除成功", Toast.LENGTH_SHORT).show();
                    finish();
                } else {
                    Toast.makeText(ShopPowerUpdateActivity.this, response.getMsg(), Toast.LENGTH_SHORT).show();
                }
            }
        });
    }
    private void loadPowerUpdate() {
        // The request is asynchronous: the callback fills selectedPowerIds and sets the check
        // images when the response arrives. A status other than 1 leaves the images as the layout
        // set them and shows the message.
        MallApi.getPowerUpdate(user.getStore_id(), username, new ResultCallback<PowerUpdateBean>() {
            @Override
            public void onResult(PowerUpdateBean response) {
                if (response.getStatus() == 1) {
                    powerDetails = response.getData();
                    if (powerDetails != null) {
                        // The name is taken from the first row only when the data list is not
                        // empty.
                        if (!powerDetails.isEmpty()) {
                            usernameView.setText(powerDetails.get(0).getUsername());
                        }
                        for (int i = 0; i < powerDetails.size(); i++) {
                            // Each power id is converted to its string form, so id 4 becomes "4"
                            // and matches the strings the click handler uses. Ids are appended to
                            // whatever the list already holds.
                            selectedPowerIds.add(String.valueOf(powerDetails.get(i).getPowerId()));
                        }
                        // From here savedPowerIds refers to the same list object as
                        // selectedPowerIds, so later toggles are visible through both fields.
                        savedPowerIds = selectedPowerIds;
                        // Sets every check image from the loaded ids using the same id-to-index
                        // mapping as the rows. For example, a response with ids 1 and 4 shows
                        // images 0 and 6 and hides the other seven.
                        if (selectedPowerIds.contains("1")) {
                            permissionImages[0].setVisibility(View.VISIBLE);
                        } else {
                            permissionImages[0].setVisibility(View.GONE);
                        }
                        if (selectedPowerIds.contains("2")) {
                            permissionImages[1].setVisibility(View.VISIBLE);
                        } else {
                            permissionImages[1].setVisibility(View.GONE);
                        }
                        if (selectedPowerIds.contains("3")) {
                            permissionImages[2].setVisibility(View.VISIBLE);
                        } else {
                            permissionImages[2].setVisibility(View.GONE);
                        }
                        // Id 4 maps to index 6, the marketing row, not to index 3.
                        if (selectedPowerIds.contains("4")) {
                            permissionImages[6].setVisibility(View.VISIBLE);
                        } else {
                            permissionImages[6].setVisibility(View.GONE);
                        }
                        if (selectedPowerIds.contains("5")) {
                            permissionImages[3].setVisibility(View.VISIBLE);
                        } else {
                            permissionImages[3].setVisibility(View.GONE);
                        }
                        if (selectedPowerIds.contains("6")) {
                            permissionImages[4].setVisibility(View.VISIBLE);
                        } else {
                            permissionImages[4].setVisibility(View.GONE);
                        }
                        if (selectedPowerIds.contains("7")) {
                            permissionImages[5].setVisibility(View.VISIBLE);
                        } else {
                            permissionImages[5].setVisibility(View.GONE);
                        }
                        if (selectedPowerIds.contains("8")) {
                            permissionImages[7].setVisibility(View.VISIBLE);
                        } else {
                            permissionImages[7].setVisibility(View.GONE);
                        }
                        if (selectedPowerIds.contains("9")) {
                            permissionImages[8].setVisibility(View.VISIBLE);
                        } else {
                            permissionImages[8].setVisibility(View.GONE);
                        }
                    }
                } else {
                    Toast.makeText(ShopPowerUpdateActivity.this, response.getMsg(), Toast.LENGTH_SHORT).show();
                }
            }
        });
    }
    private void submitPowerUpdate() {
        // Appends a comma after every id, so the list ["1","4","9"] gives "1,4,9," before the last
        // character is cut.
        StringBuilder stringBuilder = new StringBuilder();
        for (int i = 0; i < selectedPowerIds.size(); i++) {
            stringBuilder.append(selectedPowerIds.get(i) + ",");
        }
        String str = stringBuilder.toString();
        // 去掉末尾的逗号
        if (str.length() > 0) {
            // This runs only for a non-empty string; with nothing selected, an empty string is
            // sent as the permission list.
            str = str.substring(0, str.length() - 1);
        }
        Log.e("2222", str);
        // Sends the store id, the username and the joined ids. Status 1 toasts success and closes
        // the screen; otherwise the server message is shown and the selection stays in place for
        // another try.
        MallApi.saveResultByTwoStrings(user.getStore_id(), username, str, new ResultCallback<ResultColed>() {
            @Override
            public void onResult(ResultColed response) {
                if (response.getStatus() == 1) {
                    Toast.makeText(ShopPowerUpdateActivity.this, "提交成功", Toast.LENGTH_SHORT).show();
                    finish();
                } else {
                    Toast.makeText(ShopPowerUpdateActivity.this, response.getMsg(), Toast.LENGTH_SHORT).show();
                }
            }
        });
    }
}
