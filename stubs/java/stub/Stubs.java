package stub;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

/**
 * Stand-in helper, not vivo's or ByteDance's code: the SDK stand-ins in stubs/ answer through it on the
 * main looper, as the real SDKs call back, and draw their ads as plain placeholder views.
 */
public class Stubs {
    public static final int BLANK_ID = 40001;
    public static final String BLANK_MSG = "ad id is blank";

    public static void post(Runnable r) {
        postDelayed(r, 0);
    }

    public static void postDelayed(Runnable r, long ms) {
        new Handler(Looper.getMainLooper()).postDelayed(r, ms);
    }

    public static boolean blank(String id) {
        return id == null || id.trim().length() == 0;
    }

    /**
     * One solid colour with the word 广告; a click runs click.
     */
    public static TextView view(Context ctx, int color, final Runnable click) {
        TextView v = new TextView(ctx);
        v.setText("广告");
        v.setTextColor(Color.WHITE);
        v.setGravity(Gravity.CENTER);
        v.setBackgroundColor(color);
        int pad = (int) (16 * ctx.getResources().getDisplayMetrics().density);
        v.setPadding(pad * 2, pad, pad * 2, pad);
        v.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                click.run();
            }
        });
        return v;
    }

    public static void remove(View v) {
        if (v != null && v.getParent() != null) {
            ((ViewGroup) v.getParent()).removeView(v);
        }
    }
}
