/*
 * Shows an alert screen whose title and content come from the intent extras. It wakes the screen,
 * disables the keyguard and loops a beep sound. The screen closes when the user presses close or
 * after one minute, and onDestroy releases the wake lock, keyguard lock and player.
 */
package com.melvenix.wear;

import android.app.Activity;
import android.app.KeyguardManager;
import android.content.Context;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.PowerManager;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import java.util.HashMap;

public class WarnningActivity extends Activity {

	String title;
	String content;
	TextView tvTitle;
	TextView tvContent;

	private PowerManager pm;
	private PowerManager.WakeLock wakeLock;
	KeyguardManager mKeyguardManager = null;
	private KeyguardManager.KeyguardLock mKeyguardLock = null;
	/**
	 * Message code the timer thread sends to mHandler to finish the activity.
	 */
	private final int CLOSE_RING = 0x100;
	private final String TAG = "WarnningActivity";
	HashMap<String, Integer> map = new HashMap<>();

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_warnning);
		
		// 使屏幕唤醒
		pm = (PowerManager) getSystemService(Context.POWER_SERVICE);
		mKeyguardManager = (KeyguardManager) getSystemService(Context.KEYGUARD_SERVICE);
		wakeLock = pm.newWakeLock(PowerManager.SCREEN_DIM_WAKE_LOCK
				| PowerManager.ACQUIRE_CAUSES_WAKEUP, "My Tag");
		wakeLock.acquire();
		mKeyguardLock = mKeyguardManager.newKeyguardLock("");
		mKeyguardLock.disableKeyguard();

		// 获取传过来的数据
		Bundle bundle = this.getIntent().getExtras();

		// 抬头
		title = bundle.getString("title");
		tvTitle = this.findViewById(R.id.tvTitle);
		tvTitle.setText(title);

		// 内容
		content = bundle.getString("content");
		tvContent = this.findViewById(R.id.tvContent);
		tvContent.setText(content);
		
		// playMusic resets and releases the current player before creating one, so an instance
		// must exist before its first call.
		mMediaPlayer = new MediaPlayer();  
		playMusic(R.raw.beep);

		// Created before the timer thread starts because the thread reads mHandler; messages are
		// handled on the thread that runs onCreate.
		mHandler = new Handler(){

			@Override
			public void handleMessage(Message msg) {
				Log.i(TAG,"message what = "+msg.what);
				if(msg.what == CLOSE_RING){
					finish();
				}
			}
			
		};
		
		// 一分钟后自动关闭
		new Thread(){
			public void run() {
				try {
					sleep(60 * 1000L);
				} catch (Exception e) {
					e.printStackTrace();
				}finally{
					Message mes = new Message();  
					mes.what = CLOSE_RING;  
					mHandler.sendMessage(mes);
				}
			}
		}.start();
		
	}
	
	private Handler mHandler;
	private MediaPlayer mMediaPlayer;  
	
	@Override
	public void onDestroy() {
		wakeLock.release();
		mKeyguardLock.reenableKeyguard();
		mMediaPlayer.stop(); 
		mMediaPlayer.release();
		super.onDestroy();
	}

	/**
	 * MediaPlayer.create gives a prepared player that starts at once. Its completion listener
	 * calls nextMusic, which calls this method again, so the beep repeats until onDestroy stops
	 * and releases the player.
	 */
	private void playMusic(int id){  
	    mMediaPlayer.reset();       
	    mMediaPlayer.release();
	    mMediaPlayer = MediaPlayer.create(this.getApplicationContext(), id);  
	    mMediaPlayer.start(); 
	    mMediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {  
	        @Override  
	        public void onCompletion(MediaPlayer mp) { 
	        	WarnningActivity.this.nextMusic();  	            
	        }  
	    });
	    
	}  
	  
	private void nextMusic(){  

		playMusic(R.raw.beep);
	}
	public void onClick(View v) {

		switch (v.getId()) {

		case R.id.btnClose:
			finish();
			break;
		}

	}
}
