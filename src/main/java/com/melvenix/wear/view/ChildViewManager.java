/*
 * Builds four page views (radar, temperature, activity level, distance) by inflating layouts, and
 * keeps each page's indicator images and labels in fields. The temperature, vitality and distance
 * pages each pair a create method with a change method. The create method inflates the page, sets
 * a default look and adds a tap handler that cycles through levels. The change method maps an
 * input to a level and redraws the page. The create method must run before its change method,
 * because the change methods write to view fields that only the create methods fill. Each page's
 * level field is shared by its tap handler and its change method, so either one moves the other's
 * starting point.
 */
package com.melvenix.wear.view;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.melvenix.wear.R;

/**
 * 滑动布局子view类，包含View生成以及状态变化处理工作
 */
public class ChildViewManager {
	/**
	 * 当前layout的LayoutInflater类对象
	 */
	private LayoutInflater inflater;

	private Context context;

	private Activity activity;

	//温度显示界面全局变量
	ImageView ivBlue;
	ImageView ivGreen;
	ImageView ivYellow;
	ImageView ivRed;
	TextView tvTempLevel;  //温度状态显示
	TextView tvTop;        //温度状态文字
	
	/**
	 * Current temperature level, 0 to 2, written by both changeTemperatureLevel and the tap
	 * handler in createTemperatureView.
	 */
	private int tempLevel = 0; //当前状态级别,默认级别
	
	//活跃度显示界面全局变量
	ImageView ivBlueVitality;
	ImageView ivGreenVitality;
	ImageView ivYellowVitality;
	ImageView ivRedVitality;
	TextView tvVitalityLevel;  //活跃度状态显示
	TextView tvVitalityTop;        //活跃度文字
	
	/**
	 * Current activity level, 0 to 3, shared in the same way between changeVitalityLevel and its
	 * tap handler.
	 */
	private int vitalityLevel = 0;    //当前活跃度状态级别,默认级别
	
	//距离显示界面全局变量
	ImageView ivGreenDistance;
	ImageView ivYellowDistance;
	ImageView ivRedDistance;
	TextView tvDistanceLevel;  //距离状态显示
	
	/**
	 * Current distance level, 0 to 2, shared between changeDistanceLevel and its tap handler. It
	 * is kept as is when changeDistanceLevel gets an unrecognised code.
	 */
	private int distanceLevel = 0;    //当前距离状态级别,默认级别

	public ChildViewManager(Context context, LayoutInflater inflater) {
		this.context = context;
		this.inflater = inflater;
		// Assumes the context is an Activity; any other Context makes this cast throw
		// ClassCastException.
		activity = (Activity) context;
	}

	/**
	 * 创建雷达界面
	 * 
	 * @return
	 */
	public View createRadarView() {
		// With a null root, the layout's own root layout_ attributes are not applied; the caller
		// attaches the returned view.
		return inflater.inflate(R.layout.view_radar, null);
	}

