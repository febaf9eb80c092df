/*
 * Lets a store user build a list of up to three products for one customer and push them to that
 * customer's shop cart. On start it opens GotousergoodsActicity right away to pick an item. Each
 * pick comes back through onActivityResult: mall goods (type 1) first get a spec with stock looked
 * up, while food items (type 2) are added directly, and each accepted item is posted with
 * addShopCartItem. The send button calls addShopCart, then updates the tag status and shows
 * PicprodstishiActivity, whose dismissal makes this screen return result 101 with the incoming
 * position. Every server call uses the ids read from the launching intent.
 */
package com.hd.hdapplzg.ui.commercial.order;

import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.hd.hdapplzg.R;
import com.hd.hdapplzg.adapter.ChosenProductAdapter;
import com.hd.hdapplzg.adapter.GoodsAdapter4;
import com.hd.hdapplzg.api.ApiClient;
import com.hd.hdapplzg.base.BaseActivity;
import com.hd.hdapplzg.bean.yzxbean.FindGoodsSpecByGoodsId;
import com.hd.hdapplzg.bean.yzxbean.shopCartAdd_2;
import com.hd.hdapplzg.bean.yzxbean.shopVoiceTagUpdate;
import com.hd.hdapplzg.bean.zqbean.FoodsBean;
import com.hd.hdapplzg.bean.zqbean.GoodsBean;
import com.hd.hdapplzg.callback.ResultCallback;

import java.util.ArrayList;

//"选取商品"的活动类
public class PickProdsActivity extends BaseActivity {
    /**
     * One list view serves both modes; it gets a GoodsAdapter4 or a ChosenProductAdapter when the
     * first item of that kind is added.
     */
    private ListView goodsListView;
    private GoodsAdapter4 goodsAdapter;
    private ChosenProductAdapter foodsAdapter;
    private Button sendButton;
    private Button addButton;
    private TextView emptyView;

    // 已选中的商品
    private GoodsBean.DataBean selectedGoods;
    /**
     * Mall products already accepted, capped at three by addGoods; when category_type is 1,
     * sending is allowed only if this list is non-empty.
     */
    private ArrayList<GoodsBean.DataBean> selectedGoodsList = new ArrayList<>();

    /**
     * Food items accepted for category_type 2, with the same duplicate check and three-item cap
     * applied in onActivityResult.
     */
    private ArrayList<FoodsBean.DataBean> selectedFoodsList = new ArrayList<>();

