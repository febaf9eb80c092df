/*
 * Shows a fixed layout with no behaviour of its own; it reads no extras and returns no result.
 */
package com.hd.hdapplzg.ui.commercial.commodity;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import com.hd.hdapplzg.R;

public class CommerciaUploadservicesActvivty extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_commercia_uploadservices_actvivty);
    }
}