	/** 
	* @Title: createTemperatureView 
	* @Description: 温度界面
	* @return type：View
	*/
	public View createTemperatureView(){
		View v = inflater.inflate(R.layout.view_temperature, null);
		
		// Lookups run on the freshly inflated view, so the same ids reused by the vitality and
		// distance layouts resolve to this page's own widgets. Calling this method again
		// overwrites the fields with the new page's widgets.
		ivBlue = v.findViewById(R.id.ivBlue);
		ivGreen = v.findViewById(R.id.ivGreen);
		ivYellow = v.findViewById(R.id.ivYellow);
		ivRed = v.findViewById(R.id.ivRed);
		tvTempLevel = v.findViewById(R.id.textView);
		tvTop = v.findViewById(R.id.tvTop);
		//默认值
		tvTempLevel.setText("偏低");
		// Sets the level-0 look but leaves tempLevel as it is.
		ivBlue.setVisibility(View.VISIBLE);
		ivGreen.setVisibility(View.GONE);
		ivYellow.setVisibility(View.GONE);
		ivRed.setVisibility(View.GONE);
		
		// The handler sits on the whole page container, so a tap anywhere on it advances the
		// level.
		final RelativeLayout rlayoutTemperature = v.findViewById(R.id.rlayoutTemperature);
		rlayoutTemperature.setOnClickListener(new View.OnClickListener() 
		{
	          public void onClick(View arg0)
	          {
	        	  // Each tap draws the look for the stored level and then moves the level on
	        	  // (0→1→2→0). For example, with tempLevel 1 a tap shows green and sets 2, so the
	        	  // next tap shows red and wraps to 0.
	        	  if (tempLevel == 1)
	        	  {
	        		  tempLevel++;
	        		  tvTempLevel.setText("健康");  
	        		  ivBlue.setVisibility(View.GONE);
	        		  ivGreen.setVisibility(View.VISIBLE);
	        		  ivYellow.setVisibility(View.GONE);
	        		  ivRed.setVisibility(View.GONE);
	        	  }
	        	  else if (tempLevel == 2)
	        	  {
	        		  tempLevel = 0;
	        		  tvTempLevel.setText("发烧"); 
	        		  ivBlue.setVisibility(View.GONE);
	        		  ivGreen.setVisibility(View.GONE);
	        		  ivYellow.setVisibility(View.GONE);
	        		  ivRed.setVisibility(View.VISIBLE);
	        	  }
	        	  else if (tempLevel == 0)
	        	  {
	        		  tempLevel++;
	        		  tvTempLevel.setText("偏低"); 
	        		  ivBlue.setVisibility(View.VISIBLE);
	        		  ivGreen.setVisibility(View.GONE);
	        		  ivYellow.setVisibility(View.GONE);
	        		  ivRed.setVisibility(View.GONE);
	        	  }
	          }
	    });
		return v;
	}
	
	/** 
	* @Title: changeTemperatureLevel 
	* @Description: 根据传入温度设置显示级别
	* @param pTemperature 当前体温
	* @return type：void
	*/
	public void changeTemperatureLevel(int pTemperature)
	{	
		// Thresholds work on whole degrees: 35 gives level 0, 36 and 37 give 1, and 38 or more
		// gives 2.
		if (pTemperature < 36)
		{
			tempLevel = 0;
		}
		else if (pTemperature < 38)
		{
			tempLevel = 1;
		}
		else
		{
			tempLevel = 2;
		}
		
		tvTop.setText("当前体温:" + pTemperature + "℃");
		
		// Each level leaves exactly one image visible; the yellow image stays hidden in every case
		// on this page.
		switch (tempLevel)
        {
           case 0:
        	    tvTempLevel.setText("偏低");
				ivBlue.setVisibility(View.VISIBLE);
				ivGreen.setVisibility(View.GONE);
				ivYellow.setVisibility(View.GONE);
				ivRed.setVisibility(View.GONE);
				break;
		   case 1:
				tvTempLevel.setText("健康"); 
				ivBlue.setVisibility(View.GONE);
				ivGreen.setVisibility(View.VISIBLE);
				ivYellow.setVisibility(View.GONE);
				ivRed.setVisibility(View.GONE);
				break;
		   case 2: 
            	tvTempLevel.setText("发烧"); 
				ivBlue.setVisibility(View.GONE);
				ivGreen.setVisibility(View.GONE);
				ivYellow.setVisibility(View.GONE);
				ivRed.setVisibility(View.VISIBLE);
		   		break;
		   default:
			   break;
		}    	
	}
	
