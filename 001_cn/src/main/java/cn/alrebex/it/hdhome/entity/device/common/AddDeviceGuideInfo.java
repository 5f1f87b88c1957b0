/*
 * Carries the guide content for one device category on the add-device page. This includes display
 * flags, the selected name and icon, the sort order and the category id and name. It also holds
 * the title, description, icon and next-button text for three steps and a failure screen, plus the
 * step-2 loading type and countdown. The whole object moves through Android Parcels: the Parcel
 * constructor and writeToParcel walk the same 26 values in the same order. dump prints part of the
 * content to standard output.
 */
package cn.alrebex.it.hdhome.entity.device.common;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 添加设备页面中，每个分类的说明信息
 * <p>
 */
public class AddDeviceGuideInfo implements Parcelable {


    /**
     * 是否启用
     */
    private boolean enabled = true;

    /**
     * 是否用深色的状态栏
     */
    private boolean darkStatusBar = false;

    /**
     * 选中的名称
     */
    private String selectedName;
    /**
     * 选中的图标
     */
    private String selectedIcon;

    /**
     * DLNA标记
     */
    private boolean dlna;

    /**
     * 排序
     */
    private int order;

    /**
     * 设备类别
     */
    private int categoryType;

    /**
     * 分类名称
     */
    private String categoryName;

    /**
     * 第一步标题
     */
    private String step1Title;

    /**
     * 第一步的描述
     */
    private String step1Description;

    /**
     * 第一步的图标路径
     */
    private String step1Icon;

    /**
     * 第一步的下一步按钮文本
     */
    private String step1Next;

    /**
     * 第二步的标题
     */
    private String step2Title;


    /**
     * 第二步加载动画的类型
     */
    private int step2LoadingType;

    /**
     * 第二步倒计时的时间
     */
    private int step2CountDownTime;




    /**
     * 第二步的描述
     */
    private String step2Description;


    /**
     * 第二步中界面的图标路径
     */
    private String step2Icon;


    /**
     * 第二步结束后下一步按钮的文字
     */
    private String step2Next;


    /**
     * 第三步的标题
     */
    private String step3Title;

    /**
     * 第三步的描述
     */
    private String step3Description;


    /**
     * 第三步的图标
     */
    private String step3Icon;

    /**
     * 第三步下一步按钮的文字
     */
    private String step3Next;

    /**
     * 失败时的提示语标题
     */
    private String failTitle;
    /**
     * 失败原因
     */
    private String failDescription;
    /**
     * 失败时的图标地址
     */
    private String failIcon;
    /**
     * 失败时的下一步文案
     */
    private String failNext;


    /**
     * Leaves enabled true and darkStatusBar false; every other field stays null, false or 0 until
     * its setter is called.
     */
    public AddDeviceGuideInfo() {
    }

    /**
     * Reads the 26 values in writeToParcel's order. Any new field must be added at the same
     * position on both sides, or every value after it is misread.
     */
    protected AddDeviceGuideInfo(Parcel in) {
        // Booleans travel as single bytes: writeToParcel writes 1 for true and 0 for false, and
        // any non-zero byte reads back as true.
        enabled = in.readByte() != 0;
        darkStatusBar = in.readByte() != 0;
        selectedName = in.readString();
        selectedIcon = in.readString();
        // dlna sits after the two selection strings, not next to the other flags, so both sides
        // must keep this position.
        dlna = in.readByte() != 0;
        // order and categoryType are ints read between the selection data and categoryName.
        // Reading a string here instead would desynchronize the rest of the parcel.
        order = in.readInt();
        categoryType = in.readInt();
        categoryName = in.readString();
        step1Title = in.readString();
        step1Description = in.readString();
        step1Icon = in.readString();
        step1Next = in.readString();
        step2Title = in.readString();
        // These two ints are the only non-string values in the step data. They come right after
        // step2Title and before step2Description.
        step2LoadingType = in.readInt();
        step2CountDownTime = in.readInt();
        step2Description = in.readString();
        step2Icon = in.readString();
        step2Next = in.readString();
        step3Title = in.readString();
        step3Description = in.readString();
        step3Icon = in.readString();
        step3Next = in.readString();
        // The four failure-screen strings close the parcel, in the order title, description, icon,
        // next.
        failTitle = in.readString();
        failDescription = in.readString();
        failIcon = in.readString();
        failNext = in.readString();
    }

