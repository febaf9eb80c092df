/*
 * Lets the user choose a quantity of one product, either directly or as a list of spec
 * combinations, keeps the count and total price, and passes them to PurchasepaymentActivity.
 * initData reads the product, spec list, region ids and type from the Intent. setupSpecs then
 * shows up to three spec grids or, with no specs, the quantity stepper. Each grid tap records that
 * dimension's value and calls addToCart, which appends a row once every dimension is set and
 * recounts through initDialog. Without specs, plus, minus and the input dialog change quantity
 * directly and refresh through isFastDoubleClick.
 */
package com.hd.hdapplzg.ui.commercial.purchase;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.facebook.drawee.view.SimpleDraweeView;
import com.hd.hdapplzg.R;
import com.hd.hdapplzg.adapter.FirstSpecAdapter;
import com.hd.hdapplzg.adapter.BuyListAdapter;
import com.hd.hdapplzg.base.BaseActivity;
import com.hd.hdapplzg.bean.yzxbean.Purchasebean;
import com.hd.hdapplzg.bean.yzxbean.Purchasebeanbuy;
import com.hd.hdapplzg.bean.yzxbean.goodsDetail;
import com.hd.hdapplzg.myview.MyGridView;

import java.math.BigDecimal;
import java.util.ArrayList;

public class PurchasexuanzheguigeActivity extends BaseActivity implements View.OnClickListener, AdapterView.OnItemClickListener, AdapterView.OnItemLongClickListener {

    private TextView totalPriceView;
    private String selectedSpecName;
    /**
     * Scratch bean used while building the grid rows; each loop pass replaces it with a new
     * instance before adding it.
     */
    private Purchasebean specBean;
    private String pendingSpecName;
    private Double unitPrice;
    private FirstSpecAdapter secondSpecAdapter;
    private TextView shopNameView;
    private ImageView minusView;             // 减号
    private ImageView plusView;
    private FirstSpecAdapter thirdSpecAdapter;
    private EditText quantityField;            // 数量
    private RelativeLayout noSpecsLayout;
    private FirstSpecAdapter firstSpecAdapter;     // 第一个规格的适配器
    private goodsDetail.GoodsDetailDTOBean goodsDetail;   //商品详情
    /**
     * Current purchase count. With no specs it is the stepper value, starting at the minimum
     * purchase; with specs initDialog overwrites it with the sum of every row's shu.
     */
    public int quantity;
    /**
     * Value picked in the first grid; it stays null until tapped and is never cleared, so later
     * taps in other grids combine with it.
     */
    private String selectedSpec1;
    private RelativeLayout buyLayout;
    /**
     * Spec dimensions from the Intent; only the first three are shown, and its size selects both
     * the layout in setupSpecs and the branch in addToCart.
     */
    private ArrayList<goodsDetail.GoodsDetailPropertyDTOBean> specList;
    /**
     * Most recently built order row; a new instance is created for every row, so no two list
     * entries share one object.
     */
    private Purchasebeanbuy buyBean;
    private String selectedSpec2;
    private String selectedSpec3;
    private SimpleDraweeView goodsImage;
    private TextView minPurchaseView;
    private BuyListAdapter buyAdapter;
    /**
     * Key of the chosen combination, the picked values joined by "-"; it is also each row's name
     * and is how duplicates are detected.
     */
    private String selectedSpecKey;
    private TextView goodsNameView;
    /**
     * Set by addToCart's duplicate scan and reset to false before each check.
     */
    private boolean alreadyAdded;
    private LinearLayout spec2Layout;
    private LinearLayout spec3Layout;
    private LinearLayout spec1Layout;

