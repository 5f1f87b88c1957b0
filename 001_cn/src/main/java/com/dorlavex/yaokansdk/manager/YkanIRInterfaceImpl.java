/*
 * Wraps a remote-control catalogue web API behind blocking calls that each return a `BaseR<T>`.
 * Every public method builds a list of `"key=value"` strings and sends it through the one shared
 * `HttpUtil` by GET or POST. The endpoint is the v1 prefix plus the `func` name; `aliasListV2`
 * alone goes to v3. The JSON reply is parsed with a Gson `TypeToken` into the method's own `BaseR`
 * type, and the same `func` string also prefixes error messages. Two methods, `remoteInfo` and the
 * RF `getRemoteMatched`, then re-read the raw JSON through `RemoteCtrl.parseJs`. The
 * three-argument `getMatchingResult` reuses `getRemoteMatched` for type 7, and `getProtocolBrand`
 * also saves the raw reply in Hawk storage.
 */
package com.dorlavex.yaokansdk.manager;

import android.text.TextUtils;
import android.util.Log;

import com.google.gson.reflect.TypeToken;
import com.orhanobut.hawk.Hawk;
import com.dorlavex.yaokansdk.model.AirPowerResult;
import com.dorlavex.yaokansdk.model.AliPList;
import com.dorlavex.yaokansdk.model.AliasListResult;
import com.dorlavex.yaokansdk.model.AreaResult;
import com.dorlavex.yaokansdk.model.BaseR;
import com.dorlavex.yaokansdk.model.BrandResult;
import com.dorlavex.yaokansdk.model.CreateGfskResult;
import com.dorlavex.yaokansdk.model.DeviceTypeResult;
import com.dorlavex.yaokansdk.model.DidResult;
import com.dorlavex.yaokansdk.model.GfskMacResult;
import com.dorlavex.yaokansdk.model.InitR;
import com.dorlavex.yaokansdk.model.KeyValue;
import com.dorlavex.yaokansdk.model.MatchingData;
import com.dorlavex.yaokansdk.model.MatchingResult;
import com.dorlavex.yaokansdk.model.OperatorResult;
import com.dorlavex.yaokansdk.model.RcMatch;
import com.dorlavex.yaokansdk.model.RcMatchResult;
import com.dorlavex.yaokansdk.model.ReceiveModeResult;
import com.dorlavex.yaokansdk.model.RemoteCtrl;
import com.dorlavex.yaokansdk.model.RfModels;
import com.dorlavex.yaokansdk.model.Room;
import com.dorlavex.yaokansdk.model.StudyResult;
import com.dorlavex.yaokansdk.utils.JsonUtil;
import com.dorlavex.yaokansdk.utils.Logger;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * No state is kept between calls other than the `HttpUtil` instance and the URL prefix strings, so
 * each method can be called on its own. The methods are synchronous, because each one returns only
 * after its HTTP call has produced a string.
 */
class YkanIRInterfaceImpl {
    private HttpUtil httpUtil;
    private final String TAG = "YKk";
    /**
     * `url_prefix` and `url_prefix3` are built from this value by field initializers, which run
     * once per instance. Reassigning `domain` afterwards would not change either prefix.
     */
    private String domain = "ykc.dorlavex.com";
    private String url_prefix = "https://" + domain + "/api/v1/";
    private String url_prefix3 = "https://" + domain + "/api/v3/";
    private static final String NOT_SET_LISTENER = "you have not didSet YKanHttpListener!";

    /**
     * Each instance gets its own `HttpUtil`, and every request method of this object shares it.
     */
    public YkanIRInterfaceImpl() {
        httpUtil = new HttpUtil();
    }

    /**
     * Appends the endpoint name to the v1 prefix. For example, `"types"` becomes the v1 prefix
     * followed by `types`.
     */
    private String getPostUrl(String url_sufx) {
        return url_prefix + url_sufx;
    }

    // v3 API endpoint; the version argument is not otherwise used
    private String getPostUrl(String url_sufx, int version) {
        return url_prefix3 + url_sufx;
    }

