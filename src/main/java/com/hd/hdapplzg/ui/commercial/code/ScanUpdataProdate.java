/*
 * Loads one product by the goodsId extra, shows one editable stock row per spec variant, and posts
 * the edited stock levels back. initData checks the id, initDialog fetches the detail and builds
 * rows through one of the four addRow methods, and onHDClick reads the rows back into updateList
 * before isFastDoubleClick sends it. Rows and goodsSpecIds are filled in the same loop, so the
 * save step can pair them by index. The product is shown only when its store id equals the user's;
 * otherwise the no-data layout replaces the content.
 */
package com.hd.hdapplzg.ui.commercial.code;

import android.net.Uri;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.facebook.drawee.view.SimpleDraweeView;
import com.hd.hdapplzg.R;
import com.hd.hdapplzg.api2.MallApi;
import com.hd.hdapplzg.base.BaseActivity;
import com.hd.hdapplzg.bean.zqbean.ApiMallGoodsVo;
import com.hd.hdapplzg.bean.zqbean.ProDetileBean;
import com.hd.hdapplzg.bean.zqbean.RemoveMallclass;
import com.hd.hdapplzg.bean.zqbean.UptateInventoryBean;
import com.hd.hdapplzg.callback.ResultCallback;

import java.util.ArrayList;
import java.util.List;

public class ScanUpdataProdate extends BaseActivity implements View.OnClickListener{

