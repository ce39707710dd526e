/*
 * Runs a repeating timer on a Handler that, starting 10 seconds after each start request, builds a
 * toast holding one image picked from the saved "cube2_shape" preference. When the "tree"
 * preference is "onn", it hands that toast to ToastExpander to stay up for about 10 seconds.
 * onStart arms the timer, sendUpdatesToUI re-arms itself after every run, and onDestroy cancels
 * it, so at most one run is pending while the service lives.
 */
package naveen.Tiger;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.IBinder;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class BroadcastService extends Service {
    /**
     * Created with the service, so posted runnables execute on the thread that built the service,
     * where views and toasts can be created.
     */
    private final Handler handler = new Handler();
    Intent intent;
    int counter = 0;
    String[] stg1;
    String[] stg2;
    String[] stg3;
    String[] number;
 private ExecutorService queue = Executors.newSingleThreadExecutor();
    @Override
    public void onCreate() {
        super.onCreate();

        intent = new Intent(BROADCAST_ACTION);
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    /**
     * Reposts itself 10000 ms after each toast, so toasts repeat every 10 s plus the time
     * displayImageToast takes, until removeCallbacks stops the chain.
     */
    private Runnable sendUpdatesToUI = new Runnable() {
        public void run() {
            displayImageToast();
            handler.postDelayed(this, 10000);
        }
    };
    @Override
    public void onStart(Intent intent, int startId) {
        // Removing first makes a repeated start reset the timer instead of adding a second loop:
        // two starts 3 s apart give one first toast 10 s after the second start.
        handler.removeCallbacks(sendUpdatesToUI);
        handler.postDelayed(sendUpdatesToUI,10000);        
    }

    public static final String BROADCAST_ACTION = "com.websmithing.broadcasttest.displayevent";

    private Object pad(int hour) {
     

                   return null;
    }

    /**
     * Preferences are read on every tick, so a change to "cube2_shape" or "tree" shows up on the
     * next toast without restarting the service.
     */
    private void displayImageToast() {


                Toast ImageToast = new Toast(getBaseContext());

                LinearLayout toastLayout = new LinearLayout(getBaseContext());
                toastLayout.setOrientation(LinearLayout.HORIZONTAL);
                toastLayout.setFocusable(false);
                toastLayout.setFocusableInTouchMode(false);
               

                ImageView image = new ImageView(getBaseContext());

                 SharedPreferences sf= getSharedPreferences("cube2settings",
             Context.MODE_PRIVATE);
          String shape=sf.getString("cube2_shape", "");
          String tree=sf.getString("tree", "");
         
          // The default "" and any one-character value take the icon branch; a longer value
          // matching none of "lipsch1" to "lipsch10" leaves the ImageView without an image.
          if(shape.length()>1){
       	   if(shape.equals("lipsch1")){
       		   
       		   image.setImageResource(R.drawable.h1);
       	   }
       	   else if(shape.equals("lipsch2")){
       		   image.setImageResource(R.drawable.h2);
       		   
       	   }else if(shape.equals("lipsch3")){
       		   image.setImageResource(R.drawable.h3);
       		   
       	   }else if(shape.equals("lipsch4")){
       		   image.setImageResource(R.drawable.h4);
       		   
       	   }else if(shape.equals("lipsch5")){
       		   image.setImageResource(R.drawable.h5);
       		   
       	   }else if(shape.equals("lipsch6")){
       		   image.setImageResource(R.drawable.h6);
       		   
       	   }else if(shape.equals("lipsch7")){
       		   image.setImageResource(R.drawable.h7);
       		   
       	   }else if(shape.equals("lipsch8")){
       		   image.setImageResource(R.drawable.h8);
       		   
       	   }else if(shape.equals("lipsch9")){
       		   image.setImageResource(R.drawable.h9);
       		   
       	   }else if(shape.equals("lipsch10")){
       		   image.setImageResource(R.drawable.h10);
       		   
       	   }
       	   
          }
          	else{
          		image.setImageResource(R.drawable.icon);
          	}
          	
                toastLayout.addView(image);
                toastLayout.setGravity(Gravity.LEFT);
                	// Only the exact value "onn" shows the toast; for anything else the layout is
                	// built and dropped.
                	if (tree.equals("onn")) {
                ImageToast.setView(toastLayout);
                // A 10000 ms span matches the 10 s timer period, so one expanded toast roughly
                // covers the gap until the next tick.
                ToastExpander.showFor(ImageToast, 10000);
                	}
           
    }

	private Drawable findViewById(int icon) {
		return null;
	}

    @Override
    public void onDestroy() {
        // Cancels the pending run so no toast is built after the service is gone.
        handler.removeCallbacks(sendUpdatesToUI);
        super.onDestroy();
    }
}