	/** 
	* @Title: createVitalityView 
	* @Description: 活跃度界面
	* @return type：View
	*/
	public View createVitalityView(){
		View v = inflater.inflate(R.layout.view_vitality, null);
		
		// Same ids as the temperature layout, but looked up in this view, so they bind to separate
		// widgets.
		ivBlueVitality = v.findViewById(R.id.ivBlue);
		ivGreenVitality = v.findViewById(R.id.ivGreen);
		ivYellowVitality = v.findViewById(R.id.ivYellow);
		ivRedVitality = v.findViewById(R.id.ivRed);
		tvVitalityLevel = v.findViewById(R.id.textView);
		tvVitalityTop = v.findViewById(R.id.tvTop);
		//默认值
		tvVitalityLevel.setText("安静");
		ivBlueVitality.setVisibility(View.VISIBLE);
		ivGreenVitality.setVisibility(View.GONE);
		ivYellowVitality.setVisibility(View.GONE);
		ivRedVitality.setVisibility(View.GONE);
		
		final RelativeLayout rlayoutVitality = v.findViewById(R.id.rlayoutVitality);
		rlayoutVitality.setOnClickListener(new View.OnClickListener() 
		{
	          public void onClick(View arg0)
	          {
	        	  // Same draw-then-advance cycle as the temperature handler, over four levels
	        	  // 0→1→2→3→0.
	        	  if (vitalityLevel == 1)
	        	  {
	        		  vitalityLevel++;
	        		  tvVitalityLevel.setText("轻微运动");  
	        		  ivBlueVitality.setVisibility(View.GONE);
	        		  ivGreenVitality.setVisibility(View.VISIBLE);
	        		  ivYellowVitality.setVisibility(View.GONE);
	        		  ivRedVitality.setVisibility(View.GONE);
	        	  }
	        	  else if (vitalityLevel == 2)
	        	  {
	        		  vitalityLevel++;
	        		  tvVitalityLevel.setText("适量运动");
	        		  ivBlueVitality.setVisibility(View.GONE);
	        		  ivGreenVitality.setVisibility(View.GONE);
	        		  ivYellowVitality.setVisibility(View.VISIBLE);
	        		  ivRedVitality.setVisibility(View.GONE);
	        	  }
	        	  else if (vitalityLevel == 3)
	        	  {
	        		  vitalityLevel = 0;
	        		  tvVitalityLevel.setText("剧烈运动");
	        		  ivBlueVitality.setVisibility(View.GONE);
	        		  ivGreenVitality.setVisibility(View.GONE);
	        		  ivYellowVitality.setVisibility(View.GONE);
	        		  ivRedVitality.setVisibility(View.VISIBLE);
	        	  }
	        	  else if (vitalityLevel == 0)
	        	  {
	        		  vitalityLevel++;
	        		  tvVitalityLevel.setText("安静");
	        		  ivBlueVitality.setVisibility(View.VISIBLE);
	        		  ivGreenVitality.setVisibility(View.GONE);
	        		  ivYellowVitality.setVisibility(View.GONE);
	        		  ivRedVitality.setVisibility(View.GONE);
	        	  }
	          }
	    });
		return v;
	}
	
	/** 
	* @Title: changeVitalityLevel 
	* @Description: 根据传入的步数系数设置显示级别
	* @param pVitality 步数系数
	* @return type：void
	*/
	public void changeVitalityLevel(int pVitality)
	{	
		// Maps the step factor to a level: below 1 gives 0, 1 gives 1, 2 gives 2, and 3 or more
		// gives 3; negatives fall to 0.
		if (pVitality < 1)
		{
			vitalityLevel = 0;
		}
		else if (pVitality < 2)
		{
			vitalityLevel = 1;
		}
		else if (pVitality < 3)
		{
			vitalityLevel = 2;
		}
		else
		{
			vitalityLevel = 3;
		}
		
		// The shown points are the level with a zero appended, not the input itself: pVitality 2
		// gives level 2 and displays 20, and pVitality 9 displays 30.
		tvVitalityTop.setText("当天活跃度点数:" + vitalityLevel +"0");
		
		switch (vitalityLevel)
        {
           case 0:
        	    // This level-0 text differs from the default and tap text set in
        	    // createVitalityView.
        	    tvVitalityLevel.setText("安静状态");
				ivBlueVitality.setVisibility(View.VISIBLE);
				ivGreenVitality.setVisibility(View.GONE);
				ivYellowVitality.setVisibility(View.GONE);
				ivRedVitality.setVisibility(View.GONE);
				break;
		   case 1:
				tvVitalityLevel.setText("轻微运动"); 
				ivBlueVitality.setVisibility(View.GONE);
				ivGreenVitality.setVisibility(View.VISIBLE);
				ivYellowVitality.setVisibility(View.GONE);
				ivRedVitality.setVisibility(View.GONE);
				break;
		   case 2: 
            	tvVitalityLevel.setText("适量运动"); 
            	ivBlueVitality.setVisibility(View.GONE);
    		    ivGreenVitality.setVisibility(View.GONE);
    		    ivYellowVitality.setVisibility(View.VISIBLE);
    		    ivRedVitality.setVisibility(View.GONE);
		   		break;
		   case 3: 
           	    tvVitalityLevel.setText("剧烈运动"); 
           	    ivBlueVitality.setVisibility(View.GONE);
		        ivGreenVitality.setVisibility(View.GONE);
		        ivYellowVitality.setVisibility(View.GONE);
		        ivRedVitality.setVisibility(View.VISIBLE);
	   		   break;
		   default:
			   break;
		}    	
	}
	
