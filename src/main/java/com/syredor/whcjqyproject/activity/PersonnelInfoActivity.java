/*
 * Shows one staff member's details. onCreate reads the id extra, and getData sends it to a server
 * endpoint; once the call succeeds, the TextViews and a circular avatar are filled from the
 * returned PersonnelInfo. A progress dialog opens before the request and closes in both callbacks.
 * The response also sets photo and staffCertificateList, which onViewClicked reads later to open a
 * full-screen photo or a pager of certificate images. Until data has arrived, those clicks open
 * nothing.
 */
package com.syredor.whcjqyproject.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.syredor.whcjqyproject.R;
import com.syredor.whcjqyproject.base.BaseActivity;
import com.syredor.whcjqyproject.bean.PersonnelInfo;
import com.syredor.whcjqyproject.http.CallBack;
import com.syredor.whcjqyproject.http.HttpClient;
import com.syredor.whcjqyproject.utils.CustomDialogUtils;
import com.syredor.whcjqyproject.utils.LogUtil;
import com.syredor.whcjqyproject.utils.ToastUtils;
import com.syredor.whcjqyproject.utils.Tools;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class PersonnelInfoActivity extends BaseActivity {

    // 视图由 PersonnelInfoActivity$$ViewBinder 绑定
    ImageView icon;
    TextView name;
    TextView phone;
    TextView zhiwei;
    TextView xingbie;
    TextView mz;
    TextView sfzh;
    TextView zhuzhi;
    TextView csrq;
    TextView wgjl;
    TextView xl;
    TextView zyzs;
    TextView blxxjl;

    /**
     * Holds the last successful response; only onSuccess writes it.
     */
    private PersonnelInfo personneInfo;

    /**
     * Comes from the launching Intent. Because getData concatenates it with "", an absent extra is
     * sent as the text "null".
     */
    private String id;
    /**
     * Stays null until onSuccess. If the response has no photo, the concatenation turns it into
     * the text "null".
     */
    private String photo;
    private PersonnelInfoActivity mcontext;

    /**
     * Certificates from the response; null until data loads.
     */
    private List<PersonnelInfo.StaffCertificateListBean> staffCertificateList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mcontext = this;
        // Binding happens before getData, so the views exist when onSuccess writes to them.
        ButterKnife.bind(this);

        setmTitle("人员信息详情");
        id = getIntent().getStringExtra("id");
        getData();
    }

    private void getData() {
        HashMap<String, Object> params = new HashMap<>();
        params.put("id", id + "");
        LogUtil.i("test", "map" + params);
        CustomDialogUtils.startCustomProgressDialog(mcontext, "请稍等");
        HttpClient.get(this, "http://203.0.113.10:8080/api/blade-data-center/app/company/pageStaffDetail", params, new CallBack<PersonnelInfo>() {
            @Override
            public void onSuccess(PersonnelInfo info) {
                // The dialog is closed before the views are filled from the response.
                CustomDialogUtils.stopCustomProgressDialog(mcontext);
                personneInfo = info;
                name.setText(personneInfo.getName());
                zhiwei.setText(personneInfo.getPostValue());
                phone.setText(personneInfo.getMobile());
                photo = personneInfo.getPhoto() + "";
                // circleCropTransform crops the avatar to a circle, and default_head shows while
                // it loads.
                Glide.with(mcontext).load(personneInfo.getPhoto() + "").apply(RequestOptions.circleCropTransform().placeholder(R.drawable.default_head)).into(icon);
                xingbie.setText(personneInfo.getSexValue());
                mz.setText(personneInfo.getNationValue());
                // sfzh shows the card number unchanged when Tools.isNull reports true for it.
                // Otherwise it shows the value returned by Tools.idEncrypt.
                sfzh.setText(Tools.isNull(personneInfo.getCardNo()) ? personneInfo.getCardNo() : Tools.idEncrypt(personneInfo.getCardNo()));
                zhuzhi.setText(personneInfo.getAddress());
                csrq.setText(personneInfo.getBirthday());
                wgjl.setText(personneInfo.getWorkExperience());
                xl.setText(personneInfo.getEducationValue());

                staffCertificateList = info.getStaffCertificateList();
                // zyzs is only ever made visible here, so when the list is empty its visibility is
                // whatever the layout sets.
                if (!Tools.ListisNull(staffCertificateList)) {
                    zyzs.setVisibility(View.VISIBLE);
                }


            }

            @Override
            public void onFailure(int errorCode, String errorMsg) {
                // The base CallBack handling runs first, then the dialog closes. The views keep
                // their layout text.
                super.onFailure(errorCode, errorMsg);
                CustomDialogUtils.stopCustomProgressDialog(mcontext);
            }
        });
    }

    public void onViewClicked(View view) {

        // Tools.isDoubleClick gates all three targets, on top of the debouncing listener that
        // delivers these clicks.
        if (Tools.isDoubleClick()) {
            return;
        }
        switch (view.getId()) {
            case R.id.icon://头像查看
                // type becomes SERVER whenever photo contains the substring http, and NATIVE
                // otherwise. PhotoViewActivity loads both kinds the same way.
                if (!Tools.isNull(photo)) {
                    Intent intent_NonState = new Intent(mcontext, PhotoViewActivity.class);
                    intent_NonState.putExtra("path", photo);
                    if (photo.contains("http")) {
                        intent_NonState.putExtra("type", PhotoViewActivity.SERVER);
                    } else {
                        intent_NonState.putExtra("type", PhotoViewActivity.NATIVE);
                    }
                    startActivity(intent_NonState);
                }
                break;
            case R.id.zyzs://职业证书
                // Only non-empty certificate URLs are kept. For example, three certificates where
                // one has no url give a two-element array. If none remain, a toast is shown
                // instead of opening the pager.
                if (!Tools.ListisNull(staffCertificateList)) {
                    List<String> list = new ArrayList<>();
                    for (int i = 0; i < staffCertificateList.size(); i++) {
                        if (!Tools.isNull(staffCertificateList.get(i).getUrl())) {
                            list.add(staffCertificateList.get(i).getUrl());
                        }

                    }
                    if (!Tools.ListisNull(list)) {
                        String[] strings = list.toArray(new String[list.size()]);
                        imageBrower(0, strings);
                    } else {
                        ToastUtils.showInfoToast("暂无附件");
                    }

                }
                break;
            case R.id.blxxjl://不良行为记录

                break;
        }
    }

    /**
     * Opens ImagePagerActivity with the url array under image_urls and a start index under
     * image_index.
     */
    private void imageBrower(int position, String[] urls) {
        Intent intent = new Intent(this, ImagePagerActivity.class);
        // 图片url地址数组
        intent.putExtra("image_urls", urls);
        // 点击图片位置,
        intent.putExtra("image_index", 0);
        startActivity(intent);
    }

    @Override
    public int getLayoutResource() {
        // Layout resource reported to BaseActivity. ButterKnife.bind in onCreate fails if it lacks
        // any id the ViewBinder requires.
        return R.layout.activity_personnelinfo;
    }
}
