/*
 * Shows a cleaning robot's live state and sends its control commands. initView binds the views and
 * attaches the two icon click listeners. initData asks the presenter for tab lists and then calls
 * updateDevice. updateDevice decodes the device attributes into mCleanRobotBean, which every
 * refresher and click handler reads, and refreshState redraws from it. Taps on the buttons and
 * tabs go to mPresenter.setMode as key/value pairs. Tab listeners skip sending while
 * mIsRefreshingTabs is true, so drawing from device data does not send a command back.
 */
package cn.alrebex.it.phone.activity.devicenative.fragment;

import android.support.annotation.StringRes;
import android.support.constraint.ConstraintLayout;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import cn.alrebex.it.common.ui.widget.LockableNestedScrollView;
import cn.alrebex.it.common.ui.widget.view.NoPaddingTextView;
import cn.alrebex.it.hdhome.base.fragment.BaseDeviceNativeFragment;
import cn.alrebex.it.hdhome.base.network.model.entity.device.CleanRobotBean;
import cn.alrebex.it.logger.BHLog;
import cn.alrebex.it.phone.R;
import cn.alrebex.it.phone.activity.devicenative.presenter.CleanerRobotPresenter;
import cn.alrebex.it.phone.activity.devicenative.utils.CleanerRobotConstants;
import cn.alrebex.it.phone.activity.devicenative.widget.CleannerRobotView;

import java.util.List;

/**
 * 扫地机器人
 */
public class CleanerRobotFragment extends BaseDeviceNativeFragment<CleanerRobotPresenter, CleanerRobotPresenter.ICleanerRobotView> implements CleanerRobotPresenter.ICleanerRobotView
{
    private static final String TAG = CleanerRobotFragment.class.getSimpleName();

    /**
     * 按钮状态
     */
    public static final int WORKING = 1;
    /**
     * PAUSE and the other two values are passed as the second argument of setCharging and
     * setCleaning, where they choose the icon image, whether it is clickable and, for the charge
     * control only, its alpha.
     */
    public static final int PAUSE = 2;
    public static final int DISABLE = 3;

    // 扫地机器人充电图标
    private static final int[] CHARGING_ICON_RES =
    {
        R.drawable.ic_cleaner_charge_0
        , R.drawable.ic_cleaner_charge_1
        , R.drawable.ic_cleaner_charge_2
        , R.drawable.ic_cleaner_charge_3
        , R.drawable.ic_cleaner_charge_4
        , R.drawable.ic_cleaner_charge_5
    };

    /**
     * 充电控制
     */
    private View mControlLeft;
    /**
     * 清洁控制
     */
    private View mControlRight;
	/**
	 * Receives showAni values 0 to 3, chosen per status in freshRobotView.
	 */
	private CleannerRobotView crv;
	/**
	 * Replaced on every updateDevice call. The click handlers and refreshers dereference it
	 * without a null check, so updateDevice must have run first; initData makes sure of this.
	 */
	private CleanRobotBean mCleanRobotBean;

	/**
	 * Scrolling is enabled only while the robot reports online.
	 */
	private LockableNestedScrollView nsvCleanerRobot;
	private NoPaddingTextView tvStatus;
	private TextView tvElec;
	private TextView tvElecPercent;

	// 吸尘模式组件
	private TabLayout mTabSuction;
	// 拖地模式组件
	private TabLayout mTabWater;
	// 清扫模式组件
	private TabLayout mTabMode;
	// Set while freshMode selects tabs from device data, so the listeners send no command.
	private boolean mIsRefreshingTabs;

	private TextView tvSuction;
	private TextView tvWaterTank;
	private TextView tvMode;
	/**
	 * Only one of these two containers is made visible, picked by the bean's box_result in
	 * freshMode.
	 */
	private ConstraintLayout clSuction;
	private ConstraintLayout clWaterTank;

	@Override
	public String getLogTag()
	{
		return TAG;
	}

	@Override
	protected CleanerRobotPresenter initPresenter()
	{
		return new CleanerRobotPresenter();
	}

	@Override
	protected int getLayoutId()
	{
		return R.layout.fragment_cleaner_robot;
	}

	/**
	 * Decodes fresh from roomDevice on every call rather than patching the old bean, then redraws
	 * every part of the screen.
	 */
	@Override
	public void updateDevice()
	{
		mCleanRobotBean = roomDevice.decodeAttributeAlways(CleanRobotBean.class);
		refreshState();
	}

