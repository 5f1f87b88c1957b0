/*
 * Shows Dahua playback records by day, one cached PlayBackRecordEntity per day, backed by a
 * BackPlayManager. initRecordInfoList must run first: it builds seven day entities, today and
 * back, and queryRecordList and loadMore find and update them by their start time. queryRecordList
 * first asks for a day's record count, stores it on the entity, then fetches one page of details.
 * The entity filters those details and keeps them, so a later query for the same day is served
 * from this cache. loadMore fetches further pages until the stored count equals the entity's
 * current count or a page adds nothing new. Failure and list results are posted to the UI thread
 * before touching the view.
 */
package com.alrebex.dahua.presenter;

import android.text.TextUtils;
import android.util.Log;

import cn.alrebex.it.common.ui.mvp.IBaseView;
import cn.alrebex.it.hdhome.base.network.model.entity.device.SmartIpThirdAttrBean;
import cn.alrebex.it.hdhome.base.presenter.BasePresenterImpl;
import cn.alrebex.it.hdhome.entity.device.common.RoomDevice;
import cn.alrebex.it.hdtoolkits.app.AppTrace;
import cn.alrebex.it.hdtoolkits.thread.ThreadManager;
import cn.alrebex.it.logger.BHLog;

import com.alrebex.dahua.R;
import com.alrebex.dahua.entity.BaseRecordInfo;
import com.alrebex.dahua.entity.PlayBackRecordEntity;
import com.alrebex.dahua.manager.BackPlayManager;
import com.alrebex.dahua.player.IPlayer;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

/**
 * @function: 大华回放处理
 * -- list记录
 */

public class DHPlayBackPresenter extends BasePresenterImpl<DHPlayBackPresenter.IDHPlayBackView> {

    private static final String TAG = DHPlayBackPresenter.class.getSimpleName();

    /**
     * Owns the player binding and issues every count, list and SD card query.
     */
    private BackPlayManager mBackManager;

    /**
     * One entity per day from initRecordInfoList, looked up by start time; it holds each day's
     * counts, page indexes and fetched records.
     */
    private List<PlayBackRecordEntity> playBackRecordEntitieList;

    /**
     * 分配日期个数
     */
    private static final int DISP_DAY_NUM = 7;

    public interface IDHPlayBackView extends IBaseView {

        void onGetDateTitle(List<PlayBackRecordEntity> playBackRecordEntities);

        void showLoading();

        void hideLoading();

        RoomDevice getRoomDevice();

        void onQueryRecordSuccess(List<BaseRecordInfo> recordInfoList);

        void onQueryRecordFail(String reason);

        void onLoadMoreState(boolean isLoadFinish);

        void onLoadMoreRecordSuccess(List<BaseRecordInfo> recordInfoList);

        void onSDCardStatus(boolean exist);

        void onLoadMoreFail(String reason);
    }

    /**
     * The manager is created here, so bindPlayer may be called before any view is attached.
     */
    public DHPlayBackPresenter() {
        playBackRecordEntitieList = new ArrayList<>();
        mBackManager = new BackPlayManager();
    }

    public void bindPlayer(IPlayer player) {
        mBackManager.bindPlayer(player);
    }

