/*
 * Decides whether a splash ad comes before the game. When AJProxy.isCsj is set, it initialises Csj
 * through Comm; on success it shows the Csj splash, and on failure it moves on. Otherwise it moves
 * on at once. Moving on means goOn, which opens MainActivity and finishes this page.
 */
package com.gametdd.h5game;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import edu.AJProxy;
import edu.fenvedor.Comm;

/**
 * 启动页：走穿山甲时先初始化并展示开屏，之后进入游戏
 */
public class SplashActivity extends Activity {
    private boolean started = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AJProxy.getInstance().setActivity(this);

        final Runnable goOn = new Runnable() {
            @Override
            public void run() {
                // The started flag lets goOn act only once, even if more than one callback path
                // reaches it.
                if (started) return;
                started = true;
                startActivity(new Intent(SplashActivity.this, MainActivity.class));
                finish();
            }
        };
        if (AJProxy.isCsj) {
            Comm.initCSJ(this, new Runnable() {
                @Override
                public void run() {
                    Comm.showCsjSplash(SplashActivity.this, goOn);
                }
            }, goOn);
        } else {
            goOn.run();
        }
    }
}