    private TextView specName1, specName2, specName3;
    private ImageView proImage, noDataIcon;
    private TextView proName, proBrand;
    private ApiMallGoodsVo goodsVo = new ApiMallGoodsVo();
    private LinearLayout specContainer,hasDataLayout;
    /**
     * Taken from the intent in initData; 0 means the extra was absent or zero.
     */
    private long goodsId;
    /**
     * Scratch value shared by every row's plus and minus handlers. Each handler re-parses its own
     * field first, so no value carries over from one row to another.
     */
    private int editingCount;
    private Button   keepButton;
    /**
     * The list is cleared and refilled on every save press, so each press sends only its own rows.
     */
    private List<UptateInventoryBean.ListBean> updateList = new ArrayList<>();
    /**
     * Spec ids in the order their rows were added: index i here belongs to child i of
     * specContainer, and the save loop reads both by the same index.
     */
    private List<Long> goodsSpecIds = new ArrayList<>();
    /**
     * Hidden together with hasDataLayout when the product belongs to another store, and
     * noDataLayout is shown in their place.
     */
    private RelativeLayout noDataLayout, confirmLayout;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_scan_updata_prodate;
    }

    @Override
    protected void initView() {
        // Closes the screen through its own listener rather than through this activity's.
        findViewById(R.id.iv_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        TextView headName =  findViewById(R.id.tv_head_name);
        headName.setText("核销商品");
        headName.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        noDataIcon = (ImageView) findViewById(R.id.iv_nodata);
        noDataLayout =(RelativeLayout) findViewById(R.id.rl_nodata);
        hasDataLayout = (LinearLayout) findViewById(R.id.ll_havedata);
        confirmLayout =(RelativeLayout) findViewById(R.id.ll_saoma_queding);
        keepButton = (Button) findViewById(R.id.btn_pro_keep);
        // keepButton is the only view in this class registered with this activity as its listener;
        // the back icon and the title use listeners that just finish.
        keepButton.setOnClickListener(this);
        specName1 = (TextView) findViewById(R.id.tv_standard_name1);
        specName2 = (TextView) findViewById(R.id.tv_standard_name2);
        specName3 = (TextView) findViewById(R.id.tv_standard_name3);
        proImage = (SimpleDraweeView) findViewById(R.id.niv_pro_img);
        proName = (TextView) findViewById(R.id.tv_pro_name);
        proBrand = (TextView) findViewById(R.id.tv_pro_brand);
        specContainer = (LinearLayout) findViewById(R.id.container);
    }

    @Override
    protected void initData() {
        // 0 is the default when the extra is absent, so a missing extra and an id of 0 both end
        // the screen with a toast before any request is made.
        goodsId = getIntent().getLongExtra("goodsId", 0);
        if (goodsId != 0) {
            initDialog();
        } else {
            Toast.makeText(ScanUpdataProdate.this, "未能找到此商品", Toast.LENGTH_SHORT).show();
            finish();
        }
    }

    /**
     * Row i of specContainer is paired with goodsSpecIds.get(i). Each row's field must hold a
     * whole number, because it goes through Integer.parseInt. An empty field shows a message, and
     * nothing is sent.
     */
    @Override
    public void onHDClick(View v) {
        // 收集每一行的库存数量后提交
        updateList.clear();
        // The loop stops at the first field that is not a whole number. Rows before it are already
        // in updateList, but isFastDoubleClick is not reached, so nothing goes out until a later
        // press rebuilds the list.
        for (int i = 0; i < specContainer.getChildCount(); i++) {
            LinearLayout childView = (LinearLayout) specContainer.getChildAt(i);
            EditText editText = childView.findViewById(R.id.et_pro_updata);
            UptateInventoryBean.ListBean listBean = new UptateInventoryBean.ListBean();
            int inventory;
            try {
                inventory = Integer.parseInt(editText.getText().toString());
            } catch (NumberFormatException e) {
                Toast.makeText(ScanUpdataProdate.this, "请输入库存数量", Toast.LENGTH_SHORT).show();
                return;
            }
            listBean.setInventory(inventory);
            // This needs one id per row, in the same order; initDialog adds each id together with
            // its row.
            listBean.setId(goodsSpecIds.get(i));
            Log.i("WATER", "inventory==>> " + inventory);
            Log.i("WATER", "id==>> " + goodsSpecIds.get(i));
            updateList.add(listBean);
        }
        Log.i("WATER", JSON.toJSONString(updateList));
        // Posts the list built above; the request starts only after every row has parsed.
        isFastDoubleClick();

    }
    /**
     * Fetches the product detail for goodsId and builds the row list from it. The response is used
     * only when status is 1 and data is non-null; any other response leaves the screen with no
     * rows. The number of spec names picks the row builder: 0 gives stock-only rows, and 1 to 3
     * fill that many column headers and pass specaValue, specbValue and speccValue in that order.
     * A count above 3 matches no branch, so no rows are added.
     */
    private void initDialog() {

        MallApi.getProDetile(goodsId, new ResultCallback<ProDetileBean>() {
            @Override
            public void onResult(final ProDetileBean proDetileBean) {


                if (proDetileBean.getStatus() == 1 && proDetileBean.getData()!= null) {
                    // Only a product whose store id equals the store id on user is displayed; for
                    // any other store the else branch below hides the details.
                    if (proDetileBean.getData().getStoreId() == user.getStore_id()) {
                        proName.setText(proDetileBean.getData().getName());
                        proBrand.setText(proDetileBean.getData().getBrand());
                        proImage.setImageURI(Uri.parse(proDetileBean.getData().getPrimaryImage()));
                        if (proDetileBean.getData().getSpecNameValues().size() == 0) {
                            for (int i = 0; i < proDetileBean.getData().getGoodsSpecs().size(); i++) {
                                // The id is added in the same pass as its row, which keeps
                                // goodsSpecIds.get(i) aligned with child i. For example, three
                                // specs give three rows, with ids in the order the response lists
                                // them.
                                goodsSpecIds.add(proDetileBean.getData().getGoodsSpecs().get(i).getId());
                                int inventory = proDetileBean.getData().getGoodsSpecs().get(i).getInventory();
                                addRowStock(inventory);
                            }
                        } else if (proDetileBean.getData().getSpecNameValues().size() == 1) {
                            specName1.setText(proDetileBean.getData().getSpecNameValues().get(0));
                            for (int i = 0; i < proDetileBean.getData().getGoodsSpecs().size(); i++) {
                                goodsSpecIds.add(proDetileBean.getData().getGoodsSpecs().get(i).getId());
                                String value1 = proDetileBean.getData().getGoodsSpecs().get(i).getSpecaValue();
                                int inventory = proDetileBean.getData().getGoodsSpecs().get(i).getInventory();
                                addRowOneSpec(value1, inventory);
                            }
                        } else if (proDetileBean.getData().getSpecNameValues().size() == 2) {
                            specName1.setText(proDetileBean.getData().getSpecNameValues().get(0));
                            specName2.setText(proDetileBean.getData().getSpecNameValues().get(1));
                            for (int i = 0; i < proDetileBean.getData().getGoodsSpecs().size(); i++) {
                                goodsSpecIds.add(proDetileBean.getData().getGoodsSpecs().get(i).getId());
                                String value1 = proDetileBean.getData().getGoodsSpecs().get(i).getSpecaValue();
                                String value2 = proDetileBean.getData().getGoodsSpecs().get(i).getSpecbValue();
                                int inventory = proDetileBean.getData().getGoodsSpecs().get(i).getInventory();
                                addRowTwoSpecs(value1, value2, inventory);

                            }
                        } else if (proDetileBean.getData().getSpecNameValues().size() == 3) {
                            specName1.setText(proDetileBean.getData().getSpecNameValues().get(0));
                            specName2.setText(proDetileBean.getData().getSpecNameValues().get(1));
                            specName3.setText(proDetileBean.getData().getSpecNameValues().get(2));
                            for (int i = 0; i < proDetileBean.getData().getGoodsSpecs().size(); i++) {
                                goodsSpecIds.add(proDetileBean.getData().getGoodsSpecs().get(i).getId());
                                String value1 = proDetileBean.getData().getGoodsSpecs().get(i).getSpecaValue();
                                String value2 = proDetileBean.getData().getGoodsSpecs().get(i).getSpecbValue();
                                String value3 = proDetileBean.getData().getGoodsSpecs().get(i).getSpeccValue();
                                int inventory = proDetileBean.getData().getGoodsSpecs().get(i).getInventory();
                                addRowThreeSpecs(value1, value2, value3, inventory);
                            }
                        }
                    } else {
                        // For a product from another store, the no-data layout replaces both the
                        // detail area and the confirm bar.
                        noDataLayout.setVisibility(View.VISIBLE);
                        hasDataLayout.setVisibility(View.GONE);
                        confirmLayout.setVisibility(View.GONE);
                        Toast.makeText(ScanUpdataProdate.this, "未找到该商品",Toast.LENGTH_SHORT).show();

                    }

                }
            }
        });
    }

    /**
     * Builds a row with only the stock field, for products without spec names. Inflating with
     * specContainer as parent and attachToRoot false gives the row that parent's layout params.
     * The explicit addView then appends it once, as the last child, which keeps its index equal to
     * its spec id's index.
     */
    private void addRowStock(int stock) {
        LinearLayout childView = (LinearLayout) LayoutInflater.from(this).inflate(R.layout.scan_code_item, specContainer, false);
        final ImageView jianImage = childView.findViewById(R.id.iv_updata_jian);
        final ImageView jiaImage = childView.findViewById(R.id.iv_updata_jia);
        final EditText stock1 = childView.findViewById(R.id.et_pro_updata);
        stock1.setText(stock + "");

        jiaImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // An empty field makes the press do nothing; otherwise "3" becomes "4".
                if (stock1.getText().toString() != null && !stock1.getText().toString().equals("")) {
                    editingCount = Integer.parseInt(stock1.getText().toString());
                    editingCount++;
                    stock1.setText(editingCount + "");
                }

            }
        });
        jianImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (stock1.getText().toString() != null && !stock1.getText().toString().equals("")) {
                    editingCount = Integer.parseInt(stock1.getText().toString());
                    // The count has a floor of 0: "1" becomes "0", and "0" stays "0".
                    if (editingCount >= 1) {
                        editingCount--;
                        stock1.setText(editingCount + "");
                    }
                }

            }
        });
        specContainer.addView(childView);
    }

    /**
     * Same row as addRowStock, plus one spec value in the first column; the plus and minus icons
     * work the same way on this row's own field.
     */
    private void addRowOneSpec(String value1, int stock) {
        LinearLayout childView = (LinearLayout) LayoutInflater.from(this).inflate(R.layout.scan_code_item, specContainer, false);
        final ImageView jianImage = childView.findViewById(R.id.iv_updata_jian);
        final ImageView jiaImage = childView.findViewById(R.id.iv_updata_jia);
        final EditText stock1 = childView.findViewById(R.id.et_pro_updata);
        // value1 is the spec's specaValue, and it lines up under the name shown in specName1.
        TextView text1 = childView.findViewById(R.id.tv_standard_value1);
        text1.setText(value1);
        stock1.setText(stock + "");

        jiaImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (stock1.getText().toString() != null && !stock1.getText().toString().equals("")) {
                    editingCount = Integer.parseInt(stock1.getText().toString());
                    editingCount++;
                    stock1.setText(editingCount + "");
                }
            }
        });
        jianImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (stock1.getText().toString() != null && !stock1.getText().toString().equals("")) {
                    editingCount = Integer.parseInt(stock1.getText().toString());
                    if (editingCount >= 1) {
                        editingCount--;
                        stock1.setText(editingCount + "");
                    }
                }
            }
        });
        specContainer.addView(childView);

    }

    /**
     * Row with two spec values: specaValue in the first column and specbValue in the second, under
     * specName1 and specName2. Stock stepping matches the other rows.
     */
    private void addRowTwoSpecs(String value1, String value2, int stock) {
        LinearLayout childView = (LinearLayout) LayoutInflater.from(this).inflate(R.layout.scan_code_item, specContainer, false);
        final ImageView jianImage = childView.findViewById(R.id.iv_updata_jian);
        final ImageView jiaImage = childView.findViewById(R.id.iv_updata_jia);
        final EditText stock1 = childView.findViewById(R.id.et_pro_updata);
        TextView text1 = childView.findViewById(R.id.tv_standard_value1);
        TextView text2 = childView.findViewById(R.id.tv_standard_value2);
        text1.setText(value1);
        text2.setText(value2);
        stock1.setText(stock + "");

        jiaImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (stock1.getText().toString() != null && !stock1.getText().toString().equals("")) {
                    editingCount = Integer.parseInt(stock1.getText().toString());
                    editingCount++;
                    stock1.setText(editingCount + "");
                }
            }
        });
        jianImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (stock1.getText().toString() != null && !stock1.getText().toString().equals("")) {
                    editingCount = Integer.parseInt(stock1.getText().toString());
                    if (editingCount >= 1) {
                        editingCount--;
                        stock1.setText(editingCount + "");
                    }
                }

            }
        });

        specContainer.addView(childView);
    }


    /**
     * Row with three spec values in columns 1 to 3, under specName1 to specName3. countView is the
     * same et_pro_updata field that the save loop reads.
     */
    private void addRowThreeSpecs(String value1, String value2, String value3, int stock) {
        LinearLayout childView = (LinearLayout) LayoutInflater.from(this).inflate(R.layout.scan_code_item, specContainer, false);
        final ImageView jianImage = childView.findViewById(R.id.iv_updata_jian);
        final ImageView jiaImage = childView.findViewById(R.id.iv_updata_jia);
        final EditText countView = childView.findViewById(R.id.et_pro_updata);
        TextView text1 = childView.findViewById(R.id.tv_standard_value1);
        TextView text2 = childView.findViewById(R.id.tv_standard_value2);
        TextView text3 = childView.findViewById(R.id.tv_standard_value3);
        text1.setText(value1);
        text2.setText(value2);
        text3.setText(value3);
        countView.setText(stock + "");

        jiaImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (countView.getText().toString() != null && !countView.getText().toString().equals("")) {
                    editingCount = Integer.parseInt(countView.getText().toString());
                    editingCount++;
                    countView.setText(editingCount + "");
                }

            }
        });
        jianImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (countView.getText().toString() != null && !countView.getText().toString().equals("")) {
                    editingCount = Integer.parseInt(countView.getText().toString());
                    if (editingCount >= 1) {
                        editingCount--;
                        countView.setText(editingCount + "");
                    }
                }

            }
        });
        specContainer.addView(childView);

    }



    /**
     * Sends updateList to updateInventory. On status 1 it shows a toast and closes the screen. Any
     * other status does nothing, so the edited fields stay and another save press rebuilds and
     * resends the list.
     */
    private void isFastDoubleClick() {
        Log.i("data", JSON.toJSONString(updateList));

        MallApi.updateInventory(updateList, new ResultCallback<RemoveMallclass>() {
            @Override
            public void onResult(RemoveMallclass removeMallclass) {
                if (removeMallclass.getStatus() == 1) {
                    Toast.makeText(ScanUpdataProdate.this, "修改成功", Toast.LENGTH_SHORT).show();
                    finish();
                }
            }
        });

    }

}
