/*
 * Builds the main screen by inflating four status views through one ChildViewManager and stacking
 * them in the llayoutContent container. The menu button opens PersonInfoActivity.
 */
package com.melvenix.wear;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import com.melvenix.wear.view.ChildViewManager;

/**
 * 主界面：雷达、体温、活跃度、距离四个状态界面
 */
public class MainActivity extends Activity {
    /**
     * Package-private, so same-package code such as MainActivityTest can read it. It is null until
     * onCreate runs.
     */
    ChildViewManager childViewManager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        childViewManager = new ChildViewManager(this, getLayoutInflater());
        LinearLayout llayoutContent = findViewById(R.id.llayoutContent);
        // The order of the addView calls fixes the child indexes: 0 radar, 1 temperature, 2
        // vitality, 3 distance. MainActivityTest relies on these indexes.
        llayoutContent.addView(childViewManager.createRadarView());
        llayoutContent.addView(childViewManager.createTemperatureView());
        llayoutContent.addView(childViewManager.createVitalityView());
        llayoutContent.addView(childViewManager.createDistanceView());
    }

    /**
     * Has the public (View) signature that a layout's android:onClick attribute requires. Only
     * btnMenu is handled.
     */
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btnMenu: {
                Intent intent = new Intent();
                intent.setClass(this, PersonInfoActivity.class);
                startActivity(intent);
                break;
            }
        }
    }
}
