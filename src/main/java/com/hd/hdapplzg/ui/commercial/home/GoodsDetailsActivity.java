/*
 * Shows one goods item passed in through the launching Intent: its name, price, an HTML
 * description in a WebView, and a four-page image pager with a "current/total" counter. onCreate
 * looks up the views first. bindGoods then reads the Intent extras, fills the texts, builds four
 * ImageViews and queues Volley loads for them, and only after that is the pager adapter attached,
 * which hands out those same ImageViews by index. The images array and the pageIndicator text are
 * shared by bindGoods, the adapter and onPageSelected. The Volley queue created in bindGoods lives
 * until onDestroy stops it, and the enter-shop button either closes this screen or opens the shop
 * screen, depending on where it was launched from.
 */
package com.hd.hdapplzg.ui.commercial.home;

import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.volley.RequestQueue;
import com.android.volley.toolbox.ImageLoader;
import com.android.volley.toolbox.Volley;
import com.hd.hdapplzg.R;
import com.hd.hdapplzg.app.AppContext;
import com.hd.hdapplzg.base.NewBaseActivity;
import com.hd.hdapplzg.domain.GoodOfShopping;
import com.hd.hdapplzg.domain.User;
import com.hd.hdapplzg.ui.commercial.shop.ShoppingMallShopActivity;

public class GoodsDetailsActivity extends NewBaseActivity implements ViewPager.OnPageChangeListener, View.OnClickListener {

    /**
     * Four slots, one per pager page; bindGoods fills them and ImagePagerAdapter returns them
     * directly as the page objects.
     */
    private ImageView[] images = null;

    private TextView nameText;
    private TextView priceText;

    private TextView pageIndicator;

    private Button enterShopButton;
    private Button addToCartButton;
    private Button payNowButton;
    private ViewPager viewPager;
    private String detail;
    private WebView webView;

    private ImageView firstImage;
    private ImageView secondImage;
    private ImageView thirdImage;
    private ImageView fourthImage;


