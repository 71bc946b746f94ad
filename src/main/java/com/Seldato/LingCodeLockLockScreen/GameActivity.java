/*
 * Runs a 4x4 picture puzzle: the picture chosen by the intent's position extra is scaled to the
 * screen, cut into 16 tiles and shuffled into a TableLayout. createdArray maps each grid position,
 * which is also the tile view's id, to the tile number shown there. A first tap selects a tile,
 * and a second tap swaps the two tiles both on screen and in createdArray. After each swap,
 * contrast checks whether every position holds its own tile and, if so, offers a return to the
 * menu or the next picture. Every exit sets the result code to the current picture index.
 */
package com.Seldato.LingCodeLockLockScreen;

import android.app.AlertDialog;
import android.app.Service;
import android.content.DialogInterface;
import android.content.DialogInterface.OnCancelListener;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Bitmap.Config;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.drawable.BitmapDrawable;
import android.media.MediaPlayer;
import android.media.MediaPlayer.OnCompletionListener;
import android.os.Bundle;
import android.os.Vibrator;
import android.view.Display;
import android.view.KeyEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import java.util.HashMap;
import java.util.Map;
import java.util.Random;

public class GameActivity extends AdsClassAct{

	private int screenHeight;
	private int screenWidth;
	private Bitmap bmChoose;
	private int idChoose;
	private boolean flag;
	private Matrix matrix;
	private int viewIdChoose;
	private MediaPlayer mediaPlayer;
	private long[] pattern;
	private int countPicId ;
	private Vibrator vibrator;
	private TableLayout mytablel;
	private TextView mytext;
	/**
	 * Filled with 0 to 80 in onCreate; restart uses only the first 16 as view ids, so a view's id
	 * equals its grid position.
	 */
	private int[] idContainer=new int[81];
	private int[] createdArray ;
	/**
	 * Only the first 16 entries are compared, because contrast loops over createdArray.length; the
	 * puzzle is solved when createdArray[i] == i.
	 */
	private int correctArray[]={0,1,2,3,4,5,6,7,8,9,10,11,12,13,14,
			15,16,17,18,19,20,21,22,23,24};
	private Integer[] mImageIds = {
			R.drawable.bj0,
			R.drawable.bj1,
			R.drawable.bj2,
			R.drawable.bj3,
			R.drawable.bj4
        };
	
    /** Called when the activity is first created. */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        Bundle bundle = intent.getExtras();
        // Clamps the index into 0 to 4; for example a position of 7 becomes 4.
        countPicId = bundle.getInt("position");
        
		if(countPicId < 0)
			countPicId = 0;
		if(countPicId >=( mImageIds.length))
			countPicId = mImageIds.length - 1;
        
        setContentView(R.layout.gameview);
        // Set after setContentView, because the banner layout is added over the content view.
        mAdsBannerTop = 1;
        mAdsType = 1;
		initBannerAds();
		//layout
        mytablel =(TableLayout)findViewById(R.id.mytablel);
        mytext = (TextView)findViewById(R.id.mytext);
        
        
        Display display=getWindowManager().getDefaultDisplay();
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        screenWidth=display.getWidth();
        screenHeight=display.getHeight();
        matrix=new Matrix();
        
    int len=idContainer.length;
    for(int i=0;i<len;i++){
    	idContainer[i]=i;
    }
    
    mediaPlayer=MediaPlayer.create(this, R.raw.sound_hint);
    mediaPlayer.setLooping(false);
    vibrator = (Vibrator)getSystemService(Service.VIBRATOR_SERVICE);
    // The pattern waits 100 ms, vibrates 50 ms, waits 50 ms and vibrates 0 ms; the -1 passed with
    // it plays it once.
    pattern=new long[]{100, 50,50,0};

