/*
 * Shows the brands for one infrared device type as a grouped, letter-indexed list and, when a
 * brand is tapped, saves the hub's device data and opens the code-matching screen. initContentView
 * reads the room device and type id from the launching Intent, then initData sets the title, calls
 * load and builds the adapter. load registers a receiver with the remote-control manager and
 * requests brands. The Brands reply becomes a common-brands block marked "#" followed by the full
 * list sorted by filledData, with each row tagged by a corner type. onDestroy removes the
 * receiver.
 */
package cn.alrebex.it.phone.activity.devicenative.activity;

import android.content.Context;
import android.content.Intent;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;

import cn.alrebex.it.common.ui.activity.BasePresenterActivity;
import cn.alrebex.it.common.ui.adapter.CommonAdapter;
import cn.alrebex.it.common.ui.adapter.MultiItemTypeAdapter;
import cn.alrebex.it.common.ui.adapter.base.ViewHolder;
import cn.alrebex.it.hddevicesdk.brand.yyk.YYKDataReceiver;
import cn.alrebex.it.hddevicesdk.brand.yyk.YYKMessage;
import cn.alrebex.it.hddevicesdk.brand.yyk.YYKSmartRemoteControlManager;
import cn.alrebex.it.hdhome.entity.device.common.RoomDevice;
import cn.alrebex.it.hdnetworklib.api.biz.GsonUtil;
import cn.alrebex.it.hdtoolkits.screen.ScreenUtils;
import cn.alrebex.it.logger.BHLog;
import cn.alrebex.it.phone.R;
import cn.alrebex.it.phone.activity.devicenative.bean.InfraredBrandBean;
import cn.alrebex.it.phone.activity.devicenative.presenter.InfraredBrandPresenter;
import cn.alrebex.it.phone.activity.devicenative.utils.CharacterParser;
import cn.alrebex.it.phone.activity.devicenative.widget.SideBar;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.noober.background.drawable.DrawableCreator;
import com.dorlavex.yaokansdk.model.Brand;
import com.dorlavex.yaokansdk.model.BrandResult;
import com.dorlavex.yaokansdk.model.Results;
import com.dorlavex.yaokansdk.model.e.MsgType;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * 遥控器-品牌列表Activity
 */
@Route(path = "/devicenative/infrared_brand")
public class InfraredBrandActivity extends BasePresenterActivity<InfraredBrandPresenter, InfraredBrandPresenter.IView> {

    /**
     * Row shape tags that convert uses to choose background corners and the divider: ALL is a
     * group of one row, TOP and BOTTOM are its ends, MIDDLE the rows between. load treats a type
     * of 0 as not yet assigned.
     */
    public static final int ITEM_TYPE_ALL = 400;
    public static final int ITEM_TYPE_BOTTOM = 300;
    public static final int ITEM_TYPE_MIDDLE = 200;
    public static final int ITEM_TYPE_TOP = 100;
    /**
     * Intent extra key for the device type id; startAct writes it and initContentView reads it
     * with -1 as the default.
     */
    public static final String KEY_DEVICE_TID = "key_device_tid";

    /**
     * A brand whose getCommon equals this value is copied into the common block at the head of the
     * list, and the copy carries the same marker so convert can tell it apart from its sorted
     * twin.
     */
    private final int COMMON_BRAND = 1;
    private CommonAdapter<InfraredBrandBean> mAdapter;
    private RecyclerView mRecyclerView;
    private SideBar sideBar;
    private int deviceTid;
    private RoomDevice mRoomDevice;

    /**
     * 常用品牌个数
     */
    private int commonBrandSize;

    /**
     * Set in load and removed in onDestroy; keeping the instance is what lets the same receiver be
     * unregistered.
     */
    private YYKDataReceiver mYYKDataReceiver;

