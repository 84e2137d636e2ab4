/*
 * Builds every titled screen: sets the base layout, inflates the subclass's layout into
 * base_content, wires the back button and the right text, then binds ButterKnife. The right-text
 * click goes to onRightTextClick, which subclasses override.
 */
package com.syredor.whcjqyproject.base;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;

import butterknife.ButterKnife;

import com.syredor.whcjqyproject.R;

/**
 * A screen under a title bar (back, title, an optional right text); the subclass names its content
 * layout, whose views ButterKnife binds.
 */
public abstract class BaseActivity extends SuperBaseActivity {

    private TextView mTitle;
    private TextView mRightText;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_base);
        // Called during the subclass's super.onCreate, so getLayoutResource must not depend on
        // fields the subclass sets later.
        getLayoutInflater().inflate(getLayoutResource(), findViewById(R.id.base_content), true);
        mTitle = findViewById(R.id.base_title);
        mRightText = findViewById(R.id.base_right);
        findViewById(R.id.base_back).setOnClickListener(v -> finish());
        mRightText.setOnClickListener(this::onRightTextClick);
        // Binds last, so views from both the base layout and the inflated content layout are
        // found.
        ButterKnife.bind(this);
    }

    public abstract int getLayoutResource();

    public void setmTitle(String title) {
        mTitle.setText(title);
    }

    /**
     * Shows the right text; nothing in this class hides it again.
     */
    public void setmRigthText(String text) {
        mRightText.setText(text);
        mRightText.setVisibility(View.VISIBLE);
    }

    /**
     * Empty by default; subclasses override it to react to the right text.
     */
    public void onRightTextClick(View view) {
    }

    public void showToast(String msg) {
        Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
    }
}
