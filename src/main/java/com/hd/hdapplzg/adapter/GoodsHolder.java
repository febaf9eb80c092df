/*
 * Holds the view references for a goods row: a Volley NetworkImageView for the picture, two icons
 * and three text fields.
 */
package com.hd.hdapplzg.adapter;

import android.widget.ImageView;
import android.widget.TextView;

import com.android.volley.toolbox.NetworkImageView;

class GoodsHolder {
	NetworkImageView productImage;
	ImageView statusIcon;
	ImageView editIcon;
	TextView nameText;
	TextView priceText;
	TextView salesText;
}
