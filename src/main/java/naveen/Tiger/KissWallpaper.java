/*
 * Runs a live wallpaper that redraws itself about every 100 ms through a handler. Each frame fills
 * the surface with the background preference parsed as a colour, draws a full-screen picture
 * chosen by that preference, and lays one of four frame images over it, cycling them while the
 * screen is dragged or a sound is playing. Settings come from a private SharedPreferences file
 * that the engine listens to; each change reloads the picture and a point/line model from array
 * resources, then marks all bitmaps for rescaling on the next frame. onSurfaceChanged supplies the
 * size and centre that scaling and drawing need, onVisibilityChanged starts and stops the redraw
 * loop, and onTouchEvent records the drag position that drawTouchPoint reads.
 */
package naveen.Tiger;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.media.MediaPlayer;
import android.os.Handler;
import android.os.SystemClock;
import android.service.wallpaper.WallpaperService;
import android.view.MotionEvent;
import android.view.SurfaceHolder;

import java.util.Random;

/**
 * Wallpaper service whose engines do all the work; the service itself only hands out a new
 * CubeEngine whenever the system asks for one.
 */
public class KissWallpaper extends WallpaperService {
    /**
     * Name of the private preferences file the engine reads its settings from and registers its
     * change listener on.
     */
    public static final String SHARED_PREFS_NAME = "cube2settings";