    private ImageView piMinusView;
    private ImageView piPlusView;
    private EditText piEditText;
    /**
     * Starting value written into pi_et; it is not read again afterwards.
     */
    private int startQuantity;
    /**
     * Last number parsed from the input dialog; it is applied to quantity only if it reaches the
     * minimum purchase.
     */
    private int dialogQuantity;  //弹框中输入得数量
    /**
     * Set from builder.show() so the dialog's own button listeners can dismiss it.
     */
    private Dialog quantityDialog; // 弹框
    private InputMethodManager inputMethodManager;
    private int pendingIndex;
    private String areaId;
    private String cityId;
    private String provinceId;

    private TextView spec1Title;
    private MyGridView spec1Grid;
    private MyGridView spec3Grid;
    private MyGridView spec2Grid;
    /**
     * Expands to show all its rows instead of scrolling (see Search_Listview).
     */
    private Search_Listview buyListView;
    private TextView spec3Title;
    private TextView spec2Title;
    private String purchaseType;
    private TextView totalCountView;

    private ArrayList<Purchasebean> spec1Items = new ArrayList<>();
    private ArrayList<Purchasebean> spec2Items = new ArrayList<>();
    private ArrayList<Purchasebean> spec3Items = new ArrayList<>();
    /**
     * Rows handed to the payment screen as "listbuy"; addToCart fills it when there are specs, and
     * the buy click fills it when there are none.
     */
    private ArrayList<Purchasebeanbuy> buyItems = new ArrayList<>();

    /**
     * Price times quantity, recomputed after every quantity change; its string form is sent as
     * "checkedPrice".
     */
    private BigDecimal totalPrice = new BigDecimal("0.0");

    @Override
    protected int getLayoutId() {
        return R.layout.activity_purchasexuanzheguige;
    }

    @Override
    protected void initView() {

        spec2Layout = (LinearLayout) findViewById(R.id.lin_1);
        spec3Layout = (LinearLayout) findViewById(R.id.lin_2);
        spec1Layout = (LinearLayout) findViewById(R.id.lin_3);
        spec1Title = (TextView) findViewById(R.id.tv_1);
        spec2Title = (TextView) findViewById(R.id.tv_2);
        spec3Title = (TextView) findViewById(R.id.tv_3);
        minPurchaseView = (TextView) findViewById(R.id.goods_min);
        goodsNameView = (TextView) findViewById(R.id.goods_namea);
        goodsImage = (SimpleDraweeView) findViewById(R.id.img_shangping);

        spec1Grid = (MyGridView) findViewById(R.id.lin1_gridview);
        spec1Grid.setOnItemClickListener(this);
        spec2Grid = (MyGridView) findViewById(R.id.lin2_gridview);
        spec2Grid.setOnItemClickListener(this);
        noSpecsLayout = (RelativeLayout) findViewById(R.id.no_specs);
        spec3Grid = (MyGridView) findViewById(R.id.lin3_gridview);
        spec3Grid.setOnItemClickListener(this);
        buyListView = (Search_Listview) findViewById(R.id.list_buy);

        piMinusView = (ImageView) findViewById(R.id.pi_jian);
        piMinusView.setOnClickListener(this);
        piPlusView = (ImageView) findViewById(R.id.pi_jia);
        piPlusView.setOnClickListener(this);
        piEditText = (EditText) findViewById(R.id.pi_et);


        shopNameView = (TextView) findViewById(R.id.tv_shopname);
        minusView = (ImageView) findViewById(R.id.jian);
        minusView.setOnClickListener(this);
        plusView = (ImageView) findViewById(R.id.jia);
        plusView.setOnClickListener(this);
        quantityField = (EditText) findViewById(R.id.et_shu);

        // Turning off touch focus keeps the keyboard from opening on the field itself; a tap
        // reaches the click listener instead, which opens the quantity dialog.
        quantityField.setCursorVisible(false);
        quantityField.clearFocus();
        quantityField.setFocusableInTouchMode(false);
        quantityField.setOnClickListener(this);
        startQuantity = 1;
        piEditText.setText("" + startQuantity);
        piEditText.setCursorVisible(false);
        piEditText.clearFocus();
        piEditText.setFocusableInTouchMode(false);

        piEditText.setOnClickListener(this);

        buyLayout = (RelativeLayout) findViewById(R.id.lijizhifu);
        buyLayout.setOnClickListener(this);
        totalPriceView = (TextView) findViewById(R.id.tv_cg_zongji);
        totalCountView = (TextView) findViewById(R.id.zongshu);
    }