	public static Fragment getInstance()
	{
		CleanerRobotFragment cleanerRobotFragment = new CleanerRobotFragment();
		return cleanerRobotFragment;
	}

	/**
	 * super.initView runs first because mName and mIvSwitch are used at the end of this method.
	 * initListener must come after the findViewById calls, since it dereferences mControlLeft and
	 * mControlRight.
	 */
	@Override
	protected void initView(View content)
	{
		super.initView(content);
        nsvCleanerRobot = content.findViewById(R.id.nsv_cleaner_robot);
        crv = content.findViewById(R.id.cr_cleanning_robot);
        tvStatus = content.findViewById(R.id.tv_cleanning_robot_status);
        tvElec = content.findViewById(R.id.tv_cleanning_robot_electric_quantity);
        tvElecPercent = content.findViewById(R.id.tv_cleanning_robot_electric_quantity_percent);
        mControlLeft = content.findViewById(R.id.control_left);
        mControlRight = content.findViewById(R.id.control_right);
        clSuction = content.findViewById(R.id.cl_suction);
        clWaterTank = content.findViewById(R.id.cl_water_tank);
        tvSuction = content.findViewById(R.id.tv_suction);
        tvWaterTank = content.findViewById(R.id.tv_water_tank);
        tvMode = content.findViewById(R.id.tv_mode);
        mTabSuction = content.findViewById(R.id.tab_suction);
        mTabWater = content.findViewById(R.id.tab_water_tank);
        mTabMode = content.findViewById(R.id.tab_mode);
		mName.setText(roomDevice.getDevice_name());
		mIvSwitch.setVisibility(View.GONE);
		initListener();
	}

	@Override
	protected void initData()
	{
		super.initData();
		// setTabList runs before updateDevice. freshMode looks tabs up by index, and
		// TabLayout.getTabAt returns null for an index at or past the tab count, so the tabs need
		// to exist by then.
		mPresenter.setTabList();
		updateDevice();
	}

