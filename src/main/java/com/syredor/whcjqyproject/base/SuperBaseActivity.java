package com.syredor.whcjqyproject.base;

import android.graphics.Rect;
import android.view.MotionEvent;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import com.syredor.whcjqyproject.utils.KeyBoardUtils;

/**
 * The base of every screen: a tap outside the edit fields that hideSoftByEditViewIds() names
 * hides the soft keyboard.
 */
public class SuperBaseActivity extends AppCompatActivity {

    /**
     * The ids of the edit fields whose keyboard a tap elsewhere hides; null for none.
     */
    public int[] hideSoftByEditViewIds() {
        return null;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        int[] ids = hideSoftByEditViewIds();
        if (ev.getAction() == MotionEvent.ACTION_DOWN && ids != null && !isOnEditView(ids, ev)) {
            KeyBoardUtils.hideInputForce(this);
        }
        return super.dispatchTouchEvent(ev);
    }

    private boolean isOnEditView(int[] ids, MotionEvent ev) {
        Rect rect = new Rect();
        for (int id : ids) {
            View view = findViewById(id);
            if (view != null && view.getGlobalVisibleRect(rect) && rect.contains((int) ev.getRawX(), (int) ev.getRawY())) {
                return true;
            }
        }
        return false;
    }
}