    /**
     * 获取录像信息：
     * -- 先获取数目
     * -- 再获取明细
     */
    public void queryRecordList(final String startTime, final String endTime) {
        Log.e("DDD", "queryRecordList startTime=" + startTime + ",endTime=" + endTime);
        showLoading(true);
        // The cache counts as filled only if the stored count is above 0 and the list is non-null;
        // a day that returned 0 records is queried again on the next call.
        final PlayBackRecordEntity playBackRecordEntity = getPlayBackRecordEntityByStartTime(startTime);
        if (playBackRecordEntity != null && playBackRecordEntity.getPresetMaxRecordNum() > 0
                && playBackRecordEntity.getRecordInfoList() != null) {
            // 拿取到数据,直接返回
            if (mView != null) {
                showLoading(false);
                mView.onQueryRecordSuccess(transformDahua(playBackRecordEntity.getRecordInfoList()));
            }
        } else {
            // 请求数量
            mBackManager.queryRecordNum(startTime, endTime, new BackPlayManager.IQueryRecord() {
                @Override
                public void onQueryRecordNum(int recordNum) {
                    // The entity is looked up again by startTime; if none matches, for example
                    // when initRecordInfoList was not called, the count is dropped and no view
                    // callback follows, so loading stays shown.
                    final PlayBackRecordEntity entity = getPlayBackRecordEntityByStartTime(startTime);
                    if (entity != null) {
                        entity.setPresetMaxRecordNum(recordNum);
                        // A count of 0 or less ends the request with an empty list. Unlike the
                        // failure path, this runs on the thread BackPlayManager calls back on, not
                        // a posted UI task.
                        if (recordNum < 1) {
                            // 无记录,恢复原状
                            handleEmpty();
                        } else {
                            // 请求明细
                            getRecordsDetail(entity);
                        }
                    }
                }

                // Not used by the count request, which reports only through onQueryRecordNum or
                // onQueryRecordFail.
                @Override
                public void onQueryRecordList(List<? extends BaseRecordInfo> recordInfoList) {

                }

                @Override
                public void onQueryRecordFail(final String reason) {
                    ThreadManager.getInstance().postUITask(new Runnable() {
                        @Override
                        public void run() {
                            showLoading(false);
                            if (mView != null) {
                                mView.onQueryRecordFail(reason);
                            }
                        }
                    });
                }

                private void getRecordsDetail(final PlayBackRecordEntity entity) {
                    // Asks for the page between the entity's current start and end indexes, as
                    // PlayBackRecordEntity computes them.
                    mBackManager.getRecordList(startTime, endTime, entity.getStartIndex(), entity.getEndIndex(),
                            new BackPlayManager.IQueryRecord() {
                                @Override
                                public void onQueryRecordNum(int recordNum) {

                                }

                                @Override
                                public void onQueryRecordFail(final String reason) {

                                    ThreadManager.getInstance().postUITask(new Runnable() {
                                        @Override
                                        public void run() {
                                            showLoading(false);
                                            if (mView != null) {
                                                mView.onQueryRecordFail(reason);
                                            }
                                        }
                                    });

                                }

                                @Override
                                public void onQueryRecordList(final List<? extends BaseRecordInfo> recordInfoList) {
                                    ThreadManager.getInstance().postUITask(new Runnable() {
                                        @Override
                                        public void run() {
                                            showLoading(false);
                                            // 添加记录到集合
                                            List<? extends BaseRecordInfo> filterList = entity.filterAndAddRecordInfoList(recordInfoList);
                                            if (mView != null) {
                                                mView.onQueryRecordSuccess(transformDahua(filterList));
                                            }
                                        }
                                    });
                                }
                            });
                }

                // Sends an empty list rather than a failure, so the view shows "no records"
                // instead of an error.
                private void handleEmpty() {
                    if (mView != null) {
                        showLoading(false);
                        mView.onQueryRecordSuccess(new ArrayList<BaseRecordInfo>());
                    }
                }
            });
        }

    }