    @Override
    public void onCreate() {
        super.onCreate();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public Engine onCreateEngine() {
        // Each call builds a separate engine, so every wallpaper instance has its own bitmaps,
        // counters, handler and media player.
        return new CubeEngine();
    }

    /**
     * Engine that owns the drawing loop, the settings and the sound. Its bitmap fields at the end
     * of the class are decoded by Java field initializers, which run before the constructor body,
     * so the preference load in the constructor already finds them in place.
     */
    class CubeEngine extends Engine 
        implements SharedPreferences.OnSharedPreferenceChangeListener {
        /**
         * Redraws are posted to this handler, on the looper of the thread that built the engine;
         * drawFrame and the lifecycle callbacks add and remove the same runnable here.
         */
        private final Handler mHandler = new Handler();
        private final Paint mPaint = new Paint();
        /**
         * A value of -1 in both touch fields means no drag is in progress; only ACTION_MOVE events
         * store real coordinates.
         */
        private float mTouchX = -1;
        private float mTouchY = -1;
        /**
         * Gates rescheduling in drawFrame, so the loop stops by itself once the wallpaper is
         * hidden.
         */
        private boolean mVisible;
        private SharedPreferences mPrefs;
        /**
         * Filled by readModel from array resources; mRotatedPoints has the same length and holds
         * the projected screen positions.
         */
        ThreeDPoint[] mOriginalPoints;
        ThreeDPoint[] mRotatedPoints;
        ThreeDLine[] mLines;
        /**
         * Frame counter. It starts at 0, is incremented every frame and wraps from 40 back to 1,
         * so after the first frame it takes 1 to 39; the Enable branch of drawTouchPoint draws on
         * 1 to 30.
         */
        int count=0;
        int cycle=0;
        /**
         * Wraps from 30 back to 1, taking 1 to 29 after the first frame.
         */
        int adcount=0;
        /**
         * Selects the overlay frame image. The sequence runs 1, 2, 3, 4, 1, and at 100 ms per
         * frame one full cycle of the four images takes about 400 ms.
         */
        int ap=0;
        int bp=0;
        /**
         * Holds the background preference, for example back31. drawLines and drawTouchPoint also
         * pass it to Color.parseColor; a key such as back31 is not a colour, so parseColor throws
         * and the fallback in each method applies.
         */
        String bg="#FF0000";
        /**
         * The value Enable selects the simpler branch of drawTouchPoint, which draws only the
         * rescaled picture.
         */
        String kiss="lips12";
        String ownkis="no";
        String ownkis1="no";
        String ownkis2="no";
        String ownkis3="no";
        /**
         * When this holds kiss1, which is the preference default, drawTouchPoint plays random
         * sound clips while the overlay animates.
         */
        String sound="kiss";
        String Dear="Dear";
        Random rand= new Random();
        
        /**
         * Last positions stored for each of the twelve touch images. They start at -150, which is
         * left of and above the surface origin.
         */
        float x1=-150;
        float x2=-150;
        float x3=-150;
        float x4=-150;
        float x5=-150;
        float x6=-150;
        float x7=-150;
        float x8=-150;
        float x9=-150;
        float x10=-150;
        float x11=-150;
        float x12=-150;
        float y1=-150;
        float y2=-150;
        float y3=-150;
        float y4=-150;
        float y5=-150;
        float y6=-150;
        float y7=-150;
        float y8=-150;
        float y9=-150;
        float y10=-150;
        float y11=-150;
        float y12=-150;
        int sky=0;
        /**
         * 0 means the next drawTouchPoint must rescale every bitmap to x by y; it is set back to 1
         * once that is done. Preference and surface changes reset it to 0.
         */
        int move=0;
        
        float acc;
        int angle=0;
        int bgrW;
        int bgrH;
        int ballW,ballH;
        int bgrScroll;
        int bgrScroll2;
        int dBgrY;
        int dBgrY2;
        /**
         * Surface width and height from onSurfaceChanged, and the target size of every
         * createScaledBitmap call; both stay 0 until the first surface change.
         */
        int x,y;
        Bitmap bgr;
        Bitmap bgrReverse;
        Bitmap ball;
        boolean reverseBackroundFirst;
        boolean ballFingerMove;
        
        /* ---------------------- constructor ----------------------*/
        CubeEngine() {

            // Create a Paint to draw the lines for our cube
            final Paint paint = mPaint;
            // This same paint is passed to every drawBitmap call in the engine.
            paint.setColor(0xffffffff);
            paint.setAntiAlias(true);
            paint.setStrokeWidth(2);
            paint.setStrokeCap(Paint.Cap.ROUND);
            paint.setStyle(Paint.Style.STROKE);

            // Base time for the rotation angle in drawCube; xrot grows by one radian per second
            // after this moment.
            mStartTime = SystemClock.elapsedRealtime();

            // The listener is registered first and then called by hand with a null key, so the
            // current settings, or their defaults, are loaded before the first frame.
            mPrefs = KissWallpaper.this.getSharedPreferences(SHARED_PREFS_NAME, Context.MODE_PRIVATE);
            mPrefs.registerOnSharedPreferenceChangeListener(this);
            onSharedPreferenceChanged(mPrefs, null);

        }

        /**
         * The key argument is ignored. All five values are re-read on every call, which is why a
         * call with a null key loads the full set.
         */
        public void onSharedPreferenceChanged(SharedPreferences prefs, String key) {
            String shape =prefs.getString("cube2_shape", "lipsch1");
            String background =prefs.getString("set_background", "back31");
            String soundkiss =prefs.getString("set_sound", "kiss1");
            String ownshape =prefs.getString("ownkiss", "cube");
            String name =prefs.getString("name", "Darling");
          
            if (bg.length() > 0) {
            	bg=background ;
            }
            
            if (sound.length() > 0) {
            	sound=soundkiss ;
            }
          
            if (shape.length() > 0) {
            	kiss=shape ;
            }
            
            if (ownshape.length() > 0) {
            	ownkis=ownshape ;
            }
            
            if (name.length() > 0) {
            	Dear=name ;
            }
            
            // Newly decoded bitmaps are at their resource size, so this forces drawTouchPoint to
            // scale them to the surface on the next frame.
            move=0;
            
                try {	
                	
                	// Both branches decode the same resource into icong, the first of the four
                	// overlay frames.
                	if (bg.length() > 0) {
                		if (bg.equals("back31")||bg.equals("back32")||bg.equals("back33")||bg.equals("back34")||bg.equals("back35")||bg.equals("back36")||bg.equals("back37")||bg.equals("back38")||bg.equals("back39")||bg.equals("back310")) {
                    		icong = BitmapFactory.decodeResource(getResources(),
            						R.drawable.bg1);
                    }
                		else{
                			icong = BitmapFactory.decodeResource(getResources(),
            						R.drawable.bg1);
                		}
                	} 
                }
                catch (Exception ignored) {
                }
                // Maps the background key to a picture resource in a chain of independent ifs. For
                // example back35 and back315 both load n5. Any key that matches nothing, random
                // included, leaves icon1 as it was.
                try {	
                	if (bg.equals("back31")) {
                		icon1 = BitmapFactory.decodeResource(getResources(),
								R.drawable.n1);
                		// Before the first onSurfaceChanged, x and y are still 0.
                		// createScaledBitmap then throws, the catch swallows it, and icon1 keeps
                		// the unscaled decode from the line above.
                		icon1 = Bitmap.createScaledBitmap(icon1, x, y, true);
                	}
                	
                	if (bg.equals("back32")) {
                    		 icon1 = BitmapFactory.decodeResource(getResources(),
    								R.drawable.n2);
                    		 icon1 = Bitmap.createScaledBitmap(icon1, x, y, true);
                        }
                	
                	if (bg.equals("back33")) {
                		icon1 = BitmapFactory.decodeResource(getResources(),
								R.drawable.n3);
                		icon1 = Bitmap.createScaledBitmap(icon1, x, y, true);
                        }
                	
                	if (bg.equals("back34")) {
                		icon1 = BitmapFactory.decodeResource(getResources(),
								R.drawable.n4);
                		icon1 = Bitmap.createScaledBitmap(icon1, x, y, true);
                	}
                	
                	if (bg.equals("back35")) {
                    		 icon1 = BitmapFactory.decodeResource(getResources(),
    								R.drawable.n5);
                    		 icon1 = Bitmap.createScaledBitmap(icon1, x, y, true);
                        }
                	
                	if (bg.equals("back36")) {
                		icon1 = BitmapFactory.decodeResource(getResources(),
								R.drawable.n6);
                		icon1 = Bitmap.createScaledBitmap(icon1, x, y, true);
                        }
                	
                	if (bg.equals("back37")) {
                		icon1 = BitmapFactory.decodeResource(getResources(),
								R.drawable.n7);
                		icon1 = Bitmap.createScaledBitmap(icon1, x, y, true);
                	}
                	
                	if (bg.equals("back38")) {
                    		 icon1 = BitmapFactory.decodeResource(getResources(),
    								R.drawable.n8);
                    		icon1 = Bitmap.createScaledBitmap(icon1, x, y, true);
                        }
                	
                	if (bg.equals("back39")) {
                		icon1 = BitmapFactory.decodeResource(getResources(),
								R.drawable.n9);
                		icon1 = Bitmap.createScaledBitmap(icon1, x, y, true);
                        }
                	
                	if (bg.equals("back310")) {
                		icon1 = BitmapFactory.decodeResource(getResources(),
								R.drawable.n10);
                		icon1 = Bitmap.createScaledBitmap(icon1, x, y, true);
                	}
                	
                	if (bg.equals("back311")) {
                		icon1 = BitmapFactory.decodeResource(getResources(),
								R.drawable.n1);
                		icon1 = Bitmap.createScaledBitmap(icon1, x, y, true);
                			
                	}
                	
                	if (bg.equals("back312")) {
                		 icon1 = BitmapFactory.decodeResource(getResources(),
								R.drawable.n2);
                		 icon1 = Bitmap.createScaledBitmap(icon1, x, y, true);
                	}
                	
                	if (bg.equals("back313")) {
                		icon1 = BitmapFactory.decodeResource(getResources(),
								R.drawable.n3);
                		icon1 = Bitmap.createScaledBitmap(icon1, x, y, true);
                			 
                	}
                	
                	
                	if (bg.equals("back314")) {
                		icon1 = BitmapFactory.decodeResource(getResources(),
								R.drawable.n4);
                		icon1 = Bitmap.createScaledBitmap(icon1, x, y, true);
                			
                	}
                	
                	if (bg.equals("back315")) {
                		 icon1 = BitmapFactory.decodeResource(getResources(),
								R.drawable.n5);
                		 icon1 = Bitmap.createScaledBitmap(icon1, x, y, true);
                	}
                	
                	if (bg.equals("back316")) {
                		icon1 = BitmapFactory.decodeResource(getResources(),
								R.drawable.n6);
                		icon1 = Bitmap.createScaledBitmap(icon1, x, y, true);
                			 
                	}
                	
                	
                	if (bg.equals("back317")) {
                		icon1 = BitmapFactory.decodeResource(getResources(),
								R.drawable.n7);
                		icon1 = Bitmap.createScaledBitmap(icon1, x, y, true);
                			
                	}
                	
                	if (bg.equals("back318")) {
                		 icon1 = BitmapFactory.decodeResource(getResources(),
								R.drawable.n8);
                		 icon1 = Bitmap.createScaledBitmap(icon1, x, y, true);
                	}
                	
                	if (bg.equals("back319")) {
                		icon1 = BitmapFactory.decodeResource(getResources(),
								R.drawable.n9);
                		icon1 = Bitmap.createScaledBitmap(icon1, x, y, true);
                			 
                	}
                	
                	
                	if (bg.equals("back320")) {
                		icon1 = BitmapFactory.decodeResource(getResources(),
								R.drawable.n10);
                		icon1 = Bitmap.createScaledBitmap(icon1, x, y, true);
                	}
                	
                	if (bg.equals("random")){
                		
                	}
                }
                catch (Exception ignored) {
                	
                }
                         
            // The model is always read from the cube arrays, whatever the shape preference holds.
            // Because this call sits outside any try, a resource or parse error here reaches the
            // caller.
            readModel("cube");

        }
        
        /**
         * Builds the model from two string-array resources found by name, shape plus points and
         * shape plus lines, so cube reads cubepoints and cubelines. Each point entry is three
         * numbers separated by single spaces, and each line entry is two indices into the point
         * array.
         */
        private void readModel(String shape) {
            String[] points;
            String[] lines;
            String[] point;
            // read in the Resource files for the points and the lines
            final int pointid = KissWallpaper.this.getResources().getIdentifier(shape+"points", "array", 
                KissWallpaper.this.getPackageName());
            final int lineid = KissWallpaper.this.getResources().getIdentifier(shape+"lines", "array", 
                KissWallpaper.this.getPackageName());
            points = KissWallpaper.this.getResources().getStringArray(pointid);
            int n=points.length;
            mOriginalPoints = new ThreeDPoint[n];
            // Both arrays are rebuilt on every call, so the model size can change with the
            // resources.
            mRotatedPoints = new ThreeDPoint[n];
            for (int i=0; i<n; i++) {
                mOriginalPoints[i] = new ThreeDPoint();
                mRotatedPoints[i] = new ThreeDPoint();
                point = points[i].split(" ");
                // Float.valueOf throws NumberFormatException on a token that is not a number, and
                // too few tokens in an entry make the index throw.
                mOriginalPoints[i].x = Float.valueOf(point[0]);
                mOriginalPoints[i].y = Float.valueOf(point[1]);
                mOriginalPoints[i].z = Float.valueOf(point[2]);
            }
            lines = KissWallpaper.this.getResources().getStringArray(lineid);
            n=lines.length;
            mLines = new ThreeDLine[n];
            for (int i=0; i<n; i++) {
                mLines[i] = new ThreeDLine();
                point = lines[i].split(" ");
                mLines[i].startPoint = Integer.valueOf(point[0]);
                mLines[i].endPoint = Integer.valueOf(point[1]);
            }
        }

        @Override
        public void onCreate(SurfaceHolder surfaceHolder) {
            super.onCreate(surfaceHolder);
            // Without this call the engine's onTouchEvent receives no moves, and the drag-driven
            // overlay never starts.
            setTouchEventsEnabled(true);
        }

        @Override
        public void onDestroy() {
            super.onDestroy();
            // The pending redraw is removed before the player is released, so this engine draws no
            // more frames after its player is gone.
            mHandler.removeCallbacks(mDrawCube);
            mPrefs.unregisterOnSharedPreferenceChangeListener(this);
            if (player != null) player.release();
        }

        @Override
        public void onVisibilityChanged(boolean visible) {
            // Showing the wallpaper draws at once and starts the loop. Hiding it only cancels the
            // pending redraw, and with mVisible false, drawFrame stops rescheduling.
            mVisible = visible;
            if (visible) {
                drawFrame();
            } else {
                mHandler.removeCallbacks(mDrawCube);
             }
        }

        @Override
        public void onSurfaceChanged(SurfaceHolder holder, int format, 
            int width, int height) {
            super.onSurfaceChanged(holder, format, width, height);
            
            // The centre is used by drawCube to translate the canvas, and x and y are the sizes
            // every bitmap is scaled to; resetting move rescales them on the next frame.
            mCenterX = width / 2.0f;
            mCenterY = height / 2.0f;
            x=width;
            y=height;
            move=0;
            drawFrame();
        }

        @Override
        public void onSurfaceCreated(SurfaceHolder holder) {
            super.onSurfaceCreated(holder);
        }

        @Override
        public void onSurfaceDestroyed(SurfaceHolder holder) {
            super.onSurfaceDestroyed(holder);
            // mVisible is cleared along with the callback, so a drawFrame that is already running
            // will not post another frame onto the destroyed surface.
            mVisible = false;
            mHandler.removeCallbacks(mDrawCube);
        }

        @Override
        public void onOffsetsChanged(float xOffset, float yOffset, 
            float xStep, float yStep, int xPixels, int yPixels) {
            // The launcher offset runs from 0 to 1. drawCube turns it into yrot = (0.5 - offset) *
            // 2, so 0 gives 1 radian, 0.5 gives 0 and 1 gives -1.
            mOffset = xOffset;
            drawFrame();
        }

        /*
         * Store the position of the touch event so we can use it for drawing later
         */
        @Override
        public void onTouchEvent(MotionEvent event) {
            // Only a moving finger counts as touching. A down or up event resets the position to
            // -1, so a tap that does not move never triggers the overlay, and lifting the finger
            // ends it.
            if (event.getAction() == MotionEvent.ACTION_MOVE) {
                mTouchX = event.getX();
                mTouchY = event.getY();
            } else {
                mTouchX = -1;
                mTouchY = -1;
            }
            // Passes the event on to the base engine after recording it.
            super.onTouchEvent(event);
        }

        /*
         * Draw one frame of the animation. This method gets called repeatedly
         * by posting a delayed Runnable.
         */
        void drawFrame() {
            final SurfaceHolder holder = getSurfaceHolder();

            Rect frame = holder.getSurfaceFrame();
            int width = frame.width();
            int height = frame.height();

            Canvas c = null;
            try {
                // lockCanvas can return null while the surface is not ready, and the frame is then
                // skipped. The finally block posts the canvas even if drawing throws.
                c = holder.lockCanvas();
                if (c != null) {
                    drawCube(c);
                    // drawTouchPoint runs a second time here, outside drawCube's translation. It
                    // starts by filling the whole canvas, so it paints over everything drawCube
                    // produced.
                    drawTouchPoint(c);
                }
            } finally {
                if (c != null) holder.unlockCanvasAndPost(c);
            }

            // Reschedule the next redraw
            mHandler.removeCallbacks(mDrawCube);
            if (mVisible) {
                mHandler.postDelayed(mDrawCube, 100);
            }
        }

        /*
         * Draw the background and advance the animation counters
         */
        void drawCube(Canvas c) {
            // The canvas is translated to the surface centre for this method only; the restore at
            // the end undoes it before drawFrame draws again.
            c.save();
            c.translate(mCenterX, mCenterY);
            c.drawColor(0xff000000);

            final long now = SystemClock.elapsedRealtime();

            // Seconds since the engine was built, used directly in radians as the angle about the
            // x axis.
            final float xrot = ((float)(now - mStartTime))/1000;
            final float yrot = (0.5f - mOffset) * 2.0f;
            final long elapsed = (now - mStartTime);
            final float timeScale = ((float)elapsed)/2000;
            final float offsetScale = (0.5f - mOffset) * 1.0f;
            drawLines(c);
            // This only updates mRotatedPoints; nothing in this method draws them.
            rotateAndProjectPoints(xrot, yrot);
            // The counters advance once per frame, after drawing, so the next frame sees the new
            // values.
            count++;
             if(count==40){
            	 count=1;
             }
             
             cycle++;
             if(cycle==3){
            	 cycle=0;
             }
             bp++;
             if(bp==3){
            	 bp=0;
             }
             
             adcount++;
             if(adcount==30){
            	 adcount=1;
             }
             
             ap++;
             if(ap==5){
            	 ap=1;
             }
            c.restore();
        }
        
        /**
         * Rotates each model point about the x axis by xrot and then about the y axis by yrot, and
         * applies a perspective divide. For example, with both angles 0 the point (100, 0, 0)
         * stays put and projects to 100 / 4 = 25, while a point whose rotated z is 400 is divided
         * by 3 instead and so appears larger.
         */
        void rotateAndProjectPoints(float xrot, float yrot) {
            int n = mOriginalPoints.length;
            for (int i=0; i<n; i++) {
                ThreeDPoint p = mOriginalPoints[i];
                // These locals shadow the engine's x and y fields, which hold the surface size.
                float x = p.x;
                float y = p.y;
                float z = p.z;

                float newY = (float)(y*Math.cos(xrot) + z*Math.sin(xrot));
                float newZ = (float)(y*-Math.sin(xrot) + z*Math.cos(xrot));
                y = newY;
                z = newZ;

                float newX = (float)(x*Math.cos(yrot) + z*Math.sin(yrot));
                newZ = (float)(x*-Math.sin(yrot) + z*Math.cos(yrot));
                x = newX;
                z = newZ;
                        
                // The divisor reaches 0 when rotated z equals 1600, and points farther forward
                // than that divide by a negative number.
                float screenX = x/(4 - z/400);
                float screenY = y/(4 - z/400);
                mRotatedPoints[i].x = screenX;
                mRotatedPoints[i].y = screenY;
                // Only the 2D screen position is kept; z is cleared.
                mRotatedPoints[i].z = (float)0.0;
            }
        }
        
        /**
         * Fills the canvas with the bg colour once per model line, so an empty model fills nothing
         * here. When bg is not a parseable colour, the exception is swallowed and the fill is
         * skipped. It then hands over to drawTouchPoint.
         */
        void drawLines(Canvas c) {
            int n = mLines.length;
            for (int i=0; i<n; i++) {
            	try{
            	if (bg.length() > 0) {
            	    c.drawColor(Color.parseColor(bg));
            	}
            	}catch(Exception e){
            	}
            }
            drawTouchPoint(c);
        }
        
        /*
         * Draw the background color, the picture and, while touched or playing, the animated overlay.
         */
        void drawTouchPoint(Canvas c) {
            // If bg cannot be parsed as a colour, which is the case for the back keys, the canvas
            // is filled with a fixed yellow instead.
            try {
        	if (bg.length() > 0) {
                c.drawColor(Color.parseColor(bg));
            	}
                }catch(Exception e){
                	c.drawColor(Color.parseColor("#FDD017"));
                }
         // In the Enable branch, the three count ranges cover 1 to 30 and each rescales and
         // centres icon1 on every frame. When count is 31 to 39, only the fill colour shows.
         if(kiss.equals("Enable")){
        	
            if (count == 1 || count == 2 || count == 3||count == 4 || count == 5 || count == 6|| count == 7 || count == 9|| count == 8|| count ==10) {
            	icon1 = Bitmap.createScaledBitmap(icon1, x, y, true);
            	// width and height are half the bitmap's. With a 480x800 surface the scaled bitmap
            	// is 480x800, so it lands at (240-240, 400-400) = (0, 0).
            	int width = icon1.getWidth() / 2;  
                int height = icon1.getHeight() / 2;
                int fwidth = x/2; 
                int fheight = y/2;
            	c.drawBitmap(icon1, fwidth-width, fheight-height, mPaint);
             }
            if (count == 11 || count == 12|| count == 13||count == 14|| count == 15|| count == 16|| count == 17|| count == 19|| count == 18 ||count == 20) {
            	icon1 = Bitmap.createScaledBitmap(icon1, x, y, true);
            	int width = icon1.getWidth() / 2;  
                int height = icon1.getHeight() / 2;
                int fwidth = x/2; 
                int fheight = y/2;
            	c.drawBitmap(icon1, fwidth-width, fheight-height, mPaint);
             }
            
            if (count == 21||count==22 ||count == 23|| count == 24|| count == 25|| count == 26|| count == 27|| count == 29 ||count== 28 || count == 30) {
            	icon1 = Bitmap.createScaledBitmap(icon1, x, y, true);
            	int width = icon1.getWidth() / 2;  
                int height = icon1.getHeight() / 2;
                int fwidth = x/2; 
                int fheight = y/2;
            	c.drawBitmap(icon1, fwidth-width, fheight-height, mPaint);
             }   
            
            
         }else{
        	 
        	 // Scaling happens once per setting or surface change rather than every frame. It needs x and y
        	 // set by onSurfaceChanged, otherwise createScaledBitmap throws and the outer catch
        	 // skips the overlay for that frame.
        	 if(move==0){
        		 
        		  acc=0.2f;
        		  angle=0;
        		  bgrScroll=0;
        		  bgrScroll2=2;
        		  dBgrY=1;
        		  dBgrY2=2;
                  kch = Bitmap.createScaledBitmap(kch, x, y, true);
                  kchb = Bitmap.createScaledBitmap(kchb, x, y, true);
                  kchc = Bitmap.createScaledBitmap(kchc, x, y, true);
                  icon1 = Bitmap.createScaledBitmap(icon1, x, y, true);
                  icong=Bitmap.createScaledBitmap(icong, x, y, true);
                  icong2=Bitmap.createScaledBitmap(icong2, x, y, true);
                  icong3=Bitmap.createScaledBitmap(icong3, x, y, true);
                  icong4=Bitmap.createScaledBitmap(icong4, x, y, true);
                  move=1;
        	 }
             
        	// The picture is centred on the surface. Once it has been scaled to x by y, its
        	// top-left corner is at (0, 0).
        	int width = icon1.getWidth() / 2;  
            int height = icon1.getHeight() / 2;
            int fwidth = x/2; 
            int fheight = y/2;
            c.drawBitmap(icon1, fwidth-width, fheight-height, mPaint);
            try {
            //co ordinate for touch
        	int a=mBmFingerprint.getWidth()/2;
            int b=mBmFingerprint.getHeight()*3/4;  
            try{
            	// With no drag, the first overlay frame is drawn unless a clip is playing, in
            	// which case the animated branch below draws instead.
            	if (mTouchX < 0 && mTouchY < 0){
            		if (player != null){
            			if (!player.isPlaying()){
            c.drawBitmap(icong, fwidth-width, fheight-height, mPaint);        			
            			}
            		}else{
            			c.drawBitmap(icong, fwidth-width, fheight-height, mPaint);
            		} 
            	}
            	
            }catch(Exception e){
            	
            }
          
            // While the screen is dragged or a clip is playing, ap picks one of the four overlay
            // frames. Since ap only takes 1 to 4, exactly one frame is drawn each time.
            if((mTouchX >=0&& mTouchY >=0)||player.isPlaying())   {
            	if (ap==1) {
					c.drawBitmap(icong, fwidth-width, fheight-height, mPaint);
            }
            	if (ap==2) {
    				c.drawBitmap(icong2, fwidth-width, fheight-height, mPaint);
    		}
            	if (ap==3) {
    				c.drawBitmap(icong3, fwidth-width, fheight-height, mPaint);
    				 
    		}
            	if (ap==4) {
    				c.drawBitmap(icong4, fwidth-width, fheight-height, mPaint);
    				 
    		} 
            	
            	// With sound set to kiss1, the first pass creates and starts the clip named four.
            	// After that, a new clip is chosen only once the current one has finished.
            	if(sound.equals("kiss1")){
            if (player != null) {
            if (!player.isPlaying()) {
            try {
     player.stop();
} catch (Exception e) {
	//Dont do anything 
}
            	
            	MediaPlayer done = player;
            	// nextInt(6) returns 0 to 5, and the values 1 to 5 each select one clip resource.
            	int clip=rand.nextInt(6);
            	if(clip==4){
            		player = MediaPlayer.create(KissWallpaper.this, R.raw.four);
            		
            	}else if(clip==3){
            		player = MediaPlayer.create(KissWallpaper.this, R.raw.thre);
            		
            	}else if(clip==2){
            		player = MediaPlayer.create(KissWallpaper.this, R.raw.two);
            		
            	}else if(clip==1){
            		player = MediaPlayer.create(KissWallpaper.this, R.raw.one);
            		
            	}else if(clip==5){
            		player = MediaPlayer.create(KissWallpaper.this, R.raw.five);
            		
            	}
            	// The finished player is released once a new one replaces it.
            	if (player != done) done.release();

            player.start();
             
                
            }
            }else{
            	player = MediaPlayer.create(KissWallpaper.this, R.raw.four);
            	player.start();
            	}
            	}
            
            }
            	
              if(mTouchX >=222220&& mTouchY >=4444440){  
            	  
            if(ap==1){
            	c.drawBitmap(mBmFingerprint, mTouchX-a, mTouchY-b, mPaint);
            	x1=mTouchX;
                y1=mTouchY;
            	c.drawBitmap(mBmFingerprint2, x2-a, y2-b, mPaint);
            }else if(ap==2){
            	c.drawBitmap(mBmFingerprint2, mTouchX-a, mTouchY-b, mPaint);
            	x2=mTouchX;
                y2=mTouchY;
            	c.drawBitmap(mBmFingerprint, x-a, y-b, mPaint);
            	
            }else if(ap==3){
            	c.drawBitmap(mBmFingerprint3, mTouchX-a, mTouchY-b, mPaint);
            	x3=mTouchX;
                y3=mTouchY;
            	c.drawBitmap(mBmFingerprint, x1-a, y1-b, mPaint);
            	
            }else if(ap==4){
            	c.drawBitmap(mBmFingerprint4, mTouchX-a, mTouchY-b, mPaint);
            	x4=mTouchX;
                y4=mTouchY;
            	c.drawBitmap(mBmFingerprint, x1-a, y1-b, mPaint);
            	
            }else if(ap==6){
            	c.drawBitmap(mBmFingerprint6, mTouchX-a, mTouchY-b, mPaint);
            	x6=mTouchX;
                y6=mTouchY;
            	c.drawBitmap(mBmFingerprint, x1-a, y1-b, mPaint);
            	
            }else if(ap==7){
            	c.drawBitmap(mBmFingerprint7, mTouchX-a, mTouchY-b, mPaint);
            	x7=mTouchX;
                y7=mTouchY;
            	c.drawBitmap(mBmFingerprint, x1-a, y1-b, mPaint);
            	
            }else if(ap==8){
            	c.drawBitmap(mBmFingerprint8, mTouchX-a, mTouchY-b, mPaint);
            	x8=mTouchX;
                y8=mTouchY;
            	c.drawBitmap(mBmFingerprint, x1-a, y1-b, mPaint);
            	
            }else if(ap==9){
            	c.drawBitmap(mBmFingerprint9, mTouchX-a, mTouchY-b, mPaint);
            	x9=mTouchX;
                y9=mTouchY;
            	c.drawBitmap(mBmFingerprint, x1-a, y1-b, mPaint);
            	
            }else if(ap==10){
            	c.drawBitmap(mBmFingerprint10, mTouchX-a, mTouchY-b, mPaint);
            	x10=mTouchX;
                y10=mTouchY;
            	c.drawBitmap(mBmFingerprint, x1-a, y1-b, mPaint);
            	
            }else if(ap==11){
            	c.drawBitmap(mBmFingerprint11, mTouchX-a, mTouchY-b, mPaint);
            	x11=mTouchX;
                y11=mTouchY;
            	c.drawBitmap(mBmFingerprint, x1-a, y1-b, mPaint);
            	
            }else if(ap==12){
            	c.drawBitmap(mBmFingerprint, x1-a, y1-b, mPaint);
            	
            }else if(width==5){
            	c.drawBitmap(mBmFingerprint5, mTouchX-a, mTouchY-b, mPaint);
            	x5=mTouchX;
                y5=mTouchY;
            	c.drawBitmap(mBmFingerprint2, x2-a, y2-b, mPaint);
            	c.drawBitmap(mBmFingerprint3, x3-a, y3-b, mPaint);
            	c.drawBitmap(mBmFingerprint4, x4-a, y4-b, mPaint);
            	c.drawBitmap(mBmFingerprint, x1-a, y1-b, mPaint);
            	c.drawBitmap(mBmFingerprint6, x6-a, y6-b, mPaint);
            	c.drawBitmap(mBmFingerprint7, x7-a, y7-b, mPaint);
            	c.drawBitmap(mBmFingerprint8, x8-a, y8-b, mPaint);
            	c.drawBitmap(mBmFingerprint9, x9-a, y9-b, mPaint);
            	c.drawBitmap(mBmFingerprint10, x10-a, y10-b, mPaint);
            	c.drawBitmap(mBmFingerprint11, x11-a, y11-b, mPaint);
            	c.drawBitmap(mBmFingerprint12, x12-a, y12-b, mPaint);
            }
            	
            }
            } catch (Exception e) {
            }
        }        
        }

        /**
         * Surface centre set by onSurfaceChanged and used to translate the canvas in drawCube.
         */
        private float mCenterX;
        private float mCenterY;
        /**
         * Last horizontal launcher offset, from 0 to 1, read by drawCube to compute yrot.
         */
        private float mOffset;
        private long mStartTime;


        /*************************************new designs*************************************/
        
        Bitmap icong = BitmapFactory.decodeResource(getResources(),
				R.drawable.bg1);
        /**
         * The four overlay frames cycled by ap. icong is replaced whenever the preferences change,
         * while the other three keep their initial decode until they are rescaled.
         */
        Bitmap icong2 = BitmapFactory.decodeResource(getResources(),
				R.drawable.bg2);
        Bitmap icong3 = BitmapFactory.decodeResource(getResources(),
				R.drawable.bg3);
        Bitmap icong4 = BitmapFactory.decodeResource(getResources(),
				R.drawable.bg4);
        /**
         * Main picture. It starts as n1 and is replaced by the background chain in
         * onSharedPreferenceChanged.
         */
        Bitmap icon1 = BitmapFactory.decodeResource(getResources(),
				R.drawable.n1);
        
        /**
         * Touch images, drawn at the drag position; the twelve fields share four drawables,
         * repeating bird1 to bird4.
         */
        Bitmap mBmFingerprint = BitmapFactory.decodeResource(getResources(),
				R.drawable.bird1);
	Bitmap mBmFingerprint2 = BitmapFactory.decodeResource(getResources(),
				R.drawable.bird2);
	Bitmap mBmFingerprint3 = BitmapFactory.decodeResource(getResources(),
				R.drawable.bird3);
	Bitmap mBmFingerprint4 = BitmapFactory.decodeResource(getResources(),
			R.drawable.bird4);
	Bitmap mBmFingerprint5 = BitmapFactory.decodeResource(getResources(),
			R.drawable.bird1);
	Bitmap mBmFingerprint6 = BitmapFactory.decodeResource(getResources(),
			R.drawable.bird2);
	Bitmap mBmFingerprint7 = BitmapFactory.decodeResource(getResources(),
			R.drawable.bird3);
	Bitmap mBmFingerprint8 = BitmapFactory.decodeResource(getResources(),
			R.drawable.bird4);
	Bitmap mBmFingerprint9 = BitmapFactory.decodeResource(getResources(),
			R.drawable.bird1);
	Bitmap mBmFingerprint10 = BitmapFactory.decodeResource(getResources(),
			R.drawable.bird2);
	Bitmap mBmFingerprint11 = BitmapFactory.decodeResource(getResources(),
			R.drawable.bird3);
	Bitmap mBmFingerprint12 = BitmapFactory.decodeResource(getResources(),
			R.drawable.bird4);
        
        
	Bitmap kch = BitmapFactory.decodeResource(getResources(),
			R.drawable.s2a);
	/**
	 * kchb and kchc start out referring to the same bitmap as kch. The rescale block in
	 * drawTouchPoint then assigns each of them its own scaled result.
	 */
	Bitmap kchb= kch;
	Bitmap kchc= kch;
        
        /**
         * A single runnable instance, so removeCallbacks in drawFrame, onVisibilityChanged,
         * onSurfaceDestroyed and onDestroy can cancel exactly the pending redraw.
         */
        private final Runnable mDrawCube = new Runnable() {
            public void run() {
                drawFrame();
            }
        };
        /**
         * Null until drawTouchPoint first plays a clip. It is replaced there when a clip ends and
         * released in onDestroy.
         */
        MediaPlayer player;
        
    }

    /* ---------------------- some 3d primitveis ----------------------*/

    static class ThreeDPoint {
        /**
         * Model coordinates as read from the resources. In mRotatedPoints these fields hold screen
         * x and y, with z set to 0.
         */
        public float x;
        public float y;
        public float z;
    }

    static class ThreeDLine {
        /**
         * Indices into the point arrays for the two ends of a line, as parsed by readModel.
         */
        public int startPoint;
        public int endPoint;
    }
}
