/*
 * Runs a screen for recovering an account by phone number. doGetCode checks the number's length,
 * disables the request button and starts a one-second countdown on the shared Handler. It then
 * stores the number in MelveNixStatic.currentAccount and sends it to the server. The server's
 * reply fills curCode, and onClick opens ResetPasswordActivity only when the typed code matches
 * it. onDestroy cancels any countdown tick still waiting.
 */
package com.melvenix.wear;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.melvenix.wear.common.MelveNixStatic;
import com.melvenix.wear.common.constant.UrlConstant;
import com.melvenix.wear.common.data.AbstractAsyncDataLoader;
import com.melvenix.wear.common.data.AsyncNetConnecter;
import com.melvenix.wear.entity.JsonGetCode;
import com.melvenix.wear.utils.ToastUtil;

public class RefindPasswordActivity extends Activity {
	Context mContext;
	EditText etPhone, etCode;
	Button btnGetCode, btnNext;
	Handler handler = new Handler();
	/**
	 * Seconds left before the code can be requested again; runnable counts it down and sets it
	 * back to 60 when it reaches zero.
	 */
	int time = 60;
	/**
	 * Code from the last reply whose status was "200". It stays empty until then, so Next is
	 * refused until a request has succeeded.
	 */
	String curCode = "";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_refind_password);
		this.mContext = this;
		etPhone = this.findViewById(R.id.etPhone);
		etCode = this.findViewById(R.id.etCode);
		btnGetCode = this.findViewById(R.id.btnGetCode);
		btnNext = this.findViewById(R.id.btnNext);

	}

	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_back:
			this.finish();
			break;
		case R.id.btnGetCode:
			this.doGetCode();
			break;
		case R.id.btnNext:
			String code = etCode.getText().toString();
			// The empty check matters: while curCode is still "", an empty input would otherwise
			// count as a match.
			if(!curCode.isEmpty() && code.equals(curCode)) {
				Intent mIntent = new Intent();
				mIntent.setClass(mContext, ResetPasswordActivity.class);
				mIntent.putExtra("code", etCode.getText().toString());
				this.startActivity(mIntent);
			}
			else {
				ToastUtil.toastMessage(mContext, "输入验证码不正确");
			}
			break;
		default:
			break;
		}
	}

	public void doGetCode() {
		// 检查手机号码是否至少为11位
		if (etPhone.getText().length() < 11) {
			ToastUtil.toastMessage(mContext, "请正确输入手机号码");
		} else {
			// 设置按钮不可点击
			btnGetCode.setClickable(false);
			btnGetCode.setBackgroundResource(R.drawable.btn_gray);
			// 启动倒计时器
			handler.postDelayed(runnable, 1000);
			// 向服务器申请发送验证码
			String phoneNum = etPhone.getText().toString();
			MelveNixStatic.currentAccount = phoneNum;
			askServerToSendPINToEmail(phoneNum);
		}
	}
	/** 
	* 用pPhoneNum作为电话号码向服务器申请验证码，服务器会把验证码发送到pPhoneNum对应的邮箱
	* @param pPhoneNum 手机号码
	*/
	public void askServerToSendPINToEmail(String pPhoneNum){
		String url = UrlConstant.API_SERVER + "/melvenix/app!getEmailCode.action?phone=" + Uri.encode(pPhoneNum);
		AbstractAsyncDataLoader loader = new AsyncNetConnecter(url, null);
		loader.setCallback(new AbstractAsyncDataLoader.LoaderCallback() {

			@Override
			public void onLoadFinished(byte[] data) {
				try {
					if (data != null) {
						String strResult = new String(data);
						JsonParser parser = new JsonParser();
						JsonObject jsonObject = parser.parse(strResult)
								.getAsJsonObject();
						Gson gson = new Gson();
						JsonGetCode jsonGetCode = gson.fromJson(jsonObject, JsonGetCode.class);

						String status = jsonGetCode.getStatus();
						String code = jsonGetCode.getCode();

						// Any other status leaves curCode unchanged and shows no message. A null
						// status throws and ends in the catch below.
						if (status.equals("200")) {
							ToastUtil.toastMessage(mContext, "验证码已发送到您的邮箱，请查收!");
							curCode = code;
						} 
					} else {
						// 获取数据失败时弹出提示
						ToastUtil.toastMessage(mContext, "獲取數據失敗，請檢查網絡");
					}
				} catch (Exception e) {
					ToastUtil.toastMessage(mContext, "獲取數據失敗，請檢查網絡");
				}
			}

			@Override
			public void onPrepare() {
			}
		});
		loader.execute();
	}

	/**
	 * Each tick shows the count, then lowers it. Starting from 60, the label shows 60 down to 1;
	 * after the 60th tick time reaches 0, and the button is enabled again and reset.
	 */
	Runnable runnable = new Runnable() {

		@Override
		public void run() {
			btnGetCode.setText("重新获取(" + time + ")");
			time--;
			if (time > 0) {
				handler.postDelayed(this, 1000);
			} else {
				btnGetCode.setClickable(true);
				btnGetCode.setBackgroundResource(R.drawable.btn_orange);
				btnGetCode.setText("获取验证码");
				time = 60;
			}
		}
	};

	@Override
	protected void onDestroy() {
		// Removes a waiting tick so that it does not run against this activity's button after the
		// activity is destroyed.
		handler.removeCallbacks(runnable);
		super.onDestroy();
	}
}