    @Override
    protected void onDestroy() {
        // Unregisters before the activity goes away so later brand replies no longer reach this
        // activity's views.
        YYKSmartRemoteControlManager.getInstance().removeDataReceiver(mYYKDataReceiver);
        super.onDestroy();
    }

    @Override
    protected InfraredBrandPresenter initPresenter() {
        return new InfraredBrandPresenter();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_infrared_brand;
    }

    @Override
    protected void initContentView() {
        super.initContentView();
        // A missing extra gives -1, which initData treats like any type other than 2 or 7.
        deviceTid = getIntent().getIntExtra(KEY_DEVICE_TID, -1);
        // onItemClick reads this device's JSON attributes, uuid and room id, so the screen relies
        // on startAct supplying it.
        mRoomDevice = getIntent().getParcelableExtra("KEY_ROOM_DEVICE");
        this.mRecyclerView = findViewById(R.id.rv_brand);
        this.sideBar = findViewById(R.id.sidebar);
        // Reset here; convert overwrites it with each header letter it shows.
        sortLetters = "";
    }

    private String sortLetters;

    @Override
    protected void initData() {
        super.initData();
        int type;
        // Type 2 is titled with dev_tv and type 7 with dev_air_conditioning; any other id,
        // including -1, uses the generic remote controller string.
        if (deviceTid == 2) {
            type = R.string.dev_tv;
        } else if (deviceTid == 7) {
            type = R.string.dev_air_conditioning;
        } else {
            type = R.string.tv_remote_controller;
        }
        // choose_brand is a format string into which the device type name is placed.
        setHeaderCenter(String.format(getString(R.string.choose_brand), getString(type)));
        // Shows the loading dialog and requests brands; the list is filled only when the Brands
        // reply arrives.
        load();

        // convert runs for every visible row on reused holders, so each view it touches is set
        // explicitly for both outcomes.
        this.mAdapter = new CommonAdapter<InfraredBrandBean>(this, R.layout.item_brand_list) {
            @Override
            protected void convert(ViewHolder holder, InfraredBrandBean brandBean, int position) {
                Results results = brandBean.getResults();
                ConstraintLayout item = holder.getView(R.id.layout_item);
                // Corner radius of 10 dp converted to pixels, applied below according to the row
                // type.
                int radius = ScreenUtils.dpToPx(10);
                DrawableCreator.Builder builder = new DrawableCreator.Builder()
                        .setSolidColor(getResources().getColor(R.color.group_item_background_10))
                        .setRipple(true, getResources().getColor(R.color.white_30));

                // 正常列表的标题
                if (position == 0) {
                    // With common brands the list opens with the common-brand heading; without
                    // them row 0 is already the first sorted row and gets its own letter.
                    if (commonBrandSize > 0) {
                        holder.setVisible(R.id.tv_title, true)
                                .setText(R.id.tv_title, R.string.common_brand);
                    } else {
                        holder.setVisible(R.id.tv_title, true).setText(R.id.tv_title, results.getSortLetters());
                    }
                } else {
                    // Later headers appear only where the sort letter changes or the sorted list
                    // starts, and the row is not a common brand, so the common block, all '#', gets
                    // one header.
                    if ((position == commonBrandSize || !mAdapter.getItem(position - 1).getResults().getSortLetters().equals(mAdapter.getItem(position).getResults().getSortLetters()))
                            && brandBean.getCommon() != COMMON_BRAND) {
                        sortLetters = results.getSortLetters();
                        holder.setVisible(R.id.tv_title, true).setText(R.id.tv_title, sortLetters);
                    } else {
                        holder.setVisible(R.id.tv_title, false);
                    }
                }

                // The divider is switched on first because a reused holder may still have it
                // hidden from an earlier BOTTOM row.
                holder.setVisible(R.id.view_line, true);

                if (brandBean.getType() == ITEM_TYPE_TOP) {
                    // 第一项是顶上圆角,分割线显示
                    builder.setCornersRadius(0, 0, radius, radius);
                } else if (brandBean.getType() == ITEM_TYPE_BOTTOM) {
                    // 最后一项底部圆角,分割线隐藏
                    builder.setCornersRadius(radius, radius, 0, 0);
                    holder.setVisible(R.id.view_line, false);
                } else if (brandBean.getType() == ITEM_TYPE_ALL) {
                    // 整个圆角
                    builder.setCornersRadius(radius);
                } else {
                    // MIDDLE rows, and any row left without a type, get square corners.
                    builder.setCornersRadius(0);
                }
                item.setBackground(builder.build());

                // Hidden by default so a one-word name shows only the first text view, even on a
                // reused holder.
                holder.setVisible(R.id.tv_brand_name_en, false);
                // Splits on single spaces; a name with no space yields one part and goes whole
                // into the first view.
                String[] names = results.getName().split(" ");
                if (names.length > 1) {
                    // 英文+中文：例如【NEC 电器】
                    // NOTE 品牌名称中间有空格
                    if (CharacterParser.checkFirstEnglish(names[1])) {
                        // When checkFirstEnglish accepts the second part, only parts 0 and 1 are
                        // shown and any later parts are dropped.
                        holder.setText(R.id.tv_brand_name_ch, names[0]);
                        holder.setText(R.id.tv_brand_name_en, names[1]);
                    } else {
                        // Example: "A B C" splits into three parts; if checkFirstEnglish rejects
                        // "B", the loop puts "A B " (with a trailing space) in the first view and
                        // "C" in the second.
                        StringBuilder sb = new StringBuilder();
                        for (int i = 0; i < names.length; i++) {
                            if (i == names.length - 1) {
                                holder.setText(R.id.tv_brand_name_en, names[i]);
                            } else {
                                sb.append(names[i]).append(" ");
                            }
                        }
                        holder.setText(R.id.tv_brand_name_ch, sb.toString());
                    }
                    holder.setVisible(R.id.tv_brand_name_en, true);
                } else {
                    holder.setText(R.id.tv_brand_name_ch, results.getName());
                }
            }
        };
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, ViewHolder holder, int position) {
                // did and mac come from the room device's third-party attribute JSON and are
                // passed on to both the manager and the match page.
                String did = GsonUtil.getStringProp("did", mRoomDevice.getThirdAttrJson());
                String mac = GsonUtil.getStringProp("mac", mRoomDevice.getThirdAttrJson());
                BHLog.d("YYKSmartRemote", "did: " + did + "  mac:" + mac);

                //保存数据
                YYKSmartRemoteControlManager yykSmartRemote = YYKSmartRemoteControlManager.getInstance();
                // Writes the device data for this did and mac into the manager's database before
                // leaving the list.
                yykSmartRemote.inputYkDevicesToDB(yykSmartRemote.getDevicesJson(did, mac));

                // position indexes the adapter data, so a common row and its sorted duplicate lead
                // to the same bid.
                Results results = mAdapter.getItem(position).getResults();
                gotoMatchCodePage(deviceTid, results.getBid(), did, mRoomDevice.getDevice_uuid(), mRoomDevice.getRoom_id(), mac, results.getName());
            }
        });
    }

    private void load() {
        showLoadingDialog();
        // The receiver is kept in the field so onDestroy can remove it; it posts to the UI thread
        // because it changes the adapter and views.
        YYKSmartRemoteControlManager.getInstance().addDataReceiver(mYYKDataReceiver = new YYKDataReceiver() {
            @Override
            public void onReceive(final YYKMessage msg) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Messages of any other type are ignored and leave the loading dialog
                        // showing.
                        if (MsgType.Brands.equals(msg.getMsgType())) {

                            // brandList gets one bean per brand for sorting, while brands starts
                            // with separate copies of the common ones. Their own Results objects
                            // keep "#", because filledData rewrites sortLetters in place on the
                            // originals.
                            final List<InfraredBrandBean> brandList = new ArrayList<>();
                            final List<InfraredBrandBean> brands = new ArrayList<>();

                            BrandResult brandResult = (BrandResult) msg.getData();
                            for (Brand brand : brandResult.getResult()) {
                                InfraredBrandBean brandBean = new InfraredBrandBean();
                                Results results = new Results(brand.getName(), brand.getBid());
                                brandBean.setResults(results);
                                brandList.add(brandBean);
                                if (brand.getCommon() == COMMON_BRAND) {
                                    InfraredBrandBean commonBrandBean = new InfraredBrandBean();
                                    Results commonResult = new Results(brand.getName(), brand.getBid());
                                    commonResult.setSortLetters("#");
                                    commonBrandBean.setResults(commonResult);
                                    commonBrandBean.setCommon(COMMON_BRAND);
                                    brands.add(commonBrandBean);
                                }
                            }

                            // Example: three common brands become TOP, MIDDLE, BOTTOM; a single
                            // one becomes ALL and the loop stops.
                            commonBrandSize = brands.size();
                            for (int i = 0; i < commonBrandSize; i++) {
                                if (commonBrandSize == 1) {
                                    brands.get(i).setType(ITEM_TYPE_ALL);
                                    break;
                                }
                                if (i == 0) {
                                    brands.get(i).setType(ITEM_TYPE_TOP);
                                } else if (i == commonBrandSize - 1) {
                                    brands.get(i).setType(ITEM_TYPE_BOTTOM);
                                } else {
                                    brands.get(i).setType(ITEM_TYPE_MIDDLE);
                                }
                            }

                            // The sorted beans follow the common block, so index commonBrandSize
                            // is the first sorted row.
                            brands.addAll(filledData(brandList));
                            int brandSize = brands.size();
                            // One pass groups sorted rows by letter. A letter change marks the row
                            // TOP and closes the previous sorted row as BOTTOM, or ALL if that row
                            // was itself a TOP. Example letters A, A, B: TOP, MIDDLE, TOP, and
                            // then the second A becomes BOTTOM.
                            for (int i = commonBrandSize; i < brandSize; i++) {
                                InfraredBrandBean brandBean = brands.get(i);
                                // i == commonBrandSize always starts a new group, so the common
                                // block never merges with sorted rows even when both use "#".
                                if (i != commonBrandSize && brands.get(i - 1).getResults().getSortLetters().equals(brands.get(i).getResults().getSortLetters())) {
                                    if (brandBean.getType() != 0) {
                                    } else {
                                        brandBean.setType(ITEM_TYPE_MIDDLE);
                                    }
                                } else {
                                    brands.get(i).setType(ITEM_TYPE_TOP);
                                    // Only rows in the sorted part are revised; the last common
                                    // row keeps the type set above.
                                    if (i - 1 >= commonBrandSize) {
                                        if (brands.get(i - 1).getType() == ITEM_TYPE_TOP) {
                                            brands.get(i - 1).setType(ITEM_TYPE_ALL);
                                        } else {
                                            brands.get(i - 1).setType(ITEM_TYPE_BOTTOM);
                                        }
                                    }
                                }
                            }

                            // The last group has no later letter change to close it, so its final
                            // row is finished here; in the A, A, B example the lone B goes from
                            // TOP to ALL.
                            if (brandSize > commonBrandSize) {
                                InfraredBrandBean lastBean = brands.get(brandSize - 1);
                                lastBean.setType(lastBean.getType() == ITEM_TYPE_TOP ? ITEM_TYPE_ALL : ITEM_TYPE_BOTTOM);
                            }

                            mAdapter.setNewData(brands);

                            // Set again on each Brands reply. It scrolls to the first row whose
                            // sort letter matches the touched one, so "#" lands on the common
                            // block when there is one; with no match the list stays where it is.
                            sideBar.setOnTouchingLetterChangedListener(new SideBar.OnTouchingLetterChangedListener() {
                                @Override
                                public void onTouchingLetterChanged(String s) {
                                    // 获取该字母首次出现的位置
                                    int position = 0;
                                    for (InfraredBrandBean brandBean : mAdapter.getDatas()) {
                                        if (brandBean.getResults().getSortLetters().equals(s)) {
                                            ((LinearLayoutManager) mRecyclerView.getLayoutManager()).scrollToPositionWithOffset(position, 0);
                                            break;
                                        }
                                        position++;
                                    }
                                }
                            });
                            // Dismissed only after a Brands reply has been applied.
                            hideLoadingDialog();
                        }
                    }
                });
            }
        });
        // Requests the brands for this type id; the reply arrives through the receiver registered
        // above.
        YYKSmartRemoteControlManager.getInstance().getBrandsByType(deviceTid);
    }

    /**
     * 为列表填充排序数据
     *
     * @return 排序后的品牌列表
     */
    public List<InfraredBrandBean> filledData(List<InfraredBrandBean> listResult) {
        // Sets sortLetters and cp on each Results in place, then returns the same beans in a new,
        // sorted list; the list passed in keeps its order.
        CharacterParser characterParser = new CharacterParser();
        List<InfraredBrandBean> mSortList = new ArrayList<>();

        for (int i = 0; i < listResult.size(); i++) {
            Results sortModel = listResult.get(i).getResults();
            // The first character of the spelling, upper-cased, decides the bucket, so substring
            // needs a non-empty spelling.
            String pinyin = characterParser.getSelling(sortModel.getName());
            String sortString = pinyin.substring(0, 1).toUpperCase();

            // Example: a spelling "abc" gives letter "A" and cp "Aabc"; a leading "@" gives "@"
            // and any other character gives "#", and neither of those sets cp.
            if (sortString.matches("[A-Z]")) {
                sortModel.setSortLetters(sortString.toUpperCase());
                sortModel.setCp(sortString.toUpperCase() + pinyin);
            } else if (sortString.equals("@")) {
                sortModel.setSortLetters("@");
            } else {
                sortModel.setSortLetters("#");
            }
            mSortList.add(listResult.get(i));
        }
        // 根据a-z进行排序
        Collections.sort(mSortList, new Comparator<InfraredBrandBean>() {
            @Override
            public int compare(InfraredBrandBean r1, InfraredBrandBean r2) {
                // Two rows that both have cp compare by cp; rows without cp ('#', as on the side
                // bar) come before those with it and compare by raw name among themselves.
                boolean noCp1 = TextUtils.isEmpty(r1.getResults().getCp());
                boolean noCp2 = TextUtils.isEmpty(r2.getResults().getCp());
                if (!noCp1 && !noCp2) {
                    return r1.getResults().getCp().compareTo(r2.getResults().getCp());
                } else if (noCp1 != noCp2) {
                    // Rows without cp sort ahead of every lettered row.
                    return noCp1 ? -1 : 1;
                } else {
                    return r1.getResults().getName().compareTo(r2.getResults().getName());
                }
            }
        });
        return mSortList;
    }

    /**
     * Starts this screen with the room device and type id under the keys initContentView reads.
     */
    public static void startAct(Context context, RoomDevice roomDevice, int tid) {
        Intent intent = new Intent(context, InfraredBrandActivity.class);
        intent.putExtra("KEY_ROOM_DEVICE", roomDevice);
        intent.putExtra(KEY_DEVICE_TID, tid);
        context.startActivity(intent);
    }


    /**
     * Passes 2 as the first argument for type 7 and 0 otherwise; the other arguments come from the
     * tapped row and the room device. Protected, so a subclass can change the destination.
     */
    protected void gotoMatchCodePage(int tid, int bid, String did, String parentId, long roomId, String mac, String name) {
        InfraredCentralMatchActivity.start(tid == 7 ? 2 : 0, tid, bid, did, parentId, roomId, mac, name);
    }
}
