/*
 * Presents four selectable rows and returns the chosen one to the screen that launched it.
 * initView looks up the rows, registers this activity as their click listener and looks up the
 * four marker icons. onHDClick then shows the marker for the tapped row and hides the other three.
 * It also stores a fixed string under the "lv" extra, sets result code 200 and finishes. Nothing
 * is loaded in initData, so the screen depends only on its layout.
 */
package com.hd.hdapplzg.ui.commercial.shop;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.hd.hdapplzg.R;
import com.hd.hdapplzg.base.BasetranActivity;

public class UpdateGlylvActivity extends BasetranActivity {

    /**
     * Each row layout is paired with the icon of the same name below: gaoji, putong, kefu and
     * hexiao, in the same order.
     */
    private LinearLayout gaojiLayout;
    private LinearLayout putongLayout;
    private LinearLayout kefuLayout;
    private LinearLayout hexiaoLayout;
    private ImageView hexiaoIcon;
    private ImageView gaojiIcon;
    private ImageView putongIcon;
    private ImageView kefuIcon;
    private ImageView placeholderIcon;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_update_glylv;
    }

    @Override
    protected void initView() {
        gaojiLayout = findViewById(R.id.glygaoji);
        putongLayout = findViewById(R.id.putonggly);
        kefuLayout = findViewById(R.id.kefugly);
        hexiaoLayout = findViewById(R.id.hexiaogly);

        gaojiLayout.setOnClickListener(this);
        putongLayout.setOnClickListener(this);
        kefuLayout.setOnClickListener(this);
        hexiaoLayout.setOnClickListener(this);

        hexiaoIcon = findViewById(R.id.img_hexiao);
        gaojiIcon = findViewById(R.id.img_gaoji);
        putongIcon = findViewById(R.id.img_putong);
        kefuIcon = findViewById(R.id.img_kefu);
    }

    @Override
    protected void initData() {

    }

    @Override
    public void onHDClick(View v) {

        // Only the four row ids registered in initView are matched; any other id falls through the
        // switch and leaves the screen open.
        switch (v.getId()) {
            case R.id.glygaoji:
                gaojiIcon.setVisibility(View.VISIBLE);

                putongIcon.setVisibility(View.GONE);
                kefuIcon.setVisibility(View.GONE);
                hexiaoIcon.setVisibility(View.GONE);
                // The launching intent is reused as result data, so any extras the caller sent
                // come back alongside "lv". For example, a caller checking for code 200 reads "高级"
                // after this row is tapped.
                Intent intent = getIntent();
                intent.putExtra("lv", "高级");
                setResult(200, intent);
                finish();
                break;
            case R.id.putonggly:
                putongIcon.setVisibility(View.VISIBLE);

                gaojiIcon.setVisibility(View.GONE);
                kefuIcon.setVisibility(View.GONE);
                hexiaoIcon.setVisibility(View.GONE);
                Intent it = getIntent();
                it.putExtra("lv", "普通");
                setResult(200, it);
                finish();
                break;
            case R.id.kefugly:

                kefuIcon.setVisibility(View.VISIBLE);
                gaojiIcon.setVisibility(View.GONE);
                putongIcon.setVisibility(View.GONE);
                hexiaoIcon.setVisibility(View.GONE);
                Intent it1 = getIntent();
                it1.putExtra("lv", "客服");
                setResult(200, it1);
                finish();
                break;
            case R.id.hexiaogly:

                hexiaoIcon.setVisibility(View.VISIBLE);
                putongIcon.setVisibility(View.GONE);
                kefuIcon.setVisibility(View.GONE);
                gaojiIcon.setVisibility(View.GONE);
                Intent it2 = getIntent();
                it2.putExtra("lv", "核销");
                setResult(200, it2);
                finish();
                break;
        }

    }
}