    @Override
    protected void initData() {
        Bundle bundle = getIntent().getExtras();
        goodsDetail = (goodsDetail.GoodsDetailDTOBean) getIntent().getSerializableExtra("goodsDetail");

        // getExtras() returns null when the Intent has no extras, and setupSpecs calls size() on
        // specList, so the caller must supply a "speclist" array even when it is empty.
        specList = bundle.getParcelableArrayList("speclist");
        areaId = getIntent().getStringExtra("areaId");
        cityId = getIntent().getStringExtra("cityId");
        provinceId = getIntent().getStringExtra("provinceId");
        purchaseType = getIntent().getStringExtra("type");

        // Must run after goodsDetail and specList are assigned, since it reads both.
        setupSpecs();
    }

    @Override
    public void onHDClick(View v) {
        switch (v.getId()) {
            case R.id.lijizhifu:   //点击立即购买
                // With specs, quantity is the number of added combinations, so buying needs at
                // least the minimum purchase of them: with a minimum of 3 and two rows added,
                // quantity is 2 and the toast is shown.
                if (specList.size() > 0) {   //有规格
                    // minPurchase is parsed as an integer on each check; text that is not a whole
                    // number throws NumberFormatException.
                    if (quantity >= Integer.valueOf(goodsDetail.getMinPurchase())) {
                        Intent intent = new Intent(this, PurchasepaymentActivity.class);
                        intent.putExtra("goodsDetail", goodsDetail);
                        intent.putExtra("areaId", areaId);
                        intent.putExtra("cityId", cityId);
                        intent.putExtra("provinceId", provinceId);
                        intent.putExtra("num", "" + quantity);
                        intent.putExtra("checkedPrice", "" + totalPrice);
                        intent.putExtra("type", purchaseType);
                        Bundle mBundle = new Bundle();
                        mBundle.putParcelableArrayList("listbuy", buyItems);
                        intent.putExtras(mBundle);
                        // Request code 101; onActivityResult handles the reply by its result code
                        // only.
                        startActivityForResult(intent, 101);
                    } else {
                        Toast.makeText(this, "未达到最低购买量", Toast.LENGTH_SHORT).show();
                    }
                } else if (specList.size() == 0) {   //没规格
                    buyBean = new Purchasebeanbuy();
                    buyBean.setGoodsNumber(quantity + "");  //数量
                    buyBean.setManufactorCode(goodsDetail.getManufactorCode());    //品牌编号
                    buyBean.setGoodsCode(goodsDetail.getGoodsCode());
                    buyBean.setGoodsOriginalPrice(goodsDetail.getGoodsPrice());    //商品原价
                    buyBean.setGoodsSkus("");
                    buyBean.setGoodsNum(quantity + "");
                    buyBean.setGoodsUnit(goodsDetail.getMeasurement());   //单位

                    buyItems.add(buyBean);
                    Intent intent = new Intent(PurchasexuanzheguigeActivity.this, PurchasepaymentActivity.class);
                    intent.putExtra("goodsDetail", goodsDetail);
                    intent.putExtra("areaId", areaId);
                    intent.putExtra("cityId", cityId);
                    intent.putExtra("provinceId", provinceId);
                    intent.putExtra("num", "" + quantity);
                    intent.putExtra("checkedPrice", "" + totalPrice);
                    intent.putExtra("type", purchaseType);
                    Bundle mBundle = new Bundle();
                    mBundle.putParcelableArrayList("listbuy", buyItems);
                    intent.putExtras(mBundle);
                    startActivityForResult(intent, 101);
                } else {
                    Toast.makeText(PurchasexuanzheguigeActivity.this, "选择规格", Toast.LENGTH_SHORT).show();
                }
                break;

            case R.id.jian://点击减号

                // The count never goes below the minimum purchase: with a minimum of 3, a quantity
                // of 4 drops to 3, and a further tap only shows the toast.
                if (quantity <= Integer.valueOf(goodsDetail.getMinPurchase())) {   //最少
                    Toast.makeText(PurchasexuanzheguigeActivity.this, "请输入正确数量", Toast.LENGTH_SHORT).show();
                } else {
                    quantity--;
                    isFastDoubleClick();
                }
                break;


            // Opens a dialog prefilled with the current quantity, with the cursor placed at its
            // end.
            case R.id.et_shu:
                AlertDialog.Builder builder = new AlertDialog.Builder(PurchasexuanzheguigeActivity.this);
                View dialog = View.inflate(PurchasexuanzheguigeActivity.this, R.layout.activity_dialog, null);
                builder.setView(dialog);
                inputMethodManager = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                final EditText countInput = (EditText) dialog.findViewById(R.id.et);
                RelativeLayout queding = (RelativeLayout) dialog.findViewById(R.id.bt_quedin);
                RelativeLayout quxiao = (RelativeLayout) dialog.findViewById(R.id.bt_quxiao);
                countInput.setText(quantity + "");
                countInput.setSelection(countInput.getText().toString().length());
                queding.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        // Empty input keeps the dialog open and shows a toast; text that is not a
                        // whole number makes parseInt throw.
                        if (!countInput.getText().toString().equals("")) {
                            dialogQuantity = Integer.parseInt(countInput.getText().toString().trim());
                            // A value below the minimum closes the dialog but leaves quantity
                            // unchanged.
                            if (dialogQuantity < Integer.valueOf(goodsDetail.getMinPurchase())) {
                                Toast.makeText(PurchasexuanzheguigeActivity.this, "请输入正确的购买数量", Toast.LENGTH_SHORT).show();
                                quantityDialog.dismiss();
                            } else {
                                quantity = dialogQuantity;
                                isFastDoubleClick();
                                // Toggles the soft keyboard closed before dismissing; the
                                // below-minimum path above dismisses without doing this.
                                inputMethodManager.toggleSoftInput(InputMethodManager.HIDE_NOT_ALWAYS, 0);
                                quantityDialog.dismiss();
                            }
                        } else {
                            Toast.makeText(PurchasexuanzheguigeActivity.this, "请输入正确的购买数量", Toast.LENGTH_SHORT).show();
                        }


                    }
                });

                quxiao.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        inputMethodManager.toggleSoftInput(InputMethodManager.HIDE_NOT_ALWAYS, 0);
                        quantityDialog.dismiss();
                    }
                });
                builder.create();
                // show() creates and displays the dialog; keeping the instance is what lets both
                // button listeners close it.
                quantityDialog = builder.show();
                break;


            case R.id.jia://点击加号

                // No upper bound is applied here; isFastDoubleClick rewrites the same field and
                // recomputes the price.
                quantity++;
                quantityField.setText(quantity + "");
                totalCountView.setText("总计" + quantity);
                isFastDoubleClick();
                break;

            default:
                break;
        }
    }


    //根据规格个数显示规格选择区域
    private void setupSpecs() {

        minPurchaseView.setText("最低购买量：" + goodsDetail.getMinPurchase());
        goodsNameView.setText(goodsDetail.getGoodsName());
        goodsImage.setImageURI(goodsDetail.getGoodsLogo());
        // Each case shows only the sections it fills; any size of three or more takes the default
        // branch and uses just the first three dimensions.
        switch (specList.size()) {
            case 0:
                spec2Layout.setVisibility(View.GONE);
                spec3Layout.setVisibility(View.GONE);
                spec1Layout.setVisibility(View.GONE);
                noSpecsLayout.setVisibility(View.VISIBLE);
                shopNameView.setText(goodsDetail.getGoodsName());
                // The stepper starts at the minimum purchase, read back from the field and parsed
                // into quantity: a minimum of "5" gives quantity 5 and a total of five times the
                // price.
                quantityField.setText(goodsDetail.getMinPurchase());
                quantity = Integer.valueOf(quantityField.getText().toString().trim());
                isFastDoubleClick();
                break;
            case 1:
                // One dimension: only the lin_1 section is shown, and its values go to the first
                // grid and first title.
                spec2Layout.setVisibility(View.VISIBLE);
                spec3Layout.setVisibility(View.GONE);
                spec1Layout.setVisibility(View.GONE);
                noSpecsLayout.setVisibility(View.GONE);
                spec1Title.setText(specList.get(0).getPropertyName() + ":");
                for (int i = 0; i < specList.get(0).getSpeName().size(); i++) {
                    specBean = new Purchasebean();
                    specBean.setName(specList.get(0).getSpeName().get(i));
                    spec1Items.add(specBean);
                }
                firstSpecAdapter = new FirstSpecAdapter(this, spec1Items);
                spec1Grid.setAdapter(firstSpecAdapter);
                break;

            //两个规格
            case 2:
                spec2Layout.setVisibility(View.VISIBLE);
                spec3Layout.setVisibility(View.VISIBLE);
                spec1Layout.setVisibility(View.GONE);
                noSpecsLayout.setVisibility(View.GONE);
                spec1Title.setText(specList.get(0).getPropertyName() + ":");
                spec2Title.setText(specList.get(1).getPropertyName() + ":");

                for (int i = 0; i < specList.get(0).getSpeName().size(); i++) {
                    specBean = new Purchasebean();
                    specBean.setName(specList.get(0).getSpeName().get(i));
                    spec1Items.add(specBean);
                }
                firstSpecAdapter = new FirstSpecAdapter(this, spec1Items);
                spec1Grid.setAdapter(firstSpecAdapter);

                for (int i = 0; i < specList.get(1).getSpeName().size(); i++) {
                    specBean = new Purchasebean();
                    specBean.setName(specList.get(1).getSpeName().get(i));
                    spec2Items.add(specBean);
                }
                secondSpecAdapter = new FirstSpecAdapter(this, spec2Items);
                spec2Grid.setAdapter(secondSpecAdapter);

                break;
            default:
                spec1Layout.setVisibility(View.VISIBLE);
                spec3Layout.setVisibility(View.VISIBLE);
                spec2Layout.setVisibility(View.VISIBLE);
                noSpecsLayout.setVisibility(View.GONE);
                spec1Title.setText(specList.get(0).getPropertyName() + ":");
                spec2Title.setText(specList.get(1).getPropertyName() + ":");
                spec3Title.setText(specList.get(2).getPropertyName() + ":");
                for (int i = 0; i < specList.get(0).getSpeName().size(); i++) {
                    specBean = new Purchasebean();
                    specBean.setName(specList.get(0).getSpeName().get(i));
                    spec1Items.add(specBean);
                }

                firstSpecAdapter = new FirstSpecAdapter(this, spec1Items);
                spec1Grid.setAdapter(firstSpecAdapter);

                for (int i = 0; i < specList.get(1).getSpeName().size(); i++) {
                    specBean = new Purchasebean();
                    specBean.setName(specList.get(1).getSpeName().get(i));
                    spec2Items.add(specBean);
                }

                secondSpecAdapter = new FirstSpecAdapter(this, spec2Items);
                spec2Grid.setAdapter(secondSpecAdapter);

                for (int i = 0; i < specList.get(2).getSpeName().size(); i++) {
                    specBean = new Purchasebean();
                    specBean.setName(specList.get(2).getSpeName().get(i));
                    spec3Items.add(specBean);
                }

                thirdSpecAdapter = new FirstSpecAdapter(this, spec3Items);
                spec3Grid.setAdapter(thirdSpecAdapter);
                break;
        }


    }


    //当所有规格选择后才能添加
    private void addToCart() {
        // The branch is chosen by spec count, and a size of three or more takes the last branch,
        // matching setupSpecs. A row is added only when every shown dimension has a value.
        if (specList.size() == 1) {
            alreadyAdded = false;
            if (selectedSpec1 != null) {
                // A single dimension keeps a trailing dash: picking "Red" gives the key "Red-".
                selectedSpecKey = selectedSpec1 + "-";
                if (buyItems.size() > 0) {
                    for (int i = 0; i < buyItems.size(); i++) {
                        if (buyItems.get(i).getName().equals(selectedSpecKey)) {
                            alreadyAdded = true;
                            Toast.makeText(this, "您已添加 ", Toast.LENGTH_SHORT).show();
                        }
                    }
                }
                if (!alreadyAdded) {
                    buyBean = new Purchasebeanbuy();
                    buyBean.setName(selectedSpecKey);
                    buyBean.setShu(1);
                    buyBean.setGoodsSpe(selectedSpecKey);  //规格
                    buyBean.setGoodsNumber("1");  //数量
                    buyBean.setManufactorCode(goodsDetail.getManufactorCode());    //品牌编号
                    buyBean.setGoodsCode(goodsDetail.getGoodsCode());
                    buyBean.setGoodsOriginalPrice(goodsDetail.getGoodsPrice());    //商品原价
                    buyBean.setGoodsNum(quantity + "");
                    buyBean.setGoodsUnit(goodsDetail.getMeasurement());   //单位
                    buyItems.add(buyBean);
                    buyAdapter = new BuyListAdapter(this, buyItems, this);
                    buyListView.setAdapter(buyAdapter);
                    initDialog();
                }
            }
        } else if (specList.size() == 2) {
            alreadyAdded = false;
            if (selectedSpec1 != null && selectedSpec2 != null) {
                // For example, "Red" and "L" give "Red-L". Because earlier picks persist, tapping
                // "Blue" afterwards adds "Blue-L" at once.
                selectedSpecKey = selectedSpec1 + "-" + selectedSpec2;
                if (buyItems.size() > 0) {
                    for (int i = 0; i < buyItems.size(); i++) {
                        // Scans the whole list and shows a toast on a match; a matching key leaves
                        // the list untouched.
                        if (buyItems.get(i).getName().equals(selectedSpecKey)) {
                            alreadyAdded = true;
                            Toast.makeText(this, "您已添加 ", Toast.LENGTH_SHORT).show();
                        }
                    }
                }

                if (!alreadyAdded) {
                    buyBean = new Purchasebeanbuy();
                    buyBean.setName(selectedSpecKey);
                    // Each new combination counts as one unit (shu 1); goodsNum records the
                    // quantity before this row is counted.
                    buyBean.setShu(1);
                    buyBean.setGoodsSpe(selectedSpecKey);  //规格
                    buyBean.setGoodsNumber("1");  //数量
                    buyBean.setManufactorCode(goodsDetail.getManufactorCode());    //品牌编号
                    buyBean.setGoodsCode(goodsDetail.getGoodsCode());
                    buyBean.setGoodsOriginalPrice(goodsDetail.getGoodsPrice());    //商品原价
                    buyBean.setGoodsNum(quantity + "");
                    buyBean.setGoodsUnit(goodsDetail.getMeasurement());   //单位
                    buyItems.add(buyBean);
                    // The adapter is recreated for each added row and receives this activity as
                    // its third argument.
                    buyAdapter = new BuyListAdapter(this, buyItems, this);
                    buyListView.setAdapter(buyAdapter);
                    // initDialog then recounts quantity and price over all rows.
                    initDialog();

                }
            }
        } else {
            alreadyAdded = false;
            if (selectedSpec1 != null && selectedSpec2 != null & selectedSpec3 != null) {
                selectedSpecKey = selectedSpec1 + "-" + selectedSpec2 + "-" + selectedSpec3;
                if (buyItems.size() > 0) {
                    for (int i = 0; i < buyItems.size(); i++) {
                        if (buyItems.get(i).getName().equals(selectedSpecKey)) {
                            alreadyAdded = true;
                            Toast.makeText(this, "您已添加 ", Toast.LENGTH_SHORT).show();
                        }
                    }
                }

                if (!alreadyAdded) {
                    buyBean = new Purchasebeanbuy();
                    buyBean.setName(selectedSpecKey);
                    buyBean.setShu(1);
                    buyBean.setGoodsSpe(selectedSpecKey);  //规格
                    buyBean.setGoodsNumber("1");  //数量
                    buyBean.setManufactorCode(goodsDetail.getManufactorCode());    //品牌编号
                    buyBean.setGoodsCode(goodsDetail.getGoodsCode());
                    buyBean.setGoodsOriginalPrice(goodsDetail.getGoodsPrice());    //商品原价
                    buyBean.setGoodsNum(quantity + "");
                    Log.v("wang", goodsDetail.getManufactorCode());
                    buyBean.setGoodsUnit(goodsDetail.getMeasurement());   //单位
                    buyItems.add(buyBean);
                    buyAdapter = new BuyListAdapter(this, buyItems, this);
                    buyListView.setAdapter(buyAdapter);
                    initDialog();
                }
            }
        }
    }

    /**
     * Recomputes quantity from the rows rather than incrementing it, so it always equals the sum
     * of shu: three rows at 1 give 3.
     */
    public void initDialog() {
        quantity = 0;
        for (int i = 0; i < buyItems.size(); i++) {
            int shu = buyItems.get(i).getShu();
            quantity = quantity + shu;  //当商品有规格时的数量
        }
        totalCountView.setText("总计" + quantity);
        //总价
        totalPrice = BigDecimal.valueOf(Double.valueOf(goodsDetail.getGoodsPrice())).multiply(BigDecimal.valueOf(quantity));
        totalPriceView.setText("￥" + totalPrice);
    }


    /**
     * Refreshes the quantity field, the count label and the total price from the current quantity;
     * the paths without spec rows use it.
     */
    public void isFastDoubleClick() {

        quantityField.setText(quantity + "");
        totalCountView.setText("总计" + quantity);
        // This local long shadows the field from here on and holds the same value.
        long quantity = this.quantity;
        totalPrice = BigDecimal.valueOf(Double.valueOf(goodsDetail.getGoodsPrice())).multiply(BigDecimal.valueOf(quantity));
        totalPriceView.setText("￥" + totalPrice);
    }


    /**
     * Each grid marks the tapped cell as selected, redraws it, stores the value and tries to add
     * the combination.
     */
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        switch (parent.getId()) {
            case R.id.lin1_gridview:

                firstSpecAdapter.setSelectedPosition(position);
                // notifyDataSetInvalidated makes the grid redraw so the new selection shows.
                firstSpecAdapter.notifyDataSetInvalidated();
                selectedSpec1 = spec1Items.get(position).getName();
                addToCart();
                break;
            case R.id.lin2_gridview:
                secondSpecAdapter.setSelectedPosition(position);
                secondSpecAdapter.notifyDataSetInvalidated();
                selectedSpec2 = spec2Items.get(position).getName();
                addToCart();
                break;


            case R.id.lin3_gridview:
                thirdSpecAdapter.setSelectedPosition(position);
                thirdSpecAdapter.notifyDataSetInvalidated();
                selectedSpec3 = spec3Items.get(position).getName();
                addToCart();
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Compares the result code, not the request code; a child that returns 101 makes this
        // screen return 101 to its own caller and close.
        if (resultCode == 101) {
            setResult(101);
            finish();
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Called only for touches that no view consumes, so touching an empty part of the screen
     * closes it.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        finish();
        return super.onTouchEvent(event);
    }

    /**
     * Returns false, leaving long presses unconsumed; the grids register only item-click
     * listeners.
     */
    @Override
    public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
        return false;
    }
}