	/**
	 * Listeners sit on the icon inside each control, not on the control itself. setCharging and
	 * setCleaning change that icon's clickability to enable or block these taps.
	 */
	private void initListener()
	{

		mControlLeft.findViewById(R.id.iv_control_icon).setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View view)
			{
				onChargeClick();
			}
		});
		mControlRight.findViewById(R.id.iv_control_icon).setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View view)
			{
				onCleanClick();
			}
		});
	}

	// 充电操作
	private void onChargeClick()
	{
		// Statuses 2 and 4 to 7 send command=recharge. Status 1 (charging), status 3 (already
		// recharging) and any unknown value send nothing.
		int status = mPresenter.getStatus(mCleanRobotBean);
		switch (status)
		{
			case 2:
			case 4:
			case 5:
			case 6:
			case 7:
				// 开始回充
				mPresenter.setMode(roomDevice, "command", "recharge");
				break;
			default:
				break;
		}
		// The battery text is redrawn from the current bean straight away, without waiting for the
		// device to answer.
		if (mCleanRobotBean.isOnlineStatus())
		{
			setTvPower(mCleanRobotBean.getBattery_percentage());
		}
	}

	/**
	 * Fills the device_electric_quantity format string with the percentage. For example, 80 is
	 * inserted into its placeholder.
	 */
	private void setTvPower(int batteryPercentage)
	{
		tvElecPercent.setText(String.format(getString(R.string.device_electric_quantity), batteryPercentage));
	}

	// 吸尘操作
	private void onCleanClick()
	{

		// Only status 5 (working) sends stop. Statuses 1 to 4, 6 and 7 send start, so a robot that
		// is charging or returning to the dock is told to start cleaning. Any other value does
		// nothing.
		int status = mPresenter.getStatus(mCleanRobotBean);
		switch (status)
		{
			case 1:
			case 2:
			case 3:
			case 4:
			case 6:
			case 7:
				// 非工作中→开始清扫
				mPresenter.setMode(roomDevice, "command", "start");
				break;
			case 5:
				// 工作中→停止清扫
				mPresenter.setMode(roomDevice, "command", "stop");
				break;
			default:
				break;
		}
	}


	// 刷新当前状态
	private void refreshState()
	{
		BHLog.e(TAG, "refreshState" + mCleanRobotBean.toString());
		// The order matters only for the flag below. The earlier steps do not touch the tabs.
		nsvCleanerRobot.setScrollingEnabled(mCleanRobotBean.isOnlineStatus());
		freshRobotView();
		freshChargingButton();
		freshCleaningButton();
		// The flag covers only freshMode, where select() is called on tabs. The tab listeners
		// check it and skip setMode.
		mIsRefreshingTabs = true;
		freshMode();
		mIsRefreshingTabs = false;
	}

	// 刷新扫地机器人
	private void freshRobotView()
	{
		// Offline shows "--" and the offline battery text and leaves the animation as it was.
		if (!mCleanRobotBean.isOnlineStatus())
		{
			tvStatus.setText("--");
			tvElecPercent.setText(getString(R.string.device_electric_quantity_offline));
		}
		else
		{
			// Status 1 shows animation 1, status 3 shows 2 and status 5 shows 3; statuses 2, 4, 6
			// and 7 show 0. An unknown status leaves the text and animation unchanged, but the
			// battery is still redrawn below.
			int workingStatus = mPresenter.getStatus(mCleanRobotBean);
			switch (workingStatus)
			{
				case 1:
					// 充电中
					setTvStatus(R.string.charging);
					crv.showAni(1);
					break;
				case 2:
					setTvStatus(R.string.text_recharging_pause);
					crv.showAni(0);
					break;
				case 3:
					setTvStatus(R.string.text_recharging);
					crv.showAni(2);
					break;
				case 4:
					setTvStatus(R.string.text_standby);
					crv.showAni(0);
					break;
				case 5:
					setTvStatus(R.string.text_working);
					crv.showAni(3);
					break;
				case 6:
					setTvStatus(R.string.text_working_pause);
					crv.showAni(0);
					break;
				case 7:
					setTvStatus(R.string.status_hibernation);
					crv.showAni(0);
					break;
				default:
					break;
			}
			setTvPower(mCleanRobotBean.getBattery_percentage());
		}
	}

	// 刷新充电按钮
	private void freshChargingButton()
	{
		// Alpha fades the whole control while offline. That is separate from the icon's own
		// clickability, which follows status: 1 to 3 disable the icon, 4 to 7 enable it, and an
		// unknown status leaves it unchanged.
		mControlLeft.setAlpha(mCleanRobotBean.isOnlineStatus() ? 1F : 0.3F);
		int status = mPresenter.getStatus(mCleanRobotBean);
		switch (status)
		{
			case 1:
				// 充电中
				setCharging(R.string.charging, DISABLE);
				break;
			case 2:
				// 回充暂停
				setCharging(R.string.recharging, DISABLE);
				break;
			case 3:
				// 回充中
				setCharging(R.string.recharging, DISABLE);
				break;
			case 4:
				// 待命
				setCharging(R.string.start_recharging, WORKING);
				break;
			case 5:
				// 工作中
				setCharging(R.string.recharge, WORKING);
				break;
			case 6:
				// 暂停
				setCharging(R.string.recharge, WORKING);
				break;
			case 7:
				// 休眠中
				setCharging(R.string.start_recharging, WORKING);
				break;
			default:
				break;
		}
	}

	// 刷新清洁按钮
	private void freshCleaningButton()
	{
		// Only status 5 gets the PAUSE icon. Statuses 1 to 3 keep the icon but show the empty
		// label string.
		mControlRight.setAlpha(mCleanRobotBean.isOnlineStatus() ? 1F : 0.3F);
		int status = mPresenter.getStatus(mCleanRobotBean);
		switch (status)
		{
			case 1:
				// 充电中
				setCleaning(R.string.empty, WORKING);
				break;
			case 2:
				// 回充暂停
				setCleaning(R.string.empty, WORKING);
				break;
			case 3:
				// 回充中
				setCleaning(R.string.empty, WORKING);
				break;
			case 4:
				// 待命
				setCleaning(R.string.start_cleaning, WORKING);
				break;
			case 5:
				// 工作中
				setCleaning(R.string.pause_cleaning, PAUSE);
				break;
			case 6:
				// 暂停
				setCleaning(R.string.continue_cleaning, WORKING);
				break;
			case 7:
				// 休眠中
				setCleaning(R.string.start_cleaning, WORKING);
				break;
			default:
				break;
		}
	}

	// 根据实时数据刷新模式
	private void freshMode()
	{
		// Labels and tabs are faded and disabled together while offline. The tab selection below
		// is still redrawn from the bean.
		mControlLeft.setAlpha(mCleanRobotBean.isOnlineStatus() ? 1F : 0.3F);
		mControlLeft.setAlpha(mCleanRobotBean.isOnlineStatus() ? 1F : 0.3F);
		mControlLeft.setAlpha(mCleanRobotBean.isOnlineStatus() ? 1F : 0.3F);
		tvSuction.setAlpha(mCleanRobotBean.isOnlineStatus() ? 1F : 0.3F);
		mTabSuction.setAlpha(mCleanRobotBean.isOnlineStatus() ? 1F : 0.3F);
		mTabSuction.setEnabled(mCleanRobotBean.isOnlineStatus());
		tvWaterTank.setAlpha(mCleanRobotBean.isOnlineStatus() ? 1F : 0.3F);
		mTabWater.setAlpha(mCleanRobotBean.isOnlineStatus() ? 1F : 0.3F);
		mTabWater.setEnabled(mCleanRobotBean.isOnlineStatus());
		tvMode.setAlpha(mCleanRobotBean.isOnlineStatus() ? 1F : 0.3F);
		mTabMode.setAlpha(!mCleanRobotBean.isOnlineStatus() ? 0.3F : 1F);
		mTabMode.setEnabled(mCleanRobotBean.isOnlineStatus());

		// 尘盒显示吸力档位,水箱显示水量档位
		if (TextUtils.equals(mCleanRobotBean.getBox_result(), "dust"))
		{
			clSuction.setVisibility(View.VISIBLE);
			clWaterTank.setVisibility(View.GONE);
			// Every tab is first unhighlighted, then only the one matching fan_status is
			// highlighted. If the value is not in the suction list, no tab stays highlighted.
			for (int i = 0; i < mTabSuction.getTabCount(); i++)
			{
				setTabSelect(mTabSuction.getTabAt(i), false);
			}

			if (CleanerRobotConstants.getSuctionList().contains(mCleanRobotBean.getFan_status()))
			{
				int position = CleanerRobotConstants.getSuctionList().indexOf(mCleanRobotBean.getFan_status());
				// The tab index is the value's index in getSuctionList. For example, a value at
				// list index 2 highlights and selects tab 2.
				setTabSelect(mTabSuction.getTabAt(position), true);
				// This assumes tab i matches list index i. If the listener from
				// onSuccessTabSuction is already registered, select() fires it (selected or
				// reselected), but it sends nothing while mIsRefreshingTabs is set.
				mTabSuction.getTabAt(CleanerRobotConstants.getSuctionList().indexOf(mCleanRobotBean.getFan_status())).select();
			}
		}

		// When box_result is neither "dust" nor "water", neither branch runs, so both containers
		// keep their earlier visibility and tab highlights.
		if (TextUtils.equals(mCleanRobotBean.getBox_result(), "water"))
		{
			clSuction.setVisibility(View.GONE);
			clWaterTank.setVisibility(View.VISIBLE);
			for (int i = 0; i < mTabWater.getTabCount(); i++)
			{
				setTabSelect(mTabWater.getTabAt(i), false);
			}
			// 拖地水量
			if (CleanerRobotConstants.getWaterTankList().contains(mCleanRobotBean.getWater_level()))
			{
				int position = CleanerRobotConstants.getWaterTankList().indexOf(mCleanRobotBean.getWater_level());
				setTabSelect(mTabWater.getTabAt(position), true);
				mTabWater.getTabAt(CleanerRobotConstants.getWaterTankList().indexOf(mCleanRobotBean.getWater_level())).select();
			}
		}

		// 清扫模式
		String workingMode;
		// Both "plan_clean" and "mop" are shown on the "mode_normal" tab. For example, mode "mop"
		// becomes "mode_normal", and its index in getModeList picks the tab. The mode listener
		// maps it back when sending.
		if (TextUtils.equals(mCleanRobotBean.getMode(), "plan_clean") || TextUtils.equals(mCleanRobotBean.getMode(), "mop"))
		{
			workingMode = "mode_normal";
		}
		else
		{
			workingMode = mCleanRobotBean.getMode();
		}

		for (int i = 0; i < mTabMode.getTabCount(); i++)
		{
			setTabSelect(mTabMode.getTabAt(i), false);
		}
		if (CleanerRobotConstants.getModeList().contains(workingMode))
		{
			int position = CleanerRobotConstants.getModeList().indexOf(workingMode);
			setTabSelect(mTabMode.getTabAt(position), true);
			mTabMode.getTabAt(CleanerRobotConstants.getModeList().indexOf(workingMode)).select();
		}
	}


	/**
	 * A resId of 0 hides the status line instead of showing text.
	 */
	public void setTvStatus(@StringRes int resId)
	{
		if (resId == 0)
		{
			tvStatus.setVisibility(View.GONE);

		}
		else
		{
			tvStatus.setVisibility(View.VISIBLE);
			tvStatus.setText(resId);
		}
	}

	/**
	 * "suction" goes to the suction tabs and "mode" to the mode tabs. Any other key, null
	 * included, adds to the water tabs. isBackground sets the new tab's first highlight.
	 */
	@Override
	public void onAddTab(String string, String tabKey, boolean isBackground)
	{
		if ("suction".equals(tabKey))
		{
			mTabSuction.addTab(mTabSuction.newTab().setCustomView(getTabView(string, isBackground)));
		}
		else if ("mode".equals(tabKey))
		{
			mTabMode.addTab(mTabMode.newTab().setCustomView(getTabView(string, isBackground)));
		}
		else
		{
			mTabWater.addTab(mTabWater.newTab().setCustomView(getTabView(string, isBackground)));
		}
	}

	/**
	 * The listener keeps suctionList and indexes it by tab position, so list order must match the
	 * order the tabs were added.
	 */
	@Override
	public void onSuccessTabSuction(final List<String> suctionList)
	{
		mTabSuction.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener()
		{
			@Override
			public void onTabSelected(TabLayout.Tab tab)
			{
				setTabSelect(tab, true);
				String setSuction = suctionList.get(tab.getPosition());
				if (!mIsRefreshingTabs)
				{
					mPresenter.setMode(roomDevice, "fan_status", setSuction);
				}
			}

			@Override
			public void onTabUnselected(TabLayout.Tab tab)
			{
				setTabSelect(tab, false);
			}

			@Override
			public void onTabReselected(TabLayout.Tab tab)
			{
				// Reselecting the current tab sends the same fan_status again, unless a refresh is
				// in progress.
				setTabSelect(tab, true);
				String setSuction = suctionList.get(tab.getPosition());
				if (!mIsRefreshingTabs)
				{
					mPresenter.setMode(roomDevice, "fan_status", setSuction);
				}
			}
		});
	}

	@Override
	public void onSuccessTabWater(final List<String> waterList)
	{
		// Tab 0 is selected before the listener is added, so this first selection sends nothing.
		mTabWater.getTabAt(0).select();
		mTabWater.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener()
		{
			@Override
			public void onTabSelected(TabLayout.Tab tab)
			{
				setTabSelect(tab, true);
				String setWater = waterList.get(tab.getPosition());
				if (!mIsRefreshingTabs)
				{
					mPresenter.setMode(roomDevice, "water_level", setWater);
				}
			}

			@Override
			public void onTabUnselected(TabLayout.Tab tab)
			{
				setTabSelect(tab, false);
			}

			@Override
			public void onTabReselected(TabLayout.Tab tab)
			{
				setTabSelect(tab, true);
				String reSelectWater = waterList.get(tab.getPosition());
				if (!mIsRefreshingTabs)
				{
					mPresenter.setMode(roomDevice, "water_level", reSelectWater);
				}
			}
		});
	}

	@Override
	public void onSuccessTabMode(final List<String> modeList)
	{
		// Same as for water: selecting before the listener is attached means no mode command is
		// sent here.
		mTabMode.getTabAt(0).select();
		mTabMode.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener()
		{
			@Override
			public void onTabSelected(TabLayout.Tab tab)
			{
				setTabSelect(tab, true);
				String setMode = modeList.get(tab.getPosition());
				// "mode_normal" is sent as "mop" when the current bean reports a water box and as
				// "plan_clean" otherwise. This is the reverse of the mapping in freshMode. The box
				// type is read at tap time.
				if (TextUtils.equals("mode_normal", setMode))
				{
					if (TextUtils.equals(mCleanRobotBean.getBox_result(), "water"))
					{
						setMode = "mop";
					}
					else
					{
						setMode = "plan_clean";
					}
				}

				if (!mIsRefreshingTabs)
				{
					mPresenter.setMode(roomDevice, "mode", setMode);
				}
			}

			@Override
			public void onTabUnselected(TabLayout.Tab tab)
			{
				setTabSelect(tab, false);
			}

			@Override
			public void onTabReselected(TabLayout.Tab tab)
			{
				setTabSelect(tab, true);
				String reSelect = modeList.get(tab.getPosition());
				// Uses the same "mode_normal" translation as onTabSelected, so reselecting resends
				// the box-specific mode.
				if (TextUtils.equals("mode_normal", reSelect))
				{
					if (TextUtils.equals(mCleanRobotBean.getBox_result(), "water"))
					{
						reSelect = "mop";
					}
					else
					{
						reSelect = "plan_clean";
					}
				}
				if (!mIsRefreshingTabs)
				{
					mPresenter.setMode(roomDevice, "mode", reSelect);
				}
			}
		});
	}

	public View getTabView(String string, boolean isBackground)
	{
		// Inflated with no parent, since TabLayout attaches it as the tab's custom view. The text
		// starts white, and the highlight background is set only when isBackground is true.
		View view = LayoutInflater.from(getContext()).inflate(R.layout.item_speed_mode, null);
		TextView tvItem = view.findViewById(R.id.tv_item);
		tvItem.setText(string);
		tvItem.setTextColor(getResources().getColor(R.color.white));
		tvItem.setBackground(isBackground ? getResources().getDrawable(R.drawable.shape_speed_mode_enale) : null);
		return view;
	}

	/**
	 * Changes only the custom view's look, not which tab TabLayout treats as selected. A tab with
	 * no custom view is left untouched.
	 */
	private void setTabSelect(TabLayout.Tab tab, boolean isSelect)
	{
		View tabView = tab.getCustomView();
		if (tabView != null)
		{
			TextView tvItem = tabView.findViewById(R.id.tv_item);
			tvItem.setTextColor(isSelect ? getResources().getColor(R.color.white) : getResources().getColor(R.color.white_50));
			tvItem.setBackground(isSelect ? getResources().getDrawable(R.drawable.shape_speed_mode_enale) : null);
		}
	}

	/**
	 * DISABLE keeps the normal charge image but dims it to 0.3 and blocks taps. A status outside
	 * the three constants changes only the label.
	 */
	public void setCharging(int resId, int status)
	{
		ImageView ivIcon = mControlLeft.findViewById(R.id.iv_control_icon);
		TextView tvName = mControlLeft.findViewById(R.id.tv_control);
		switch (status)
		{
			case CleanerRobotFragment.WORKING:
				ivIcon.setImageResource(R.drawable.ic_menu_clean_charge);
				ivIcon.setClickable(true);
				ivIcon.setAlpha(1F);
				break;
			case CleanerRobotFragment.PAUSE:
				ivIcon.setImageResource(R.drawable.ic_menu_clean_charge_pause_selected);
				ivIcon.setClickable(true);
				ivIcon.setAlpha(1F);
				break;
			case CleanerRobotFragment.DISABLE:
				ivIcon.setImageResource(R.drawable.ic_menu_clean_charge);
				ivIcon.setClickable(false);
				ivIcon.setAlpha(0.3F);
				break;
		}
		tvName.setText(resId);
	}

	/**
	 * Changes only the icon image and clickability, never its alpha. The control's fade comes from
	 * freshCleaningButton.
	 */
	public void setCleaning(int resId, int status)
	{
		ImageView ivIcon = mControlRight.findViewById(R.id.iv_control_icon);
		TextView tvName = mControlRight.findViewById(R.id.tv_control);
		switch (status)
		{
			case CleanerRobotFragment.WORKING:
				ivIcon.setImageResource(R.drawable.ic_cleaner_clean);
				ivIcon.setClickable(true);
				break;
			case CleanerRobotFragment.PAUSE:
				ivIcon.setImageResource(R.drawable.ic_menu_clean_charge_pause_selected);
				ivIcon.setClickable(true);
				break;
			case CleanerRobotFragment.DISABLE:
				ivIcon.setImageResource(R.drawable.ic_cleaner_clean);
				ivIcon.setClickable(true);
				break;
		}
		tvName.setText(resId);
	}
}
