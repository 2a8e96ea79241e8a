/*
 * Sets a new password for the account held in MelveNixStatic.currentAccount, using a verification
 * code passed in through the launching intent's "code" extra. doResetPassword checks the two
 * password fields locally, posts phone, hashed password and code to the restPwd endpoint, and
 * closes the screen when the server answers with status "200".
 */
package com.melvenix.wear;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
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

import org.apache.commons.codec.digest.DigestUtils;
import org.apache.http.message.BasicNameValuePair;

import java.util.ArrayList;

public class ResetPasswordActivity extends Activity {

	Context mContext;

	EditText etNewPW;
	EditText etComfireNewPW;
	
	String code;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_reset_password);
		mContext = this;

		etNewPW = findViewById(R.id.etNewPW);
		etComfireNewPW = findViewById(R.id.etComfireNewPW);
		
		// getStringExtra returns null when the extra is absent, and that null is then sent as the
		// checkCode value.
		code = this.getIntent().getStringExtra("code");
	}

	public void onClick(View v) {

		switch (v.getId()) {
		case R.id.btn_back:
			finish();
			break;

		case R.id.btnSure:
			doResetPassword();
			break;
		}

	}

	/**
	 * Needs at least six characters and two matching entries; either failure shows a toast and
	 * sends nothing.
	 */
	public void doResetPassword() {
		if (etNewPW.getText().length() < 6) {
			ToastUtil.toastMessage(mContext, "新密码不能少于6个字符");
			return;
		}

		if (!etComfireNewPW.getText().toString()
				.equals(etNewPW.getText().toString())) {
			ToastUtil.toastMessage(mContext, "两次输入的新密码不一致");
			return;
		}
		
		
		
		String newPassword = etNewPW.getText().toString();

		//md5加密
		String md5Password = DigestUtils.md5Hex(newPassword);
		
		String url = UrlConstant.API_SERVER + "/melvenix/app!restPwd.action";
		ArrayList<BasicNameValuePair> parameters = new ArrayList<BasicNameValuePair>();
		// The phone is read from the static field at send time, not from this screen.
		parameters.add(new BasicNameValuePair("phone", MelveNixStatic.currentAccount));
		parameters.add(new BasicNameValuePair("password", md5Password));
		parameters.add(new BasicNameValuePair("checkCode", code));

		AbstractAsyncDataLoader al = new AsyncNetConnecter(url, parameters);
		al.setCallback(new AbstractAsyncDataLoader.LoaderCallback() {

			@Override
			public void onPrepare() {
			}

			// A null body or any parse exception shows the same network toast; otherwise the
			// server message is shown, and only status "200" finishes the activity.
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
					}

					else {
						ToastUtil.toastMessage(mContext, "獲取數據失敗，請檢查網絡");
					}
				} catch (Exception e) {
					ToastUtil.toastMessage(mContext, "獲取數據失敗，請檢查網絡");
				}

			}
		});
		
		al.execute();
	}
}
