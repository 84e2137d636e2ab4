/*
 * Shows the about screen, sets its title and fills the bbh row's right-hand text with "V" followed
 * by the application's version name.
 */
package com.syredor.whcjqyproject.activity;

import android.os.Bundle;
import android.widget.LinearLayout;

import com.allen.library.SuperTextView;
import com.syredor.whcjqyproject.R;
import com.syredor.whcjqyproject.WHCJQYApplication;
import com.syredor.whcjqyproject.base.BaseActivity;

public class AboutUsActivity extends BaseActivity {

    SuperTextView bbh;
    SuperTextView bbsy;
    LinearLayout linBb;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setmTitle("关于我们");
        // Any exception here, such as one from reading the version name, is printed, and the
        // screen still opens with the row unchanged.
        try {
            bbh.setRightString("V" + WHCJQYApplication.getInstance().getVersionName());
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    public int getLayoutResource() {
        return R.layout.activity_aboutus;
    }


}
