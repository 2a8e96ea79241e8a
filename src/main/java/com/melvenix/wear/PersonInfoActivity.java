/*
 * Shows the logged-in user's profile from MelveNixStatic.currentLoginUser and lets it be edited in
 * place. Each field has a TextView for display and an EditText for editing; changeToModifyMode and
 * changeToShowMode swap which set is visible, together with the modify and save buttons. Saving
 * posts the edited fields to the update endpoint, then always calls loadPersonInfo, which fetches
 * the profile again, replaces currentLoginUser, redraws through setValues and returns to show
 * mode. The screen relies on login having already filled currentAccount and currentLoginUser.
 */
package com.melvenix.wear;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.melvenix.wear.common.MelveNixStatic;
import com.melvenix.wear.common.constant.UrlConstant;
import com.melvenix.wear.common.data.AbstractAsyncDataLoader;
import com.melvenix.wear.common.data.AsyncNetConnecter;
import com.melvenix.wear.entity.JsonGetCode;
import com.melvenix.wear.entity.JsonLogin;
import com.melvenix.wear.utils.ToastUtil;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

import java.util.ArrayList;

import org.apache.http.message.BasicNameValuePair;

/**
 * 个人信息 Activity
 *
 */
public class PersonInfoActivity extends Activity{

    TextView tvNickName,tvGender,tvAge,tvWeight,tvEmail;
    EditText etNickName,etGender,etAge,etWeight,etEmail;
    Button btnSave;
    ImageView ivPhoto;
    ImageView btnModify;
    LinearLayout llinearButton;
    Context mContext;//上下文信息

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_person_info);
        mContext = this;
        // The image loader is a process-wide singleton; initializing only when it is not yet
        // inited lets this activity be opened repeatedly without running init again.
        if (!ImageLoader.getInstance().isInited()) {
            ImageLoader.getInstance().init(ImageLoaderConfiguration.createDefault(getApplicationContext()));
        }
        // findViews must run first, because setValues writes into the view fields it assigns.
        findViews();
        setValues();

    }

    /**
     * Fills both view sets from the same user object, so entering modify mode shows the current
     * values already in the edit boxes. It reads currentLoginUser's fields directly, so that
     * object, its imgUrl and its name must be non-null.
     */
    void setValues(){
        //头像
        if (MelveNixStatic.currentLoginUser.imgUrl.length() > 10){
            try {
                ImageLoader.getInstance().displayImage(MelveNixStatic.currentLoginUser.imgUrl,ivPhoto);
            }catch (Exception e){
                e.printStackTrace();
            }
        }
        //昵称
        if (MelveNixStatic.currentLoginUser.name.length() > 0){
            tvNickName.setText(MelveNixStatic.currentLoginUser.name);
        }else {
            tvNickName.setText("暂无昵称");
        }
        tvGender.setText(MelveNixStatic.currentLoginUser.gender);
        tvAge.setText(MelveNixStatic.currentLoginUser.age);
        tvWeight.setText(MelveNixStatic.currentLoginUser.weight);
        tvEmail.setText(MelveNixStatic.currentLoginUser.email);
        if (MelveNixStatic.currentLoginUser.name.length() > 0){
            etNickName.setText(MelveNixStatic.currentLoginUser.name);
        }else {
            etNickName.setHint("暂无昵称");
        }
        etGender.setText(MelveNixStatic.currentLoginUser.gender);
        etAge.setText(MelveNixStatic.currentLoginUser.age);
        etWeight.setText(MelveNixStatic.currentLoginUser.weight);
        etEmail.setText(MelveNixStatic.currentLoginUser.email);
    }

    /**
     * Dispatches by view id; ids not listed fall through without effect.
     */
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.btn_back:{
                finish();
                break;
            }
            // Logout starts LoginActivity and finishes this screen; the MelveNixStatic values are
            // not cleared here.
            case R.id.btnLogout:{
                Intent mIntent = new Intent();
                mIntent.setClass(mContext, LoginActivity.class);
                startActivity(mIntent);
                finish();
                break;
            }
            case R.id.btnChangePassword:{
                Intent mIntent = new Intent();
                mIntent.setClass(mContext, ChangePasswordActivity.class);
                startActivity(mIntent);
                break;
            }
            case R.id.btnModify:{
                changeToModifyMode();
                break;
            }
            case R.id.btnSave:{
                doChangePersonInfo();
                break;
            }
        }
    }

    /**
     * 保存设置
     */
    void doChangePersonInfo(){
        // The phone from currentAccount identifies the user; imgUrl and address are always sent as
        // empty strings, while the other five values come from the edit boxes exactly as typed,
        // with no checks.
        String phone = MelveNixStatic.currentAccount;
        String imgUrl =  "";
        String appUserName = etNickName.getText().toString();
        String gender = etGender.getText().toString();
        String email = etEmail.getText().toString();
        String age = etAge.getText().toString();
        String weight = etWeight.getText().toString();
        String address =  "";

        ArrayList<BasicNameValuePair> parameters = new ArrayList<BasicNameValuePair>();
        parameters.add(new BasicNameValuePair("phone",phone));
        parameters.add(new BasicNameValuePair("imgUrl",imgUrl));
        parameters.add(new BasicNameValuePair("appUserName",appUserName));
        parameters.add(new BasicNameValuePair("gender",gender));
        parameters.add(new BasicNameValuePair("email",email));
        parameters.add(new BasicNameValuePair("age",age));
        parameters.add(new BasicNameValuePair("weight",weight));
        parameters.add(new BasicNameValuePair("address",address));

        String url = UrlConstant.API_SERVER + "/melvenix/app!updateAppUserInfo.action";
        AbstractAsyncDataLoader cvLoader = new AsyncNetConnecter(url , parameters);
        cvLoader.setCallback(new AbstractAsyncDataLoader.LoaderCallback() {
            @Override
            public void onPrepare() {

            }

            @Override
            public void onLoadFinished(byte[] resultBuffer) {
                try {
                    if (resultBuffer != null) {
                        String strResult = new String(resultBuffer);
                        //使用Gson解析
                        JsonParser parser = new JsonParser();
                        JsonObject jsonObject = parser.parse(strResult).getAsJsonObject();
                        Gson gson = new Gson();
                        JsonGetCode jsonGetCode = gson.fromJson(jsonObject, JsonGetCode.class);
                        String message = jsonGetCode.getMessage();
                        //根据状态判断保存结果
                        String strStatus = jsonGetCode.getStatus();
                        // The server's message is shown whatever the status; the refreshed profile
                        // below is what the screen ends up displaying.
                        if (strStatus.equals("200")) {
                            ToastUtil.toastMessage(mContext,message);
                        } else {
                            ToastUtil.toastMessage(mContext,message);
                        }
                    } else {
                        ToastUtil.toastMessage(mContext,"獲取數據失敗，請檢查網絡");
                    }
                } catch (Exception e) {
                    ToastUtil.toastMessage(mContext,"獲取數據失敗，請檢查網絡");
                }
                // Reached after success, failure and exceptions alike, so the screen always
                // re-syncs with the server's copy of the profile and leaves modify mode through
                // loadPersonInfo.
                loadPersonInfo();
            }
        });
        // Runs the AsyncTask
        cvLoader.execute();
    }

    /**
     * 从网络中取出个人信息
     */
    void loadPersonInfo(){
        // The phone is appended directly to the query string, and the loader gets null in place of
        // a parameter list.
        String url = UrlConstant.API_SERVER + "/melvenix/app!getAppUserInfo.action"
                +"?phone="+ MelveNixStatic.currentAccount;
        AbstractAsyncDataLoader cvLoader = new AsyncNetConnecter(url, null);
        cvLoader.setCallback(new AbstractAsyncDataLoader.LoaderCallback() {
            @Override
            public void onPrepare() {

            }

            @Override
            public void onLoadFinished(byte[] resultBuffer) {
                try {
                    if (resultBuffer != null) {
                        String strResult = new String(resultBuffer);
                        //使用Gson解析
                        JsonParser parser = new JsonParser();
                        JsonObject jsonObject = parser.parse(strResult).getAsJsonObject();
                        Gson gson = new Gson();
                        JsonLogin jsonLogin = gson.fromJson(jsonObject, JsonLogin.class);
                        String message = jsonLogin.getMessage();
                        //根据状态判断获取结果
                        String strStatus = jsonLogin.getStatus();
                        // On "200" the fetched user replaces the global one, so other screens also
                        // see the saved values, and setValues redraws both view sets.
                        if (strStatus.equals("200")) {
                            MelveNixStatic.currentLoginUser = jsonLogin.getLoginUser();
                            setValues();
                        } else {
                            ToastUtil.toastMessage(mContext,message);
                        }
                    } else {
                        ToastUtil.toastMessage(mContext,"獲取數據失敗，請檢查網絡");
                    }
                } catch (Exception e) {
                    ToastUtil.toastMessage(mContext,"獲取數據失敗，請檢查網絡");
                }
                // Runs after every outcome, so a failed fetch still returns to display mode,
                // showing whatever setValues last wrote.
                changeToShowMode();
            }
        });
        // Runs the AsyncTask
        cvLoader.execute();
    }

    /**
     * "修改"UI模式
     */
    void changeToModifyMode(){
        // Mirror of changeToShowMode: each visibility set here is reversed there, and the bottom
        // button row is hidden while editing.
        ivPhoto.setClickable(true);
        tvNickName.setVisibility(View.GONE);
        tvGender.setVisibility(View.GONE);
        tvAge.setVisibility(View.GONE);
        tvWeight.setVisibility(View.GONE);
        tvEmail.setVisibility(View.GONE);

        etNickName.setVisibility(View.VISIBLE);
        etGender.setVisibility(View.VISIBLE);
        etAge.setVisibility(View.VISIBLE);
        etWeight.setVisibility(View.VISIBLE);
        etEmail.setVisibility(View.VISIBLE);

        btnModify.setVisibility(View.GONE);
        btnSave.setVisibility(View.VISIBLE);
        llinearButton.setVisibility(View.GONE);
    }

    /**
     * "显示"UI模式
     */
    void changeToShowMode(){
        ivPhoto.setClickable(false);
        tvNickName.setVisibility(View.VISIBLE);
        tvGender.setVisibility(View.VISIBLE);
        tvAge.setVisibility(View.VISIBLE);
        tvWeight.setVisibility(View.VISIBLE);
        tvEmail.setVisibility(View.VISIBLE);

        etNickName.setVisibility(View.GONE);
        etGender.setVisibility(View.GONE);
        etAge.setVisibility(View.GONE);
        etWeight.setVisibility(View.GONE);
        etEmail.setVisibility(View.GONE);

        btnModify.setVisibility(View.VISIBLE);
        btnSave.setVisibility(View.GONE);
        llinearButton.setVisibility(View.VISIBLE);
    }

    //======================  基本方法 =================================
    public void findViews(){
        // Must be called after setContentView, since findViewById searches the inflated
        // activity_person_info layout; btnModify is held as an ImageView even though it acts as a
        // button.
        ivPhoto = findViewById(R.id.ivPhoto);
        tvNickName = findViewById(R.id.tvNickName);
        tvGender = findViewById(R.id.tvGender);
        tvAge= findViewById(R.id.tvAge);
        tvWeight = findViewById(R.id.tvWeight);
        tvEmail = findViewById(R.id.tvEmail);
        etNickName = findViewById(R.id.etNickName);
        etGender = findViewById(R.id.etGender);
        etAge = findViewById(R.id.etAge);
        etWeight = findViewById(R.id.etWeight);
        etEmail = findViewById(R.id.etEmail);
        btnModify = findViewById(R.id.btnModify);
        btnSave = findViewById(R.id.btnSave);
        llinearButton = findViewById(R.id.llinearButton);
    }

}