    restart();
    
	    }
    
       private void restart(){
    	// Clears any half-finished selection, so a new round always starts with no tile chosen.
    	flag=false;
    	viewIdChoose=-1;
    	idChoose=-1;
    	
    	
    	 BitmapFactory.Options op = new BitmapFactory.Options();  
         // This pass reads only the image size, without decoding pixels.
         op.inJustDecodeBounds = true;  
         BitmapFactory.decodeResource(getResources(), mImageIds[countPicId], op);
         int width = op.outWidth; 
         op.inJustDecodeBounds =false;  
         if (width < 1)  width = 1;  
         // 获取缩放比例  
         int scale = (int)( ((float)width) / screenWidth);  
         op.inSampleSize = scale;
         Bitmap tempb = BitmapFactory.decodeResource(getResources(), 
        		 mImageIds[countPicId]);
         
         int paddingtv = 60;
         float density = getResources().getDisplayMetrics().density;  
         // Width always fits the screen. Height fits the screen minus 60 dp only if the image
         // would be taller than that space. Example: a 720x1280 screen at density 2 with a 480x800
         // image gives scaleHeight (1280-120)/800 = 1.45, so both axes use 1.5. A 480x1600 image
         // gives 0.725, so it is stretched to 720x1160.
         float scaleWidth = ((float)screenWidth) / tempb.getWidth();  
         float scaleHeight = (screenHeight - paddingtv*density) / tempb.getHeight();  
         if(scaleHeight < 1.0f)
         {
        	 matrix.setScale(scaleWidth, scaleHeight); 
         }
         else
         {
        	 matrix.setScale(scaleWidth, scaleWidth); 
         }
		// restartArray[p] is the tile shown at grid position p.
		int[] restartArray =createArray(16);
    	Map<String, Bitmap>map=divideIntoSixteen(tempb,matrix);
    	tempb.recycle();
    	// Clears the old grid, so "Next One" replaces the previous board instead of adding a
    	// second one.
    	mytablel.removeAllViews();
    	for(int i=0;i<4;i++){
    		TableRow tbr=new TableRow(this);
    		tbr.setLayoutParams(new LinearLayout.LayoutParams(
    				LinearLayout.LayoutParams.FILL_PARENT,
    				LinearLayout.LayoutParams.FILL_PARENT,0.25f));
    		for(int j=0;j<4;j++){
    			ImageView img=new ImageView(this);
    			img.setId(idContainer[i*4+j]);
    			img.setImageBitmap(map.get("bitmap"+restartArray[i*4+j]));
    			img.setOnClickListener(new MyOnclickLis());
    			tbr.addView(img);
    		}
    		mytablel.addView(tbr);
    	}
    	// Stored only after the views are built; from here on the click handler keeps it in step
    	// with the tiles on screen.
    	createdArray = restartArray;
    }
       
   
       private int[] createArray(int sum){
       	int temp;
       	int c;
       	Random random=new Random();
       	int[] returnArray=new int[sum];
       	for(int a=0,len=returnArray.length;a<len;a++){
       		returnArray[a]=a;
       	}
       	// Swaps each slot with a random slot, so the result is always a permutation of 0 to sum-1,
       	// but some tiles may by chance stay in place.
       	for(int a=0,len=returnArray.length;a<len;a++){
       		temp=returnArray[a];
       		c=random.nextInt(sum);
       		returnArray[a]=returnArray[c];
       		returnArray[c]=temp;
       	}
		return returnArray;
       }

       private Map<String, Bitmap> divideIntoSixteen(Bitmap bitmapToDivide, Matrix matrix){
       	
       	Map<String, Bitmap> map=new HashMap<String, Bitmap>();
       	Bitmap temp1=Bitmap.createBitmap(bitmapToDivide, 
       			0, 0, bitmapToDivide.getWidth(), bitmapToDivide.getHeight(), matrix, true);
       	bitmapToDivide.recycle();
       	Bitmap bitmap;
       	int x;
       	int y;
       	int z=0;
       	// Trims each side to a multiple of 4 so the four tiles tile exactly. Example: a scaled
       	// 722x1163 bitmap gives w 720 and h 1160, so tiles are 180x290.
       	int w= temp1.getWidth()-temp1.getWidth()%4;
       	int h= temp1.getHeight()-temp1.getHeight()%4;
       	int a=w/4;
       	int b=h/4;
       	for(int i=0;i<4;i++){
       		for(int j=0;j<4;j++){
       			x=w*j/4;
       			y=h*i/4;
       			// Keys run "bitmap0" to "bitmap15" in row-major order, matching the tile numbers
       			// in createdArray.
       			bitmap=Bitmap.createBitmap(temp1, x, y, a, b);
       			map.put("bitmap"+z, bitmap);
       			z++;
       		}
       	}
		return map;
       }
       
       private void contrast(){
    	   int t=0;
		
		// Counts matching positions from the start and stops at the first mismatch, so t reaches
		// 16 only when every tile is in place.
		for(int i=0;i<createdArray.length;i++){
			if(createdArray[i]==correctArray[i]){
				t=t+1;
			}
			else{
				break;
			}
		}
    	   
		//all tiles in place
		if(t==createdArray.length){
			final MediaPlayer mediaPlayerend=MediaPlayer.create(this, R.raw.sound_win);
	  	    mediaPlayerend.setLooping(false);
	  	    mediaPlayerend.setVolume(1, 1);
	  	    mediaPlayerend.start();
	  	   mediaPlayerend.setOnCompletionListener(new OnCompletionListener() {
			@Override
			public void onCompletion(MediaPlayer arg0) {
				// Each win creates its own player and frees it when the sound ends.
				mediaPlayerend.release();
				
			}
		});
       	     final AlertDialog ad = new AlertDialog.Builder(this).create();
    		 
    		 DialogInterface.OnClickListener listener=new DialogInterface.OnClickListener(){
    			  public void onClick(DialogInterface dialog, int which) {
    				  switch(which){
    				  case DialogInterface.BUTTON_POSITIVE:
    					  Intent i = new Intent();
    					  setResult(countPicId, i);
    					  finish();
    					   ad.dismiss(); 
    					  break;
    				  case DialogInterface.BUTTON_NEGATIVE:
    					  // Moves to the next picture and wraps after the last; for example 4
    					  // becomes 0. restart then deals a new board in the same activity.
    					  countPicId = ((countPicId + 1) >= (mImageIds.length))? 0 : (countPicId + 1);
    					  System.out.println(countPicId+"");
    					  restart();
    					  break;
    				  default:
    					  
    					  break;
    				  }
    			  }
    		};
    		
    		ad.setButton(DialogInterface.BUTTON_POSITIVE,
    				"MainMenu",listener);
    		ad.setButton(DialogInterface.BUTTON_NEGATIVE, "Next One",listener);
    		ad.setTitle("Congratulations");
    		ad.setMessage("Mission Completed !");
    		// Cancelling the dialog, such as with Back, acts like "MainMenu".
    		ad.setOnCancelListener(
    				new OnCancelListener(){
							@Override
							public void onCancel(DialogInterface arg0) {
								
			  					  Intent i = new Intent();
								  setResult(countPicId, i);
								  finish();
							}
    		});
    		ad.show();
		}
       }
         
       private class MyOnclickLis implements OnClickListener{
		
		@Override
		public void onClick(View v) {
			// First tap: keeps the tile's original bitmap and tile number, plays the hint sound
			// and shows a red-framed copy.
			if(!flag){
				BitmapDrawable cc=(BitmapDrawable) ((ImageView)v).getDrawable();
				bmChoose = cc.getBitmap();
				idChoose=createdArray[v.getId()];
				if(mediaPlayer!=null){
					mediaPlayer.start();
				}
				flag=true;
				viewIdChoose=v.getId();
				((ImageView) v).setImageBitmap(getFocused(cc.getBitmap()));
			}
			
			else{
				// Second tap: the first view gets this view's bitmap and this view gets the saved
				// unframed bitmap, and createdArray swaps to match. Tapping the same tile twice
				// leaves createdArray unchanged and removes the frame, which cancels the
				// selection.
				BitmapDrawable cc=(BitmapDrawable) ((ImageView)v).getDrawable();
				ImageView lastImg =(ImageView) findViewById(viewIdChoose); 
				lastImg.setImageBitmap(cc.getBitmap());
				createdArray[viewIdChoose]=createdArray[v.getId()];
				((ImageView) v).setImageBitmap(bmChoose);
				vibrator.vibrate(pattern, -1);
				createdArray[v.getId()]=idChoose;
				idChoose=-1;
				bmChoose=null;
				flag=false;
				contrast();
			}
		}
	}
    	
    	// draws a red frame around the selected tile
    	private Bitmap getFocused(Bitmap tempBitmap) {
    		Paint paint = new Paint();
    		paint.setAntiAlias(true);
    		paint.setColor(Color.RED);
    		paint.setStyle(Paint.Style.STROKE);
    		paint.setStrokeWidth(3f);
    		int width = tempBitmap.getWidth(); 
    		int height = tempBitmap.getHeight();
    		Bitmap bmOverlay = Bitmap.createBitmap(width, height, Config.ARGB_8888); 
    		Canvas canvas = new Canvas(bmOverlay);
    		canvas.drawBitmap(tempBitmap, 0, 0, null);
    		canvas.drawRect(0, 0, width, height, paint);
    		return bmOverlay;
    	}
         
    	public boolean	onKeyDown(int keyCode, KeyEvent event)	{
    		boolean isret = false;
    		// Back without key repeat ends the game and returns the current picture index as the
    		// result code; other keys go to the default handling.
    		if ((keyCode == KeyEvent.KEYCODE_BACK) && (event.getRepeatCount() == 0)) {
    			Intent i = new Intent();
    	        setResult(countPicId, i);
    	        finish();
    	        isret = true;
    		}
    		else
    		{
    	    	isret = super.onKeyDown(keyCode,event);
    		}
    		return isret;
    	}
       
}
