/*
 * Shows one image, chosen by a drawable resource id from the launching intent, and lets the user
 * save it as a file, set it as the home wallpaper, or open GameActivity. On creation it measures
 * the screen, wires the three buttons and tries to launch an external lock-screen helper app,
 * showing an install dialog if that app is missing. The wallpaper path goes through
 * mySettingWallpaper, which scales the image against a canvas twice the screen width and one
 * screen high, mirroring portrait images so they fill it. The static launch and dialog helpers
 * come in two sets, chosen by mFlagLockUtils, and onClick builds its toast from their result and
 * the wallpaper result.
 */
package com.Seldato.LingCodeLockLockScreen;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.WallpaperManager;
import android.content.ActivityNotFoundException;
import android.content.ComponentName;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.Toast;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * The activity is its own click listener; onClick dispatches by view id for the three buttons
 * wired in findView.
 */
public class setOPActivity extends Activity implements View.OnClickListener {

	Button btn1;
	Button btn2;
	Button btnGame;
	Intent intent;
	Boolean type;
	String url;
	Integer imgSrc;
	WallpaperManager wallpaperManager; 
	int position;
	/**
	 * Chooses which helper-app launch, dialog and message branch runs; only 1 and 2 trigger a
	 * launch, any other value skips the launch in onCreate and leaves tmpFlag at -1 in onClick.
	 */
	int mFlagLockUtils = 2;   //是否有安装LockUtils 0 代表没有，1代表iphone，2代表Android
	
    /**
     * Size of the decoded source image, filled by mySettingWallpaper.
     */
    private int bmWidth = 0;
    private int bmHeight = 0;
	/**
	 * Set in onCreate from the display metrics, before any button can be clicked, and used as
	 * divisors' numerators in mySettingWallpaper.
	 */
	int dmWidth; //屏幕宽
	int dmHeight; //屏幕高
	
    /**
     * Horizontal scale factor, overwritten at each step of mySettingWallpaper; it keeps the last
     * value computed there.
     */
    private float scaleValue;
	
	 /**
	  * Returns a new bitmap twice as wide, with the source in the left half and its horizontal
	  * mirror in the right half; e.g. 300x500 gives 600x500 with the flipped copy drawn at x=300.
	  * Null input returns null. Only the intermediate flipped copy is recycled here; the input and
	  * the result stay with the caller.
	  */
	 private Bitmap createMirrorZoomInWidthBitmap(Bitmap bitmap) {
		  
		  Bitmap newb = null;
		  
		  if (bitmap == null) {
		   return newb;
		  }
		  
		  int w = bitmap.getWidth();
		  int h = bitmap.getHeight();
		  //Setup target width/height based on multiplier
		  int newWidth = (int) (w*2.0);
		  int newHeight = h;
		  
		  newb = Bitmap.createBitmap(newWidth, newHeight, Bitmap.Config.ARGB_8888);
		  Canvas cv = new Canvas(newb);
		  cv.drawBitmap(bitmap, 0, 0, null);
		  
		  Matrix matrix = new Matrix();
		  // The -1 x scale flips left to right; createBitmap with this matrix yields the
		  // transformed image in positive coordinates, so it can be drawn at offset w.
		  matrix.postScale(-1, 1); // 镜像水平翻转
	
		  Bitmap resizeBitmap = Bitmap.createBitmap(bitmap, 0, 0, w, h, matrix, true);
		  
		  cv.drawBitmap(resizeBitmap, w, 0, null);
		  cv.save(Canvas.ALL_SAVE_FLAG);
		  cv.restore();
		  
		  //recycle the mirrored copy
		  resizeBitmap.recycle();
		  
		  return newb;
	}
	 