    /**
     * Sends the application id as the single POST parameter. The `HttpUtil` call sits outside the
     * try block, so only exceptions from JSON parsing are turned into an errorCode -2 result here.
     */
    public BaseR<InitR> init(String appId) {
        String func = "init";
        String url = getPostUrl(func);
        List<String> params = new ArrayList<>();
        params.add("appId=" + appId);
        String result = httpUtil.postMethod(url, params, func);
        BaseR<InitR> baseR;
        try {
            // The anonymous `TypeToken` subclass keeps the full generic type `BaseR<InitR>` at
            // runtime. A plain class literal would lose the type argument, and the parser could
            // not build the inner data object.
            Type type = new TypeToken<BaseR<InitR>>() {
            }.getType();
            baseR = (BaseR<InitR>) JsonUtil.parseObjecta(result, type);
        } catch (Exception e) {
            Log.e("YKk", e.getMessage());
            baseR = new BaseR<>();
            baseR.setMessage(func + e.getMessage());
            baseR.setErrorCode(- 2);
        }
        return baseR;
    }

    /**
     * Passes `null` as the parameter list, where the other parameterless calls in this class pass
     * an empty list.
     */
    public BaseR<DeviceTypeResult> getDeviceType() {
        String func = "types";
        String url = getPostUrl(func);
        String result = httpUtil.getMethod(url, null, func);
        BaseR<DeviceTypeResult> baseR;
        try {
            Type type = new TypeToken<BaseR<DeviceTypeResult>>() {
            }.getType();
            baseR = (BaseR<DeviceTypeResult>) JsonUtil.parseObjecta(result, type);
        } catch (Exception e) {
            Log.e("YKk", e.getMessage());
            baseR = new BaseR<>();
            baseR.setMessage(func + e.getMessage());
            baseR.setErrorCode(- 2);
        }
        return baseR;
    }

    /**
     * Sends the device type id as `tid`. For example, `getBrandsByType(7)` issues a GET to the
     * `brands` endpoint with the single parameter `tid=7`.
     */
    public BaseR<BrandResult> getBrandsByType(int tid) {
        String func = "brands";
        String url = getPostUrl(func);
        List<String> params = new ArrayList<>();
        params.add("tid=" + tid);
        String result = httpUtil.getMethod(url, params, func);
        BaseR<BrandResult> baseR;
        try {
            Type type = new TypeToken<BaseR<BrandResult>>() {
            }.getType();
            baseR = (BaseR<BrandResult>) JsonUtil.parseObjecta(result, type);
        } catch (Exception e) {
            Log.e("YKk", e.getMessage());
            baseR = new BaseR<>();
            baseR.setMessage(func + e.getMessage());
            baseR.setErrorCode(- 2);
        }
        return baseR;
    }

    /**
     * The area id string is concatenated as-is, so a null id would be sent as the text
     * `areaId=null`.
     */
    public BaseR<OperatorResult> getProvidersByAreaId(String id) {
        String func = "operators";
        String url = getPostUrl(func);
        List<String> params = new ArrayList<>();
        params.add("areaId=" + id);
        String result = httpUtil.getMethod(url, params, func);
        BaseR<OperatorResult> baseR;
        try {
            Type type = new TypeToken<BaseR<OperatorResult>>() {
            }.getType();
            baseR = (BaseR<OperatorResult>) JsonUtil.parseObjecta(result, type);
        } catch (Exception e) {
            Log.e("YKk", e.getMessage());
            baseR = new BaseR<>();
            baseR.setMessage(func + e.getMessage());
            baseR.setErrorCode(- 2);
        }
        return baseR;
    }

