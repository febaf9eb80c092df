/*
 * Screen for adjusting a product's stock count. The plus and minus icons step a whole number held
 * in the count field, and the add and subtract buttons combine that number with stockCount into
 * totalCount. The field is the only state the two pairs share: the icons rewrite it and the
 * buttons read it on each press. Results are only logged, plus a toast when subtracting leaves the
 * stock short.
 */
package com.hd.hdapplzg.ui.commercial.code;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.toolbox.NetworkImageView;
import com.hd.hdapplzg.R;
import com.hd.hdapplzg.base.BaseActivity;

public class GetProIdActivity extends BaseActivity {

    private ImageView ivMinus, ivPlus;
    private Button addButton, minusButton;
    private ImageView proImage;
    private EditText countInput;
    private TextView headTitle;
    private ImageView backIcon;
    private TextView proName, proPrice, proCount;
    private int inputCount; // 输入框中输出的数值
    private int inputValue; // 此处是修改的数量
    private int totalCount;  // 此处是总的数量
    /**
     * Both buttons read this with Integer.parseInt inside a try; when it is not a whole number,
     * the press leaves totalCount at its previous value.
     */
    private String stockCount; //此处是库存数量
    private String extraText;
    private String codeText;
    private long proId;
    private String priceText;
    private Context context3;


    @Override
    protected int getLayoutId() {
        return R.layout.activity_get_pro_id;
    }

    @Override
    protected void initView() {
        ivMinus = (ImageView) findViewById(R.id.iv_updata_jian);
        ivMinus.setOnClickListener(this);
        ivPlus = (ImageView) findViewById(R.id.iv_updata_jia);
        ivPlus.setOnClickListener(this);
        // The view is looked up as a NetworkImageView but kept in an ImageView field, so only
        // ImageView methods are reachable without a cast.
        proImage = (NetworkImageView) findViewById(R.id.niv_pro_img);
        backIcon = (ImageView) findViewById(R.id.iv_back);
        backIcon.setOnClickListener(this);
        proName = (TextView) findViewById(R.id.tv_pro_name);
        proPrice = (TextView) findViewById(R.id.tv_pro_price);
        proCount = (TextView) findViewById(R.id.tv_pro_count);
        addButton = (Button) findViewById(R.id.btn_pro_add);
        addButton.setOnClickListener(this);
        minusButton = (Button) findViewById(R.id.btn_pro_jian);
        minusButton.setOnClickListener(this);
        countInput = (EditText) findViewById(R.id.et_pro_updata);
    
        headTitle = (TextView) findViewById(R.id.tv_head_name);
        headTitle.setText("核销商品");
    
    }
    
    
    @Override
    protected void initData() {
    
    
    }
    
    @Override
    public void onHDClick(View v) {
        switch (v.getId()){
            case R.id.iv_back:
                finish();
                break;

            case R.id.iv_updata_jia:
                // The field is read again on every press, so typed edits count. An empty field
                // counts as 0, so the first plus shows 1, and "7" becomes "8".
                inputCount = TextUtils.isEmpty(countInput.getText()) ? 0 : Integer.parseInt(countInput.getText().toString());
                inputCount ++ ;
                countInput.setText(inputCount + "");
                break;
            case R.id.iv_updata_jian:
                inputCount = TextUtils.isEmpty(countInput.getText()) ? 0 : Integer.parseInt(countInput.getText().toString());
                // The guard keeps the count at 0 or above: "1" becomes "0", and a further press
                // leaves "0". An empty field reads as 0 and stays empty.
                if (inputCount >= 1 ){
                    inputCount -- ;
                    countInput.setText(inputCount + "");
                }

                break;
            case R.id.btn_pro_add:
                // With an empty field the press only shows a toast, and totalCount is untouched.
                if (TextUtils.isEmpty(countInput.getText())){
                    Toast.makeText(GetProIdActivity.this, "未修改库存数量", Toast.LENGTH_SHORT).show();
                } else {
                    inputValue = Integer.parseInt(countInput.getText().toString());

                    try {
                        // Example: stock "10" and field "3" give totalCount 13. If this parse
                        // throws, the catch only prints the trace, and the log shows the earlier
                        // totalCount (0 on the first press).
                        totalCount = Integer.parseInt(stockCount) + inputValue;
                    } catch (NumberFormatException e) {
                        e.printStackTrace();
                    }
                    Log.i("我是获取到的总数量", totalCount + "");

                }
                break;
            case R.id.btn_pro_jian:
                if (TextUtils.isEmpty(countInput.getText())){
                    Toast.makeText(GetProIdActivity.this, "未修改库存数量", Toast.LENGTH_SHORT).show();
                } else {
                    inputValue = Integer.parseInt(countInput.getText().toString());

                    try {
                        totalCount = Integer.parseInt(stockCount) - inputValue;
                        // A negative result, such as stock 5 minus 8 giving -3, only raises a
                        // toast; totalCount still holds -3 afterwards.
                        if (totalCount <= -1) {
                            Toast.makeText(GetProIdActivity.this, "库存数量不足", Toast.LENGTH_SHORT).show();
                        }
                    } catch (NumberFormatException e) {
                        e.printStackTrace();
                    }
                    Log.i("我是获取到的总数量", totalCount + "");

                }
               break;

        }

    }

}