	   /**
	    * Decodes imgSrc, scales it and hands it to WallpaperManager, returning 0 on success and 1
	    * if setBitmap throws IOException. It depends on dmWidth, dmHeight and wallpaperManager
	    * having been set in onCreate.
	    */
	   private int mySettingWallpaper()
	   {
	   		   		   
		   int iScaledRet = 0;
		   
		   try
		   {
			   //Parse Bitmap
	    	   Bitmap bm = BitmapFactory.decodeResource(getResources(),imgSrc);
	           
	           bmWidth = bm.getWidth();
	           bmHeight = bm.getHeight();
	           
	           //content fill screen
	           scaleValue = (float) (2.0 * dmWidth / bmWidth);
	           float scalePULS = (float) (1.0 * dmHeight / bmHeight);
	           
	           Matrix mMatrix = new Matrix();
	           mMatrix.postScale(scaleValue, scalePULS);

	           Bitmap resizeBmp = null;
	           
	           //判断，如果是横幅的
	           if(bm.getWidth() >= bm.getHeight())
	           {
	           	   //取较小的缩放比例
	           	   scaleValue = (scaleValue>scalePULS)?scalePULS:scaleValue;
	               // setScale replaces the non-uniform scale set above instead of adding to it.
	               mMatrix.setScale(scaleValue, scaleValue);
	               
	               resizeBmp = Bitmap.createBitmap(bm, 0, 0, bm.getWidth(), bm.getHeight(), mMatrix, true);                
	    	   }
	           else
	           {
	               //缩放到一定比例
	        	   if(scalePULS<1)
		    	   {
		    		   mMatrix.postScale(scalePULS, scalePULS);
		               Bitmap resizeBmp1 = Bitmap.createBitmap(bm, 0, 0, bm.getWidth(), bm.getHeight(), mMatrix, true);
		               // The original is freed and bm now refers to the shrunk copy, which is
		               // freed after the wallpaper is set.
		               bm.recycle();
		               bm = resizeBmp1; 
		    	   }
	        	   // Mirroring doubles the width so the stretch below spreads two copies over the
	        	   // wide canvas; 1152x1024 becomes 2304x1024.
	        	   Bitmap bm1 = createMirrorZoomInWidthBitmap(bm);
	        	   
	        	   Matrix mMatrix1 = new Matrix();
	        	   // Recomputed for the mirrored bitmap and applied non-uniformly, so the result
	        	   // is about 2*dmWidth by dmHeight: 2304x1024 becomes 1440x1280. A 600x1000 image
	        	   // on the same screen skips the shrink (factor 1.28), mirrors to 1200x1000 and
	        	   // is stretched by 1.2 and 1.28.
	        	   scaleValue = (float) (2.0 * dmWidth / bm1.getWidth());
		           scalePULS = (float) (1.0 * dmHeight / bm1.getHeight());
	        	   mMatrix1.postScale(scaleValue, scalePULS);
		           
		           resizeBmp = Bitmap.createBitmap(bm1, 0, 0, bm1.getWidth(), bm1.getHeight(), mMatrix1, true);
		           
		           bm1.recycle();
		           
	           }
	           
	           // Recycling comes after setBitmap so the bitmap is still valid while it is handed
	           // over; an IOException here skips the recycling and yields 1.
	           wallpaperManager.setBitmap(resizeBmp);
	           
	           bm.recycle();
	           resizeBmp.recycle();
	           
		   }
	       catch(IOException e)
	       {
	    	   iScaledRet = 1;
	    	   e.printStackTrace();
	       }		   
		   return iScaledRet;
	   }
	   
	   @Override
		protected void onCreate(Bundle savedInstanceState) {
			super.onCreate(savedInstanceState);
		    setContentView(R.layout.set_ring);
		    

		    //get the dimensions of the screen, in pixels
		    DisplayMetrics dm = new DisplayMetrics(); 
		    
		    // Screen pixel size is read here, before the buttons are wired, so clicks see the
		    // measured dimensions.
		    getWindowManager().getDefaultDisplay().getMetrics(dm);
		    
		    dmWidth = dm.widthPixels;
		    dmHeight = dm.heightPixels;		    
		    
		    // Drawable id of the image to show and use, defaulting to the launcher icon when the
		    // extra is absent; position is only forwarded to GameActivity.
		    imgSrc = getIntent().getIntExtra("imgId", R.drawable.ic_launcher);
		    position = getIntent().getIntExtra("position",0);
		    findView();
			
			// Fetched once here and reused by mySettingWallpaper.
			wallpaperManager = WallpaperManager.getInstance(this); 
	   	  
	   		//open the LockUtils app, or offer to install it
			if(mFlagLockUtils == 1)
			{
				setOPActivity.shareTextWithCreateiPhone(this, "lock_text","Install iPhone Lock Screen","This application requires iPhone Lock Screen Service","Yes","No");
			}
			else if(mFlagLockUtils == 2)
			{
				setOPActivity.shareTextWithCreate(this, "lock_text","Install Lock Screen App","This application requires Lock Screen Service","Yes","No");
			}
			
		}