    /**
     * Only a non-null remote with a non-empty study id reaches the network. Otherwise an errorCode
     * -2 result is returned with a message telling which of the two checks failed.
     */
    public BaseR<StudyResult> uploadLearnRemote(String mac, RemoteCtrl remote, String params1, String funCode) {
        BaseR<StudyResult> baseR;
        if (remote != null && ! TextUtils.isEmpty(remote.getStudyId())) {
            String func;
            // The study id `"0"` selects creation of a new learned remote, and any other value
            // selects editing of the existing one. For example, `"0"` goes to `uploadLearnRemote`,
            // while `"15"` goes to `editLearnRemote`.
            if ("0".equals(remote.getStudyId())) {
                func = "uploadLearnRemote";//新增
            } else {
                func = "editLearnRemote";//编辑
            }
            String url = getPostUrl(func);
            List<String> params = new ArrayList<>();
            // The create branch sends nine parameters describing the whole remote. The edit branch
            // below sends only the command, the function code and the study id.
            if ("0".equals(remote.getStudyId())) {
                params.add("bid=" + remote.getBid());
                params.add("id=" + (TextUtils.isEmpty(remote.getStudyId()) ? "0" : remote.getStudyId()));
                // The mac stored on the remote wins when non-empty; the `mac` argument is used
                // only as a fallback.
                params.add("mac=" + (! TextUtils.isEmpty(remote.getMac()) ? remote.getMac() : mac));
                params.add("model=" + remote.getBe_rmodel());
                params.add("rc_command=" + params1);
                params.add("rid=" + remote.getRid());
                params.add("tid=" + remote.getBe_rc_type());
                params.add("fun_code=" + funCode);
                params.add("ui=0");
            } else {
                params.add("rc_command=" + params1);
                // In edit mode the study id is what goes out under the `rid` key, not the remote's
                // own rid. For example, study id `"15"` is sent as `rid=15`.
                params.add("rid=" + remote.getStudyId());
                params.add("fun_code=" + funCode);
            }

            // Both branches POST, and the reply is parsed the same way whichever endpoint was
            // chosen.
            String result = httpUtil.postMethod(url, params, func);
            try {
                Type type = new TypeToken<BaseR<StudyResult>>() {
                }.getType();
                baseR = (BaseR<StudyResult>) JsonUtil.parseObjecta(result, type);

            } catch (Exception e) {
                Log.e("YKk", e.getMessage());
                baseR = new BaseR<>();
                baseR.setMessage(func + e.getMessage());
                baseR.setErrorCode(- 2);
            }
        } else {
            baseR = new BaseR<>();
            baseR.setMessage(remote == null ? "遥控器为空" : "studyID为空");
            baseR.setErrorCode(- 2);
        }
        return baseR;
    }

    /**
     * The `tid` argument is sent under the `areaId` key.
     */
    public BaseR<AreaResult> getAreas(int tid) {
        String func = "areas";
        String url = getPostUrl(func);
        List<String> params = new ArrayList<>();
        params.add("areaId=" + tid);
        String result = httpUtil.getMethod(url, params, func);
        BaseR<AreaResult> baseR;
        try {
            Type type = new TypeToken<BaseR<AreaResult>>() {
            }.getType();
            baseR = (BaseR<AreaResult>) JsonUtil.parseObjecta(result, type);
        } catch (Exception e) {
            Log.e("YKk", e.getMessage());
            baseR = new BaseR<>();
            baseR.setMessage(func + e.getMessage());
            baseR.setErrorCode(- 2);
        }
        return baseR;
    }

    /**
     * Issues a single `match1` GET with type and brand, and returns the server's matching list as
     * parsed.
     */
    public BaseR<MatchingResult> getMatchingResult(int tid, int bid) {
        String func = "match1";
        String url = getPostUrl(func);
        List<String> params = new ArrayList<>();
        params.add("tid=" + tid);
        params.add("bid=" + bid);
        String result = httpUtil.getMethod(url, params, func);
        BaseR<MatchingResult> baseR;
        try {
            Type type = new TypeToken<BaseR<MatchingResult>>() {
            }.getType();
            baseR = (BaseR<MatchingResult>) JsonUtil.parseObjecta(result, type);
        } catch (Exception e) {
            Log.e("YKk", e.getMessage());
            baseR = new BaseR<>();
            baseR.setMessage(func + e.getMessage());
            baseR.setErrorCode(- 2);
        }
        return baseR;
    }

