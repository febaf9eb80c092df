/*
 * Only inflates activity_scama_clod_goods_detile; no data is read or bound here.
 */
package com.hd.hdapplzg.ui.commercial.commodity;

import android.os.Bundle;

import com.hd.hdapplzg.R;
import com.hd.hdapplzg.base.NewBaseActivity;

public class ScamaClodGoodsDetile extends NewBaseActivity {
	
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_scama_clod_goods_detile);
	}
}