    /**
     * 获取更多记录
     */
    public void loadMore(final PlayBackRecordEntity playBackRecordEntity) {
        if (playBackRecordEntity != null) {
            boolean isLoadFinish = false;
            // Loading is done when the stored count equals the number already held. For example, a
            // stored count of 25 with 25 held marks it finished and sends no request.
            if (playBackRecordEntity.getPresetMaxRecordNum() == playBackRecordEntity.getCurrentRecordNum()) {
                isLoadFinish = true;
            } else {
                isLoadFinish = false;
            }
            // 加载完毕状态切换
            loadMoreStateRefresh(isLoadFinish);

            if (isLoadFinish) {
                BHLog.e(TAG, "loadMore get all !");
            } else {
                mBackManager.getRecordList(playBackRecordEntity.getStartTime(), playBackRecordEntity.getEndTime(),
                        playBackRecordEntity.getStartIndex(), playBackRecordEntity.getEndIndex(),
                        new BackPlayManager.IQueryRecord() {
                            @Override
                            public void onQueryRecordNum(int recordNum) {

                            }

                            @Override
                            public void onQueryRecordList(final List<? extends BaseRecordInfo> recordInfoList) {
                                ThreadManager.getInstance().postUITask(new Runnable() {
                                    @Override
                                    public void run() {
                                        // 过滤并添加新记录
                                        List<? extends BaseRecordInfo> recordInfoListMore = playBackRecordEntity.filterAndAddRecordInfoList(recordInfoList);

                                        // 校验最后的分页是否满足条件
                                        if (recordInfoListMore.size() == 0) {
                                            // 此处无新数据，停止向下加载
                                            loadMoreStateRefresh(true);
                                        } else {
                                            if (mView != null) {
                                                mView.onLoadMoreRecordSuccess(transformDahua(recordInfoListMore));
                                            }
                                        }
                                    }
                                });
                            }

                            // A failed page leaves the entity as it was, so calling loadMore again
                            // retries the same indexes.
                            @Override
                            public void onQueryRecordFail(final String reason) {
                                ThreadManager.getInstance().postUITask(new Runnable() {
                                    @Override
                                    public void run() {
                                        if (mView != null) {
                                            mView.onLoadMoreFail(reason);
                                        }
                                    }
                                });
                            }
                        });
            }
        }
    }

    private void loadMoreStateRefresh(boolean isLoadFinish) {
        if (mView != null) {
            mView.onLoadMoreState(isLoadFinish);
        }
    }

    /**
     * 获取sd卡状态
     */
    public void getSDCardStatus() {
        if (mView != null) {
            querySDCardStatus();
        }
    }

    /**
     * 获取sd卡状态
     */
    private void querySDCardStatus() {
        // The result is passed to the view on the callback's thread, not posted to the UI thread.
        mBackManager.getSdcardStatus(new BackPlayManager.IQuerySDCardStatus() {
            @Override
            public void onSDCardStatus(boolean isInsert) {
                if (mView != null) {
                    mView.onSDCardStatus(isInsert);
                }
            }
        });
    }


    /**
     * sd卡状态
     * * 0-sd卡不存在
     * -- 1-sd卡存在 且完全为空
     * -- 2-sd卡正常
     * -- 3-sd卡损坏（也用于空值和未知状态）
     * -- 4-sd卡正在恢复
     * @param sd_status
     * @return
     */
    private int getSDCardStatus(String sd_status) {
        // Maps SD card text to a code: null gives 3, "none" 0, "empty" 1, "normal" 2, "abnormal"
        // 3, "recovering" 4. Any other text gives -1 in the first switch, and the second switch
        // turns that into 3, so "foo" ends as 3. The second switch leaves 0 to 4 unchanged.
        int ret_sd_status;

        if (sd_status == null) {
            return 3;
        }

        switch (sd_status) {
            case "none":
                ret_sd_status = 0;
                break;
            case "empty":
                ret_sd_status = 1;
                break;
            case "normal":
                ret_sd_status = 2;
                break;
            case "abnormal":
                ret_sd_status = 3;
                break;
            case "recovering":
                ret_sd_status = 4;
                break;
            default:
                ret_sd_status = -1;
                break;
        }

        switch (ret_sd_status) {
            case 0:
                ret_sd_status = 0;
                break;
            case 1:
                ret_sd_status = 1;
                break;
            case 2:
                ret_sd_status = 2;
                break;
            case 3:
                ret_sd_status = 3;
                break;
            case 4:
                ret_sd_status = 4;
                break;
            default:
                ret_sd_status = 3;
                break;
        }
        return ret_sd_status;
    }

    /**
     * 是否是大华设备
     * @param bid
     * @return
     */
    private boolean isDH(int bid) {
        // True only when bid is 34.
        return (bid == 34);
    }

    private boolean isSelf(int vendor_id) {
        // True only when vendor_id is 0.
        return (vendor_id == 0);
    }