    /**
     * Type 7 takes a different route from all other types. Unlike the two-argument overload, the
     * HTTP call and parsing all sit inside one try, so any exception here ends in the errorCode -2
     * result.
     */
    public BaseR<MatchingResult> getMatchingResult(int tid, int bid, int gid) {
        BaseR<MatchingResult> baseR = null;
        try {
            // For type 7, the `remotes` listing is fetched and reshaped into a `MatchingResult`,
            // so callers see one result type whichever route was taken.
            if (tid == 7) {
                BaseR<RcMatchResult> result = getRemoteMatched(tid, bid);
                // If the remotes call fails, its error code and message are passed on; if it
                // yields no data or a total of zero or less, a BaseR with errorCode -2 is returned.
                if (result != null && result.getData() != null && result.getData().getTotal() > 0) {
                    baseR = new BaseR<>();
                    MatchingResult matchingResult = new MatchingResult();
                    matchingResult.setTotal(result.getData().getTotal());
                    // The array is sized by the reported total, and the loop fills it in the order
                    // the server listed the remotes. For example, a total of 3 gives slots 0 to 2.
                    MatchingData[] matchingDatas = new MatchingData[matchingResult.getTotal()];
                    int i = 0;
                    for (RcMatch match : result.getData().getResult()) {
                        MatchingData data = new MatchingData();
                        // Each `RcMatch` carries over only its `rc_id` as rid and its `order_no`
                        // as orderNo. Other fields of the match are not copied.
                        data.setRid(match.getRc_id());
                        data.setOrderNo(match.getOrder_no());
                        matchingDatas[i] = data;
                        i++;
                    }
                    matchingResult.setResult(matchingDatas);
                    baseR.setData(matchingResult);
                } else if (result != null && result.getErrorCode() != 0) {
                    baseR = new BaseR<>();
                    baseR.setMessage(result.getMessage());
                    baseR.setErrorCode(result.getErrorCode());
                } else {
                    baseR = new BaseR<>();
                    baseR.setMessage("getMatchingResult" + " remotes returned no data");
                    baseR.setErrorCode(- 2);
                }
            } else {
                // All other types use `match2`, which adds the group id `gid` to the type and
                // brand.
                String func = "match2";
                String url = getPostUrl(func);
                List<String> params = new ArrayList<>();
                params.add("tid=" + tid);
                params.add("bid=" + bid);
                params.add("gid=" + gid);
                String result = httpUtil.getMethod(url, params, func);
                Type type = new TypeToken<BaseR<MatchingResult>>() {
                }.getType();
                baseR = (BaseR<MatchingResult>) JsonUtil.parseObjecta(result, type);
            }
        } catch (Exception e) {
            Log.e("YKk", e.getMessage());
            baseR = new BaseR<>();
            baseR.setMessage("getMatchingResult" + e.getMessage());
            baseR.setErrorCode(- 2);
        }
        return baseR;
    }

    /**
     * Lists the remotes for a type and brand. Its reply feeds the type 7 branch of the
     * three-argument `getMatchingResult`, as well as callers of this method directly.
     */
    public BaseR<RcMatchResult> getRemoteMatched(int tid, int bid) {
        String func = "remotes";
        String url = getPostUrl(func);
        List<String> params = new ArrayList<>();
        params.add("bid=" + bid);
        params.add("tid=" + tid);
        String result = httpUtil.getMethod(url, params, func);
        BaseR<RcMatchResult> baseR;
        try {
            Type type = new TypeToken<BaseR<RcMatchResult>>() {
            }.getType();
            baseR = (BaseR<RcMatchResult>) JsonUtil.parseObjecta(result, type);
        } catch (Exception e) {
            Log.e("YKk", e.getMessage());
            baseR = new BaseR<>();
            baseR.setMessage(func + e.getMessage());
            baseR.setErrorCode(- 2);
        }

        return baseR;
    }

    /**
     * RF variant of the match call. It GETs `rfMatch` with mac, brand, type and model, then builds
     * a `RemoteCtrl` from both the Gson result and the raw JSON.
     */
    public BaseR<RemoteCtrl> getRemoteMatched(String mac, int tid, int bid, String modelId) {
        String func = "rfMatch";
        String url = getPostUrl(func);
        List<String> params = new ArrayList<>();
        params.add("mac=" + mac);
        params.add("bid=" + bid);
        params.add("tid=" + tid);
        params.add("deviceId=" + modelId);
        String result = httpUtil.getMethod(url, params, func);
        BaseR<RemoteCtrl> baseR = null;
        try {
            Type type = new TypeToken<BaseR<RemoteCtrl>>() {
            }.getType();
            baseR = (BaseR<RemoteCtrl>) JsonUtil.parseObjecta(result, type);
            // The raw reply is parsed a second time with `org.json` so that `parseJs` can read the
            // JSON directly. If that parse fails, only a log entry is written and `null` is passed
            // on.
            JSONObject jsonObject = null;
            try {
                jsonObject = new JSONObject(result);
            } catch (JSONException e) {
                Logger.e("json error:" + e.getMessage());
            }
            // Any exception from `getData`, `parseJs` or the later `setData` falls into the outer
            // catch and yields errorCode -2.
            RemoteCtrl remoteCtrl = RemoteCtrl.parseJs(baseR.getData(), jsonObject);
            if (remoteCtrl != null) {
                // The request arguments are stamped onto the result, so the returned remote
                // records the type, model id and brand it was matched with. It is also flagged
                // with `rf` set to `"1"`.
                remoteCtrl.setRf("1");
                remoteCtrl.setBe_rc_type(tid);
                remoteCtrl.setDevice_id(modelId);
                remoteCtrl.setBid(bid);
            }
            baseR.setData(remoteCtrl);
        } catch (Exception e) {
            Log.e("YKk", e.getMessage());
            baseR = new BaseR<>();
            baseR.setMessage(func + e.getMessage());
            baseR.setErrorCode(- 2);
        }
        return baseR;
    }

