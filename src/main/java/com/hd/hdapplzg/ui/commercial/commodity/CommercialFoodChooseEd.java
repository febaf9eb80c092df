/*
 * Displays the food edit layout when created and relies on NewBaseActivity for everything else; no
 * view is looked up or wired here.
 */
package com.hd.hdapplzg.ui.commercial.commodity;

import android.os.Bundle;
import android.widget.EditText;
import android.widget.RelativeLayout;

import com.hd.hdapplzg.R;
import com.hd.hdapplzg.base.NewBaseActivity;

public class CommercialFoodChooseEd extends NewBaseActivity {
    private EditText searchEdit;
    private RelativeLayout container;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_commercial_food_choose_ed);
    }
}