    /**
     * Unlike isEnabled, this flag and darkStatusBar use the get prefix for their boolean
     * accessors.
     */
    public boolean getDlna() {
        return dlna;
    }

    public void setDlna(boolean dlna) {
        this.dlna = dlna;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public boolean getDarkStatusBar() {
        return darkStatusBar;
    }

    public void setDarkStatusBar(boolean darkStatusBar) {
        this.darkStatusBar = darkStatusBar;
    }

    public String getSelectedName() {
        return selectedName;
    }

    public void setSelectedName(String selectedName) {
        this.selectedName = selectedName;
    }

    public String getSelectedIcon() {
        return selectedIcon;
    }

    public void setSelectedIcon(String selectedIcon) {
        this.selectedIcon = selectedIcon;
    }

    public int getCategoryType() {
        return categoryType;
    }

    public void setCategoryType(int categoryType) {
        this.categoryType = categoryType;
    }

    public String getCategoryName() {
        return categoryName;
    }

    public void setCategoryName(String categoryName) {
        this.categoryName = categoryName;
    }


    public String getStep1Title() {
        return step1Title;
    }

    public void setStep1Title(String step1Title) {
        this.step1Title = step1Title;
    }

    public String getStep1Description() {
        return step1Description;
    }

    public void setStep1Description(String step1Description) {
        this.step1Description = step1Description;
    }

    public String getStep1Icon() {
        return step1Icon;
    }

    public void setStep1Icon(String step1Icon) {
        this.step1Icon = step1Icon;
    }

    public String getStep1Next() {
        return step1Next;
    }

    public void setStep1Next(String step1Next) {
        this.step1Next = step1Next;
    }

    public String getStep2Title() {
        return step2Title;
    }

    public void setStep2Title(String step2Title) {
        this.step2Title = step2Title;
    }

    public int getStep2LoadingType() {
        return step2LoadingType;
    }

    public void setStep2LoadingType(int step2LoadingType) {
        this.step2LoadingType = step2LoadingType;
    }

    /**
     * The stored value is returned unchanged; no setter here checks ranges, so zero or negative
     * values pass through.
     */
    public int getStep2CountDownTime() {
        return step2CountDownTime;
    }

    public void setStep2CountDownTime(int step2CountDownTime) {
        this.step2CountDownTime = step2CountDownTime;
    }

    public String getStep2Description() {
        return step2Description;
    }

    public void setStep2Description(String step2Description) {
        this.step2Description = step2Description;
    }

    /**
     * The order value is only stored and returned; sorting by it is left to callers.
     */
    public int getOrder() {
        return order;
    }

    public void setOrder(int order) {
        this.order = order;
    }

    public String getStep2Icon() {
        return step2Icon;
    }

    public void setStep2Icon(String step2Icon) {
        this.step2Icon = step2Icon;
    }

    public String getStep2Next() {
        return step2Next;
    }

    public void setStep2Next(String step2Next) {
        this.step2Next = step2Next;
    }

    public String getStep3Title() {
        return step3Title;
    }

    public void setStep3Title(String step3Title) {
        this.step3Title = step3Title;
    }

    public String getStep3Description() {
        return step3Description;
    }

    public void setStep3Description(String step3Description) {
        this.step3Description = step3Description;
    }

    public String getStep3Icon() {
        return step3Icon;
    }

    public void setStep3Icon(String step3Icon) {
        this.step3Icon = step3Icon;
    }

    public String getStep3Next() {
        return step3Next;
    }

    public void setStep3Next(String step3Next) {
        this.step3Next = step3Next;
    }

    public String getFailTitle() {
        return failTitle;
    }

    public void setFailTitle(String failTitle) {
        this.failTitle = failTitle;
    }

    public String getFailDescription() {
        return failDescription;
    }

    public void setFailDescription(String failDescription) {
        this.failDescription = failDescription;
    }

    public String getFailIcon() {
        return failIcon;
    }

    public void setFailIcon(String failIcon) {
        this.failIcon = failIcon;
    }

    public String getFailNext() {
        return failNext;
    }

    public void setFailNext(String failNext) {
        this.failNext = failNext;
    }

    /**
     * Prints categoryType, categoryName and every step and failure string to System.out, one
     * "name=value" line each. The enabled, darkStatusBar, dlna, order and selection fields are not
     * printed. A null field prints as "null" because of string concatenation.
     */
    public void dump() {

        System.out.println("categoryType=" + categoryType);
        System.out.println("categoryName=" + categoryName);

        System.out.println("step1Title=" + step1Title);
        System.out.println("step1Description=" + step1Description);
        System.out.println("step1Icon=" + step1Icon);
        System.out.println("step1Next=" + step1Next);

        System.out.println("step2Title=" + step2Title);
        System.out.println("step2LoadingType=" + step2LoadingType);
        System.out.println("step2CountDownTime=" + step2CountDownTime);
        System.out.println("step2Description=" + step2Description);
        System.out.println("step2Icon=" + step2Icon);
        System.out.println("step2Next=" + step2Next);

        System.out.println("step3Title=" + step3Title);
        System.out.println("step3Description=" + step3Description);
        System.out.println("step3Icon=" + step3Icon);
        System.out.println("step3Next=" + step3Next);


        System.out.println("failTitle=" + failTitle);
        System.out.println("failDescription=" + failDescription);
        System.out.println("failIcon=" + failIcon);
        System.out.println("failNext=" + failNext);

    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Writes true as byte 1 and false as byte 0, which the constructor reads back with != 0.
        dest.writeByte((byte) (enabled ? 1 : 0));
        dest.writeByte((byte) (darkStatusBar ? 1 : 0));
        dest.writeString(selectedName);
        dest.writeString(selectedIcon);
        // dlna is written after the two selection strings, matching the read side.
        dest.writeByte((byte) (dlna ? 1 : 0));
        // order then categoryType, both ints, must stay between dlna and categoryName.
        dest.writeInt(order);
        dest.writeInt(categoryType);
        dest.writeString(categoryName);
        dest.writeString(step1Title);
        dest.writeString(step1Description);
        dest.writeString(step1Icon);
        dest.writeString(step1Next);
        dest.writeString(step2Title);
        // The two step-2 ints are written between step2Title and step2Description, matching the
        // constructor.
        dest.writeInt(step2LoadingType);
        dest.writeInt(step2CountDownTime);
        dest.writeString(step2Description);
        dest.writeString(step2Icon);
        dest.writeString(step2Next);
        dest.writeString(step3Title);
        dest.writeString(step3Description);
        dest.writeString(step3Icon);
        dest.writeString(step3Next);
        dest.writeString(failTitle);
        dest.writeString(failDescription);
        dest.writeString(failIcon);
        dest.writeString(failNext);
    }

    /**
     * Rebuilds instances through the protected Parcel constructor. newArray returns an array whose
     * slots are all null.
     */
    public static final Creator<AddDeviceGuideInfo> CREATOR = new Creator<AddDeviceGuideInfo>() {
        @Override
        public AddDeviceGuideInfo createFromParcel(Parcel in) {
            return new AddDeviceGuideInfo(in);
        }

        @Override
        public AddDeviceGuideInfo[] newArray(int size) {
            return new AddDeviceGuideInfo[size];
        }
    };
}
