/*
 * Logs a user in by phone number and password, pre-filling both fields from the "account_info"
 * preferences that onDestroy writes back on each teardown. onClick checks the field lengths, then
 * doLogin records the typed number in MelveNixStatic.currentAccount and posts it with the
 * password's MD5 hex digest to the login endpoint. On a "200" status the callback stores the
 * returned user in MelveNixStatic.currentLoginUser and moves on to MainActivity; the
 * change-password and profile screens read both statics. The register and password-recovery
 * buttons only start their activities.
 */
package com.melvenix.wear;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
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
import com.melvenix.wear.entity.JsonLogin;
import com.melvenix.wear.utils.ToastUtil;

import org.apache.commons.codec.digest.DigestUtils;
import org.apache.http.message.BasicNameValuePair;

import java.util.ArrayList;

public class LoginActivity extends Activity {
    EditText etAccount, etPassword;
    Context mContext;//上下文信息

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        mContext = this;

        etAccount = findViewById(R.id.etAccount);
        etPassword = findViewById(R.id.etPassword);
        // Null defaults leave a field empty on first run, before onDestroy has saved anything.
        SharedPreferences _accountInfo = getSharedPreferences("account_info", MODE_PRIVATE);
        String _account = _accountInfo.getString("account", null);
        String _password = _accountInfo.getString("password", null);
        if (_account != null) {
            etAccount.setText(_account);

        }
        if (_password != null) {
            etPassword.setText(_password);
        }
    }

    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btnLogin: {
                // Only minimum lengths are checked: an 11-character account and a 6-character
                // password pass regardless of content, and break skips doLogin when either is
                // short.
                if (etAccount.getText().length() < 11) {
                    ToastUtil.toastMessage(mContext, "请输入您注册的手机号码");
                    break;
                }
                if (etPassword.getText().length() < 6) {
                    ToastUtil.toastMessage(mContext, "请输入密码");
                    break;
                }
                doLogin();
                break;
            }
            case R.id.btnRegister: {
                Intent intent = new Intent();
                intent.setClass(this, RegisterActivity.class);
                startActivity(intent);
                break;
            }
            case R.id.btnRefindPassword: {
                Intent intent = new Intent();
                intent.setClass(this, RefindPasswordActivity.class);
                startActivity(intent);
                break;
            }
        }
    }

    private void loginSuccess(){
        Intent intent = new Intent();
        intent.setClass(this, MainActivity.class);
        startActivity(intent);
        // Finishing removes the login screen from the back stack, so Back from MainActivity does
        // not return here.
        finish();
    }

    private void doLogin(){
        String account = etAccount.getText().toString();
        // Set before the request is sent, so the static holds the typed number even when the login
        // later fails.
        MelveNixStatic.currentAccount = account;
        String inputPassword = etPassword.getText().toString();
        String md5Password  = DigestUtils.md5Hex(inputPassword);
        String url = UrlConstant.API_SERVER + "/melvenix/app!login.action";
        ArrayList<BasicNameValuePair> parameters = new ArrayList<BasicNameValuePair>();
        parameters.add(new BasicNameValuePair("phone",account));
        parameters.add(new BasicNameValuePair("password",md5Password));
        AbstractAsyncDataLoader cvLoader = new AsyncNetConnecter(url, parameters);
        cvLoader.setCallback(new AbstractAsyncDataLoader.LoaderCallback() {
            @Override
            public void onPrepare() {

            }

            @Override
            public void onLoadFinished(byte[] resultBuffer) {
                try {
                    // A null buffer is treated as a network failure; malformed JSON or a missing
                    // status field throws and gets the same toast from the catch.
                    if (resultBuffer != null) {
                        String strResult = new String(resultBuffer);
                        //使用Gson解析
                        JsonParser parser = new JsonParser();
                        JsonObject jsonObject = parser.parse(strResult).getAsJsonObject();
                        Gson gson = new Gson();
                        JsonLogin jsonLogin = gson.fromJson(jsonObject, JsonLogin.class);
                        String message = jsonLogin.getMessage();
                        //根据状态判断登录结果
                        String strStatus = jsonLogin.getStatus();
                        // currentLoginUser is assigned before loginSuccess, so MainActivity and
                        // later screens find the user already filled in.
                        if (strStatus.equals("200")) {
                            MelveNixStatic.currentLoginUser = jsonLogin.getLoginUser();
                            ToastUtil.toastMessage(mContext,message);
                            loginSuccess();
                        } else {
                            ToastUtil.toastMessage(mContext,message);
                        }
                    } else {
                        ToastUtil.toastMessage(mContext,"登录失敗，請檢查網絡");
                    }
                } catch (Exception e) {
                    ToastUtil.toastMessage(mContext,"登录失敗，請檢查網絡");
                }
            }
        });
        // Runs the AsyncTask
        cvLoader.execute();
    }

    @Override
    protected void onDestroy() {
        SharedPreferences _accountInfo = getSharedPreferences("account_info", MODE_PRIVATE);
        // Saves whatever the fields hold at teardown, including text typed but never submitted;
        // commit writes synchronously before super.onDestroy runs.
        _accountInfo.edit().putString("account", etAccount.getText().toString())
                .putString("password", etPassword.getText().toString()).commit();
        super.onDestroy();
    }
}
