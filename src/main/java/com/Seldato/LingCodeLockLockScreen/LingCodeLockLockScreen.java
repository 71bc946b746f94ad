/*
 * Main menu that steps through five puzzle pictures with previous and next buttons. sCurrentImg
 * holds a 1-based index as a string. The get button starts setOPActivity with the picture's
 * resource id and its 0-based position. A banner sits at the bottom, and interstitials start from
 * initAds. Each navigation tap, and Back, may also load an interstitial at random.
 */
package com.Seldato.LingCodeLockLockScreen;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.ImageButton;
import android.widget.ImageView;

import java.io.InputStream;

public class LingCodeLockLockScreen extends AdsClassAct {
	  private final String sPref="img";
	  private final String sSuffix=".jpg";
	  /**
	   * One-based index kept as a string and parsed again on each use; 1 selects mImageIds[0].
	   */
	  private String sCurrentImg="1";
	  /**
	   * Overwritten in onCreate with mImageIds.length, so wrapping uses 5.
	   */
	  private String sCountImg="9";
	  static int clickViewCount = 0;
	  protected static InputStream is;
	   @Override
	   public boolean onKeyDown(int keyCode, KeyEvent event) {
		   if ((keyCode == KeyEvent.KEYCODE_BACK) &&       
			         (event.getRepeatCount() == 0)) {
			   
			   // Back may start an interstitial, with a 6 in 270 chance, before finishing; the
			   // event still goes to the default handler.
			   randomStartSmartWallAd();
			    finish();
			    }	
		     return super.onKeyDown(keyCode, event);  
		} 
	   private Integer[] mImageIds = {
			   R.drawable.bj0,
			   R.drawable.bj1,
			   R.drawable.bj2,
			   R.drawable.bj3,
			   R.drawable.bj4
	        };
	    @Override
	    public void onCreate(Bundle savedInstanceState) {
	        super.onCreate(savedInstanceState);
	        setContentView(R.layout.main);
	        sCountImg = mImageIds.length + "";
	        
	        ImageButton pributton= (ImageButton) findViewById(R.id.ImageButtonPri);
	        ImageButton nextbutton= (ImageButton) findViewById(R.id.ImageButtonNext);
	        ImageButton getbutton= (ImageButton) findViewById(R.id.ImageButtonGet);

	        getbutton.setImageResource(R.drawable.more);
	        getbutton.getBackground().setAlpha(0);

	        pributton.setImageResource(R.drawable.l);
	        nextbutton.setImageResource(R.drawable.r);
	        pributton.getBackground().setAlpha(0);
	        nextbutton.getBackground().setAlpha(0);
	        

			nextbutton.setVisibility(View.VISIBLE);
		// Set after setContentView, because initAds adds the banner over the content.
		mAdsBannerTop = 0;//1,top;otherwise bottom
		mAdsType = 1;
		initAds();

	        
	        nextbutton.setOnClickListener(new View.OnClickListener() {
	      		
	  	        public void onClick(View v) {
		  	// Example: from picture 5, the value 6 is past the total, so the index wraps to "1".
		  	setCurrentIndexStr(Integer.valueOf(sCurrentImg) + 1) ;
		  	setImg();
	        }
	          });
	        
	        pributton.setOnClickListener(new View.OnClickListener() {
	      		
	  	        public void onClick(View v) {
		  	// Example: from picture 1, the value 0 wraps to the last picture, "5".
		  	setCurrentIndexStr(Integer.valueOf(sCurrentImg) - 1) ;
		  	setImg();
	        }
	          });
	        
	        getbutton.setOnClickListener(new View.OnClickListener() {
	      		
	  	        public void onClick(View v) {
	  		// Converts to the 0-based index used by mImageIds and by the position extra.
	  		int myImg = Integer.valueOf(sCurrentImg) - 1;
		  	 Intent intent = new Intent();   
	         intent.setClass(LingCodeLockLockScreen.this, setOPActivity.class);   
	         intent.putExtra("imgId", mImageIds[myImg]);
	         intent.putExtra("position", myImg);
	                
	         LingCodeLockLockScreen.this.startActivity(intent);                  
	         // Called right after startActivity, so the fade animation applies to this transition.
	         LingCodeLockLockScreen.this.overridePendingTransition(R.anim.fade, R.anim.hold);
	
	              
	        }
	          });
	       ImageView imgv = (ImageView) findViewById(R.id.ImageView01);
	       imgv.setOnClickListener(new OnClickListener() {	
	   
	     	        
	     	         public void onClick(View v) {
	     	         }
	     	         });

	       setImg();
	    }
	    
	    private void showDialog(String msg)
	    {
	     // The dialog cannot be cancelled, so it closes only through its OK button.
	     AlertDialog.Builder builder = new AlertDialog.Builder(this);
	     builder.setMessage(msg)
	     .setCancelable(false)
	     .setPositiveButton("OK", new DialogInterface.OnClickListener() {
	     public void onClick(DialogInterface dialog, int id) {
	     
	     }
	     });
	     AlertDialog alert = builder.create();
	     alert.show();
	    }
	    
	    public void setImg()
	    {
	    	ImageView imgv = (ImageView) findViewById(R.id.ImageView01);
        	// Subtracts 1 because sCurrentImg is 1-based.
        	imgv.setImageResource(mImageIds[
        	                                   Integer.valueOf(sCurrentImg) - 1
        	                                 ]);
	    }
	    
	    public void setCurrentIndexStr(int indexInt)
	    {
	    	int total_int = Integer.valueOf(sCountImg);
	    	// Keeps the index in 1 to the total by wrapping at both ends.
	    	if(indexInt == 0)
	    		sCurrentImg = sCountImg;
	    	else if(indexInt > total_int)
	    		sCurrentImg = "1";
	    	else
	    		sCurrentImg = indexInt + "";
	    	
			int iai = (int) (Math.random() * 10);
			if(iai < 3)
			{
			}
			// Each prev or next tap also gets the same 6 in 270 chance of an interstitial.
			randomStartSmartWallAd();
	    }
	}
