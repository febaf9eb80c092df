/*
 * Edits an integer value for a member, either returning it to the caller or saving it on the
 * server. initView fills the field from shenggaocache, which initData reads from the "height"
 * extra, so the base class must call initData first or the field starts empty. On confirm the
 * trimmed text must be non-empty. The parsed int then goes back under "height" with code 114 when
 * id is 0. Otherwise it is sent with the id through ApiClient.fetchTestBeanBySize, and the screen
 * closes with 101 on status 1 or toasts the server message. The back icon closes without setting a
 * result.
 */
package com.hd.hdapplzg.ui.commercial.member;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.hd.hdapplzg.R;
import com.hd.hdapplzg.api.ApiClient;
import com.hd.hdapplzg.base.BaseActivity;
import com.hd.hdapplzg.bean.zqbean.TestNewBean;
import com.hd.hdapplzg.callback.ResultCallback;

//补充会员的  身高  Activity
public class HyshenggaoAcitvity extends BaseActivity {
    private TextView  title_tv;
    private RelativeLayout confirm_rl;
    private EditText shenggao_et;
    private int shenggao;
    private Long id;
    /**
     * Value passed in by the caller; 0, which is also the default when the extra is missing, is
     * shown as an empty field rather than "0".
     */
    private int shenggaocache;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_hyshenggao_acitvity;
    }

    @Override
    protected void initView() {
        title_tv=(TextView)findViewById(R.id.tv_head_name);
        title_tv.setText("身高");
        findViewById(R.id.iv_back).setOnClickListener(this);
        confirm_rl=(RelativeLayout)findViewById(R.id.updatehuiyuanshengao_quedi);
        confirm_rl.setOnClickListener(this);
        shenggao_et=(EditText)findViewById(R.id.updatehuiyuanshengao);
        if (shenggaocache==0){
            shenggao_et.setText("");
        }else{
            shenggao_et.setText(shenggaocache+"");
        }
        // Places the cursor after any prefilled text, for example after "175", so the user can
        // edit from the end.
        shenggao_et.setSelection(shenggao_et.getText().length());
    }

    @Override
    protected void initData() {
        id=getIntent().getLongExtra("id",0);
        shenggaocache=getIntent().getIntExtra("height",0);
    }

    @Override
    public void onHDClick(View view) {
        switch (view.getId()){
            case R.id.updatehuiyuanshengao_quedi:
                //确定
                String shenggaoStr = shenggao_et.getText().toString().trim();
                // Checking the trimmed copy means a field holding only spaces counts as empty and
                // stops here with a toast.
                if (TextUtils.isEmpty(shenggaoStr)){
                    Toast.makeText(this,"请输入正确的身高",Toast.LENGTH_SHORT).show();
                    return;
                }
                // Integer.parseInt needs the whole text to be a decimal integer within int range;
                // for example, "175" becomes 175.
                shenggao=Integer.parseInt(shenggao_et.getText().toString());
                if (id==0){
                    // New member (id 0): the value is only handed back under "height" with code
                    // 114, and nothing is saved from this screen.
                    setResult(114,new Intent().putExtra("height",shenggao));
                    finish();
                }else{
                    // Existing member: the id and the parsed int go to the server, and the screen
                    // stays open until the callback reports status 1.
                    ApiClient.fetchTestBeanBySize(id,shenggao, new ResultCallback<TestNewBean>() {
                        @Override
                        public void onResult(TestNewBean testNewBean) {
                            if (testNewBean.getStatus()==1){
                                setResult(101);
                                finish();
                            }else {
                                Toast.makeText(HyshenggaoAcitvity.this,testNewBean.getMsg()+"",Toast.LENGTH_SHORT).show();
                            }
                        }
                    });
                }
                break;
            case R.id.iv_back:
                finish();
                break;
        }
    }
}