    /**
     * Sends no parameters, and its reply is read as a `DidResult`.
     */
    public BaseR<DidResult> getDid() {
        String func = "did";
        String url = getPostUrl(func);
        List<String> params = new ArrayList<>();
        String result = httpUtil.getMethod(url, params, func);
        BaseR<DidResult> baseR;
        try {
            Type type = new TypeToken<BaseR<DidResult>>() {
            }.getType();
            baseR = (BaseR<DidResult>) JsonUtil.parseObjecta(result, type);
        } catch (Exception e) {
            Log.e("YKk", e.getMessage());
            baseR = new BaseR<>();
            baseR.setMessage(func + e.getMessage());
            baseR.setErrorCode(- 2);
        }
        return baseR;
    }

    /**
     * Same `aliasList` endpoint as `aliasListV2`, but on v1 with only `tid`. The data is read as a
     * map from string keys to `KeyValue` entries.
     */
    public BaseR<HashMap<String, KeyValue>> getAliceList(int tid) {
        String func = "aliasList";
        String url = getPostUrl(func);
        List<String> params = new ArrayList<>();
        params.add("tid=" + tid);
        String result = httpUtil.getMethod(url, params, func);
        BaseR<HashMap<String, KeyValue>> baseR;
        try {
            Type type = new TypeToken<BaseR<HashMap<String, KeyValue>>>() {
            }.getType();
            baseR = (BaseR<HashMap<String, KeyValue>>) JsonUtil.parseObjecta(result, type);
        } catch (Exception e) {
            Log.e("YKk", e.getMessage());
            baseR = new BaseR<>();
            baseR.setMessage(func + e.getMessage());
            baseR.setErrorCode(- 2);
        }
        return baseR;
    }

    /**
     * Overloaded with `getPlaceList(String)`, which calls the same endpoint but adds `voiceModel`
     * and parses the data as a list of `AliPList` instead of `Room`.
     */
    public BaseR<List<Room>> getPlaceList() {
        String func = "placeList";
        String url = getPostUrl(func);
        List<String> params = new ArrayList<>();
        String result = httpUtil.getMethod(url, params, func);
        BaseR<List<Room>> baseR;
        try {
            Type type = new TypeToken<BaseR<List<Room>>>() {
            }.getType();
            baseR = (BaseR<List<Room>>) JsonUtil.parseObjecta(result, type);
        } catch (Exception e) {
            Log.e("YKk", e.getMessage());
            baseR = new BaseR<>();
            baseR.setMessage(func + e.getMessage());
            baseR.setErrorCode(- 2);
        }
        return baseR;
    }

    /**
     * Fetches a remote's commands by rid and type. Its result passes through the same two-step
     * parse as the RF match: Gson first, then `RemoteCtrl.parseJs` over the raw JSON.
     */
    public BaseR<RemoteCtrl> remoteInfo(String rid, int tid) {
        String func = "remoteCmds";
        String url = getPostUrl(func);
        List<String> params = new ArrayList<>();
        params.add("rid=" + rid);
        params.add("tid=" + tid);
        String result = httpUtil.getMethod(url, params, func);
        BaseR<RemoteCtrl> baseR;
        try {
            Type type = new TypeToken<BaseR<RemoteCtrl>>() {
            }.getType();
            baseR = (BaseR<RemoteCtrl>) JsonUtil.parseObjecta(result, type);
            JSONObject jsonObject = null;
            try {
                jsonObject = new JSONObject(result);
            } catch (JSONException e) {
                Logger.e("json error:" + e.getMessage());
            }
            // Unlike the RF match, nothing is stamped onto the parsed remote, and a `null` from
            // `parseJs` is stored as the data unchanged.
            RemoteCtrl remoteCtrl = RemoteCtrl.parseJs(baseR.getData(), jsonObject);
            baseR.setData(remoteCtrl);
        } catch (Exception e) {
            Log.e("YKk", e.getMessage());
            baseR = new BaseR<>();
            baseR.setMessage(func + e.getMessage());
            baseR.setErrorCode(- 2);
        }

        return baseR;
    }

