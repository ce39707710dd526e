/*
 * Keeps a toast on screen longer than the platform's fixed durations by calling show again from a
 * background thread until the requested time has passed.
 */
package naveen.Tiger;

import android.util.Log;
import android.widget.Toast;

public class ToastExpander
{
  public static final String TAG = "ToastExpander";

  /**
   * 
   * @param aToast Toast to be displayed
   * @param durationInMilliseconds duration of the toast display
   */
  public static void showFor(final Toast aToast,final long durationInMilliseconds)
  {
    aToast.setDuration(Toast.LENGTH_SHORT);
    Thread t = new Thread()
    {
      long timeElapsed = 0;

      @Override
      public void run()
      {
        try
        {
          // Each pass adds about 1750 ms, and the test is <=, so for 10000 ms the loop runs 6
          // times: after 5 passes 8750 ≤ 10000, after 6 passes 10500 ends it.
          while (timeElapsed <= durationInMilliseconds)
          {
            long start = System.currentTimeMillis();
            aToast.show();
            sleep(1750);
            // Elapsed time is measured around the sleep, so a sleep that runs long also counts
            // toward the total.
            timeElapsed += System.currentTimeMillis() - start;
          }
        }
        catch (InterruptedException e)
        { Log.e(TAG, e.toString()); }
      }
    };
    t.start();
  }

}