    private boolean submitted = false;
    /**
     * Platform price of the first in-stock spec found for the latest mall product; addGoodsSpec
     * sends it as the item price.
     */
    private Double platformPrice;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_pick_prods;
    }

    @Override
    protected void initView() {
        sendButton = (Button) findViewById(R.id.btn_send);
        sendButton.setOnClickListener(this);
        findViewById(R.id.iv_back).setOnClickListener(this);
        ((TextView) findViewById(R.id.tv_head_name)).setText("推送商品");
        emptyView = (TextView) findViewById(R.id.tv_nodata);
        addButton = (Button) findViewById(R.id.btn_add);
        addButton.setOnClickListener(this);
        goodsListView = (ListView) findViewById(R.id.lv_choosedprods);
    }

    /**
     * Ids and list position from the launching intent, each defaulting to 0 when absent; userId
     * and voiceId go into every cart call, lingId into the tag status update, and position is
     * echoed back in the final result.
     */
    private long userId;
    private long voiceId;
    private int position;
    private long lingId;

    @Override
    protected void initData() {
        userId = getIntent().getLongExtra("userid", 0);
        voiceId = getIntent().getLongExtra("voiceid", 0);
        lingId = getIntent().getLongExtra("lingid", 0);
        position = getIntent().getIntExtra("position", 0);
        // The empty placeholder shows until the first item is accepted, then the picker opens at
        // once with request code 202.
        emptyView.setVisibility(View.VISIBLE);
        goodsListView.setVisibility(View.GONE);
        startActivityForResult(new Intent(this, GotousergoodsActicity.class), 202);
    }

    @Override
    public void onHDClick(View v) {
        switch (v.getId()) {
            case R.id.btn_send:
                // Only category types 1 and 2 are handled; for any other value the send button
                // does nothing.
                if (user.getCategory_type() == 1) {
                    if (selectedGoodsList.size() > 0) {
                        // The cart is sent only when at least one item is chosen; each item row
                        // was already posted on its own as it was added.
                        isFastDoubleClick();
                    } else {
                        Toast.makeText(this, "您还没有选择商品", Toast.LENGTH_SHORT).show();
                    }
                } else if (user.getCategory_type() == 2) {
                    if (selectedFoodsList.size() > 0) {
                        isFastDoubleClick();
                    } else {
                        Toast.makeText(this, "您还没有选择商品", Toast.LENGTH_SHORT).show();
                    }
                }
                break;

            case R.id.btn_add:
                Intent goodsIntent = new Intent(this, GotousergoodsActicity.class);
                // These re-read the same extras initData loaded, so the ids do not change;
                // onActivityResult dispatches on the result code, not on this request code.
                userId = getIntent().getLongExtra("userid", 0);
                voiceId = getIntent().getLongExtra("voiceid", 0);
                lingId = getIntent().getLongExtra("lingid", 0);
                startActivityForResult(goodsIntent, 200);
                break;

            case R.id.iv_back:
                finish();
                break;
        }
    }

    /**
     * Asks the server to set the tag identified by lingId to status 2; it is called only after
     * addShopCart succeeds, and a status other than 1 just shows a toast.
     */
    private void initDialog() {
        ApiClient.updateShopVoiceTagStatus(2, lingId, new ResultCallback<shopVoiceTagUpdate>() {
            @Override
            public void onResult(shopVoiceTagUpdate result) {
                if (result.getStatus() == 1) {
                } else {
                    Toast.makeText(PickProdsActivity.this, "连接服务器失败", Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    /**
     * Creates the customer's cart on the server from voiceId, the store id and userId. On status 1
     * it fires the tag update without waiting for it and opens PicprodstishiActivity, whose touch
     * returns result code 108 and ends this screen.
     */
    private void isFastDoubleClick() {
        ApiClient.addShopCart(voiceId, user.getStore_id(), userId, new ResultCallback<shopCartAdd_2>() {
            @Override
            public void onResult(shopCartAdd_2 result) {
                if (result.getStatus() == 1) {
                    submitted = true;
                    initDialog();
                    startActivityForResult(new Intent(PickProdsActivity.this, PicprodstishiActivity.class), 108);
                } else {
                    Toast.makeText(PickProdsActivity.this, "连接服务器失败", Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    /**
     * Scratch flag reset at the start of each add; true means the item was refused, either as a
     * duplicate or because three items are already listed.
     */
    private boolean deduplication;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Result code 200 with data carries a picked item in the product extra and its kind in the
        // type extra, which defaults to 0 and then matches no case.
        if (resultCode == 200 && data!=null) {
            int type = data.getIntExtra("type",0);
            switch (type) {
                case 1://商城的商品
                    selectedGoods = (GoodsBean.DataBean) data.getSerializableExtra("product");
                    //将选择的商品的库存量求得
                    ApiClient.findGoodsSpecByGoodsId(selectedGoods.getId(), new ResultCallback<FindGoodsSpecByGoodsId>() {
                        @Override
                        public void onResult(FindGoodsSpecByGoodsId result) {
                            if (result.getStatus() == 1) {
                                if (result.getData() != null && result.getData().size() > 0) {
                                    // Takes the first spec with positive inventory; for example,
                                    // inventories [0, 5, 3] choose the second spec. If no spec has
                                    // stock, specId ends as 0 and the product is refused.
                                    for (int i = 0; i < result.getData().size(); i++) {
                                        if (result.getData().get(i).getInventory() > 0) {
                                            specId = result.getData().get(i).getId();
                                            platformPrice = result.getData().get(i).getPlatformPrice();
                                            break;
                                        } else {
                                            specId = 0L;
                                        }
                                    }
                                    Log.v("PickProds", specId + "");
                                    if (specId != 0) {
                                        addGoods(selectedGoods);
                                    } else {
                                        Toast.makeText(PickProdsActivity.this, "该条商品的库存为0,请检查您的商品库存", Toast.LENGTH_SHORT).show();
                                    }
                                } else {
                                    Toast.makeText(PickProdsActivity.this, "商品数据有误 请检查你的商品信息", Toast.LENGTH_SHORT).show();
                                }
                            } else {
                                Toast.makeText(PickProdsActivity.this, "连接服务器失败", Toast.LENGTH_SHORT).show();
                            }
                        }
                    });

                    break;
                case 2://堂食的菜品
                    FoodsBean.DataBean food = (FoodsBean.DataBean) data.getSerializableExtra("product");

                    // Food items skip the stock lookup and are posted with spec id 0 in addFood.
                    deduplication = false;
                    long goodsId = food.getId();
                    if (selectedFoodsList.size()>0){
                        // The loop does not break, so a toast is shown for every matching id, and
                        // any match blocks the add.
                        for (int i = 0;i<selectedFoodsList.size();i++){
                            if (selectedFoodsList.get(i).getId() == goodsId){
                                deduplication = true;
                                Toast.makeText(PickProdsActivity.this, "亲~ 您已添加该商品了哦 ", Toast.LENGTH_SHORT).show();
                            }
                        }
                    }
                    //防止重复添加
                    if (deduplication == false){
                        // A size above 2 means three items are already listed, so a fourth is
                        // refused; with 2 items the new one is added and the size becomes 3.
                        if (selectedFoodsList.size() > 2) {
                            deduplication = true;
                            Toast.makeText(PickProdsActivity.this, "亲~ 最多只能添加3件商品 ", Toast.LENGTH_SHORT).show();
                        } else {
                            selectedFoodsList.add(food);
                            if (selectedFoodsList != null) {
                                // The adapter is built only for the first item; later adds mutate
                                // the same list instance, so notifyDataSetChanged is enough to
                                // show them.
                                if (selectedFoodsList.size() == 1) {
                                    foodsAdapter = new ChosenProductAdapter(selectedFoodsList, PickProdsActivity.this);
                                    goodsListView.setAdapter(foodsAdapter);
                                } else {
                                    foodsAdapter.notifyDataSetChanged();
                                }
                                emptyView.setVisibility(View.GONE);
                                goodsListView.setVisibility(View.VISIBLE);
                            }
                            // The cart row is posted after the local list is updated, and a failed
                            // post only shows a toast while the row stays in the list.
                            addFood(food);
                        }
                    }

                    break;
            }
        }
        // Result code 202 from the picker closes this screen as well.
        if (resultCode == 202) {
            finish();
        }
        if (resultCode == 108) {
            // Result code 108 comes from touching PicprodstishiActivity; this screen then reports
            // 101 with the original list position to its caller.
            setResult(101, new Intent().putExtra("position", position));
            finish();
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Spec chosen by the last stock lookup, or 0 when no spec had stock; addGoods and addGoodsSpec
     * rely on it.
     */
    private Long specId;

    /**
     * Applies the same duplicate check and three-item cap as the food path to mall products; it is
     * reached only after a spec with stock was found.
     */
    private void addGoods(GoodsBean.DataBean goods) {

        deduplication = false;
        long goodsId = goods.getId();
        Log.v("PickProds", "" + selectedGoodsList.size());
        if (selectedGoodsList.size()>0){
            for (int i = 0;i<selectedGoodsList.size();i++){
                if (selectedGoodsList.get(i).getId() == goodsId){
                    deduplication = true;
                    Toast.makeText(PickProdsActivity.this, "亲~ 您已添加该商品了哦 ", Toast.LENGTH_SHORT).show();
                }
            }
        }
        //防止重复添加
        if (deduplication == false){
            if (selectedGoodsList.size() > 2) {
                deduplication = true;
                Toast.makeText(PickProdsActivity.this, "亲~ 最多只能添加3件商品 ", Toast.LENGTH_SHORT).show();
            } else {
                selectedGoodsList.add(goods);
                if (selectedGoodsList != null) {
                    if (selectedGoodsList.size() == 1) {
                        // GoodsAdapter4 receives the list instance itself, so later additions
                        // appear after notifyDataSetChanged.
                        goodsAdapter = new GoodsAdapter4(selectedGoodsList, this);
                        goodsListView.setAdapter(goodsAdapter);
                    } else {
                        goodsAdapter.notifyDataSetChanged();
                    }
                    emptyView.setVisibility(View.GONE);
                    goodsListView.setVisibility(View.VISIBLE);
                }
                addGoodsSpec(goods);
            }
        }

    }


    /**
     * 新增菜品
     */
    private void addFood(FoodsBean.DataBean food) {
        // Posts one cart row built from the user's store id, name and logo, the customer and voice
        // ids, the food's id, name, price and image, the fixed values shown, and spec id 0.
        ApiClient.addShopCartItem(user.getStore_id(), user.getName(), user.getLogo_img(),
                userId, voiceId, food.getId(), food.getName(), food.getPrice(),
                1, food.getImgpath(), 1, 1, 0L, new ResultCallback<shopCartAdd_2>() {
                    @Override
                    public void onResult(shopCartAdd_2 result) {
                        if (result.getStatus() == 1) {

                        } else {
                            Toast.makeText(PickProdsActivity.this, "连接服务器失败", Toast.LENGTH_SHORT).show();
                        }
                    }
                });
    }

    /**
     * 新增商城商品
     */
    private void addGoodsSpec(GoodsBean.DataBean goods) {
        // Skips posting when no spec was chosen; the price sent comes from the chosen spec, not
        // from the goods bean.
        if (specId != 0) {
            ApiClient.addShopCartItem(user.getStore_id(), user.getName(), user.getLogo_img(),
                    userId, voiceId, goods.getId(), goods.getName(), platformPrice,
                    1, goods.getPrimaryImage(), 1, 1, specId, new ResultCallback<shopCartAdd_2>() {
                        @Override
                        public void onResult(shopCartAdd_2 result) {
                            if (result.getStatus() == 1) {

                            } else {
                                Toast.makeText(PickProdsActivity.this, "连接服务器失败", Toast.LENGTH_SHORT).show();
                            }
                        }
                    });
        }
    }
}