    /**
     * The begin and end values are written as decimal longs under `timeBegin` and `timeEnd`.
     * `unit` is passed through unchecked, so its accepted values are set by the server.
     */
    public BaseR<List<AirPowerResult>> powerQuery(String did, String unit, long begin, long end) {
        String func = "powerQuery";
        String url = getPostUrl(func);
        List<String> params = new ArrayList<>();
        params.add("did=" + did);
        params.add("unit=" + unit);
        params.add("timeBegin=" + begin);
        params.add("timeEnd=" + end);
        String result = httpUtil.getMethod(url, params, func);
        BaseR<List<AirPowerResult>> baseR;
        try {
            Type type = new TypeToken<BaseR<List<AirPowerResult>>>() {
            }.getType();
            baseR = (BaseR<List<AirPowerResult>>) JsonUtil.parseObjecta(result, type);
        } catch (Exception e) {
            Log.e("YKk", e.getMessage());
            baseR = new BaseR<>();
            baseR.setMessage(func + e.getMessage());
            baseR.setErrorCode(- 2);
        }
        return baseR;
    }

    /**
     * The type is taken as a string here, and is sent under `tid` together with `voiceModel`.
     */
    public BaseR<List<String>> getVoiceOrderList(String be_rc_type, String method) {
        String func = "voiceCommands";
        String url = getPostUrl(func);
        List<String> params = new ArrayList<>();
        params.add("tid=" + be_rc_type);
        params.add("voiceModel=" + method);
        String result = httpUtil.getMethod(url, params, func);
        BaseR<List<String>> baseR;
        try {
            Type type = new TypeToken<BaseR<List<String>>>() {
            }.getType();
            baseR = (BaseR<List<String>>) JsonUtil.parseObjecta(result, type);
        } catch (Exception e) {
            Log.e("YKk", e.getMessage());
            baseR = new BaseR<>();
            baseR.setMessage(func + e.getMessage());
            baseR.setErrorCode(- 2);
        }
        return baseR;
    }

    /**
     * The only call on the v3 prefix. The second argument of `getPostUrl` picks that overload, and
     * its value 3 is otherwise ignored.
     */
    public BaseR<AliasListResult> aliasListV2(int be_rc_type, String voice) {
        String func = "aliasList";
        String url = getPostUrl(func, 3);
        List<String> params = new ArrayList<>();
        params.add("tid=" + be_rc_type);
        params.add("voiceModel=" + voice);
        String result = httpUtil.getMethod(url, params, func);
        BaseR<AliasListResult> baseR;
        try {
            Type type = new TypeToken<BaseR<AliasListResult>>() {
            }.getType();
            baseR = (BaseR<AliasListResult>) JsonUtil.parseObjecta(result, type);
        } catch (Exception e) {
            Log.e("YKk", e.getMessage());
            baseR = new BaseR<>();
            baseR.setMessage(func + e.getMessage());
            baseR.setErrorCode(- 2);
        }
        return baseR;
    }

    /**
     * Same endpoint as the parameterless `getPlaceList`, filtered by voice model and parsed into a
     * different element type.
     */
    public BaseR<List<AliPList>> getPlaceList(String voiceModel) {
        String func = "placeList";
        String url = getPostUrl(func);
        List<String> params = new ArrayList<>();
        params.add("voiceModel=" + voiceModel);
        String result = httpUtil.getMethod(url, params, func);
        BaseR<List<AliPList>> baseR;
        try {
            Type type = new TypeToken<BaseR<List<AliPList>>>() {
            }.getType();
            baseR = (BaseR<List<AliPList>>) JsonUtil.parseObjecta(result, type);
        } catch (Exception e) {
            Log.e("YKk", e.getMessage());
            baseR = new BaseR<>();
            baseR.setMessage(func + e.getMessage());
            baseR.setErrorCode(- 2);
        }
        return baseR;
    }

