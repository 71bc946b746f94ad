/*
 * Adds AdMob banner and interstitial ads to any activity that extends it. A subclass calls
 * setContentView, sets mAdsBannerTop and mAdsType, then calls initAds or initBannerAds. The banner
 * goes into an extra layout added over the content. A Handler runnable then cycles m_banner_show
 * every 20 seconds to show or hide the banner. Interstitials load on demand, and the listener
 * shows each one as soon as it loads. The lifecycle overrides pause, resume and destroy the
 * banner, and stop the runnable.
 */
package com.Seldato.LingCodeLockLockScreen;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.RelativeLayout;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

public class AdsClassAct extends Activity {
	
	private AdView adView;
	private InterstitialAd interstitialAd;
	private boolean mSupportAdmobBanner = false;
	private boolean mSupportAdmobFull = false;
	/**
	 * Only value 1 makes the init and exec methods create or load any ad; other values skip every
	 * AdMob call.
	 */
	protected int mAdsType = 1;//1,admob
	protected int mAdsBannerTop = 0;//1,top;otherwise bottom
	
	
	

	private String myAdmobBannerid = "YOUR_ADMOB_AD_UNIT_ID";
	private String myAdmobInterstitialid = "YOUR_ADMOB_AD_UNIT_ID";

	
	

	public int mAdmobTest = 1;
	
	/**
	 * Creates the interstitial and attaches the listener whose onAdLoaded displays it, so loading
	 * alone is enough to show an ad.
	 */
	private void initAdmobInterstitialAd()
	{
		mSupportAdmobFull = true;
		interstitialAd = new InterstitialAd(this);
		interstitialAd.setAdUnitId(myAdmobInterstitialid);
		interstitialAd.setAdListener(new MyAdmobAdListener(this));//new一个listener    
	}
	
	private void execAdmobInterstitialAd()
	{
	        AdRequest.Builder ar = new AdRequest.Builder(); 
	        // Lazy creation lets execSmartWall work even when initInterstitialAds was never
	        // called.
	        if(interstitialAd == null)
	        {
	        	initAdmobInterstitialAd();
	        }
		// Each call starts a new load, and every load that succeeds is shown at once through the
		// listener.
		interstitialAd.loadAd(ar.build());
	}
	
	private void initAdmobBannerAds()
	{
		mSupportAdmobBanner = true;
        // The banner sits in its own RelativeLayout laid over the existing content, so
        // setContentView must already have run.
        RelativeLayout rl = new RelativeLayout(this);
        RelativeLayout.LayoutParams rParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.FILL_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        if(mAdsBannerTop == 1)
        {
        	rParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);
        	rParams.addRule(RelativeLayout.ALIGN_TOP);
        }
        else
        {
	        rParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
	        rParams.addRule(RelativeLayout.ALIGN_BOTTOM);
        }
        this.addContentView(rl, rParams);
        adView = new AdView(this);
        adView.setAdUnitId(myAdmobBannerid);
        adView.setAdSize(AdSize.BANNER);
        rl.addView(adView, rParams);
      AdRequest.Builder ar = new AdRequest.Builder(); 
        adView.loadAd(ar.build());  
	}
	
	

	private int randomStartSmartWallAdAdmob() {
		int istart = 0;
		// The value is an int from 0 to 269, and only 0 to 5 trigger a load, so the chance is 6 in
		// 270, or about 1 in 45.
		int iai = (int) (Math.random() * 270);
		if(iai < 6)
		{
			execAdmobInterstitialAd();
			istart = 1;
		}
		return istart;
	}
	
	//all banner
	private void initAllBanner()//调用广告网站方法
	{
		if(mAdsType == 1)
		{
			initAdmobBannerAds();
		}
	}

	//all interstitial
	private void initAllSmartWall()//调用广告网站方法
	{
		if(mAdsType == 1)
		{
			initAdmobInterstitialAd();
		}
	}
	
	//all manage
	protected void execSmartWall()//调用广告网站方法
	{
		if(mAdsType == 1)
		{
			execAdmobInterstitialAd();
		}
	}
	//all manage
	protected void randomStartSmartWallAd() {//调用广告网站方法
		if(mAdsType == 1)
		{
			randomStartSmartWallAdAdmob();
		}
	}

	Handler mHandler = new Handler();

	//banner visibility by show state
	private void setBannerVisibility(int iflag)
	{
		// Requires adView, which only initAdmobBannerAds creates. Only flags 1 and 2 show the
		// banner, so the 0,1,2,3 cycle keeps it visible for 40 s and hidden for 40 s.
		if(iflag == 1)
		{
			adView.setVisibility(View.VISIBLE);
		}
		else if(iflag == 2)
		{
			adView.setVisibility(View.VISIBLE);
		}
		else if(iflag == 3)
		{
			adView.setVisibility(View.INVISIBLE);
		}
		else
		{
			adView.setVisibility(View.INVISIBLE);
		}
	}

	int m_banner_show = 3;
	private void bannerShow(int iflag)
	{
		setBannerVisibility(iflag);
	}
	/**
	 * m_banner_show starts at 3, so the first run, 2 s after initBannerAds, wraps it to 0 and
	 * hides the banner. The runnable reposts itself, so it keeps running until onDestroy removes
	 * it.
	 */
	Runnable mRunnable = new Runnable(){
		@Override
		public void run(){
			m_banner_show ++;
			m_banner_show %= 4;
			bannerShow(m_banner_show);
			mHandler.postDelayed(this, 20000);
		}
    };
    
	//all manage
	protected void initBannerAds()//调用广告网站方法
	{
		initAllBanner();
		mHandler.postDelayed(mRunnable, 2000);
	}
	//all manage
	protected void initInterstitialAds()//调用广告网站方法
	{
		initAllSmartWall();
	}
	//all manage
	protected void initAds()//调用广告网站方法
	{
		initBannerAds();
		initAllSmartWall();
	}
	
 
	 
	@Override
	protected void onCreate(Bundle savedInstanceState) {
	super.onCreate(savedInstanceState);
	
	}
	@Override
	protected void onPause() {
	if (adView != null) {
	adView.pause();
	}
	super.onPause();
	}
	@Override
	protected void onResume() {
	super.onResume();
	if (adView != null) {
	adView.resume();
	}
	}
	@Override
	protected void onDestroy() {
	// Removing the callbacks first stops the runnable from reaching a destroyed banner.
	mHandler.removeCallbacks(mRunnable);
	if (adView != null) {
	adView.destroy();
	}
	super.onDestroy();
	}

	public class MyAdmobAdListener extends AdListener{
		private Context mContext;
		public MyAdmobAdListener(Context contx) {
			mContext = contx;
		}
		public void onAdOpened(){
		}
		public void onAdClosed(){
		}
		public void onAdLeftApplication(){
		}
		public void onAdLoaded() {
              interstitialAd.show();//显示广告
		}
		/**
		 * No branch acts on the error code, so a failed load is neither retried nor shown.
		 */
		public void onAdFailedToLoad(int errorCode){
			switch (errorCode) {
			case AdRequest.ERROR_CODE_INTERNAL_ERROR:
				break;
			case AdRequest.ERROR_CODE_INVALID_REQUEST:
				break;
			case AdRequest.ERROR_CODE_NETWORK_ERROR:
				break;
			case AdRequest.ERROR_CODE_NO_FILL:
				break;
			default:
				break;
			}
		}
	}

}
