/*
 * Shows the details of one project and a four-entry menu that opens related screens for it.
 * onCreate reads the project id from the intent, builds the menu grid, then fills the text views
 * from a project record passed in the same intent under "obj". Each menu entry forwards projId to
 * the screen it opens. Tapping the address opens a map screen with the record's latitude and
 * longitude. Two lookup methods turn the numeric stage and status into display text.
 */
package com.syredor.whcjqyproject.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.syredor.whcjqyproject.R;
import com.syredor.whcjqyproject.base.BaseActivity;
import com.syredor.whcjqyproject.bean.HomeMenuBean;
import com.syredor.whcjqyproject.bean.ProjectList;
import com.syredor.whcjqyproject.utils.LogUtil;
import com.syredor.whcjqyproject.utils.Tools;

import java.util.ArrayList;

//项目详情
public class ProjectInfoActivity extends BaseActivity {
    /**
     * These view fields are filled by the generated view binder, not by this class, and are null
     * until binding has run.
     */
    TextView name;//项目名称
    TextView protype;//项目类型
    TextView address;
    TextView jsdw;//建设单位
    TextView jsdwfzr;//建设负责人
    TextView jldw;//监理单位
    TextView jlfzr;//监理负责人
    TextView gxhf;//管辖划分
    TextView state;//项目状态
    TextView xmjd;//项目阶段
    RecyclerView recyView;
    /**
     * Menu entries shown in recyView, built once in initMenuAdapter with a name, target screen and
     * icon each.
     */
    private ArrayList<HomeMenuBean> lists;
    private BaseQuickAdapter<HomeMenuBean, BaseViewHolder> menuAdapter;
    private ProjectInfoActivity mcontext;
    /**
     * Read from the "projId" extra; because the menu concatenates it to an empty string, a missing
     * id is forwarded as the text "null".
     */
    private String projId;
    private ProjectList.RecordsBean projectInfo;
    /**
     * Copied from the project record in getData and checked in onViewClicked before the map screen
     * is opened.
     */
    private String lat, lng;

    @Override
    public int getLayoutResource() {
        return R.layout.activity_projectinfo;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mcontext = this;
        getInstanceValue();
        setmTitle("项目详情");
        // recyView must already be bound at this point, since initMenuAdapter calls
        // setLayoutManager on it.
        initMenuAdapter();
        getData();
    }

    private void getInstanceValue() {
        Intent intent = getIntent();
        projId = intent.getStringExtra("projId");
    }

    private void initMenuAdapter() {
        lists = new ArrayList<>();
        HomeMenuBean homeMenuBean1 = new HomeMenuBean();
        homeMenuBean1.setName("图纸信息");
        homeMenuBean1.setCls(DrawingActivity.class);
        homeMenuBean1.setImg(R.mipmap.tuzhi);
        lists.add(homeMenuBean1);
        HomeMenuBean homeMenuBean2 = new HomeMenuBean();
        homeMenuBean2.setName("设备信息");
        homeMenuBean2.setCls(EquipmentActivity.class);
        homeMenuBean2.setImg(R.mipmap.shebei);
        lists.add(homeMenuBean2);
        HomeMenuBean homeMenuBean3 = new HomeMenuBean();
        homeMenuBean3.setName("安全监督信息");
        homeMenuBean3.setCls(SupervisionInfoActivity.class);
        homeMenuBean3.setImg(R.mipmap.xinxi);
        lists.add(homeMenuBean3);
        HomeMenuBean homeMenuBean4 = new HomeMenuBean();
        homeMenuBean4.setName("人员信息");
        homeMenuBean4.setCls(PersonActivity.class);
        homeMenuBean4.setImg(R.mipmap.renyuan);
        lists.add(homeMenuBean4);
        menuAdapter = new BaseQuickAdapter<HomeMenuBean, BaseViewHolder>(R.layout.item_home_menu, lists) {

            @Override
            protected void convert(BaseViewHolder helper, HomeMenuBean item) {
                // An image id of 0 means no icon, and the icon container rl is hidden instead; the
                // four entries built above all set an image.
                if (item.getImg() != 0) {
                    helper.getView(R.id.image).setBackgroundResource(item.getImg());
                } else {
                    helper.getView(R.id.rl).setVisibility(View.GONE);
                }
                helper.setText(R.id.buttonname, item.getName());
                // The listener is set on every bind, replacing any earlier one on a recycled
                // holder, so a tap refers to the item currently shown.
                helper.getView(R.id.linear).setOnClickListener(v -> {
                    LogUtil.i("test", "item.getName()" + item.getName());
                    // Second guard against repeat taps, so a fast double tap does not open two
                    // screens.
                    if (Tools.isDoubleClick()) {
                        return;
                    }
                    // Entries without a target class do nothing when tapped.
                    if (item.getCls() != null) {
                        Intent intent = new Intent(mcontext, item.getCls());
                        intent.putExtra("projId", "" + projId);
                        startActivity(intent);
                    }

                });
            }
        };
        // Four columns, so the four entries fill a single row.
        recyView.setLayoutManager(new StaggeredGridLayoutManager(4, StaggeredGridLayoutManager.VERTICAL));
        recyView.setAdapter(menuAdapter);
        menuAdapter.openLoadAnimation();
    }

