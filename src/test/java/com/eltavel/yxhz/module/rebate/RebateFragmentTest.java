/*
 * Hosts RebateFragment inside a plain AppCompatActivity and reads its fragments field. Entries 0,
 * 1 and 2 are the list, the records and the guide. Checking each radio button must show only the
 * matching child and hide the other two. The tip reads rebate_home_tip on the records and is empty
 * on the guide.
 */
package com.eltavel.yxhz.module.rebate;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.support.v4.app.Fragment;
import android.support.v7.app.AppCompatActivity;
import android.widget.RadioButton;
import android.widget.TextView;

import com.eltavel.yxhz.AppHost;
import com.eltavel.yxhz.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class RebateFragmentTest {

    @Test
    public void radioButtonsSwitchListRecordAndGuide() {
        AppHost host = new AppHost();
        host.login("player2", "abc123");
        AppCompatActivity a = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        RebateFragment f = new RebateFragment();
        // commitNow adds the fragment at once, so its view and children exist before the checks.
        a.getSupportFragmentManager().beginTransaction().add(android.R.id.content, f).commitNow();
        host.settle(1500);
        Fragment list = f.fragments.get(0), record = f.fragments.get(1), guide = f.fragments.get(2);
        assertFalse(list.isHidden());
        assertTrue(record.isHidden() && guide.isHidden());

        ((RadioButton) f.getView().findViewById(R.id.rbHis)).setChecked(true);
        host.settle(300);
        assertTrue(list.isHidden() && guide.isHidden());
        assertFalse(record.isHidden());
        TextView tip = f.getView().findViewById(R.id.tvRebateTip);
        // On the records tab the tip reads the rebate_home_tip string.
        assertEquals(a.getString(R.string.rebate_home_tip), tip.getText().toString());

        ((RadioButton) f.getView().findViewById(R.id.rbGui)).setChecked(true);
        host.settle(300);
        assertFalse(guide.isHidden());
        assertTrue(list.isHidden() && record.isHidden());
        // On the guide tab the tip is emptied.
        assertEquals("", tip.getText().toString());
    }
}
