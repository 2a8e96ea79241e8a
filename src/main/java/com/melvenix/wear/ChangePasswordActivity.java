/*
 * Collects the old and new passwords, checks them locally, then posts the phone number held in
 * MelveNixStatic.currentAccount, with MD5 hex digests of both passwords, to the edit-password
 * endpoint through an AsyncNetConnecter. The loader callback parses the reply into a JsonGetCode,
 * shows its message, and closes the screen only when the status is "200". The account is read from
 * the static rather than typed here, so it must already be set, as LoginActivity does in doLogin.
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

/**
 * 修改密码 Activity
 */
public class ChangePasswordActivity extends Activity {
    EditText etOldPW, etNewPW,etComfireNewPW;
    Context mContext;//上下文信息

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_change_password);
        // Kept so the anonymous loader callback can show toasts against this activity.
        mContext = this;
        etOldPW = findViewById(R.id.etOldPW);
        etNewPW = findViewById(R.id.etNewPW);
        etComfireNewPW = findViewById(R.id.etComfireNewPW);
    }

    /**
     * Dispatches by view id; ids other than the two listed are ignored.
     */
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btnSure: {
                doChangePassword();
                break;
            }
            case R.id.btn_back: {
                finish();
                break;
            }

        }
    }

    public void doChangePassword() {
        // Each check returns before any request is built, so at most one toast is shown and
        // nothing is sent; a 5-character old password, for example, stops here.
        if (etOldPW.getText().length() < 6) {
            ToastUtil.toastMessage(mContext, "请正确输入旧密码");
            return;
        }
        if (etNewPW.getText().length() < 6) {
            ToastUtil.toastMessage(mContext, "新密码不能少于6个字符");
            return;
        }
        // Compares the full strings, so "abc123" against "abc124" fails here even though both pass
        // the length check above.
        if (!etComfireNewPW.getText().toString().equals(etNewPW.getText().toString())) {
            ToastUtil.toastMessage(mContext, "两次输入的新密码不一致");
            return;
        }
        String oldPassword = etOldPW.getText().toString();
        String newPassword = etNewPW.getText().toString();
        // Both values go out as 32-character lowercase hex MD5 digests, the same form
        // LoginActivity sends for the login password.
        String md5OldPW = DigestUtils.md5Hex(oldPassword);
        String md5NewPW = DigestUtils.md5Hex(newPassword);
        String url = UrlConstant.API_SERVER + "/melvenix/app!editPwd.action";
        ArrayList<BasicNameValuePair> parameters = new ArrayList<BasicNameValuePair>();
        parameters.add(new BasicNameValuePair("phone", MelveNixStatic.currentAccount));
        parameters.add(new BasicNameValuePair("oldPwd", md5OldPW));
        parameters.add(new BasicNameValuePair("newPwd", md5NewPW));
        AbstractAsyncDataLoader cvLoader = new AsyncNetConnecter(url, parameters);
        cvLoader.setCallback(new AbstractAsyncDataLoader.LoaderCallback() {
            @Override
            public void onPrepare() {

            }

            @Override
            public void onLoadFinished(byte[] resultBuffer) {
                try {
                    // A null buffer is reported as a network failure; malformed JSON, a missing
                    // status field (equals called on null) or any other parse error lands in the
                    // catch with the same message.
                    if (resultBuffer != null) {
                        String strResult = new String(resultBuffer);
                        //使用Gson解析
                        JsonParser parser = new JsonParser();
                        JsonObject jsonObject = parser.parse(strResult).getAsJsonObject();
                        Gson gson = new Gson();
                        JsonGetCode jsonGetCode = gson.fromJson(jsonObject, JsonGetCode.class);
                        String message = jsonGetCode.getMessage();
                        //根据状态判断修改结果
                        String strStatus = jsonGetCode.getStatus();
                        // The status is compared as a string; on "200" the server's message is
                        // shown and the activity finishes, otherwise the message is shown and the
                        // typed fields stay for another try.
                        if (strStatus.equals("200")) {
                            ToastUtil.toastMessage(mContext,message);
                            finish();
                        } else {
                            ToastUtil.toastMessage(mContext,message);
                        }
                    } else {
                        ToastUtil.toastMessage(mContext,"獲取數據失敗，請檢查網絡");
                    }
                } catch (Exception e) {
                    ToastUtil.toastMessage(mContext,"獲取數據失敗，請檢查網絡");
                }

            }
        });
        // Runs the AsyncTask
        cvLoader.execute();
    }
}