    /**
     * True when launched from a shop page; "enter shop" then just finishes back to that page
     * instead of opening a new shop screen.
     */
    private boolean fromShopIndex;
    private View header;
    private TextView quantityText;
    private GoodOfShopping goods;
    private RelativeLayout selectedLine;
    private AppContext appContext;
    private User user;
    private ImageView arrowImage;
    /**
     * Created in bindGoods and stopped in onDestroy, so queued image requests are not dispatched
     * once the screen is gone.
     */
    private RequestQueue queue;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_goods_details);
        // Views must be looked up before bindGoods writes into nameText, priceText, webView and
        // pageIndicator.
        initViews();
        appContext = (AppContext) getApplicationContext();
        user = appContext.getLoginUser();

        // The array must exist before bindGoods stores the images and before the adapter reads
        // images[position].
        images = new ImageView[4];
        bindGoods();
        // The adapter is attached after bindGoods so the image slots are assigned before the pager
        // asks for its first pages.
        viewPager.setAdapter(new ImagePagerAdapter());
        viewPager.setOnPageChangeListener(this);
    }

    private void bindGoods() {
        // Precondition: the launching Intent must carry a GoodOfShopping under "shangpin"; a
        // missing "isShopIndexToHere" flag defaults to false.
        fromShopIndex = getIntent().getBooleanExtra("isShopIndexToHere", false);
        goods = (GoodOfShopping) getIntent().getSerializableExtra("shangpin");
        if (goods.getName() != null && !goods.getName().isEmpty()) {
            nameText.setText(goods.getName());
        } else {
            nameText.setText("");
        }
        priceText.setText(goods.getPrice() + "元");
        // The literal string "null" from the data, not a Java null, is replaced by placeholder
        // text, and the result is rendered as HTML with no base URL, so relative links in it have
        // nothing to resolve against.
        if (goods.getDetail().equals("null")) {
            detail = "暂无";
        } else {
            detail = goods.getDetail();
        }
        webView.loadDataWithBaseURL(null, detail, "text/html", "utf-8", null);
        firstImage = new ImageView(this);
        secondImage = new ImageView(this);
        thirdImage = new ImageView(this);
        fourthImage = new ImageView(this);

        firstImage.setScaleType(ImageView.ScaleType.CENTER_CROP);
        secondImage.setScaleType(ImageView.ScaleType.CENTER_CROP);
        thirdImage.setScaleType(ImageView.ScaleType.CENTER_CROP);
        fourthImage.setScaleType(ImageView.ScaleType.CENTER_CROP);

        ImageLoader.ImageCache imageCache;
        // A cache that never returns a hit and stores nothing, so every imageLoader.get goes
        // through the request queue rather than memory.
        imageCache = new ImageLoader.ImageCache() {
            @Override
            public Bitmap getBitmap(String url) {
                return null;
            }

            @Override
            public void putBitmap(String url, Bitmap bitmap) {
            }
        };
        //下面的图片是从url读取进来的，缺少的图片用第一张代替
        queue = Volley.newRequestQueue(getApplicationContext()); //创建队列
        ImageLoader imageLoader = new ImageLoader(queue, imageCache);
        // windowHeight receives the display width and windowWidth the display height; they are
        // passed in that order as Volley's maxWidth and maxHeight, so the decoded bitmaps are
        // bounded by the screen size.
        int windowHeight = getWindowManager().getDefaultDisplay().getWidth();//获取屏幕宽度
        int windowWidth = getWindowManager().getDefaultDisplay().getHeight();
        // Slot 0 is filled only when the main image URL is present; each listener shows
        // R.mipmap.logo_index while loading and on error.
        if (goods.getImgsrc() != null && !goods.getImgsrc().isEmpty()) {
            ImageLoader.ImageListener listener = ImageLoader.getImageListener(firstImage, R.mipmap.logo_index, R.mipmap.logo_index);
            imageLoader.get(goods.getImgsrc(), listener, windowHeight, windowWidth);
            images[0] = firstImage;
        }
        // Slots 1 to 3 are always filled: when their own URL is null or empty they load the main
        // image URL instead, so a goods item with one picture shows it on all four pages.
        if (goods.getImgsrc1() != null && !goods.getImgsrc1().isEmpty()) {
            ImageLoader.ImageListener listener = ImageLoader.getImageListener(secondImage, R.mipmap.logo_index, R.mipmap.logo_index);
            imageLoader.get(goods.getImgsrc1(), listener, windowHeight, windowWidth);
            images[1] = secondImage;
        } else {
            ImageLoader.ImageListener listener = ImageLoader.getImageListener(secondImage, R.mipmap.logo_index, R.mipmap.logo_index);
            imageLoader.get(goods.getImgsrc(), listener, windowHeight, windowWidth);
            images[1] = secondImage;
        }

        if (goods.getImgsrc2() != null && !goods.getImgsrc2().isEmpty()) {
            ImageLoader.ImageListener listener = ImageLoader.getImageListener(thirdImage, R.mipmap.logo_index, R.mipmap.logo_index);
            imageLoader.get(goods.getImgsrc2(), listener, windowHeight, windowWidth);
            images[2] = thirdImage;
        } else {
            ImageLoader.ImageListener listener = ImageLoader.getImageListener(thirdImage, R.mipmap.logo_index, R.mipmap.logo_index);
            imageLoader.get(goods.getImgsrc(), listener, windowHeight, windowWidth);
            images[2] = thirdImage;
        }

        if (goods.getImgsrc3() != null && !goods.getImgsrc3().isEmpty()) {
            ImageLoader.ImageListener listener = ImageLoader.getImageListener(fourthImage, R.mipmap.logo_index, R.mipmap.logo_index);
            imageLoader.get(goods.getImgsrc3(), listener, windowHeight, windowWidth);
            images[3] = fourthImage;
        } else {
            ImageLoader.ImageListener listener = ImageLoader.getImageListener(fourthImage, R.mipmap.logo_index, R.mipmap.logo_index);
            imageLoader.get(goods.getImgsrc(), listener, windowHeight, windowWidth);
            images[3] = fourthImage;
        }
        // images.length is fixed at 4, so the counter starts at "1/4" however many distinct URLs
        // the goods item has.
        pageIndicator.setText("1/" + images.length);
    }

    private void initViews() {
        header = (View) findViewById(R.id.header);
        findViewById(R.id.iv_back).setOnClickListener(this);
        ((TextView) findViewById(R.id.tv_head_name)).setText("商品详情");
        arrowImage = (ImageView) findViewById(R.id.jiantou);
        nameText = (TextView) findViewById(R.id.shangpinxiangqing_name);
        priceText = (TextView) findViewById(R.id.shangpinxiangqing_price_num);
        quantityText = (TextView) findViewById(R.id.jianshu);
        pageIndicator = (TextView) findViewById(R.id.tupianbiaoji);
        enterShopButton = (Button) findViewById(R.id.enter_shop);
        addToCartButton = (Button) findViewById(R.id.add_to_shopcar);
        payNowButton = (Button) findViewById(R.id.pay_now);
        selectedLine = (RelativeLayout) findViewById(R.id.shangpinyixuan_line);
        viewPager = (ViewPager) findViewById(R.id.shucai_viewpage);
        enterShopButton.setOnClickListener(this);
        addToCartButton.setOnClickListener(this);
        payNowButton.setOnClickListener(this);
        selectedLine.setOnClickListener(this);
        webView = (WebView) findViewById(R.id.wv_detail);
        webView.setVerticalScrollbarOverlay(true);
        final WebSettings settings = webView.getSettings();
        settings.setDisplayZoomControls(false);
        settings.setUseWideViewPort(true); // 设置此属性，可任意比例缩放。
        // With a wide viewport, overview mode fits the HTML to the screen width on first load, and
        // built-in zoom lets the user pinch to enlarge while the on-screen zoom buttons stay
        // hidden.
        settings.setLoadWithOverviewMode(true);
        settings.setBuiltInZoomControls(true);
        settings.setSupportZoom(true);

        settings.setTextSize(WebSettings.TextSize.LARGEST);

        settings.setDefaultTextEncodingName("utf-8");
        // Resets the title on each progress step and reports load progress; Activity.setProgress
        // takes 0 to 10000, so newProgress 0 to 100 is scaled by 100, e.g. 45 becomes 4500.
        WebChromeClient wvcc = new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                GoodsDetailsActivity.this.setTitle("商品详情");
                GoodsDetailsActivity.this.setProgress(newProgress * 100);
                super.onProgressChanged(view, newProgress);
            }
        };
        webView.setWebChromeClient(wvcc);
    }

    /**
     * Only the back and enter-shop ids are handled here; the add-to-cart, pay-now and
     * selected-line views registered in initViews reach the default branch.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                this.finish();
                break;
            case R.id.enter_shop://进入商家
                if (fromShopIndex) {
                    this.finish();
                } else {
                    // Opens the shop that owns this goods item, identified by the "shopid" extra,
                    // and leaves this screen on the back stack.
                    Intent intent2 = new Intent(GoodsDetailsActivity.this, ShoppingMallShopActivity.class);
                    intent2.putExtra("shopid", goods.getShopid());
                    startActivity(intent2);
                }
                break;

            default:
                break;
        }
    }

    @Override
    public void onPageScrollStateChanged(int arg0) {
    }

    @Override
    public void onPageScrolled(int arg0, float arg1, int arg2) {
    }

    /**
     * Sets the counter to position+1 over 4; the loop matches only positions 0 to 3, e.g.
     * selecting index 2 shows "3/4".
     */
    @Override
    public void onPageSelected(int position) {
        for (int i = 0; i < images.length; i++) {
            if (position == i)
                pageIndicator.setText((i + 1) + "/" + images.length);
        }
    }

    /**
     * Pager over the four prebuilt ImageViews; each page object is the ImageView itself, which
     * isViewFromObject compares by identity.
     */
    class ImagePagerAdapter extends PagerAdapter {

        @Override
        public int getCount() {
            // Fixed at four to match the length of the images array.
            return 4;
        }

        @Override
        public boolean isViewFromObject(View arg0, Object arg1) {
            return arg0 == arg1;
        }

        @Override
        public Object instantiateItem(ViewGroup container, final int position) {
            // destroyItem never removes pages, so when the pager asks for a page again its view
            // may already be in the container; addView then throws IllegalStateException, which is
            // swallowed, and the same ImageView is returned.
            try {
                container.addView(images[position]);
            } catch (Exception e) {
            }
            return images[position];
        }

        /**
         * Leaves the view attached, so all four image pages stay in the container once created.
         */
        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
        }
    }

    /**
     * Decodes a drawable resource downscaled by the factor from calculateInSampleSize;
     * inJustDecodeBounds is turned off for the final decode so pixels are actually allocated.
     */
    private static Bitmap decodeSampledBitmap(Resources res, int resId,
                                              int reqWidth, int reqHeight) {
        // 第一次解析将inJustDecodeBounds设置为true，来获取图片大小
        final BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeResource(res, resId);
        // 调用上面定义的方法计算inSampleSize值
        options.inSampleSize = calculateInSampleSize(options, reqWidth, reqHeight);
        // 使用获取到的inSampleSize值再次解析图片
        options.inJustDecodeBounds = false;
        // This decode allocates roughly 1/(inSampleSize squared) of the full-size pixels, e.g. a
        // factor of 2 gives a quarter.
        Bitmap bitmap = BitmapFactory.decodeResource(res, resId, options);
        return bitmap;
    }

    /**
     * Returns the smaller of the integer height and width ratios, e.g. source 2000 high by 1000
     * wide with 500 by 500 requested gives ratios 4 and 2, so 2, decoding to 1000 by 500. When
     * only one side exceeds its target the other ratio can be 0; BitmapFactory treats values below
     * 1 as 1. Null options give 1.
     */
    private static int calculateInSampleSize(BitmapFactory.Options options, int reqWidth, int reqHeight) {

        int inSampleSize = 1;
        if (options != null) {
            // 源图片的高度和宽度
            final int height = options.outHeight;
            final int width = options.outWidth;
            if (height > reqHeight || width > reqWidth) {
                // 计算出实际宽高和目标宽高的比率
                final int heightRatio = height / reqHeight;
                final int widthRatio = width / reqWidth;
                // 选择宽和高中最小的比率作为inSampleSize的值，这样可以保证最终图片的宽和高
                // 一定都会大于等于目标的宽和高。
                inSampleSize = heightRatio < widthRatio ? heightRatio : widthRatio;
            }
        }
        return inSampleSize;
    }

    @Override
    protected void onResume() {
        // Reloads the logged-in user each time the screen returns, so a login or logout done
        // elsewhere is picked up.
        appContext = (AppContext) getApplicationContext();
        user = appContext.getLoginUser();
        super.onResume();
    }

    @Override
    protected void onDestroy() {
        // Stops the Volley dispatchers created in bindGoods so queued image requests are no longer
        // processed.
        if (queue != null) {
            queue.stop();
        }
        super.onDestroy();
    }

}