    private void getData() {
        // The record comes from the "obj" extra, separately from projId; if it is absent, the
        // getter calls below fail on null.
        projectInfo = (ProjectList.RecordsBean) getIntent().getSerializableExtra("obj");
        lat = projectInfo.getLat();
        lng = projectInfo.getLng();
        name.setText(projectInfo.getName());
        protype.setText("项目类型:" + projectInfo.getTypeValue());
        jsdw.setText("建设单位:" + projectInfo.getConstructUnitName());
        jldw.setText("监理单位:" + projectInfo.getSupervisionUnitName());
        // The stage key is a string parsed to int, so a non-numeric or null key makes parseInt
        // throw; a number outside 0 to 2, e.g. "3", leaves nothing after the label's colon.
        xmjd.setText("项目阶段:" + getstage(Integer.parseInt(projectInfo.getProjStageKey())));
        address.setText("地址:" + projectInfo.getAddress());
        // Status is already an int; for example 3 selects the fourth label in gettype, and
        // anything outside 0 to 5 gives an empty string.
        state.setText("项目状态:" + gettype(projectInfo.getStatus()));
        jsdwfzr.setText("建设负责人:" + projectInfo.getJsManagerStaffName());
        jlfzr.setText("监理负责人:" + projectInfo.getJlManagerStaffName());
        gxhf.setText("管辖划分:" + projectInfo.getRegionName());
    }

    public void onViewClicked(View view) {
        if (Tools.isDoubleClick()) {// 按钮防钝重
            return;
        }
        // Only the address id is handled; any other id passes through the switch with no effect.
        switch (view.getId()) {
            case R.id.address:
                // The map opens only when Tools.isNull reports the coordinates as present; the
                // address sent along is the displayed text, including its label prefix.
                if (!Tools.isNull(lat, lng)) {
                    Intent intent = new Intent(mcontext, MapActivity2.class);
                    intent.putExtra("address", "" + address.getText());
                    intent.putExtra("lat", lat);
                    intent.putExtra("lng", lng);
                    startActivity(intent);
                } else {
                    showToast("暂无位置信息");
                }
                break;
        }

    }

    /**
     * Maps the stage number to its label: 0, 1 and 2 have labels, and any other value gives an
     * empty string.
     */
    private String getstage(int status) {
        switch (status) {
            case 0:
                return "基础施工";
            case 1:
                return "主体施工";
            case 2:
                return "装饰施工";
            default:
                return "";
        }
    }

    /**
     * Maps status 0 to 5 to a label; any other value gives an empty string.
     */
    private String gettype(int status) {
        switch (status) {
            case 0:
                return "待分配";
            case 1:
                return "正常";
            case 2:
                return "限期";
            case 3:
                return "停工";
            case 4:
                return "中止";
            case 5:
                return "终止";
            default:
                return "";
        }
    }
}
