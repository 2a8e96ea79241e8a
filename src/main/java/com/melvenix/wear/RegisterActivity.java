/*
 * Drives account registration: the user enters phone, email, password twice and an SMS
 * verification code, then submits them to the server. doGetCode checks the phone, starts a
 * 60-second button countdown through the shared handler and runnable, and calls
 * askServerToSendPIN. That request stores the code from the server response in curCode. doRegister
 * validates every field against curCode before posting the form, so a successful code request must
 * come before a successful registration. onDestroy removes the pending countdown.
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
import android.widget.CheckBox;
import android.widget.EditText;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.melvenix.wear.common.constant.UrlConstant;
import com.melvenix.wear.common.data.AbstractAsyncDataLoader;
import com.melvenix.wear.common.data.AsyncNetConnecter;
import com.melvenix.wear.entity.JsonGetCode;
import com.melvenix.wear.utils.ToastUtil;

import org.apache.commons.codec.digest.DigestUtils;
import org.apache.http.message.BasicNameValuePair;

import java.util.ArrayList;

public class RegisterActivity extends Activity {

	Context mContext;

	EditText etPhone;
	EditText etEmail;
	EditText etPassword;
	EditText etComfirePW;
	EditText etCode;
	Button btnGetCode;
	CheckBox checkBoxReadme;

	Handler handler = new Handler();

	/**
	 * Seconds left in the resend countdown; runnable decrements it and resets it to 60 when the
	 * countdown ends.
	 */
	int time = 60;

	/**
	 * Code from the last get-code response with status "200"; it stays empty until then, and
	 * doRegister rejects every submission while it is empty.
	 */
	String curCode = "";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_register);
		mContext = this;

		etPhone = findViewById(R.id.etPhone);
		etEmail = findViewById(R.id.etEmail);
		etPassword = findViewById(R.id.etPassword);
		etComfirePW = findViewById(R.id.etComfirePW);
		etCode = findViewById(R.id.etCode);
		btnGetCode = findViewById(R.id.btnGetCode);
		checkBoxReadme = findViewById(R.id.checkBoxReadme);

	}

	/**
	 * Runs once per second after a code request. With time at 60, the first run (1 s after the
	 * click) shows 60 and leaves 59; the run at 60 s shows 1, drops time to 0 and restores the
	 * button in the same pass, so "(1)" is overwritten at once.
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

	/**
	 * Dispatches clicks by view id; the readme case opens WebViewActivity on the bundled asset
	 * page, passing "url" and "title" extras.
	 */
	public void onClick(View v) {

		switch (v.getId()) {
		case R.id.btn_back:
			finish();
			break;
		case R.id.btnRegister:
			doRegister();
			break;
		case R.id.btnGetCode:

			doGetCode();

			break;
		case R.id.tvReadme:

			Bundle bundle = new Bundle();
			bundle.putString("url", "file:///android_asset/readme.html");// 加载本地的html文件

			bundle.putString("title", "用户协议");

			Intent readmeIntent = new Intent(mContext, WebViewActivity.class);
			readmeIntent.putExtras(bundle);
			startActivity(readmeIntent);

			break;
		}

	}

	/**
	 * Only the length is checked: ten characters such as "1380013800" are rejected, and any eleven
	 * or more pass. The button is disabled before the request so a second request cannot start
	 * during the countdown.
	 */
	public void doGetCode() {

		// 检查手机号
		if (etPhone.getText().length() < 11) {
			ToastUtil.toastMessage(mContext, "请正确输入手机号码");
		} else {
			btnGetCode.setClickable(false);
			btnGetCode.setBackgroundResource(R.drawable.btn_gray);
			handler.postDelayed(runnable, 1000);

			String phoneNum = etPhone.getText().toString();

			askServerToSendPIN(phoneNum);

		}
	}

	/**
	 * Checks run in order and the first failure shows a toast and returns. Only a typed code equal
	 * to curCode passes, so a code must have been received in this activity first.
	 */
	public void doRegister() {

		// 检查手机号
		if (etPhone.getText().length() < 11) {
			ToastUtil.toastMessage(mContext, "请正确输入手机号码");
			return;
		}
		// 检查邮箱
		if (etEmail.getText().length() < 6) {
			ToastUtil.toastMessage(mContext, "请正确输入邮箱");
			return;
		}

		if (etPassword.getText().length() < 6) {
			ToastUtil.toastMessage(mContext, "请正确输入密码，不小于6个字");
			return;
		}

		if (!etComfirePW.getText().toString()
				.equals(etPassword.getText().toString())) {
			ToastUtil.toastMessage(mContext, "两次输入的密码不一致");
			return;
		}

		// 检查验证码
		if(curCode.isEmpty() || !etCode.getText().toString().equals(curCode))
		{
			ToastUtil.toastMessage(mContext, "验证码不对，请核对手机短信");
			return;
		}
			
		// 检查协议
		if (!checkBoxReadme.isChecked()) {
			ToastUtil.toastMessage(mContext, "注册请先阅读并且同意用户协议");
			return;
		}

		String phone = etPhone.getText().toString();
		String email = etEmail.getText().toString();
		String password = etPassword.getText().toString();

		// md5加密
		String md5Password = DigestUtils.md5Hex(password);

		String url = UrlConstant.API_SERVER + "/melvenix/app!register.action";
		ArrayList<BasicNameValuePair> parameters = new ArrayList<BasicNameValuePair>();
		parameters.add(new BasicNameValuePair("phone", phone));
		parameters.add(new BasicNameValuePair("email", email));
		parameters.add(new BasicNameValuePair("password", md5Password));
		parameters.add(new BasicNameValuePair("checkCode", etCode.getText().toString()));

		AbstractAsyncDataLoader al = new AsyncNetConnecter(url, parameters);

		al.setCallback(new AbstractAsyncDataLoader.LoaderCallback() {

			@Override
			public void onPrepare() {
			}

			// A null body and any parse exception, including the NullPointerException from a
			// missing status, give the same network toast; status "200" shows the server message
			// and closes the screen.
			@Override
			public void onLoadFinished(byte[] data) {
				try {
					if (data != null) {
						String strResult = new String(data);
						JsonParser parser = new JsonParser();
						JsonObject jsonObject = parser.parse(strResult)
								.getAsJsonObject();
						Gson gson = new Gson();
						JsonGetCode jsonGetCode = gson.fromJson(jsonObject,
								JsonGetCode.class);

						String message = jsonGetCode.getMessage();
						String status = jsonGetCode.getStatus();

						if (status.equals("200")) {
							ToastUtil.toastMessage(mContext, message);
							finish();
						} else {
							ToastUtil.toastMessage(mContext, message);
						}

					} else {
						ToastUtil.toastMessage(mContext, "獲取數據失敗，請檢查網絡");
					}
				} catch (Exception e) {
					ToastUtil.toastMessage(mContext, "獲取數據失敗，請檢查網絡");
				}

			}
		});

		al.execute();

	}

	/**
	 * The phone number is URL-encoded into the query and no body parameters are sent.
	 */
	public void askServerToSendPIN(String phoneNum) {

		String url = UrlConstant.GET_CODE + "phone="
				+ Uri.encode(phoneNum);

		AbstractAsyncDataLoader al = new AsyncNetConnecter(url, null);

		al.setCallback(new AbstractAsyncDataLoader.LoaderCallback() {

			@Override
			public void onPrepare() {
			}

			@Override
			public void onLoadFinished(byte[] data) {
				try {
					if (data != null) {
						String strResult = new String(data);
						JsonParser parser = new JsonParser();
						JsonObject jsonObject = parser.parse(strResult)
								.getAsJsonObject();
						Gson gson = new Gson();
						JsonGetCode jsonGetCode = gson.fromJson(jsonObject,
								JsonGetCode.class);

						String status = jsonGetCode.getStatus();
						String code = jsonGetCode.getCode();

						// Other statuses change nothing and show no toast, so a code from an
						// earlier successful request stays in curCode.
						if (status.equals("200")) {
							// 读取到验证码
							curCode = code;
							
						}

					} else {
						ToastUtil.toastMessage(mContext, "獲取數據失敗，請檢查網絡");
					}
				} catch (Exception e) {
					ToastUtil.toastMessage(mContext, "獲取數據失敗，請檢查網絡");
				}

			}
		});

		al.execute();

	}

	@Override
	protected void onDestroy() {
		// Stops a pending countdown so the runnable does not touch the button after the activity
		// is gone.
		handler.removeCallbacks(runnable);
		super.onDestroy();
	}
}
