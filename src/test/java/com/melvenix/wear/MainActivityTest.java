/*
 * Drives MainActivity's four status views, reading each one as its level text plus whichever
 * coloured images are visible. One test taps the temperature view, follows it through its levels,
 * and then opens the profile from the menu. The other calls ChildViewManager's change methods
 * directly to pin the level shown for sample values in each range, including an unknown distance
 * code.
 */
package com.melvenix.wear;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.melvenix.wear.view.ChildViewManager;

import org.junit.Test;
import org.robolectric.Robolectric;

public class MainActivityTest extends StubServerTest {

    /** The level text of a status view, then the images that it shows. */
    private static String shown(View view) {
        // Images that a view lacks are skipped by the null check, so views with fewer than four
        // images still read correctly. For example, a healthy temperature reads "健康 ivGreen".
        StringBuilder shown = new StringBuilder(((TextView) view.findViewById(R.id.textView)).getText());
        for (int id : new int[] {R.id.ivBlue, R.id.ivGreen, R.id.ivYellow, R.id.ivRed}) {
            View image = view.findViewById(id);
            if (image != null && image.getVisibility() == View.VISIBLE) {
                shown.append(' ').append(view.getResources().getResourceEntryName(id));
            }
        }
        return shown.toString();
    }

    @Test
    public void showsTheFourViewsStepsALevelOnTapAndOpensTheProfile() {
        MainActivity main = Robolectric.setupActivity(MainActivity.class);
        ViewGroup content = main.findViewById(R.id.llayoutContent);
        assertEquals(4, content.getChildCount());
        View temperature = content.getChildAt(1);
        // The radar view at index 0 is not checked; the other three are checked in their start
        // states.
        assertEquals("偏低 ivBlue", shown(temperature));
        assertEquals("安静 ivBlue", shown(content.getChildAt(2)));
        assertEquals("安全 ivGreen", shown(content.getChildAt(3)));

        // Three taps show two changes, because the first tap leaves the starting level in place.
        temperature.performClick();
        assertEquals("偏低 ivBlue", shown(temperature));
        temperature.performClick();
        assertEquals("健康 ivGreen", shown(temperature));
        temperature.performClick();
        assertEquals("发烧 ivRed", shown(temperature));

        click(main, R.id.btnMenu);
        started(PersonInfoActivity.class);
    }

    @Test
    public void eachLevelCallShowsTheLevelOfItsRange() {
        MainActivity main = Robolectric.setupActivity(MainActivity.class);
        ViewGroup content = main.findViewById(R.id.llayoutContent);
        ChildViewManager manager = main.childViewManager;
        View temperature = content.getChildAt(1);
        // Each call also rewrites tvTop with the value, e.g. 35 gives "当前体温:35℃".
        manager.changeTemperatureLevel(35);
        assertEquals("偏低 ivBlue", shown(temperature));
        assertEquals("当前体温:35℃", text(temperature, R.id.tvTop));
        manager.changeTemperatureLevel(36);
        assertEquals("健康 ivGreen", shown(temperature));
        manager.changeTemperatureLevel(38);
        assertEquals("发烧 ivRed", shown(temperature));

        View vitality = content.getChildAt(2);
        // The vitality text here differs from the start text "安静". tvTop shows the points with two
        // digits, so 0 appears as "00".
        manager.changeVitalityLevel(0);
        assertEquals("安静状态 ivBlue", shown(vitality));
        assertEquals("当天活跃度点数:00", text(vitality, R.id.tvTop));
        manager.changeVitalityLevel(1);
        assertEquals("轻微运动 ivGreen", shown(vitality));
        manager.changeVitalityLevel(2);
        assertEquals("适量运动 ivYellow", shown(vitality));
        manager.changeVitalityLevel(5);
        assertEquals("剧烈运动 ivRed", shown(vitality));

        View distance = content.getChildAt(3);
        // Distance takes a code string: SOSB gives yellow and SOSC red. After the unknown SOSX the
        // view still shows red, and SOSA brings back green.
        manager.changeDistanceLevel("SOSB");
        assertEquals("注意 ivYellow", shown(distance));
        manager.changeDistanceLevel("SOSC");
        assertEquals("危险 ivRed", shown(distance));
        manager.changeDistanceLevel("SOSX");
        assertEquals("危险 ivRed", shown(distance));
        manager.changeDistanceLevel("SOSA");
        assertEquals("安全 ivGreen", shown(distance));
    }

    /**
     * View-based counterpart of StubServerTest's Activity-based text helper, used to read inside
     * one status view.
     */
    private static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }
}
