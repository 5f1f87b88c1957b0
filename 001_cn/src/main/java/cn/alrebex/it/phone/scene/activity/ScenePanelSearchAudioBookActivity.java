/*
 * Lets the user pick an audiobook for a scene panel instead of typing text. initContentView
 * registers with EventBus and embeds AudioSearchFragmentByPanel, set up with a MusicInfo for the
 * room device. Each AudioBookSelectEvent the fragment posts goes to onEvent, which rebuilds
 * resultText. The done button or a positive onSearchResult returns that text as the "scene_panel"
 * extra. The EventBus registration made in initContentView is dropped in onDestroy.
 */
package cn.alrebex.it.phone.scene.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.v4.app.FragmentTransaction;

import cn.alrebex.it.audiodevice.bus.AudioBookSelectEvent;
import cn.alrebex.it.audiodevice.fragment.AudioSearchFragmentByPanel;
import cn.alrebex.it.audiodevice.utils.bean.MusicInfo;
import cn.alrebex.it.common.ui.activity.BasePresenterActivity;
import cn.alrebex.it.hddatabase.greendao.bean.ScenePropertyBean;
import cn.alrebex.it.hdhome.entity.device.common.RoomDevice;
import cn.alrebex.it.hdhome.util.EventBusUtils;
import cn.alrebex.it.hdtoolkits.toast.ToastUtil;
import cn.alrebex.it.phone.R;
import cn.alrebex.it.phone.scene.biz.SceneObjectModeBiz;
import cn.alrebex.it.phone.scene.presenter.ScenePanelSearchAudioBookPresenter;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * description：有声书选择UI
 */
public class ScenePanelSearchAudioBookActivity extends BasePresenterActivity<ScenePanelSearchAudioBookPresenter, ScenePanelSearchAudioBookPresenter.IView> implements ScenePanelSearchAudioBookPresenter.IView {

    private ScenePropertyBean mScenePropertyBean;
    private String mType;
    private RoomDevice mRoomDevice;
    private AudioSearchFragmentByPanel searchFragment;
    /**
     * The selection as "name,id,searchText", for example "Book,12,bo". An empty string means
     * nothing is chosen, and the done button then refuses to finish.
     */
    private String resultText = "";

    @Override
    protected ScenePanelSearchAudioBookPresenter initPresenter() {
        return new ScenePanelSearchAudioBookPresenter();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_scene_panel_search_audio_book;
    }

    @Override
    protected void initContentView() {
        super.initContentView();
        // Registering before the fragment is added means the activity is already listening when
        // the fragment posts its first events. It stays registered until onDestroy.
        EventBusUtils.register(this);
        mType = getIntent().getStringExtra("key_scene_panel_select_type");
        mRoomDevice = getIntent().getParcelableExtra("room_device");

        searchFragment = new AudioSearchFragmentByPanel();
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        MusicInfo musicInfo = new MusicInfo();
        musicInfo.setMusicSrcType(8);//有声书音源类型
        // The fragment gets both the MusicInfo, with the device uuid, and the RoomDevice itself.
        musicInfo.setUuid(mRoomDevice.getDevice_uuid());
        searchFragment.setMusicInfo(musicInfo);
        searchFragment.setRoomDevice(mRoomDevice);
        // The tag lets this fragment be found later by AudioSearchFragmentByPanel.TAG.
        transaction.add(R.id.fl_panel_search_audio_main, searchFragment, AudioSearchFragmentByPanel.TAG);
        transaction.commitAllowingStateLoss();
    }

    @Override
    protected void initData() {
        super.initData();
        SceneObjectModeBiz sceneObjectModeBiz = new SceneObjectModeBiz();
        mScenePropertyBean = sceneObjectModeBiz.findPropertyItem(mRoomDevice, mType);

        // Only the property description is used here, as the header title.
        setHeaderCenter(mScenePropertyBean.getProperty_desc());
        setHeadRightTv(R.string.done_action);
    }

    @Override
    protected void onHeadRightClicked() {
        // With no selection the user gets a toast asking for a keyword, and the screen stays open.
        if (resultText.isEmpty()) {
            ToastUtil.toastNormal(R.string.toast_please_input_keyword);
        } else {
            setResult(Activity.RESULT_OK, new Intent().putExtra("scene_panel", resultText));
            finish();
        }
    }

    @Override
    public void onSearchResult(boolean isExit) {
        // Returns the same resultText as the done button does.
        if (isExit) {
            setResult(Activity.RESULT_OK, new Intent().putExtra("scene_panel", resultText));
            finish();
        } else {
            ToastUtil.toastError(R.string.scene_panel_search_music_fail);
        }
    }

    /**
     * ThreadMode.MAIN delivers the event on the main thread, the same thread the done button
     * handler runs on.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(AudioBookSelectEvent audioBookSelectEvent) {
        // An empty search text clears the selection. Otherwise the fields are joined with commas
        // in the order name, id, search text.
        if (audioBookSelectEvent.getSearchText().equals("")) {
            resultText = "";
        } else {
            resultText = audioBookSelectEvent.getMusicInfo().getMusicName() + "," + audioBookSelectEvent.getMusicInfo().getId() + "," + audioBookSelectEvent.getSearchText();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBusUtils.unRegister(this);
    }

    public static void startAct(Context context, String type, RoomDevice roomDevice) {
        Intent intent = new Intent(context, ScenePanelSearchAudioBookActivity.class);
        intent.putExtra("room_device", roomDevice);
        intent.putExtra("key_scene_panel_select_type", type);
        ((Activity) context).startActivityForResult(intent, 0);
        ((Activity) context).overridePendingTransition(R.anim.slide_right_in, R.anim.slide_left_out);
    }
}