    /**
     * Fetches RF protocol brands and parses the data as a list of `ReceiveModeResult.ResultBean`.
     */
    public BaseR<List<ReceiveModeResult.ResultBean>> getProtocolBrand() {
        String func = "rfProtocolBrand";
        String url = getPostUrl(func);
        List<String> params = new ArrayList<>();
        String result = httpUtil.getMethod(url, params, func);
        // The raw reply is stored under the Hawk key `"rf_pro"` and logged before parsing is
        // tried. The stored string therefore holds the latest response text even when the parse
        // below fails.
        Hawk.put("rf_pro", result);
        Logger.e(result);
        BaseR<List<ReceiveModeResult.ResultBean>> baseR;
        try {
            Type type = new TypeToken<BaseR<List<ReceiveModeResult.ResultBean>>>() {
            }.getType();
            baseR = (BaseR<List<ReceiveModeResult.ResultBean>>) JsonUtil.parseObjecta(result, type);
        } catch (Exception e) {
            Log.e("YKk", e.getMessage());
            baseR = new BaseR<>();
            baseR.setMessage(func + e.getMessage());
            baseR.setErrorCode(- 2);
        }
        return baseR;
    }

    /**
     * GETs `produceMac` with the mac, type and `num` count. The reply is read as a
     * `GfskMacResult`.
     */
    public BaseR<GfskMacResult> getProduceMac(String mac, int tid, int num) {
        String func = "produceMac";
        String url = getPostUrl(func);
        List<String> params = new ArrayList<>();
        params.add("mac=" + mac);
        params.add("tid=" + tid);
        params.add("num=" + num);
        String result = httpUtil.getMethod(url, params, func);
        BaseR<GfskMacResult> baseR;
        try {
            Type type = new TypeToken<BaseR<GfskMacResult>>() {
            }.getType();
            baseR = (BaseR<GfskMacResult>) JsonUtil.parseObjecta(result, type);
        } catch (Exception e) {
            Log.e("YKk", e.getMessage());
            baseR = new BaseR<>();
            baseR.setMessage(func + e.getMessage());
            baseR.setErrorCode(- 2);
        }
        return baseR;
    }

    /**
     * POSTs rather than GETs. `rcId` goes out under the `bid` key and `modeId` under `deviceId`,
     * the same keys the RF match uses for brand and model.
     */
    public BaseR<CreateGfskResult> rfOsmV2(String mac, int tid, int rcId, int num, String modeId) {
        String func = "rfosmV2";
        String url = getPostUrl(func);
        List<String> params = new ArrayList<>();
        params.add("mac=" + mac);
        params.add("tid=" + tid);
        params.add("bid=" + rcId);
        params.add("num=" + num);
        params.add("deviceId=" + modeId);
        String result = httpUtil.postMethod(url, params, func);
        BaseR<CreateGfskResult> baseR;
        try {
            Type type = new TypeToken<BaseR<CreateGfskResult>>() {
            }.getType();
            baseR = (BaseR<CreateGfskResult>) JsonUtil.parseObjecta(result, type);
        } catch (Exception e) {
            Log.e("YKk", e.getMessage());
            baseR = new BaseR<>();
            baseR.setMessage(func + e.getMessage());
            baseR.setErrorCode(- 2);
        }
        return baseR;
    }

    /**
     * Lists RF models for a type and brand. As in `rfOsmV2`, the `rcId` argument is sent as `bid`.
     */
    public BaseR<List<RfModels>> getModels(int tid, int rcId) {
        String func = "rfModels";
        String url = getPostUrl(func);
        List<String> params = new ArrayList<>();
        params.add("bid=" + rcId);
        params.add("tid=" + tid);
        String result = httpUtil.getMethod(url, params, func);
        BaseR<List<RfModels>> baseR;
        try {
            Type type = new TypeToken<BaseR<List<RfModels>>>() {
            }.getType();
            baseR = (BaseR<List<RfModels>>) JsonUtil.parseObjecta(result, type);
        } catch (Exception e) {
            Log.e("YKk", e.getMessage());
            baseR = new BaseR<>();
            baseR.setMessage(func + e.getMessage());
            baseR.setErrorCode(- 2);
        }
        return baseR;
    }

}