		/**
		 * Each id must exist in the set_ring layout, since the listener is set on the returned
		 * view without a check.
		 */
		private void findView() {
			btn1 = (Button) findViewById(R.id.button1);
			btn2 = (Button) findViewById(R.id.button2);		
			btnGame = (Button)findViewById(R.id.buttonGame);
			
			btn1.setOnClickListener(this);		
			btn2.setOnClickListener(this);
			btnGame.setOnClickListener(this);
		}
		

		/**
		 * Closes with a custom exit animation; overridePendingTransition is called right after
		 * finish so it applies to this closing.
		 */
		private void finishSet() {
			this.finish();
			overridePendingTransition(R.anim.hold2, R.anim.fade2);
		}
		
		/**
		 * 监听按键
		 */
		@Override
		public boolean onKeyDown(int keyCode, KeyEvent event) {
			// Only the first back press (repeat count 0) finishes; false is returned for every
			// key, so the event is reported as not handled.
			if (keyCode == KeyEvent.KEYCODE_BACK
					&& event.getRepeatCount() == 0) {
				finishSet();
			}
			return false;
		}
		
	    /**
	     * Copies the asset named Res to the file at path using one buffer sized by available();
	     * returns false if the asset or output file cannot be opened or an I/O error occurs, true
	     * otherwise.
	     */
	    public Boolean fromResToStorage(String path, String Res){
	        Boolean flag = true;
	    	File file = new File(path);  
	        try {
	            InputStream is = this.getAssets().open(Res);
	            int len = is.available();
	            byte[] data = new byte[len];
	            is.read(data);
	            FileOutputStream fop = new FileOutputStream(file);  
	            fop.write(data);
	            System.out.println(data.length);
	        } catch (FileNotFoundException e) {  
	            e.printStackTrace(); 
	            flag = false;
	        } catch (IOException e) {  
	            e.printStackTrace();
	            flag = false;
	        } 
	        return flag;
	    }
	    
	    /**
	     * Returns the external storage root when it is mounted, otherwise the app cache directory,
	     * with "/MyRingtones/" appended and created if missing; the result ends with a slash so a
	     * file name can be appended directly.
	     */
	    public String getStoragePaths(){
	        boolean sdCardExist = Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED);
	        File sdDir = null;
	        if (sdCardExist)  
	        {                                 
	        	sdDir = Environment.getExternalStorageDirectory();     
	        }  
	        else{
	        	sdDir = this.getCacheDir();
	        }
	        File root = new File(sdDir.toString()+"/MyRingtones/"); 
	        
	        if(!root.exists()){
	        	root.mkdirs();
	        }

