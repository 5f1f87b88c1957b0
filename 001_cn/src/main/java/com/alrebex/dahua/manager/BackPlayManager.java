/*
 * Wraps a playback presenter so callers can query recording counts, recording pages and SD-card
 * status through simple callbacks. bindPlayer must run first, because it creates the presenter
 * that every query method uses. It accepts only a DahuaPlayer, and each query maps the presenter's
 * result code to success or failure on IQueryRecord or IQuerySDCardStatus.
 */
package com.alrebex.dahua.manager;

import android.annotation.SuppressLint;
import android.util.Log;

import cn.alrebex.it.logger.BHLog;

import com.alrebex.dahua.entity.BaseRecordInfo;
import com.alrebex.dahua.player.DahuaPlayer;
import com.alrebex.dahua.player.IPlayer;
import com.alrebex.dahua.player.back.DahuaBackPlayerPresenter;
import com.alrebex.dahua.player.back.IBackPlayerPresenter;

import java.util.List;

/**
 * 回放管理类
 */
public class BackPlayManager {

    private final static String TAG = BackPlayManager.class.getSimpleName();

    private IPlayer mPlayer;
    private IBackPlayerPresenter mPresenter;

    public void init() {
    }

    public void bindPlayer(IPlayer player) {
        this.mPlayer = player;
        // The player is stored before the type check, so a rejected player stays in mPlayer while
        // mPresenter stays as it was.
        if (!(player instanceof DahuaPlayer)) {
            throw new RuntimeException("not support player,player is" + player.getClass().getSimpleName() + "");
        }
        // A new presenter is created on every bind, replacing any earlier one.
        mPresenter = new DahuaBackPlayerPresenter();
        mPresenter.attachPlayer(mPlayer);
    }

    @SuppressLint("HandlerLeak")
    public void queryRecordNum(String startTime, String endTime, final IQueryRecord queryRecord) {
        Log.e("DDD", "queryRecordNum,starttime=" + startTime + ",presenter=" + mPresenter);
        mPresenter.getRecordNum(startTime, endTime, new IBackPlayerPresenter.OnGetNumResultCallback() {
            @Override
            public void onGetNumResult(int code, int num) {
                // On error the failure callback is used, so the count callback only ever receives a
                // count from a successful query. A negative count on success is clamped to
                // 0.
                if (code != 0) {
                    queryRecord.onQueryRecordFail("");
                } else {
                    queryRecord.onQueryRecordNum(num > 0 ? num : 0);
                }
            }
        });
    }

    public void getRecordList(String startTime, String endTime, int startIndex, int endIndex, final IQueryRecord queryRecord) {
        BHLog.e(TAG, "getRecordList startTime " + startTime + " endTime " + endTime + " startIndex " + startIndex + " endIndex " + endIndex);
        // The presenter gets startIndex and a fixed count of 10; endIndex appears only in the log
        // line.
        mPresenter.getRecord(startTime, endTime, startIndex, 10, (code, msg, records) -> {
            // Any non-zero code reports failure with an empty message; on 0 the records are passed
            // on as received.
            if (code != 0) {
                queryRecord.onQueryRecordFail("");
            } else {
                queryRecord.onQueryRecordList(records);
            }
        });
    }

    public void getSdcardStatus(final IQuerySDCardStatus iQuerySDCardStatus) {
        mPresenter.getSdcardStatus(new IBackPlayerPresenter.OnSdcardStatusCallback() {
            @Override
            public void onStatus(int code, boolean result) {
                if (iQuerySDCardStatus != null) {
                    // Pass means the query returned code 0; the result flag from the presenter is
                    // not read.
                    iQuerySDCardStatus.onSDCardStatus(code == 0);
                }
            }
        });
    }

    public interface IQueryRecord {
        void onQueryRecordNum(int count);

        void onQueryRecordList(List<? extends BaseRecordInfo> list);

        void onQueryRecordFail(String msg);
    }

    public interface IQuerySDCardStatus {
        void onSDCardStatus(boolean ispass);
    }

}