    private SmartIpThirdAttrBean getSmartIpThirdAttrBean(RoomDevice roomDevice) {
        // Reads the device's third-party attributes parsed as SmartIpThirdAttrBean.
        SmartIpThirdAttrBean smartIpThirdAttrBean = roomDevice.getThird_attribute(SmartIpThirdAttrBean.class);
        return smartIpThirdAttrBean;
    }


    /**
     * Each call is logged; with no view attached it does nothing.
     */
    private void showLoading(boolean isShow) {
        BHLog.d(TAG, "showloading=" + isShow);
        if (mView != null) {
            if (isShow) {
                mView.showLoading();
            } else {
                mView.hideLoading();
            }
        }
    }

    /**
     * Builds seven day entities, starting today and stepping back one day each time. Titles for
     * the first three come from string resources, and later ones use month/day with two digits
     * each, so 3 March becomes "03/03". Each day covers "yyyy-MM-dd 00:00:00" to "yyyy-MM-dd
     * 23:59:59". The list is not cleared first, so a second call appends seven more, and lookups
     * by start time then return the first, older entity.
     */
    public void initRecordInfoList() {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(new Date());
        DateFormat df = new SimpleDateFormat("yyyy-MM-dd");

        for (int i = 0; i < DISP_DAY_NUM; i++) {
            PlayBackRecordEntity playBackRecordEntity = new PlayBackRecordEntity();
            if (i == 0) {
                playBackRecordEntity.setTitle(AppTrace.getContext().getString(R.string.date_today));
            } else if (i == 1) {
                playBackRecordEntity.setTitle(AppTrace.getContext().getString(R.string.date_yesterday));
            } else if (i == 2) {
                playBackRecordEntity.setTitle(AppTrace.getContext().getString(R.string.date_before_yesterday));
            } else {
                playBackRecordEntity.setTitle(String.format("%02d/%02d", calendar.get(Calendar.MONTH) + 1, calendar.get(Calendar.DAY_OF_MONTH)));
            }

            playBackRecordEntity.setStartTime(df.format(calendar.getTime()) + " 00:00:00");
            playBackRecordEntity.setEndTime(df.format(calendar.getTime()) + " 23:59:59");
            playBackRecordEntitieList.add(playBackRecordEntity);
            // Moves back one day after filling the entity, so the first iteration uses today's
            // date.
            calendar.add(Calendar.DAY_OF_MONTH, -1);
        }

        if (mView != null) {
            mView.onGetDateTitle(playBackRecordEntitieList);
        }
    }

    /************************************** tool ****************************************************/
    /**
     * 拿到PlayBackRecordEntity
     * @param startTime
     * @return
     */
    private PlayBackRecordEntity getPlayBackRecordEntityByStartTime(String startTime) {
        // Linear search returning the first entity whose start time equals the text exactly, or
        // null if none matches.
        PlayBackRecordEntity playBackRecordEntity = null;
        for (PlayBackRecordEntity entity : playBackRecordEntitieList) {
            if (TextUtils.equals(entity.getStartTime(), startTime)) {
                playBackRecordEntity = entity;
                break;
            }
        }
        return playBackRecordEntity;
    }

    /**
     * Copies a wildcard list into a List of BaseRecordInfo so it fits the view methods. A null or
     * empty input gives a new empty list, never null, and the caller's list is never handed to the
     * view.
     */
    private List<BaseRecordInfo> transformDahua(List<? extends BaseRecordInfo> infoList) {
        List<BaseRecordInfo> dhInfoList;
        if (infoList != null && !infoList.isEmpty()) {
            dhInfoList = new ArrayList<>();
            for (BaseRecordInfo baseRecordInfo : infoList) {
                dhInfoList.add(baseRecordInfo);
            }
        } else {
            dhInfoList = new ArrayList<>();
        }
        return dhInfoList;
    }

    /**
     * Creates a no-op IQueryRecord and discards it; nothing is queried.
     */
    public void testList() {
        new BackPlayManager.IQueryRecord() {
            @Override
            public void onQueryRecordNum(int recordNum) {
            }

            @Override
            public void onQueryRecordFail(String reason) {
            }

            @Override
            public void onQueryRecordList(List<? extends BaseRecordInfo> recordInfoList) {
            }
        };
    }
}