			return sdDir.toString()+"/MyRingtones/";
	    }
	    
		/**
		 * Copies oldPath to newPath in 1444-byte chunks only if the source exists; a missing
		 * source does nothing, and any exception is logged, not rethrown. bytesum totals the bytes
		 * copied.
		 */
		public void copyFile(String oldPath, String newPath) { 
	        try { 
	            int bytesum = 0; 
	            int byteread = 0; 
	            File oldfile = new File(oldPath); 
	            if (oldfile.exists()) { //文件存在时 
	                InputStream inStream = new FileInputStream(oldPath); //读入原文件 
	                FileOutputStream fs = new FileOutputStream(newPath); 
	                byte[] buffer = new byte[1444]; 
	                while ( (byteread = inStream.read(buffer)) != -1) { 
	                    bytesum += byteread; //字节数 文件大小 
	                    fs.write(buffer, 0, byteread); 
	                } 
	                inStream.close(); 
	            } 
	        } 
	        catch (Exception e) { 
	        	Log.e("WP=====     ", "err");
	            e.printStackTrace(); 

	        }
	    }
	
		@Override
		public void onClick(View v) {
			
			switch (v.getId()) {
			// Saves the raw image bytes unchanged under the app's external files directory as m_
			// plus the current milliseconds plus .jpg, so repeated saves get distinct names, then
			// shows a toast and closes.
			case R.id.button1:
				try {
					FileOutputStream fos = new FileOutputStream(getApplicationContext().getExternalFilesDir(null).getPath() + "/m_" + System.currentTimeMillis() + ".jpg"); 
					if (fos != null) {
						Resources resources = this.getBaseContext().getResources();
						InputStream is = resources.openRawResource(imgSrc);
						byte[] buffer = new byte[1024];
						int count = 0;
						try {
							// read returns -1 at end of stream, which ends the loop; the finally
							// closes the output even if a write fails.
							while ((count = is.read(buffer, 0, buffer.length)) >= 0) {
								fos.write(buffer, 0, count);
							}
						} finally {
							fos.close();
						}
						Toast.makeText(this, "Save successful.", Toast.LENGTH_LONG)
								.show();
						
						this.finishSet();
					}
				} catch(IOException e) {
					e.printStackTrace();
				} catch(Exception e){
				   e.printStackTrace();
				}
				break;
			// Launches the helper app (tmpFlag 0 if started, 1 if missing with the install dialog
			// shown, -1 if mFlagLockUtils is neither 1 nor 2), then sets the wallpaper and builds
			// the toast from both outcomes.
			case R.id.button2:
				int tmpFlag = -1;
		   		//open the LockUtils app, or offer to install it
				if(mFlagLockUtils == 1)
				{
					tmpFlag = setOPActivity.shareTextiPhone(this, "lock_text","Install iPhone Lock Screen App","This application requires iPhone Lock Screen Service","Yes","No");
				}
				else if(mFlagLockUtils == 2)
				{
					tmpFlag = setOPActivity.shareText(this, "lock_text","Install Lock Screen App","This application requires Lock Screen Service","Yes","No");
				}
				
				int flagWallpaper = mySettingWallpaper();
				
				// Fallback: the unscaled raw resource stream goes to the framework's setWallpaper;
				// success clears the failure flag.
				if(flagWallpaper == 1)
				{				
					try
					{
						Resources resources = this.getBaseContext().getResources();
						InputStream is = resources.openRawResource(imgSrc);
						setWallpaper(is); 
						flagWallpaper = 0;
					}
					catch(IOException e)
					{
						e.printStackTrace();
						flagWallpaper = 1;
					}
				}
				
				String tmpMessageStr = "";
				int tmpShowTimer = Toast.LENGTH_LONG;
				// Cases: wallpaper failed but helper started reports only the lock style;
				// wallpaper set and helper started reports both; wallpaper set with no launch
				// attempted reports the wallpaper only; wallpaper set with helper missing asks the
				// user to install it. Any other wallpaper failure reports "Setting Failed.".
				if(flagWallpaper == 1)
				{
					if(tmpFlag == 0)
					{
						if(this.mFlagLockUtils == 1)
						{
							tmpMessageStr = "Setting iPhone Lock Screen Style Successful";
						}
						else if(this.mFlagLockUtils == 2)
						{
							tmpMessageStr = "Setting Lock Screen Style Successful";
						}						
					}
					else if(tmpFlag == -1)
					{
						tmpMessageStr = "Setting Failed.";
						tmpShowTimer = 2;
					}
					else
					{
						tmpMessageStr = "Setting Failed.";
						tmpShowTimer = 2;
					}					
				}
				else
				{
					if(tmpFlag == 0)
					{
						if(this.mFlagLockUtils == 1)
						{
							tmpMessageStr = "Setting WallPaper & iPhone Lock Screen Style.\r\n  Successful";
						}
						else if(this.mFlagLockUtils == 2)
						{
							tmpMessageStr = "Setting WallPaper & Lock Screen Style.\r\n  Successful";
						}
					}
					else if(tmpFlag == -1)
					{
						tmpMessageStr = "Setting WallPaper Successful.";
						tmpShowTimer = Toast.LENGTH_LONG;
					}
					else
					{
						if(this.mFlagLockUtils == 1)
						{
							tmpMessageStr = "Setting WallPaper Successful. \r\n Please Install iPhone Lock Screen App.";
						}
						else if(this.mFlagLockUtils == 2)
						{
							tmpMessageStr = "Setting WallPaper Successful. \r\n Please Install Lock Screen App.";
						}						
						tmpShowTimer = 2;
					}					
				}
				
				Toast.makeText(this, tmpMessageStr, tmpShowTimer)
				.show();
				
				//after, finish this Activity
				this.finishSet();
				
				break;
			// Starts GameActivity with the index received from the launching intent; this activity
			// stays open.
			case R.id.buttonGame:		
				Intent intent = new Intent(setOPActivity.this,GameActivity.class);
				intent.putExtra("position", position);
				startActivity(intent); 
				break;
			default:
				break;
			}
		}
		
		
		  /**
		   * Opens the SecondAndroid component of the first helper package and returns nothing; if
		   * that component is absent, the install dialog is shown instead.
		   */
		  public static void shareTextWithCreateiPhone(Activity activity,
		    CharSequence text, CharSequence stringTitle, 
		    CharSequence stringMessage, CharSequence stringButtonYes, 
		    CharSequence stringButtonNo)
		    {
		  	  
		  	  Intent mIntent = new Intent();  
		        ComponentName comp = new ComponentName("com.Lock.Wallpapers.iPhoneLockUtilsLockScreen", "com.Lock.Wallpapers.iPhoneLockUtilsLockScreen.SecondAndroid");
		        mIntent.setComponent(comp);  
		        mIntent.setAction(Intent.ACTION_VIEW);
		  	  
		  	  try {  
		  		  activity.startActivity(mIntent);
		  
		          }   
		        catch ( ActivityNotFoundException e ) {  
		        	  
		        	  showDownloadDialogiPhone(activity, stringTitle, stringMessage, stringButtonYes, stringButtonNo);  
		        } 

		    }
		  
		    /**
		     * Builds and shows the install prompt; Yes opens a market search for the helper
		     * package, No only closes the dialog. Returns the shown dialog.
		     */
		    private static AlertDialog showDownloadDialogiPhone(final Activity activity,
		                    		    CharSequence stringTitle, 
		                    		    CharSequence stringMessage, 
		                    		    CharSequence stringButtonYes, 
		                    		   CharSequence stringButtonNo) {  
		      AlertDialog.Builder downloadDialog = new AlertDialog.Builder(activity);  
		      downloadDialog.setTitle(stringTitle);  
		      downloadDialog.setMessage(stringMessage);  
		      downloadDialog.setPositiveButton(stringButtonYes, new DialogInterface.OnClickListener() {  
		        public void onClick(DialogInterface dialogInterface, int i) {
		      
		                  Uri uri = Uri.parse("market://search?q=pname:" + "com.Lock.Wallpapers.iPhoneLockUtilsLockScreen");  
		                  Intent intent = new Intent(Intent.ACTION_VIEW, uri);  
		                  activity.startActivity(intent); 
		        }  
		      });  
		      downloadDialog.setNegativeButton(stringButtonNo, new DialogInterface.OnClickListener() {  
		        public void onClick(DialogInterface dialogInterface, int i) {  
		          
		        }  
		      });  
		      return downloadDialog.show();  
		    }  
		    
		    /**
		     * Launches the helper's MainActivity and returns 0 if the start call succeeded, or 1
		     * if no such activity exists, in which case the install dialog is shown.
		     */
		    public static int shareTextiPhone(Activity activity,
		  	      CharSequence text, CharSequence stringTitle, 
		  	      CharSequence stringMessage, CharSequence stringButtonYes, 
		  	      CharSequence stringButtonNo)
		    
		      {
		  	        int ret = 0;
		  	        Intent in = new Intent(Intent.ACTION_VIEW);
		  	        in.setClassName("com.Lock.Wallpapers.iPhoneLockUtilsLockScreen", 
		  	                        "com.Lock.Wallpapers.iPhoneLockUtilsLockScreen.MainActivity"); 
		  	        try {  
		  	          activity.startActivity(in);
		  	  
		  	        } catch ( ActivityNotFoundException e ) {  
		  	        	  
		  	          showDownloadDialogiPhone(activity, stringTitle, stringMessage, stringButtonYes, stringButtonNo);  
		  	          ret = 1;
		  	        } 
		  	        
		  	        return ret;
		      }
		  
		  
		  /**
		   * Same flow as shareTextWithCreateiPhone, but for the second helper package and its own
		   * dialog.
		   */
		  public static void shareTextWithCreate(Activity activity,
		    CharSequence text, CharSequence stringTitle, 
		    CharSequence stringMessage, CharSequence stringButtonYes, 
		    CharSequence stringButtonNo)
		    {
		  	  
		  	  Intent mIntent = new Intent();  
		        ComponentName comp = new ComponentName("com.Lock.Wallpapers.LockUtilsLockScreen", "com.Lock.Wallpapers.LockUtilsLockScreen.SecondAndroid");
		        mIntent.setComponent(comp);  
		        mIntent.setAction(Intent.ACTION_VIEW);
		  	  
		  	  try {  
		  		  activity.startActivity(mIntent);
		  
		          }   
		        catch ( ActivityNotFoundException e ) {  
		        	  
		        	  showDownloadDialog(activity, stringTitle, stringMessage, stringButtonYes, stringButtonNo);  
		        } 

		    }
		  
		  /**
		   * Like shareTextiPhone for the second helper package, but it also sends three images as
		   * PNG byte arrays under the extras mNorBitmap, mPreBitmap and mTipBitmap. Each drawable
		   * must be a BitmapDrawable, or the cast throws before any launch.
		   */
		  public static int shareText(Activity activity,
		  	      CharSequence text, CharSequence stringTitle, 
		  	      CharSequence stringMessage, CharSequence stringButtonYes, 
		  	      CharSequence stringButtonNo)
		    
		      {
		  	        int ret = 0;
		  	        Intent in = new Intent(Intent.ACTION_VIEW);
		  	        in.setClassName("com.Lock.Wallpapers.LockUtilsLockScreen", 
		  	                        "com.Lock.Wallpapers.LockUtilsLockScreen.MainActivity"); 
		  	  
		  	        Bitmap m = ((BitmapDrawable)activity.getResources().getDrawable(R.drawable.gs_ico_normal)).getBitmap();  
		  	        ByteArrayOutputStream baos = new ByteArrayOutputStream();  
		  	        // PNG is lossless, so the quality value 100 has no effect on the bytes.
		  	        m.compress(Bitmap.CompressFormat.PNG, 100, baos);  
		  	        byte[] bitmapByte =  baos.toByteArray(); 
		  	        in.putExtra("mNorBitmap", bitmapByte);
		  	        
		  	        Bitmap m1 = ((BitmapDrawable)activity.getResources().getDrawable(R.drawable.gs_ico_pressed)).getBitmap();  
		  	        ByteArrayOutputStream baos1 = new ByteArrayOutputStream();  
		  	        m1.compress(Bitmap.CompressFormat.PNG, 100, baos1);  
		  	        byte[] bitmapByte1 =  baos1.toByteArray(); 
		  	        in.putExtra("mPreBitmap", bitmapByte1);
		  	        
		  	        Bitmap m2 = ((BitmapDrawable)activity.getResources().getDrawable(R.drawable.gs_step2_tip_2)).getBitmap();  
		  	        ByteArrayOutputStream baos2 = new ByteArrayOutputStream();  
		  	        m2.compress(Bitmap.CompressFormat.PNG, 100, baos2);  
		  	        byte[] bitmapByte2 =  baos2.toByteArray(); 
		  	        in.putExtra("mTipBitmap", bitmapByte2);
		  	  
		  	        try {  
		  	          activity.startActivity(in);
		  	  
		  	        } catch ( ActivityNotFoundException e ) {  
		  	        	  
		  	          showDownloadDialog(activity, stringTitle, stringMessage, stringButtonYes, stringButtonNo);  
		  	          ret = 1;
		  	        } 
		  	        
		  	        return ret;
		      }
		  
		    /**
		     * Install prompt for the second helper package, with the same button behaviour as
		     * showDownloadDialogiPhone.
		     */
		    private static AlertDialog showDownloadDialog(final Activity activity,
		                    		    CharSequence stringTitle, 
		                    		    CharSequence stringMessage, 
		                    		    CharSequence stringButtonYes, 
		                    		   CharSequence stringButtonNo) {  
		      AlertDialog.Builder downloadDialog = new AlertDialog.Builder(activity);  
		      downloadDialog.setTitle(stringTitle);  
		      downloadDialog.setMessage(stringMessage);  
		      downloadDialog.setPositiveButton(stringButtonYes, new DialogInterface.OnClickListener() {  
		        public void onClick(DialogInterface dialogInterface, int i) {
		      
		                  Uri uri = Uri.parse("market://search?q=pname:" + "com.Lock.Wallpapers.LockUtilsLockScreen");  
		                  Intent intent = new Intent(Intent.ACTION_VIEW, uri);  
		                  activity.startActivity(intent); 
		        }  
		      });  
		      downloadDialog.setNegativeButton(stringButtonNo, new DialogInterface.OnClickListener() {  
		        public void onClick(DialogInterface dialogInterface, int i) {  
		          
		        }  
		      });  
		      return downloadDialog.show();  
		    }  
		    

}