	/** 
	* @Title: createDistanceView 
	* @Description: 距离界面
	* @return type：View
	*/
	public View createDistanceView(){
		View v = inflater.inflate(R.layout.view_distance, null);
		
		// This layout has no blue indicator, so it has only three states: green, yellow and red.
		ivGreenDistance = v.findViewById(R.id.ivGreen);
		ivYellowDistance = v.findViewById(R.id.ivYellow);
		ivRedDistance = v.findViewById(R.id.ivRed);
		tvDistanceLevel = v.findViewById(R.id.textView);
		tvDistanceLevel.setText("安全");
		ivGreenDistance.setVisibility(View.VISIBLE);
		ivYellowDistance.setVisibility(View.GONE);
		ivRedDistance.setVisibility(View.GONE);
		
		final RelativeLayout rlayoutDistance = v.findViewById(R.id.rlayoutDistance);
		rlayoutDistance.setOnClickListener(new View.OnClickListener() 
		{
	          public void onClick(View arg0)
	          {
	        	  // Same draw-then-advance cycle over three levels, 0→1→2→0.
	        	  if (distanceLevel == 1)
	        	  {
	        		  distanceLevel++;
	        		  tvDistanceLevel.setText("注意");  
	        		  ivGreenDistance.setVisibility(View.GONE);
	        		  ivYellowDistance.setVisibility(View.VISIBLE);
	        		  ivRedDistance.setVisibility(View.GONE);
	        	  }
	        	  else if (distanceLevel == 2)
	        	  {
	        		  distanceLevel = 0;
	        		  tvDistanceLevel.setText("危险");
	        		  ivGreenDistance.setVisibility(View.GONE);
	        		  ivYellowDistance.setVisibility(View.GONE);
	        		  ivRedDistance.setVisibility(View.VISIBLE);
	        	  }
	        	  else if (distanceLevel == 0)
	        	  {
	        		  distanceLevel++;
	        		  tvDistanceLevel.setText("安全");
	        		  ivGreenDistance.setVisibility(View.VISIBLE);
	        		  ivYellowDistance.setVisibility(View.GONE);
	        		  ivRedDistance.setVisibility(View.GONE);
	        	  }
	          }
	    });
		return v;
	}
	
	/** 
	* @Title: changeDistanceLevel 
	* @Description: 根据传入的距离级别设置距离级别显示
	* @param pDistanceLevel 紧急处理级别
	* @return type：void
	*/
	public void changeDistanceLevel(String pDistanceLevel)
	{	
		// Codes SOSA, SOSB and SOSC map to levels 0, 1 and 2. Any other string keeps the current
		// level and only redraws it, and a null argument throws NullPointerException from equals.
		if (pDistanceLevel.equals("SOSA"))
		{
			distanceLevel = 0;
		}
		else if (pDistanceLevel.equals("SOSB"))
		{
			distanceLevel = 1;
		}
		else if (pDistanceLevel.equals("SOSC"))
		{
			distanceLevel = 2;
		}
		
		switch (distanceLevel)
        {
           case 0:
        	    tvDistanceLevel.setText("安全");
        	    ivGreenDistance.setVisibility(View.VISIBLE);
        	    ivYellowDistance.setVisibility(View.GONE);
        	    ivRedDistance.setVisibility(View.GONE);
				break;
		   case 1:
				tvDistanceLevel.setText("注意"); 
				ivGreenDistance.setVisibility(View.GONE);
        	    ivYellowDistance.setVisibility(View.VISIBLE);
        	    ivRedDistance.setVisibility(View.GONE);
				break;
		   case 2: 
            	tvDistanceLevel.setText("危险"); 
            	ivGreenDistance.setVisibility(View.GONE);
        	    ivYellowDistance.setVisibility(View.GONE);
        	    ivRedDistance.setVisibility(View.VISIBLE);
		   		break;
		   default:
			   break;
		}    	
	}
}
